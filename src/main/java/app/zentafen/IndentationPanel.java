/*
 * Plain container for the indentation field and Tab button that keeps a reference to its owning
 * settings panel.
 */
package app.zentafen;

import javax.swing.JComponent;

class IndentationPanel extends JComponent {
	private static final long serialVersionUID = -1615245986630524432L;
	
	IndentationPanel(PhpSettingsPanel owner) {
		super();
		
		this.owner = owner;
	}

	final PhpSettingsPanel owner;
}
