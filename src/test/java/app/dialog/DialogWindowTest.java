package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import org.junit.Test;

import app.dorrevan.step.DorreVanStep1Dialog;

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

	private static void escape(JRootPane root) throws Exception {
		Gui.edt(() -> {
			Object key = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
			root.getActionMap().get(key).actionPerformed(new ActionEvent(root, ActionEvent.ACTION_PERFORMED, null));
		});
	}
}
