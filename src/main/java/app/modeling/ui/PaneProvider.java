package app.modeling.ui;

import app.dependents.EditorPane;

/**
 * Builds the specification pane of one model type. Implementations write it under one of its
 * two names; the other hands on to it.
 */
public interface PaneProvider {

    default EditorPane createSpecificationPane() {
        return buildSpecification();
    }

    default EditorPane buildSpecification() {
        return createSpecificationPane();
    }
}
