package app.dependents;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import app.diagram7.FourLabels;
import app.settings2.OptionsRegistry;

public class FileOpenerTest {

	/** A file whose extension the open-file options name is handed to that entry's command. */
	@Test
	public void openPathRunsTheCommandConfiguredForTheExtension() throws Exception {
		File file = File.createTempFile("opened", ".s56");
		FourLabels type = new FourLabels();
		type.setSecondLabel("*.S56");
		type.setThirdLabel("rm");
		OptionsRegistry.getInstance().getOpenFileOptions().setFileTypes(new FourLabels[] {type});

		assertTrue(FileOpener.openPath(file.getPath(), null));
		for (int i = 0; i < 100 && file.exists(); i++) {
			Thread.sleep(50);
		}
		assertFalse(file.exists());
	}
}
