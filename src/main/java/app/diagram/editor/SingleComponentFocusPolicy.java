/*
 * Focus traversal policy that answers every query with the container's child 0, or null when the
 * container is empty, so forward and backward traversal keep returning the same component.
 */
package app.diagram.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

/**
 * Always hands the focus to the first child of the container.
 */
class SingleComponentFocusPolicy extends FocusTraversalPolicy {
	final FileModelEditor owner;

	SingleComponentFocusPolicy(FileModelEditor editor) {
		this.owner = editor;
	}

	@Override
	public Component getLastComponent(Container aContainer) {
		return aContainer.getComponentCount() == 0 ? null
				: aContainer.getComponent(0);
	}

	@Override
	public Component getFirstComponent(Container aContainer) {
		return aContainer.getComponentCount() == 0 ? null
				: aContainer.getComponent(0);
	}

	@Override
	public Component getDefaultComponent(Container aContainer) {
		// An empty container yields null; FocusRunnable, when it gets null from its frame's
		// policy, focuses the frame itself.
		return aContainer.getComponentCount() == 0 ? null
				: aContainer.getComponent(0);
	}

	@Override
	public Component getComponentBefore(Container aContainer, Component aComponent) {
		// Both neighbours resolve to child 0 whatever aComponent is. For example, with children A
		// and B, traversing from B in either direction returns A.
		return aContainer.getComponentCount() == 0 ? null
				: aContainer.getComponent(0);
	}

	@Override
	public Component getComponentAfter(Container aContainer, Component aComponent) {
		return aContainer.getComponentCount() == 0 ? null
				: aContainer.getComponent(0);
	}
}
