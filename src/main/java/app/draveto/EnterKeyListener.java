package app.draveto;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

class EnterKeyListener implements KeyListener {
	final JComboBox src;
	final JTextField srcText;
	final JComboBox dest;
	final ExitController ec;
	final ConvertorDialog dialog;
	
	
	EnterKeyListener(ConvertorDialog d, JComboBox src, JTextField srcText, JComboBox dest, ExitController ec) {
		super();
		dialog = d;
		this.src = src;
		this.srcText = srcText;
		this.dest = dest;
		this.ec = ec;
	}
	
	public void keyPressed(KeyEvent arg0) {
		// Checks the Enter key code or a newline char; the open-popup test lets Enter pick a list entry
		// without starting a conversion.
		if ((arg0.getKeyCode() == KeyEvent.VK_ENTER || arg0.getKeyChar() == '\n') && !src.isPopupVisible()) {
			// Commits the typed text as the selection first, since the editor text may not yet be
			// in the combo model.
			src.setSelectedItem(srcText.getText());
			dialog.convertFiles(src, dest, ec);
		}
	}

	public void keyReleased(KeyEvent arg0) {
	}

	public void keyTyped(KeyEvent arg0) {
	}
	

}
