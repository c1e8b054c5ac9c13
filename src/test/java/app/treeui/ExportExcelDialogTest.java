package app.treeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.dialog.Gui;
import app.input.PathTextField;
import app.model.ModelRegistry;
import app.project.Project2;

public class ExportExcelDialogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The diagram handed to the dialog is checked in its diagram tree and exported with its classes. */
	@Test
	public void exportsTheChosenDiagramToTheOutputPath() throws Exception {
		ModelRegistry.getInstance().initialize();
		final Project2 project = new Project2();
		final Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		diagram.setName("Sales");
		DiagramElement shape = diagram.createShape("Class");
		shape.setModelElement(project.getRepository().createElement("Class", "Order"));
		final File file = new File(folder.getRoot(), "sales.xlsx");
		final int[] result = new int[1];
		SwingUtilities.invokeAndWait(() -> {
			ExportExcelDialog dialog = new ExportExcelDialog(project, new Diagram2[] { diagram });
			Gui.find(dialog, PathTextField.class).setText(file.getAbsolutePath());
			for (JCheckBox box : Gui.findAll(dialog, JCheckBox.class)) {
				if ("Launch Editor".equals(box.getText())) {
					box.setSelected(false);
				}
			}
			dialog.okPressed();
			result[0] = dialog.getDialogResult();
		});
		assertEquals(0, result[0]);
		XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(file));
		try {
			StringBuilder text = new StringBuilder();
			for (Sheet sheet : book) {
				for (Row row : sheet) {
					for (Cell cell : row) {
						text.append(cell.toString()).append('|');
					}
				}
			}
			assertTrue(text.toString(), text.indexOf("Order|") >= 0);
		} finally {
			book.close();
		}
	}
}
