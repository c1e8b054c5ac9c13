package teamwork.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

import app.dialog.DialogWindow;
import app.sync2.TeamworkManager;

/** askCommitComment sets the window's content and reads its result: the window shows, modal, first. */
public class CommitCommentDialogTest {

	@Test(timeout = 90000)
	public void askCommitCommentShowsTheDialogAndReturnsTheTypedComment() throws Exception {
		Timer timer = new Timer(200, e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof DialogWindow && w.isShowing()) {
					((Timer) e.getSource()).stop();
					find(w, CommentPanel.class).getTextArea().setText("fix the login");
					for (Component c : all(w))
						if (c instanceof JButton && "OK".equals(((JButton) c).getText()))
							((JButton) c).doClick();
				}
			}
		});
		SwingUtilities.invokeLater(timer::start);
		String comment = CommitCommentDialog.askCommitComment(null, new TeamworkManager(null, null));
		timer.stop();
		assertEquals("fix the login", comment);
	}

	private static <T> T find(Container root, Class<T> type) {
		for (Component c : all(root))
			if (type.isInstance(c))
				return type.cast(c);
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static java.util.List<Component> all(Container root) {
		java.util.List<Component> out = new java.util.ArrayList<Component>();
		for (Component c : root.getComponents()) {
			out.add(c);
			if (c instanceof Container)
				out.addAll(all((Container) c));
		}
		return out;
	}
}
