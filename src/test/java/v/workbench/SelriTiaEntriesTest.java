package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;
import app.settings2.OptionsRegistry;
import app.sync2.TeamworkManager;
import ui.model.PreferenceItem;

/**
 * Teamwork, SelriTia Page and SelriTia Topic Pane in the workbench: offered once the workbench has
 * made its teamwork manager; the page needs the teamwork server, so a click says it is not
 * available, and the topic pane's check item keeps the diagram option.
 */
public class SelriTiaEntriesTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	@Test
	public void selriTiaEntriesRunWithoutTheServer() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		WorkbenchActions actions = WorkbenchStarter.getActions();
		assertTrue(actions.getItem("e86").isEnabled());

		SwingUtilities.invokeLater(() -> actions.getItem("e86").activate());
		JDialog message = Gui.showing();
		assertEquals(TeamworkManager.getTeamworkUnavailableMessage(), Gui.find(message, JOptionPane.class).getMessage());
		Gui.press(message, "OK");

		PreferenceItem topicPane = (PreferenceItem) actions.getItem("e87");
		assertTrue(topicPane.isEnabled());
		Gui.edt(() -> topicPane.setValue(!(Boolean) topicPane.getValue()));
		assertEquals(topicPane.getValue(), OptionsRegistry.getInstance().getDiagramOptions().isTopicPaneVisible());
	}
}
