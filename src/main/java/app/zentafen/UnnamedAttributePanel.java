/*
 * Plain container for the unnamed-attribute field and Classname button that keeps a reference to
 * its owning settings panel.
 */
package app.zentafen;

import javax.swing.JComponent;

class UnnamedAttributePanel extends JComponent {
	private static final long serialVersionUID = -1615245986630524432L;
	
	UnnamedAttributePanel(PhpSettingsPanel owner) {
		super();
		
		this.owner = owner;
	}

	final PhpSettingsPanel owner;
}
