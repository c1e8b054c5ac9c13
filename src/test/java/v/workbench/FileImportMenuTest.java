package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;
import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * File, Export, Project ("b11") writes a copy of the saved project, which File, Import, Project
 * ("b8") takes into the project; Import, Bizagi ("b42") reads the processes of a Bizagi model as
 * business process diagrams, and Import, Rational Model ("b30") the classes of the model file chosen; Import,
 * XML ("b21") reads what Export, XML ("b22") wrote, and Import, Default Diagram Element Format
 * ("b43") what its export ("b44") wrote.
 */
public class FileImportMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test
	public void exportedProjectImportsItsElements() throws Exception {
		WorkbenchActions actions = start();
		Gui.edt(() -> {
			actions.getItem("a3").activate();
			actions.getItem(WorkbenchActions.CLASS).activate();
		});
		File saved = new File(home.getRoot(), "Orders.vpp");
		IdeMenuCommandsTest.choose(saved, () -> actions.getItem("b3").activate());
		IdeMenuCommandsTest.choose(new File(home.getRoot(), "Copy"), () -> actions.getItem("b11").activate());
		File copy = new File(home.getRoot(), "Copy.vpp");
		assertTrue(copy.isFile());

		int before = roots(actions.getProject());
		IdeMenuCommandsTest.choose(copy, () -> actions.getItem("b8").activate());
		assertEquals(before + 1, roots(actions.getProject()));
	}

	/**
	 * Export, XML writes two classes, the generalization between them and their class diagram;
	 * Import, XML of that folder into a new project gives the classes with their names, the
	 * generalization between their copies, and a diagram of their shapes at the same places,
	 * joined by the generalization's connector.
	 */
	@Test
	public void exportedXmlImportsItsModelsAndDiagram() throws Exception {
		WorkbenchActions actions = start();
		Gui.edt(() -> {
			actions.getItem("a3").activate();
			actions.getItem(WorkbenchActions.CLASS).activate();
			actions.getItem(WorkbenchActions.CLASS).activate();
			Diagram2 diagram = actions.getActiveView().getDiagram();
			diagram.getSelectionModel().setSelected(diagram.getShapes());
			actions.addConnector(actions.getActiveView(), WorkbenchActions.GENERALIZATION);
		});
		app.diagram.DiagramElement[] exported = actions.getActiveView().getDiagram().getShapes();
		File folder = home.newFolder("xml");
		IdeMenuCommandsTest.choose(folder, () -> actions.getItem("b22").activate());
		Gui.edt(() -> actions.getItem("a1").activate());
		IdeMenuCommandsTest.choose(folder, () -> actions.getItem("b21").activate());

		Project2 project = actions.getProject();
		Diagram2[] diagrams = project.getDiagramModel().getDiagramList();
		assertEquals(1, diagrams.length);
		app.diagram.DiagramElement[] shapes = diagrams[0].getShapes();
		assertEquals(2, shapes.length);
		for (int i = 0; i < 2; i++) {
			assertEquals(exported[i].getModelElement().getName(), shapes[i].getModelElement().getName());
			assertEquals(exported[i].getX(), shapes[i].getX());
			assertTrue(shapes[i].getModelElement().getModelRepository() == project.getRepository());
		}
		app.diagram.Connector generalization = diagrams[0].getConnectors()[0];
		assertTrue(generalization.getFrom() == shapes[0] && generalization.getTo() == shapes[1]);
		assertTrue(((app.model.Relationship2) generalization.getModelElement()).getFromModelElement() == shapes[0].getModelElement());
	}

	/**
	 * Export, Default Diagram Element Format writes the default formats of the application options;
	 * after the global default's fill and border change, Import of that file gives it back its
	 * own, and the file is among the recent imports.
	 */
	@Test
	public void importedDefaultFormatsApplyTheExportedOnes() throws Exception {
		WorkbenchActions actions = start();
		app.preferences.UserPreferences prefs = app.settings2.OptionsRegistry.getInstance().getApplicationPersist();
		app.diagram7.Style3 table = prefs.getGlobalFillStyle();
		java.awt.Color fill = table.getFillColor();
		int border = table.getBorderWidth();
		File formats = new File(home.getRoot(), "formats.xml");
		IdeMenuCommandsTest.choose(formats, () -> actions.getItem("b44").activate());
		table.setFillColor(java.awt.Color.MAGENTA);
		table.setBorderWidth(border + 3);
		IdeMenuCommandsTest.choose(formats, () -> actions.getItem("b43").activate());

		assertSame(table, prefs.getGlobalFillStyle());
		assertEquals(fill, table.getFillColor());
		assertEquals(border, table.getBorderWidth());
		assertTrue(app.settings2.OptionsRegistry.getInstance().getRecentImportDefaultDiagramElementFormats().contains(formats.getPath()));
	}

	/**
	 * Export, AlvoTor Model ("b60") of an AlvoTor diagram's two elements, one with a tagged value,
	 * and the assignment between them, in version 2.1 and in 3.0; Import, AlvoTor Model ("b59") of
	 * each file into a new project gives back the elements, the tagged value (a property that
	 * refers to its definition), the assignment between them and the view of all three.
	 */
	@Test
	public void exportedAlvoTorModelImportsItsElementsAndView() throws Exception {
		WorkbenchActions actions = start();
		Gui.edt(() -> {
			actions.getItem("a35").activate();
			ModelElement3 customer = actions.addShape(actions.getActiveView(), "AlvoTorBusinessActor", "Customer");
			ModelElement3 tags = customer.getModelRepository().createModelElement("TaggedValueContainer");
			customer.setModelPropertyAsCompositeMetaModelElement("taggedValues", tags);
			((app.model.TaggedValue) tags.createChild("TaggedValue", "Owner")).setValue("Sales");
			actions.addShape(actions.getActiveView(), "AlvoTorBusinessRole", "Buyer");
			Diagram2 diagram = actions.getActiveView().getDiagram();
			diagram.getSelectionModel().setSelected(diagram.getShapes());
			actions.addConnector(actions.getActiveView(), "AlvoTorAssignment");
		});
		for (String version : new String[] { "2.1", "3.0" }) {
			File file = new File(home.getRoot(), "shop" + version + ".xml");
			SwingUtilities.invokeLater(() -> actions.getItem("b60").activate());
			JDialog export = dialog("Export AlvoTor Model");
			Gui.edt(() -> ((JTextField) Gui.find(export, JComboBox.class).getEditor().getEditorComponent()).setText(file.getPath()));
			Gui.press(export, version);
			Gui.press(export, "Export");
			close("AlvoTor Model Exchange File Format Exporter");
		}
		for (String version : new String[] { "2.1", "3.0" }) {
			Gui.edt(() -> actions.getItem("a1").activate());
			SwingUtilities.invokeLater(() -> actions.getItem("b59").activate());
			JDialog dialog = dialog("Import AlvoTor Model");
			Gui.edt(() -> ((JTextField) Gui.find(dialog, JComboBox.class).getEditor().getEditorComponent()).setText(new File(home.getRoot(), "shop" + version + ".xml").getPath()));
			Gui.press(dialog, "Import");
			close("AlvoTor Model Exchange File Format Importer");
			app.model.ModelRepository2 repository = actions.getProject().getRepository();
			ModelElement3 customer = repository.findElement("AlvoTorBusinessActor", "Customer1");
			app.model.Relationship2 assignment = (app.model.Relationship2) repository.findElementsOfType("AlvoTorAssignment")[0];
			assertSame(customer, assignment.getFromModelElement());
			assertSame(repository.findElement("AlvoTorBusinessRole", "Buyer1"), assignment.getToModelElement());
			ModelElement3 owner = customer.getModelPropertyAsCompositeMetaModelElement("taggedValues").getChildByName("TaggedValue", "Owner");
			assertEquals(version, "Sales", ((app.model.TaggedValue) owner).getValue());
			assertEquals(3, actions.getProject().getDiagramModel().getDiagramList()[0].getDiagramElements().length);
		}
		// a second import of the file into the same project replaces the diagram's view, the shape added since with it
		Gui.edt(() -> {
			actions.openDiagram(actions.getProject().getDiagramModel().getDiagramList()[0]);
			actions.addShape(actions.getActiveView(), "AlvoTorBusinessActor", "Supplier");
		});
		SwingUtilities.invokeLater(() -> actions.getItem("b59").activate());
		JDialog again = dialog("Import AlvoTor Model");
		Gui.edt(() -> ((JTextField) Gui.find(again, JComboBox.class).getEditor().getEditorComponent()).setText(new File(home.getRoot(), "shop3.0.xml").getPath()));
		Gui.press(again, "Import");
		close("AlvoTor Model Exchange File Format Importer");
		assertEquals(1, actions.getProject().getDiagramModel().getDiagramList().length);
		assertEquals(3, actions.getProject().getDiagramModel().getDiagramList()[0].getDiagramElements().length);
	}

	/**
	 * File, Export, Active Diagram to Excel ("b33") of a class diagram writes the classes and the
	 * association drawn between them; Import, Excel ("b32") of that workbook into a new project
	 * gives the classes and the association between them back.
	 */
	@Test
	public void exportedExcelImportsItsAssociation() throws Exception {
		WorkbenchActions actions = start();
		Gui.edt(() -> {
			actions.getItem("a3").activate();
			actions.addShape(actions.getActiveView(), WorkbenchActions.CLASS, "Customer");
			actions.addShape(actions.getActiveView(), WorkbenchActions.CLASS, "OrderItem");
			Diagram2 diagram = actions.getActiveView().getDiagram();
			diagram.getSelectionModel().setSelected(diagram.getShapes());
			actions.addConnector(actions.getActiveView(), WorkbenchActions.ASSOCIATION);
		});
		File book = new File(home.getRoot(), "classes.xlsx");
		SwingUtilities.invokeLater(() -> actions.getItem("b33").activate());
		JDialog export = dialog("Export to Excel");
		Gui.edt(() -> {
			Gui.find(export, app.input.PathTextField.class).setText(book.getPath());
			for (javax.swing.JCheckBox box : Gui.findAll(export, javax.swing.JCheckBox.class)) {
				box.setSelected(box.isSelected() && !"Launch Editor".equals(box.getText()));
			}
		});
		Gui.press(export, "Export");
		assertTrue(book.isFile());

		Gui.edt(() -> actions.getItem("a1").activate());
		SwingUtilities.invokeLater(() -> actions.getItem("b32").activate());
		JDialog dialog = dialog("Import Excel");
		Gui.edt(() -> Gui.find(dialog, JComboBox.class).setSelectedItem(book.getPath()));
		Gui.press(dialog, "Import");
		Gui.press(dialog("Import"), "OK");
		app.model.ModelRepository2 repository = actions.getProject().getRepository();
		app.model.Relationship2 association = (app.model.Relationship2) repository.findElementsOfType("Association")[0];
		assertEquals("Customer1", association.getFromModelElement().getName());
		assertEquals("OrderItem1", association.getToModelElement().getName());
		assertSame(repository.findElement("Class", "Customer1"), association.getFromModelElement());
	}

	/**
	 * Import, Excel ("b32") of a workbook whose diagram holds classes the diagram lost since lays
	 * the shapes it adds out on the diagram, not one upon another; into a new project, it lays out
	 * the whole diagram it makes.
	 */
	@Test
	public void excelImportLaysOutTheShapesItAdds() throws Exception {
		WorkbenchActions actions = start();
		Gui.edt(() -> {
			actions.getItem("a3").activate();
			for (String name : new String[] { "Customer", "OrderItem", "Invoice" }) {
				actions.addShape(actions.getActiveView(), WorkbenchActions.CLASS, name);
			}
		});
		File book = new File(home.getRoot(), "three.xlsx");
		SwingUtilities.invokeLater(() -> actions.getItem("b33").activate());
		JDialog export = dialog("Export to Excel");
		Gui.edt(() -> {
			Gui.find(export, app.input.PathTextField.class).setText(book.getPath());
			for (javax.swing.JCheckBox box : Gui.findAll(export, javax.swing.JCheckBox.class)) {
				box.setSelected(box.isSelected() && !"Launch Editor".equals(box.getText()));
			}
		});
		Gui.press(export, "Export");
		Diagram2 diagram = actions.getProject().getDiagramModel().getDiagramList()[0];
		Gui.edt(() -> {
			diagram.removeNode((app.view.DiagramNode) diagram.getShapes()[1]);
			diagram.removeNode((app.view.DiagramNode) diagram.getShapes()[1]);
		});
		importLaysOut(actions, book, diagram);
		Gui.edt(() -> actions.getItem("a1").activate());
		importLaysOut(actions, book, null);
	}

	/** Imports the workbook (Import, Excel) and checks the diagram (else the project's first, as it opens) holds three shapes at three places. */
	private static void importLaysOut(WorkbenchActions actions, File book, Diagram2 into) throws Exception {
		SwingUtilities.invokeLater(() -> actions.getItem("b32").activate());
		JDialog dialog = dialog("Import Excel");
		Gui.edt(() -> Gui.find(dialog, JComboBox.class).setSelectedItem(book.getPath()));
		Gui.press(dialog, "Import");
		Gui.press(dialog("Import"), "OK");
		Gui.edt(() -> {
			Diagram2 diagram = into != null ? into : actions.getProject().getDiagramModel().getDiagramList()[0];
			actions.openDiagram(diagram);
			java.util.Set<java.awt.Point> places = new java.util.HashSet<java.awt.Point>();
			for (app.diagram.DiagramElement shape : diagram.getShapes()) {
				places.add(new java.awt.Point(shape.getX(), shape.getY()));
			}
			assertEquals(3, diagram.getShapes().length);
			assertEquals(3, places.size());
		});
	}

	/**
	 * Import, XPDL 2.1 ("b46") draws each transition of the process as a sequence flow connector
	 * between the shapes of its two activities; the Model Tree View shows what it made once its log
	 * shows.
	 */
	@Test
	public void xpdlImportDrawsTheTransitions() throws Exception {
		WorkbenchActions actions = start();
		File xpdl = home.newFile("Shipping.xpdl");
		StringBuilder activities = new StringBuilder();
		for (String[] activity : new String[][] { { "a1", "Check", "20", "" }, { "a2", "Ship", "220", " BorderColor='-16776961'" } }) {
			activities.append("<Activity Id='").append(activity[0]).append("' Name='").append(activity[1])
					.append("'><Implementation><Task/></Implementation><NodeGraphicsInfos><NodeGraphicsInfo Width='90' Height='40'").append(activity[3]).append(">")
					.append("<Coordinates XCoordinate='").append(activity[2]).append("' YCoordinate='50'/></NodeGraphicsInfo></NodeGraphicsInfos></Activity>");
		}
		java.nio.file.Files.write(xpdl.toPath(), ("<Package xmlns='http://www.wfmc.org/2008/XPDL2.1' Id='p1' Name='Shipping'>"
				+ "<PackageHeader><XPDLVersion>2.1</XPDLVersion></PackageHeader><WorkflowProcesses><WorkflowProcess Id='wp1' Name='Ship'>"
				+ "<Activities>" + activities + "</Activities><Transitions><Transition Id='t1' From='a1' To='a2'><ConnectorGraphicsInfos>"
				+ "<ConnectorGraphicsInfo><Coordinates XCoordinate='110' YCoordinate='70'/><Coordinates XCoordinate='220' YCoordinate='70'/>"
				+ "</ConnectorGraphicsInfo></ConnectorGraphicsInfos></Transition></Transitions></WorkflowProcess></WorkflowProcesses></Package>")
				.getBytes(StandardCharsets.UTF_8));
		SwingUtilities.invokeLater(() -> actions.getItem("b46").activate());
		JDialog dialog = dialog("Import XPDL 2.1");
		Gui.edt(() -> ((JTextField) Gui.find(dialog, JComboBox.class).getEditor().getEditorComponent()).setText(xpdl.getPath()));
		Gui.press(dialog, "Import");
		JDialog log = dialog("XPDL Importer");
		Gui.edt(() -> {
			// the Model Tree View shows the activities while the import's log shows
			javax.swing.JTree tree = (javax.swing.JTree) WorkbenchStarter.getWindow().getDockingManager().getFrame("Model Tree View").getDefaultFocusComponent();
			assertEquals("Check", tree.getModel().getChild(tree.getModel().getRoot(), 1).toString());
			log.dispose();
			app.diagram.Connector flow = actions.getProject().getDiagramModel().getDiagramList()[0].getConnectors()[0];
			assertEquals("BPSequenceFlow", flow.getModelElement().getModelType());
			assertEquals("Check", flow.getSourceElement().getModelElement().getName());
			assertEquals("Ship", flow.getTargetElement().getModelElement().getName());
			// Ship is painted in the file's BorderColor; the flow holds each of the file's points once
			assertEquals(java.awt.Color.BLUE, flow.getTargetElement().getBorderColor());
			assertEquals("[java.awt.Point[x=110,y=70], java.awt.Point[x=220,y=70]]", java.util.Arrays.toString(flow.getPoints()));
			// the file gives the flow and Check no BorderColor or FillColor: they keep their own colours, not white
			assertEquals(null, flow.getBorderColor());
			app.view.DiagramNode task = (app.view.DiagramNode) flow.getSourceElement();
			assertNotEquals(java.awt.Color.WHITE, task.getFill().getColor());
			assertNotEquals(java.awt.Color.WHITE, task.getBorder().getColor());
		});
	}

	@Test
	public void importsReadTheChosenModels() throws Exception {
		WorkbenchActions actions = start();
		File bpm = home.newFile("Orders.bpm");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(bpm))) {
			zip.putNextEntry(new ZipEntry("Orders.xml"));
			zip.write(("<Package Id='p1' Name='Orders'><PackageHeader><XPDLVersion>2.1</XPDLVersion></PackageHeader>"
					+ "<WorkflowProcesses><WorkflowProcess Id='wp1' Name='Handle Order'><Activities>"
					+ "<Activity Id='a2' Name='Check Order'><Implementation><Task/></Implementation><NodeGraphicsInfos>"
					+ "<NodeGraphicsInfo Width='90' Height='40'><Coordinates XCoordinate='120' YCoordinate='50'/></NodeGraphicsInfo>"
					+ "</NodeGraphicsInfos></Activity></Activities></WorkflowProcess></WorkflowProcesses></Package>").getBytes(StandardCharsets.UTF_8));
		}
		SwingUtilities.invokeLater(() -> actions.getItem("b42").activate());
		JDialog dialog = Gui.showing();
		Gui.edt(() -> ((JTextField) Gui.find(dialog, JComboBox.class).getEditor().getEditorComponent()).setText(bpm.getPath()));
		Gui.press(dialog, "Import");
		for (int i = 0; i < 100 && actions.getProject().getDiagramModel().getDiagramList().length == 0; i++) {
			Thread.sleep(100);
		}
		Diagram2[] diagrams = actions.getProject().getDiagramModel().getDiagramList();
		assertEquals(1, diagrams.length);
		assertEquals(WorkbenchActions.BUSINESS_PROCESS_DIAGRAM, diagrams[0].getType());
		close("Bizagi Project Importer");

		File emx = home.newFile("Billing.emx");
		java.nio.file.Files.write(emx.toPath(), ("<xmi:XMI xmi:version='2.0' xmlns:xmi='http://www.omg.org/XMI' xmlns:uml='http://www.eclipse.org/uml2/2.1.0/UML'>"
				+ "<uml:Model xmi:id='m1' name='Billing'><packagedElement xmi:type='uml:Class' xmi:id='c1' name='Invoice'/></uml:Model></xmi:XMI>")
				.getBytes(StandardCharsets.UTF_8));
		SwingUtilities.invokeLater(() -> actions.getItem("b30").activate());
		JDialog rational = dialog("Import Rational Model");
		Gui.edt(() -> ((JTextField) Gui.find(rational, JComboBox.class).getEditor().getEditorComponent()).setText(emx.getPath()));
		Gui.press(rational, "Import");
		close("Rational Model Importer");
		java.util.List<String> classes = new java.util.ArrayList<String>();
		for (Iterator<?> i = actions.getProject().getRepository().allElementIterator("Class"); i.hasNext();) {
			classes.add(((app.model.ModelElement3) i.next()).getName());
		}
		assertTrue(classes.toString(), classes.contains("Invoice"));
	}

	/** Closes the dialog of the title once it shows (the import log shows after the import's task). */
	private static void close(String title) throws Exception {
		Gui.edt(dialog(title)::dispose);
	}

	private static JDialog dialog(String title) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + title);
	}

	private static WorkbenchActions start() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> actions.getItem("a1").activate());
		return actions;
	}

	private static int roots(Project2 project) {
		int count = 0;
		for (Iterator<?> i = project.getRepository().rootIterator(); i.hasNext(); i.next()) {
			count++;
		}
		return count;
	}
}
