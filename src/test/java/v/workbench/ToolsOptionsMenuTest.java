package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;
import v.settings.ApplicationOptions;
import v.settings.OptionKeys;

/**
 * Tools, Application Options ("e21") and Project Options ("e83") in the workbench run the IDE menu
 * actions of app.menu2 through the workbench's controller: OK in the options dialog keeps the undo
 * depth typed in, OK in the project options keeps a property added in the last row.
 */
public class ToolsOptionsMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test
	public void optionsDialogsKeepWhatOkConfirms() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> actions.getItem("a1").activate());

		SwingUtilities.invokeLater(() -> actions.getItem("e21").activate());
		JDialog options = Gui.showing();
		assertEquals("Options", options.getTitle());
		JSpinner undoDepth = Gui.find(options, JSpinner.class);
		Gui.edt(() -> undoDepth.setValue(41));
		ok(options);
		assertEquals(41, ApplicationOptions.getInstance().get(OptionKeys.UNDO_DEPTH));
		// what OK saved in the user folder is what the next start reads back
		ApplicationOptions.getInstance().set(OptionKeys.UNDO_DEPTH, 20);
		ApplicationOptions.getInstance().restore();
		assertEquals(41, ApplicationOptions.getInstance().get(OptionKeys.UNDO_DEPTH));

		SwingUtilities.invokeLater(() -> actions.getItem("e83").activate());
		JDialog project = Gui.showing();
		JTable table = Gui.find(project, JTable.class);
		Gui.edt(() -> {
			int last = table.getRowCount() - 1;
			table.setValueAt("reviewer", last, 0);
			table.setValueAt("Ann", last, 1);
		});
		ok(project);
		assertEquals("Ann", actions.getProject().getProjectProperties().getProperty("reviewer"));
		// the project keeps it over File > Save and opening the file anew
		java.io.File file = new java.io.File(home.getRoot(), "options.vpp");
		Gui.edt(() -> assertTrue(actions.save(file)));
		Gui.edt(() -> actions.getItem("a1").activate());
		Gui.edt(() -> assertTrue(actions.open(file.getPath())));
		assertEquals("Ann", actions.getProject().getProjectProperties().getProperty("reviewer"));
	}

	/** Presses the dialog's OK and waits until the command that showed it has gone on. */
	private static void ok(JDialog dialog) throws Exception {
		Gui.press(dialog, "OK");
		while (dialog.isShowing()) {
			Thread.sleep(50);
		}
		Gui.edt(() -> { });
	}
}
