/*
 * Connects a fixed array of diagram elements in an EvneRen tree to CellEditorTarget, so that key
 * lookups and key dispatch go through the tree's key handler. performKeyAction builds a compound
 * edit presented with the delete message for these elements. It may remember an ElementDeleteEdit
 * for each element, then dispatches the key. The reset, select and release callbacks do nothing.
 */
package app.diagram.tree;

import java.awt.Component;
import java.util.Vector;

import app.dependents.CellEditorTarget;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;
import app2.model.KeyAction;
import app.undo.CompoundEdit;
import app.edits.ElementDeleteEdit;
import app.galriza.UndoMessageFactory;
import app.diagram.DiagramElement;

class ElementCellEditorB implements CellEditorTarget {
    final DiagramElement[] elements;
    final EvneRen tree;

    ElementCellEditorB(EvneRen tree, DiagramElement[] elements) {
        this.tree = tree;
        this.elements = elements;
    }

    public Component getComponent() {
        return this.tree;
    }

    public Vector<DiagramElement> getElements() {
        // Copies the array into a fresh Vector of exactly that capacity, so changes to the
        // returned Vector leave the array untouched.
        Vector<DiagramElement> v = new Vector<DiagramElement>(this.elements.length);
        for (int i = 0; i < this.elements.length; i++)
            v.add(this.elements[i]);
        return v;
    }

    public void reset() {
    }

    public void select(DiagramElement e) {
    }

    public void release() {
    }

    public KeyAction lookupKeyAction(char c) {
        return this.tree.getKeyHandler().lookup(c);
    }

    public void performKeyAction(char ch, boolean dontShowDialogs, boolean modifyEvenInVPMode) {
    	CompoundEdit ce = new CompoundEdit();
    	ce.setPresentation(new DefaultUndoPresentation(UndoMessageFactory.getDeleteMessage(elements)));
    	ce.setFlags(0);
    	UndoManager2 um = UndoManager2.getCurrent();
    	// Nothing is remembered when there is no current undo manager, when it is disabled, or
    	// when it is running.
    	if (um!=null && um.isEnabled() && !um.isRunning()) {
    		for (DiagramElement n : this.elements) {
    			um.remember(new ElementDeleteEdit(n, false));
    		}
    	}
        tree.getKeyHandler().dispatch(this.elements, this.tree, ch);
        // Closed after dispatch so that the compound edit spans the key action.
        ce.end();
    }
}
