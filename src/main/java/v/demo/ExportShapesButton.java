/*
 * A button labelled TestImportShapes whose exportShapes method creates a StencilImporter for a
 * diagram context and a fixed directory.
 */
package v.demo;

import java.io.File;

import javax.swing.JButton;

import app.category.StencilImporter;
import app.connector.DiagramContext;

public class ExportShapesButton extends JButton {
	public ExportShapesButton() {
		super("TestImportShapes");
	}
	
	public void exportShapes(DiagramContext dc) {
		StencilImporter seo = new StencilImporter(dc,new File("C:\\exportDir"));
	}
}
