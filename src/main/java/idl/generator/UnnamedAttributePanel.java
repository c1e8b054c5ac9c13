/*
 * Plain container for the unnamed-attribute field and Classname button, holding a reference to the
 * options panel.
 */
package idl.generator;

import javax.swing.JComponent;

class UnnamedAttributePanel extends JComponent {


    private static final long serialVersionUID = -1615245986630524432L;

    final IdlOptionsPanel panel;


    UnnamedAttributePanel(IdlOptionsPanel panel) {
        super();
        this.panel = panel;
    }


}
