/*
 * Holds the unnamed-attribute field and its Classname button inside the options panel.
 */
package objectivec.generator;

import javax.swing.JComponent;

class ClassnamePanel extends JComponent {
	private static final long serialVersionUID = -1615245986630524432L;
	final ObjectiveCOptionsPanel owner;

	ClassnamePanel(ObjectiveCOptionsPanel owner) {
		super();
		this.owner = owner;
	}
}
