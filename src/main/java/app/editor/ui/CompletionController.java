package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.text.BasePanel;

/**
 * Completes the names of a project's model elements in a text editor: Ctrl+Space offers the names
 * that start with the word before the caret, and picking one replaces that word. refresh() reads
 * the names again from the project.
 */
public class CompletionController {
	private final JTextComponent text;
	private final Object project;
	private final List<String> names = new ArrayList<String>();

	/** editor is the editor panel or its text component; project the project whose names are offered. */
	public CompletionController(Object editor, Object project) {
		this.text = editor instanceof BasePanel ? ((BasePanel) editor).getTextComponent() : (JTextComponent) editor;
		this.project = project;
		text.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK), "completeName");
		text.getActionMap().put("completeName", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				showCompletions();
			}
		});
	}

	public void refresh() {
		names.clear();
		ModelRepository2 repository = project instanceof app.project.Project2
				? ((app.project.Project2) project).getModelContext()
				: project instanceof ModelRepository2 ? (ModelRepository2) project : null;
		if (repository == null)
			return;
		TreeSet<String> found = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		for (Iterator it = repository.allElementIterator(); it != null && it.hasNext();) {
			Object element = it.next();
			String name = element instanceof ModelElement3 ? ((ModelElement3) element).getName() : null;
			if (name != null && name.length() > 0)
				found.add(name);
		}
		names.addAll(found);
	}

	/** The known names that start with prefix, ignoring case. */
	public List<String> complete(String prefix) {
		List<String> result = new ArrayList<String>();
		for (String name : names)
			if (name.regionMatches(true, 0, prefix, 0, prefix.length()))
				result.add(name);
		return result;
	}

	private void showCompletions() {
		final int caret = text.getCaretPosition();
		String before = text.getText().substring(0, Math.min(caret, text.getText().length()));
		int start = before.length();
		while (start > 0 && Character.isJavaIdentifierPart(before.charAt(start - 1)))
			start--;
		final int wordStart = start;
		List<String> matches = complete(before.substring(start));
		if (matches.isEmpty())
			return;
		JPopupMenu popup = new JPopupMenu();
		for (final String name : matches) {
			JMenuItem item = new JMenuItem(name);
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						text.getDocument().remove(wordStart, caret - wordStart);
						text.getDocument().insertString(wordStart, name, null);
					} catch (BadLocationException ex) {
						// the text changed under the popup: nothing is replaced
					}
				}
			});
			popup.add(item);
		}
		try {
			Rectangle2D at = text.modelToView2D(caret);
			popup.show(text, (int) at.getX(), (int) (at.getY() + at.getHeight()));
		} catch (BadLocationException e) {
			popup.show(text, 0, 0);
		}
	}
}
