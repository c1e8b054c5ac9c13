/*
 * Focus traversal policy whose every query returns null, leaving no first, last, default, next or
 * previous component. NewUseCasePanel sets it on its content panel, a focus cycle root, so
 * traversal finds nothing inside it.
 */
package app.ui.usecase;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

class NullFocusPolicy extends FocusTraversalPolicy {
	final NewUseCasePanel owner;

	NullFocusPolicy(NewUseCasePanel newUseCasePanel) {
		owner = newUseCasePanel;
	}

	@Override
	public Component getLastComponent(Container aContainer) {
		return null;
	}

	@Override
	public Component getFirstComponent(Container aContainer) {
		return null;
	}

	@Override
	public Component getDefaultComponent(Container aContainer) {
		return null;
	}

	@Override
	public Component getComponentBefore(Container aContainer, Component aComponent) {
		return null;
	}

	@Override
	public Component getComponentAfter(Container aContainer, Component aComponent) {
		return null;
	}

}
