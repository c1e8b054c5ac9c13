package app.pelmetor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.deploy.Cancellable;
import app.i18n.LanguageManager;

/**
 * The progress of a download: the file being fetched, a bar of the bytes read of all files, the
 * speed and the time left, and a log. Cancel stops the download; Close, shown once it ends, closes
 * the window. The downloader calls it from its own thread.
 */
public class PelmeTorDialog extends JPanel {

	private final Cancellable download;
	private final JLabel titleLabel = new JLabel(" ");
	private final JProgressBar progressBar = new JProgressBar();
	private final JLabel speedLabel = new JLabel(" ");
	private final JLabel timeLeftLabel = new JLabel(" ");
	private final JLabel totalTimeLabel = new JLabel(" ");
	private final JTextArea log = new JTextArea(8, 40);
	private final JButton cancelButton = new JButton(LanguageManager.getInstance().translate("Cancel"));
	private final JButton closeButton = new JButton(LanguageManager.getInstance().translate("Close"));
	private int progress;
	private int maximum;

	public PelmeTorDialog(Cancellable download) {
		super(new BorderLayout(5, 5));
		this.download = download;
	}

	/** Lays out the dialog and joins its buttons to the download and to the window. */
	public void initialize() {
		JPanel status = new JPanel(new GridLayout(5, 1, 2, 2));
		status.add(titleLabel);
		status.add(progressBar);
		status.add(speedLabel);
		status.add(timeLeftLabel);
		status.add(totalTimeLabel);
		add(status, BorderLayout.NORTH);
		log.setEditable(false);
		add(new JScrollPane(log), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(cancelButton);
		buttons.add(closeButton);
		closeButton.setVisible(false);
		add(buttons, BorderLayout.SOUTH);
		cancelButton.addActionListener(e -> download.cancel());
		closeButton.addActionListener(e -> {
			Window window = SwingUtilities.getWindowAncestor(this);
			if (window != null) {
				window.dispose();
			}
		});
	}

	/** The number of bytes of all the files to download. */
	public void setMaximum2(int maximum) {
		this.maximum = maximum;
		SwingUtilities.invokeLater(() -> progressBar.setMaximum(maximum));
	}

	public int getMaximum() {
		return maximum;
	}

	public void setTitle(String title) {
		SwingUtilities.invokeLater(() -> titleLabel.setText(title));
	}

	public void appendMessage(String message) {
		SwingUtilities.invokeLater(() -> log.append(message));
	}

	/** Adds the bytes read since the last call. */
	public void addProgress(int bytes) {
		progress += bytes;
		int value = progress;
		SwingUtilities.invokeLater(() -> progressBar.setValue(value));
	}

	public int getProgress() {
		return progress;
	}

	/** The speed in kilobytes a second. */
	public void setSpeed(double kbps) {
		String text = String.format("%.1f KB/s", kbps);
		SwingUtilities.invokeLater(() -> speedLabel.setText(text));
	}

	public void setTimeLeft(String timeLeft) {
		SwingUtilities.invokeLater(() -> timeLeftLabel.setText(LanguageManager.getInstance().translate("Time left") + ": " + timeLeft));
	}

	public void setTotalTime(String totalTime) {
		SwingUtilities.invokeLater(() -> totalTimeLabel.setText(LanguageManager.getInstance().translate("Total time") + ": " + totalTime));
	}

	/** The download has ended: Cancel gives way to Close. */
	public void complete() {
		SwingUtilities.invokeLater(() -> {
			cancelButton.setVisible(false);
			closeButton.setVisible(true);
		});
	}

	public JButton getCancelButton() {
		return cancelButton;
	}

	public JButton getCloseButton() {
		return closeButton;
	}
}
