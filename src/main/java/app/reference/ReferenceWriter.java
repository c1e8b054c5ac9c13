package app.reference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.ReferenceSource;
import app.model.ConversationItem;
import app.project.Project2;

/**
 * The edits of a user story's conversation: adding, changing, indenting, moving and deleting its
 * points. Each edit marks the project modified.
 */
public final class ReferenceWriter {

	private ReferenceWriter() {
	}

	/** Adds a point before the point with the id given, or at the end where there is none. */
	public static ConversationItem createItem(ReferenceSource source, int indent, String text, Integer beforeId, Project2 project) {
		List<ConversationItem> items = source.getElement().getConversation();
		int next = 1;
		int at = items.size();
		for (int i = 0; i < items.size(); i++) {
			ConversationItem item = items.get(i);
			next = Math.max(next, item.getId() + 1);
			if (beforeId != null && beforeId.equals(item.getId())) {
				at = i;
			}
		}
		ConversationItem item = new ConversationItem(next, text, indent);
		items.add(at, item);
		project.markModified();
		return item;
	}

	public static void updateText(ConversationItem item, String text, Project2 project) {
		item.setText(text);
		project.markModified();
	}

	/** Indents the points by the shift (negative to outdent), never below no indent. */
	public static void indentItems(ConversationItem[] items, int shift, Project2 project) {
		for (ConversationItem item : items) {
			item.setIndent(item.getIndent() + shift);
		}
		project.markModified();
	}

	public static void shiftIndent(ConversationItem[] items, int shift, Project2 project) {
		indentItems(items, shift, project);
	}

	/** Moves the points together one place down (or up), past the point next to them. */
	public static void moveItems(ReferenceSource source, ConversationItem[] moved, boolean down, Project2 project) {
		List<ConversationItem> items = source.getElement().getConversation();
		List<ConversationItem> block = new ArrayList<ConversationItem>(Arrays.asList(moved));
		block.sort((a, b) -> items.indexOf(a) - items.indexOf(b));
		if (block.isEmpty() || !items.containsAll(block)) {
			return;
		}
		int first = items.indexOf(block.get(0));
		int last = items.indexOf(block.get(block.size() - 1));
		if (down ? last + 1 >= items.size() : first == 0) {
			return;
		}
		ConversationItem passed = items.remove(down ? last + 1 : first - 1);
		items.add(down ? first : last, passed);
		project.markModified();
	}

	public static void deleteItems(ReferenceSource source, ConversationItem[] items, Project2 project) {
		source.getElement().getConversation().removeAll(Arrays.asList(items));
		project.markModified();
	}
}
