/*
 * Coordinates the maximize, minimize and normalize states of the CategoryPanels in one
 * CategoryPane. It listens for panels inserted into or removed from the pane and for state
 * property changes on each panel. A change to a transitional state reaches applyState, which
 * adjusts the other panels and enqueues a MinimizeAnimation on a lazily started AnimationQueue
 * thread. minimize and maximize only set transitional states, and the listeners carry out the
 * rest.
 */
package app.dock;

import app.ui.listeners.TreeListener;

public class DockStateController {
	private CategoryPane context;
	private TreeListener dockListener;
	private java.beans.PropertyChangeListener stateListener;
	/**
	 * The panel currently recorded as maximized, or null.
	 */
	private CategoryPanel maximized;
	private AnimationQueue animator;

	public DockStateController(CategoryPane context) {
		setContext(context);
	}

	public void detachListeners() {
		getContext().removeSelectionListener(getDockListener());
		for (java.util.Iterator it = getContext().getCategoryIterator(); it
				.hasNext();) {
			((CategoryPanel) it.next())
					.removePropertyChangeListener(getStateListener());
		}
	}

	public void attachListeners() {
		// Detaching first keeps repeated calls from registering the same listener instances twice.
		detachListeners();
		getContext().addSelectionListener(getDockListener());
		for (java.util.Iterator it = getContext().getCategoryIterator(); it
				.hasNext();) {
			((CategoryPanel) it.next())
					.addPropertyChangeListener(getStateListener());
		}
	}

	protected void setContext(CategoryPane context) {
		this.context = context;
		// Listeners are registered as soon as a context is set, including from the constructor.
		attachListeners();
	}

	protected CategoryPane getContext() {
		return this.context;
	}

	public TreeListener getDockListener() {
		// Created once and reused, so the same instance can later be removed.
		if (this.dockListener == null) {
			this.dockListener = new app.dock.ListenerHookup(this);
		}
		return this.dockListener;
	}

	public java.beans.PropertyChangeListener getStateListener() {
		if (stateListener == null) {
			stateListener = new app.dock.StateChangeListener(this);
		}
		return stateListener;
	}

	protected synchronized void setAnimator(AnimationQueue value) {
		animator = value;
	}

	/**
	 * Synchronized so that two callers cannot start two queue threads. After the queue clears
	 * itself, the next call starts a new thread.
	 */
	public synchronized AnimationQueue getAnimator() {
		if (animator == null) {
			animator = new AnimationQueue(getContext().getScrollPane()
					.getPanel());
			Thread aThread = new Thread(animator);
			aThread.start();
		}
		return animator;
	}

	public int getAnimationCount() {
		return getAnimator().getAnimationCount();
	}

	protected void applyState(CategoryPanel item) {
		java.util.Iterator cit = getContext().getCategoryIterator();
		// MAXIMIZING on the panel already recorded as maximized acts as a toggle back: the record
		// is cleared and every visible panel applies its pending state.
		if (item.getState().equals("MAXIMIZING")) {
			if (item == maximized) {
				maximized = null;
				while (cit.hasNext()) {
					CategoryPanel current = (CategoryPanel) cit.next();
					if (current.isComponentVisible()) {
						current.applyPendingState();
					}
				}
			} else {
				// Otherwise this panel becomes the maximized one and every other visible panel is
				// set to MINIMIZING; when that fires a state change, applyState runs again and
				// enqueues that panel's own animation.
				maximized = item;
				while (cit.hasNext()) {
					CategoryPanel current = (CategoryPanel) cit.next();
					if (current.isComponentVisible()) {
						current.updateState();
						if (current != item) {
							current.setState("MINIMIZING");
						}
					}
				}

				CategoryPane ribbon = getContext();
				// The flag is stored on the animation, and AnimationQueue reads it to decide
				// whether to scroll to the item.
				boolean animate = ribbon.isLayoutActive()
						|| ribbon.isRepaintActive();
				getAnimator().enqueue(new MinimizeAnimation(item, animate));
			}
		} else if (item.getState().equals("MINIMIZING")
				|| item.getState().equals("NORMALIZING")) {
			CategoryPane ribbon = getContext();
			boolean animate = ribbon.isLayoutActive()
					|| ribbon.isRepaintActive();
			getAnimator().enqueue(new MinimizeAnimation(item, animate));
		}
	}

	public void minimize(CategoryPanel item) {
		// A maximized panel is first returned to NORMAL, so the check below sends it to
		// MINIMIZING.
		if (item.getState().equals("MAXIMIZE")) {
			maximized = null;
			item.setState("NORMAL");
			item.updateState();
		}

		// Acts as a toggle: minimized or minimizing panels start normalizing, and any other state
		// starts minimizing.
		if (item.getState().equals("MINIMIZE")
				|| item.getState().equals("MINIMIZING")) {
			item.setState("NORMALIZING");
		} else {
			item.setState("MINIMIZING");
		}
		// Any other panel still recorded as maximized is normalized, so no panel stays maximized
		// after a minimize.
		if(maximized != null) {
			maximized.setState("NORMALIZING");
			maximized = null;
		}
	}

	public void maximize(CategoryPanel item) {
		// A normal panel is maximized only if some other visible panel is not minimized. If the
		// panel is alone, or every other visible panel is minimized, the call returns without
		// change.
		if (item.getState().equals("NORMAL")) {
			boolean otherVisible = false;
			CategoryPanel current;
			for (java.util.Iterator it = getContext().getCategoryIterator(); !otherVisible
					&& it.hasNext();) {
				current = (CategoryPanel) it.next();
				if (current.isComponentVisible()
						&& !current.getState().equals("MINIMIZE")) {
					otherVisible |= (item != current);
				}
			}
			if (!otherVisible) {
				return;
			}
		}
		// Panels in other states go straight to MAXIMIZING, which applyState treats as a toggle
		// when the panel is already the maximized one.
		item.setState("MAXIMIZING");
	}
}
