/*
 * Holds the indentation field and its Tab button, laid out by the options panel.
 */
package objectivec.generator;

import javax.swing.JComponent;

class IndentationPanel extends JComponent {
	private static final long serialVersionUID = -1615245986630524432L;
	final ObjectiveCOptionsPanel owner;

	IndentationPanel(ObjectiveCOptionsPanel owner) {
		super();
		this.owner = owner;
	}
}
