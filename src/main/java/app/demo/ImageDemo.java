/*
 * Builds a report holding a one-column table whose single borderless cell mixes text and an image,
 * followed by a horizontal rule, and hands it to a PDF exporter; main only calls the constructor.
 */
package app.demo;

import java.awt.Color;
import java.util.Vector;

import app.html.table.HorizontalRule;
import app.html.table.HtmlTable;
import app.html.table.ImageElement;
import app.html.table.PdfExporter;
import app.html.table.Report;
import app.html.table.TableCell;
import app.html.table.TextBlock2;
import app.html.table.TextElement;
import app.html.table.TextNode;
import app.util.Logger;

public class ImageDemo {

	public ImageDemo() {
		try {
			Report report = new Report();
			PdfExporter exporter = new PdfExporter("Z:/output/test/t.pdf");
			TextBlock2 b = new TextBlock2("hello hello");
			ImageElement i = new ImageElement("../lib/icons/icon_class.gif");
			// addItem takes a TextNode; the cast throws ClassCastException if the element is not
			// one, and the catch below logs it.
			b.addItem((TextNode) new TextElement(i, 0f, 0f));
			
			HtmlTable table = new HtmlTable(1);
			TableCell cell = new TableCell(b);
			cell.setBorder(0);  
			Vector cells = new Vector();
			cells.add(cell);  
			table.addRow(cells);   
			report.addChild(table);  
			
			report.addChild(new HorizontalRule(1f, 100f, Color.orange)); 
			
			exporter.generateToFile(report);
		} catch (Exception ex) {
			Logger.error(ex);
		} 
	}
	
	
	public static void main(String[] args) {
		new ImageDemo();
	}

}
