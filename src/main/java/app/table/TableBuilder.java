/*
 * Builds the rows and cells of HTML report tables from XML model elements and model items, using
 * the html.builder types. Most public methods create Text2 content, put it into cells through
 * createCell, add the cells to a Row2 and append that row to the caller's table, and many are
 * one-line forwarders to another row method. Values come from XML attributes, with the project
 * scale in HtmlReportContext choosing between plain-text and rich attributes, and orNbsp fills
 * empty values. Item cells come from buildItemCell, which reads the context's text index,
 * reference index and report options to decide on icons, links and a parent reference. The class
 * keeps no state, so each call depends only on its arguments and the context.
 */
package app.table;

import java.util.Iterator;

import app.diagram.state.ExportMessages;
import html.builder.Anchor2;
import html.builder.Cell2;
import html.builder.HtmlWriter;
import html.builder.Image2;
import html.builder.Row2;
import html.builder.Table2;
import html.builder.Text2;
import v.modelsearch.ModelFinder;
import app.diagram.sort.ReportOptionsBase;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.xml.XmlElement;

public class TableBuilder {

	// =========================================================================
	// SECTION 1: TABLE CELL UTILITIES
	// =========================================================================

	/** Shortcut for Table.addRow() to add a full width cell */
	public static void addHeaderCell(Table2 table, String cellText, boolean isSection) {
		// create text
		Text2 headerText = new Text2(HtmlWriter.escapeAngleBrackets(cellText), "TableHeaderText");
		// create cell
		Cell2 cell = createCell("TableCell", -1, null, headerText, null, null, -1, -1);
		// create row
		Row2 headerRow = new Row2(isSection ? "TableHeader" : "SubtableHeader", false);
		// The cell gets colspan -1, so createCell sets no span and this header covers one column,
		// unlike addFlaggedHeaderCell; only angle brackets are escaped. Header rows pass false as
		// Row2's second argument, while content rows throughout pass true.
		headerRow.addCell(cell);
		// add row to table
		table.addRow(headerRow);
	}

	/** Shortcut for Table.addRow() to add two cells */
	public static void addTwoHeaderCells(Table2 table, String c1, String c2, boolean isSection) {

		// Both labels have only their angle brackets escaped, the same treatment addHeaderCell
		// uses, rather than the fuller escapeText.
		Text2 t1 = new Text2(HtmlWriter.escapeAngleBrackets(c1), "TableHeaderText");
		Text2 t2 = new Text2(HtmlWriter.escapeAngleBrackets(c2), "TableHeaderText");

		// The first cell takes 25 percent of the width, matching the 25 percent label column of
		// the content rows, and the second cell gets no width so it takes the rest.
		Cell2 tcell1 = createCell("TableCell", -1, null, t1, null, null, 25, -1);
		Cell2 tcell2 = createCell("TableCell", -1, null, t2, null, null, -1, -1);

		// create row
		Row2 headerRow = new Row2(isSection ? "TableHeader" : "SubtableHeader", false);
		headerRow.addCell(tcell1);
		headerRow.addCell(tcell2);
		// add row to table
		table.addRow(headerRow);
	}

	/**
	 * Implements a table row with a two-column header cell whose text is escaped.
	 */
	static public void addEncodedHeaderCell(Table2 table, String cellText, boolean isSection) {
		// Both style flags are false, so this is a plain two-column header whose text goes through
		// escapeText instead of escapeAngleBrackets.
		addFlaggedHeaderCell(table, cellText, isSection, false, false);
	}

	/**
	 * Implements a table row with a two-column header cell carrying two text style flags.
	 */
	public static void addFlaggedHeaderCell(Table2 table, String cellText, boolean isSection,
			boolean isItalic, boolean isUnderline) {
		// create text
		Text2 headerText = new Text2(HtmlWriter.escapeText(cellText), "TableHeaderText", isItalic, isUnderline);
		// create cell
		Cell2 cell = createCell("TableCell", 2, null, headerText, null, null, -1, -1);
		// create row
		Row2 headerRow = new Row2(isSection ? "TableHeader" : "SubtableHeader", false);
		// The cell was created with colspan 2, so the header spans both columns of a label/value
		// table.
		headerRow.addCell(cell);
		// add row to table
		table.addRow(headerRow);
	}

	/** Implements a table row with a two-column header cell holding an anchor. */
	public static void addLinkHeaderCell(Table2 table, Anchor2 anchorText, boolean isSection) {
		// create cell
		Cell2 cell = createCell("TableCell", 2, anchorText, null, null, null, -1, -1);
		// create row
		Row2 headerRow = new Row2(isSection ? "TableHeader" : "SubtableHeader", false);
		// The anchor is placed as given; no escaping is applied here, so the caller must build its
		// text ready for output.
		headerRow.addCell(cell);
		// add row to table
		table.addRow(headerRow);
	}

	/**
	 * Implements a table row with a two-column header cell. The given Text object is added as it is, without escaping.
	 */
	public static void addTextHeaderCell(Table2 table, Text2 headerText, boolean isSection) {

		// The Text2 is used unchanged, so any escaping is the caller's job; passing raw markup
		// puts that markup into the report.
		Cell2 cell = createCell("TableCell", 2, null, headerText, null, null, -1, -1);

		// create row
		Row2 headerRow = new Row2(isSection ? "TableHeader" : "SubtableHeader", false);
		headerRow.addCell(cell);
		// add row to table
		table.addRow(headerRow);
	}

	/**
	 * Gives "&nbsp;" for null or empty input so a cell is never left without content; for example
	 * orNbsp("") returns "&nbsp;" and orNbsp("x") returns "x". Callers apply it after escaping, so
	 * the entity itself is never escaped.
	 */
	private static String orNbsp(String value) {
		return (value == null || value.length() == 0) ? "&nbsp;" : value;
	}

	/**
	 * Blank table row
	 */
	public static void addBlankRow(Table2 table) {
		// adds no row
	}

	/**
	 * Closes a table section; adds no row.
	 */
	public static void addFooterSpacer(Table2 table) {
		// adds no row
	}

	/**
	 * Transfer values from a source XML to be added to a two column table. The label is added as the first cell.
	 */
	public static void addContentRowWithValue(Table2 table, String label, XmlElement source,
			HtmlReportContext hrc) {
		// retrieve values
		String escapedValue = "";
		// At project scale 3 the plainTextValue attribute is shown, otherwise the value attribute;
		// either one is placed without further escaping.
		if (hrc.getProject().getScale() == 3) {
			escapedValue = source.getAttribute("plainTextValue");
		} else {
			escapedValue = source.getAttribute("value");
		}

		// create cells
		Text2 keyText = new Text2(ExportMessages.translate(label), "TableContentText");
		// orNbsp covers a missing or empty attribute, so the value column still gets content.
		Text2 valueText = new Text2(orNbsp(escapedValue), "TableContentText");
		// The label cell takes 25 percent and the value cell the rest, the same split every
		// labelled two-column row here uses.
		Cell2 keyCell = createCell("TableCell", -1, null, keyText, null, null, 25, -1);
		Cell2 valueCell = createCell("TableCell", -1, null, valueText, null, null, -1, -1);

		// add row and cells
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(keyCell);
		contentRow.addCell(valueCell);
		table.addRow(contentRow);
	}

	/**
	 * Forwards unchanged to addContentRowWithValue.
	 */
	public static void addValueRow(Table2 table, String label, XmlElement source, HtmlReportContext hrc) {
		addContentRowWithValue(table, label, source, hrc);
	}

	/** A labelled row of the references (stereotypes) the property holds, as links where asked. */
	public static void addValueRow(Table2 table, String label, XmlElement property, boolean isLink) {
		// This overload differs from the one above only in its last parameter; a boolean routes to
		// addChildLinksRow, a context to addContentRowWithValue.
		addChildLinksRow(table, label, property, isLink);
	}

	/**
	 * Like the next three methods, forwards unchanged to addChildLinksRow, giving a labelled,
	 * comma separated list of the property's children.
	 */
	public static void addStereotypeRow(Table2 table, String label, XmlElement property, boolean isLink) {
		addChildLinksRow(table, label, property, isLink);
	}

	public static void addStereotypesRow(Table2 table, String label, XmlElement property, boolean isLink) {
		addChildLinksRow(table, label, property, isLink);
	}

	public static void addProfileElementRow(Table2 table, String label, XmlElement property, boolean isLink) {
		addChildLinksRow(table, label, property, isLink);
	}

	public static void addOptionalRow(Table2 table, String label, XmlElement property, boolean isLink) {
		addChildLinksRow(table, label, property, isLink);
	}

	/** A documentation property's row: its label and its text. */
	public static void addDiagramElementRow(Table2 table, String label, XmlElement property, HtmlReportContext hrc) {
		// Forwards unchanged to addContentRowWithValue, so the same scale rule picks
		// plainTextValue or value.
		addContentRowWithValue(table, label, property, hrc);
	}

	/**
	 * The arguments reach addAssociationRow in the same order, with the context first.
	 */
	public static void addAssociationEndRow(HtmlReportContext hrc, Table2 table, String rowLabel, XmlElement end) {
		addAssociationRow(hrc, table, rowLabel, end);
	}

	/**
	 * The third and fourth flags arrive at addFlaggedHeaderCell as its isItalic and isUnderline
	 * flags, and the signature is escaped there with escapeText.
	 */
	public static void addSignatureHeaderCell(Table2 table, String signature, boolean isSection, boolean isNumbered,
			boolean isRowHeader) {
		addFlaggedHeaderCell(table, signature, isSection, isNumbered, isRowHeader);
	}

	/**
	 * Forwards to addHeaderCell, a one-column header whose text has its angle brackets escaped.
	 */
	public static void addSingleHeaderCell(Table2 table, String cellText, boolean isSection) {
		addHeaderCell(table, cellText, isSection);
	}

	/**
	 * Forwards to addBlankRow, which adds nothing to the table.
	 */
	public static void addEmptyRowE(Table2 table) {
		addBlankRow(table);
	}

	/**
	 * The boolean result of addReferenceRows is dropped, so callers of this name cannot tell
	 * whether any reference was found.
	 */
	public static void addAssociationRows(XmlElement references, Table2 table, HtmlReportContext hrc) {
		addReferenceRows(references, table, hrc);
	}

	/**
	 * Forwards unchanged to addNodeRowWithTwoTexts.
	 */
	public static void addDiagramElementTwoTextRow(Table2 table, NodeItem nodeRef, String textRef, String textValue,
			HtmlReportContext hrc) {
		addNodeRowWithTwoTexts(table, nodeRef, textRef, textValue, hrc);
	}

	/**
	 * Transfer an RTF value from a property element to a two column table. The label is added as the first cell.
	 */
	public static void addRtfValueRow(Table2 table, String label, XmlElement source, HtmlReportContext hrc) {

		// retrieve values
		String escapedValue = "";
		// Unlike addContentRowWithValue, scale 3 reads the value attribute here; at other scales
		// rtfValue is wrapped in a page, so "<b>x</b>" becomes
		// "<html><body><b>x</b></body></html>". Because the wrapper is always added on that
		// branch, orNbsp never receives an empty string from it.
		if (hrc.getProject().getScale() == 3) {
			escapedValue = source.getAttribute("value");
		} else {
			escapedValue = "<html><body>" + source.getAttribute("rtfValue") + "</body></html>";
		}

		// create cells
		Text2 keyText = new Text2(ExportMessages.translate(label), "TableContentText");
		Text2 valueText = new Text2(orNbsp(escapedValue), "TableContentText");
		Cell2 keyCell = createCell("TableCell", -1, null, keyText, null, null, 25, -1);
		Cell2 valueCell = createCell("TableCell", -1, null, valueText, null, null, -1, -1);

		// add row and cells
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(keyCell);
		contentRow.addCell(valueCell);
		table.addRow(contentRow);
	}

	/**
	 * Add to a two column table where the label is added as the first cell, and the value is escaped and added as the second cell
	 */
	public static void addEscapedTextRow(Table2 table, String label, String escapedValue) {
		// create cells
		Text2 keyText = new Text2(ExportMessages.translate(label), "TableContentText");
		// The value goes through escapeText first and orNbsp second, so callers pass unescaped
		// text, and the "&nbsp;" filler is not itself escaped.
		Text2 valueText = new Text2(orNbsp(HtmlWriter.escapeText(escapedValue)), "TableContentText");
		Cell2 keyCell = createCell("TableCell", -1, null, keyText, null, null, 25, -1);
		Cell2 valueCell = createCell("TableCell", -1, null, valueText, null, null, -1, -1);

		// add row and cells
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(keyCell);
		contentRow.addCell(valueCell);
		table.addRow(contentRow);
	}

	/**
	 * The link points inside the page: an id of "A1" gives the href "#A1". The link text is not
	 * escaped, and an empty link text shows as "&nbsp;".
	 */
	public static void addItemLinkRow(Table2 table, String label, String linkText, String id) {
		// create cells
		Anchor2 anchorCell = new Anchor2("ItemLink");
		anchorCell.addText(new Text2(orNbsp(linkText), "TableContentText"));
		anchorCell.setHref("#" + id);
		Text2 keyText = new Text2(ExportMessages.translate(label), "TableContentText");
		Cell2 keyCell = createCell("TableCell", -1, null, keyText, null, null, 25, -1);
		Cell2 valueCell = createCell("TableCell", -1, anchorCell, null, null, null, -1, -1);

		// add row and cells
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(keyCell);
		contentRow.addCell(valueCell);
		table.addRow(contentRow);
	}

	/**
	 * A single unescaped cell with no span or width, placed in a content row despite the variable
	 * name.
	 */
	public static void addContentRow(Table2 table, String cellText) {
		Text2 contentText = new Text2(cellText, "TableContentText");
		Cell2 cell = createCell("TableCell", -1, null, contentText, null, null, -1, -1);

		// create row
		Row2 headerRow = new Row2(null, true);
		headerRow.addCell(cell);
		// add row to table
		table.addRow(headerRow);
	}

	/**
	 * Forwards with null for both the modifier and the extra text, which is how a row without a
	 * parent reference is built.
	 */
	public static void addDiagramElementRowWithXml(Table2 table, XmlElement modelProperty, HtmlReportContext hrc) {
		addModelElementRowWithIds(table, modelProperty, hrc, null, null);
	}

	public static void addModelElementRowWithIds(Table2 table, XmlElement association, HtmlReportContext hrc,
			String modId, String modifier) {
		NodeItem itemFrom = null;
		// The item id is read from the id attribute here, while addModelRow and addModelIndexedRow
		// read it from the model attribute.
		String refId = association.getAttribute("id");
		String modelType = association.getAttribute("modelType");
		String name = association.getAttribute("name");
		String displayModelType = association.getAttribute("displayModelType");
		// The chain picks the fourth NodeItem argument: the BP event, task, subprocess and gateway
		// types and GraphicShape each read their own type attribute, defaulting to "", and
		// intermediate events also pass triggerType as the last argument. Stereotype and the
		// fallback branch pass null instead.
		if (modelType.equals("Stereotype")) {
			itemFrom = new NodeItem(refId, name, modelType, null, displayModelType, 1, null);
		} else if ("BPStartEvent".equals(modelType)) {
			itemFrom = new NodeItem(refId, name, modelType, association.getAttributeOrDefault("triggerModelType", ""),
					displayModelType, 1, null);
		} else if ("BPIntermediateEvent".equals(modelType)) {
			itemFrom = new NodeItem(refId, name, modelType, association.getAttributeOrDefault("triggerModelType", ""),
					displayModelType, 1,
					association.getAttributeOrDefault("triggerType", ""));
		} else if ("BPEndEvent".equals(modelType)) {
			itemFrom = new NodeItem(refId, name, modelType, association.getAttributeOrDefault("resultModelType", ""),
					displayModelType, 1, null);
		} else if ("BPTask".equals(modelType)) {
			itemFrom = new NodeItem(refId, name, modelType, association.getAttributeOrDefault("taskTypeModelType", ""),
					displayModelType, 1, null);
		} else if ("BPSubProcess".equals(modelType)) {
			itemFrom = new NodeItem(refId, name, modelType, association.getAttributeOrDefault("subprocessTypeModelType", ""),
					displayModelType, 1, null);
		} else if ("BPGateway".equals(modelType)) {
			itemFrom = new NodeItem(refId, name, modelType, association.getAttributeOrDefault("gatewayTypeModelType", ""),
					displayModelType, 1, null);
		} else if ("GraphicShape".equals(modelType)) {
			itemFrom = new NodeItem(refId, name, modelType, association.getAttributeOrDefault("graphicShapeType", ""),
					displayModelType, 1, null);
		} else {
			// Any other type with a non-empty iconPath becomes a GroupItem carrying that path;
			// without one it becomes a plain NodeItem.
			String iconPath = association.getAttribute("iconPath");
			if (iconPath != null && (iconPath.length() > 0)) {
				itemFrom = new GroupItem(refId, name, modelType, displayModelType, iconPath, 1);
			} else {
				itemFrom = new NodeItem(refId, name, modelType, null, displayModelType, 1, null);
			}
		}
		// modId is stored as the modifier and modifier as the extra text; buildItemCell then
		// appends the extra text in parentheses, linked to "#" plus the modifier when the text
		// index contains it. With parentId "C1" and parentName "Order" the cell ends with "
		// (Order)" linking to "#C1".
		itemFrom.setModifier(modId);
		itemFrom.setExtra(modifier);
		// The row has just the item cell and no label column; every item built in this method
		// passes 1 as the sixth NodeItem argument.
		Cell2 cell = buildItemCell(itemFrom, "TableCell", hrc);
		Row2 row = new Row2(null, true);
		row.addCell(cell);
		table.addRow(row);
	}

	/**
	 * Generate a single cell row for the model element referenced by the given element
	 */
	public static void addModelRow(Table2 table, XmlElement elementInfo, HtmlReportContext hrc) {

		// retrieve attribute values
		String refId = elementInfo.getAttribute("model");
		// Together with the model attribute read just above, these attributes rebuild the
		// referenced item; no modifier is set, so this row never shows a parent reference.
		String type = elementInfo.getAttribute("modelType");
		String name = elementInfo.getAttribute("name");
		String displayName = elementInfo.getAttribute("displayModelType");

		// retrieve related element
		NodeItem reference = null;

		// create reference
		if (type.equals("Stereotype")) {
			// Same type dispatch as in addModelElementRowWithIds: type-specific attributes for the
			// BP and GraphicShape types, a GroupItem for other types with an icon path, and a
			// NodeItem otherwise.
			reference = new NodeItem(refId, name, type, null, displayName, 1, null);
		} else if ("BPStartEvent".equals(type)) {
			reference = new NodeItem(refId, name, type, elementInfo.getAttributeOrDefault("triggerModelType", ""),
					displayName, 1, null);
		} else if ("BPIntermediateEvent".equals(type)) {
			reference = new NodeItem(refId, name, type, elementInfo.getAttributeOrDefault("triggerModelType", ""),
					displayName, 1,
					elementInfo.getAttributeOrDefault("triggerType", ""));
		} else if ("BPEndEvent".equals(type)) {
			reference = new NodeItem(refId, name, type, elementInfo.getAttributeOrDefault("resultModelType", ""),
					displayName, 1, null);
		} else if ("BPTask".equals(type)) {
			reference = new NodeItem(refId, name, type, elementInfo.getAttributeOrDefault("taskTypeModelType", ""),
					displayName, 1, null);
		} else if ("BPSubProcess".equals(type)) {
			reference = new NodeItem(refId, name, type, elementInfo.getAttributeOrDefault("subprocessTypeModelType", ""),
					displayName, 1, null);
		} else if ("BPGateway".equals(type)) {
			reference = new NodeItem(refId, name, type, elementInfo.getAttributeOrDefault("gatewayTypeModelType", ""),
					displayName, 1, null);
		} else if ("GraphicShape".equals(type)) {
			reference = new NodeItem(refId, name, type, elementInfo.getAttributeOrDefault("graphicShapeType", ""),
					displayName, 1, null);
		} else {
			String iconPath = elementInfo.getAttribute("iconPath");
			if (iconPath != null && (iconPath.length() > 0)) {
				reference = new GroupItem(refId, name, type, displayName, iconPath, 1);
			} else {
				reference = new NodeItem(refId, name, type, null, displayName, 1, null);
			}
		}

		// create cell
		Cell2 cell = buildItemCell(reference, "TableCell", hrc);
		// create row
		Row2 contentRow = new Row2(null, true);
		// One item cell in a content row, with no label column, which is why addReferenceRows uses
		// it inside its nested table.
		contentRow.addCell(cell);
		// add row to table
		table.addRow(contentRow);
	}

	/**
	 * Generate a dual column row with a label and the given cell, whose CSS class is cleared
	 */
	public static void addCellRow(Table2 table, String cellText, Cell2 cell) {

		// create heading
		Text2 rowHeading = new Text2(ExportMessages.translate(cellText), "TableContentText");
		// update cell
		cell.setCssClass(null);
		// The cell passed in is changed in place: its CSS class was cleared above, so the caller's
		// object loses its class before it becomes the second column.
		Cell2 headerCell = createCell("TableCell", -1, null, rowHeading, null, null, 25, -1);

		// create row
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(headerCell);
		contentRow.addCell(cell);
		// add row to table
		table.addRow(contentRow);
	}

	/**
	 * Generate a dual column row with a label and a nested table
	 */
	public static void addNestedTableRow(Table2 table, String cellText, Table2 nestedTable) {

		// create heading
		Text2 rowHeading = new Text2(ExportMessages.translate(cellText), "TableContentText");
		// The nested table sits in a cell with a null class; colspan 1 does not reach the span
		// setter, which acts only above 1, so the cell keeps its single column next to the 25
		// percent label.
		Cell2 headerCell = createCell("TableCell", -1, null, rowHeading, null, null, 25, -1);
		// create cell
		Cell2 cell = createCell(null, 1, null, null, nestedTable, null, -1, -1);

		// create row
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(headerCell);
		contentRow.addCell(cell);
		// add row to table
		table.addRow(contentRow);
	}

	/** A dual column row with a label and the cell of nested tables that a section built. */
	public static void addNestedTableRow(Table2 table, String cellText, Cell2 nestedTables) {
		// Forwards to addCellRow, so the given cell also has its CSS class cleared.
		addCellRow(table, cellText, nestedTables);
	}

	/** Generate a dual column row where the first cell is a Text2 and the second is a built Cell */
	public static void addDiagramElementRow(Table2 table, String rowLabel, NodeItem modelItem,
			HtmlReportContext hrc) {

		// create heading
		Cell2 headerCell = new Cell2("TableCell");
		// The label cell is built by hand with the same class, translated text and 25 percent
		// width that createCell gives the other label cells.
		Text2 headerText = new Text2(ExportMessages.translate(rowLabel), "TableContentText");
		headerCell.addText(headerText);
		headerCell.setWidthPercent(25);

		// create cell
		Cell2 elementCell = buildItemCell(modelItem, "TableCell", hrc);

		// create row
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(headerCell);
		contentRow.addCell(elementCell);
		// add row to table
		table.addRow(contentRow);
	}

	/**
	 * Forwards with null modifier and extra text, so the item cell shows no parent reference.
	 */
	public static void addIndexedRow(Table2 table, String rowLabel, XmlElement modelElement, HtmlReportContext hrc, int type) {
		addIndexedRowWithType(table, rowLabel, modelElement, hrc, type, null, null);
	}

	public static void addIndexedRowWithType(Table2 table, String rowLabel, XmlElement modelElement, HtmlReportContext hrc,
			int type, String modId, String modifier) {
		String refId = "";
		String name = "";
		String modelType = "";
		String displayModelType = "";
		// With a null element every field stays "", and addFullRow later turns the whole row into
		// a label with an empty value.
		if (modelElement != null) {
			refId = modelElement.getAttributeOrDefault("id", "");
			name = modelElement.getAttributeOrDefault("name", "");
		}
		// Type 1 reads the model type attributes and type 2 the diagram type attributes; any other
		// type leaves modelType and displayModelType as "". An unnamed InteractionLifeLine with
		// classifier "Customer" is shown as ": Customer".
		if ((type == 1) && (modelElement != null)) {
			modelType = modelElement.getAttributeOrDefault("modelType", "");
			if ("InteractionLifeLine".equals(modelType)) {
				String classifier = modelElement.getAttributeOrDefault("classifier", "");
				if ((name != null) && (name.length() == 0) && classifier.length() > 0)
					name = ": " + classifier;
			}
			displayModelType = modelElement.getAttributeOrDefault("displayModelType", "");
		} else if ((modelElement != null) && (type == 2)) {
			modelType = modelElement.getAttributeOrDefault("diagramType", "");
			displayModelType = modelElement.getAttributeOrDefault("displayDiagramType", "");
		}
		// The row label, the attributes and the element itself go to addFullRow, which decides the
		// item subtype and builds the two cells.
		addFullRow(table, rowLabel, refId, modelType, name, displayModelType, modelElement, hrc, type, modId,
				modifier);
	}

	public static void addModelIndexedRow(Table2 table, String rowLabel, XmlElement modelElement, HtmlReportContext hrc,
			int type) {
		// The element is read at once without a null check, so it must not be null; its id comes
		// from the model attribute rather than id.
		String refId = modelElement.getAttributeOrDefault("model", "");
		String modelType = "";
		String name = modelElement.getAttributeOrDefault("name", "");
		String displayModelType = "";
		// Same type rules as addIndexedRowWithType: type 1 uses modelType with the lifeline naming
		// rule, type 2 uses diagramType, and other values leave both types "".
		if (type == 1) {
			modelType = modelElement.getAttributeOrDefault("modelType", "");
			if ("InteractionLifeLine".equals(modelType)) {
				String classifier = modelElement.getAttributeOrDefault("classifier", "");
				if ((name != null) && (name.length() == 0) && classifier.length() > 0)
					name = ": " + classifier;
			}
			displayModelType = modelElement.getAttributeOrDefault("displayModelType", "");
		} else if (type == 2) {
			modelType = modelElement.getAttributeOrDefault("diagramType", "");
			displayModelType = modelElement.getAttributeOrDefault("displayDiagramType", "");
		}
		addFullRow(table, rowLabel, refId, modelType, name, displayModelType, modelElement, hrc, type, null, null);
	}

	/**
	 * Shared by the indexed row methods: one translated label cell at 25 percent and one item cell
	 * made by buildItemCell.
	 */
	private static void addFullRow(Table2 table, String rowLabel, String refId, String modelType,
			String name, String displayModelType, XmlElement modelElement, HtmlReportContext hrc, int type, String modId,
			String modifier) {

		// create heading
		Cell2 headerCell = new Cell2("TableCell");
		Text2 headerText = new Text2(ExportMessages.translate(rowLabel), "TableContentText");
		headerCell.addText(headerText);
		headerCell.setWidthPercent(25);

		// A null element falls back to addEscapedTextRow with an empty value and returns, so a
		// labelled row is still added, and that method builds its own label cell.
		if (modelElement == null) {
			addEscapedTextRow(table, rowLabel, "");
			return;
		}

		// retrieve related element
		NodeItem itemTo = null;

		// create reference
		if (modelType.equals("Stereotype")) {
			// The type argument goes where the other builders pass 1, so the caller's 1 or 2
			// travels with the item into buildItemCell.
			itemTo = new NodeItem(refId, name, modelType, null, displayModelType, type, null);
		} else if ("BPStartEvent".equals(modelType)) {
			itemTo = new NodeItem(refId, name, modelType, modelElement.getAttributeOrDefault("triggerModelType", ""),
					displayModelType, type, null);
		} else if ("BPIntermediateEvent".equals(modelType)) {
			itemTo = new NodeItem(refId, name, modelType, modelElement.getAttributeOrDefault("triggerModelType", ""),
					displayModelType, type, modelElement.getAttributeOrDefault("triggerType", ""));
		} else if ("BPEndEvent".equals(modelType)) {
			itemTo = new NodeItem(refId, name, modelType, modelElement.getAttributeOrDefault("resultModelType", ""),
					displayModelType, type, null);
		} else if ("BPTask".equals(modelType)) {
			itemTo = new NodeItem(refId, name, modelType, modelElement.getAttributeOrDefault("taskTypeModelType", ""),
					displayModelType, type, null);
		} else if ("BPSubProcess".equals(modelType)) {
			itemTo = new NodeItem(refId, name, modelType, modelElement.getAttributeOrDefault("subprocessTypeModelType", ""),
					displayModelType, type, null);
		} else if ("BPGateway".equals(modelType)) {
			itemTo = new NodeItem(refId, name, modelType, modelElement.getAttributeOrDefault("gatewayTypeModelType", ""),
					displayModelType, type, null);
		} else if ("GraphicShape".equals(modelType)) {
			itemTo = new NodeItem(refId, name, modelType, modelElement.getAttributeOrDefault("graphicShapeType", ""),
					displayModelType, type, null);
		} else {
			// Types outside the list become a GroupItem when they carry a non-empty iconPath,
			// otherwise a NodeItem.
			String iconPath = modelElement.getAttribute("iconPath");
			if (iconPath != null && (iconPath.length() > 0)) {
				itemTo = new GroupItem(refId, name, modelType, displayModelType, iconPath, type);
			} else {
				itemTo = new NodeItem(refId, name, modelType, null, displayModelType, type, null);
			}
		}
		// A null modId, as the forwarding methods pass, means buildItemCell adds no parent
		// reference.
		itemTo.setModifier(modId);
		itemTo.setExtra(modifier);
		// create cell
		Cell2 elementCell = buildItemCell(itemTo, "TableCell", hrc);

		// create row
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(headerCell);
		contentRow.addCell(elementCell);
		// add row to table
		table.addRow(contentRow);
	}

	public static void addDocumentationRow(Table2 table, XmlElement modelProperty, String documentationValue,
			HtmlReportContext hrc, int type) {
		// Puts the element's item cell first, at 25 percent, and the documentation text second,
		// the reverse of the label-first rows above.
		String refId = modelProperty.getAttributeOrDefault("id", "");
		String name = modelProperty.getAttributeOrDefault("name", "");
		String modelType = "";
		String triggerModelType = null;
		String displayModelType = "";
		String triggerType = null;
		NodeItem elementItem = null;

		// Type 1 reads the model type attributes and type 2 the diagram type attributes; other
		// values leave modelType "", which matches none of the branches below.
		if (type == 1) {
			modelType = modelProperty.getAttributeOrDefault("modelType", "");
			displayModelType = modelProperty.getAttributeOrDefault("displayModelType", "");
		} else if (type == 2) {
			modelType = modelProperty.getAttributeOrDefault("diagramType", "");
			displayModelType = modelProperty.getAttributeOrDefault("displayDiagramType", "");
		}
		// Only the fourth and seventh NodeItem arguments depend on the type; Stereotype and all
		// other types keep both null, and intermediate events are the only type that sets
		// triggerType.
		if ("BPStartEvent".equals(modelType)) {
			triggerModelType = modelProperty.getAttributeOrDefault("triggerModelType", "");
		} else if ("BPIntermediateEvent".equals(modelType)) {
			triggerType = modelProperty.getAttributeOrDefault("triggerType", "");
			triggerModelType = modelProperty.getAttributeOrDefault("triggerModelType", "");
		} else if ("BPEndEvent".equals(modelType)) {
			triggerModelType = modelProperty.getAttributeOrDefault("resultModelType", "");
		} else if ("BPTask".equals(modelType)) {
			triggerModelType = modelProperty.getAttributeOrDefault("taskTypeModelType", "");
		} else if ("BPSubProcess".equals(modelType)) {
			triggerModelType = modelProperty.getAttributeOrDefault("subprocessTypeModelType", "");
		} else if ("BPGateway".equals(modelType)) {
			triggerModelType = modelProperty.getAttributeOrDefault("gatewayTypeModelType", "");
		} else if ("GraphicShape".equals(modelType)) {
			triggerModelType = modelProperty.getAttributeOrDefault("graphicShapeType", "");
		}
		// A NodeItem is always built here, even where addFullRow would choose a GroupItem for an
		// element with an icon path.
		elementItem = new NodeItem(refId, name, modelType, triggerModelType, displayModelType, type, triggerType);

		// create cell
		Cell2 elementCell = buildItemCell(elementItem, "TableCell", hrc);
		// The item cell takes 25 percent; the documentation cell gets no width and takes the rest,
		// with "&nbsp;" when the text is null or empty.
		elementCell.setWidthPercent(25);
		// create cell
		Cell2 valueCell = new Cell2("TableCell");
		Text2 valueText = new Text2(orNbsp(documentationValue), "TableContentText");
		valueCell.addText(valueText);

		// create row for element and documentation
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(elementCell);
		contentRow.addCell(valueCell);
		table.addRow(contentRow);
	}

	public static void addDocumentationRowFromModel(Table2 table, XmlElement modelProperty, XmlElement model,
			HtmlReportContext hrc, int type) {
		// At scale 3 the plain-text documentation attribute, spelled exactly as in the next line,
		// is used; otherwise the documentation attribute is used, and the result goes unescaped
		// into addDocumentationRow.
		String documentationValue = "";
		if (hrc.getProject().getScale() == 3)
			documentationValue = model.getAttribute("documentaiton_plainText");
		else
			documentationValue = model.getAttribute("documentation");
		addDocumentationRow(table, modelProperty, documentationValue, hrc, type);
	}

	public static void addDiagramElementTextRow(Table2 table, NodeItem nodeItem, String textValue,
			HtmlReportContext hrc) {
		// create cell
		Cell2 headerCell = buildItemCell(nodeItem, "TableCell", hrc);
		// The item cell takes the 25 percent column that label cells take elsewhere, and the given
		// text fills the other column with "&nbsp;" when it is empty.
		headerCell.setWidthPercent(25);

		// create cell
		Cell2 elementCell = new Cell2("TableCell");
		Text2 valueText = new Text2(orNbsp(textValue), "TableContentText");
		elementCell.addText(valueText);

		// create row
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(headerCell);
		contentRow.addCell(elementCell);
		// add row to table
		table.addRow(contentRow);
	}

	/**
	 * Implements a table row that captures the value property of an XML element, or the plain text value when the project scale
	 * is 3
	 */
	public static void addDiagramElementValueRow(Table2 table, NodeItem elementRef, XmlElement value,
			HtmlReportContext hrc) {
		// getAttributeOrDefault gives "" for a missing attribute, so the value column falls back
		// to "&nbsp;" through orNbsp.
		String escapedValue = "";
		if (hrc.getProject().getScale() == 3)
			escapedValue = value.getAttributeOrDefault("plainTextValue", "");
		else
			escapedValue = value.getAttributeOrDefault("value", "");

		// create heading
		Cell2 elementCell = buildItemCell(elementRef, "TableCell", hrc);
		// The item cell is the 25 percent first column and the value cell takes the rest of the
		// width.
		elementCell.setWidthPercent(25);

		// create cell
		Cell2 valueCell = new Cell2("TableCell");
		Text2 valueText = new Text2(orNbsp(escapedValue), "TableContentText");
		valueCell.addText(valueText);

		// create row
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(elementCell);
		contentRow.addCell(valueCell);
		// add row to table
		table.addRow(contentRow);
	}

	/** Implements a table row that captures the documentation of a model element next to its item reference */
	public static void addItemValueRow(Table2 table, ModelItem itemRef, XmlElement model, HtmlReportContext hrc) {
		// Accepts any ModelItem, not only a NodeItem; buildItemCell then checks the text index
		// with containsItem rather than containsNode for items that are not NodeItems.
		String documentationText = "";
		// retrieve documentation from element
		if (hrc.getProject().getScale() == 3)
			documentationText = model.getAttributeOrDefault("documentaiton_plainText", "");
		else
			documentationText = model.getAttributeOrDefault("documentation", "");

		// create cell
		Cell2 elementCell = buildItemCell(itemRef, "TableCell", hrc);
		// Same layout as addDiagramElementValueRow, but the text is the model's documentation
		// chosen by the project scale.
		elementCell.setWidthPercent(25);

		// create cell
		Cell2 valueCell = new Cell2("TableCell");
		Text2 valueText = new Text2(orNbsp(documentationText), "TableContentText");
		valueCell.addText(valueText);

		// create row
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(elementCell);
		contentRow.addCell(valueCell);
		// add row to table
		table.addRow(contentRow);
	}

	/**
	 * Implements a labelled row with an item and its two linked ends
	 */
	public static void addThreeElementRow(Table2 table, String rowLabel, NodeItem reference, NodeItem target,
			NodeItem subTarget, HtmlReportContext hrc) {

		// create heading
		Cell2 headerCell = new Cell2("TableCell");
		// Translated 25 percent label, followed by the item and its two ends in one cell from
		// buildThreeElementCell.
		Text2 headerText = new Text2(ExportMessages.translate(rowLabel), "TableContentText");
		headerCell.addText(headerText);
		headerCell.setWidthPercent(25);

		// create cell
		Cell2 valueCell = buildThreeElementCell(reference, target, subTarget, "TableCell", hrc);

		// create row
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(headerCell);
		contentRow.addCell(valueCell);
		// add row to table
		table.addRow(contentRow);
	}

	/**
	 * Implements a row with a two-column cell holding a nested table of four content cells
	 */
	public static void addNestedFourCellRow(Table2 table, String c1, String c2, String c3, String c4) {
		// The outer cell has a null class and spans two columns, so the four-cell nested table
		// fills the full width of a label/value table.
		Cell2 outerCell = createCell(null, 2, null, null, null, null, -1, -1);
		Row2 outerRow = new Row2(null, true);
		outerRow.addCell(outerCell);

		// create nested table
		Table2 nestedTable = new Table2(true);
		// The four texts are placed without escaping and without widths, so the nested table sizes
		// its columns itself.
		Cell2 cell1 = createCell("TableCell", -1, null, new Text2(c1, "TableContentText"), null, null, -1, -1);
		Cell2 cell2 = createCell("TableCell", -1, null, new Text2(c2, "TableContentText"), null, null, -1, -1);
		Cell2 cell3 = createCell("TableCell", -1, null, new Text2(c3, "TableContentText"), null, null, -1, -1);
		Cell2 cell4 = createCell("TableCell", -1, null, new Text2(c4, "TableContentText"), null, null, -1, -1);
		Row2 nestedRow = new Row2(null, true);
		nestedRow.addCell(cell1);
		nestedRow.addCell(cell2);
		nestedRow.addCell(cell3);
		nestedRow.addCell(cell4);
		nestedTable.addRow(nestedRow);

		outerCell.addTable(nestedTable);
		// add row to table
		table.addRow(outerRow);
	}

	/**
	 * Implements a labelled row holding a comma separated list of child links
	 */
	public static void addChildLinksRow(Table2 table, String rowLabel, XmlElement children, boolean isLink) {

		// create heading
		Cell2 headerCell = new Cell2("TableCell");
		// Translated 25 percent label; the second cell lists the element's children through
		// buildChildLinksCell and stays empty when there are none.
		Text2 headerText = new Text2(ExportMessages.translate(rowLabel), "TableContentText");
		headerCell.addText(headerText);
		headerCell.setWidthPercent(25);

		// create cell
		Cell2 linksCell = buildChildLinksCell("TableCell", children, isLink);

		// create row
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(headerCell);
		contentRow.addCell(linksCell);
		// add row to table
		table.addRow(contentRow);
	}

	/**
	 * Adds the references held by the given element: a single reference as one labelled row, several as a nested table.
	 * Returns false when there is no reference.
	 */
	public static boolean addReferenceRows(XmlElement references, Table2 table, HtmlReportContext hrc) {
		// Returns true whenever the element has at least one child, even if that child is neither
		// a DiagramElementRef nor a ModelRef and no row is added; only a null or childless element
		// gives false.
		if (references != null && references.getChildCount() != 0) {
			// The row label is the element's displayName attribute, translated, and is used both
			// for a single row and as the label beside the nested table.
			String rowLabel = ExportMessages.translate(references.getAttribute("displayName"));
			// A single reference becomes one labelled row. A DiagramElementRef goes through
			// addModelIndexedRow, which reads the id from the model attribute; a ModelRef goes
			// through addIndexedRow or addIndexedRowWithType, which read the id attribute.
			if (references.getChildCount() == 1) {
				XmlElement reference = references.getChild(0);
				String refKind = reference.getName();
				if ("DiagramElementRef".equals(refKind)) {
					addModelIndexedRow(table, rowLabel, reference, hrc, 1);
				} else if ("ModelRef".equals(refKind)) {
					String modelType = reference.getAttribute("modelType");
					// Attribute, Operation and DBColumn references pass their parentId and
					// parentName, so the item cell ends with the owning element's name in
					// parentheses, linked when the text index knows that owner.
					if (modelType != null
							&& ("Attribute".equals(modelType) || "Operation".equals(modelType) || "DBColumn".equals(modelType))) {
						addIndexedRowWithType(table, rowLabel, reference, hrc, 1, reference.getAttribute("parentId"),
								reference.getAttribute("parentName"));
					} else {
						addIndexedRow(table, rowLabel, reference, hrc, 1);
					}
				}
			} else if (references.getChildCount() > 1) {
				Table2 nestedTable = new Table2(false);
				addHeaderCell(nestedTable, ReportStrings.REFERENCES_HEADER, false);
				Iterator iter = references.children();
				while (iter.hasNext()) {
					// Children with any other element name are skipped; the continue statements
					// keep a handled reference from reaching the later branches.
					XmlElement reference = (XmlElement) iter.next();
					String refKind = reference.getName();
					if ("DiagramElementRef".equals(refKind)) {
						addModelRow(nestedTable, reference, hrc);
						continue;
					}
					if ("ModelRef".equals(refKind)) {
						String modelType = reference.getAttribute("modelType");
						if (modelType != null
								&& ("Attribute".equals(modelType) || "Operation".equals(modelType) || "DBColumn".equals(modelType))) {
							// Member references of Attribute, Operation or DBColumn type carry
							// their owner as modifier and extra text; other ModelRefs use
							// addDiagramElementRowWithXml, which passes no owner.
							addModelElementRowWithIds(nestedTable, reference, hrc, reference.getAttribute("parentId"),
									reference.getAttribute("parentName"));
							continue;
						}
						addDiagramElementRowWithXml(nestedTable, reference, hrc);
					}
				}
				// addFooterSpacer adds no row, so the nested table ends with its last reference
				// row.
				addFooterSpacer(nestedTable);
				// The nested table becomes the second column beside the translated label, in a
				// cell with a null class.
				addNestedTableRow(table, rowLabel, nestedTable);
			}
			return true;
		}
		return false;
	}

	/**
	 * Implements a labelled row describing an association end
	 */
	public static void addAssociationRow(HtmlReportContext hrc, Table2 table, String rowLabel, XmlElement association) {

		// create heading
		Cell2 headerCell = new Cell2("TableCell");
		// Translated 25 percent label; the second cell holds the role text from
		// buildAssociationCell, or an empty cell when the association is empty.
		Text2 headerText = new Text2(ExportMessages.translate(rowLabel), "TableContentText");
		headerCell.addText(headerText);
		headerCell.setWidthPercent(25);

		// create cell
		Cell2 associationCell = buildAssociationCell(hrc, "TableCell", association);

		// create row
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(headerCell);
		contentRow.addCell(associationCell);
		// add row to table
		table.addRow(contentRow);
	}

	// =========================================================================
	// SECTION 2: COMPOSITE TABLE SUBROUTINES
	// =========================================================================

	/** Shortcut for Table.addRow() to add three header cells */
	public static void addThreeHeaderCells(Table2 table, String c1, String c2, String c3) {

		// Widths are 15, 20 and the rest of the row; the first text is used as given, and only the
		// second and third have their angle brackets escaped.
		Cell2 cell1 = createCell("TableCell", -1, null, new Text2(c1, "TableHeaderText"), null, null, 15, -1);
		Cell2 cell2 = createCell("TableCell", -1, null, new Text2(HtmlWriter.escapeAngleBrackets(c2), "TableHeaderText"),
				null, null, 20, -1);
		Cell2 cell3 = createCell("TableCell", -1, null, new Text2(HtmlWriter.escapeAngleBrackets(c3), "TableHeaderText"),
				null, null, -1, -1);

		// create row
		Row2 headerRow = new Row2("TableHeader", false);
		headerRow.addCell(cell1);
		headerRow.addCell(cell2);
		headerRow.addCell(cell3);
		// add row to table
		table.addRow(headerRow);
	}

	/** Shortcut for Table.addRow() to add five cells */
	public static void addFiveHeaderCells(Table2 table, String c1, String c2, String c3, String c4,
			String c5) {

		// Only the first text is escaped; the other four are placed as given, and no cell has a
		// width.
		Cell2 cell1 = createCell("TableCell", -1, null, new Text2(HtmlWriter.escapeAngleBrackets(c1), "TableHeaderText"), null,
				null, -1, -1);
		Cell2 cell2 = createCell("TableCell", -1, null, new Text2(c2, "TableHeaderText"), null, null, -1, -1);
		Cell2 cell3 = createCell("TableCell", -1, null, new Text2(c3, "TableHeaderText"), null, null, -1, -1);
		Cell2 cell4 = createCell("TableCell", -1, null, new Text2(c4, "TableHeaderText"), null, null, -1, -1);
		Cell2 cell5 = createCell("TableCell", -1, null, new Text2(c5, "TableHeaderText"), null, null, -1, -1);

		// create row
		Row2 headerRow = new Row2("TableHeader", false);
		headerRow.addCell(cell1);
		headerRow.addCell(cell2);
		headerRow.addCell(cell3);
		headerRow.addCell(cell4);
		headerRow.addCell(cell5);
		// add row to table
		table.addRow(headerRow);
	}

	/**
	 * Blank spacer; adds no row.
	 */
	public static void addSpacerRow(Table2 table) {
		// adds no row
	}

	/**
	 * Add a node item cell followed by two cells with escaped text.
	 */
	public static void addNodeRowWithTwoTexts(Table2 table, NodeItem nodeRef, String textRef, String textValue,
			HtmlReportContext hrc) {

		// The item cell comes first with no fixed width, followed by the two texts with their
		// angle brackets escaped.
		Cell2 nodeCell = buildItemCell(nodeRef, "TableCell", hrc);
		Cell2 refCell = createCell("TableCell", -1, null, new Text2(HtmlWriter.escapeAngleBrackets(textRef), "TableContentText"),
				null, null, -1, -1);
		Cell2 valueCell = createCell("TableCell", -1, null, new Text2(HtmlWriter.escapeAngleBrackets(textValue), "TableContentText"),
				null, null, -1, -1);

		// create row
		Row2 contentRow = new Row2(null, true);
		contentRow.addCell(nodeCell);
		contentRow.addCell(refCell);
		contentRow.addCell(valueCell);
		// add row to table
		table.addRow(contentRow);
	}

	/** Shortcut for Table.addRow() to add three cells */
	public static void addThreeContentCells(Table2 table, String refDiagram, String refComponent,
			String column) {

		// The first text is used as given and the other two are escaped, so the first is expected
		// to be ready for output.
		Cell2 tcell1 = createCell("TableCell", -1, null, new Text2(refDiagram, "TableContentText"), null, null, -1, -1);
		Cell2 tcell2 = createCell("TableCell", -1, null,
				new Text2(HtmlWriter.escapeAngleBrackets(refComponent), "TableContentText"), null, null, -1, -1);
		Cell2 tcell3 = createCell("TableCell", -1, null,
				new Text2(HtmlWriter.escapeAngleBrackets(column), "TableContentText"), null, null, -1, -1);

		// create row
		Row2 headerRow = new Row2(null, true);
		headerRow.addCell(tcell1);
		headerRow.addCell(tcell2);
		headerRow.addCell(tcell3);
		// add row to table
		table.addRow(headerRow);
	}

	/**
	 * Blank spacer; adds no row.
	 */
	public static void addColumnSpacerRow(Table2 table) {
		// adds no row
	}

	/**
	 * Implements an open row using model element info to report foreign keys and expand the value
	 */
	public static void addForeignKeyRow(Table2 table, String column, String type, XmlElement keyInfo,
			XmlElement columnReferences, boolean unique, String nullable, XmlElement defaultValue, HtmlReportContext hrc) {

		// The default column is decided in two steps: if plainTextValue is empty or missing, the
		// default stays ""; only otherwise is it read again, from plainTextValue at scale 3 or
		// from value at other scales. With plainTextValue "0", value "<p>0</p>" and a scale other
		// than 3, the cell shows "<p>0</p>".
		String escapedDefault = defaultValue.getAttributeOrDefault("plainTextValue", "");
		if (escapedDefault.length() > 0) {
			if (hrc.getProject().getScale() == 3) {
				escapedDefault = defaultValue.getAttributeOrDefault("plainTextValue", (String) null);
			} else {
				escapedDefault = defaultValue.getAttributeOrDefault("value", (String) null);
			}
		}
		// create cells
		Cell2 tcell1 = createCell("TableCell", -1, null, new Text2(HtmlWriter.escapeAngleBrackets(column), "TableContentText"),
				null, null, -1, -1);
		// The column name has its angle brackets escaped; the type text is placed as given.
		Cell2 tcell2 = createCell("TableCell", -1, null, new Text2(type, "TableContentText"), null, null, -1, -1);

		// define cell
		Cell2 tcell3 = new Cell2("TableCell");
		boolean hasDefinition = false;
		// add key status
		if (keyInfo != null && keyInfo.getBooleanAttribute("value", false)) {
			hasDefinition = true;
			StringBuffer type1 = new StringBuffer("PK");
			if (columnReferences != null && columnReferences.countChildren("Model") > 0)
				type1.append("/");
			tcell3.addText(new Text2(type1.toString(), "TableContentText"));
		}
		// add foreign keys
		if ((columnReferences != null) && (columnReferences.countChildren("Model") > 0)) {
			hasDefinition = true;
			tcell3.addText(new Text2("FK(", "TableContentText"));
			boolean first = true;
			for (Iterator i = columnReferences.children(); i.hasNext();) {
				XmlElement modelProperty = (XmlElement) i.next();
				modelProperty = ModelFinder.findModelProperty(modelProperty, "refColumn");
				if (modelProperty != null) {
					String text = null;
					Anchor2 anchor = null;
					XmlElement modelRef = modelProperty.findChild("ModelRef", 0);
					if (modelRef != null) {
						String refTable = modelRef.getAttribute("parentId");
						String tableName = modelRef.getAttribute("parentName");
						String refName = modelRef.getAttribute("name");
						// Each foreign key shows as "table.column", linked to "#" plus the
						// referenced table's parentId; with two keys the cell reads "FK(Orders.id,
						// Items.id)".
						text = tableName + "." + refName;
						anchor = new Anchor2("ItemLink");
						Text2 link = new Text2(text, "TableContentText");
						anchor.setHref("#" + refTable);
						anchor.addText(link);
						// The first flag puts ", " only between keys that were actually written,
						// so skipped children leave no stray commas.
						if (!first)
							tcell3.addText(new Text2(", ", "TableContentText"));
						first = false;
						tcell3.addAnchor(anchor);
					}
				}
			}
			tcell3.addText(new Text2(")", "TableContentText"));
		}
		// add key types
		if (unique) {
			// "Unique" gets a "; " prefix only when PK or FK text is already in the cell, so a
			// unique primary key shows "PK; Unique".
			String text = "Unique";
			if (hasDefinition)
				text = "; " + text;
			tcell3.addText(new Text2(text, "TableContentText"));
		}
		// The five cells are column, type, key definition, nullable and default; the nullable text
		// is used as given.
		Cell2 tcell4 = createCell("TableCell", -1, null, new Text2(nullable, "TableContentText"), null, null, -1, -1);
		Cell2 tcell5 = createCell("TableCell", -1, null, new Text2(escapedDefault, "TableContentText"), null, null, -1, -1);

		// create row
		Row2 headerRow = new Row2(null, true);
		headerRow.addCell(tcell1);
		headerRow.addCell(tcell2);
		headerRow.addCell(tcell3);
		headerRow.addCell(tcell4);
		headerRow.addCell(tcell5);
		// add row to table
		table.addRow(headerRow);
	}

	/**
	 * Implements a table-within-a-table header.
	 */
	public static void addSubtableHeaderCenter(Table2 table, String sourceText, String destText) {

		// The indent cell passes both 6 percent and 30 pixels, but a percent width wins over
		// pixels when it is above 0, so it gets 6 percent; together with the two 47 percent cells
		// the row adds up to 100 percent.
		Cell2 indentCell = createCell("TableCell", -1, null, new Text2("", "TableHeaderText"), null, null, 6, 30);
		Cell2 sourceCell = createCell("TableCell", -1, null, new Text2(sourceText, "TableHeaderText"), null, null, 47, -1);
		Cell2 destCell = createCell("TableCell", -1, null, new Text2(destText, "TableHeaderText"), null, null, 47, -1);

		Row2 sourceRow = new Row2("SubtableHeaderCenter", false);

		sourceRow.addCell(indentCell);
		sourceRow.addCell(sourceCell);
		sourceRow.addCell(destCell);
		// add row to table
		table.addRow(sourceRow);
	}

	/**
	 * Blank spacer; adds no row.
	 */
	public static void addSubtableSpacerRow(Table2 table) {
		// adds no row
	}

	/**
	 * Builds a three-cell row of a label, a source value and a target value.
	 */
	public static void addRtfPairRow(Table2 table, String pairLabel, XmlElement sourceValue, XmlElement targetValue,
			HtmlReportContext hrc) {

		String sourceText = "";
		String destText = "";
		// A null element leaves its text "", and at scales other than 3 an element's rtfValue is
		// wrapped in a page, as in addRtfValueRow.
		if (hrc.getProject().getScale() == 3) {
			if (sourceValue != null)
				sourceText = sourceValue.getAttribute("value");
			if (targetValue != null)
				destText = targetValue.getAttribute("value");
		} else {
			if (sourceValue != null)
				sourceText = "<html><body>" + sourceValue.getAttribute("rtfValue") + "</body></html>";
			if (targetValue != null)
				destText = "<html><body>" + targetValue.getAttribute("rtfValue") + "</body></html>";
		}

		// The label is placed as given, not translated as in the labelled rows above, and there is
		// no orNbsp, so an empty value leaves an empty cell.
		Cell2 labelCell = createCell("TableCell", -1, null, new Text2(pairLabel, "TableContentText"), null, null, -1, -1);
		Cell2 sourceCell = createCell("TableCell", -1, null, new Text2(sourceText, "TableContentText"), null, null, -1, -1);
		Cell2 destCell = createCell("TableCell", -1, null, new Text2(destText, "TableContentText"), null, null, -1, -1);

		// create row
		Row2 tableRow = new Row2(null, true);
		tableRow.addCell(labelCell);
		tableRow.addCell(sourceCell);
		tableRow.addCell(destCell);
		// add row to table
		table.addRow(tableRow);
	}

	// =================================================================
	// SECTION 3. ITEM CELL ROUTINES
	// =================================================================

	/**
	 * Create a cell that reports an item along with any specified links
	 */
	public static Cell2 buildItemCell(ModelItem item, String cellClass, HtmlReportContext hrc) {

		// retrieve report options
		ReportOptionsBase projectOptions = hrc.getProject();

		// A NodeItem is checked with the text index's containsNode and any other ModelItem with
		// containsItem, both by the item's name; the result is one of the three conditions for an
		// anchor below.
		boolean passesFilter = false;
		if (item instanceof NodeItem)
			passesFilter = hrc.getTextIndex().containsNode(item.getName());
		else
			passesFilter = hrc.getTextIndex().containsItem(item.getName());
		// retrieve options
		boolean includeLinking = projectOptions.getEnabled();
		// An anchor to the item needs includeLinking, includeIcon and passesFilter all true; the
		// parent reference further down needs only includeIcon.
		boolean includeIcon = projectOptions.getLayout().isReferenceLinkingEnabled();

		// create cell
		Cell2 cell = new Cell2(cellClass);

		// add item icon and linking
		if (hrc != null) {
			// check heading level
			if (projectOptions.getHeadingLevel() == 1) {
				// check eligibility
				boolean eligible = false;
				// resolve element eligibility
				if (item.getKind() == 1)
					eligible = (hrc.getReferenceIndex().find(hrc, item.getType()) != null);
				else if (item.getKind() == 2)
					eligible = hrc.passesFilter(item.getType());
				// add icon reference
				if (eligible) {
					// This branch is reached only at heading level 1 when the item is eligible:
					// kind 1 needs the reference index to find the item's type, kind 2 needs
					// hrc.passesFilter on the type, and any other kind is not eligible and gets
					// the text label instead.
					String imagePath = null;
					Image2 imageRef = null;
					// A Stereotype GroupItem uses an icon under images/stereotypes named by its
					// display name, fixed at 18 by 18; any other Stereotype item uses the
					// Stereotype image with the context's image extension.
					if (item.getType().equals("Stereotype")) {
						if (item instanceof GroupItem) {
							GroupItem group = (GroupItem) item;
							imagePath = "images/stereotypes/" + group.getDisplayName();
							imageRef = new Image2(imagePath, "IconSmall");
							imageRef.setWidth(18);
							imageRef.setHeight(18);
						} else {
							imagePath = "images/" + item.getType() + hrc.getImageExtension();
							imageRef = new Image2(imagePath, "IconSmall");
						}
					} else {
						// Only a lifeline in a communication diagram gets the
						// CommunicationLifeLine image; otherwise the path joins type, stereotype
						// and trigger suffix, so a BPStartEvent with an empty stereotype and
						// suffix gives "images/BPStartEvent.png" if the extension is ".png".
						XmlElement selectedModel = hrc.getSelectedModel();
						String diagramType = null;
						if (selectedModel != null) {
							diagramType = selectedModel.getAttribute("diagramType");
						}
						if ((diagramType != null) && (diagramType.equals(ReportStrings.COMMUNICATION_DIAGRAM)
								&& item.getType().equals("InteractionLifeLine"))) {
							imagePath = "images/CommunicationLifeLine" + hrc.getImageExtension();
						} else {
							imagePath = "images/" + item.getType() + item.getStereotype() + item.triggerSuffix()
											+ hrc.getImageExtension();
						}

						// Both branches above assign a string, so the path is never null here and
						// an icon is always created.
						if (imagePath != null)
							imageRef = new Image2(imagePath, "IconSmall");
					}
					cell.addImage(imageRef);
					// An empty label is shown as "N/A".
					String label = item.getLabel();
					if (label.length() == 0) {
						label = "N/A";
					}
					// add target if supported,
					if (includeLinking && includeIcon && passesFilter) {
						// The anchor text has no CSS class and links to "#" plus the item name;
						// the plain-text branch below puts a space before the label to separate it
						// from the icon.
						Text2 t = new Text2(label, null);
						Anchor2 targetLink = new Anchor2("ItemLink");
						targetLink.setHref("#" + item.getName());
						targetLink.addText(t);
						cell.addAnchor(targetLink);
					}
					// report buffered name
					else {
						Text2 text = new Text2(" " + label, "TableContentText");
						cell.addText(text);
					}
				} else {
					// display type and label, linked if eligible
					String label = item.getIcon() + " - " + item.getLabel();
					// add target if supported
					if (includeLinking && includeIcon && passesFilter) {
						// Items that are not eligible get no icon, and their text joins getIcon
						// and getLabel, so "Class" and "Order" give "Class - Order".
						Text2 t = new Text2(label, null);
						Anchor2 targetLink = new Anchor2("ItemLink");
						targetLink.setHref("#" + item.getName());
						targetLink.addText(t);
						cell.addAnchor(targetLink);
					}
					// report buffered name
					else {
						Text2 text = new Text2(label, "TableContentText");
						cell.addText(text);
					}
				}
			}
			// heading level 2: no icons
			else if (projectOptions.getHeadingLevel() == 2) {
				// display type and label, linked if eligible
				String label = item.getIcon() + " - " + item.getLabel();
				// add target if supported
				if (includeLinking && includeIcon && passesFilter) {
					// Heading level 2 never adds an icon and shows the same "icon - label" text;
					// at any heading level other than 1 or 2 no name text is written at all.
					Text2 t = new Text2(label, null);
					Anchor2 targetLink = new Anchor2("ItemLink");
					targetLink.setHref("#" + item.getName());
					targetLink.addText(t);
					cell.addAnchor(targetLink);
				}
				// report buffered name
				else {
					Text2 text = new Text2(label, "TableContentText");
					cell.addText(text);
				}
			}
			// add parent reference
			if (item.getModifier() != null && includeIcon) {
				// The parent text is " (" plus the extra text plus ")", linked to "#" plus the
				// modifier when the text index holds that id; this link does not depend on the
				// project's enabled flag.
				if (hrc.getTextIndex().containsNode(item.getModifier())) {
					Text2 t = new Text2(" (" + item.getExtra() + ")", null);
					Anchor2 targetLink = new Anchor2("ItemLink");
					targetLink.setHref("#" + item.getModifier());
					targetLink.addText(t);
					cell.addAnchor(targetLink);
				} else {
					cell.addText(new Text2(" (" + item.getExtra() + ")", "TableContentText"));
				}
			}
		}

		// At heading levels other than 1 or 2 the cell may hold only the parent reference, or
		// nothing.
		return cell;
	}

	/**
	 * Create an cell with a single content element
	 */
	private static Cell2 createCell(String cellClass, int colspan, Anchor2 anchorRef, Text2 textRef, Table2 tableRef,
			Image2 imageRef, int widthPercent, int widthPx) {
		// create cell
		Cell2 cell = createBaseCell(cellClass, widthPercent, widthPx);
		// update span
		if (colspan > 1)
			cell.setColspan(colspan);
		// add reference
		if (anchorRef != null)
			cell.addAnchor(anchorRef);
		// add text
		if (textRef != null)
			cell.addText(textRef);
		// add table
		if (tableRef != null)
			cell.addTable(tableRef);
		// add image reference
		if (imageRef != null)
			cell.addImage(imageRef);
		// return configured cell
		return cell;
	}

	/**
	 * Create an item cell with characteristics common to to all content.
	 */
	private static Cell2 createBaseCell(String cellClass, int widthPercent, int widthPx) {
		// create cell
		Cell2 cell = new Cell2(cellClass);
		// add dimensions
		if (widthPercent > 0)
			cell.setWidthPercent(widthPercent);
		else if (widthPx > 0)
			cell.setWidthPx(widthPx);
		// return configured cell
		return cell;
	}

	/**
	 * Builds one cell of the form [icon]from(to -> to2): for example "Flow(Start -> End)", with no
	 * space before the opening parenthesis.
	 */
	public static Cell2 buildThreeElementCell(NodeItem nodeFrom, NodeItem nodeTo, NodeItem nodeTo2,
			String cellClass, HtmlReportContext hrc) {

		// retrieve report options
		ReportOptionsBase projectOptions = hrc.getProject();
		// retrieve options
		boolean includeLinking = projectOptions.getEnabled();

		// create cell
		Cell2 cell = new Cell2(cellClass);

		// confirm links
		boolean existsLink1 = false;
		// A missing end gets no link; a present end is linked only if the text index contains its
		// name.
		boolean existsLink2 = false;
		if (nodeTo != null)
			existsLink1 = hrc.getTextIndex().containsNode(nodeTo.getName());
		if (nodeTo2 != null)
			existsLink2 = hrc.getTextIndex().containsNode(nodeTo2.getName());
		// add item icon and linking
		if (hrc != null) {
			// check eligibility
			boolean isEligible = hrc.isSupportedElement(nodeFrom.getType());
			// The icon needs heading level 1 and an element type the context supports; unlike
			// buildItemCell, there is no stereotype or trigger part in the path.
			if ((projectOptions.getHeadingLevel() == 1) && isEligible) {
				String imagePath = "images/" + nodeFrom.getType() + hrc.getImageExtension();
				Image2 itemIcon = new Image2(imagePath, "IconSmall");
				cell.addImage(itemIcon);
			}
			// The first label is placed as given, while both end labels have their angle brackets
			// escaped.
			Text2 text = new Text2(nodeFrom.getLabel(), "TableContentText");
			cell.addText(text);
			text = new Text2("(", "TableContentText");
			cell.addText(text);
			String label = "";
			if (nodeTo != null)
				label = HtmlWriter.escapeAngleBrackets(nodeTo.getLabel());
			// An anchor is added for each end even when it has no href or the end is null, so a
			// missing end leaves an empty anchor between the parentheses.
			Anchor2 targetLink = new Anchor2("ItemLink");
			Text2 t = new Text2(label, null);
			// Linking here needs only the text index hit and the project's enabled flag; the
			// layout's reference-linking flag is not checked.
			if (existsLink1 && includeLinking)
				targetLink.setHref("#" + nodeTo.getName());
			targetLink.addText(t);
			cell.addAnchor(targetLink);
			text = new Text2(" -> ", "TableContentText");
			cell.addText(text);
			label = "";
			if (nodeTo2 != null)
				label = HtmlWriter.escapeAngleBrackets(nodeTo2.getLabel());
			targetLink = new Anchor2("ItemLink");
			t = new Text2(label, null);
			if (existsLink2 && includeLinking)
				targetLink.setHref("#" + nodeTo2.getName());
			targetLink.addText(t);
			cell.addAnchor(targetLink);
			text = new Text2(")", "TableContentText");
			cell.addText(text);
		}

		return cell;
	}

	/**
	 * Create a cell that reports a set of nested links
	 */
	protected static Cell2 buildChildLinksCell(String cellClass, XmlElement item, boolean isLink) {

		// check members
		if ((item == null) || (item.getChildCount() == 0))
			return new Cell2(cellClass);

		// create cell
		Cell2 cell = new Cell2(cellClass);

		// process members
		Iterator iter = item.children();
		// A null or childless element gives an empty cell; otherwise each child becomes one anchor
		// showing its name attribute.
		while (iter.hasNext()) {
			// retrieve element
			XmlElement element = (XmlElement) iter.next();
			// retrieve attributes
			String name = element.getAttributeOrDefault("name", "");
			// A child without an id gets the href "#" when links are asked for; without isLink the
			// anchors carry no href at all.
			String refId = element.getAttributeOrDefault("id", "");
			// create link
			Anchor2 anchor = new Anchor2("ItemLink");
			Text2 t = new Text2(name, "TableContentText");
			if (isLink)
				anchor.setHref("#" + refId);
			anchor.addText(t);
			cell.addAnchor(anchor);
			// check for additional links
			if (iter.hasNext()) {
				// The separator depends on hasNext, so it appears only between children: children
				// A, B and C give "A, B, C" with no trailing comma.
				Text2 text = new Text2(", ", "TableContentText");
				cell.addText(text);
			}
		}

		// return configured cell
		return cell;
	}

	/**
	 * Create a cell describing an association end: its role name, whether it is role A or role B, and the models at the from and
	 * to ends, linked where possible.
	 */
	protected static Cell2 buildAssociationCell(HtmlReportContext hrc, String cellClass, XmlElement association) {

		// check existence
		if ((association == null) || (association.getChildCount() == 0))
			return new Cell2(cellClass);

		// create cell
		Cell2 cell = new Cell2(cellClass);

		// An empty cell is returned when the association is null or childless, has no Model child,
		// or has no or an empty ModelProperties child.
		String fromEndmodelRef = "";
		String fromEndId = "";
		String toEndId = "";
		String fromEndmodelId = "";
		String toEndmodelId = "";
		String fromEndName = "";
		String toEndName = "";
		String typeB = "";
		Anchor2 anchor = null;
		Text2 typeBText = null;

		// check source model
		XmlElement source = association.findChild("Model", 0);
		// Only the first Model child and its first ModelProperties child are read; later ones are
		// ignored.
		if ((source == null) || (source.countChildren("ModelProperties") == 0))
			return new Cell2(cellClass);

		// retrieve association relation properties
		XmlElement modelProperties = source.findChild("ModelProperties", 0);
		if ((modelProperties == null) || (modelProperties.getChildCount() == 0))
			return new Cell2(cellClass);

		// retrieve role attributes
		String name = source.getAttribute("endRoleName");
		// guard for empty role name with translation...
		if ((name == null) || (name.length() == 0)) {
			// The default role name is already written as HTML entities and is translated before
			// use.
			name = ExportMessages.translate("&lt;unnamed&gt;");
		}

		// retrieve association end id
		String endRoleId = source.getAttribute("endId");

		// process all model references
		for (Iterator i = modelProperties.children(); i.hasNext();) {
			// Each property's name attribute decides which ModelRef fields are read; other names
			// are ignored, and a repeated name overwrites the values read before.
			XmlElement property = (XmlElement) i.next();
			// For the three handled names a ModelRef child must be present, since its attributes
			// are read without a null check.
			XmlElement ref = property.findChild("ModelRef", 0);
			String strAttr = property.getAttribute("name");

			if ("fromAssociationEnd".equals(strAttr)) {
				fromEndId = ref.getAttributeOrDefault("id", "");
			} else if ("fromAssociationEndModel".equals(strAttr)) {
				fromEndmodelId = ref.getAttributeOrDefault("id", "");
				fromEndName = ref.getAttributeOrDefault("name", "");
			} else if ("toAssociationEndModel".equals(strAttr)) {
				toEndmodelId = ref.getAttributeOrDefault("id", "");
				toEndName = ref.getAttributeOrDefault("name", "");
			}

		}

		// resolve implicit role IDS
		if (endRoleId.equals(fromEndId)) {
			// The end is Role A only when its endId equals the id of the fromAssociationEnd
			// reference; any other value, including no from end found, gives Role B.
			typeB = "Role A of (";
		} else {
			typeB = "Role B of (";
		}
		// build association type pair
		typeBText = new Text2(name, "TableContentText");
		// The finished text reads "name - Role A of (From -> To)", with each end name linked where
		// allowed.
		cell.addText(typeBText);
		typeBText = new Text2(" - ", "TableContentText");
		cell.addText(typeBText);
		typeBText = new Text2(typeB, "TableContentText");
		cell.addText(typeBText);
		// arrange valid from end
		if (hrc.getTextIndex().containsNode(fromEndmodelId) && hrc.getProject().getEnabled()) {
			// The from end is linked only when the text index contains its model id and the
			// project's enabled flag is set; otherwise its name is plain text.
			anchor = new Anchor2("ItemLink");
			Text2 t = new Text2(fromEndName, "TableContentText");
			anchor.setHref("#" + fromEndmodelId);
			anchor.addText(t);
			cell.addAnchor(anchor);
		} else {
			typeBText = new Text2(fromEndName, "TableContentText");
			cell.addText(typeBText);
		}
		// add directional delimiter
		typeBText = new Text2(" -> ", "TableContentText");
		// The arrow separates the from end and the to end regardless of whether either one is
		// linked.
		cell.addText(typeBText);
		// arrange the to end
		if (hrc.getTextIndex().containsNode(toEndmodelId) && hrc.getProject().getEnabled()) {
			// The to end follows the same rule as the from end: a link needs both the text index
			// hit and the enabled flag.
			anchor = new Anchor2("ItemLink");
			Text2 t = new Text2(toEndName, "TableContentText");
			anchor.setHref("#" + toEndmodelId);
			anchor.addText(t);
			cell.addAnchor(anchor);
		} else {
			typeBText = new Text2(toEndName, "TableContentText");
			cell.addText(typeBText);
		}
		// close end
		typeBText = new Text2(")", "TableContentText");
		// The closing parenthesis ends the role text opened by the "Role A of (" or "Role B of ("
		// prefix.
		cell.addText(typeBText);

		// return configured cell
		return cell;
	}
}
