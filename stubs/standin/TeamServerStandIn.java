package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vp.selritia.model.TWKAuthorLookup;
import com.vp.selritia.model.TWKNotification;
import com.vp.selritia.model.TWKNotificationList;
import com.vp.selritia.model.TWKPushMessage;
import com.vp.selritia.model.TWKSelritiaInitResultData;
import com.vp.selritia.model.TWKSelritiaListNotificationsResultData;
import com.vp.selritia.model.TWKSelritiaPostTopicRequestData;
import com.vp.selritia.model.TWKSelritiaPostTopicResultData;
import com.vp.selritia.model.TWKSelritiaRefreshResultData;
import com.vp.selritia.model.TWKSelritiaRequest;
import com.vp.selritia.model.TWKSelritiaResult;
import com.vp.selritia.model.TWKSelritiaResultData;
import com.vp.selritia.model.TWKSelritiaSerializer;
import com.vp.selritia.model.TWKTopicContent;

/**
 * Stand-in for the team server (an outside server that these machines cannot have), its login
 * (action 10) and its SelriTia requests (action 1002) only. It listens on this machine's loopback
 * address and keeps its members and notifications in a folder on disk. Its sign-in is not rebuilt:
 * any user name logs in, and becomes a member the first time. A topic that one member posts
 * becomes an unread notification of each member it names (of every other member when it names
 * none); a member's Refresh pushes the notifications the session has not been told of yet with the
 * count of the member's notifications, unread as none is marked read, and the members once they
 * changed; ListNotifications lists them.
 * Run: java standin.TeamServerStandIn folder [port] [seconds]; it stops by itself after the
 * seconds (600 by default). The login dialog's host 127.0.0.1 and that port point the program at it.
 */
public class TeamServerStandIn {

	private final HttpServer server;
	private final File members;
	private final File notifications;
	/** Each session's member id, the last notification id and the count of members it was told of. */
	private final Map<String, int[]> sessions = new HashMap<String, int[]>();

	public TeamServerStandIn(File folder, int port) throws IOException {
		folder.mkdirs();
		members = new File(folder, "members");
		notifications = new File(folder, "notifications");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				answer(exchange);
			} catch (IOException | RuntimeException e) {
				exchange.sendResponseHeaders(500, -1);
			}
			exchange.close();
		});
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private synchronized void answer(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.contains("boundary=")) {
			for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))) {
				int name = part.indexOf("name=\"");
				int value = part.indexOf("\r\n\r\n");
				if (name >= 0 && value > name) {
					fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(value + 4).replaceAll("\r\n$", ""));
				}
			}
		} else {
			query = query == null ? body : query + "&" + body;
		}
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
			}
		}
		byte[] reply;
		if ("10".equals(fields.get("actionType"))) {
			reply = login(fields.get("userName")).getBytes(StandardCharsets.UTF_8);
		} else {
			int[] session = sessions.get(fields.get("sessionId"));
			TWKSelritiaResultData result = session == null ? error("Invalid session, please login again.")
					: request(session, TWKSelritiaSerializer.deserializeRequest(fields.get("tmData")));
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream zip = new GZIPOutputStream(zipped)) {
				TWKSelritiaSerializer.serializeResult(new TWKSelritiaResult(result), zip);
			}
			reply = zipped.toByteArray();
		}
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	private String login(String userName) throws IOException {
		List<String> names = lines(members);
		int id = names.indexOf(userName) + 1;
		if (id == 0) {
			Files.write(members.toPath(), (userName + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			id = names.size() + 1;
		}
		String sessionId = "s" + id + "-" + System.nanoTime();
		int last = 0;
		for (String[] n : notifications()) {
			last = Math.max(last, Integer.parseInt(n[0]));
		}
		sessions.put(sessionId, new int[] { id, last, 0 });
		return "<LoginResult success=\"true\" sessionId=\"" + sessionId + "\" userName=\"" + userName + "\" userId=\"" + id
				+ "\" userDisplayName=\"" + userName + "\" noProject=\"false\" vpositoryPlan=\"0\" twFileFeatureSupport=\"false\""
				+ " selriTiaFeatureSupport=\"true\" tasifierFeatureSupport=\"false\" uexcelerFeatureSupport=\"false\""
				+ " twRevFeatureSupport=\"false\" serverVersion=\"1\"/>";
	}

	private TWKSelritiaResultData request(int[] session, TWKSelritiaRequest request) throws IOException {
		int user = session[0];
		List<String[]> stored = notifications();
		int unread = 0;
		List<TWKNotification> mine = new ArrayList<TWKNotification>();
		List<TWKPushMessage> pushed = new ArrayList<TWKPushMessage>();
		List<String> names = lines(members);
		for (String[] n : stored) {
			if (Integer.parseInt(n[1]) == user) {
				TWKNotification notification = notification(n);
				mine.add(0, notification);
				unread++;
				if (notification.getId() > session[1]) {
					pushed.add(set(set(new TWKPushMessage(), "subject", names.get(notification.getUpdateByUserId() - 1) + " posted "
							+ notification.getTopic()), "description", notification.getTopicContent()));
					session[1] = notification.getId();
				}
			}
		}
		switch (request.getType()) {
		case Init:
			session[2] = names.size();
			return set(set(set(new TWKSelritiaInitResultData(), "userInfoId", user), "members", members(names)), "unreadNotificationCount", unread);
		case Refresh:
			TWKSelritiaRefreshResultData refresh = set(set(new TWKSelritiaRefreshResultData(), "unreadNotificationCount", unread), "messages",
					pushed.toArray(new TWKPushMessage[pushed.size()]));
			if (session[2] != names.size()) {
				session[2] = names.size();
				set(refresh, "members", members(names));
			}
			return refresh;
		case ListNotifications:
			return set(new TWKSelritiaListNotificationsResultData(), "notificationList",
					set(set(new TWKNotificationList(), "notifications", mine.toArray(new TWKNotification[mine.size()])), "topicsUpdatesCount", unread));
		case PostTopic:
			TWKSelritiaPostTopicRequestData topic = (TWKSelritiaPostTopicRequestData) request.getRequestData();
			int[] notify = (int[]) field(topic, "notifyUserIds");
			if (notify == null || notify.length == 0) {
				notify = new int[names.size()];
				for (int i = 0; i < notify.length; i++) {
					notify[i] = i + 1 == user ? 0 : i + 1;
				}
			}
			TWKTopicContent[] contents = (TWKTopicContent[]) field(topic, "contents");
			String content = contents == null || contents.length == 0 ? "" : contents[0].getContent();
			String topicId = String.valueOf(stored.size() + 1);
			for (int to : notify) {
				if (to > 0 && to != user) {
					stored.add(new String[] { String.valueOf(stored.size() + 1), String.valueOf(to), String.valueOf(user),
							String.valueOf(System.currentTimeMillis()), String.valueOf(field(topic, "projectId")),
							topicId, clean((String) field(topic, "subject")), clean(content) });
				}
			}
			save(stored);
			return new TWKSelritiaPostTopicResultData();
		default:
			return new TWKSelritiaResultData();
		}
	}

	private static TWKAuthorLookup[] members(List<String> names) {
		TWKAuthorLookup[] lookups = new TWKAuthorLookup[names.size()];
		for (int i = 0; i < lookups.length; i++) {
			lookups[i] = set(set(set(new TWKAuthorLookup(), "id", i + 1), "name", names.get(i)), "active", true);
		}
		return lookups;
	}

	/** A stored line: id, member, by member, time, project, topic id, subject, content. */
	private static TWKNotification notification(String[] n) {
		TWKNotification notification = set(new TWKNotification(), "id", Integer.parseInt(n[0]));
		set(notification, "type", 2);
		set(notification, "updateByUserId", Integer.parseInt(n[2]));
		set(notification, "updateDate", Long.parseLong(n[3]));
		set(notification, "projectTwId", n[4]);
		set(notification, "topicId", Integer.valueOf(n[5]));
		set(notification, "topic", n[6]);
		set(notification, "topicContent", n[7]);
		return set(notification, "groupedCount", 1);
	}

	private List<String[]> notifications() throws IOException {
		List<String[]> stored = new ArrayList<String[]>();
		for (String line : lines(notifications)) {
			stored.add(line.split("\t", -1));
		}
		return stored;
	}

	private void save(List<String[]> stored) throws IOException {
		StringBuilder text = new StringBuilder();
		for (String[] n : stored) {
			text.append(String.join("\t", n)).append('\n');
		}
		Files.write(notifications.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static List<String> lines(File file) throws IOException {
		return file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();
	}

	private static String clean(String text) {
		return text == null ? "" : text.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
	}

	private static String decode(String text) throws UnsupportedEncodingException {
		return URLDecoder.decode(text, "UTF-8");
	}

	private static TWKSelritiaResultData error(String message) {
		TWKSelritiaResultData result = new TWKSelritiaResultData();
		result.setErrorMessage(message);
		return result;
	}

	/** The replies' classes carry no setters: the server fills their fields. */
	private static <T> T set(T value, String name, Object fieldValue) {
		try {
			declared(value.getClass(), name).set(value, fieldValue);
			return value;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Object field(Object value, String name) {
		try {
			return declared(value.getClass(), name).get(value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field declared(Class<?> type, String name) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// a field of the superclass
			}
		}
		throw new IllegalArgumentException(name);
	}

	public static void main(String[] args) throws Exception {
		TeamServerStandIn standIn = new TeamServerStandIn(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 18766);
		standIn.start();
		System.out.println("team server stand-in on 127.0.0.1:" + standIn.getPort());
		Thread.sleep(1000L * (args.length > 2 ? Integer.parseInt(args[2]) : 600));
		standIn.stop();
	}
}
