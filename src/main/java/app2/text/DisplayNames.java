package app2.text;

import java.util.List;

import app2.userstory.StoryPath;

/**
 * The location line of a story pane.
 */
public final class DisplayNames {

	private DisplayNames() {
	}

	/** The names of the path joined by " > "; with the project's name only when full is set. */
	public static String format(StoryPath path, boolean full) {
		List<String> names = path.getNames();
		StringBuilder sb = new StringBuilder();
		for (int i = full ? 0 : 1; i < names.size(); i++) {
			if (sb.length() > 0) {
				sb.append(" > ");
			}
			sb.append(names.get(i));
		}
		return sb.toString();
	}
}
