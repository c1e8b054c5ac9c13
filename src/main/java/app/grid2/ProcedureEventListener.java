/*
 * Relays diagram element events to the procedure editor and ignores the connector, target, node
 * and element callbacks. String-keyed events can start row editing later on the event thread, copy
 * the elements of the selected items into a list the caller supplies, or restore a selection from
 * an element array. Property changes create procedures or switch the mode and always refresh. A
 * model swap moves listeners from the old model to the new one.
 */
package app.grid2;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import app.diagram.ChildrenListenerType;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;
import app.diagram.DiagramEvent;
import app.view.DiagramNode;
import app.ui.label.TextLabel;
import app.model.DBProcedure;
import app.model.ModelElement3;

/**
 * Listener to diagram changes relevant for the ProcedureCanvas.
 */

class ProcedureEventListener
        implements ChildrenListenerType {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a listener to changes on the underlying diagram.
     */
    ProcedureEventListener(ProcedureCanvas canvas) {
        editor = canvas;
    }
    
    /**
     * @see ChildrenListenerType#connectorAdded(DiagramElement, Connector)
     */
    public void connectorAdded(DiagramElement el, Connector c) {}
    
    /**
     * @see ChildrenListenerType#connectorRemoved(DiagramElement,
     *      Connector)
     */
    public void connectorRemoved(DiagramElement el, Connector c) {}
    
    /**
     * @see ChildrenListenerType#connectorChanged(DiagramElement,
     *      Connector)
     */
    public void connectorChanged(DiagramElement el, Connector c) {}
    
    /**
     * @see ChildrenListenerType#connectorMoved(DiagramElement,
     *      Connector)
     */
    public void connectorMoved(DiagramElement el, Connector c) {}
    
    /**
     * @see ChildrenListenerType#eventFired(DiagramElement,
     *      String, Object)
     */
    public void eventFired(DiagramElement s, String type, Object value) {
        if ("3StEdPc".equals(type) || "5StEdDpPc".equals(type)) {
            // Any pending overlay edit is committed now, while selecting the row and opening the
            // editor for the procedure in value are deferred with invokeLater, so they run after
            // the current event has been handled.
            editor.selectionOverlay.commit();
            SwingUtilities.invokeLater(new SelectRowTask(this, value, type));
        }
        else if ("4GtSdPc".equals(type) || "vGtSlSpMbs".equals(type)) {
            // The value is a caller-owned ArrayList that receives the element of each selected
            // label, in the order getSelectedItems returns them; nothing is returned.
            ArrayList dest = (ArrayList) value;
            TextLabel[] selected = editor.itemLayout.getSelectedItems();
            for (int i = 0; i < selected.length; i++) {
                dest.add(selected[i].getElement());
            }
        }
        else if ("sSlSpMbs".equals(type)) {
            // A null value still refreshes after the selection change but selects nothing. A
            // non-empty array first reloads the list so that indexOf sees the current rows. Only
            // DBProcedure entries that have a row are selected; any other element, and any
            // procedure without a row, is skipped.
            if (value instanceof ModelElement3[] || value == null) {
                editor.refreshAfterSelectionChange();
                ModelElement3[] e = (ModelElement3[]) value;
                if (e != null && e.length > 0) {
                    editor.itemLayout.reload();
                    for (ModelElement3 el : e) {
                        if (el instanceof DBProcedure) {
                            int row = editor.itemLayout.indexOf((DBProcedure) el);
                            if (row >= 0) {
                                editor.itemLayout.setSelection(row, 2);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * @see ChildrenListenerType#targetRemoved(DiagramElement, ConnectorTarget)
     */
    public void targetRemoved(DiagramElement s, ConnectorTarget t) {}
    
    /**
     * @see ChildrenListenerType#eventOccurred(DiagramEvent)
     */
    public void eventOccurred(DiagramEvent e) {}
    
    /**
     * @see ChildrenListenerType#targetAdded(DiagramElement, ConnectorTarget)
     */
    public void targetAdded(DiagramElement s, ConnectorTarget t) {}
    
    /**
     * @see ChildrenListenerType#propertyChanged(DiagramElement, String)
     */
    public void propertyChanged(DiagramElement s, String type) {
        // The final refreshAll runs for every property type, so creating a procedure and changing
        // the mode are both followed by a full refresh.
        if ("0CrPc".equals(type)) {
            editor.createProcedure();
        }
        else if ("showProceduresMode".equals(type)) {
            editor.updateInteractionMode(false);
        }
        else if ("showProcedureStereotypes".equals(type)) {
            editor.refreshAll();
        }
        editor.refreshAll();
    }
    
    /**
     * @see ChildrenListenerType#modelChanged(ModelElement3, ModelElement3)
     */
    public void modelChanged(ModelElement3 o, ModelElement3 n) {
        // Listeners are removed from the old model before they are added to the new one, and the
        // interaction mode is updated only when a new model exists; either argument may be null.
        if (o != null) {
            editor.detachProcedures(o);
        }
        if (n != null) {
            editor.attachProcedureListeners(n);
            editor.updateInteractionMode(true);
        }
        editor.refreshAll();
    }
    
    /**
     * @see ChildrenListenerType#elementAdded(DiagramElement)
     */
    public void elementAdded(DiagramElement s) {}
    
    /**
     * @see ChildrenListenerType#elementRemoved(DiagramElement)
     */
    public void elementRemoved(DiagramElement s) {}
    
    /**
     * @see ChildrenListenerType#nodeRemoved(DiagramElement, DiagramNode)
     */
    public void nodeRemoved(DiagramElement r, DiagramNode m) {}
    
    /**
     * @see ChildrenListenerType#nodeAdded(DiagramElement, DiagramNode)
     */
    public void nodeAdded(DiagramElement r, DiagramNode m) {}
    
}
