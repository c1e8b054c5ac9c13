/*
 * Builds a report with one text block that holds an image element followed by plain text, and
 * exports it to PDF, logging any exception.
 */
package app.demo;

import app.html.table.Fragment;
import app.html.table.ImageElement;
import app.html.table.PdfExporter;
import app.html.table.Report;
import app.html.table.TextBlock;
import app.html.table.TextElement;
import app.util.Logger;

public class SectionDemo {

	public SectionDemo() {
		try {
			Report report = new Report();
			PdfExporter exporter = new PdfExporter("Z:/output/i.pdf");
			
			ImageElement imgNode = new ImageElement("../lib/icons/icon_class.gif");
			TextElement t = new TextElement(imgNode, 0f, 0f);
			
			TextElement t2 = new TextElement("some text");
			TextBlock b = new TextBlock();
			// Both casts are checked at run time; a ClassCastException here is caught and logged
			// below.
			b.addChild((Fragment) t);
			b.addChild((Fragment) t2);
		
			report.addChild(b); 
			exporter.generateToFile(report);
		} catch (Exception ex) {
			Logger.error(ex);
		} 
	}
	
	public static void main(String[] args) {
		new SectionDemo();
	}
}
