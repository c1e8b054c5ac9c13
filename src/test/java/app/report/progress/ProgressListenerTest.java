package app.report.progress;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import app.diagram.sort.LayoutProvider;
import app.task.BackgroundTask;
import v.reportsettings.ReportSettings;

public class ProgressListenerTest {

	/**
	 * A line that a report run writes through ProgressLog moves the watching dialog on by one step
	 * and shows its text; a silent run leaves the dialog as it is.
	 */
	@Test
	public void progressLinesOfTheRunMoveTheDialogOnUnlessSilent() {
		String line = printed("Generating Main");
		BackgroundTask dialog = new BackgroundTask() {
			@Override
			public void execute() {
			}
		};
		dialog.setMaxProgress(10);

		new ProgressListener(dialog, settings(false)).onOutput(line);
		new ProgressListener(dialog, settings(true)).onOutput(printed("Generating Other"));

		assertEquals(1, dialog.getProgress());
		assertEquals("Generating Main", dialog.getStatus());
	}

	private static String printed(String message) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			ProgressLog.logProgress(message);
		} finally {
			System.setOut(out);
		}
		return buffer.toString().trim();
	}

	private static LayoutProvider settings(boolean silent) {
		return new LayoutProvider() {
			public boolean isEnabled() {
				return silent;
			}

			public ReportSettings getLayout() {
				return null;
			}
		};
	}
}
