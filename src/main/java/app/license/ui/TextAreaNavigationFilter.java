package app.license.ui;

import javax.swing.text.NavigationFilter;
import javax.swing.text.Position;

/**
 * Navigation filter whose setDot and moveDot are both empty. Because neither calls the bypass, the
 * caret of the info text area never moves, and its message cannot be selected with mouse or keys.
 */
class TextAreaNavigationFilter extends NavigationFilter {

	final InfoTextArea textArea;
	
	TextAreaNavigationFilter(InfoTextArea textArea) {
		
		this.textArea = textArea;
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.NavigationFilter#setDot(javax.swing.text.NavigationFilter.FilterBypass, int, javax.swing.text.Position.Bias)
	 */
	@Override
	public void setDot(
			final NavigationFilter.FilterBypass fb,
		    int dot, 
		    Position.Bias bias) {
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.NavigationFilter#moveDot(javax.swing.text.NavigationFilter.FilterBypass, int, javax.swing.text.Position.Bias)
	 */
	@Override
	public void moveDot(
			final NavigationFilter.FilterBypass fb,
		    int dot, 
		    Position.Bias bias) {
	}
}
