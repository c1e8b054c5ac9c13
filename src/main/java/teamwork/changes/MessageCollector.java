package teamwork.changes;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the messages that the change items report while they are prepared for a merge, in the
 * order they came, so that the change tree shows them in one dialog.
 */
public class MessageCollector {

	private final List<String> messages = new ArrayList<String>();

	public void addMessage(String message) {
		messages.add(message);
	}

	public String[] getMessages() {
		return messages.toArray(new String[messages.size()]);
	}
}
