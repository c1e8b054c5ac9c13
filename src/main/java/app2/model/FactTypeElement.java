package app2.model;

import app.model.EditableElement;

/** A fact type (model type FactType), which the fact type editor opens. */
public interface FactTypeElement extends EditableElement {
}
