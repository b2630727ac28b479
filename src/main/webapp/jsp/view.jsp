<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<iframe src="<c:out value="${iFrameEditBean.srcURL}"/>" title="<c:out value="${iFrameEditBean.title}"/>" ${iFrameEditBean.name}${iFrameEditBean.height}${iFrameEditBean.width}frameborder="0"></iframe>
