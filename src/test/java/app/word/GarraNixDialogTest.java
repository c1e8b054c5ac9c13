package app.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.DialogWindow;

public class GarraNixDialogTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** OK stays off until the path names an existing file; OK then takes that file as the import. */
	@Test
	public void okTakesAnExistingWordFileOnly() throws Exception {
		File docx = tmp.newFile("spec.docx");
		GarraNixDialog dialog = new GarraNixDialog(null);
		DialogWindow window = DialogWindow.create(null, true, 4);
		window.setContent(dialog);
		JTextField field = (JTextField) dialog.pathField.getEditor().getEditorComponent();

		field.setText(new File(tmp.getRoot(), "missing.docx").getPath());
		assertFalse(dialog.getOkButton().isEnabled());
		field.setText(docx.getPath());
		assertTrue(dialog.getOkButton().isEnabled());
		dialog.getOkButton().doClick();
		assertEquals(docx, dialog.getOutputFile());
		window.dispose();
	}
}
