/*
 * Empty Swing component that only holds a reference to its owning panel.
 */
package app.jalvano;

import javax.swing.JComponent;

class SpacerComponent extends JComponent {
	private static final long serialVersionUID = -1615245986630524432L;

	final PythonSettingsPanel owner;

	SpacerComponent(PythonSettingsPanel o) {
		super();
		owner = o;
	}
}
