package app.dialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Plays the user for the dialog tests: waits for a dialog to show and presses its buttons. */
public final class Gui {

	private Gui() {
	}

	/** Starts a call that waits for the user, on its own thread. */
	public static <T> FutureTask<T> start(Callable<T> call) {
		FutureTask<T> task = new FutureTask<T>(call);
		new Thread(task).start();
		return task;
	}

	/** The dialog showing, once the events of its showing are handled (JOptionPane resets its answer then). */
	public static JDialog showing() throws Exception {
		for (int i = 0; i < 600; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					Thread.sleep(200);
					edt(() -> { });
					return (JDialog) w;
				}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog showed");
	}

	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	public static void press(Container c, final String text) throws Exception {
		final AbstractButton b = find(c, text);
		if (b == null)
			throw new AssertionError("no button " + text);
		edt(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	public static void closeBox(final Window w) throws Exception {
		edt(new Runnable() {
			public void run() {
				w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
			}
		});
	}

	public static <T extends Component> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Every component of the type inside c, in layout order. */
	public static <T extends Component> List<T> findAll(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(findAll((Container) child, type));
		}
		return found;
	}

	private static AbstractButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton found = find((Container) child, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
