package app.dialog5;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FileDialogsTest {

	/**
	 * The open dialog starts at the file given as its title with that file selected and answers
	 * the file the user opens; a later dialog with no start path opens where that file was.
	 */
	@Test
	public void openAnswersChosenFileAndNextDialogStartsThere() throws Exception {
		File folder = Files.createTempDirectory("filedialogs").toFile();
		final File notes = new File(folder, "notes.txt");
		Files.write(notes.toPath(), "hello".getBytes("UTF-8"));
		File other = new File(folder, "other.txt");
		Files.write(other.toPath(), "other".getBytes("UTF-8"));

		Future<File> first = open(notes.getPath());
		final JFileChooser chooser = waitForChooser();
		assertEquals(folder.getCanonicalFile(), chooser.getCurrentDirectory().getCanonicalFile());
		assertEquals(notes, chooser.getSelectedFile());
		approve(chooser, null);
		assertEquals(notes, first.get(10, TimeUnit.SECONDS));

		Future<File> second = open(null);
		final JFileChooser next = waitForChooser();
		assertEquals(folder.getCanonicalFile(), next.getCurrentDirectory().getCanonicalFile());
		approve(next, other);
		assertEquals(other, second.get(10, TimeUnit.SECONDS));
	}

	/** The text callers give after the mode ("Import") titles the chooser; it is no file name. */
	@Test
	public void requestTextTitlesTheChooser() throws Exception {
		final File notes = File.createTempFile("filedialogs", ".txt");
		Future<File> result = onEventThread(new Callable<File>() {
			public File call() {
				return FileDialogs.showFileDialogDefault(null, notes.getPath(), JFileChooser.FILES_ONLY, null, 0, "Import");
			}
		});
		JFileChooser chooser = waitForChooser();
		assertEquals("Import", chooser.getDialogTitle());
		assertEquals(notes, chooser.getSelectedFile());
		approve(chooser, null);
		assertEquals(notes, result.get(10, TimeUnit.SECONDS));
	}

	private static Future<File> open(final String start) {
		return onEventThread(new Callable<File>() {
			public File call() {
				return FileDialogs.openFile(null, start, JFileChooser.FILES_ONLY, null);
			}
		});
	}

	/** Runs a request on the event thread, as the workbench's menus do; its modal chooser keeps that thread serving. */
	private static Future<File> onEventThread(Callable<File> request) {
		FutureTask<File> task = new FutureTask<File>(request);
		SwingUtilities.invokeLater(task);
		return task;
	}

	private static void approve(final JFileChooser chooser, final File file) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				if (file != null)
					chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
	}

	private static JFileChooser waitForChooser() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing()) {
					JFileChooser chooser = find(w);
					if (chooser != null)
						return chooser;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the file dialog did not open");
	}

	private static JFileChooser find(Container container) {
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof JFileChooser)
				return (JFileChooser) child;
			if (child instanceof Container) {
				JFileChooser found = find((Container) child);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
