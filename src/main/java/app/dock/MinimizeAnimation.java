/*
 * Animates one CategoryPanel's height toward the size its transitional state calls for. prepare
 * measures the current size and picks a target height and a pending final state from the
 * MAXIMIZING, NORMALIZING or MINIMIZING state. It also works out how many fixed-size steps to
 * take. Each call to step grows or shrinks the panel by one step, and finish sets the pending
 * state and lays the panel out again. A listener on the panel stops the animation and drops the
 * pending state if the panel's state changes while it runs.
 */
package app.dock;

import ui.layout.ModeLayout;

public class MinimizeAnimation {
	/**
	 * Pixels added or removed per step.
	 */
	protected final static int ANIMATION_STEP = 30;
	private CategoryPanel item;
	private boolean active;
	private int width;
	private int height;
	private double targetHeight;
	private String pendingState;
	private int delta;
	private int remainingSteps = 0;
	/**
	 * Cleared by finish or by the state listener; once false, no further steps are taken.
	 */
	private boolean animating = true;
	private java.beans.PropertyChangeListener stateListener;

	public MinimizeAnimation(CategoryPanel item, boolean active) {
		setItem(item);
		setActive(active);
		prepare();
	}

	protected void setItem(CategoryPanel value) {
		item = value;
	}

	protected CategoryPanel getItem() {
		return item;
	}

	public void setActive(boolean value) {
		active = value;
	}

	public boolean isActive() {
		return active;
	}

	protected void setWidth(int value) {
		width = value;
	}

	protected int getWidth() {
		return width;
	}

	protected void setHeight(int value) {
		height = value;
	}

	protected int getHeight2() {
		return height;
	}

	protected void setTargetHeight(double value) {
		targetHeight = value;
	}

	protected double getTargetHeight() {
		return targetHeight;
	}

	protected void setPendingState(String value) {
		pendingState = value;
	}

	protected String getPendingState() {
		return pendingState;
	}

	protected void setDelta(int value) {
		delta = value;
	}

	protected int getDelta() {
		return delta;
	}

	protected void setAnimating(boolean value) {
		animating = value;
	}

	protected boolean isRunning() {
		return hasSteps();
	}

	protected boolean hasSteps() {
		return animating && remainingSteps > 0 && getDelta() != 0;
	}

	protected java.beans.PropertyChangeListener getStateListener() {
		if (stateListener == null) {
			stateListener = new StateResetListener(this);
		}
		return stateListener;
	}

	/**
	 * Called again by AnimationQueue.enqueue; the state listener stays registered once on the
	 * item.
	 */
	public void prepare() {
		CategoryPanel item = getItem();
		setWidth(item.getWidth());
		setHeight(item.getHeight());

		CategoryPane ribbon = item.getRibbon();
		String state = item.getState();

		// The target is the preferred height under the layout mode the ribbon's display calls for.
		// The mode is switched only for this measurement and then restored.
		if (state.equals("MAXIMIZING") || state.equals("NORMALIZING")) {
			if (state.equals("MAXIMIZING")) {
				setPendingState("MAXIMIZE");
			} else if (state.equals("NORMALIZING")) {
				setPendingState("NORMAL");
			}

			ModeLayout layout = (ModeLayout) item
					.getLayout();
			String prevMode = layout.getLayoutMode();
			if (ribbon.getDisplayMode().equals("LIST_MODE")) {
				layout.setLayoutMode("LIST_LAYOUT");
			} else if (ribbon.isClassic()) {
				layout.setLayoutMode("FLOW_LAYOUT");
			} else {
				layout.setLayoutMode("SLEEK_LAYOUT");
			}
			setTargetHeight(layout.preferredLayoutSize(item).getHeight());
			layout.setLayoutMode(prevMode);
		} else if (state.equals("MINIMIZING")) {
			setPendingState("MINIMIZE");
			setTargetHeight(item.getHeader().getHeight());
		}

		// Example: a height of 100 and a target of 190 give a gap of 90, and 90 / 30 = 3 steps.
		// The integer division truncates, so a gap of 100 also gives 3 steps and the last 10
		// pixels are not stepped.
		remainingSteps = Math.abs((int) Math.floor(getTargetHeight() - getHeight2())
				/ ANIMATION_STEP);
		// A gap smaller than one step, such as 20 pixels, gets delta 0, so hasSteps is false and
		// the queue finishes the animation on its first pass.
		if (Math.abs(getTargetHeight() - getHeight2()) < ANIMATION_STEP) {
			setDelta(0);
		} else if (getTargetHeight() > getHeight2()) {
			setDelta(ANIMATION_STEP);
		} else {
			setDelta(-ANIMATION_STEP);
		}

		item.removePropertyChangeListener(getStateListener());
		item.addPropertyChangeListener(getStateListener());
	}

	public boolean step() {
		// The size changes before step reports whether steps remain, so the last call both moves
		// the panel and returns false; with 3 steps the queue sees true, true, false.
		if (hasSteps()) {
			remainingSteps--;
			CategoryPanel item = getItem();
			setHeight(getHeight2() + getDelta());
			item.setSize(getWidth(), getHeight2());
			// Preferred size is pinned to the new size so the host layout scheduled by the queue
			// keeps the animated height.
			item.setPreferredSize(item.getSize());
		}
		return hasSteps();
	}

	public void finish() {
		CategoryPanel item = getItem();
		// The listener is removed first so that the setState call below is not treated as an
		// outside state change.
		item.removePropertyChangeListener(getStateListener());
		setAnimating(false);

		String pendingState = getPendingState();
		// A null pending state means the state changed elsewhere during the animation or was not
		// one prepare handles, and the current state is kept.
		if (pendingState != null) {
			item.setState(pendingState);
		}
		item.updateLayout();
	}
}
