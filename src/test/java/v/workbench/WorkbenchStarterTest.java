package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.nio.file.Files;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.MemoryShape;
import app.diagram.tree.ModelTreeNode;
import app.diagram11.MainWindow;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.newdiagram.NewElementDialog;
import app.project.Project2;
import app.propertyeditor.PropertyPanel;
import app.settings2.AppDirectories;
import app.ui.FileComboBox;
import app.settings2.OptionsRegistry;
import app.settings2.WorkspaceManager;

import com.jidesoft.docking.DockContext;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;

import ui.model.MultiValuePreference;

public class WorkbenchStarterTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	private static String oldHome;
	private static String oldPrefData;

	@BeforeClass
	public static void userFolder() {
		oldHome = System.getProperty("app.user.home");
		System.setProperty("app.user.home", home.getRoot().getPath());
		oldPrefData = System.getProperty(AppDirectories.PREF_DATA_DIR_PROPERTY);
		System.setProperty(AppDirectories.PREF_DATA_DIR_PROPERTY, new File(home.getRoot(), "prefdata").getPath());
	}

	@AfterClass
	public static void close() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				if (WorkbenchStarter.getWindow() != null) {
					WorkbenchStarter.getWindow().dispose();
				}
			}
		});
		if (oldHome == null) {
			System.clearProperty("app.user.home");
		} else {
			System.setProperty("app.user.home", oldHome);
		}
		if (oldPrefData == null) {
			System.clearProperty(AppDirectories.PREF_DATA_DIR_PROPERTY);
		} else {
			System.setProperty(AppDirectories.PREF_DATA_DIR_PROPERTY, oldPrefData);
		}
	}

	/**
	 * A first start on a new user folder takes the default perspective from the shipped archive and
	 * shows the main window with the model tree docked beside the diagram area, over a new project.
	 */
	@Test
	public void firstStartShowsTheModelTreeAndTheDiagramAreaOverANewProject() throws Exception {
		start();
		final MainWindow window = WorkbenchStarter.getWindow();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				assertTrue(window.isShowing());
				assertTrue(window.getWidth() > 100 && window.getHeight() > 100);
				assertEquals(MainWindow.ALTERNATE_PERSPECTIVE_KEY, OptionsRegistry.getInstance().getUiOptions().getCurrentPerspectiveId());
				assertTrue(new File(WorkspaceManager.getPrefDataDir(), "LayoutPerspectiveData").isDirectory());
				DockContext tree = window.getDockingManager().getContextOf("Model Tree View");
				assertNotNull(tree);
				assertFalse(tree.isHidden());
				// docked in the tabs beside the diagram area (the first tab shows)
				assertTrue(window.getDockingManager().getFrame("Model Tree View").getParent().isShowing());
				assertTrue(window.getDockingManager().getWorkspace().getComponent(0) instanceof JDesktopPane);
				assertTrue(window.getDockingManager().getWorkspace().isShowing());
			}
		});
		assertNotNull(WorkbenchStarter.getHost().getProject());
	}

	/**
	 * File, Save Project as writes the new project to the file chosen, Close Project empties the
	 * model tree and turns Save off, and Open Project brings the project back under its name.
	 */
	@Test
	public void aProjectSavedAndClosedOpensAgainUnderItsName() throws Exception {
		start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		File file = new File(home.getRoot(), "Shop.vpp");
		activate("a1");
		assertEquals("Untitled", treeRoot());
		chooseLater(file);
		activate("b4");
		assertTrue(file.isFile());
		assertEquals("Shop", treeRoot());
		activate("b7");
		assertEquals(null, treeRoot());
		assertFalse(actions.getItem("b3").isEnabled());
		chooseLater(file);
		activate("b1");
		Project2 project = actions.getProject();
		assertEquals(file, project.getFile());
		assertEquals("Shop", treeRoot());
		assertTrue(actions.getItem("b3").isEnabled());
	}

	/**
	 * A project saved is listed first by File, Reopen and kept in the preferences file that the next
	 * start reads; choosing it there, once closed, opens it again.
	 */
	@Test
	public void aSavedProjectIsReopenedFromTheRecentProjects() throws Exception {
		start();
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		final File file = new File(home.getRoot(), "Recent.vpp");
		activate("a1");
		chooseLater(file);
		activate("b4");
		activate("b7");
		final MultiValuePreference reopen = (MultiValuePreference) actions.getItem("b2");
		assertEquals(file.getAbsolutePath(), reopen.getChoices()[0]);
		String stored = new String(Files.readAllBytes(AppDirectories.getPreferencesFile().toPath()), "UTF-8");
		assertTrue(stored.contains(file.getAbsolutePath()));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				reopen.setValue(reopen.getChoices()[0]);
			}
		});
		assertEquals(file, actions.getProject().getFile());
		assertEquals("Recent", treeRoot());
	}

	/**
	 * The ribbon's File task lists the recent projects, newest first, in its Reopen pop-up;
	 * choosing one there, once closed, opens it again.
	 */
	@Test
	public void theRibbonsRecentProjectsOpensASavedProject() throws Exception {
		start();
		final File file = new File(home.getRoot(), "Ribbon.vpp");
		activate("a1");
		chooseLater(file);
		activate("b4");
		activate("b7");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JCommandButton recent = (JCommandButton) findButton(WorkbenchStarter.getWindow().getRibbon(), "Reopen");
				JCommandButton first = (JCommandButton) findButton(recent.getPopupCallback().getPopupPanel(recent), null);
				assertEquals("1. Ribbon.vpp", first.getText());
				first.doActionClick();
			}
		});
		assertEquals(file, WorkbenchStarter.getActions().getProject().getFile());
		assertEquals("Ribbon", treeRoot());
	}

	/** The ribbon's Save Project opens a pop-up whose Save as saves the project under the file chosen. */
	@Test
	public void theSaveProjectPopupSavesTheProjectAs() throws Exception {
		start();
		final File file = new File(home.getRoot(), "Popup.vpp");
		activate("a1");
		chooseLater(file);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JCommandButton save = (JCommandButton) findButton(WorkbenchStarter.getWindow().getRibbon(), "Save Project");
				Component saveAs = findButton(save.getPopupCallback().getPopupPanel(save), "Save as");
				((JCommandButton) saveAs).doActionClick();
			}
		});
		assertTrue(file.isFile());
		assertEquals(file, WorkbenchStarter.getActions().getProject().getFile());
	}

	/**
	 * Tools, Doc, Generate PDF Doc writes the report of the project's diagrams to the file chosen and
	 * offers to open it; a diagram's summary names its classes, with the description typed on one.
	 */
	@Test
	public void generatePdfDocWritesTheReportOfTheProjectsDiagrams() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		describeLastShape("A buyer of the shop");
		String name = WorkbenchStarter.getActions().getActiveView().getDiagram().getName();
		File pdf = new File(home.getRoot(), "Report.pdf");
		chooseLater(pdf);
		closeLater("Open Generated Document");
		activate("e2");
		com.lowagie.text.pdf.PdfReader reader = new com.lowagie.text.pdf.PdfReader(pdf.getPath());
		StringBuilder text = new StringBuilder();
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			text.append(new com.lowagie.text.pdf.parser.PdfTextExtractor(reader).getTextFromPage(page));
		}
		assertTrue(text.toString(), text.indexOf(name) >= 0);
		assertTrue(text.toString(), text.indexOf("Class1") > 0 && text.indexOf("A buyer of the shop") > text.indexOf("Class1"));
	}

	/** What the Description pane does with the text typed while the diagram's last shape is shown. */
	private static void describeLastShape(String text) {
		DiagramElement[] shapes = WorkbenchStarter.getActions().getActiveView().getDiagram().getShapes();
		shapes[shapes.length - 1].getModelElement().setModelPropertyAsString("documentation", text);
	}

	/**
	 * File, Export, XML writes the project's classes and diagrams into the folder chosen, without
	 * the empty values the export filter leaves out.
	 */
	@Test
	public void exportXmlWritesTheProjectsClassesAndDiagrams() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		clickPalette("Attribute");
		Diagram2 diagram = WorkbenchStarter.getActions().getActiveView().getDiagram();
		// a property the filter leaves out on every model type
		((MemoryShape) diagram.getShapes()[0]).getModelElement().setModelPropertyAsString("syncType", "1");
		File folder = new File(home.getRoot(), "xml");
		chooseLater(folder);
		activate("b22");
		String project = new String(Files.readAllBytes(new File(folder, "project.xml").toPath()), "UTF-8");
		assertTrue(project, project.contains("Class1"));
		assertTrue(project, project.contains(diagram.getName()));
		assertFalse(project, project.contains("syncType"));
		assertTrue(new File(folder, diagram.getId() + ".xml").isFile());
	}

	/**
	 * Tools, Doc, Generate HTML Doc writes the report of the project's diagrams, with their
	 * classes, into the folder chosen.
	 */
	@Test
	public void generateHtmlDocWritesTheReportOfTheProjectsDiagrams() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		clickPalette("Class");
		clickPalette("Attribute");
		clickPalette("Association");
		describeLastShape("A buyer of the shop");
		String name = WorkbenchStarter.getActions().getActiveView().getDiagram().getName();
		File folder = new File(home.getRoot(), "html");
		chooseLater(folder);
		closeLater("Open Generated Document");
		activate("e1");
		String index = new String(java.nio.file.Files.readAllBytes(new File(folder, "index.html").toPath()), "UTF-8");
		assertTrue(index, index.contains(name));
		assertTrue(index, index.contains("Class1"));
		assertTrue(index, index.contains("Class2"));
		// the association's image map area is the box around its points
		assertFalse(index, index.contains("coords=\"0.0,0.0,0.0,0.0\""));
		// the description typed on a class stands in its Description cell
		assertTrue(index, index.contains("A buyer of the shop</span>"));
	}

	/**
	 * Tools, Project Publisher publishes each diagram, a class diagram with an association and a use
	 * case diagram, as a page with its image and image map; a class's page shows its description
	 * as text, and the shortcut images are there.
	 */
	@Test
	public void projectPublisherWritesAPageWithImageMapForEachDiagram() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		clickPalette("Class");
		clickPalette("Association");
		describeLastShape("A buyer of the shop");
		Diagram2 classes = WorkbenchStarter.getActions().getActiveView().getDiagram();
		activate("a2");
		clickPalette("UseCase");
		Diagram2 useCases = WorkbenchStarter.getActions().getActiveView().getDiagram();
		File folder = new File(home.getRoot(), "site");
		chooseLater(folder);
		activate("e37");
		for (Diagram2 diagram : new Diagram2[] { classes, useCases }) {
			String page = new String(Files.readAllBytes(new File(folder, "content/" + diagram.getDiagramType() + "_" + diagram.getId() + ".html").toPath()), "UTF-8");
			assertTrue(page, page.contains("usemap=\"#diagram_map\"") && page.contains("<area"));
		}
		String classPage = null;
		for (File page : new File(folder, "content").listFiles()) {
			String html = new String(Files.readAllBytes(page.toPath()), "UTF-8");
			classPage = page.getName().startsWith("Class_") && html.contains("A buyer of the shop") ? html : classPage;
		}
		assertTrue(classPage, classPage != null && !classPage.contains("&lt;body"));
		assertTrue(new File(folder, "images/icons/BackToTop.gif").length() > 0);
	}

	/** Generate HTML Doc writes a textual analysis diagram (File, New Diagram, a13) with its problem statement. */
	@Test
	public void generateHtmlDocWritesTheProblemStatementOfATextualAnalysis() throws Exception {
		start();
		activate("a1");
		activate("a13");
		Diagram2 analysis = WorkbenchStarter.getActions().getActiveView().getDiagram();
		((generated.DiagramContainer) analysis).setProblemStatement("A customer places an order");
		File folder = new File(home.getRoot(), "analysis");
		chooseLater(folder);
		closeLater("Open Generated Document");
		activate("e1");
		String index = new String(Files.readAllBytes(new File(folder, "index.html").toPath()), "UTF-8");
		assertTrue(index, index.contains("A customer places an order"));
	}

	/**
	 * With the HTML report option DetailChildrenDiagramBased on, Generate HTML Doc writes the
	 * details of the diagrams' elements: a class's attributes and operations, a use case.
	 */
	@Test
	public void generateHtmlDocWritesTheDetailsOfAClass() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		clickPalette("Attribute");
		clickPalette("Operation");
		activate("a2");
		clickPalette("UseCase");
		File folder = new File(home.getRoot(), "details");
		OptionsRegistry.getInstance().getHtmlReportOptions().setDetailChildrenDiagramBased(true);
		try {
			chooseLater(folder);
			Thread error = closeLater("Error");
			closeLater("Open Generated Document");
			activate("e1");
			error.interrupt();
		} finally {
			OptionsRegistry.getInstance().getHtmlReportOptions().setDetailChildrenDiagramBased(false);
		}
		String index = new String(Files.readAllBytes(new File(folder, "index.html").toPath()), "UTF-8");
		assertTrue(index, index.contains("attribute1") && index.contains("operation1"));
	}

	/**
	 * With the PDF report option DetailChildrenDiagramBased on, Generate PDF Doc writes the details
	 * of the diagrams' elements: a class's attributes and operations, a use case; and each
	 * diagram's picture, which its Table of Figures lists.
	 */
	@Test
	public void generatePdfDocWritesTheDetailsOfAClass() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		clickPalette("Attribute");
		clickPalette("Operation");
		activate("a2");
		clickPalette("UseCase");
		File pdf = new File(home.getRoot(), "Details.pdf");
		OptionsRegistry.getInstance().getPdfReportOptions().setDetailChildrenDiagramBased(true);
		try {
			chooseLater(pdf);
			Thread error = closeLater("Message");
			closeLater("Open Generated Document");
			activate("e2");
			error.interrupt();
		} finally {
			OptionsRegistry.getInstance().getPdfReportOptions().setDetailChildrenDiagramBased(false);
		}
		com.lowagie.text.pdf.PdfReader reader = new com.lowagie.text.pdf.PdfReader(pdf.getPath());
		StringBuilder text = new StringBuilder();
		String figures = null;
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			String onPage = new com.lowagie.text.pdf.parser.PdfTextExtractor(reader).getTextFromPage(page);
			figures = onPage.startsWith("Table of Figures") ? onPage : figures;
			text.append(onPage);
		}
		assertTrue(text.toString(), text.indexOf("attribute1") >= 0 && text.indexOf("operation1") >= 0);
		// each diagram's picture is in the document, listed in its Table of Figures
		assertTrue(figures, figures.contains("Class Diagram1") && figures.contains("Use Case Diagram1"));
		// the two small diagrams' pictures, beside the 16 pixel icons and the pages' full size backgrounds
		int pictures = 0;
		for (int i = 0; i < reader.getXrefSize(); i++) {
			com.lowagie.text.pdf.PdfObject image = reader.getPdfObject(i);
			if (image instanceof com.lowagie.text.pdf.PdfStream && com.lowagie.text.pdf.PdfName.IMAGE.equals(((com.lowagie.text.pdf.PdfStream) image).get(com.lowagie.text.pdf.PdfName.SUBTYPE))) {
				int width = ((com.lowagie.text.pdf.PdfStream) image).getAsNumber(com.lowagie.text.pdf.PdfName.WIDTH).intValue();
				pictures += width > 16 && ((com.lowagie.text.pdf.PdfStream) image).getAsNumber(com.lowagie.text.pdf.PdfName.HEIGHT).intValue() < 300 ? 1 : 0;
			}
		}
		assertEquals(2, pictures);
	}

	/**
	 * Tools, Doc, Generate Word Doc runs the Word report generator on the project up to the
	 * report composer: with the Word template and the title page's bar written, it starts CW.exe,
	 * a program of a Windows installation that is absent here, so it writes no document and says
	 * that it cannot export the Word document.
	 */
	@Test
	public void generateWordDocSaysItFailsWithoutTheReportComposerFiles() throws Exception {
		start();
		activate("a1");
		activate("a3");
		File doc = new File(home.getRoot(), "Report.doc");
		chooseLater(doc);
		final String[] message = new String[1];
		new Thread() {
			public void run() {
				for (int i = 0; i < 300 && message[0] == null; i++) {
					for (final Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing() && "Cannot export word document".equals(((JDialog) w).getTitle())) {
							message[0] = String.valueOf(((javax.swing.JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									w.dispose();
								}
							});
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}.start();
		activate("e42");
		assertTrue(message[0], message[0] != null && message[0].startsWith("Cannot export word document to \"" + doc.getPath()));
		// the destination check leaves the file empty
		assertEquals(0, doc.length());
	}

	/**
	 * Tools, Code Engineering, Instant Generator, Instant Generator... writes a Java file for each
	 * class of the project into the folder chosen, in the language chosen, a subclass extending its
	 * superclass.
	 */
	@Test
	public void instantGeneratorWritesTheJavaOfAClass() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		clickPalette("Attribute");
		clickPalette("Class");
		SwingUtilities.invokeAndWait(() -> {
			Project2 project = WorkbenchStarter.getActions().getProject();
			Relationship2 generalization = (Relationship2) project.getRepository().createElement("Generalization");
			generalization.setSupertype((app.model.Classifier) project.findClass("Class1"));
			generalization.setSubtype((app.model.Classifier) project.findClass("Class2"));
		});
		File out = new File(home.getRoot(), "generated");
		out.mkdirs();
		answerLater("Generate");
		chooseLater(out);
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.JMenuBar bar = app.dialog.Gui.find(WorkbenchStarter.getWindow().getRootPane(), javax.swing.JMenuBar.class);
			javax.swing.JMenuItem menu = null;
			for (int i = 0; i < bar.getMenuCount(); i++) {
				menu = "Tools".equals(bar.getMenu(i).getText()) ? bar.getMenu(i) : menu;
			}
			for (String name : new String[] { "Code Engineering", "Instant Generator", "Instant Generator..." }) {
				menu.setSelected(true);
				for (Component item : ((javax.swing.JMenu) menu).getMenuComponents()) {
					menu = item instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) item).getText().equals(name) ? (javax.swing.JMenuItem) item : menu;
				}
			}
			assertEquals("Instant Generator...", menu.getText());
			menu.doClick(0);
		});
		String java = new String(Files.readAllBytes(new File(out, "Class1.java").toPath()), "UTF-8");
		assertTrue(java, java.contains("public class Class1") && java.contains("attribute1;"));
		java = new String(Files.readAllBytes(new File(out, "Class2.java").toPath()), "UTF-8");
		assertTrue(java, java.contains("public class Class2 extends Class1 {"));
	}

	/** The Instant Generator of a project without classes tells the user that no element is selected. */
	@Test
	public void instantGeneratorOfAnEmptyProjectSaysSo() throws Exception {
		start();
		activate("a1");
		answerLater("Generate");
		chooseLater(home.getRoot());
		SwingUtilities.invokeLater(() -> WorkbenchStarter.getActions().getItem("e41").activate());
		javax.swing.JOptionPane told = null;
		for (int i = 0; i < 100 && told == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				javax.swing.JOptionPane pane = w.isShowing() ? findOf(w, javax.swing.JOptionPane.class) : null;
				told = pane != null && "No element is selected".equals(pane.getMessage()) ? pane : told;
			}
		}
		assertNotNull(told);
		javax.swing.JOptionPane shown = told;
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(shown).dispose());
	}

	/**
	 * Tools, Code Engineering, Generate Java Code... writes the source of each class of the project
	 * into the folder chosen through the Java round trip, with the class's attribute and operation.
	 */
	@Test
	public void generateJavaCodeWritesTheSourceOfEachClass() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		clickPalette("Attribute");
		clickPalette("Operation");
		File out = new File(home.getRoot(), "roundtrip");
		out.mkdirs();
		chooseLater(out);
		activate("e43");
		String java = new String(Files.readAllBytes(new File(out, "Class1.java").toPath()), "UTF-8");
		assertTrue(java, java.contains("class Class1 {") && java.contains("private int attribute1;")
				&& java.contains("public void operation1() {"));
	}

	/** Presses OK on the instant generator's language question, its first choice Java. */
	/**
	 * Tools, Code Engineering, Instant Generator..., Preview opens the preview dialog, whose tree
	 * lists the Java file of the class generated; selecting it shows the file's code.
	 */
	@Test
	public void instantGeneratorPreviewShowsTheJavaOfAClass() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		answerLater("Preview");
		final String[] shown = new String[1];
		new Thread() {
			public void run() {
				try {
					for (int i = 0; i < 200 && shown[0] == null; i++) {
						Thread.sleep(100);
						for (Window w : Window.getWindows()) {
							final JTree tree = w.isShowing() ? findOf(w, JTree.class) : null;
							final javax.swing.JTextArea text = tree != null ? findOf(w, javax.swing.JTextArea.class) : null;
							if (text != null && findOf(w, app.instant.preview.PreviewDialog.class) != null) {
								SwingUtilities.invokeAndWait(new Runnable() {
									public void run() {
										for (int row = 0; row < tree.getRowCount(); row++) {
											tree.expandRow(row);
											if ("Class1.java".equals(tree.getPathForRow(row).getLastPathComponent().toString())) {
												tree.setSelectionRow(row);
												shown[0] = text.getText();
												((JDialog) SwingUtilities.getWindowAncestor(tree)).dispose();
											}
										}
									}
								});
							}
						}
					}
				} catch (Exception e) {
					shown[0] = e.toString();
				}
			}
		}.start();
		activate("e41");
		assertTrue(shown[0], shown[0] != null && shown[0].contains("public class Class1"));
	}

	/** Answers the instant generator's language (its first) and its next step (Generate or Preview). */
	private static void answerLater(final String step) {
		new Thread() {
			public void run() {
				for (int i = 0, answered = 0; i < 100 && answered < 2; i++) {
					try {
						answered += answered(step) ? 1 : 0;
						Thread.sleep(100);
					} catch (Exception e) {
						return;
					}
				}
			}
		}.start();
	}

	private static boolean answered(final String step) throws Exception {
		for (final Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && "Instant Generator".equals(((JDialog) w).getTitle())) {
				final javax.swing.JOptionPane pane = (javax.swing.JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				if (pane.getValue() != javax.swing.JOptionPane.UNINITIALIZED_VALUE) {
					continue;
				}
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						pane.setInputValue(pane.getInitialSelectionValue());
						pane.setValue(pane.getOptions() != null ? step : (Object) javax.swing.JOptionPane.OK_OPTION);
					}
				});
				return true;
			}
		}
		return false;
	}

	private static <T> T findOf(Container container, Class<T> type) {
		for (Component child : container.getComponents()) {
			Object found = type.isInstance(child) ? child : child instanceof Container ? findOf((Container) child, type) : null;
			if (found != null) {
				return type.cast(found);
			}
		}
		return null;
	}

	/**
	 * File, New Diagram, Class Diagram opens a class diagram of the project's diagram model; its
	 * palette's Class adds two classes with their shapes, and Association joins the two just added
	 * with a connector; the model tree shows the diagram and the elements, the diagram tree the diagram.
	 */
	@Test
	public void aClassDiagramGetsTwoClassesAndAnAssociation() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		clickPalette("Class");
		clickPalette("Association");
		Diagram2 diagram = WorkbenchStarter.getActions().getActiveView().getDiagram();
		assertEquals("Class Diagram1", diagram.getName());
		assertEquals("ClassDiagram", diagram.getDiagramType());
		assertTrue(WorkbenchStarter.getActions().getProject().getDiagramModel().contains(diagram));
		assertEquals(3, diagram.getDiagramElements().length);
		Connector connector = diagram.getConnectors()[0];
		ModelElement3 association = connector.getModelElement();
		assertEquals("Association", association.getModelType());
		assertEquals("Class1", ((Relationship2) association).getFromModelElement().getName());
		assertEquals("Class2", ((Relationship2) association).getToModelElement().getName());
		assertEquals("Class1", connector.getFrom().getName());
		assertEquals("Class2", connector.getTo().getName());
		assertEquals("[Class Diagram1, Class1, Class2, Association]", treeChildren());
		// the diagram tree is the navigator's: the diagram type with its count, its diagram and the shapes on it
		assertEquals("[Class Diagram (1) [Class Diagram1 [Class1, Class2]]]", navigator());
	}

	/**
	 * On a class diagram, the palette's Attribute and Operation add members to the class selected
	 * last, shown in its compartments in the class notation and under the class in the model tree;
	 * the class grows to show them, and Undo takes the last member away again; a member without a
	 * visibility (as an import reads one in) is drawn without its sign.
	 */
	@Test
	public void aClassGetsAttributesAndAnOperationInItsCompartments() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		clickPalette("Attribute");
		clickPalette("Attribute");
		clickPalette("Operation");
		MemoryShape shape = (MemoryShape) WorkbenchStarter.getActions().getActiveView().getDiagram().getShapes()[0];
		assertEquals("[-attribute1, -attribute2]", Arrays.toString(shape.memberRows("Attribute")));
		assertEquals("[+operation1()]", Arrays.toString(shape.memberRows("Operation")));
		assertTrue(shape.getHeight() > MemoryShape.DEFAULT_HEIGHT);
		assertEquals(3, modelTree().getModel().getChildCount(modelTree().getModel().getChild(modelTree().getModel().getRoot(), 1)));
		activate("c1");
		assertEquals(0, shape.memberRows("Operation").length);
		assertEquals(2, shape.getModelElement().childrenCount());
		// a member read in (with its id) without a visibility shows none
		shape.getModelElement().createChild("Operation", "imported", "imported");
		assertEquals("[ imported()]", Arrays.toString(shape.memberRows("Operation")));
	}

	/**
	 * A member renamed in the model tree takes the text in the class notation, as a compartment's
	 * inline edit does: visibility, name, type and initial value, or parameters and return type,
	 * and the class grows to show it; Undo and Redo take the edit back and forth, and the project
	 * saved and opened again shows the members so.
	 */
	@Test
	public void aMemberRenamedInTheClassNotationTakesItsTypeAndVisibility() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		clickPalette("Attribute");
		clickPalette("Operation");
		MemoryShape shape = (MemoryShape) WorkbenchStarter.getActions().getActiveView().getDiagram().getShapes()[0];
		SwingUtilities.invokeAndWait(() -> modelTree().expandRow(2));
		renameMember(0, "# count : int = 0");
		renameMember(1, "total(qty : int) : double");
		// the class's node, expanded before, stays so after the refreshes of the renames
		assertTrue(modelTree().isExpanded(2));
		WorkbenchStarter.getActions().rename(shape.getModelElement(), "ShoppingCartWithAVeryLongNameIndeed");
		assertEquals("[#count : int = 0]", Arrays.toString(shape.memberRows("Attribute")));
		assertEquals("[+total(qty : int) : double]", Arrays.toString(shape.memberRows("Operation")));
		assertTrue(shape.getWidth() >= shape.getCompartmentsSize(WorkbenchStarter.getActions().getActiveView().getFontMetrics(WorkbenchStarter.getActions().getActiveView().getFont())).width);
		activate("c1");
		activate("c1");
		assertEquals("[+operation1()]", Arrays.toString(shape.memberRows("Operation")));
		activate("c2");
		activate("c2");
		File file = new File(home.getRoot(), "Members.vpp");
		chooseLater(file);
		activate("b4");
		activate("b7");
		chooseLater(file);
		activate("b1");
		MemoryShape opened = (MemoryShape) WorkbenchStarter.getActions().getActiveView().getDiagram().getShapes()[0];
		assertEquals("[#count : int = 0]", Arrays.toString(opened.memberRows("Attribute")));
		assertEquals("[+total(qty : int) : double]", Arrays.toString(opened.memberRows("Operation")));
	}

	/** Edits, as the model tree's cell editor does, the name of the first class's member at the index. */
	private static void renameMember(final int index, final String text) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Object root = modelTree().getModel().getRoot();
				Object node = modelTree().getModel().getChild(root, 1);
				Object member = modelTree().getModel().getChild(node, index);
				modelTree().getModel().valueForPathChanged(new TreePath(new Object[] { root, node, member }), text);
			}
		});
	}

	/**
	 * File, New Diagram, Business Modeling, Business Process Diagram opens a business process
	 * diagram; its palette adds a start event and a task side by side, and Sequence Flow joins the
	 * two with a connector.
	 */
	@Test
	public void aBusinessProcessDiagramGetsAStartEventATaskAndASequenceFlow() throws Exception {
		start();
		activate("a1");
		activate("a22");
		clickPalette("BPStartEvent");
		clickPalette("BPTask");
		clickPalette("BPSequenceFlow");
		Diagram2 diagram = WorkbenchStarter.getActions().getActiveView().getDiagram();
		assertTrue(diagram instanceof app.diagram.BusinessProcessDiagramUI);
		assertEquals("Business Process Diagram1", diagram.getName());
		Connector flow = diagram.getConnectors()[0];
		assertEquals("BPSequenceFlow", flow.getModelElement().getModelType());
		assertEquals("Start Event1", flow.getFrom().getName());
		assertEquals("Task1", flow.getTo().getName());
		assertTrue(flow.getTo().getX() > flow.getFrom().getX() + flow.getFrom().getWidth());
	}

	/**
	 * File, Export, BPMN 2.0 writes the active business process diagram into the file typed in its
	 * dialog: the process with its start event, task and sequence flow, and their shapes.
	 */
	@Test
	public void exportBpmnWritesTheActiveBusinessProcessDiagram() throws Exception {
		start();
		activate("a1");
		activate("a22");
		clickPalette("BPStartEvent");
		clickPalette("BPTask");
		clickPalette("BPSequenceFlow");
		File file = new File(home.getRoot(), "process.bpmn");
		fillPathLater("Export to BPMN 2.0", file, "Export");
		activate("b49");
		String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(xml, xml.contains("<startEvent") && xml.contains("<task") && xml.contains("<sequenceFlow"));
		assertTrue(xml, xml.contains("sourceRef=") && xml.contains("targetRef="));
		assertTrue(xml, xml.contains("Task1") && xml.contains("bpmndi:BPMNShape"));
	}

	/** New Requirement Diagram (a23) opens a requirement diagram whose palette derives one requirement from another. */
	@Test
	public void aRequirementDiagramGetsTwoRequirementsAndADerive() throws Exception {
		start();
		activate("a1");
		activate("a23");
		clickPalette("Requirement");
		clickPalette("Requirement");
		clickPalette("RequirementDerive");
		Diagram2 diagram = WorkbenchStarter.getActions().getActiveView().getDiagram();
		assertEquals("Requirement Diagram1", diagram.getName());
		Connector derive = diagram.getConnectors()[0];
		assertEquals("RequirementDerive", derive.getModelElement().getModelType());
		assertEquals("Requirement1", derive.getFrom().getName());
		assertEquals("Requirement2", derive.getTo().getName());
	}

	/** File, New Diagram, UML Diagrams, Deployment Diagram (a9) opens a deployment diagram whose palette adds an artifact. */
	@Test
	public void aDeploymentDiagramGetsAnArtifact() throws Exception {
		start();
		activate("a1");
		activate("a9");
		clickPalette("Artifact");
		Diagram2 diagram = WorkbenchStarter.getActions().getActiveView().getDiagram();
		assertEquals("DeploymentDiagram", diagram.getDiagramType());
		assertEquals("Deployment Diagram1", diagram.getName());
		assertTrue(diagram.getShapes()[0] instanceof app.diagram.shape.ArtifactShape);
		assertEquals("Artifact1", diagram.getShapes()[0].getName());
	}

	/**
	 * An activity diagram's initial state and action state, joined by a transition, go down one
	 * column under Auto Layout, one row apart; Undo puts the action back beside the initial state.
	 */
	@Test
	public void anActivityDiagramIsLaidOutDownAColumn() throws Exception {
		start();
		activate("a1");
		activate("a7");
		clickPalette("InitialState");
		clickPalette("ActionState");
		clickPalette("Transition");
		Diagram2 diagram = WorkbenchStarter.getActions().getActiveView().getDiagram();
		assertTrue(diagram instanceof app.view.ActivityDiagramUI);
		Connector flow = diagram.getConnectors()[0];
		DiagramElement initial = flow.getFrom();
		DiagramElement action = flow.getTo();
		assertEquals("Action1", action.getName());
		int besideX = (int) action.getX();
		clickPalette("c65");
		assertEquals((int) initial.getX(), (int) action.getX());
		assertEquals((int) initial.getY() + 80, (int) action.getY());
		activate("c1");
		assertEquals(besideX, (int) action.getX());
	}

	/**
	 * Auto Layout on a class diagram (the diagram auto layout and its layout tools) puts the two
	 * classes associated to a class side by side on the layer below it; Undo puts them back.
	 */
	@Test
	public void autoLayoutPutsAClassDiagramInLayers() throws Exception {
		DiagramElement[] c = classesJoined(3, 0, 1, 0, 2);
		int x1 = (int) c[1].getX();
		clickPalette("c65");
		assertTrue(c[1].getY() >= c[0].getY() + c[0].getHeight());
		assertEquals((int) c[1].getY(), (int) c[2].getY());
		assertFalse(box(c[1]).intersects(box(c[2])));
		activate("c1");
		assertEquals(x1, (int) c[1].getX());
	}

	/**
	 * Hierarchical Style puts each class of a chain of associations on a layer below the one before,
	 * and an association from the first to the last past the middle class; Undo puts them back.
	 */
	@Test
	public void hierarchicalStyleLaysAChainOutInLayers() throws Exception {
		DiagramElement[] c = classesJoined(3, 0, 1, 1, 2, 0, 2);
		int x1 = (int) c[1].getX();
		clickPalette("c66");
		assertTrue(c[1].getY() >= c[0].getY() + c[0].getHeight() + 60);
		assertTrue(c[2].getY() >= c[1].getY() + c[1].getHeight() + 60);
		Point[] past = WorkbenchStarter.getActions().getActiveView().getDiagram().getConnectors()[2].getPoints();
		assertEquals(3, past.length);
		assertFalse(box(c[1]).contains(past[1]));
		activate("c1");
		assertEquals(x1, (int) c[1].getX());
	}

	/** Tree Style puts the three classes associated to one class round it as a balloon, at one distance. */
	@Test
	public void treeStyleLaysAStarOutAsABalloon() throws Exception {
		DiagramElement[] c = classesJoined(4, 0, 1, 0, 2, 0, 3);
		clickPalette("c68");
		double d = distance(c[0], c[1]);
		assertTrue(d > c[0].getWidth());
		assertEquals(d, distance(c[0], c[2]), 2);
		assertEquals(d, distance(c[0], c[3]), 2);
	}

	/** Orthogonal Style puts the two classes associated from one class in one row below it, apart. */
	@Test
	public void orthogonalStyleLaysAFanOutInRows() throws Exception {
		DiagramElement[] c = classesJoined(3, 0, 1, 0, 2);
		clickPalette("c67");
		assertEquals(c[1].getY() + c[1].getHeight() / 2.0, c[2].getY() + c[2].getHeight() / 2.0, 1);
		assertTrue(c[1].getY() > c[0].getY() + c[0].getHeight());
		assertFalse(box(c[1]).intersects(box(c[2])));
	}

	/** Circular Style puts a cycle of four associated classes on one circle. */
	@Test
	public void circularStyleLaysACycleOutOnACircle() throws Exception {
		DiagramElement[] c = classesJoined(4, 0, 1, 1, 2, 2, 3, 3, 0);
		clickPalette("c69");
		double x = 0, y = 0;
		for (DiagramElement e : c) {
			x += (e.getX() + e.getWidth() / 2.0) / 4;
			y += (e.getY() + e.getHeight() / 2.0) / 4;
		}
		double r = Math.hypot(c[0].getX() + c[0].getWidth() / 2.0 - x, c[0].getY() + c[0].getHeight() / 2.0 - y);
		for (DiagramElement e : c) {
			assertEquals(r, Math.hypot(e.getX() + e.getWidth() / 2.0 - x, e.getY() + e.getHeight() / 2.0 - y), 2);
		}
	}

	/** Organic Style draws a path of three associated classes with no two overlapping, the ends further apart than neighbours. */
	@Test
	public void organicStyleLaysAPathOutWithoutOverlaps() throws Exception {
		DiagramElement[] c = classesJoined(3, 0, 1, 1, 2);
		clickPalette("c70");
		for (int i = 0; i < 3; i++) {
			for (int j = i + 1; j < 3; j++) {
				assertFalse(box(c[i]).intersects(box(c[j])));
			}
		}
		assertTrue(distance(c[0], c[2]) > distance(c[0], c[1]));
	}

	/** A new class diagram with the classes and an association between each pair of the indexes. */
	private static DiagramElement[] classesJoined(int count, final int... pairs) throws Exception {
		start();
		activate("a1");
		activate("a3");
		for (int i = 0; i < count; i++) {
			clickPalette("Class");
		}
		final DiagramView view = WorkbenchStarter.getActions().getActiveView();
		final DiagramElement[] shapes = view.getDiagram().getShapes();
		for (int i = 0; i < pairs.length; i += 2) {
			final int at = i;
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					view.select(shapes[pairs[at]]);
					view.select(shapes[pairs[at + 1]]);
				}
			});
			clickPalette("Association");
		}
		return shapes;
	}

	private static java.awt.Rectangle box(DiagramElement e) {
		return new java.awt.Rectangle(e.getX(), e.getY(), e.getWidth(), e.getHeight());
	}

	private static double distance(DiagramElement a, DiagramElement b) {
		return Math.hypot(a.getX() + a.getWidth() / 2.0 - b.getX() - b.getWidth() / 2.0, a.getY() + a.getHeight() / 2.0 - b.getY() - b.getHeight() / 2.0);
	}

	/**
	 * A class renamed in the model tree takes its old name back with Undo and the new one with Redo;
	 * further Undos take the class and its shape, then the diagram away, and Redo brings the
	 * diagram back.
	 */
	@Test
	public void aRenameInTheModelTreeIsUndoneAndRedone() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		renameInTree(2, "Order");
		assertEquals("[Class Diagram1, Order]", treeChildren());
		activate("c1");
		assertEquals("[Class Diagram1, Class1]", treeChildren());
		activate("c2");
		assertEquals("[Class Diagram1, Order]", treeChildren());
		activate("c1");
		activate("c1");
		assertEquals("[Class Diagram1]", treeChildren());
		assertEquals(0, WorkbenchStarter.getActions().getActiveView().getDiagram().getDiagramElements().length);
		activate("c1");
		assertEquals("[]", treeChildren());
		assertEquals(null, WorkbenchStarter.getActions().getActiveView());
		activate("c2");
		assertEquals("[Class Diagram1]", treeChildren());
	}

	/**
	 * A tree whose controller is the workbench's (the logical view's tree here) undoes and redoes
	 * the workbench's edits, and its requests open a diagram and locate a class on it.
	 */
	@Test
	public void aTreesControllerUndoesRedoesAndLocatesThroughTheWorkbench() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		final ModelElement3 cls = WorkbenchStarter.getHost().getProject().getRepository().findElement("Class", "Class1");
		final Diagram2 diagram = WorkbenchStarter.getActions().getActiveView().getDiagram();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				app.logicalview.LogicalTree tree = new app.logicalview.LogicalTree();
				tree.setSelectionModel(WorkbenchStarter.getActions().getDiagramHandler());
				tree.undo();
				assertEquals(0, diagram.getDiagramElements().length);
				tree.redo();
				assertEquals(1, diagram.getDiagramElements().length);
				tree.getActionHandler().locateElement(tree, cls, diagram);
				assertSame(diagram, tree.getActionHandler().getActiveDiagram());
				assertEquals(Arrays.asList(diagram.getDiagramElements()), WorkbenchStarter.getActions().getActiveView().getSelection());
			}
		});
	}

	/** A saved class diagram, closed and opened again, comes back with its classes, names and association. */
	@Test
	public void aSavedDiagramOpensAgainWithItsElements() throws Exception {
		start();
		File file = new File(home.getRoot(), "Orders.vpp");
		activate("a1");
		activate("a3");
		clickPalette("Class");
		clickPalette("Class");
		clickPalette("Association");
		renameInTree(2, "Order");
		chooseLater(file);
		activate("b4");
		activate("b7");
		assertEquals(null, WorkbenchStarter.getActions().getActiveView());
		chooseLater(file);
		activate("b1");
		assertEquals("[Class Diagram1, Order, Class2, Association]", treeChildren());
		Diagram2 diagram = WorkbenchStarter.getActions().getActiveView().getDiagram();
		assertEquals("Class Diagram1", diagram.getName());
		assertEquals(3, diagram.getDiagramElements().length);
		Connector connector = diagram.getConnectors()[0];
		assertEquals("Order", ((Relationship2) connector.getModelElement()).getFromModelElement().getName());
		assertEquals("Order", connector.getFrom().getName());
		assertEquals(40, (int) diagram.getShapes()[0].getX());
	}

	/**
	 * Edit, Distribute Shapes, By Left Edges, chosen in the ribbon's Distribute Shapes pop-up, spaces
	 * the left edges of three shapes selected evenly, the outer ones staying; Undo puts the middle
	 * one back.
	 */
	@Test
	public void threeSelectedShapesAreDistributedByLeftEdges() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		clickPalette("Class");
		clickPalette("Class");
		final DiagramView view = WorkbenchStarter.getActions().getActiveView();
		final DiagramElement[] shapes = view.getDiagram().getShapes();
		assertFalse(WorkbenchStarter.getActions().getItem("c26").isEnabled());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				shapes[1].setBounds(100, 40, shapes[1].getWidth(), shapes[1].getHeight());
				for (DiagramElement shape : shapes) {
					view.extendSelection(shape);
				}
			}
		});
		assertTrue(WorkbenchStarter.getActions().getItem("c26").isEnabled());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JCommandButton distribute = ribbonButton("Edit", "Distribute Shapes");
				((JCommandButton) findButton(distribute.getPopupCallback().getPopupPanel(distribute), "By Left Edges")).doActionClick();
			}
		});
		assertEquals(40, (int) shapes[0].getX());
		assertEquals(220, (int) shapes[1].getX());
		assertEquals(400, (int) shapes[2].getX());
		activate("c1");
		assertEquals(100, (int) shapes[1].getX());
	}

	/**
	 * The ribbon's Select All pop-up: Select Inverse selects the two classes of three that were not
	 * selected.
	 */
	@Test
	public void selectInverseFromTheRibbonsSelectPopup() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		clickPalette("Class");
		clickPalette("Class");
		final DiagramView view = WorkbenchStarter.getActions().getActiveView();
		final DiagramElement[] shapes = view.getDiagram().getShapes();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				view.getDiagram().getSelectionModel().setSelected(new DiagramElement[] {shapes[0]});
				JCommandButton select = ribbonButton("Edit", "Select All");
				((JCommandButton) findButton(select.getPopupCallback().getPopupPanel(select), "Select Inverse")).doActionClick();
			}
		});
		assertEquals(Arrays.asList(shapes[1], shapes[2]), view.getSelection());
	}

	/** The ribbon's File, Import pop-up: its Visual UML... entry opens the Visual UML import dialog. */
	@Test
	public void theRibbonsImportPopupOpensTheVisualUmlImport() throws Exception {
		start();
		activate("a1");
		final JCommandButton[] entry = new JCommandButton[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JCommandButton imports = ribbonButton("File", "Import");
				entry[0] = (JCommandButton) findButton(imports.getPopupCallback().getPopupPanel(imports), "Visual UML...");
			}
		});
		assertTrue(entry[0].isEnabled());
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				entry[0].doActionClick();
			}
		});
		JDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				dialog = w instanceof JDialog && w.isShowing() ? (JDialog) w : dialog;
			}
		}
		assertNotNull(dialog);
		final JDialog shown = dialog;
		assertEquals("Import Visual UML (.Umlx) file", shown.getTitle());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				shown.dispose();
			}
		});
	}

	/**
	 * The model tree's New Model Element... makes a class under the project and an element under
	 * it, both shown in the tree; Edit, Undo takes the second away again.
	 */
	@Test
	public void newModelElementsFromTheModelTreeAndTheirUndo() throws Exception {
		start();
		activate("a1");
		OptionsRegistry.getInstance().getUiOptions().setOpenSpecAfterCreate(false);
		createInDialog(null, "Class", "Order");
		assertEquals("[Order]", treeChildren());
		final ModelElement3 order = WorkbenchStarter.getHost().getProject().getRepository().findElement("Class", "Order");
		createInDialog(order, "Package", "Lines");
		assertEquals(1, order.childrenCount());
		assertEquals("Lines", order.getChildAt(0).getName());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Object root = modelTree().getModel().getRoot();
				assertEquals("Lines", modelTree().getModel().getChild(modelTree().getModel().getChild(root, 0), 0).toString());
			}
		});
		activate("c1");
		assertEquals(0, order.childrenCount());
		assertEquals("[Order]", treeChildren());
	}

	/**
	 * File, New Diagram, New Diagram... ("a24"): the dialog's type page takes the use case diagram,
	 * Next goes to its details, and OK adds the diagram under the name typed and opens it; the
	 * dialog's name check then finds that name among the use case diagrams only.
	 */
	@Test
	public void newDiagramDialogCreatesAndOpensTheChosenDiagram() throws Exception {
		start();
		activate("a1");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				WorkbenchStarter.getActions().getItem("a24").activate();
			}
		});
		final JDialog shown = showingDialog();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				javax.swing.JList<?> types = (javax.swing.JList<?>) findOf(shown.getContentPane(), javax.swing.JList.class, null);
				for (int i = 0; i < types.getModel().getSize(); i++) {
					if ("UseCaseDiagram".equals(((app.tree.TreeItem) types.getModel().getElementAt(i)).getValue())) {
						types.setSelectedIndex(i);
					}
				}
				((JButton) findOf(shown.getContentPane(), JButton.class, "Next")).doClick();
				((JTextField) findOf(shown.getContentPane(), JTextField.class, null)).setText("Login");
				((JButton) findOf(shown.getContentPane(), JButton.class, "OK")).doClick();
			}
		});
		for (int i = 0; i < 50 && shown.isShowing(); i++) {
			Thread.sleep(100);
		}
		assertFalse(shown.isShowing());
		// the command goes on, on the event thread, once the modal dialog is closed
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		Diagram2 diagram = WorkbenchStarter.getActions().getActiveView().getDiagram();
		assertEquals("Login", diagram.getName());
		assertEquals("UseCaseDiagram", diagram.getType());
		app.diagram.DiagramModel2 model = WorkbenchStarter.getHost().getProject().getDiagramModel();
		assertTrue(app.diagram.dialog.NewDiagramDialog.containsDiagram("Login", "UseCaseDiagram", model));
		assertFalse(app.diagram.dialog.NewDiagramDialog.containsDiagram("Login", "ClassDiagram", model));
	}

	/**
	 * The model tree's Delete, once its question is answered Yes, takes the class away from the
	 * tree and its shape from the diagram; Edit, Undo brings both back.
	 */
	@Test
	public void aClassDeletedFromTheModelTreeComesBackOnUndo() throws Exception {
		start();
		activate("a1");
		activate("a3");
		clickPalette("Class");
		final ModelElement3 cls = WorkbenchStarter.getHost().getProject().getRepository().findElement("Class", "Class1");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				WorkbenchStarter.getActions().deleteModelElement(cls);
			}
		});
		final JDialog question = showingDialog();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((JButton) findOf(question.getContentPane(), JButton.class, "Yes")).doClick();
			}
		});
		Thread.sleep(300);
		assertEquals("[Class Diagram1]", treeChildren());
		assertEquals(0, WorkbenchStarter.getActions().getActiveView().getDiagram().getDiagramElements().length);
		activate("c1");
		assertEquals("[Class Diagram1, Class1]", treeChildren());
		assertEquals(1, WorkbenchStarter.getActions().getActiveView().getDiagram().getDiagramElements().length);
	}

	/**
	 * A diagram that a tree's menu deletes through the trees' controller leaves the model tree and
	 * the diagram area; Edit, Undo brings it back.
	 */
	@Test
	public void aDiagramDeletedThroughTheTreesControllerComesBackOnUndo() throws Exception {
		start();
		activate("a1");
		activate("a3");
		final Diagram2 diagram = WorkbenchStarter.getActions().getActiveView().getDiagram();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				WorkbenchStarter.getActions().getDiagramHandler().deleteElements(new Diagram2[] {diagram});
			}
		});
		assertEquals("[]", treeChildren());
		assertEquals(null, WorkbenchStarter.getActions().getActiveView());
		activate("c1");
		assertEquals("[Class Diagram1]", treeChildren());
	}

	/**
	 * Teamwork, Open Teamwork Client: the client asks for a login first; cancelled, its window
	 * opens over the workbench, with its projects list and a call to log in.
	 */
	@Test
	public void openTeamworkClientOpensTheClientWindow() throws Exception {
		start();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				WorkbenchStarter.getActions().getItem("e18").activate();
			}
		});
		JDialog client = null;
		boolean loginAsked = false;
		for (int i = 0; i < 150 && client == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					final JDialog dialog = (JDialog) w;
					if (findOf(dialog.getContentPane(), app.checkout.TeamworkPanel.class, null) != null) {
						client = dialog;
					} else if (findOf(dialog.getContentPane(), JButton.class, "Cancel") != null) {
						loginAsked = true;
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								((JButton) findOf(dialog.getContentPane(), JButton.class, "Cancel")).doClick();
							}
						});
					}
				}
			}
		}
		assertTrue(loginAsked);
		assertNotNull(client);
		final JDialog shown = client;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				assertNotNull(findOf(shown.getContentPane(), JButton.class, "Open Project"));
				shown.dispose();
			}
		});
	}

	/**
	 * Teamwork, Commit (e19) needs a saved project. It commits through the teamwork client, which
	 * asks for the login first; logged in to a Subversion repository that does not list the
	 * project, the next Commit is refused, as a commit of a project the client does not manage.
	 */
	@Test
	public void teamworkCommitOfAnUnmanagedProjectFails() throws Exception {
		start();
		File repository = new File(home.getRoot(), "commit-repository");
		org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
		activate("a1");
		assertFalse(WorkbenchStarter.getActions().getItem("e19").isEnabled());
		File file = new File(home.getRoot(), "Commit.vpp");
		chooseLater(file);
		activate("b4");
		commitLater();
		// the login, to the Subversion repository, then the repositories' project list, closed
		final JDialog login = showingDialog("Login");
		final String url = repository.toURI().toString().replace("file:/", "file:///");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((javax.swing.JComboBox) findOf(login.getContentPane(), javax.swing.JComboBox.class, null)).setSelectedIndex(2);
				java.util.List<JTextField> fields = new java.util.ArrayList<JTextField>();
				textFields(login.getContentPane(), fields);
				fields.get(0).setText("ann");
				fields.get(1).setText("secret");
				fields.get(2).setText(url.substring(0, url.length() - 1));
				((JButton) findOf(login.getContentPane(), JButton.class, "Login")).doClick();
			}
		});
		JDialog projects = showingDialog("OK");
		clickLater(projects, "Cancel");
		for (int i = 0; i < 50 && projects.isShowing(); i++) {
			Thread.sleep(100);
		}
		commitLater();
		JDialog refused = showingDialog("OK");
		assertTrue(texts(refused.getContentPane()).contains("Commit failed."));
		clickLater(refused, "OK");
		clickLater(showingDialog("Login"), "Cancel");
		Thread.sleep(500);
		activate("e96");
	}

	private static void commitLater() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				WorkbenchStarter.getActions().getItem("e19").activate();
			}
		});
	}

	/** The dialog showing with a button of the text, waited for. */
	private static JDialog showingDialog(String button) throws Exception {
		for (int i = 0; i < 150; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && findOf(((JDialog) w).getContentPane(), JButton.class, button) != null) {
					return (JDialog) w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog with " + button);
	}

	private static void clickLater(final JDialog dialog, final String button) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				((JButton) findOf(dialog.getContentPane(), JButton.class, button)).doClick();
			}
		});
	}

	private static void textFields(Container container, java.util.List<JTextField> fields) {
		for (Component child : container.getComponents()) {
			if (child instanceof JTextField && child.isShowing()) {
				fields.add((JTextField) child);
			} else if (child instanceof Container) {
				textFields((Container) child, fields);
			}
		}
	}

	private static String texts(Container container) {
		StringBuilder text = new StringBuilder();
		for (Component child : container.getComponents()) {
			if (child instanceof JLabel) {
				text.append(((JLabel) child).getText()).append('\n');
			} else if (child instanceof javax.swing.text.JTextComponent) {
				text.append(((javax.swing.text.JTextComponent) child).getText()).append('\n');
			}
			if (child instanceof Container) {
				text.append(texts((Container) child));
			}
		}
		return text.toString();
	}

	/**
	 * The teamwork client offers Checkout for a listed project that is not checked out, and
	 * Teamwork, Logout (e96) logs the client out: its panel drops the repositories and projects it
	 * listed, as the client window's own Logout does.
	 */
	@Test
	public void teamworkLogoutResetsTheClient() throws Exception {
		start();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				WorkbenchStarter.getActions().getItem("e18").activate();
			}
		});
		JDialog client = null;
		for (int i = 0; i < 150 && client == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					final JDialog dialog = (JDialog) w;
					if (findOf(dialog.getContentPane(), app.checkout.TeamworkPanel.class, null) != null) {
						client = dialog;
					} else if (findOf(dialog.getContentPane(), JButton.class, "Cancel") != null) {
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								((JButton) findOf(dialog.getContentPane(), JButton.class, "Cancel")).doClick();
							}
						});
					}
				}
			}
		}
		assertNotNull(client);
		final JDialog shown = client;
		final javax.swing.JList projects = (javax.swing.JList) findOf(shown.getContentPane(), javax.swing.JList.class, null);
		// a project the client lists, as a checkout registers it
		java.lang.reflect.Field source = app.checkout.ProjectListModel2.class.getDeclaredField("projectSource");
		source.setAccessible(true);
		((app.checkout.ProjectCollection) source.get(projects.getModel())).add(new app.checkout.ProjectStatus());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((app.checkout.ProjectListModel2) projects.getModel()).refresh();
				assertEquals(1, projects.getModel().getSize());
				// a project not checked out offers Checkout
				projects.setSelectedIndex(0);
				assertTrue(findOf(shown.getContentPane(), JButton.class, "Checkout").isEnabled());
				shown.dispose();
				WorkbenchStarter.getActions().getItem("e96").activate();
				assertEquals(0, projects.getModel().getSize());
			}
		});
	}

	/** Tools, License Manager ("e20") opens the licence key manager, which holds no valid licence here. */
	@Test
	public void licenseManagerOpensTheKeyManager() throws Exception {
		start();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				WorkbenchStarter.getActions().getItem("e20").activate();
			}
		});
		final JDialog shown = showingDialog();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				assertNotNull(findOf(shown.getContentPane(), license.ui.LicenseManagerDialog.class, null));
				shown.dispose();
			}
		});
		assertFalse(app.license3.LicenseManager.getInstance().isLicensed());
	}

	private static JDialog showingDialog() throws Exception {
		JDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				dialog = w instanceof JDialog && w.isShowing() ? (JDialog) w : dialog;
			}
		}
		assertNotNull(dialog);
		return dialog;
	}

	/** Opens the New Model Element dialog under the parent, picks the type, names the element and presses OK. */
	private static void createInDialog(final ModelElement3 parent, final String type, final String name) throws Exception {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				WorkbenchStarter.getActions().newModelElement(parent);
			}
		});
		final JDialog shown = showingDialog();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				NewElementDialog content = (NewElementDialog) findOf(shown.getContentPane(), NewElementDialog.class, null);
				content.selectElementType(type);
				content.setNameText(name);
				((JButton) findOf(content, JButton.class, "OK")).doClick();
			}
		});
		for (int i = 0; i < 50 && shown.isShowing(); i++) {
			Thread.sleep(100);
		}
		assertFalse(shown.isShowing());
	}

	/** The first component of the type (a button: of the text, unless the text is null). */
	private static Component findOf(Container container, Class<?> type, String text) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText()))) {
				return child;
			}
			Component found = child instanceof Container ? findOf((Container) child, type, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void clickPalette(final String name) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				DiagramView view = WorkbenchStarter.getActions().getActiveView();
				((javax.swing.JButton) find(view.getRootPane(), name)).doClick();
			}
		});
	}

	/** Edits the name of the tree's row as the user does: F2's editor, a new text, Enter. */
	private static void renameInTree(final int row, final String name) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JTree tree = modelTree();
				TreePath path = tree.getPathForRow(row);
				tree.startEditingAtPath(path);
				JTextField field = (JTextField) find(tree, null);
				field.setText(name);
				field.postActionEvent();
			}
		});
	}

	private static Component find(Container container, String name) {
		for (Component child : container.getComponents()) {
			if (name == null ? child instanceof JTextField : name.equals(child.getName())) {
				return child;
			}
			Component found = child instanceof Container ? find((Container) child, name) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The command button of the text, or the first menu button where the text is null. */
	private static Component findButton(Container container, String text) {
		for (Component child : container.getComponents()) {
			if (text == null ? child instanceof JCommandMenuButton
					: child instanceof JCommandButton && text.equals(((JCommandButton) child).getText())) {
				return child;
			}
			Component found = child instanceof Container ? findButton((Container) child, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The button of the text in the bands of the ribbon's task, whether a band is shown or collapsed. */
	private static JCommandButton ribbonButton(String task, String text) {
		JRibbon ribbon = WorkbenchStarter.getWindow().getRibbon();
		for (int i = 0; i < ribbon.getTaskCount(); i++) {
			if (task.equals(ribbon.getTask(i).getTitle())) {
				for (AbstractRibbonBand<?> band : ribbon.getTask(i).getBands()) {
					Container panel = band.getControlPanel() != null ? band.getControlPanel()
							: band.getPopupRibbonBand().getControlPanel();
					Component found = findButton(panel, text);
					if (found != null) {
						return (JCommandButton) found;
					}
				}
			}
		}
		return null;
	}

	private static JTree modelTree() {
		return tree("Model Tree View");
	}

	private static JTree tree(String view) {
		return (JTree) WorkbenchStarter.getWindow().getDockingManager().getFrame(view).getDefaultFocusComponent();
	}

	private static String treeChildren() throws Exception {
		return treeChildren("Model Tree View");
	}

	private static String treeChildren(final String view) throws Exception {
		final StringBuilder names = new StringBuilder();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Object root = tree(view).getModel().getRoot();
				for (int i = 0; i < tree(view).getModel().getChildCount(root); i++) {
					names.append(names.length() == 0 ? "" : ", ").append(tree(view).getModel().getChild(root, i));
				}
			}
		});
		return "[" + names + "]";
	}

	/**
	 * A click on a class of a diagram shows the class's properties in the Property pane; a name
	 * given to its Name row renames the class, and the pane keeps showing the class.
	 */
	@Test
	public void aClickedShapeShowsItsPropertiesAndItsNameRowRenamesIt() throws Exception {
		start();
		final StringBuilder rows = new StringBuilder();
		final ModelElement3[] order = new ModelElement3[1];
		final Property[] name = new Property[1];
		final Object[] shape = new Object[1];
		final Object[] shown = new Object[1];
		final String[] fill = new String[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				WorkbenchActions actions = WorkbenchStarter.getActions();
				actions.newClassDiagram();
				DiagramView view = actions.getActiveView();
				order[0] = actions.addShape(view, WorkbenchActions.CLASS, "Order");
				DiagramElement clicked = view.getSelection().get(0);
				shape[0] = clicked;
				view.getDiagram().getSelectionModel().setSelected(new DiagramElement[0]);
				view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, 0, clicked.getX() + 5,
						clicked.getY() + 5, 1, false, MouseEvent.BUTTON1));
				PropertyTable table = findPropertyPanel(WorkbenchStarter.getWindow()).getTable();
				for (int i = 0; i < table.getRowCount(); i++) {
					Property row = (Property) table.getRowAt(i);
					rows.append(row.getDisplayName()).append('\n');
					if ("Fill".equals(row.getDisplayName())) {
						fill[0] = ((JLabel) table.prepareRenderer(table.getCellRenderer(i, 1), i, 1)).getText();
					}
					if ("Name".equals(row.getDisplayName())) {
						name[0] = row;
						table.editCellAt(i, 1);
					}
				}
				if (name[0] != null) {
					((JTextField) find((Container) table.getEditorComponent(), null)).setText("Invoice");
					table.getCellEditor().stopCellEditing();
				}
			}
		});
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				shown[0] = findPropertyPanel(WorkbenchStarter.getWindow()).getSelectedValue();
			}
		});
		assertNotNull(rows.toString(), name[0]);
		assertEquals(rows.toString(), "Invoice", order[0].getName());
		assertEquals(shape[0], shown[0]);
		assertEquals(rows.toString(), "R:255,G:255,B:220", fill[0]);
	}

	private static PropertyPanel findPropertyPanel(Component component) {
		if (component instanceof PropertyPanel) {
			return (PropertyPanel) component;
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				PropertyPanel found = findPropertyPanel(child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * A class deleted in the Logical View (the model explorer) goes from under the open root, and the
	 * root's other nodes stay shown: the workbench's refresh keeps the explorer's root of the same
	 * project, which follows the repository itself.
	 */
	@Test
	public void aClassDeletedInTheLogicalViewLeavesTheDataTypesNodeShown() throws Exception {
		start();
		final app.evneren.ModelExplorerTree explorer = findAll(WorkbenchStarter.getWindow(), app.evneren.ModelExplorerTree.class).get(0);
		final ModelElement3[] cls = new ModelElement3[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				cls[0] = WorkbenchStarter.getActions().getProject().getRepository().createElement("Class", "Doomed");
				explorer.expandRow(0);
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				WorkbenchStarter.getActions().deleteModelElement(cls[0]);
			}
		});
		final JDialog question = showingDialog();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((JButton) findOf(question.getContentPane(), JButton.class, "Yes")).doClick();
			}
		});
		Thread.sleep(300);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				java.util.List<String> rows = new java.util.ArrayList<String>();
				for (int i = 1; i < explorer.getRowCount(); i++) {
					rows.add(((app.evneren.BaseTreeNode) explorer.getPathForRow(i).getLastPathComponent()).getDisplayName());
				}
				assertTrue(rows.toString(), rows.contains("Data Types") && !rows.contains("Doomed"));
			}
		});
	}

	/**
	 * The element menu's Open of a user story (the presenter's open) shows the story in its story
	 * pane, in a frame of the diagram area; opening it again brings the same frame forward.
	 */
	@Test
	public void anOpenedUserStoryShowsInItsStoryPane() throws Exception {
		start();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Project2 project = WorkbenchStarter.getActions().getProject();
				ModelElement3 story = project.getRepository().createModelElement("UserStory", "Pay by card");
				app.dependents.ExplorerEvents.getInstance().getPresenter().open(app.registry.ElementReference.of(story));
				app.dependents.ExplorerEvents.getInstance().getPresenter().open(app.registry.ElementReference.of(story));
				JDesktopPane desktop = (JDesktopPane) WorkbenchStarter.getWindow().getDockingManager().getWorkspace().getComponent(0);
				int panes = 0;
				for (javax.swing.JInternalFrame frame : desktop.getAllFrames()) {
					if (frame.getContentPane().getComponent(0) instanceof app.editor2.StoryDetailsPane) {
						panes++;
						assertEquals("Pay by card", frame.getTitle());
						assertTrue(frame.isSelected());
					}
				}
				assertEquals(1, panes);
				assertEquals("Pay by card", project.getSpec().findElement(story.getId()).getName());
			}
		});
	}

	/**
	 * An opened user story's view selects its tab of the ribbon's User Story group (the
	 * conversation's first); its Add to Current Sprint puts the story into the running sprint.
	 */
	@Test
	public void anOpenedUserStoryShowsItsRibbonTabAndAddsToTheSprint() throws Exception {
		start();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Project2 project = WorkbenchStarter.getActions().getProject();
				app.model.SprintInfo sprint = new app.model.SprintInfo(7, "Sprint 7");
				sprint.setState(app.model.SprintInfo.RUNNING);
				project.getSpec().getSprints().add(sprint);
				ModelElement3 story = project.getRepository().createModelElement("UserStory", "Ship order");
				app.dependents.ExplorerEvents.getInstance().getPresenter().open(app.registry.ElementReference.of(story));
				JRibbon ribbon = WorkbenchStarter.getWindow().getRibbon();
				assertEquals(1, ribbon.getContextualTaskGroupCount());
				assertTrue(ribbon.isVisible(ribbon.getContextualTaskGroup(0)));
				assertEquals("Conversation", ribbon.getSelectedTask().getTitle());
				JCommandButton add = null;
				for (AbstractRibbonBand<?> band : ribbon.getSelectedTask().getBands()) {
					if (add == null) add = (JCommandButton) findButton(band.getControlPanel() != null ? band.getControlPanel()
							: band.getPopupRibbonBand().getControlPanel(), "Add to Current Sprint");
				}
				assertTrue(add.isVisible());
				add.doActionClick();
				assertEquals(Integer.valueOf(7), project.getSpec().findElement(story.getId()).getSprintId());
				JDesktopPane desktop = (JDesktopPane) WorkbenchStarter.getWindow().getDockingManager().getWorkspace().getComponent(0);
				for (javax.swing.JInternalFrame frame : desktop.getAllFrames()) {
					if ("Ship order".equals(frame.getTitle())) {
						frame.dispose();
					}
				}
			}
		});
	}

	/**
	 * New Profile (e109) adds a profile with its profile diagram; the ribbon's Profile pop-up on the
	 * Modeling task lists it, and its entry opens that diagram in the project's diagram model.
	 */
	@Test
	public void theRibbonsProfilePopupOpensTheProfilesDiagram() throws Exception {
		start();
		activate("a1");
		activate("e109");
		final Project2 project = WorkbenchStarter.getActions().getProject();
		final Diagram2 diagram = project.getModelRoot().findByType("Profile")[0].toSubDiagramArray()[0];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				project.getDiagramModel().close(diagram);
				JCommandButton profile = ribbonButton("Modeling", "Profile");
				Component entry = findButton(profile.getPopupCallback().getPopupPanel(profile), "Profile1");
				((JCommandButton) entry).doActionClick();
			}
		});
		assertTrue(project.getDiagramModel().isOpen(diagram));
	}

	/**
	 * The ribbon's Bookmark pop-up on the Edit task: Add Bookmark and Organize Bookmarks stay disabled
	 * while the workbench has no bookmark commands, and Bookmarks lists no folder of a new project.
	 */
	@Test
	public void theRibbonsBookmarkPopupListsNoFolderOfANewProject() throws Exception {
		start();
		activate("a1");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JCommandButton bookmark = ribbonButton("Edit", "Bookmark");
				Container panel = bookmark.getPopupCallback().getPopupPanel(bookmark);
				assertFalse(findButton(panel, "Add Bookmark...").isEnabled());
				JCommandButton folders = (JCommandButton) findButton(panel, "Bookmarks");
				assertNotNull(findButton(folders.getPopupCallback().getPopupPanel(folders), "<Empty>"));
			}
		});
	}

	private static synchronized void start() {
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
	}

	/**
	 * Help, Install Plugin copies the plug-in folder chosen under plugins/ and records it in
	 * plugins/Plugins.xml, where the plug-in list of the next start finds it.
	 */
	@Test
	public void helpInstallPluginInstallsAFolderAndListsIt() throws Exception {
		start();
		File folder = new File(home.getRoot(), "hello-plugin");
		new File(folder, "meta-inf").mkdirs();
		Files.write(new File(folder, "meta-inf/PluginProperties.xml").toPath(), ("<PluginModel pluginID=\"demo.hello\""
				+ " name=\"Hello\" version=\"1.0\" className=\"demo.HelloAction\"/>").getBytes("UTF-8"));
		File plugins = new File("plugins");
		boolean existed = plugins.exists();
		try {
			chooseLater(folder);
			closeLater("Installed Plugins");
			activate("g21");
			assertTrue(new File(plugins, "hello-plugin/meta-inf/PluginProperties.xml").isFile());
			app.plugin.PluginInfo[] listed = app.plugin.PluginManager.create().getPluginInfos().getAll();
			assertEquals("demo.hello", listed[listed.length - 1].getPluginID());
			assertEquals("plugins/hello-plugin", listed[listed.length - 1].getClasspath());
		} finally {
			if (!existed) {
				delete(plugins);
			}
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	private static void activate(final String id) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				WorkbenchStarter.getActions().getItem(id).activate();
			}
		});
	}

	/** The diagram tree's nodes below the project, each with its children in brackets, as shown. */
	private static String navigator() throws Exception {
		final StringBuilder text = new StringBuilder();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JTree tree = tree("Diagram Tree View");
				for (int row = 0; row < tree.getRowCount(); row++) {
					tree.expandRow(row);
				}
				appendChildren((ModelTreeNode) tree.getModel().getRoot(), text);
			}
		});
		return text.toString();
	}

	private static void appendChildren(ModelTreeNode node, StringBuilder text) {
		text.append('[');
		for (int i = 0; i < node.getChildCount(); i++) {
			ModelTreeNode child = (ModelTreeNode) node.getChildAt(i);
			text.append(i == 0 ? "" : ", ").append(child.getDisplayName());
			if (!child.isLeaf()) {
				text.append(' ');
				appendChildren(child, text);
			}
		}
		text.append(']');
	}

	private static Object treeRoot() throws Exception {
		final Object[] root = new Object[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JTree tree = (JTree) WorkbenchStarter.getWindow().getDockingManager().getFrame("Model Tree View").getDefaultFocusComponent();
				root[0] = tree.getModel().getRoot() == null ? null : tree.getModel().getRoot().toString();
			}
		});
		return root[0];
	}

	/** Picks the file in the file dialog that the next command opens, as the user would. */
	private static void chooseLater(final File file) {
		new Thread() {
			public void run() {
				for (int i = 0; i < 100; i++) {
					for (Window w : Window.getWindows()) {
						final JFileChooser chooser = w instanceof JDialog && w.isShowing() ? find((JDialog) w) : null;
						if (chooser != null) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									chooser.setSelectedFile(file);
									chooser.approveSelection();
								}
							});
							return;
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}.start();
	}

	/** Types the file into the path of the dialog (its title starts so) that the next command shows, and presses the button. */
	private static void fillPathLater(final String title, final File file, final String button) {
		new Thread() {
			public void run() {
				for (int i = 0; i < 100; i++) {
					for (final Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing() && String.valueOf(((JDialog) w).getTitle()).startsWith(title)) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									javax.swing.JComboBox path = findAll((Container) w, FileComboBox.class).get(0);
									((JTextField) path.getEditor().getEditorComponent()).setText(file.getPath());
									for (JButton b : findAll((Container) w, JButton.class)) {
										if (button.equals(b.getText())) {
											b.doClick();
										}
									}
								}
							});
							return;
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}.start();
	}

	/** The components of the type in the container, in the order they were added, depth first. */
	private static <T> java.util.List<T> findAll(Container container, Class<T> type) {
		java.util.List<T> found = new java.util.ArrayList<T>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(findAll((Container) child, type));
			}
		}
		return found;
	}

	/** Closes the dialog of this title that the next command shows, as the user would. */
	private static Thread closeLater(final String title) {
		Thread closer = new Thread() {
			public void run() {
				for (int i = 0; i < 300; i++) {
					for (final Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING));
								}
							});
							return;
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		closer.start();
		return closer;
	}

	private static JFileChooser find(JDialog dialog) {
		java.awt.Component content = dialog.getContentPane().getComponentCount() > 0 ? dialog.getContentPane().getComponent(0) : null;
		return content instanceof JFileChooser ? (JFileChooser) content : null;
	}
}
