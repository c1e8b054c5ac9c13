package app.dependents;

import java.awt.Component;
import java.util.Vector;

import app.diagram.DiagramElement;
import app2.model.KeyAction;

/**
 * The elements a key typed in a view acts on, and the view they are in: the key's action is looked
 * up for the elements and performed on them, as a key typed on the diagram would be.
 */
public interface CellEditorTarget {

    Component getComponent();

    Vector<DiagramElement> getElements();

    void reset();

    void select(DiagramElement element);

    void release();

    KeyAction lookupKeyAction(char key);

    void performKeyAction(char key, boolean dontShowDialogs, boolean modifyEvenInVPMode);
}
