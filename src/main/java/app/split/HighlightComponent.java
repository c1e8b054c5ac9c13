/*
 * Plain component that carries a highlighted flag for subclasses to read while painting; setting
 * the flag does not repaint by itself.
 */
package app.split;

import javax.swing.JComponent;

public class HighlightComponent extends JComponent {

	private boolean highlighted;
	
	/**
	 * Create a HighlightComponent
	 */
	public HighlightComponent(){
		super();
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean flag) {
		highlighted = flag;
	}
}
