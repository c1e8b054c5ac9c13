package app.dependents;

import java.awt.Component;

import app.diagram.DiagramElement;
import app.model.ModelRepository2;

/**
 * Where a path of shapes is picked: whether it is searched, the shape it starts at, the model it
 * runs in, the component that asks, and its direction (true from the root outwards). Each shape
 * it meets is offered to accepts; by default every one is taken.
 */
public class PathContext implements ElementFilter {

	private final boolean search;
	private final DiagramElement root;
	private final ModelRepository2 repository;
	private final Component parent;
	private final boolean direction;

	public PathContext(boolean search, DiagramElement root, ModelRepository2 repository, Component parent, boolean direction) {
		this.search = search;
		this.root = root;
		this.repository = repository;
		this.parent = parent;
		this.direction = direction;
	}

	public boolean accepts(DiagramElement element) {
		return true;
	}
}
