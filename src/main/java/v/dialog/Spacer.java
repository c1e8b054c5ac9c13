/*
 * Empty component CategoryPanel uses as a fixed-width gap between buttons.
 */
package v.dialog;

import javax.swing.JComponent;

class Spacer extends JComponent {
	
	final CategoryPanel panel;

	Spacer(CategoryPanel panel) {
		this.panel = panel;
	}
	
}
