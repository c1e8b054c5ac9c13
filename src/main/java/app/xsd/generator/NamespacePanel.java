/*
 * Bare Swing container that the full settings panel fills with the namespace field and its button.
 */
package app.xsd.generator;

import javax.swing.JComponent;

class NamespacePanel extends JComponent {

	private static final long serialVersionUID = -1615245986630524432L;
	final XsdSettingsPanel owner;
	
	NamespacePanel(XsdSettingsPanel owner) {
		super();
		this.owner = owner;
	}
}
