package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.core2.MainFrame;
import app.diagram.Diagram2;
import app.diagram.project.ConfirmationDialogs;
import app.dialog.Gui;
import app.model.ModelElement3;
import app.settings2.OptionsRegistry;
import app.view.SdeApplication;
import command.CommandService;

/**
 * The IDE's commands that its controller (app.core2.MainFrame) forwards to the project control run
 * the workbench's commands over its open project, once the workbench's controller is the IDE's
 * action provider: EDIT_STEREOTYPES edits the project's stereotypes, FIND (through its zoom control)
 * lists the project's elements of the text typed, PROJECT_PROPERTIES (through its diagram pane) edits
 * the project's name, GRAPHICS_ANTI_ALIASING (its grid control, which the diagram view paints by) and RESOURCE_CENTRIC (its marker
 * control) set the diagram options of those names, the UeXceler menu request
 * answers the workbench's UeXceler command, which the IDE then runs by its id, and a command
 * letter that no work is tied to refuses.
 */
public class IdeProjectCommandsTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	private static WorkbenchActions actions;
	private static InputStream stdin;
	private static PipedOutputStream ide;

	@BeforeClass
	public static void open() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		actions = WorkbenchStarter.getActions();
		Gui.edt(() -> actions.getItem("a1").activate());
		stdin = System.in;
		ide = new PipedOutputStream();
		System.setIn(new PipedInputStream(ide));
		CommandService.initialize(null);
		new MainFrame();
	}

	@AfterClass
	public static void close() {
		System.setIn(stdin);
		System.clearProperty("app.user.home");
	}

	@Test(timeout = 60000)
	public void editStereotypesEditsTheProjectsStereotypes() throws Exception {
		send("cmd_command~key=EDIT_STEREOTYPES~id=50~value=~E0");
		JDialog dialog = Gui.showing();
		JTable table = Gui.find(dialog, JTable.class);
		Gui.edt(() -> {
			table.setValueAt("entity", table.getRowCount() - 1, 0);
			table.setValueAt("Class", table.getRowCount() - 1, 1);
		});
		Gui.press(dialog, "OK");
		while (actions.getProject().getRepository().findElement("Stereotype", "entity") == null) {
			Thread.sleep(50);
		}
		Gui.edt(() -> { });
		assertEquals("Class", actions.getProject().getRepository().findElement("Stereotype", "entity").getModelPropertyAsString("baseType"));
	}

	@Test(timeout = 60000)
	public void findListsTheProjectsElementsOfTheTextTyped() throws Exception {
		Gui.edt(() -> actions.getProject().getRepository().createElement("Class", "Invoice"));
		send("cmd_command~key=FIND~id=54~value=~E0");
		JDialog find = Gui.showing();
		assertEquals("Find", find.getTitle());
		JList<?> list = Gui.find(find, JList.class);
		Gui.edt(() -> Gui.find(find, JTextField.class).setText("invoice"));
		assertEquals("Invoice : Class", WorkbenchNavigator.label(list.getModel().getElementAt(0)));
		Gui.press(find, "Cancel");
	}

	@Test(timeout = 60000)
	public void theUeXcelerRequestAnswersTheWorkbenchsCommand() throws Exception {
		String reply = sendAndRead("cmd_command~key=MENU_UEXCELER_REQUEST~id=51~value=ReQuEsTuExCeLeR~E0", "id=51");
		assertTrue(reply, reply.contains("N;e92;UeXceler;U;t;"));
		// the IDE runs the entry by its id: the UeXceler list opens
		sendAndRead("cmd_command~key=MENU_UEXCELER_REQUEST~id=52~value=e92~E0", "id=52");
		boolean open = false;
		for (JInternalFrame frame : Gui.findAll(WorkbenchStarter.getWindow(), JInternalFrame.class)) {
			open |= "UeXceler".equals(frame.getTitle()) && frame.isVisible();
		}
		assertTrue(open);
		// a letter that no work is tied to refuses
		String refused = sendAndRead("cmd_command~key=ORM~id=53~value=c~E0", "id=53");
		assertTrue(refused, refused.contains("UnsupportedOperationException: not in the workbench"));
	}

	@Test(timeout = 60000)
	public void projectPropertiesEditsTheProjectsName() throws Exception {
		send("cmd_command~key=PROJECT_PROPERTIES~id=55~value=~E0");
		JDialog dialog = Gui.showing();
		Gui.edt(() -> Gui.find(dialog, JTextField.class).setText("Billing"));
		Gui.press(dialog, "OK");
		while (!"Billing".equals(actions.getProject().getName())) {
			Thread.sleep(50);
		}
	}

	/** The option also changes how the diagram view paints: its generalization's line turns jagged, and smooth again. */
	@Test(timeout = 60000)
	public void graphicsAntiAliasingSetsTheDiagramOption() throws Exception {
		Gui.edt(() -> {
			actions.getItem("a3").activate();
			actions.getItem(WorkbenchActions.CLASS).activate();
			actions.getItem(WorkbenchActions.CLASS).activate();
			app.diagram.Diagram2 diagram = actions.getActiveView().getDiagram();
			diagram.getShapes()[1].setBounds(300, 200, 100, 60);
			diagram.getSelectionModel().setSelected(diagram.getShapes());
			actions.addConnector(actions.getActiveView(), WorkbenchActions.GENERALIZATION);
		});
		assertTrue(OptionsRegistry.getInstance().getDiagramOptions().getGraphicsAntialiasing());
		int[] smooth = paintActiveView();
		sendAndRead("cmd_command~key=GRAPHICS_ANTI_ALIASING~id=56~value=f~E0", "id=56");
		assertFalse(OptionsRegistry.getInstance().getDiagramOptions().getGraphicsAntialiasing());
		assertFalse(java.util.Arrays.equals(smooth, paintActiveView()));
		sendAndRead("cmd_command~key=GRAPHICS_ANTI_ALIASING~id=58~value=t~E0", "id=58");
		assertTrue(java.util.Arrays.equals(smooth, paintActiveView()));
	}

	/** The pixels of the active diagram view painted into an image. */
	private static int[] paintActiveView() throws Exception {
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(500, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
		Gui.edt(() -> {
			DiagramView view = actions.getActiveView();
			view.setSize(500, 400);
			java.awt.Graphics2D g = image.createGraphics();
			view.paint(g);
			g.dispose();
		});
		return image.getRGB(0, 0, 500, 400, null, 0, 500);
	}

	@Test(timeout = 60000)
	public void resourceCentricSetsTheDiagramOption() throws Exception {
		assertTrue(OptionsRegistry.getInstance().getDiagramOptions().getShowResourceCentric());
		sendAndRead("cmd_command~key=RESOURCE_CENTRIC~id=57~value=f~E0", "id=57");
		assertFalse(OptionsRegistry.getInstance().getDiagramOptions().getShowResourceCentric());
	}

	/**
	 * An IDE editor shows a diagram as FileModelEditor.setEditorModel does: the view that the UML
	 * controller's view provider gives for the diagram (as DiagramCleanupTask asks it), the provider
	 * taken as its ConfirmationDialogs, whose confirmModel puts a view of that diagram in the editor's
	 * emptied frame, the frame's one child, which then packs to a size.
	 */
	@Test(timeout = 60000)
	public void anEditorsFrameShowsTheDiagramThroughTheViewProvider() throws Exception {
		Frame editorFrame = new Frame();
		Gui.edt(() -> {
			Diagram2 diagram = actions.newClassDiagram();
			actions.run("Class");
			if (SdeApplication.getInstance() == null) {
				SdeApplication.init(app.view.SdeCharCodes.KEY_TERTIARY);
			}
			SdeApplication.getInstance().setUmlController((app.view.DiagramController) app.menu3.ActiveContext.getInstance().getProject());
			app.view.DiagramView editorModel = SdeApplication.getInstance().getUmlController().getComponentProvider().getViewFor(diagram);
			ConfirmationDialogs confirmDialogs = (ConfirmationDialogs) SdeApplication.getInstance().getUmlController().getViewProvider();
			assertTrue(confirmDialogs.confirmModel(editorModel.getToolbox(), editorFrame));
			assertSame(diagram, ((DiagramView) editorFrame.getComponent(0)).getDiagram());
			editorFrame.pack();
			assertTrue(editorFrame.getWidth() > 0 && editorFrame.getHeight() > 0);
			editorFrame.dispose();
		});
	}

	/** MERGE_UML_MODEL takes the model of the project file chosen into the open project. */
	@Test(timeout = 60000)
	public void mergeUmlModelTakesAProjectFilesModelIn() throws Exception {
		java.io.File parts = new java.io.File(home.getRoot(), "Parts.vpp");
		app.project.Project2 other = new app.project.Project2();
		// the new project's own elements (its stereotypes) left out, as the other tests make theirs
		java.util.List<Object> defaults = new java.util.ArrayList<Object>();
		other.getRepository().rootIterator().forEachRemaining(defaults::add);
		for (Object element : defaults) {
			other.getRepository().deleteElement((app.model.ModelElement3) element);
		}
		other.getRepository().createElement("Class", "Part");
		assertTrue(other.saveAs(parts));
		IdeMenuCommandsTest.choose(parts, () -> { });
		send("cmd_command~key=MERGE_UML_MODEL~id=58~value=~E0");
		while (actions.getProject().getRepository().findElement("Class", "Part") == null) {
			Thread.sleep(50);
		}
	}

	/**
	 * EXPORT_MSWORD writes the decision model of the active diagram, a new decision model diagram
	 * whose rule family has one rule, to the Word document chosen; IMPORT_MSWORD asks for the Word
	 * document to read a decision model from into the open project: the rule, deleted meanwhile,
	 * comes back into its rule family with its entry, and the document joins the recent imports.
	 */
	@Test(timeout = 60000)
	public void importMsWordAsksForTheDocumentToRead() throws Exception {
		java.io.File file = new java.io.File(home.getRoot(), "decisions.docx");
		ModelElement3 family = actions.getProject().getRepository().createElement("DMRuleFamily", "Discount");
		ModelElement3 member = family.createChild("DMCondition", "Member");
		ModelElement3 rule = family.createChild("DMConclusionValue", "R1");
		rule.setModelPropertyAsString("conclusion", "10%");
		ModelElement3 cell = rule.createChild("DMConditionCell");
		cell.setModelPropertyAsString("condition", member.getId());
		cell.setModelPropertyAsString("value", "yes");
		Gui.edt(() -> {
			actions.getItem("a44").activate();
			actions.getActiveView().getDiagram().createShape("DMRuleFamily").setModelElement(family);
		});
		send("cmd_command~key=EXPORT_MSWORD~id=60~value=~E0");
		JDialog export = Gui.showing();
		assertEquals("Export Decision Model to MS Word", export.getTitle());
		Gui.edt(() -> Gui.find(export, JTextField.class).setText(file.getPath()));
		Gui.press(export, "OK");
		while (!written(file)) {
			Thread.sleep(50);
		}
		Gui.edt(() -> family.removeChild(rule));
		send("cmd_command~key=IMPORT_MSWORD~id=59~value=~E0");
		JDialog dialog = showing("Import Decision Model to MS Word");
		assertEquals("Import Decision Model to MS Word", dialog.getTitle());
		Gui.edt(() -> Gui.find(dialog, JTextField.class).setText(file.getPath()));
		Gui.press(dialog, "OK");
		while (family.toChildrenArray("DMConclusionValue").length == 0) {
			Thread.sleep(50);
		}
		Gui.edt(() -> { });
		ModelElement3 back = family.toChildrenArray("DMConclusionValue")[0];
		assertEquals("R1 10% yes", back.getName() + " " + back.getModelPropertyAsString("conclusion") + " "
				+ back.toChildrenArray("DMConditionCell")[0].getModelPropertyAsString("value"));
		assertTrue(OptionsRegistry.getInstance().getRecentImportDecisionModelFromMsWord().contains(file.getPath()));
	}

	/**
	 * With a use case diagram active, EXPORT_MSWORD writes the project's actor, use case and the
	 * association between them to the Word document chosen in the use case export dialog;
	 * IMPORT_MSWORD of that document into a new project gives them back.
	 */
	@Test(timeout = 60000)
	public void msWordExchangesTheUseCaseModel() throws Exception {
		java.io.File file = new java.io.File(home.getRoot(), "usecases.docx");
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a2").activate();
			actions.addShape(actions.getActiveView(), WorkbenchActions.ACTOR, "Shopper");
			actions.addShape(actions.getActiveView(), WorkbenchActions.USE_CASE, "PlaceOrder");
			Diagram2 diagram = actions.getActiveView().getDiagram();
			diagram.getSelectionModel().setSelected(diagram.getShapes());
			actions.addConnector(actions.getActiveView(), WorkbenchActions.ASSOCIATION);
		});
		send("cmd_command~key=EXPORT_MSWORD~id=61~value=~E0");
		JDialog export = showing("Export Use Case Model to MS Word");
		Gui.edt(() -> ((JTextField) Gui.find(export, javax.swing.JComboBox.class).getEditor().getEditorComponent()).setText(file.getPath()));
		Gui.press(export, "OK");
		while (!written(file)) {
			Thread.sleep(50);
		}
		Gui.edt(() -> actions.getItem("a1").activate());
		send("cmd_command~key=IMPORT_MSWORD~id=62~value=~E0");
		JDialog dialog = showing("Import Use Case Model from MS Word");
		Gui.edt(() -> ((JTextField) Gui.find(dialog, javax.swing.JComboBox.class).getEditor().getEditorComponent()).setText(file.getPath()));
		Gui.press(dialog, "OK");
		app.model.ModelRepository2 repository = actions.getProject().getRepository();
		while (repository.findElementsOfType("Association").length == 0) {
			Thread.sleep(50);
		}
		// The import gives the association its ends on the event thread after adding it.
		Gui.edt(() -> {
			app.model.Relationship2 association = (app.model.Relationship2) repository.findElementsOfType("Association")[0];
			assertSame(repository.findElement("Actor", "Shopper1"), association.getFromModelElement());
			assertSame(repository.findElement("UseCase", "PlaceOrder1"), association.getToModelElement());
		});
	}

	/** The dialog of that title once it shows: the export's own windows may still be closing. */
	private static JDialog showing(String title) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					Gui.edt(() -> { });
					return (JDialog) w;
				}
			Thread.sleep(50);
		}
		return Gui.showing();
	}

	/** Whether the Word document is written whole: it opens as a zip. */
	static boolean written(java.io.File file) {
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file)) {
			return true;
		} catch (java.io.IOException e) {
			return false;
		}
	}

	/** Sends the command line and gives what the workbench wrote back once it holds the marker. */
	private static String sendAndRead(String line, String marker) throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		System.setErr(new PrintStream(sent, true, "UTF-8"));
		try {
			send(line);
			while (!sent.toString("UTF-8").contains(marker)) {
				Thread.sleep(20);
			}
			SwingUtilities.invokeAndWait(() -> { });
			return sent.toString("UTF-8");
		} finally {
			System.setErr(err);
		}
	}

	/** Sends the command line in a session of its own, numbered as the command. */
	private static void send(String line) throws Exception {
		String id = line.substring(line.indexOf("~id=") + 4, line.indexOf("~value"));
		ide.write(("000" + id + line + "\n").getBytes(StandardCharsets.UTF_8));
		ide.flush();
	}
}
