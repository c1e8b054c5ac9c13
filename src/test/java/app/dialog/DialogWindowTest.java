package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.Test;

import app.dorrevan.step.DorreVanStep1Dialog;

public class DialogWindowTest {

	/** A dialog whose OK closes it only once a name is given, as the program's dialogs do. */
	static class NameDialog extends BaseDialog {
		Object[] arguments;
		JTextField field;
		int closed;

		NameDialog(String name) {
			super("Rename", "Give the element a name.", OK_CANCEL_BUTTONS, new Object[] { name });
		}

		protected void applyArguments(Object[] arguments) {
			this.arguments = arguments;
		}

		public Component createContent() {
			field = new JTextField((String) arguments[0]);
			return field;
		}

		protected void onOk() {
			if (field.getText().length() > 0) {
				setResult(DialogWindow.OK);
				close();
			}
		}

		protected void onClosed() {
			closed++;
		}
	}

	private static FutureTask<Integer> show(NameDialog dialog) {
		DialogWindow window = DialogWindow.create(null, true);
		window.setContent(dialog);
		return Gui.start(window::showDialog);
	}

	@Test
	public void okWaitsForTheInputWhileCancelEscapeAndTheCloseBoxEndTheDialog() throws Exception {
		NameDialog dialog = new NameDialog("");
		FutureTask<Integer> result = show(dialog);
		assertEquals("Rename", Gui.showing().getTitle());
		Gui.press(Gui.showing(), "OK");
		Gui.edt(() -> dialog.field.setText("Order"));
		assertFalse(result.isDone());
		Gui.press(Gui.showing(), "OK");
		assertEquals(DialogWindow.OK, (int) result.get(10, TimeUnit.SECONDS));
		Gui.edt(() -> { });
		assertEquals(1, dialog.closed);

		result = show(new NameDialog("Order"));
		Gui.press(Gui.showing(), "Cancel");
		assertEquals(DialogWindow.CANCEL, (int) result.get(10, TimeUnit.SECONDS));

		result = show(new NameDialog("Order"));
		Gui.closeBox(Gui.showing());
		assertEquals(DialogWindow.CLOSED, (int) result.get(10, TimeUnit.SECONDS));

		// Escape presses the Cancel button
		result = show(new NameDialog("Order"));
		escape(Gui.showing().getRootPane());
		assertEquals(DialogWindow.CANCEL, (int) result.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void wizardWindowKeepsItsSettingsAndEscapePressesItsCancelButton() throws Exception {
		DorreVanStep1Dialog[] wizard = new DorreVanStep1Dialog[1];
		Gui.edt(() -> wizard[0] = new DorreVanStep1Dialog());
		DorreVanStep1Dialog w = wizard[0];
		assertEquals("Visual Trace Wizard - Step 1", w.getTitle());
		assertEquals(729, w.getWidth());
		assertEquals(450, w.getHeight());
		assertFalse(w.isResizable());
		w.getCancelButton().addActionListener(e -> w.closeDialog());

		FutureTask<Integer> result = Gui.start(w::showDialog);
		escape(Gui.showing().getRootPane());
		assertEquals(DialogWindow.CLOSED, (int) result.get(10, TimeUnit.SECONDS));
	}

	private static void escape(JRootPane root) throws Exception {
		Gui.edt(() -> {
			Object key = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
			root.getActionMap().get(key).actionPerformed(new ActionEvent(root, ActionEvent.ACTION_PERFORMED, null));
		});
	}
}
