package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import app.dependents.ElementActionHandler;
import app.dependents.ExplorerEvents;
import app.explorer.ExplorerHost;
import app.model.ModelRegistry;
import app.project.Project2;
import app.sync2.TeamworkManager;

public class FileBrowserPanelTest {

	@After
	public void clearExplorerState() {
		ExplorerEvents.getInstance().setExplorerState(null);
	}

	/** An explorer state that is active: teamwork files are available. */
	private static ElementActionHandler activeState() {
		return (ElementActionHandler) Proxy.newProxyInstance(FileBrowserPanelTest.class.getClassLoader(),
				new Class[] { ElementActionHandler.class },
				(proxy, method, args) -> method.getName().equals("isActive") || method.getName().equals("isEnabled") ? Boolean.TRUE
						: method.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}

	/**
	 * The files panel reads its project's files once it is in place; a project that is not on the
	 * teamwork server has no file repository, and the panel says so instead of showing the tree.
	 */
	@Test
	public void filesPanelOfAProjectOutsideTeamworkSaysTeamworkFilesAreNotSupported() throws Exception {
		ModelRegistry.getInstance().initialize();
		ExplorerEvents.getInstance().setExplorerState(activeState());
		final FileBrowserPanel[] panel = new FileBrowserPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			ExplorerHost host = new ExplorerHost();
			panel[0] = new FileBrowserPanel(host, new Project2(), null, new TeamworkManager(null, host));
			host.setContent(panel[0]);
			// read at once, though not shown: a project taken up next refreshes it in the same event
			assertTrue(panel[0].fileTree.isInitialized());
		});
		JLabel message = (JLabel) panel[0].getComponent(0);
		assertTrue("the message card shows", message.isVisible());
		assertEquals("Teamwork file is not supported for this project", message.getText());
	}
}
