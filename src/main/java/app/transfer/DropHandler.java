package app.transfer;

import java.awt.dnd.DropTargetDropEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.selection.SelectionSource;
import app.undo.CompoundEdit;
import app.undo4.UndoManager2;
import app.view.DiagramNode;

/**
 * Takes rows dropped on a view from another view of the same model: the rows dragged are the same
 * model elements, so the target view selects its rows of those elements and clears its drop line.
 */
public class DropHandler {

	public void drop(SelectionSource source, String propertyName, String elementTypeName, DiagramNode view,
			TransferData data, DropTargetDropEvent event, CompoundEdit edit, boolean useUndo, UndoManager2 mgr) {
		if (data == null || data.elementIds == null) {
			return;
		}
		List<String> ids = Arrays.asList(data.elementIds);
		source.flushPending();
		ArrayList dropped = new ArrayList();
		Object[] items = source.getSelectedItems();
		if (items != null) {
			for (Object item : items) {
				if (source.toModel(item) != null && ids.contains(source.toModel(item).getId())) {
					dropped.add(item);
				}
			}
		}
		source.selectRow(-1);
		source.clearSelection();
		source.setSelection(dropped);
		source.refresh();
	}
}
