package v.workbench;

import static org.junit.Assert.assertEquals;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;

/**
 * Tools, Generate Deployment Descriptor ("e30") in the workbench: a project with no application
 * server configured is told to configure one.
 */
public class DeploymentDescriptorTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test(timeout = 120000)
	public void withoutAServerTheUserIsAskedToConfigureOne() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> actions.getItem("a1").activate());
		SwingUtilities.invokeLater(() -> actions.getItem("e30").activate());
		JDialog dialog = Gui.showing();
		assertEquals("Generate Deployment Descriptor", dialog.getTitle());
		assertEquals("Please configurate application server first!",
				Gui.find(dialog, JOptionPane.class).getMessage());
		Gui.press(dialog, "OK");
	}
}
