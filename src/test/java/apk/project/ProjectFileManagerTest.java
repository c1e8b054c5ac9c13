package apk.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import app.dialog.DialogWindow;
import app.dialog.Gui;
import app.settings2.OptionsRegistry;

public class ProjectFileManagerTest {

	/** No location decision is stored yet, so the dialog asks. */
	@Before
	public void noDecisionYet() {
		OptionsRegistry.getInstance().getGeneralOptions().setLocationDecision((byte) 0);
	}

	/**
	 * Where a folder holds other projects, the project structure dialog offers the newest of them;
	 * the close box confirms it, and the choice is written to the project's .vpppath file.
	 */
	@Test
	public void closeBoxTakesExistingProjectAndRecordsIt() throws Exception {
		File folder = Files.createTempDirectory("projects").toFile();
		File vpproject = new File(folder, "vpproject");
		vpproject.mkdirs();
		File existing = new File(vpproject, "older.vpp");
		Files.write(existing.toPath(), new byte[0]);

		Future<File> chosen = choose(folder, "demo");
		final DialogWindow window = waitForDialog();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
			}
		});
		assertEquals(existing.getCanonicalFile(), chosen.get(10, TimeUnit.SECONDS).getCanonicalFile());
		File pathFile = new File(vpproject, "demo.vpppath");
		assertEquals(existing.getCanonicalPath(), new String(Files.readAllBytes(pathFile.toPath())));
	}

	/**
	 * OK with the default path and "remember my decision" answers vpproject/<name>.vpp, and the
	 * decision holds: the next new project gets its default file without a dialog.
	 */
	@Test
	public void rememberedDefaultPathIsNotAskedAgain() throws Exception {
		File first = Files.createTempDirectory("first").toFile();
		Future<File> chosen = choose(first, "alpha");
		final DialogWindow window = waitForDialog();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button(window.getContentPane(), "OK").doClick();
			}
		});
		assertEquals(new File(first, "vpproject/alpha.vpp"), chosen.get(10, TimeUnit.SECONDS));

		File second = Files.createTempDirectory("second").toFile();
		assertEquals(new File(second, "vpproject/beta.vpp"),
				ProjectFileManager.getInstance().findOrConvertProject(second.getPath(), "beta", null, true));
		assertTrue(openDialogs() == 0);
	}

	/**
	 * Importing with the folder that holds the source project as the target is refused as the
	 * same file, and the source project keeps its content.
	 */
	@Test
	public void importIntoTheSourceFolderKeepsTheSource() throws Exception {
		final File other = Files.createTempDirectory("other").toFile();
		final File source = new File(other, "demo.vpp");
		Files.write(source.toPath(), "model".getBytes());
		final String ide = Files.createTempDirectory("ide").toFile().getPath();
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Future<File> imported = executor.submit(new Callable<File>() {
			public File call() {
				return ProjectFileManager.getInstance().importProject(ide, "demo", null);
			}
		});
		executor.shutdown();
		final Dialog dialog = waitForDialog("Import Project");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				List<JTextField> fields = Gui.findAll(dialog, JTextField.class);
				fields.get(0).setText(source.getPath());
				button(dialog, "Create or select existing project at external location").doClick();
				fields.get(1).setText(other.getPath());
				button(dialog, "OK").doClick();
			}
		});
		Gui.closeBox(waitForDialog("Same File Selected"));
		Gui.closeBox(waitForDialog("Import Project"));
		assertNull(imported.get(10, TimeUnit.SECONDS));
		assertEquals("model", new String(Files.readAllBytes(source.toPath())));
	}

	private static Dialog waitForDialog(String title) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
					return (Dialog) w;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + title);
	}

	private static Future<File> choose(final File folder, final String name) {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Future<File> result = executor.submit(new Callable<File>() {
			public File call() {
				return ProjectFileManager.getInstance().findOrConvertProject(folder.getPath(), name, null, true);
			}
		});
		executor.shutdown();
		return result;
	}

	private static int openDialogs() {
		int count = 0;
		for (Window w : Window.getWindows()) {
			if (isStructureDialog(w))
				count++;
		}
		return count;
	}

	private static DialogWindow waitForDialog() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (isStructureDialog(w))
					return (DialogWindow) w;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the project structure dialog did not open");
	}

	/** Dialogs that other test classes leave open in the same JVM are not this one. */
	private static boolean isStructureDialog(Window w) {
		return w instanceof DialogWindow && w.isShowing() && "Project Structure".equals(((DialogWindow) w).getTitle());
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
