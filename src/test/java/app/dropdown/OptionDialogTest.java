package app.dropdown;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

import app.dialog.Gui;

public class OptionDialogTest
{
	@Test
	public void aLetterKeyAnswersTheButtonOfTheOptionType() throws Exception
	{
		FutureTask<Integer> answer = Gui.start(() -> OptionDialog.showConfirmDialog(null, "Are you sure?", "Confirm", JOptionPane.YES_NO_CANCEL_OPTION));
		JDialog window = Gui.showing();
		JButton button = Gui.find(window, JButton.class);
		Gui.edt(() -> button.dispatchEvent(new KeyEvent(button, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_N, 'n')));
		assertEquals(JOptionPane.NO_OPTION, (int) answer.get(10, TimeUnit.SECONDS));
	}
}
