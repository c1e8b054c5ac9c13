/*
 * Plain JComponent that holds the unnamed attribute field and the Classname button; the options
 * panel sets its BorderLayout and adds both children.
 */
package actionscript;

import javax.swing.JComponent;

class ClassnameFieldContainer extends JComponent {
	private static final long serialVersionUID = -1615245986630524432L;

    final ActionScriptOptionsPanel owner;

    ClassnameFieldContainer(ActionScriptOptionsPanel panel) {

        this.owner = panel;
    }
}
