package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import org.junit.Test;

import app.dorrevan.step.DorreVanStep1Dialog;
import app.format.panel.DeleteConfirmation;

public class DialogWindowTest {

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

	/**
	 * The model tree's Delete shows its confirmation straight after setPanel, as a modal window: the
	 * window comes up laid out (it came up 1 by 1, so no one could answer it), and Yes answers 0.
	 */
	@Test
	public void confirmationShownWithoutLayoutIsLaidOutAndAnswersYes() throws Exception {
		DialogWindow[] window = new DialogWindow[1];
		DeleteConfirmation[] confirmation = new DeleteConfirmation[1];
		Gui.edt(() -> {
			window[0] = DialogWindow.create(null, true, 4);
			confirmation[0] = new DeleteConfirmation(null, null);
			window[0].setPanel(confirmation[0]);
		});
		FutureTask<Integer> result = Gui.start(() -> {
			window[0].show();
			return confirmation[0].getResult();
		});
		javax.swing.JDialog shown = Gui.showing();
		assertTrue(shown.getWidth() > 50 && shown.getHeight() > 30);
		Gui.press(shown, "Yes");
		assertEquals(0, (int) result.get(10, TimeUnit.SECONDS));
	}

	private static void escape(JRootPane root) throws Exception {
		Gui.edt(() -> {
			Object key = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
			root.getActionMap().get(key).actionPerformed(new ActionEvent(root, ActionEvent.ACTION_PERFORMED, null));
		});
	}
}
