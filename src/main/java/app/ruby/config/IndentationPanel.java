/*
 * Bare Swing container remembering its owning panel; the owner sets its layout and children.
 */
package app.ruby.config;

import javax.swing.JComponent;

class IndentationPanel extends JComponent {
	IndentationPanel(RubyDefaultPanel owner) {
		super();
		this.owner = owner;
	}

	private static final long serialVersionUID = -1615245986630524432L;
	final RubyDefaultPanel owner;
}
