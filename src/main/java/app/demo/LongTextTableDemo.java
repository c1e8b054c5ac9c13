/*
 * Puts one long text block of repeated words into the single cell of a one-column table, adds the
 * table to a report and exports the report as PDF, logging any exception instead of rethrowing it.
 */
package app.demo;

import java.util.Vector;

import app.html.table.HtmlTable;
import app.html.table.PdfExporter;
import app.html.table.Report;
import app.html.table.TableCell;
import app.html.table.TextBlock2;
import app.util.Logger;

public class LongTextTableDemo {

	public LongTextTableDemo() {
		try {
			Report report = new Report();
			PdfExporter exporter = new PdfExporter("Z:/output/table.pdf");
			 
			HtmlTable table = new HtmlTable(1);
			TextBlock2 block = new TextBlock2("data data data data data data data data data data data data data data data data data data data data data data data data ");
			TableCell cell = new TableCell(block);
			Vector cells  = new Vector();
			cells.add(cell);
			table.addRow(cells);
		
			// The table becomes part of the output only because it is added to the report before
			// generateToFile is called.
			report.addChild(table); 
			exporter.generateToFile(report);
		} catch (Exception ex) {
			Logger.error(ex);
		} 
	}
	
	public static void main(String[] args) {
		new LongTextTableDemo();
	}
}
