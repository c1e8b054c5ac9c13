/*
 * Mediates between the dialog's working style list, its list view, the editor and the preview.
 * Selecting a list entry loads that style into the editor and preview, editor changes write back
 * into the working list, and toolbar commands add, remove or reorder entries. Every change sets a
 * dirty flag, and commit copies the working list into the original only when that flag is set,
 * then clears it.
 */
package ui.linestyle;

import app.style.BasicLineStyle;
import app.style.CompositeLineStyle;
import app.style.LineStyleElement;
import ui.stroke.LineStyleList;
import app.style.ZigzagLineStyle;

public class LineStyleController {

	private final LineStyleDialog dialog;
	private boolean updating = false;
	private boolean dirty;

	public LineStyleController(LineStyleDialog dialog) {
		this.dialog = dialog;
	}

	private void markDirty() {
		dirty = true;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void commit() {
		if (!isDirty()) return;

		LineStyleList original = dialog.getOriginalStyles();
		// The copy comes before the notification, so listeners of the original see the finished
		// contents.
		original.copyFrom(dialog.getStyles());
		original.fireChanged();
		dirty = false;
	}

	public void onSelectionChanged() {
		BasicLineStyle style = dialog.getStyleList().getSelectedStroke();

		// Suppresses onStyleEdited for any change events fired while the editor is being loaded,
		// so showing a selection is not written back into the list or counted as an edit.
		updating = true;
		dialog.getEditorPanel().setStroke(style);
		updating = false;

		showStyle(style);
	}

	public void onStyleEdited() {
		if (updating) return;

		LineStyleElement element = dialog.getEditorPanel().getStroke();

		StrokeList list = dialog.getStyleList();
		int selectedIndex = list.getSelectedIndex();
		if (selectedIndex == -1) return;

		dialog.getStyles().set(selectedIndex, element);

		list.repaint();
		showStyle(element);
		markDirty();
	}

	private void showStyle(LineStyleElement element) {
		StrokePreview preview = dialog.getPreviewPanel();
		preview.setStroke(element);
		preview.repaint();
	}

	public void addBasicStyle() {
		addStyle(new BasicLineStyle());
	}

	public void addCompositeStyle() {
		addStyle(new CompositeLineStyle());
	}

	public void addZigzagStyle() {
		addStyle(new ZigzagLineStyle());
	}

	private void addStyle(LineStyleElement element) {
		LineStyleElement style = element;

		LineStyleList styles = dialog.getStyles();
		styles.add(style);

		StrokeList list = dialog.getStyleList();
		list.updateUI();
		// Selecting the new last entry fires the dialog's selection listener, which loads the new
		// style into the editor and preview.
		list.setSelectedIndex(styles.size() - 1);
		markDirty();
	}

	public void removeSelected() {
		StrokeList list = dialog.getStyleList();

		int[] selectedIndices = list.getSelectedIndices();
		if (selectedIndices == null || selectedIndices.length <= 0) return;

		LineStyleList styles = dialog.getStyles();
		// Remove from last to first to avoid shifting index issues
		for (int i = selectedIndices.length - 1; i >= 0; i--) {
			styles.removeAt(selectedIndices[i]);
		}

		list.updateUI();

		// If the highest removed index now lies past the end, the new last item is selected. For
		// example, removing indices 3 and 4 from five styles leaves three, so index 2 is selected.
		if (selectedIndices[selectedIndices.length - 1] >= styles.size()) {
			list.setSelectedIndex(styles.size() - 1);
		}

		markDirty();
	}

	/**
	 * The caller must keep both indices in range: above 0 for moveUp and below the last index for
	 * moveDown.
	 */
	public void moveUp(int selectedIndex) {
		dialog.getStyles().swap(selectedIndex, selectedIndex - 1);
		markDirty();
	}

	public void moveDown(int selectedIndex) {
		dialog.getStyles().swap(selectedIndex, selectedIndex + 1);
		markDirty();
	}
}
