package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.vp.selritia.model.TWKTopicContent;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dependents.ExplorerEvents;
import app.dialog.Gui;
import app.message.ErrorReport;
import app.message.LogDispatcher;
import app.message.ProjectEventListener;
import app.model8.ModuleChange;
import app.notify.NotificationItem;
import app.notify.SelritiaManager;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import app.settings2.OptionsRegistry;
import app.sync2.TeamworkManager;
import standin.TeamServerStandIn;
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

	/**
	 * Logged in to the team server (its stand-in on loopback) with a teamwork project open, the
	 * SelriTia poller brings the topic another user posted for ann: its message goes to the log and
	 * the unread count to the status bar's badge; the status bar's SelriTia Notification item then
	 * opens the notifications, listing it, which before the login says the team server is not
	 * available.
	 */
	@Test
	public void notificationOfAnotherUsersPostAppears() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		SwingUtilities.invokeLater(() -> ExplorerEvents.getInstance().getPresenter().open());
		JDialog message = Gui.showing();
		assertEquals(TeamworkManager.getTeamworkUnavailableMessage(), Gui.find(message, JOptionPane.class).getMessage());
		Gui.press(message, "OK");

		TeamServerStandIn server = new TeamServerStandIn(home.newFolder("team-server"), 0);
		server.start();
		List<String> log = new CopyOnWriteArrayList<String>();
		LogDispatcher.getInstance().addListener(new ProjectEventListener() {
			public void onError(LogDispatcher dispatcher, ErrorReport report) {
				log.add(report.toString());
			}
		});
		try {
			// the login dialog answers for ann, then for bob on a second copy of the program
			final TeamworkManager manager = WorkbenchStarter.getTeamworkManager();
			final RepositoryConnection repository = login(manager, "ann", server.getPort());
			manager.getConnection().setWorkingProject(repository);
			TeamworkManager bob = WorkbenchSession.createManager(null);
			login(bob, "bob", server.getPort());
			TWKTopicContent content = new TWKTopicContent();
			content.setContent("Shop needs a Customer");
			assertNotNull(bob.getTrackingData().postTopic(1, null, "Shop", 0, 0, 0, 0, 1, null, null, null, null, content));
			for (int i = 0; i < 100 && SelritiaManager.getInstance(null).getUnreadCount() == 0; i++) {
				Thread.sleep(100);
			}
			assertEquals(1, SelritiaManager.getInstance(null).getUnreadCount());
			assertEquals(1, badge.getInt(null));
			assertTrue(log.toString(), log.toString().contains("bob posted Shop"));

			Gui.edt(() -> ExplorerEvents.getInstance().getPresenter().open());
			assertTrue(frameShown("SelriTia Notification"));
			String listed = null;
			for (int i = 0; i < 100 && listed == null; i++) {
				Thread.sleep(100);
				for (JList<?> list : Gui.findAll(WorkbenchStarter.getWindow(), JList.class)) {
					if (list.getModel().getSize() > 0 && list.getModel().getElementAt(0) instanceof NotificationItem) {
						listed = ((NotificationItem) list.getModel().getElementAt(0)).getTopic();
					}
				}
			}
			assertEquals("Shop", listed);

			PreferenceItem topicPane = (PreferenceItem) WorkbenchStarter.getActions().getItem("e87");
			Gui.edt(() -> topicPane.setValue(true));
			assertTrue(frameShown("SelriTia Topic Pane"));
			Gui.edt(() -> topicPane.setValue(false));
			assertFalse(frameShown("SelriTia Topic Pane"));
		} finally {
			Gui.edt(() -> WorkbenchStarter.getTeamworkManager().disconnect());
			server.stop();
		}
	}

	/** Logs the manager in to the team server with what its login dialog gives: the user, password, host and port. */
	private static RepositoryConnection login(final TeamworkManager manager, String user, int port) throws Exception {
		final ServerInfo server = new ServerInfo();
		server.setMode(ServerType.Standalone);
		server.setName(user);
		server.setPath("secret");
		server.setHost("127.0.0.1");
		server.setPort(String.valueOf(port));
		final ModuleChange[] change = new ModuleChange[1];
		Gui.edt(() -> change[0] = manager.connectServer(server, WorkbenchStarter.getWindow()));
		assertTrue(change[0].getLabel(), change[0].isSourceBased());
		return (RepositoryConnection) change[0].getSource();
	}

	private static boolean frameShown(String title) {
		for (JInternalFrame frame : Gui.findAll(WorkbenchStarter.getWindow(), JInternalFrame.class)) {
			if (title.equals(frame.getTitle()) && frame.isVisible()) {
				return true;
			}
		}
		return false;
	}

	private static final Field badge = field(app.diagram11.BadgeDisplay.class, "notificationCount");

	private static Field field(Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}
}
