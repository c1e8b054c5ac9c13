/*
 * Runs a conversion when the Convert button is pressed. It hands the source and target combos and
 * the exit controller to ConvertorDialog.convertFiles, which does every check and all of the work.
 */
package app.draveto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class ConvertListener implements ActionListener {
    
    final ConvertorDialog owner;
    
    final JComboBox sourceCombo;
    final JComboBox targetCombo;
    
    final ExitController host;
    
    ConvertListener(final ConvertorDialog owner, final JComboBox sourceCombo, final JComboBox targetCombo,
            final ExitController host) {
        this.owner = owner;
        this.sourceCombo = sourceCombo;
        this.targetCombo = targetCombo;
        this.host = host;
    }
    
    public void actionPerformed(final ActionEvent event) {
        owner.convertFiles(sourceCombo, targetCombo, host);
    }
    
}
