<h3>iFrame help</h3>
<p>The iFrame portlet shows another web page in a frame. In Edit mode:</p>
<ul>
<li>URL: the address of the page to show; without it nothing is saved.</li>
<li>Title: the title bar's text and the frame's title.</li>
<li>Name: the frame's name.</li>
<li>Height and Width: the frame's size, in pixels or percent; no width fills the column.</li>
</ul>
