/*
 * Builds a stereotype table with four header rows and one striped data row per stereotype value.
 * The constructor writes the two top rule rows, the header row with name, type and value headings,
 * and the bottom rule row. After that, each addRow call takes a lifeline and a stereotype value
 * and appends one six-cell row. The buildRow helper and the rowIndex counter together alternate
 * the row style classes.
 */
package app.report.elements;

import app.report.export.ReportContext;
import app.welbeno.ElementText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.model.Lifeline;
import app.model.StereotypeValue;
import report.table.ModelTableBuilder;

public class StereotypeTable extends ModelTableBuilder {

	/**
	 * Only data rows advance this counter; the header rows built in the constructor leave it at 0.
	 */
	private int rowIndex = 0;
	/**
	 * The owning section is stored; nothing in this class reads it.
	 */
	final StereotypeRows owner;

	public StereotypeTable(StereotypeRows owner, ReportContext params) {
		this.owner = owner;

		// The two rule rows above the headings span 6 columns each.
		TableRow headerRow1 = new TableRow();
		headerRow1.addCell(new TableCell("TableHeaderLine", 6));
		addTableRow(headerRow1);

		TableRow headerRow3 = new TableRow();
		headerRow3.addCell(new TableCell("TableHeaderLine1", 6));
		addTableRow(headerRow3);

		// The heading row has six cells: a 10px spacer, the name heading, a 20px spacer, the type
		// heading, another 20px spacer and the value heading.
		TableRow headerRow = new TableRow("TableHeader");
		headerRow.addCell(new TableCell("TableCellSpaceHolder10Px"));
		TableCell classNameCell = new TableCell();
		classNameCell.addAttribute(params.labels.headerName, "TableHeaderText");
		headerRow.addCell(classNameCell);
		headerRow.addCell(new TableCell("TableCellSpaceHolder20Px"));
		TableCell headerTypeCell = new TableCell();
		headerTypeCell.addAttribute(params.labels.headerType, "TableHeaderText");
		headerRow.addCell(headerTypeCell);
		headerRow.addCell(new TableCell("TableCellSpaceHolder20Px"));
		TableCell headerValueCell = new TableCell();
		headerValueCell.addAttribute(params.labels.headerValue, "TableHeaderText");
		headerRow.addCell(headerValueCell);
		addTableRow(headerRow);

		TableRow headerRow2 = new TableRow();
		// This closing rule row is given a span of 8 columns.
		headerRow2.addCell(new TableCell("TableHeaderLine2", 8));
		addTableRow(headerRow2);
	}

	/**
	 * A row's six cells are an empty cell, the lifeline owner's name, an empty cell, the
	 * stereotype's element, an empty cell and the stereotype text. In that layout the stereotype's
	 * element sits under the type heading and its text under the value heading.
	 */
	public void addRow(StereotypeValue stereotypeValue, Lifeline lifeline, ReportContext params) {
		TableCell ownerName = renderElement(lifeline.getOwner(), params);
		TableRow ownerRow = buildRow(ownerName);
		TableCell name = renderElement(stereotypeValue.getModelElement(), params);
		ownerRow.addCell(name);
		TableCell type = new TableCell();
		ownerRow.addCell(type);
		// The stereotype text is HTML-escaped before it goes into a cell.
		TableCell cr = textRow(ElementText.escapeHtml(stereotypeValue.getText()));
		ownerRow.addCell(cr);
		addTableRow(ownerRow);
	}

	/**
	 * Even counts get TableRow1 and odd counts get TableRow2. The first data row is TableRow1, the
	 * second TableRow2 and the third TableRow1 again.
	 */
	private TableRow buildRow(TableCell firstCell) {
		String styleClass = "";
		if (rowIndex % 2 == 0) {
			styleClass = "TableRow1";
		} else {
			styleClass = "TableRow2";
		}
		TableRow row = new TableRow(styleClass);
		row.addCell(new TableCell());
		row.addCell(firstCell);
		row.addCell(new TableCell());
		rowIndex++;
		return row;
	}
}
