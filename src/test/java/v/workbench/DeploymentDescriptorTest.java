package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;
import app.project.Project2;
import app.server.JBossConfig;
import app.server.ServerRegistry;

/**
 * Tools, Generate Deployment Descriptor ("e30") in the workbench: a project with no application
 * server configured is told to configure one; with one, the descriptor files go into the open
 * project's folder.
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

	@Test(timeout = 120000)
	public void withAServerTheFilesGoIntoTheProjectsFolder() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		Gui.edt(() -> actions.getItem("a1").activate());
		Project2 project = actions.getProject();
		File folder = home.newFolder("shop");
		assertTrue(project.saveAs(new File(folder, "shop.vpp")));
		ServerRegistry servers = new ServerRegistry(project);
		JBossConfig jboss = new JBossConfig();
		jboss.setJndi("jdbc/OrdersDS");
		jboss.setDeployDir("deploy");
		servers.addServer(jboss);
		servers.setDefaultServer(jboss);
		servers.persist();
		Gui.edt(() -> actions.getItem("e30").activate());
		assertTrue(new File(folder, "ejb-build.xml").isFile());
	}
}
