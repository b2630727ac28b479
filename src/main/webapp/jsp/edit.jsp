<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<form method="post" action="<c:out value="${iFrameEditBean.saveURL}"/>">
<table>
<tr><td>URL</td><td><input name="SrcURL" value="<c:out value="${iFrameEditBean.srcURL}"/>"></td></tr>
<tr><td>Title</td><td><input name="title" value="<c:out value="${iFrameEditBean.title}"/>"></td></tr>
<tr><td>Name</td><td><input name="name" value="<c:out value="${iFrameEditBean.name}"/>"></td></tr>
<tr><td>Height</td><td><input name="height" value="<c:out value="${iFrameEditBean.height}"/>"></td></tr>
<tr><td>Width</td><td><input name="width" value="<c:out value="${iFrameEditBean.width}"/>"></td></tr>
</table>
<input type="submit" value="Save"> <a href="<c:out value="${iFrameEditBean.cancelURL}"/>">Cancel</a>
</form>
