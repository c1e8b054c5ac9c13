package app.model;

/**
 * A model element that has an editor of its own, which its menu and a double click in the model
 * tree open (ElementEditors): a glossary term, a fact type.
 */
public interface EditableElement extends ModelElement3 {
}
