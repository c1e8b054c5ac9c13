/*
 * Plain container for the indentation field and Tab button, holding a reference to the options
 * panel.
 */
package idl.generator;

import javax.swing.JComponent;

class IndentationPanel extends JComponent {


    private static final long serialVersionUID = -1615245986630524432L;

    final IdlOptionsPanel panel;


    IndentationPanel(IdlOptionsPanel panel) {
        super();
        this.panel = panel;
    }


}
