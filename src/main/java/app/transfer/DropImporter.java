package app.transfer;

import java.awt.dnd.DropTargetDropEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dnd.SelectionHost;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * Takes rows dropped on a list pane from another view of the same model element: the pane's rows
 * of the dropped elements are selected and moved to the drop's insertion point.
 */
public class DropImporter {

    /**
     * @param kind the kind of rows (Trigger, Column, ...), for the log
     * @param edit the compound edit the drop's changes join; the host's move records its own
     * @param record whether undo is recording
     * @param undo the undo manager
     * @return whether rows were moved
     */
    public boolean importDrop(SelectionHost host, String kind, DiagramNode view, TransferData data,
            DropTargetDropEvent event, Object edit, boolean record, Object undo) {
        List<String> ids = data.elementIds != null && data.elementIds.length > 0
                ? Arrays.asList(data.elementIds) : Arrays.asList(data.elementId);
        host.requestLayout();
        ArrayList<Object> selected = new ArrayList<Object>();
        Object[] items = host.getItems();
        if (items != null) {
            for (Object item : items) {
                ModelElement3 element = host.getElementOf(item);
                if (element != null && ids.contains(element.getId())) {
                    selected.add(item);
                }
            }
        }
        if (selected.isEmpty() || host.getInsertionPoint() < 0) {
            return false;
        }
        host.selectItems(selected);
        host.moveSelected();
        return true;
    }
}
