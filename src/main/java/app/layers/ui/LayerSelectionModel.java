/*
 * Table selection model that stores no selection of its own. The selection is the document's
 * active layer index, read fresh on every query through the table's current document. Selecting a
 * row sets that index and notifies listeners with the range between the old and new index. Removal
 * and clearing calls are ignored, so they never empty the selection. Without a document, index
 * queries return -1 and the selection counts as empty.
 */
package app.layers.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.document.Document2;
import app.diagram.DiagramModel;

/**
 * Selection model that keeps the table selection in sync with the
 * active layer of the document.
 */
public class LayerSelectionModel implements ListSelectionModel {
    private final LayerTable table;

    /**
     * Only stored and passed into events; it does not hold back notification.
     */
    private boolean valueIsAdjusting;

    private List listeners = new ArrayList();

    public LayerSelectionModel(LayerTable table) {
        this.table = table;
        // Has no effect, since setSelectionMode ignores its argument and the mode is fixed to
        // single selection.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private void selectLayer(int layerIndex) {
        DiagramModel layerStack = currentLayerStack();

        if (layerStack == null) return;

        int oldValue = layerStack.getActiveLayerIndex();

        // Selecting the layer that is already active fires nothing.
        if (oldValue == layerIndex) return;

        //Set the layer to be active
        layerStack.setActiveLayerIndex(layerIndex);

        // The event covers both rows whose selection state changed; moving from layer 3 to layer 1
        // fires the range 1 to 3.
        int minValue = Math.min(oldValue, layerIndex);
        int maxValue = Math.max(oldValue, layerIndex);

        fireValueChanged(minValue, maxValue, valueIsAdjusting);
    }

    private int selectedIndex() {
        DiagramModel layerStack = currentLayerStack();

        if (layerStack == null) return -1;

        return layerStack.getActiveLayerIndex();
    }

    private DiagramModel currentLayerStack() {
        Document2 doc = table.getDocument();
        if (doc != null) return doc.getDiagramModel();
        else return null;
    }

    protected void fireValueChanged(int firstIndex, int lastIndex, boolean getValueIsAdjusting) {
        ListSelectionEvent e = null;

        // Listeners are called last-added first. One event object is built lazily and shared among
        // them, so none is created when there are no listeners.
        for (int i = listeners.size() - 1; i >= 0; i--) {

            if (e == null) {
                e = new ListSelectionEvent(this, firstIndex, lastIndex, getValueIsAdjusting);
            }
            ListSelectionListener listener = (ListSelectionListener) listeners.get(i);
            listener.valueChanged(e);
        }
    }

    /* Methods of ListSelectionModel */
    public void setSelectionInterval(int index0, int index1) {
        // Only the second index counts, since there is one selected row; a drag from row 0 to row
        // 2 selects layer 2.
        selectLayer(index1);
    }

    public void addSelectionInterval(int index0, int index1) {
        selectLayer(index1);
    }

    public void removeSelectionInterval(int index0, int index1) {
        //no-op
    }

    public int getMinSelectionIndex() {
        DiagramModel layerStack = currentLayerStack();

        if (layerStack == null) return -1;
        return layerStack.getActiveLayerIndex();
    }

    public int getMaxSelectionIndex() {
        DiagramModel layerStack = currentLayerStack();

        if (layerStack == null) return -1;
        return layerStack.getActiveLayerIndex();
    }

    public boolean isSelectedIndex(int index) {
        DiagramModel layerStack = currentLayerStack();

        if (layerStack == null) return false;
        return layerStack.getActiveLayerIndex() == index;
    }

    public int getAnchorSelectionIndex() {
        return selectedIndex();
    }

    public void setAnchorSelectionIndex(int index) {
        selectLayer(index);
    }

    public int getLeadSelectionIndex() {
        return selectedIndex();
    }

    public void setLeadSelectionIndex(int index) {
        selectLayer(index);
    }

    public void clearSelection() {
        //no-op
    }

    public boolean isSelectionEmpty() {
        return currentLayerStack() == null;
    }

    public void insertIndexInterval(int index, int length, boolean before) {
        // An insertion selects the first inserted index.
        selectLayer(index);
    }

    public void removeIndexInterval(int index0, int index1) {
        //no-op
    }

    public void setValueIsAdjusting(boolean b) {
        valueIsAdjusting = b;
    }

    public boolean getValueIsAdjusting() {
        return valueIsAdjusting;
    }

    public void setSelectionMode(int selectionMode) {
        //ignore
    }

    public int getSelectionMode() {
        return SINGLE_SELECTION;
    }

    public void addListSelectionListener(ListSelectionListener listener) {
        listeners.add(listener);
    }

    public void removeListSelectionListener(ListSelectionListener listener) {
        listeners.remove(listener);
    }
}
