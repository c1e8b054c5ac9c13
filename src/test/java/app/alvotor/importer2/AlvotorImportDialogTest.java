package app.alvotor.importer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;

import app.dialog.Gui;

public class AlvotorImportDialogTest {

	/** The last recent path is offered first; a missing path disables Import; Import gives the chosen file. */
	@Test
	public void choosesTheImportFile() throws Exception {
		File model = File.createTempFile("model", ".xml");
		model.deleteOnExit();
		final String[] recent = { "/no/such/model.xml", model.getPath() };
		FutureTask<File> chosen = Gui.start(() -> AlvotorImportDialog.chooseImportFile(null, recent));
		JDialog dialog = Gui.showing();
		final JComboBox box = Gui.find(dialog.getContentPane(), JComboBox.class);
		final JTextField editor = (JTextField) box.getEditor().getEditorComponent();
		assertEquals(model.getPath(), editor.getText());
		JButton importButton = Gui.find(dialog.getContentPane(), AlvotorImportDialog.class).getOkButton();
		assertEquals("Import", importButton.getText());
		Gui.edt(() -> editor.setText("/no/such/model.xml"));
		assertFalse(importButton.isEnabled());
		Gui.edt(() -> editor.setText(model.getPath()));
		assertTrue(importButton.isEnabled());
		Gui.press(dialog.getContentPane(), "Import");
		assertEquals(model, chosen.get(10, TimeUnit.SECONDS));
	}

}
