package app.dependents;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * A layout that holds back the laying out of a panel while it is active and hands every request to
 * its delegate once it is not; LayoutApplyTask puts the delegate itself in its place.
 */
class DeferredLayout implements LayoutManager {

	private final LayoutManager delegate;
	private boolean active = true;

	DeferredLayout(LayoutManager delegate) {
		this.delegate = delegate;
	}

	LayoutManager getDelegate() {
		return delegate;
	}

	void setActive(boolean active) {
		this.active = active;
	}

	public void addLayoutComponent(String name, Component comp) {
		delegate.addLayoutComponent(name, comp);
	}

	public void removeLayoutComponent(Component comp) {
		delegate.removeLayoutComponent(comp);
	}

	public Dimension preferredLayoutSize(Container parent) {
		return delegate.preferredLayoutSize(parent);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return delegate.minimumLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		if (!active) delegate.layoutContainer(parent);
	}
}
