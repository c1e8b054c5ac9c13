/*
 * Builds the confirmation table: two header lines, then one row per confirmation followed by
 * numbered rows for that confirmation's reference lines. addConfirmations reads the project's
 * SlotIndex and calls addConfirmationRow for each item, then addNumberedRow for each of its lines.
 * Both row builders read rowCount to choose a stripe style, and addConfirmations advances rowCount
 * once per confirmation. A confirmation and its lines therefore share one stripe. Every row fills
 * seven columns.
 */
package app.doc.tables;

import app.welbeno.ElementText;
import app.htmlelement.Div;
import app.htmlelement.HtmlText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app.diagram.export.ExportedIcon;
import report.table.ModelTableBuilder;
import app.model.Confirmation;
import app.refmodel.ReferenceSlot;
import app.refmodel.SlotIndex;
import app.model.ModelRepository2;

class ConfirmationTable extends ModelTableBuilder {

	private int rowCount = 0;
	
	public ConfirmationTable(final Confirmation[] list, ModelRepository2 rep, ReportContext context) {
		TableRow row;

		// initialize table object
		row = new TableRow();
		// Both header lines are built with the value 7, which matches the seven cells of every
		// body row.
		row.addCell(new TableCell("TableHeaderLine", 7));
		addRow(row);
		row = new TableRow();
		row.addCell(new TableCell("TableHeaderLine1", 7));
		addRow(row);
		addConfirmations(list, rep, context);
	}
	
	@Override
	protected TableCell createCell(String c) {
		final TableCell cell = super.createCell(c);
		cell.setStyle("vertical-align: top");
		return cell;
	}

	private void addConfirmations(final Confirmation[] items, ModelRepository2 rep, ReportContext context) {
		String text;
		ReferenceSlot[] lines;
		SlotIndex cmap;
		int index;
		
		// All confirmations share one SlotIndex, and their reference lines are looked up in it by
		// confirmation id.
		cmap = rep.getProject().getUxProject().getConfirmationLines();
		for(Confirmation item : items) {
			text = item.getText();
			addConfirmationRow(item.isChecked(), ElementText.escapeHtml(text), context);
			// A null result means the confirmation gets no numbered rows.
			lines = cmap.getLines(item.getId());
			if (lines != null) {
				// The index starts at -1 and is incremented before use, so the first line gets 0.
				// addNumberedRow shows number+1, so that line is labelled "1.".
				index = -1;
				for(ReferenceSlot line : lines) {
					index++;
					addNumberedRow(index, ElementText.escapeHtml(line.getTitle()), ElementText.escapeHtml(line.getDescription()), context);
				}
			}
			// Incremented only after the confirmation's own row and its numbered rows are done.
			// Confirmation 0 and its lines use TableRow1, and confirmation 1 and its lines use
			// TableRow2.
			rowCount++;
		}
	}

	private void addConfirmationRow(boolean bFlag, String text, ReportContext context) {
		// first column: flags
		String path, prefix = "";
		TableRow row;
		TableCell cell;

		// Even rowCount gives TableRow1 and odd gives TableRow2, so consecutive confirmations
		// alternate.
		if ((rowCount % 2) == 0) {
			path = "TableRow1";
		} else {
			path = "TableRow2";
		}
		row = new TableRow(path);
		addRow(row);

		//Left holder
		cell = new TableCell("TableCellSpaceHolder10Px");
		row.addCell(cell);
				
		cell = new TableCell();
		cell.withWidth("18px");
		cell.setStyle("border-right: solid 1px #808080;");
		// An unchecked confirmation gets a non-breaking space, which keeps its 18px flag column
		// the same as in checked rows.
		if (bFlag == false) {
			cell.addFlag("&nbsp;");
		} else {
			// The tick icon is exported through the context's exporter, and its width, height and
			// url size the div that shows it as a background image.
			ExportedIcon ic = context.getExporter().export("icons/toolbar/TickGreen.png",context);
			Div div = new Div();
			div.setStyle(
				"width: " + ic.width + "px !important;" +
				"height: " +  ic.height + "px !important;" +
				"background-image:url(" + ic.url + ") !important; " +
				"background-image:url(''); " +
				"filter:progid:DXImageTransform.Microsoft.AlphaImageLoader(" +
				"src='" + ic.url + "');"
			);
			div.addChild(new HtmlText("&nbsp;"));
			cell.addChild(div);
		}
		row.addCell(cell);

		cell = new TableCell("TableCellSpaceHolder10Px");
		row.addCell(cell);
		
		// Three single cells plus this cell built with 4 make up the table's seven columns.
		cell = new TableCell(null, 4);
		cell.addAttribute(text, "TableContent");
		row.addCell(cell);
	}
	
	private void addNumberedRow(int number, String title, String item, ReportContext context) {
		// first column: flags
		String path, prefix = "", index;
		TableCell cell;

		if ((rowCount % 2) == 0) {
			path = "TableRow1";
		} else {
			path = "TableRow2";
		}
		TableRow row = new TableRow(path);
		addRow(row);

		//Left holder
		cell = new TableCell("TableCellSpaceHolder10Px");
		row.addCell(cell);
				
		cell = new TableCell();
		cell.withWidth("18px");
		cell.setStyle("border-right: solid 1px #808080;");
		cell.addFlag("&nbsp;");
		row.addCell(cell);
		
		cell = new TableCell("TableCellSpaceHolder10Px");
		row.addCell(cell);
		
		//index
		index = "<span class=\"UseCaseNoteIndex\">" + (number+1) + ".&nbsp;" + "</span> ";
		cell = new TableCell();
		cell.setStyle("text-align: right;");
		cell.withWidth("45px");
		cell.addAttribute(index, "TableContent");
		row.addCell(cell);

		cell = new TableCell("TableCellSpaceHolder40Percent");
		cell.addAttribute(title, "TableContent");
		row.addCell(cell);

		cell = new TableCell();
		cell.withWidth("45px");
		row.addCell(cell);
		
		cell = new TableCell("TableCellSpaceHolder40Percent");
		cell.addAttribute(item, "TableContent");
		row.addCell(cell);
	}
}
