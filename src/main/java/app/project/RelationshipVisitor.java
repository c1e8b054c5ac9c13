package app.project;

import app.model.ModelElement3;

/**
 * Told of the realizations and generalizations a model walk follows (visitClass for a class
 * realizing an interface, visitInterface for an interface and its ancestors) and of each change
 * the walk makes to an element (before and after). Each callback does nothing unless overridden.
 */
public interface RelationshipVisitor {

	default void visitClass(ModelElement3 from, ModelElement3 to) {
	}

	default void visitInterface(ModelElement3 from, ModelElement3 to) {
	}

	default void beforeChange(ModelElement3 element, ModelElement3 feature) {
	}

	default void afterChange(ModelElement3 element, ModelElement3 feature) {
	}
}
