package app.rules;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import app.document.TextDocumentListener;
import app.model.ModelRepository2;

/**
 * The grammar of an XML fragment that a text editor offers while it is attached: Ctrl+Space at
 * the caret lists what may go there - inside an open tag the attributes the element still lacks,
 * elsewhere the elements the enclosing element (the root rule "" at the top) still takes - and
 * the one picked is inserted.
 */
public class GraphBuilder {

	private static final String COMPLETE = "grammarComplete";
	private static final Pattern TAG = Pattern.compile("<(/?)([\\w:.-]+)[^<>]*?(/?)>");

	private final Map<String, ElementRule> rules = new LinkedHashMap<String, ElementRule>();

	public GraphBuilder(ModelRepository2 context, TextDocumentListener listener) {
	}

	public void addElement(ElementRule rule) {
		rules.put(rule.getName(), rule);
	}

	public void attachTo(final JTextComponent text) {
		text.getInputMap().put(KeyStroke.getKeyStroke("ctrl SPACE"), COMPLETE);
		text.getActionMap().put(COMPLETE, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				showCompletions(text);
			}
		});
	}

	public void detachFrom(JTextComponent text) {
		text.getInputMap().remove(KeyStroke.getKeyStroke("ctrl SPACE"));
		text.getActionMap().remove(COMPLETE);
	}

	/** What may be inserted at the offset of the text, as the text to insert. */
	public List<String> completions(String text, int offset) {
		String before = text.substring(0, offset);
		List<String> result = new ArrayList<String>();
		int open = before.lastIndexOf('<');
		if (open > before.lastIndexOf('>') && open + 1 < before.length() && before.charAt(open + 1) != '/') {
			Matcher name = Pattern.compile("<([\\w:.-]+)").matcher(before.substring(open));
			ElementRule rule = name.lookingAt() ? rules.get(name.group(1)) : null;
			for (AttributeRule attribute : rule == null ? new AttributeRule[0] : rule.getAttributes()) {
				if (!before.substring(open).matches("(?s).*\\s" + Pattern.quote(attribute.getName()) + "\\s*=.*")) {
					String value = attribute.getDefaultValue() != null ? attribute.getDefaultValue() : "";
					result.add(attribute.getName() + "=\"" + value + "\"");
				}
			}
			return result;
		}
		List<String> stack = new ArrayList<String>();
		List<Map<String, Integer>> counts = new ArrayList<Map<String, Integer>>();
		counts.add(new HashMap<String, Integer>());
		Matcher tag = TAG.matcher(before);
		while (tag.find()) {
			if (tag.group(1).length() > 0) {
				if (!stack.isEmpty()) {
					stack.remove(stack.size() - 1);
					counts.remove(counts.size() - 1);
				}
				continue;
			}
			Map<String, Integer> siblings = counts.get(counts.size() - 1);
			Integer n = siblings.get(tag.group(2));
			siblings.put(tag.group(2), n == null ? 1 : n + 1);
			if (tag.group(3).length() == 0) {
				stack.add(tag.group(2));
				counts.add(new HashMap<String, Integer>());
			}
		}
		ElementRule parent = rules.get(stack.isEmpty() ? "" : stack.get(stack.size() - 1));
		Map<String, Integer> siblings = counts.get(counts.size() - 1);
		for (ChildRule child : parent == null ? new ChildRule[0] : parent.getChildren()) {
			Integer n = siblings.get(child.getName());
			if (child.allows(n == null ? 0 : n)) {
				result.add("<" + child.getName() + "></" + child.getName() + ">");
			}
		}
		return result;
	}

	private void showCompletions(final JTextComponent text) {
		final int offset = text.getCaretPosition();
		JPopupMenu menu = new JPopupMenu();
		for (final String completion : completions(text.getText(), offset)) {
			menu.add(new JMenuItem(new AbstractAction(completion) {
				public void actionPerformed(ActionEvent e) {
					try {
						text.getDocument().insertString(offset, completion, null);
					} catch (BadLocationException ex) {
						throw new IllegalStateException(ex);
					}
				}
			}));
		}
		try {
			Rectangle at = text.modelToView(offset);
			if (menu.getComponentCount() > 0 && at != null) {
				menu.show(text, at.x, at.y + at.height);
			}
		} catch (BadLocationException e) {
			throw new IllegalStateException(e);
		}
	}
}
