/*
 * Lets Enter in an editable combo's text field start a conversion, with this combo as the target
 * and the other as the source.
 */
package app.draveto;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

class PathKeyListener implements KeyListener {
    
    final ConvertorDialog owner;
    
    final JComboBox combo;
    final JTextField field;
    
    final JComboBox otherCombo;
    
    final ExitController host;
    
    PathKeyListener(final ConvertorDialog owner, final JComboBox combo, final JTextField field,
            final JComboBox otherCombo, final ExitController host) {
        this.owner = owner;
        this.combo = combo;
        this.field = field;
        this.otherCombo = otherCombo;
        this.host = host;
    }

    public void keyPressed(final KeyEvent event) {
        // While the drop-down is open, Enter picks a list entry instead of converting. Otherwise
        // the typed text is committed as the selected item first, because convertFiles reads
        // getSelectedItem rather than the editor text.
        if (((event.getKeyCode() == KeyEvent.VK_ENTER) || (event.getKeyChar() == '\n')) &&
                (!combo.isPopupVisible())) {
            combo.setSelectedItem(field.getText());
            owner.convertFiles(otherCombo, combo, host);
        }
    }
    
    public void keyTyped(final KeyEvent e) {}
    
    public void keyReleased(final KeyEvent event) {}
    
}
