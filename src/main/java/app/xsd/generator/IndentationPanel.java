/*
 * Bare Swing container that the full settings panel fills with the indentation field and its Tab
 * button.
 */
package app.xsd.generator;

import javax.swing.JComponent;

class IndentationPanel extends JComponent {

	private static final long serialVersionUID = -1615245986630524432L;
	final XsdSettingsPanel owner;
	
	IndentationPanel(XsdSettingsPanel owner) {
		super();
		this.owner = owner;
	}
}
