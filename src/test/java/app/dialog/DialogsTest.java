package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.Test;

public class DialogsTest {

	private static int confirm(String button) throws Exception {
		FutureTask<Integer> answer = Gui.start(() -> Dialogs.showConfirm(null, "Save the changes?", "Save", JOptionPane.YES_NO_CANCEL_OPTION));
		if (button != null)
			Gui.press(Gui.showing(), UIManager.getString("OptionPane." + button + "ButtonText"));
		else
			Gui.closeBox(Gui.showing());
		return answer.get(10, TimeUnit.SECONDS);
	}

	@Test
	public void confirmAnswersTheButtonChosen() throws Exception {
		assertEquals(JOptionPane.YES_OPTION, confirm("yes"));
		assertEquals(JOptionPane.NO_OPTION, confirm("no"));
		assertEquals(JOptionPane.CANCEL_OPTION, confirm("cancel"));
		assertEquals(JOptionPane.CLOSED_OPTION, confirm(null));
	}

	@Test
	public void inputGivesTheTextTypedOrNullWhenCancelled() throws Exception {
		FutureTask<String> typed = Gui.start(() -> Dialogs.showInputDialog(null, "New name:", "Class1"));
		final JTextField field = Gui.find(Gui.showing(), JTextField.class);
		Gui.edt(() -> field.setText("Order"));
		Gui.press(Gui.showing(), UIManager.getString("OptionPane.okButtonText"));
		assertEquals("Order", typed.get(10, TimeUnit.SECONDS));

		FutureTask<String> cancelled = Gui.start(() -> Dialogs.prompt(null, "New name:", "Class1"));
		Gui.press(Gui.showing(), UIManager.getString("OptionPane.cancelButtonText"));
		assertNull(cancelled.get(10, TimeUnit.SECONDS));
	}
}
