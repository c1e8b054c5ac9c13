/*
 * Plain JComponent that holds the indentation field and the Tab button; the options panel sets its
 * BorderLayout and adds both children.
 */
package actionscript;

import javax.swing.JComponent;

class TabFieldContainer extends JComponent {
	private static final long serialVersionUID = -1615245986630524432L;

    final ActionScriptOptionsPanel owner;

    TabFieldContainer(ActionScriptOptionsPanel panel) {

        this.owner = panel;
    }
}
