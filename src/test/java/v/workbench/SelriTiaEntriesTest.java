package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.sun.net.httpserver.HttpServer;
import com.vp.selritia.model.TWKPushMessage;
import com.vp.selritia.model.TWKSelritiaInitResultData;
import com.vp.selritia.model.TWKSelritiaListNotificationsResultData;
import com.vp.selritia.model.TWKSelritiaRefreshResultData;
import com.vp.selritia.model.TWKSelritiaRequest;
import com.vp.selritia.model.TWKSelritiaRequestType;
import com.vp.selritia.model.TWKSelritiaResult;
import com.vp.selritia.model.TWKSelritiaResultData;
import com.vp.selritia.model.TWKSelritiaSerializer;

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
import app.model8.VcsModule;
import app.notify.SelritiaManager;
import app.teamwork3.AppContext;
import app.teamwork3.ServerSessionInfo;
import app.vcs.sync.RepositoryConnection;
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

	/**
	 * Logged in to a team server (one this test runs on loopback) with a teamwork project open, the
	 * SelriTia poller brings another user's commit: its message goes to the log and the unread count
	 * to the status bar's badge; the status bar's SelriTia Notification item then opens the
	 * notifications, which before the login says the team server is not available.
	 */
	@Test
	public void notificationsOfAnotherUsersCommitAppear() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		SwingUtilities.invokeLater(() -> ExplorerEvents.getInstance().getPresenter().open());
		JDialog message = Gui.showing();
		assertEquals(TeamworkManager.getTeamworkUnavailableMessage(), Gui.find(message, JOptionPane.class).getMessage());
		Gui.press(message, "OK");

		final boolean[] committed = new boolean[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/teamwork", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			Matcher data = Pattern.compile("name=\"tmData\"\\r\\n[^\\r]*\\r\\n\\r\\n([A-Za-z0-9+/=]+)").matcher(body);
			data.find();
			TWKSelritiaRequest request = TWKSelritiaSerializer.deserializeRequest(data.group(1));
			TWKSelritiaResultData result = new TWKSelritiaResultData();
			if (request.getType() == TWKSelritiaRequestType.Init) {
				result = set(new TWKSelritiaInitResultData(), "userInfoId", 7);
			} else if (request.getType() == TWKSelritiaRequestType.ListNotifications) {
				result = new TWKSelritiaListNotificationsResultData();
			} else if (request.getType() == TWKSelritiaRequestType.Refresh && committed[0]) {
				result = set(set(new TWKSelritiaRefreshResultData(), "unreadNotificationCount", 1), "messages",
						new TWKPushMessage[] { set(set(new TWKPushMessage(), "subject", "bob committed Shop"), "description", "revision 2") });
			} else if (request.getType() == TWKSelritiaRequestType.Refresh) {
				result = new TWKSelritiaRefreshResultData();
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (GZIPOutputStream zip = new GZIPOutputStream(reply)) {
				TWKSelritiaSerializer.serializeResult(new TWKSelritiaResult(result), zip);
			}
			exchange.sendResponseHeaders(200, reply.size());
			try (OutputStream out = exchange.getResponseBody()) {
				reply.writeTo(out);
			}
		});
		server.start();
		List<String> log = new CopyOnWriteArrayList<String>();
		LogDispatcher.getInstance().addListener(new ProjectEventListener() {
			public void onError(LogDispatcher dispatcher, ErrorReport report) {
				log.add(report.toString());
			}
		});
		try {
			// the login dialog and the server's session answer for ann at once
			final TeamworkManager manager = WorkbenchStarter.getTeamworkManager();
			final RepositoryConnection repository = new RepositoryConnection("ann", null, "127.0.0.1",
					String.valueOf(server.getAddress().getPort()), "teamwork", false, "secret", null, null, null);
			manager.setHandler(new AppContext(manager) {
				public ModuleChange createDialog(VcsModule module, Component parent) {
					return ModuleChange.ofSource(module, repository);
				}

				public ServerSessionInfo getServerSessionInfo(RepositoryConnection location) {
					ServerSessionInfo session = new ServerSessionInfo();
					session.setSessionId("s-1");
					return session;
				}
			});
			Gui.edt(() -> manager.connectServer(null, WorkbenchStarter.getWindow()));
			manager.getConnection().setWorkingProject(repository);
			committed[0] = true;
			for (int i = 0; i < 100 && SelritiaManager.getInstance(null).getUnreadCount() == 0; i++) {
				Thread.sleep(100);
			}
			assertEquals(1, SelritiaManager.getInstance(null).getUnreadCount());
			assertEquals(1, badge.getInt(null));
			assertTrue(log.toString(), log.toString().contains("bob committed Shop"));

			Gui.edt(() -> ExplorerEvents.getInstance().getPresenter().open());
			assertTrue(frameShown("SelriTia Notification"));

			PreferenceItem topicPane = (PreferenceItem) WorkbenchStarter.getActions().getItem("e87");
			Gui.edt(() -> topicPane.setValue(true));
			assertTrue(frameShown("SelriTia Topic Pane"));
			Gui.edt(() -> topicPane.setValue(false));
			assertFalse(frameShown("SelriTia Topic Pane"));
		} finally {
			Gui.edt(() -> WorkbenchStarter.getTeamworkManager().disconnect());
			server.stop(0);
		}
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

	/** The team server's side of a reply: its field set as the server fills it. */
	private static <T> T set(T value, String name, Object fieldValue) {
		Class<?> type = value.getClass();
		while (true) {
			try {
				field(type, name).set(value, fieldValue);
				return value;
			} catch (IllegalStateException e) {
				type = type.getSuperclass();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
