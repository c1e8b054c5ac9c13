/*
 * Navigation filter whose setDot and moveDot are both empty. Because neither calls the bypass, the
 * caret of the HTML message pane never moves, and the text cannot be selected by mouse or keys.
 */
package app.license.ui;

import javax.swing.text.NavigationFilter;
import javax.swing.text.Position;

class PanelNavigationFilter extends NavigationFilter {
	
	final HtmlMessagePane panel;

	PanelNavigationFilter(HtmlMessagePane panel) {
		
		this.panel = panel;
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
