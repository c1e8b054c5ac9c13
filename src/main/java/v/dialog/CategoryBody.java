package v.dialog;

import javax.swing.JComponent;

/**
 * Container holding the content of a CategoryPanel.
 */
class CategoryBody extends JComponent {
	
	/**
	 * Keeps a reference to the panel that owns this content.
	 */
	final CategoryPanel panel;
	
	CategoryBody(CategoryPanel panel) {
		this.panel = panel;
	}

}
