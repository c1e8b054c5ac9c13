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

	/** Runs the command, choosing the file in the file chooser it shows. */
	private static void choose(File file, Runnable command) throws Exception {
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
