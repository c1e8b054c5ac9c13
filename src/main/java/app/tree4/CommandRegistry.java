package app.tree4;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import app.util.AppPaths;
import app.util.Logger;

/**
 * The key binding of each numbered command: a node's rank is its key code (0 for a command
 * without a key) and its score its modifiers, which the menus also read as the command's state
 * (2 enabled, 8 visible, 1 selected). A command that the user's file does not name has no key and
 * is enabled and visible. The bindings are kept in the user's folder, in shortcuts.properties
 * ("id=keyCode modifiers").
 */
public class CommandRegistry {

	private static final String FILE_NAME = "shortcuts.properties";
	private static final int DEFAULT_STATE = 2 | 8;
	private static CommandRegistry instance;

	private final Map<Integer, Node2> nodes = new TreeMap<Integer, Node2>();
	private final File file;

	CommandRegistry(File file) {
		this.file = file;
		load();
	}

	public static synchronized CommandRegistry getInstance() {
		if (instance == null) {
			instance = new CommandRegistry(AppPaths.getUserFile(FILE_NAME));
		}
		return instance;
	}

	private void load() {
		if (!file.isFile()) {
			return;
		}
		Properties table = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			table.load(in);
		} catch (IOException e) {
			Logger.logWarning(e);
			return;
		}
		for (String name : table.stringPropertyNames()) {
			try {
				String[] key = table.getProperty(name).trim().split("\\s+");
				int id = Integer.parseInt(name.trim());
				nodes.put(id, new Node2(id, Integer.parseInt(key[0]), key.length > 1 ? Integer.parseInt(key[1]) : 0));
			} catch (NumberFormatException e) {
				Logger.logWarning("Bad key binding " + name + " in " + file);
			}
		}
	}

	/** The binding of the command; a command the file does not name gets the default node. */
	public synchronized Node2 findNode(int id) {
		Node2 node = nodes.get(id);
		if (node == null) {
			node = new Node2(id, 0, DEFAULT_STATE);
			nodes.put(id, node);
		}
		return node;
	}

	public Node2 find(int id) {
		return findNode(id);
	}

	public Node2 findAction(int id) {
		return findNode(id);
	}

	public Node2 getCommand(int id) {
		return findNode(id);
	}

	/** Writes the commands that have a key to the user's file. */
	public synchronized void save() {
		Properties table = new Properties();
		for (Node2 node : nodes.values()) {
			if (node.getRank() != 0) {
				table.setProperty(String.valueOf(node.getId()), node.getRank() + " " + node.getScore());
			}
		}
		if (table.isEmpty() && !file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			table.store(out, "key bindings: command id = key code and modifiers");
		} catch (IOException e) {
			Logger.logWarning(e);
		}
	}

	public void flush() {
		save();
	}
}
