package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.AfterClass;
import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;
import app.editor.actions.DiagramController;
import app.export.ProjectExporter;
import app.menu3.ActiveContext;
import app.settings2.OptionsRegistry;
import v.printpreview.actions.PrintPreview;

/**
 * The IDE menu's commands run the workbench's own through the controller that the workbench hands
 * to app.menu3.ActiveContext: Undo and Redo step through the workbench's history, File, Print
 * (app.filemenu.PrintDiagramsAction) previews the active diagram, Save writes the
 * project to the file chosen, and the IDE menu's Export, XML (app.menu2.XmlExportAction) writes
 * the project into the folder chosen.
 */
public class IdeMenuCommandsTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test
	public void ideMenuCommandsRunTheWorkbenchCommands() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			actions.getItem(WorkbenchActions.CLASS).activate();
		});
		DiagramController controller = ActiveContext.getInstance().getProject().getController();

		Gui.edt(controller::undo);
		assertEquals(0, actions.getActiveView().getDiagram().getShapes().length);
		Gui.edt(controller::redo);
		assertEquals(1, actions.getActiveView().getDiagram().getShapes().length);

		SwingUtilities.invokeLater(() -> new app.filemenu.PrintDiagramsAction().actionPerformed(null));
		JDialog preview = Gui.showing();
		assertTrue(preview instanceof PrintPreview);
		Gui.edt(preview::dispose);

		File file = new File(home.getRoot(), "Shop.vpp");
		choose(file, controller::save);
		assertTrue(file.isFile());
		assertEquals(file, actions.getProject().getFile());

		File folder = home.newFolder("xml");
		choose(folder, () -> new app.menu2.XmlExportAction().actionPerformed(null));
		assertTrue(new File(folder, ProjectExporter.PROJECT_FILE).isFile());
	}

	/** The ribbon's View, Auto Spell Check ("e57") turns the spell checking options over. */
	@Test
	public void autoSpellCheckSwitchesSpellChecking() throws Exception {
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		JRibbon ribbon = WorkbenchStarter.getWindow().getRibbon();
		boolean on = OptionsRegistry.getInstance().getSpellCheckingOptions().isSpellCheckingEnabled();
		Gui.edt(() -> {
			for (int i = 0; i < ribbon.getTaskCount(); i++) {
				if ("View".equals(ribbon.getTask(i).getTitle())) {
					ribbon.setSelectedTask(ribbon.getTask(i));
				}
			}
		});
		Gui.edt(() -> {
			for (AbstractCommandButton button : Gui.findAll(ribbon, AbstractCommandButton.class)) {
				if ("Auto Spell Check".equals(button.getText())) {
					for (ActionListener listener : button.getListeners(ActionListener.class)) {
						listener.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, null));
					}
				}
			}
		});
		assertEquals(!on, OptionsRegistry.getInstance().getSpellCheckingOptions().isSpellCheckingEnabled());
	}

	/**
	 * File, Export, Active Diagram as Image ("b13", through the IDE menu's controller), Selection as
	 * Image ("b15") and Diagrams as Image ("b14") write PNG images of the diagrams into the folder
	 * chosen; the selection's image is cut to its shape.
	 */
	@Test
	public void imageExportsWriteTheDiagramsImages() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			actions.getItem(WorkbenchActions.CLASS).activate();
			actions.getItem(WorkbenchActions.CLASS).activate();
			actions.getItem("a7").activate();
			actions.getItem(WorkbenchActions.INITIAL_STATE).activate();
		});
		app.diagram.Diagram2 activity = actions.getActiveView().getDiagram();
		app.diagram.Diagram2 classes = actions.getProject().getDiagramModel().getDiagramList()[0];
		Gui.edt(() -> actions.openDiagram(classes));
		app.diagram.DiagramElement shape = classes.getShapes()[1];
		java.awt.Rectangle bounds = (java.awt.Rectangle) shape.getBounds();
		Gui.edt(() -> classes.getSelectionModel().setSelected(new app.diagram.DiagramElement[] { shape }));

		File active = home.newFolder("active");
		choose(active, () -> ActiveContext.getInstance().getProject().getIxdeVan().exportActiveDiagramAsImage());
		java.awt.image.BufferedImage whole = javax.imageio.ImageIO.read(new File(active, classes.getName() + ".png"));
		assertTrue(whole.getWidth() > bounds.width);

		File selection = home.newFolder("selection");
		choose(selection, () -> actions.getItem("b15").activate());
		java.awt.image.BufferedImage cut = javax.imageio.ImageIO.read(new File(selection, classes.getName() + ".png"));
		assertEquals(bounds.width + 1, cut.getWidth());
		assertEquals(bounds.height + 1, cut.getHeight());

		File all = home.newFolder("all");
		choose(all, () -> actions.getItem("b14").activate());
		assertEquals(2, all.list().length);
		assertTrue(new File(all, activity.getName() + ".png").isFile());
	}

	/**
	 * File, Print Active Diagram ("b31") and Quick Print ("b18") print the active diagram without
	 * its preview: the print dialog shows (on this machine, without a printer, it says so).
	 */
	@Test
	public void printCommandsShowThePrintDialog() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			actions.getItem(WorkbenchActions.CLASS).activate();
		});
		for (String id : new String[] { "b31", "b18" }) {
			SwingUtilities.invokeLater(() -> actions.getItem(id).activate());
			JDialog dialog = Gui.showing();
			assertTrue(id, !(dialog instanceof PrintPreview) && dialog.isModal());
			Gui.edt(dialog::dispose);
		}
	}

	/** The IDE menu's Project-based Quality Checker runs File, Project-based Quality Checker ("b53"): the quality checker over the project. */
	@Test
	public void projectBasedQualityCheckerOpens() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		Gui.edt(() -> WorkbenchStarter.getActions().getItem("a1").activate());
		SwingUtilities.invokeLater(() -> ActiveContext.getInstance().getProject().getUmlTools().runQualityCheck());
		JDialog dialog = Gui.showing();
		assertTrue(dialog.getTitle(), dialog.getTitle().contains("Quality Checker"));
		Gui.edt(dialog::dispose);
	}

	/** Runs the command, choosing the file in the file chooser it shows. */
	public static void choose(File file, Runnable command) throws Exception {
		Timer approve = new Timer(100, e -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				JFileChooser chooser = w.isShowing() && w instanceof JDialog ? Gui.find((JDialog) w, JFileChooser.class) : null;
				if (chooser != null) {
					((Timer) e.getSource()).stop();
					chooser.setSelectedFile(file);
					chooser.approveSelection();
				}
			}
		});
		approve.start();
		Gui.edt(command);
	}
}
