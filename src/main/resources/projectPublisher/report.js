/*
 * Script of the published pages: the diagram page's indicator icons and spotlight, the jump-to
 * lists, the layers and wireframe state dialogs, the logical view tree and the frames of the
 * index page. Positions given by the pages are in pixels relative to the diagram image.
 */
var spotLightLink = null;

function initPage() {
	if (typeof hideLinkPopup == "function") {
		hideLinkPopup();
		hideReferencedBys();
	}
}

function initDiagram() {
	clearSpotLight();
	hideReferenceIcon();
	hideSubdiagramIcon();
	hideTransitorIcon();
}

/* Highlights the element that the navigator chose with highlightGridModelSelection. */
function initGridDiagram() {
	var id = top.gridModelSelection;
	var element = id != null ? document.getElementById(id) : null;
	if (element != null) {
		element.className += " GridSelection";
		element.scrollIntoView();
	}
}

function initWireframeDiagram() {
	var dialog = document.getElementById("wireframeStatesDialog");
	if (dialog != null) {
		dialog.style.display = "none";
	}
}

function highlightGridModelSelection(id) {
	top.gridModelSelection = id;
}

/* The page position of the image with the id given. */
function imagePosition(imageId) {
	var image = document.getElementById(imageId);
	if (image == null) {
		return { x: 0, y: 0 };
	}
	var r = image.getBoundingClientRect();
	return { x: r.left + window.pageXOffset, y: r.top + window.pageYOffset };
}

/* The bounds {x, y, w, h} of the numbers 'x1, y1, x2, y2, ...' of an image map area. */
function areaBounds(coords) {
	var n = String(coords).split(",");
	var minX = Infinity, minY = Infinity, maxX = -Infinity, maxY = -Infinity;
	for (var i = 0; i + 1 < n.length; i += 2) {
		var x = parseFloat(n[i]), y = parseFloat(n[i + 1]);
		minX = Math.min(minX, x); maxX = Math.max(maxX, x);
		minY = Math.min(minY, y); maxY = Math.max(maxY, y);
	}
	return { x: minX, y: minY, w: maxX - minX, h: maxY - minY };
}

function placeLayer(layerId, x, y) {
	var layer = document.getElementById(layerId);
	if (layer != null) {
		layer.style.left = x + "px";
		layer.style.top = y + "px";
		layer.style.visibility = "visible";
	}
}

function hideLayer(layerId) {
	var layer = document.getElementById(layerId);
	if (layer != null) {
		layer.style.visibility = "hidden";
	}
}

/* The reference icon goes to the top right corner of the shape, the sub-diagram icon to the
   bottom right, the transitor icon to the bottom left and the documentation icon to the top
   left. */
function iconPosition(imageId, coords, corner) {
	var p = imagePosition(imageId);
	var b = areaBounds(coords);
	var right = corner == 0 || corner == 1;
	var bottom = corner == 1 || corner == 2;
	return { x: p.x + b.x + (right ? b.w : 0), y: p.y + b.y + (bottom ? b.h : 0) };
}

function showIcon(layerId, imageId, coords, corner) {
	var p = iconPosition(imageId, coords, corner);
	placeLayer(layerId, p.x, p.y);
}

function showReferenceIcon(imageId, coords) {
	showIcon("referenceIconLayer", imageId, coords, 0);
}

function showSubdiagramIcon(imageId, coords) {
	showIcon("subdiagramIconLayer", imageId, coords, 1);
}

function showTransitorIcon(imageId, coords) {
	showIcon("transitorIconLayer", imageId, coords, 2);
}

function hideReferenceIcon() {
	hideLayer("referenceIconLayer");
}

function hideSubdiagramIcon() {
	hideLayer("subdiagramIconLayer");
}

function hideTransitorIcon() {
	hideLayer("transitorIconLayer");
}

function showDefaultReferenceIcon(imageId, coords, layerId) {
	showIcon(layerId, imageId, coords, 0);
}

function showDefaultSubdiagramIcon(imageId, coords, layerId) {
	showIcon(layerId, imageId, coords, 1);
}

function showDefaultTransitorIcon(imageId, coords, layerId) {
	showIcon(layerId, imageId, coords, 2);
}

function showDefaultDocumentationIcon(imageId, coords, layerId) {
	showIcon(layerId, imageId, coords, 3);
}

/* A jump-to entry 'shape|x|y|w|h|link|name|id' (or 'connector|...' with its points after the id)
   as {x, y, w, h, link}. */
function jumpEntry(value) {
	var f = value.split("|");
	return { x: parseFloat(f[1]), y: parseFloat(f[2]), w: parseFloat(f[3]), h: parseFloat(f[4]), link: f[5] };
}

function scrollWin(imageId, value) {
	if (value == null || value == "") {
		return;
	}
	var p = imagePosition(imageId);
	var e = jumpEntry(value);
	window.scrollTo(Math.max(0, p.x + e.x - 50), Math.max(0, p.y + e.y - 50));
}

/* Frames the jump-to entry with the four spotlight borders and shows the buttons beside it. */
function showSpotLight(imageId, value) {
	clearSpotLight();
	if (value == null || value == "") {
		return;
	}
	var p = imagePosition(imageId);
	var e = jumpEntry(value);
	var x = p.x + e.x, y = p.y + e.y;
	setSpotLight("spotlight_top", x, y, e.w, 0);
	setSpotLight("spotlight_bottom", x, y + e.h, e.w, 0);
	setSpotLight("spotlight_left", x, y, 0, e.h);
	setSpotLight("spotlight_right", x + e.w, y, 0, e.h);
	placeLayer("spotLightResourcesRight", x + e.w + 4, y);
	spotLightLink = e.link;
}

function setSpotLight(id, x, y, w, h) {
	var div = document.getElementById(id);
	if (div != null) {
		div.style.left = x + "px";
		div.style.top = y + "px";
		div.style.width = w + "px";
		div.style.height = h + "px";
		div.style.visibility = "visible";
	}
}

function clearSpotLight() {
	var ids = ["spotlight_top", "spotlight_bottom", "spotlight_left", "spotlight_right", "spotlight_c",
		"spotLightResourcesTop", "spotLightResourcesRight"];
	for (var i = 0; i < ids.length; i++) {
		hideLayer(ids[i]);
	}
}

/* The spotlight's "Open specification" button: opens the link of the framed element. */
function clearSpotLightFromOpenSpecButton() {
	clearSpotLight();
	if (spotLightLink != null && spotLightLink != "" && spotLightLink != "#") {
		window.location.href = spotLightLink;
	}
}

/* The index page: the content frame opens the page named after '?url=' where one is given. */
function loadUrl() {
	var query = window.location.search;
	var at = query.indexOf("url=");
	if (at >= 0) {
		var url = decodeURIComponent(query.substring(at + 4).split("&")[0]);
		var frame = window.frames["_content_pane"];
		if (frame != null) {
			frame.location.href = url;
		}
	}
}

function selectProject(url) {
	window.location.href = url;
}

/* The logical view tree: each entry is 'rowId;level' or 'rowId;level;expandId;collapseId'. */
function setDisplay(id, shown) {
	var element = document.getElementById(id);
	if (element != null) {
		element.style.display = shown ? "" : "none";
	}
}

function collapseLogicalViewElement(rows, expandId, collapseId, openId, closeId) {
	for (var i = 0; i < rows.length; i++) {
		setDisplay(rows[i].split(";")[0], false);
	}
	setDisplay(expandId, true);
	setDisplay(collapseId, false);
	setDisplay(openId, false);
	setDisplay(closeId, true);
}

function expandLogicalViewElement(rows, expandId, collapseId, openId, closeId) {
	for (var i = 0; i < rows.length; i++) {
		var f = rows[i].split(";");
		setDisplay(f[0], true);
		// Rows listed below come out expanded too, so their own toggles show "collapse".
		if (f.length > 3) {
			setDisplay(f[2], false);
			setDisplay(f[3], true);
		}
	}
	setDisplay(expandId, false);
	setDisplay(collapseId, true);
	setDisplay(openId, true);
	setDisplay(closeId, false);
}

/* The layers dialog: each layer's check box holds, as its value, the ids of its elements
   separated by ';'; Close shows or hides them as the boxes say. */
function showLayersDialog(dialogId) {
	document.getElementById(dialogId).style.visibility = "visible";
	document.getElementById(dialogId).style.display = "";
}

function okLayersDialog(dialogId, layers) {
	for (var i = 0; i < layers.length; i++) {
		var box = document.getElementById(layers[i]);
		if (box == null || box.value == null) {
			continue;
		}
		var ids = box.value.split(";");
		for (var j = 0; j < ids.length; j++) {
			setDisplay(ids[j], box.checked);
		}
	}
	document.getElementById(dialogId).style.visibility = "hidden";
}

/* The wireframe states: the dialog lists the states; choosing one shows its jump-to list,
   image, description and elements in place of their siblings, and its title. */
function showWireframeStatesDialog() {
	var dialog = document.getElementById("wireframeStatesDialog");
	dialog.style.display = "";
	dialog.style.visibility = "visible";
}

function showOnly(id) {
	var element = document.getElementById(id);
	if (element == null) {
		return;
	}
	var siblings = element.parentNode.children;
	for (var i = 0; i < siblings.length; i++) {
		if (siblings[i].id) {
			siblings[i].style.display = "none";
		}
	}
	element.style.display = "";
}

function okWireframeStatesDialog(selectKey, diagramKey, descriptionKey, elementsKey, titleId, pageTitleId) {
	showOnly(selectKey);
	showOnly(diagramKey);
	showOnly(descriptionKey);
	showOnly(elementsKey);
	var title = document.getElementById(titleId);
	var pageTitle = document.getElementById(pageTitleId);
	if (title != null && pageTitle != null) {
		title.innerHTML = pageTitle.getAttribute("data-value");
	}
	clearSpotLight();
	document.getElementById("wireframeStatesDialog").style.display = "none";
}

/* The wireframes of a flow of events step: shows or hides them below their link. */
function showFoeWireframeStatesDialog(holderId, linkId) {
	var holder = document.getElementById(holderId);
	var link = document.getElementById(linkId);
	if (holder.style.visibility == "visible") {
		holder.style.visibility = "hidden";
		return;
	}
	if (link != null) {
		var r = link.getBoundingClientRect();
		holder.style.left = (r.left + window.pageXOffset) + "px";
		holder.style.top = (r.bottom + window.pageYOffset) + "px";
	}
	holder.style.display = "";
	holder.style.visibility = "visible";
}
