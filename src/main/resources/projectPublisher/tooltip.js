/*
 * Tooltips of the published pages: an image map area or a table cell carries its tooltip as
 * HTML in its docContent attribute and calls showTooltip(this) on mouse over and hideTooltip()
 * on mouse out.
 */
var tooltipCursorX = 0;
var tooltipCursorY = 0;

document.addEventListener("mousemove", function(e) {
	tooltipCursorX = e.pageX;
	tooltipCursorY = e.pageY;
});

function showTooltip(element) {
	var content = element.getAttribute("docContent");
	if (content == null || content == "") {
		return;
	}
	var tip = document.getElementById("tooltip");
	if (tip == null) {
		tip = document.createElement("div");
		tip.id = "tooltip";
		tip.className = "Tooltip";
		tip.style.position = "absolute";
		tip.style.zIndex = 30;
		document.body.appendChild(tip);
	}
	// the image map writes the HTML escaped once more (ImageMapWriter.escapeHtml), the text's own
	// &lt; and &gt; kept apart by a zero-width space after the ampersand
	tip.innerHTML = content.replace(/&lt;/g, "<").replace(/&gt;/g, ">").replace(/&\u200B(lt|gt);/g, "&$1;");
	tip.style.left = (tooltipCursorX + 12) + "px";
	tip.style.top = (tooltipCursorY + 12) + "px";
	tip.style.visibility = "visible";
}

function hideTooltip() {
	var tip = document.getElementById("tooltip");
	if (tip != null) {
		tip.style.visibility = "hidden";
	}
}
