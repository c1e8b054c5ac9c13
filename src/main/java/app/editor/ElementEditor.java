package app.editor;

import app.model.ModelElement3;

/**
 * What edits a model element from a diagram: the element menus of shapes and connectors
 * implement it. It also holds the checks that editing an element's properties asks: b tells
 * whether a new type given to an association end is a type at all, in which case the end's
 * initial value, written for the old type, is dropped.
 */
public interface ElementEditor {

    static boolean b(ModelElement3 type) {
        return type != null;
    }
}
