package app.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Tells the user that something failed: the message, and where a throwable caused it, its stack
 * trace below in a scrolling text area.
 */
public class ErrorDialog {

	public static void show(Component parent, String title, String message) {
		show(parent, title, message, null);
	}

	public static void show(Component parent, String title, String message, Throwable cause) {
		Object content = message;
		if (cause != null) {
			JPanel panel = new JPanel(new BorderLayout(0, 8));
			panel.add(new JLabel(message), BorderLayout.NORTH);
			panel.add(traceOf(cause), BorderLayout.CENTER);
			content = panel;
		}
		Dialogs.showMessageDialog(parent, content, title, JOptionPane.ERROR_MESSAGE);
	}

	/** As above, with a link below the message to the help page, which the listener opens. */
	public static void show(Component parent, String title, String message, Throwable cause, final String helpUrl, final LinkListener listener) {
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.add(new JLabel(message), BorderLayout.NORTH);
		if (cause != null) {
			panel.add(traceOf(cause), BorderLayout.CENTER);
		}
		JLabel link = new JLabel("<html><a href=''>" + helpUrl + "</a></html>");
		link.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
		link.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				listener.linkClicked(helpUrl);
			}
		});
		panel.add(link, BorderLayout.SOUTH);
		Dialogs.showMessageDialog(parent, panel, title, JOptionPane.ERROR_MESSAGE);
	}

	/** The throwable's stack trace in a read-only scrolling text area. */
	private static JScrollPane traceOf(Throwable cause) {
		StringWriter trace = new StringWriter();
		cause.printStackTrace(new PrintWriter(trace));
		JTextArea details = new JTextArea(trace.toString());
		details.setEditable(false);
		JScrollPane scroll = new JScrollPane(details);
		scroll.setPreferredSize(new Dimension(500, 200));
		return scroll;
	}
}
