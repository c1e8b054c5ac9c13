package app.model;

import java.awt.Component;

import javax.swing.JTextArea;

import app.editor.EditorListener;

/**
 * A listener of a step editor under the names its toolbar updaters write: the selection moved, a
 * step changed, the content was reset, the model refreshed, a step's text typed into. The editor's
 * own calls are handed on to them.
 */
public interface ModelChangeListener extends EditorListener {

    void onElementMoved(ModelElement2 oldSelection, ModelElement2 newSelection, Component component);

    void refresh();

    void onElementChanged(ModelElement2 element);

    void onReset();

    void onTextAreaUpdated(JTextArea textArea);

    default void onSelectionChanged(ModelElement2 oldSelection, ModelElement2 newSelection, Component component) {
        onElementMoved(oldSelection, newSelection, component);
    }

    default void onModelChanged() {
        refresh();
    }

    default void onElementUpdated(ModelElement2 element) {
        onElementChanged(element);
    }

    default void onViewChanged() {
        onReset();
    }

    default void onTextChanged(JTextArea textArea) {
        onTextAreaUpdated(textArea);
    }
}
