package v.workbench;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;
import app.menu3.ActiveContext;
import app.project.Project2;

/**
 * Tools, Hibernate, Reverse Java Classes ("e12") brings the classes of the folder chosen into the
 * model; Configure Programming Language ("e47") sets the model's language; the IDE actions'
 * Project Properties (app.filemenu.ProjectPropertiesAction's call on the controller, "b19") edits
 * the project's name, author and description.
 */
public class ProjectSettingsMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test
	public void projectSettingsEntriesRunOnTheProject() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> actions.getItem("a1").activate());
		Project2 project = actions.getProject();

		File sources = home.newFolder("shop");
		Files.write(new File(sources, "Order.java").toPath(), "package shop;\n\npublic class Order {\n\tprivate int id;\n}\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(sources, "Customer.java").toPath(), "package shop;\n\npublic class Customer {\n\tprivate String name;\n}\n".getBytes(StandardCharsets.UTF_8));
		SwingUtilities.invokeLater(() -> actions.getItem("e12").activate());
		JDialog dialog = Gui.showing();
		Gui.edt(() -> {
			JFileChooser chooser = Gui.find(dialog, JFileChooser.class);
			chooser.setSelectedFiles(new File[] { sources });
			chooser.approveSelection();
		});
		// the reverse has ended once its wait (a modal dialog off screen) closes; left open, the next test would take it for its own dialog
		for (int i = 0; i < 100 && (!classNames(project).contains("Order") || waiting()); i++) {
			Thread.sleep(100);
		}
		Gui.edt(() -> { });
		assertEquals("[Customer, Order]", classNames(project).toString());

		SwingUtilities.invokeLater(() -> actions.getItem("e47").activate());
		JDialog languages = showing("Configure Programming Language");
		Gui.edt(() -> Gui.find(languages, JComboBox.class).setSelectedItem("C#"));
		Gui.press(languages, "OK");
		settle();
		assertEquals("C#", project.getModelRepository().getLanguage());

		SwingUtilities.invokeLater(() -> ActiveContext.getInstance().getProject().getIxdeVan().showProjectProperties());
		JDialog properties = showing("Project Properties");
		Gui.edt(() -> {
			List<JTextField> fields = Gui.findAll(properties, JTextField.class);
			fields.get(0).setText("Shop");
			fields.get(1).setText("Ann");
			Gui.find(properties, JTextArea.class).setText("The shop's model");
		});
		Gui.press(properties, "OK");
		settle();
		assertEquals("Shop", project.getName());
		assertEquals("Ann", project.getSummary().getAuthor());
		assertEquals("The shop's model", project.getSummary().getDescription());
	}

	/**
	 * File, Manage Referenced Project... ("b57") adds a second project's file to the project's
	 * references, which the project keeps once saved and opened again: the reference opens the
	 * second project with its class. Remove takes it off again.
	 */
	@Test
	public void aReferencedProjectIsKeptWithTheProject() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		File library = new File(home.getRoot(), "library.vpp"), shop = new File(home.getRoot(), "shop.vpp");
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getProject().getRepository().createElement("Class", "Part");
			assertEquals(true, actions.save(library));
			actions.getItem("a1").activate();
		});
		SwingUtilities.invokeLater(() -> actions.getItem("b57").activate());
		JDialog manage = showing("Manage Referenced Project");
		// a file that is no project is refused with a message, and nothing is added
		File notes = new File(home.getRoot(), "notes.vpp");
		Files.write(notes.toPath(), "Order, Customer".getBytes());
		IdeMenuCommandsTest.choose(notes, () -> SwingUtilities.invokeLater(() -> Gui.findAll(manage, javax.swing.JButton.class).stream().filter(b -> "Add...".equals(b.getText())).findFirst().get().doClick()));
		JDialog refused = null;
		for (int i = 0; i < 50 && refused == null; i++) {
			Thread.sleep(100);
			for (java.awt.Window window : java.awt.Window.getWindows()) {
				refused = window.isShowing() && window.getOwner() == manage && "Manage Referenced Project".equals(((JDialog) window).getTitle()) ? (JDialog) window : refused;
			}
		}
		org.junit.Assert.assertTrue(Gui.findAll(refused, javax.swing.JLabel.class).stream().anyMatch(l -> ("\"" + notes.getAbsolutePath() + "\" is not a valid project file.").equals(l.getText())));
		Gui.press(refused, "OK");
		assertEquals(0, Gui.find(manage, javax.swing.JList.class).getModel().getSize());
		IdeMenuCommandsTest.choose(library, () -> SwingUtilities.invokeLater(() -> Gui.findAll(manage, javax.swing.JButton.class).stream().filter(b -> "Add...".equals(b.getText())).findFirst().get().doClick()));
		for (int i = 0; i < 50 && Gui.find(manage, javax.swing.JList.class).getModel().getSize() == 0; i++) {
			Thread.sleep(100);
		}
		Gui.press(manage, "OK");
		settle();
		Gui.edt(() -> {
			assertEquals(true, actions.save(shop));
			actions.getItem("a1").activate();
			assertEquals(true, actions.open(shop.getPath()));
			actions.refresh();
			app.link.Relation[] references = actions.getProject().getReferencedProjects(true).getRelations();
			assertEquals(library.getAbsolutePath(), references[0].getProjectPath());
			assertEquals("[Part]", classNames(references[0].resolve(actions.getProject())).toString());
			// the diagram navigator shows the referenced project beside the project
			javax.swing.JTree navigator = Gui.find(WorkbenchStarter.getWindow(), app.diagram.tree.EvneRen.class);
			int projects = 0;
			for (int row = 0; row < navigator.getRowCount(); row++) {
				navigator.expandRow(row);
				projects += navigator.getPathForRow(row).getLastPathComponent() instanceof app.diagram.tree.ProjectNode ? 1 : 0;
			}
			assertEquals(2, projects);
			// each project's node shows its own file
			List<String> shown = new java.util.ArrayList<String>();
			for (int row = 0; row < navigator.getRowCount(); row++) {
				if (navigator.getPathForRow(row).getLastPathComponent() instanceof app.diagram.tree.ProjectNode) {
					java.awt.Container c = (java.awt.Container) navigator.getCellRenderer().getTreeCellRendererComponent(navigator, navigator.getPathForRow(row).getLastPathComponent(), false, true, false, row, false);
					shown.add(Gui.findAll(c, javax.swing.JLabel.class).get(1).getText());
				}
			}
			assertEquals(java.util.Arrays.asList("shop [" + shop.getAbsolutePath() + "]", "library [" + library.getAbsolutePath() + "]"), shown);
		});
		SwingUtilities.invokeLater(() -> actions.getItem("b57").activate());
		JDialog again = showing("Manage Referenced Project");
		Gui.edt(() -> Gui.find(again, javax.swing.JList.class).setSelectedIndex(0));
		Gui.press(again, "Remove");
		Gui.press(again, "OK");
		settle();
		assertEquals(0, actions.getProject().getReferencedProjects(true).getRelations().length);
	}

	/** Lets the command that showed the dialog just closed finish on the event thread. */
	private static void settle() throws Exception {
		Thread.sleep(300);
		Gui.edt(() -> { });
	}

	/** The dialog of that title, once it shows. */
	private static JDialog showing(String title) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (java.awt.Window window : java.awt.Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
					Gui.edt(() -> { });
					return (JDialog) window;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog " + title);
	}

	private static boolean waiting() {
		for (java.awt.Window window : java.awt.Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing()) {
				return true;
			}
		}
		return false;
	}

	private static java.util.Set<String> classNames(Project2 project) {
		java.util.Set<String> names = new java.util.TreeSet<String>();
		for (app.model.ModelElement3 element : project.getElements().findElementsOfType("Class")) {
			names.add(String.valueOf(element.getName()));
		}
		return names;
	}
}
