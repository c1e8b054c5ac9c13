/*
 * Progress handle that ignores every update and button request and has no component or window.
 */
package teamwork.ui;

import java.awt.Component;

public class NullStatusListener implements ProgressHandle {
	public NullStatusListener() {
		super();
	}

	/**
	 * Always false, so callers see determinate progress even after setIndeterminate(true), which
	 * is ignored.
	 */
	public boolean isIndeterminate() {
		return false;
	}

	public void setIndeterminate(boolean aIndeterminate) {}

	public void setMaximum(int aMax) {}

	public void setValue(int aValue) {}

	public void setMessage(String aMessage) {}

	public void complete() {}

	public void addSubTask(double size) {}

	public void removeSubTask() {}

	public Component getComponent() {
		return null;
	}

	public java.awt.Window getWindow() {
		return null;
	}

	@Override
	public void hideCancelButton() {}

	@Override
	public void showOkButton() {}

	@Override
	public void hideOkButton() {

	}
}
