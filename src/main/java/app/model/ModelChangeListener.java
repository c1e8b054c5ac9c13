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

    default void onElementMoved(ModelElement2 oldSelection, ModelElement2 newSelection, Component component) {
        onChanged(oldSelection, newSelection, component);
    }

    default void refresh() {
        onUpdated();
    }

    default void onElementChanged(ModelElement2 element) {
        onAdded(element);
    }

    default void onReset() {
        onRefresh();
    }

    default void onTextAreaUpdated(JTextArea textArea) {
    }

    default void onElementAdded(ModelElement2 element) {
        onSelected(element);
    }

    default void onElementRemoved(ModelElement2 element) {
        onRemoved(element);
    }

    /** The same events under the names the procedure editors' updaters write; each does nothing unless written. */
    default void onChanged(ModelElement2 oldSelection, ModelElement2 newSelection, Component component) {
    }

    default void onUpdated() {
    }

    default void onAdded(ModelElement2 element) {
    }

    default void onRefresh() {
    }

    default void onSelected(ModelElement2 element) {
    }

    default void onRemoved(ModelElement2 element) {
    }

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
