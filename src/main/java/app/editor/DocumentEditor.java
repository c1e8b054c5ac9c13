package app.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.text.JTextComponent;

import app.diagram.Diagram2;
import app.events.UpdateListener;
import app.util.ListenerList;

/**
 * The editor of a composed document: a text component showing the document, into which templates
 * are put at the caret (or in place of the selected text), each as a block naming the template and
 * the elements it reports on. Listeners are told after each change.
 */
public class DocumentEditor {

	/** A template put into the document: the template's id and title, whether it is locked, and what it reports on. */
	public static final class Block {
		public final boolean locked;
		public final String templateId;
		public final String title;
		public final Object source;

		Block(boolean locked, String templateId, String title, Object source) {
			this.locked = locked;
			this.templateId = templateId;
			this.title = title;
			this.source = source;
		}
	}

	/** The listeners of the editor's changes. */
	public static final class Listeners {
		private final ListenerList<UpdateListener> listeners = new ListenerList<UpdateListener>();

		public void addListener(UpdateListener listener) {
			listeners.add(listener);
		}

		public void removeListener(UpdateListener listener) {
			listeners.remove(listener);
		}

		void fire() {
			for (UpdateListener listener : listeners) {
				listener.onUpdate();
			}
		}
	}

	private final Diagram2 document;
	private final JTextComponent text;
	private final List<Block> blocks = new ArrayList<Block>();
	private final Listeners listeners = new Listeners();
	private int popups;

	public DocumentEditor(Diagram2 document, JTextComponent text) {
		this.document = document;
		this.text = text;
	}

	public Diagram2 getDocument() {
		return document;
	}

	public Listeners getListenerSupport() {
		return listeners;
	}

	public List<Block> getBlocks() {
		return Collections.unmodifiableList(blocks);
	}

	public boolean hasSelection() {
		return text.getSelectionStart() != text.getSelectionEnd();
	}

	/** Puts the template in place of the selected text. */
	public void replaceSelection(boolean locked, String templateId, String title, Object source) {
		put(locked, templateId, title, source);
	}

	/** Puts the template at the caret. */
	public void insert(boolean locked, String templateId, String title, Object source) {
		text.select(text.getCaretPosition(), text.getCaretPosition());
		put(locked, templateId, title, source);
	}

	/** A popup menu opened over the editor: the selection stays shown until endPopup. */
	public void beginPopup() {
		popups++;
		text.getCaret().setSelectionVisible(true);
	}

	public void endPopup() {
		if (popups > 0) {
			popups--;
			if (popups == 0) {
				text.getCaret().setSelectionVisible(text.isFocusOwner());
			}
		}
	}

	public boolean isPopupShowing() {
		return popups > 0;
	}

	private void put(boolean locked, String templateId, String title, Object source) {
		text.replaceSelection("[" + title + "]");
		blocks.add(new Block(locked, templateId, title, source));
		listeners.fire();
	}
}
