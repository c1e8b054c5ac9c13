/*
 * Swallows every setDot and moveDot request that reaches it, so the error panel's caret stays put
 * and no text gets selected.
 */
package app.ui.usecase;

import javax.swing.text.NavigationFilter;
import javax.swing.text.Position;

class NoCaretFilter extends NavigationFilter {
	final ErrorMessagePanel owner;

	NoCaretFilter(ErrorMessagePanel errorMessagePanel) {
		owner = errorMessagePanel;
	}

	@Override
	public void setDot(FilterBypass fb, int dot, Position.Bias bias) {
		// do nothing
	}

	@Override
	public void moveDot(FilterBypass fb, int dot, Position.Bias bias) {
		// do nothing
	}

}
