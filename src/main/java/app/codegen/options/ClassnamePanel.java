/*
 * Bare Swing container for the unnamed-attribute field and Classname button, keeping its owning
 * options panel.
 */
package app.codegen.options;

import javax.swing.JComponent;

class ClassnamePanel extends JComponent {

	private static final long serialVersionUID = -1615245986630524432L;

	final DelphiOptionsPanel owner;

	ClassnamePanel(DelphiOptionsPanel owner) {
		super();
		this.owner = owner;
	}

}
