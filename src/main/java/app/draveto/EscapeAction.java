/*
 * Bound to Escape in the dialog panel's input map. It calls exit on the same ExitController that
 * the Exit button receives.
 */
package app.draveto;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EscapeAction extends AbstractAction {
    
    final ConvertorDialog owner;
    final ExitController host;
    
    EscapeAction(final ConvertorDialog owner, final ExitController host) {
        this.owner = owner;
        this.host = host;
    }
    
    @Override
    public void actionPerformed(final ActionEvent event) {
        host.exit();
    }
    
}
