/*
 * Base for sheets that export, for each tagged element, an outline of its child elements, and read
 * that outline back. Subclasses decide which elements and children take part, what each row holds
 * and how parsed rows and missing children become nodes. Export writes a fixed header with an
 * Editable flag set to "No", then one block per element with its children written depth first.
 * Import runs parseValue, which records the flag, the sheet and the parsed outline per group ID.
 * build then turns those rows into node trees, and buildInContext adds nodes for model children
 * the sheet lacked. newField relies on the flag and sheet, so it is only meaningful after
 * parseValue.
 */
package app.excel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.converter.BaseImportHandler;
import app.export7.ExportOptions;
import app.format.LabelFormatter;
import app.format.LabelStyle;
import app.format.RowStyle;
import app.markup.IndexedItem;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.NodeList2;
import app.model.ElementAttributes;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.project.Project2;
import app.diagram.Diagram2;
import app.util.Logger;
import sheet.api.NumberStrings;
import sheet.api.SheetView;
import sheet.api.SheetWriter;
import sheet.api.Workbook;
import sheet.api.WorkbookWriter;
import app.format.ColorPalette;
import app2.cells.ModelStringCell;
import app2.cells.ModelCellStyleSpec;
import app2.cells.CellFont;

public abstract class SheetExporter extends AbstractElementHandler {

	private final String sheetName;
	private final String title;
	/**
	 * parseValue matches this exact text in column 0, so the exported label and the import check
	 * must stay identical.
	 */
	private final String editableLabel;

	/**
	 * Set from the cell to the right of the Editable label on each parse. If no label row is found
	 * it keeps its current value, and newField passes it to every field.
	 */
	private boolean editable = true;
	/**
	 * Top-level parsed rows per group ID; recreated by every parseValue call.
	 */
	private Map<String, Collection<ParsedRow>> groups;
	private SheetView sheet;

	public SheetExporter(String sheetName, String title) {
		this.sheetName = sheetName;
		this.title = title;
		this.editableLabel = "Editable (\"Yes\" or \"No\"):";
	}

	protected abstract ModelElementCollection childrenOf(ModelElement3 element);

	protected abstract boolean canExport(ExportOptions options);

	protected abstract boolean isIncluded(ModelElement3 element);

	protected abstract ElementAttributes attributesOf(ModelElement3 element);

	protected abstract RowStyle styleOf(ModelElement3 element);

	protected abstract String[] columnNames();

	protected abstract RowSpec createRow(ModelElement3 element, int index, String parentLabel,
			LabelFormatter formatter, ElementAttributes attributes, RowStyle style);

	protected abstract Node2 toItem(ParsedRow parsedRow, SheetView sheetView);

	protected abstract boolean isMapped(Node2 node);

	protected abstract Node2 createItem(ModelElement3 element, SheetView sheetView);

	@Override
	protected final boolean hasTaggedValues(ModelElement3 element) {
		// Final, so subclasses choose elements only through isIncluded.
		return isIncluded(element);
	}

	@Override
	public final void process(WorkbookWriter workbook, ExportOptions options, Diagram2[] diagrams,
			Project2 project) {

		if (!canExport(options)) {
			return;
		}

		SheetWriter sheetWriter = super.resolveElement(workbook, this.sheetName);

		// Fixed header: title at row 0, the Editable label with "No" at row 2, the red warning at
		// row 3, the instruction at row 4, and blocks starting at row 6 after a blank row.
		int row = 0;
		try {
			ModelStringCell cell = new ModelStringCell(0, row, this.title);
			CellFont font = new CellFont(CellFont.DEFAULT_FAMILY, 10, CellFont.BOLD);
			cell.setStyle(new ModelCellStyleSpec(font));
			sheetWriter.writeCell(cell);
			row++;
			row++;
			cell = new ModelStringCell(0, row, this.editableLabel);
			font = new CellFont(CellFont.DEFAULT_FAMILY, 10);
			cell.setStyle(new ModelCellStyleSpec(font));
			sheetWriter.writeCell(cell);
			cell = new ModelStringCell(1, row, "No");
			font = new CellFont(CellFont.DEFAULT_FAMILY, 10);
			cell.setStyle(new ModelCellStyleSpec(font));
			sheetWriter.writeCell(cell);
			row++;
			cell = new ModelStringCell(0, row,
					"The data in this sheet has formatting properties like "
							+ "bold, image, hyperlinks excluded. Importing the modified content "
							+ "back to the project may risk overwriting the formatted text specified in project.");

			font = new CellFont(CellFont.DEFAULT_FAMILY, 10);
			font.setColor(ColorPalette.RED);
			font.setItalic(true);
			cell.setStyle(new ModelCellStyleSpec(font));
			sheetWriter.writeCell(cell);
			row++;

			cell = new ModelStringCell(0, row,
					"If you really want to import the modified data back to your project, change Editable "
							+ "(above) from \"No\" to \"Yes\".");

			font = new CellFont(CellFont.DEFAULT_FAMILY, 10);
			font.setItalic(true);
			cell.setStyle(new ModelCellStyleSpec(font));
			sheetWriter.writeCell(cell);
			row++;
			row++;
			CellWriter cellWriter = new CellWriter();
			writeElements(this.taggedElements, sheetWriter, row, options, cellWriter);
			cellWriter.finish(sheetWriter);
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	private int writeElements(List<ElementEntry> entries, SheetWriter sheetWriter, int startRow,
			ExportOptions options, CellWriter cellWriter) {

		if (entries == null) {
			return startRow;
		}

		int row = startRow;

		for (ElementEntry elementEntry : entries) {
			ModelElement3 modelElement = elementEntry.getElement();
			ModelElementCollection children = childrenOf(modelElement);

			// Elements without children produce no block.
			if (children == null || children.isMetaModelElementEmpty()) {
				continue;
			}

			LabelFormatter formatter = new LabelFormatter(LabelStyle.DEFAULT);
			ElementAttributes attributes = attributesOf(modelElement);
			RowStyle style = styleOf(modelElement);

			String[] headers = { "ID", "Name" };
			boolean[] flags = { false, false };
			cellWriter.writeStringRow(sheetWriter, 0, row, headers, flags);
			row++;

			Object[] values = { elementEntry.getLabel(), modelElement.getNickname() };
			cellWriter.writeObjectRow(sheetWriter, 0, row, values, flags);
			row++;

			cellWriter.writeStringRow(sheetWriter, 0, row, columnNames(), null);
			row++;

			// One blank row follows each element's block.
			row = writeChildren(children, sheetWriter, 0, row, cellWriter, null, formatter, attributes, style);
			row++;
		}
		return row;
	}

	/**
	 * Writes depth first. For example, children A (with A1 and A2) and B come out as rows A, A1,
	 * A2, B, and A1 and A2 receive A's row label as parentLabel.
	 */
	private int writeChildren(ModelElementCollection children, SheetWriter sheetWriter, int column,
			int startRow, CellWriter cellWriter, String parentLabel, LabelFormatter formatter,
			ElementAttributes attributes, RowStyle style) {

		int row = startRow;
		if (children != null) {
			ModelElement3[] childElements = children.toMetaModelElementArray();

			for (int index = 0; index < childElements.length; index++) {
				row = writeRow(childElements[index], sheetWriter, column, row, cellWriter, parentLabel, index,
						formatter, attributes, style);
			}
		}
		return row;
	}

	private int writeRow(ModelElement3 element, SheetWriter sheetWriter, int column, int startRow,
			CellWriter cellWriter, String parentLabel, int index, LabelFormatter formatter,
			ElementAttributes attributes, RowStyle style) {

		int row = startRow;

		// index is the element's position among its siblings, starting at 0 for each sibling list.
		RowSpec rowSpec = createRow(element, index, parentLabel, formatter, attributes, style);
		cellWriter.writeObjectRow(sheetWriter, column, row, rowSpec.values, null);
		row++;

		return writeChildren(rowSpec.children, sheetWriter, column, row, cellWriter, rowSpec.label, formatter,
				attributes, style);
	}

	@Override
	public final IndexedItem parse(Workbook workbook, NodeList2 nodes, SystemDataSheet dataSheet,
			ModelRepository2 repository) {

		return super.resolveByName(workbook, nodes, dataSheet, repository, this.title);
	}

	@Override
	protected final String parseValue(SheetView sheetView, NodeList2 nodes, SystemDataSheet dataSheet,
			ModelRepository2 repository, IndexedItem item) {

		this.groups = new HashMap<>();
		this.sheet = sheetView;

		int column = 0;
		int rowCount = sheetView.getRowCount();
		// Row 0 is the title and is skipped. A row starting with "ID" begins a group, and the loop
		// resumes one past the row parseGroup returns.
		for (int row = 1; row < rowCount; row++) {
			String value = readValue(sheetView, column, row);

			if (this.editableLabel.equals(value)) {
				if ("Yes".equals(readValue(sheetView, column + 1, row))) {
					this.editable = true;
				} else {
					this.editable = false;
				}
			}
			if ("ID".equals(value)) {
				row = parseGroup(sheetView, column, row);
			}
		}

		return null;
	}

	/**
	 * startRow is the ID/Name header row. The next row holds the group ID, and two more increments
	 * skip the column-names row to reach the first outline row. The block ends at the first row
	 * whose column is empty.
	 */
	private int parseGroup(SheetView sheetView, int column, int startRow) {
		int row = startRow;

		row++;
		String groupId = readValue(sheetView, column, row);
		// The group ID is normalised with stripTrailingZero, and a blank ID ends the group with
		// nothing recorded.
		groupId = NumberStrings.stripTrailingZero(groupId);
		if (isBlank(groupId)) {
			return row;
		}
		row++;
		row++;

		List<ParsedRow> topLevel = new ArrayList<>();
		List<ParsedRow> openRows = new ArrayList<>();
		int rowCount = sheetView.getRowCount();
		for (; row < rowCount && !BaseImportHandler.isColumnEmpty(sheetView, row); row++) {
			String text = readValue(sheetView, column, row);
			if (isBlank(text)) {
				continue;
			}

			// Each row starts with an outline number ("1.2." etc.); its dots give the nesting level.
			String number = null;
			String name = text.trim();
			int space = name.indexOf(' ');
			if (space != -1) {
				number = name.substring(0, space).trim();
				name = name.substring(space + 1).trim();
				if (number.endsWith(".")) {
					number = number.substring(0, number.length() - 1);
				}
			}

			// Rows without a space, and so without an outline number, are skipped.
			if (number == null) {
				continue;
			}

			int level;

			ParsedRow parent = null;
			// The first row of a group is always level 0, whatever its number. Later rows take
			// their level from the dots in the number once the trailing dot is gone. For example,
			// "1.2." gives "1.2" and level 1.
			if (openRows.isEmpty()) {
				level = 0;
			} else {
				level = depthOf(number);
				if (level > 0) {
					// The parent is the nearest open row with a lower level, and open rows after
					// it are dropped. A level-0 row, or a row with no lower open row, becomes
					// top-level.
					for (int n = openRows.size() - 1; n >= 0; n--) {
						ParsedRow candidate = openRows.get(n);
						if (candidate.getLevel() < level) {
							parent = candidate;
							for (int last = openRows.size() - 1; last > n; last--) {
								openRows.remove(last);
							}
							break;
						}
					}
				}
			}

			String kind = readValue(sheetView, column + 1, row);
			String detail = readValue(sheetView, column + 2, row);
			ParsedRow parsedRow = new ParsedRow(level, name, kind, detail, row, column);
			if (parent != null) {
				parent.addChild(parsedRow);
			} else {
				topLevel.add(parsedRow);
			}

			openRows.add(parsedRow);
		}

		// A repeated group ID replaces the rows recorded earlier for it.
		this.groups.put(groupId, topLevel);
		return row;
	}

	/**
	 * Counts dots only. For example, "1.2.3" gives 2 and "7" gives 0.
	 */
	private int depthOf(String number) {
		int depth = 0;

		char[] chars = number.toCharArray();
		for (char c : chars) {
			if (c == '.') {
				depth++;
			}
		}
		return depth;
	}

	private boolean isBlank(String value) {
		return (value == null || value.trim().equals(""));
	}

	@Override
	public final void build(NodeList2 nodes, ModelRepository2 repository, SystemDataSheet dataSheet) {

		if (this.groups == null || this.groups.isEmpty()) {
			return;
		}

		SheetView sheetView = this.sheet;

		// Parents are searched in a snapshot of the node list taken before any children are added.
		NodeList2 nodeCopy = new NodeList2();
		nodeCopy.addAll(nodes);

		String[] groupIds = this.groups.keySet().toArray(new String[this.groups.keySet().size()]);
		for (String groupId : groupIds) {
			Node2 node = findChildById(groupId, nodeCopy.toArray(), dataSheet);
			if (node != null) {
				Collection<ParsedRow> rows = this.groups.get(groupId);
				Collection<Node2> items = toItems(rows, sheetView);
				node.addChildren(items);
			}
		}
	}

	/**
	 * Recurses through child rows, so each node tree mirrors the parsed outline in sheet order.
	 */
	private Collection<Node2> toItems(Collection<ParsedRow> rows, SheetView sheetView) {
		Collection<Node2> items = new ArrayList<>();
		for (ParsedRow parsedRow : rows) {
			Node2 node = toItem(parsedRow, sheetView);
			items.add(node);

			if (parsedRow.children.size() > 0) {
				Collection<Node2> childItems = toItems(parsedRow.children, sheetView);
				node.addChildren(childItems);
			}
		}

		return items;
	}

	protected final ModelTypeConfig newField(String name, String comment, String value, int column, int row) {
		// The field carries the Editable flag and the sheet from the last parseValue call.
		ModelTypeConfig field = new ModelTypeConfig(name, value, this.editable, this.sheet, column, row);
		field.setComment(comment);
		return field;
	}

	@Override
	public final void buildInContext(NodeList2 nodes, ModelRepository2 repository, SystemDataSheet dataSheet,
			MarkupConverter converter) {

		if (this.groups == null || this.groups.isEmpty()) {
			return;
		}

		SheetView sheetView = this.sheet;
		Node2[] allNodes = nodes.toArray();

		String[] groupIds = this.groups.keySet().toArray(new String[this.groups.keySet().size()]);
		for (String groupId : groupIds) {
			// Here groups are matched by name, whereas build matches them by ID.
			Node2 node = findChildByName(groupId, allNodes);
			if (node != null) {
				updateItem(node, sheetView);
			}
		}
	}

	/**
	 * Skips deleted nodes and nodes with no model element or no children. It recurses into child
	 * nodes that the subclass reports as mapped, and then appends created items for model children
	 * those nodes did not cover. For example, model children X, Y and Z with mapped nodes for X
	 * and Z gain one new node for Y.
	 */
	private void updateItem(Node2 node, SheetView sheetView) {
		if (node.getState() == 'D') {
			return;
		}
		ModelElement3 modelElement = node.getModelElement();
		if (modelElement == null) {
			return;
		}
		ModelElementCollection children = childrenOf(modelElement);
		if (children == null || children.isMetaModelElementEmpty()) {
			return;
		}
		HashSet<String> mappedIds = new HashSet<>();

		Node2[] childNodes = node.getChildren();
		if (childNodes != null) {
			for (Node2 childNode : childNodes) {
				if (!isMapped(childNode)) {
					continue;
				}
				ModelElement3 childElement = childNode.getModelElement();
				if (childElement == null) {
					continue;
				}
				mappedIds.add(childElement.getId());
				updateItem(childNode, sheetView);
			}
		}

		ModelElement3[] childElements = children.toMetaModelElementArray();
		for (ModelElement3 childElement : childElements) {
			if (mappedIds.contains(childElement.getId())) {
				continue;
			}
			Node2 childNode = createItem(childElement, sheetView);

			// An unchanged parent is promoted to 'U' once it gains a created child.
			if (node.getState() == 'N') {
				node.setState('U');
			}
			node.addChild(childNode);
		}
	}
}
