package apk.project;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dialog.DialogWindow;
import app.settings2.OptionsRegistry;

public class ProjectStructureDialogTest {

	/**
	 * OK with the default path and "remember" checked answers the default choice and stores the
	 * remembered decision that the project file manager reads back as the import location.
	 */
	@Test
	public void okKeepsDefaultPathAndRemembersDecision() throws Exception {
		final ProjectStructureDialog dialog = new ProjectStructureDialog();
		Future<Integer> shown = show(dialog, new File[0]);
		final DialogWindow window = waitForDialog();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button(window.getContentPane(), "OK").doClick();
			}
		});
		assertEquals(ProjectStructureDialog.CHOICE_DEFAULT_PATH, shown.get(10, TimeUnit.SECONDS).intValue());
		assertEquals(1, OptionsRegistry.getInstance().getGeneralOptions().getImportLocation());
	}

	/**
	 * The close box confirms like OK: with an existing project found, the external path is chosen,
	 * and such a choice is never remembered.
	 */
	@Test
	public void closeBoxConfirmsExternalPath() throws Exception {
		File existing = File.createTempFile("existing", ".vpp");
		existing.deleteOnExit();
		final ProjectStructureDialog dialog = new ProjectStructureDialog();
		Future<Integer> shown = show(dialog, new File[] { existing });
		final DialogWindow window = waitForDialog();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
			}
		});
		assertEquals(ProjectStructureDialog.CHOICE_EXTERNAL_PATH, shown.get(10, TimeUnit.SECONDS).intValue());
		assertEquals(existing.getCanonicalPath(), dialog.getExternalPath());
		assertEquals(2, OptionsRegistry.getInstance().getGeneralOptions().getImportLocation());
	}

	private static Future<Integer> show(final ProjectStructureDialog dialog, final File[] existing) {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Future<Integer> result = executor.submit(new Callable<Integer>() {
			public Integer call() {
				return dialog.showDialog(new File("."), new File("project.vpp"), existing, null);
			}
		});
		executor.shutdown();
		return result;
	}

	private static DialogWindow waitForDialog() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof DialogWindow && w.isShowing())
					return (DialogWindow) w;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the dialog did not open");
	}

	private static AbstractButton button(Container container, String text) {
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton found = button((Container) child, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
