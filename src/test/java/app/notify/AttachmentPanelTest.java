package app.notify;

import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram7.FourLabels;
import app.settings2.OptionsRegistry;

public class AttachmentPanelTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Clicking an attached file opens it with the command the Open File options give its extension. */
	@Test
	public void clickingAnAttachmentRunsTheCommandOfItsFileType() throws Exception {
		File attached = folder.newFile("notes.gone");
		FourLabels type = new FourLabels();
		type.setFirstLabel("gone");
		type.setSecondLabel("*.gone");
		type.setThirdLabel("rm");
		OptionsRegistry.getInstance().getOpenFileOptions().setFileTypes(new FourLabels[] { type });

		SwingUtilities.invokeAndWait(() -> {
			AttachmentPanel panel = new AttachmentPanel();
			panel.getFiles().add(attached);
			panel.rebuild();
			for (Component c : panel.getComponents()) {
				for (MouseListener l : c.getMouseListeners()) {
					if (l instanceof OpenAttachmentListener) {
						l.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0L, 0, 1, 1, 1, false));
					}
				}
			}
		});
		for (int i = 0; i < 50 && attached.exists(); i++) {
			Thread.sleep(100);
		}
		assertFalse(attached.exists());
	}
}
