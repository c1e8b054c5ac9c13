/*
 * Bound to Enter in the dialog panel's input map, so it fires while any descendant has focus. It
 * runs convertFiles with the source and target combos, just like the Convert button.
 */
package app.draveto;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

class EnterAction extends AbstractAction {
    
    final ConvertorDialog owner;
    
    final JComboBox sourceCombo;
    final JComboBox targetCombo;
    
    final ExitController host;
    
    EnterAction(final ConvertorDialog owner, final JComboBox sourceCombo, final JComboBox targetCombo,
            final ExitController host) {
        this.owner = owner;
        this.sourceCombo = sourceCombo;
        this.targetCombo = targetCombo;
        this.host = host;
    }
    
    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.convertFiles(sourceCombo, targetCombo, host);
    }
    
}
