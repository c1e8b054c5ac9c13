/*
 * Bare Swing container for the indentation field and Tab button, keeping its owning options panel.
 */
package app.codegen.options;

import javax.swing.JComponent;

class IndentationPanel extends JComponent {

	private static final long serialVersionUID = -1615245986630524432L;

	final DelphiOptionsPanel owner;

	IndentationPanel(DelphiOptionsPanel owner) {
		super();
		this.owner = owner;
	}

}
