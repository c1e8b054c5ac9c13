/*
 * Implements LayoutListener with empty callbacks; it never reports cancellation and never ignores
 * an element.
 */
package app.diagram.build;

import app.model.ModelElement3;

/**
 * Dummy layout listener that does nothing.
 */
public class NullLayoutListener implements LayoutListener {
	public void onFinish() {
	}

	public void onStart() {
	}

	public boolean isCancelled() {
		return false;
	}

	public boolean isIgnored(ModelElement3 element) {
		return false;
	}
}
