/*
 * Exports a sample report that uses several element kinds in turn: an image drawn in memory, a
 * plain text block, a text block with an explicit font, a block holding two nested text blocks,
 * and a three-column table with a header row and a column span. Each piece is added to the report
 * in the order it should appear. The whole report then goes to the exporter's stream output, and
 * any exception is logged.
 */
package app.demo;

import java.awt.image.BufferedImage;
import java.util.Vector;

import app.html.table.Fragment;
import app.html.table.HtmlTable;
import app.html.table.ImageElement;
import app.html.table.PdfExporter;
import app.html.table.Report;
import app.html.table.TableCell;
import app.html.table.TextBlock;
import app.html.table.TextBlock2;
import app.html.table.TextElement;
import app.html.table.TextFont;
import app.util.Logger;

public class VisualDemo {

	public VisualDemo() {
		try {
			Report report = new Report();
			PdfExporter exporter = new PdfExporter("Z:/output/test/a.pdf");
			
			// The 1024 by 768 picture is drawn in code rather than loaded: a gray background with
			// a 50-pixel square in each corner, inset by 10 pixels.
			BufferedImage image = new BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics2D g = image.createGraphics();
			g.setColor(java.awt.Color.gray);
			g.fillRect(0, 0, 1024, 768);
			g.setColor(java.awt.Color.yellow);
			g.fillRect(10, 10, 50, 50);
			g.setColor(java.awt.Color.BLUE);
			// 1024 - 60 = 964 places the right-hand squares 10 pixels from the right edge; 768 -
			// 60 = 708 does the same for the bottom row.
			g.fillRect(1024 - 60, 10, 50, 50);
			g.setColor(java.awt.Color.red);
			g.fillRect(10, 768 - 60, 50, 50);
			g.setColor(java.awt.Color.CYAN);
			g.fillRect(1024 - 60, 768 - 60, 50, 50);
			g.setColor(java.awt.Color.black);
			// Each label starts at its square's left edge, with its baseline 25 pixels into the
			// square: y 35 for the top row and 733 for the bottom row.
			g.drawString("yellow", 10, 35);
			g.drawString("blue", 1024 - 60, 35);
			g.drawString("red", 10, 768 - 35);
			g.drawString("cyan", 1024 - 60, 768 - 35);
			
			ImageElement imgNode = new ImageElement(image);
			imgNode.setMode(1);
			imgNode.setScalePercent(10f);
			report.addChild(imgNode);

			report.addChild(new TextBlock("Brightline Tools is a UML CASE " +
				"suite with teamwork capability. The tools is designed for a " +
				"wide range of users, including Software Engineers, System " +
				"Analysts, Business Analysts, System Architects alike, "));
			
			
			TextFont courier10 = new TextFont("Courier", 12, 1);
	
			TextBlock caption1 = new TextBlock();
			TextElement text1 = new TextElement(
					"Brightline Tools IDE (hereafter referred to as BTIDE) is an " +
					"integrated development environment for Java program developers " + 
					"to write, compile, and run Java applications and applets. The " + 
					"environment also provides supporting features, which include " + 
					"project management, class and method navigation, syntax " + 
					"highlight, code completion");
			text1.setFont(courier10);
			caption1.addChild((Fragment) text1);
			report.addChild(caption1);
		
			TextBlock announcementBlock1 = new TextBlock();
			TextBlock2 announcement1 = new TextBlock2(
					"Brightline Tools Announces the IDE for Java Standard Edition " +
					"will be release soon. A Java obfuscation utility is bundled " +
					"within the installer for IDE Standard Edition to protect your Java code.");
			TextBlock2 announcement2 = new TextBlock2(
				"Debugging often a tedious task, Brightline Tools announces the new " +
					"graphical debugger will soon be released for both its Community " +
					"Edition and Standard Editon.");
			// Two separate TextBlock2 instances are added, in order, as fragments of one
			// TextBlock.
			announcementBlock1.addChild((Fragment) announcement1);
			announcementBlock1.addChild((Fragment) announcement2);  
			report.addChild(announcementBlock1); 
			
			Vector headerRow = new Vector();
			TableCell cell1 = new TableCell(new TextBlock2("col 1"));
			
			TableCell cell2 = new TableCell(new TextBlock2("col 2"));
			TableCell cell3 = new TableCell(new TextBlock2("col 3"));
			cell1.setBorder(0);  
			cell3.setBorder(0);   
			headerRow.add(cell1);
			headerRow.add(cell2);
			headerRow.add(cell3);
			Vector rows = new Vector();
			Vector bodyRow1 = new Vector();
			Vector bodyRow2 = new Vector();
			 
			TableCell cell1_1 = new TableCell(new TextBlock2("1-1"));
			TableCell cell1_2 = new TableCell(new TextBlock2("1-2"));
			TableCell cell1_3 = new TableCell(new TextBlock2("1-3"));
			TableCell cell2_1 = new TableCell(new TextBlock2("2-1"));
			TableCell cell2_2 = new TableCell(new TextBlock2("2-2"));
			TableCell cell2_3 = new TableCell(new TextBlock2("2-3"));
			 
			bodyRow1.add(cell1_1);
			bodyRow1.add(cell1_2);  
			bodyRow1.add(cell1_3);   
			// cell2_1 spans two columns, so row two needs only two cells (2-1 and 2-3) to fill the
			// table's three columns.
			cell2_1.setColspan(2);  
			bodyRow2.add(cell2_1);   
			bodyRow2.add(cell2_3);
			rows.add(bodyRow1);  
			rows.add(bodyRow2);
			HtmlTable table = new HtmlTable(3);
			// setData takes the body rows and the header row separately; each row is a Vector of
			// TableCell.
			table.setData(rows, headerRow);
			report.addChild(table);
			 
			
			exporter.generateToStream(report);
		} catch (Exception ex) {
			Logger.error(ex);
		} 
	}
	
	public static void main(String[] args) {
		new VisualDemo();
	}

}
