/*
 * The link popup of the published diagram pages (the layer linkPopupMenuLayer with the table
 * linkPopupMenuTable). Moving over a shape of the image map stores the shape's references,
 * sub-diagrams and transitors with storeReferenceAndSubdiagramInfos; a click on the shape or on
 * its indicator icon fills the popup with one kind of them and shows it.
 * An entry 'link/name/id' is read from its end, as the link may hold slashes itself.
 */
var popupInfos = null;
var popupCursorX = 0;
var popupCursorY = 0;

function storeReferenceAndSubdiagramInfos(imageId, coords, references, files, images, vpLinks,
		elementLinks, subdiagrams, transitors, incomingLinks, outgoingLinks) {
	popupInfos = { imageId: imageId, coords: coords, references: references, files: files,
		images: images, vpLinks: vpLinks, elementLinks: elementLinks, subdiagrams: subdiagrams,
		transitors: transitors, incomingLinks: incomingLinks, outgoingLinks: outgoingLinks };
}

function updateCursorPos(e) {
	popupCursorX = e.pageX;
	popupCursorY = e.pageY;
}

/* The entry 'link/name/id' as {link, name}. */
function splitLinkEntry(entry) {
	var parts = entry.split("/");
	if (parts.length < 3) {
		return { link: "", name: entry };
	}
	return { link: parts.slice(0, parts.length - 2).join("/"), name: parts[parts.length - 2] };
}

/* The file reference 'fileName*path' as {link, name}. */
function splitFileEntry(entry) {
	var star = entry.indexOf("*");
	if (star < 0) {
		return { link: "", name: entry };
	}
	return { link: entry.substring(star + 1), name: entry.substring(0, star) };
}

function clearPopupTable(tableId) {
	var table = document.getElementById(tableId);
	while (table.rows.length > 0) {
		table.deleteRow(0);
	}
	return table;
}

function addPopupRow(table, link, name) {
	var cell = table.insertRow(table.rows.length).insertCell(0);
	cell.className = "PopupItem";
	if (link != null && link != "" && link != "null") {
		var a = document.createElement("a");
		a.href = link;
		a.className = "ItemLink";
		a.innerHTML = name;
		cell.appendChild(a);
	} else {
		cell.innerHTML = name;
	}
}

function addPopupTitle(table, title) {
	var cell = table.insertRow(table.rows.length).insertCell(0);
	cell.className = "PopupTitle";
	cell.innerHTML = title;
}

/* Adds the title and a row an entry, each entry read by split (splitLinkEntry by default). */
function addLinkEntries(table, title, entries, split) {
	if (entries == null || entries.length == 0) {
		return;
	}
	addPopupTitle(table, title);
	for (var i = 0; i < entries.length; i++) {
		var entry = (split || splitLinkEntry)(entries[i]);
		addPopupRow(table, entry.link, entry.name);
	}
}

function resetPopupForReference() {
	var table = clearPopupTable("linkPopupMenuTable");
	if (popupInfos == null) {
		return;
	}
	addLinkEntries(table, "References", popupInfos.references, splitFileEntry);
	addLinkEntries(table, "Folders", popupInfos.files, splitFileEntry);
	if (popupInfos.images.length > 0) {
		addPopupTitle(table, "Images");
		for (var i = 0; i < popupInfos.images.length; i++) {
			addPopupRow(table, popupInfos.images[i][0], popupInfos.images[i][1]);
		}
	}
	if (popupInfos.vpLinks.length > 0) {
		addPopupTitle(table, "Links");
		for (var j = 0; j < popupInfos.vpLinks.length; j++) {
			var vpLink = popupInfos.vpLinks[j];
			if (vpLink.indexOf("vplink/") == 0) {
				addPopupRow(table, "", vpLink.split("/")[1]);
			} else {
				var entry = splitLinkEntry(vpLink);
				addPopupRow(table, entry.link, entry.name);
			}
		}
	}
	addLinkEntries(table, "Model elements", popupInfos.elementLinks);
	addLinkEntries(table, "Incoming", popupInfos.incomingLinks);
	addLinkEntries(table, "Outgoing", popupInfos.outgoingLinks);
}

function resetPopupForSubdiagram() {
	var table = clearPopupTable("linkPopupMenuTable");
	if (popupInfos != null) {
		addLinkEntries(table, "Sub diagrams", popupInfos.subdiagrams);
	}
}

function resetPopupForTransitor() {
	var table = clearPopupTable("linkPopupMenuTable");
	if (popupInfos != null) {
		addLinkEntries(table, "Transitors", popupInfos.transitors);
	}
}

function setPopupVisible(visible) {
	document.getElementById("linkPopupMenuLayer").style.visibility = visible ? "visible" : "hidden";
}

function showLinkPopup() {
	setPopupVisible(true);
}

function hideLinkPopup() {
	var layer = document.getElementById("linkPopupMenuLayer");
	if (layer != null) {
		layer.style.visibility = "hidden";
	}
}

function switchPopupShowHideStatus() {
	setPopupVisible(document.getElementById("linkPopupMenuLayer").style.visibility != "visible");
}

function movePopupTo(x, y) {
	var layer = document.getElementById("linkPopupMenuLayer");
	layer.style.left = x + "px";
	layer.style.top = y + "px";
}

function movePopupPositionToCursorPosition(imageId, e) {
	updateCursorPos(e);
	movePopupTo(popupCursorX, popupCursorY);
}

/* Below the indicator layer where it is shown, else at the last cursor position. */
function movePopupPositionToIcon(layerId) {
	var icon = document.getElementById(layerId);
	if (icon != null && icon.style.visibility == "visible") {
		movePopupTo(icon.offsetLeft, icon.offsetTop + icon.offsetHeight);
	} else {
		movePopupTo(popupCursorX, popupCursorY);
	}
}

function movePopupPositionToReferenceIconPosition() {
	movePopupPositionToIcon("referenceIconLayer");
}

function movePopupPositionToSubdiagramIconPosition() {
	movePopupPositionToIcon("subdiagramIconLayer");
}

function movePopupPositionToTransitorIconPosition() {
	movePopupPositionToIcon("transitorIconLayer");
}

/* Zachman cells: each entry is a link followed by fields ('link/type/name' for diagrams,
   'link/name/aliases/properties/description' for terms, 'link/id/name/value' for rules); the
   popup opens below the cell with the id given. */
var zachmanCellId = null;

function resetPopupForZachmanCell(cellId, title, entries, fields, nameField) {
	zachmanCellId = cellId;
	var table = clearPopupTable("linkPopupMenuTable");
	addPopupTitle(table, title);
	for (var i = 0; i < entries.length; i++) {
		var parts = entries[i].split("/");
		var n = parts.length - fields;
		addPopupRow(table, parts.slice(0, n).join("/"), parts[n + nameField]);
	}
}

function resetPopupForZachmanCellDiagrams(cellId, entries) {
	resetPopupForZachmanCell(cellId, "Diagrams", entries, 2, 1);
}

function resetPopupForZachmanCellTerms(cellId, entries) {
	resetPopupForZachmanCell(cellId, "Terms", entries, 4, 0);
}

function resetPopupForZachmanCellRules(cellId, entries) {
	resetPopupForZachmanCell(cellId, "Rules", entries, 3, 1);
}

function switchPopupShowHideStatusForZachman(kind) {
	var cell = zachmanCellId != null ? document.getElementById(zachmanCellId) : null;
	if (cell != null) {
		var r = cell.getBoundingClientRect();
		movePopupTo(r.left + window.pageXOffset, r.bottom + window.pageYOffset);
	}
	switchPopupShowHideStatus();
}

/* The referenced-by list (layer referencedBys): entries 'url/name/type' of diagrams and of
   model elements, shown below the element with the id given. */
function showReferencedBys(anchorId, diagrams, elements) {
	var table = clearPopupTable("referencedBysTable");
	var groups = [diagrams, elements];
	for (var g = 0; g < groups.length; g++) {
		for (var i = 0; i < groups[g].length; i++) {
			var entry = splitLinkEntry(groups[g][i]);
			addPopupRow(table, entry.link, entry.name);
		}
	}
	var layer = document.getElementById("referencedBys");
	var anchor = document.getElementById(anchorId);
	if (anchor != null) {
		var r = anchor.getBoundingClientRect();
		layer.style.left = (r.left + window.pageXOffset) + "px";
		layer.style.top = (r.bottom + window.pageYOffset) + "px";
	}
	layer.style.visibility = "visible";
}

function hideReferencedBys() {
	var layer = document.getElementById("referencedBys");
	if (layer != null) {
		layer.style.visibility = "hidden";
	}
}

/* The project link popup (layer vplink): the link of a model element to copy, with or without
   its name, as a project link or as the URL of this page. */
var vpLinkValue = null;
var vpLinkName = null;

function showVpLinkPopup(link, name, x, y) {
	vpLinkValue = link;
	vpLinkName = name;
	var layer = document.getElementById("vplink");
	layer.style.left = x + "px";
	layer.style.top = y + "px";
	layer.style.visibility = "visible";
	vpLinkToggleName();
	document.getElementById("vplink-text").select();
}

function showVpLink(name, link, unused, element) {
	var r = element.getBoundingClientRect();
	showVpLinkPopup(link, name, r.left + window.pageXOffset, r.bottom + window.pageYOffset);
}

function showVpLinkAtDiagram(name, link, unused, x, y) {
	var image = document.getElementById("diagram");
	var r = image != null ? image.getBoundingClientRect() : { left: 0, top: 0 };
	showVpLinkPopup(link, name, r.left + window.pageXOffset + x, r.top + window.pageYOffset + y);
}

function vpLinkToggleName() {
	var pageUrl = document.getElementById("vplink-linkType").selectedIndex == 1;
	var text = pageUrl ? window.location.href : vpLinkValue;
	if (document.getElementById("vplink-checkbox").checked && vpLinkName != null) {
		text = vpLinkName + "\n" + text;
	}
	document.getElementById("vplink-text").value = text;
}
