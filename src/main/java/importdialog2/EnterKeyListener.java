package importdialog2;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 *
 * key listener for the fileBox
 *
 */
class EnterKeyListener implements KeyListener {

	private final ImportDialog dialog;
	private final JComboBox comboBox;
	private final JTextField textField;
	
	public EnterKeyListener(ImportDialog dialog, JComboBox comboBox, JTextField textField) {
		this.dialog = dialog;
		this.comboBox = comboBox;
		this.textField = textField;
	}
	
	/**
     * start the import when the enter key is pressed in the text
     * box and the popup is not shown
     * @param event
     */
    public void keyPressed( KeyEvent event) {
        // Both the key code and the key character are checked for Enter.
        if ( event.getKeyCode() == KeyEvent.VK_ENTER
                || event.getKeyChar() == KeyEvent.VK_ENTER) {
            // While the popup is open, Enter picks a list entry instead, so the import only starts
            // when the popup is closed.
            if ( !comboBox.isPopupVisible()) {
                // onOk reads the selected item, so the typed text is copied into the selection
                // first.
                comboBox.setSelectedItem( 
                		this.textField.getText());                
                this.dialog.onOk();           
                
            }
        }
    }

    public void keyReleased( KeyEvent event) {
    }

    public void keyTyped( KeyEvent event) {
    }

}
