package app.actionregistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;

/**
 * The actions registered under each group name, in the order they were registered.
 */
public class ActionRegistry {

	private static final ActionRegistry INSTANCE = new ActionRegistry();

	private final Map<String, List<Action>> groups = new LinkedHashMap<>();

	public static ActionRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized void register(String group, Action action) {
		groups.computeIfAbsent(group, g -> new ArrayList<>()).add(action);
	}

	public synchronized Action[] getActions(String group) {
		List<Action> actions = groups.get(group);
		return actions == null ? new Action[0] : actions.toArray(new Action[0]);
	}
}
