package app.diagram5;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import app.view.DiagramNode;

/**
 * The pane that shows a diagram node's element list: it knows the node it shows, the row that has
 * the focus, the editor open on a row (at most one), whether the list may be edited or is locked,
 * the formatter of documentation texts, the words it highlights and the overlay that records where
 * highlighted words were painted.
 */
public class AbstractDiagramPane extends JComponent {

	private DiagramNode view;
	private AbstractElementList list;
	private int focusIndex = -1;
	private Editor activeEditor;
	private boolean editable = true;
	private boolean locked;
	private DocFormatter formatter;
	private v.ceu.Highlights highlights;
	private final Overlay overlay = new Overlay();

	public AbstractDiagramPane getHost() {
		return this;
	}

	public DocFormatter getFormatter() {
		return formatter;
	}

	public void setFormatter(DocFormatter formatter) {
		this.formatter = formatter;
	}

	public DiagramNode getView() {
		return view;
	}

	public void setView(DiagramNode view) {
		this.view = view;
	}

	public int getFocusIndex() {
		return focusIndex;
	}

	public void setFocusIndex(int focusIndex) {
		this.focusIndex = focusIndex;
	}

	public Editor getActiveEditor() {
		return activeEditor;
	}

	public void setActiveEditor(Editor editor) {
		this.activeEditor = editor;
	}

	public boolean isEditing() {
		return activeEditor != null;
	}

	public boolean isEditable() {
		return editable && !locked;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public v.ceu.Highlights getHighlights() {
		return highlights;
	}

	public void setHighlights(v.ceu.Highlights highlights) {
		this.highlights = highlights;
		refresh();
	}

	public Overlay getOverlay() {
		return overlay;
	}

	/** Ends the open edit: commits it where commit is set, else cancels it. */
	public void closeEditor(boolean commit) {
		Editor editor = activeEditor;
		activeEditor = null;
		if (editor != null) {
			if (commit)
				editor.commit();
			else
				editor.cancel();
		}
		refresh();
	}

	public void cancelEdit() {
		closeEditor(false);
	}

	public void finishEditing(boolean commit) {
		closeEditor(commit);
	}

	public void cancelEditing() {
		closeEditor(false);
	}

	/** The list of the node's rows that this pane shows. */
	public void setList(AbstractElementList list) {
		this.list = list;
	}

	public AbstractElementList getList() {
		return list;
	}

	/** Moves the focus to the next row that can be selected. */
	public void selectNext() {
		moveFocus(list == null ? -1 : list.findNext(focusIndex, true));
	}

	/** Moves the focus to the previous row that can be selected. */
	public void selectPrevious() {
		moveFocus(list == null ? -1 : list.findPrevious(focusIndex, true));
	}

	private void moveFocus(int row) {
		if (row < 0)
			return;
		focusIndex = row;
		list.selectIndex(row);
		refresh();
	}

	/** The rows changed their sizes: the pane lays out and paints again. */
	public void onLayoutChanged() {
		revalidate();
		refresh();
	}

	public void refresh() {
		overlay.setDirty(true);
		repaint();
	}

	/**
	 * Where the highlighted words were painted last, so that a point of the pane finds the word
	 * under it; dirty once the rows must be painted (and recorded) again.
	 */
	public static final class Overlay {

		private final List<Rectangle> bounds = new ArrayList<Rectangle>();
		private final List<String> words = new ArrayList<String>();
		private boolean dirty;

		public void setDirty(boolean dirty) {
			this.dirty = dirty;
			if (dirty) {
				bounds.clear();
				words.clear();
			}
		}

		public boolean isDirty() {
			return dirty;
		}

		/** Records a segment of text painted at x, y (its baseline) with the metrics. */
		public void record(String lastChar, double x, double y, FontMetrics metrics, String text,
				JComponent pane, Graphics2D g) {
			bounds.add(new Rectangle((int) x, (int) y - metrics.getAscent(), metrics.stringWidth(text),
					metrics.getHeight()));
			words.add(text);
			dirty = false;
		}

		/** The word painted at the point, or null. */
		public String wordAt(int x, int y) {
			for (int i = bounds.size() - 1; i >= 0; i--)
				if (bounds.get(i).contains(x, y))
					return words.get(i);
			return null;
		}
	}
}
