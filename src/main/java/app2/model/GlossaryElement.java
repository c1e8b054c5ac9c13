package app2.model;

import app.model.EditableElement;

/** A glossary term (model type Glossary), which the term editor opens. */
public interface GlossaryElement extends EditableElement {
}
