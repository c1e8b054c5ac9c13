package app.treeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.converter.ExcelReadComparer;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.dialog.Gui;
import app.excelimport.ImportOptions;
import app.input.PathTextField;
import app.message.MessageLog;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.tree6.ModelViewTree;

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
		String text = cells(file);
		assertTrue(text, text.indexOf("Order|") >= 0);
	}

	/**
	 * A rule family chosen on the Model Elements tab, with Rule Family Tables on, goes to the
	 * RuleFamilyTables sheet as its decision table: the condition's column, then each rule's row.
	 */
	@Test
	public void exportsARuleFamilysRulesToItsTable() throws Exception {
		ModelRegistry.getInstance().initialize();
		final Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("DecisionModelDiagram");
		final ModelElement3 family = project.getRepository().createElement("DMRuleFamily", "Discount");
		diagram.createShape("DMRuleFamily").setModelElement(family);
		ModelElement3 member = family.createChild("DMCondition", "Member");
		ModelElement3 rule = family.createChild("DMConclusionValue", "R1");
		rule.setModelPropertyAsString("conclusion", "10%");
		ModelElement3 cell = rule.createChild("DMConditionCell");
		cell.setModelPropertyAsString("condition", member.getId());
		cell.setModelPropertyAsString("value", "yes");
		final File file = new File(folder.getRoot(), "rules.xlsx");
		SwingUtilities.invokeAndWait(() -> {
			ExportExcelDialog dialog = new ExportExcelDialog(project, null);
			Gui.find(dialog, JTabbedPane.class).setSelectedIndex(1);
			Gui.find(dialog, ModelViewTree.class).setSelectedObjects(new Object[] { family });
			Gui.find(dialog, PathTextField.class).setText(file.getAbsolutePath());
			for (JCheckBox box : Gui.findAll(dialog, JCheckBox.class)) {
				box.setSelected("Rule Family Tables".equals(box.getText()) || (box.isSelected() && !"Launch Editor".equals(box.getText())
						&& !"Preview".equals(box.getText())));
			}
			dialog.okPressed();
		});
		String text = cells(file);
		assertTrue(text, text.indexOf("Rule Pattern|Member|Discount|R1|yes|10%|") >= 0);
	}

	/**
	 * A class renamed in the exported .xls or .xlsx is found as a change when the workbook is read
	 * back, and importing it renames the class.
	 */
	@Test
	public void aClassRenamedInTheExportedWorkbookIsFoundAsAChange() throws Exception {
		for (String extension : new String[] { "xls", "xlsx" }) {
			renameInExportedWorkbook(extension);
		}
	}

	private void renameInExportedWorkbook(String extension) throws Exception {
		ModelRegistry.getInstance().initialize();
		final Project2 project = new Project2();
		final Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		diagram.setName("Sales");
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		diagram.createShape("Class").setModelElement(order);
		final File file = new File(folder.getRoot(), "sales." + extension);
		SwingUtilities.invokeAndWait(() -> {
			ExportExcelDialog dialog = new ExportExcelDialog(project, new Diagram2[] { diagram });
			Gui.find(dialog, PathTextField.class).setText(file.getAbsolutePath());
			for (JCheckBox box : Gui.findAll(dialog, JCheckBox.class)) {
				if ("Launch Editor".equals(box.getText())) {
					box.setSelected(false);
				}
			}
			dialog.okPressed();
		});
		Workbook book = WorkbookFactory.create(new FileInputStream(file));
		for (Row row : book.getSheetAt(0)) {
			for (Cell cell : row) {
				if ("Order".equals(cell.toString())) {
					cell.setCellValue("Purchase");
				}
			}
		}
		File edited = new File(folder.getRoot(), "edited." + extension);
		FileOutputStream out = new FileOutputStream(edited);
		book.write(out);
		out.close();
		ExcelReadComparer compare = new ExcelReadComparer();
		compare.setFilter(new ImportOptions());
		assertTrue(extension, compare.read(edited, project.getRepository(), null, ExcelReadComparer.MODE_PROMPT).isPrompt());
		compare.importData(null, new MessageLog());
		assertEquals("Purchase", order.getName());
	}

	/** The text of every cell of the workbook, each followed by '|'. */
	private static String cells(File file) throws Exception {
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
			return text.toString();
		} finally {
			book.close();
		}
	}
}
