package app.editor;

import java.awt.Component;

import javax.swing.JTextArea;

import app.model.ModelElement2;

/**
 * Told of the changes of a step editor: steps added, removed and edited, its model or view
 * replaced, the selected step moved, and the text of a step typed into.
 */
public interface EditorListener {

    void onElementAdded(ModelElement2 newElement);

    void onElementRemoved(ModelElement2 oldElement);

    void onModelChanged();

    void onElementUpdated(ModelElement2 element);

    void onViewChanged();

    void onSelectionChanged(ModelElement2 oldSelection, ModelElement2 newSelection, Component component);

    void onTextChanged(JTextArea element);
}
