package app.progress2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ProgressDialogTest {

	/**
	 * A long task gets the dialog shown while it runs, and showWithTask returns once the task has
	 * ended and the dialog is gone; a quick task never shows it.
	 */
	@Test(timeout = 20000)
	public void dialogShowsOnlyWhileALongTaskRuns() {
		final List<Boolean> shown = new ArrayList<Boolean>();
		final ProgressDialog[] dialog = new ProgressDialog[1];
		ProgressDialog.showWithTask(null, "Long", new ProgressWork() {
			public void execute(ProgressDialog progressDialog) {
				dialog[0] = progressDialog;
				progressDialog.setMessage("Working");
				for (int i = 1; i <= 10; i++) {
					sleep(150);
					progressDialog.getProgressBar().setValue(i * 10);
				}
				shown.add(progressDialog.isShowing());
			}
		});
		assertEquals(Boolean.TRUE, shown.get(0));
		assertFalse(dialog[0].isShowing());
		assertEquals(100, dialog[0].getProgressBar().getValue());

		ProgressDialog.showWithTask(null, "Quick", new ProgressWork() {
			public void execute(ProgressDialog progressDialog) {
				dialog[0] = progressDialog;
				shown.add(progressDialog.isShowing());
			}
		});
		assertEquals(Boolean.FALSE, shown.get(1));
		assertTrue(dialog[0].running);
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
