package app.draveto;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;

/**
 * Enter on the format list converts the chosen source into the chosen target, as Enter on the
 * source path does; ignored while the list's popup is open.
 */
class ConverterKeyListener implements KeyListener {
	final ConvertorDialog dialog;
	final JComboBox src;
	final JComboBox dest;
	final ExitController ec;

	ConverterKeyListener(ConvertorDialog d, JComboBox src, JComboBox dest, ExitController ec) {
		dialog = d;
		this.src = src;
		this.dest = dest;
		this.ec = ec;
	}

	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ENTER && !((JComboBox) event.getSource()).isPopupVisible()) {
			dialog.convertFiles(src, dest, ec);
		}
	}

	public void keyReleased(KeyEvent event) {
	}

	public void keyTyped(KeyEvent event) {
	}
}
