package app.dropdown;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.junit.Test;

import app.dialog.DialogButton;
import app.dialog.Gui;

public class OptionDialogTest
{
	/** Laid out as the stencil delete dialog is: Delete Anyway answers 0, Cancel 2 and Escape presses Cancel. */
	static class DeleteDialog extends OptionDialog
	{
		DeleteDialog()
		{
			super(2, "Delete", "Are you sure you want to delete?", -2, -1);
		}

		protected JComponent createButtonPanel(int id, Locale locale)
		{
			Vector buttons = new Vector();
			DialogButton delete = createOkButton(0, locale);
			delete.setText("Delete Anyway");
			buttons.add(delete);
			DialogButton cancel = createCancelButton(2, locale);
			cancel.setText("Cancel");
			buttons.add(cancel);
			setDefaultButton(cancel.getButton());
			setEscapeButton(cancel.getButton());
			setFocusButton(cancel);
			return layoutButtons(buttons, 2, 10);
		}
	}

	private static int answer(OptionDialog dialog, String button) throws Exception
	{
		FutureTask<Integer> answer = Gui.start(dialog::showDialog);
		JDialog window = Gui.showing();
		if ("Escape".equals(button))
		{
			JButton focused = Gui.find(window, JButton.class);
			Gui.edt(() -> window.getRootPane().dispatchEvent(
					new KeyEvent(focused, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
		}
		else if (button != null)
			Gui.press(window, button);
		else
			Gui.closeBox(window);
		return answer.get(10, TimeUnit.SECONDS);
	}

	@Test
	public void showDialogAnswersTheIdOfTheButtonPressedOrTheCancelOptionWhenClosed() throws Exception
	{
		assertEquals(0, answer(new DeleteDialog(), "Delete Anyway"));
		assertEquals(2, answer(new DeleteDialog(), "Cancel"));
		assertEquals(-1, answer(new DeleteDialog(), null));
	}

	@Test
	public void escapePressesTheEscapeButton() throws Exception
	{
		assertEquals(2, answer(new DeleteDialog(), "Escape"));
	}

	@Test
	public void withoutItsOwnButtonsTheDialogShowsThoseOfTheOptionType() throws Exception
	{
		OptionDialog dialog = new OptionDialog(JOptionPane.YES_NO_CANCEL_OPTION, "Save", "Save the changes?", JOptionPane.QUESTION_MESSAGE, -1);
		assertEquals(JOptionPane.NO_OPTION, answer(dialog, UIManager.getString("OptionPane.noButtonText")));
	}

	@Test
	public void aLetterKeyAnswersTheButtonOfTheOptionType() throws Exception
	{
		FutureTask<Integer> answer = Gui.start(() -> OptionDialog.showConfirmDialog(null, "Are you sure?", "Confirm", JOptionPane.YES_NO_CANCEL_OPTION));
		JDialog window = Gui.showing();
		JButton button = Gui.find(window, JButton.class);
		Gui.edt(() -> button.dispatchEvent(new KeyEvent(button, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_N, 'n')));
		assertEquals(JOptionPane.NO_OPTION, (int) answer.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void theOpenQuestionAnswers48ToOpenAnd49ToOpenTheFolder() throws Exception
	{
		FutureTask<Byte> folder = Gui.start(() -> OptionDialog.show(null, "Open", "Written to", "/tmp/a.doc", "Open it now?", false, null, true));
		Gui.press(Gui.showing(), "Open Folder");
		assertEquals(49, (byte) folder.get(10, TimeUnit.SECONDS));

		FutureTask<Byte> open = Gui.start(() -> OptionDialog.show(null, "Open", "Written to", "/tmp/a.doc", "Open it now?", false, null, false));
		Gui.press(Gui.showing(), "Open");
		assertEquals(48, (byte) open.get(10, TimeUnit.SECONDS));
	}
}
