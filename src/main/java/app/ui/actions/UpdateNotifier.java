/*
 * Drives the auto-update UI. It throttles update checks, toggles pause and resume, and shows the
 * new-version and unsupported-IDE dialogs, sending each user choice as an "[auto_update]" text
 * message through the MessageSink given to setUpdateTask. Pausing stores a fresh token in
 * pauseToken and starts a PauseWatcher daemon that calls checkUpdate(false) while that token stays
 * current. Resuming clears the token. Both dialogs return true when the user declines, and false
 * when the user accepts or an exception was logged.
 */
package app.ui.actions;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.text.JTextComponent;

import app.connect.FontUtils;
import app.connect.MessageSink;
import app.config2.ProductEnvironment;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.action.ActionButton;
import app.layout.Layout;
import app.widgets.MessagePanel;
import app.ui.ComponentFactory;
import app.license.ui.LinkLabel;
import app.util.Logger;
import app.util.PlatformInfo;

/**
 * The update notifier.
 */
public class UpdateNotifier {

	/**
	 * The parent component.
	 */
	public final Component parent;

	/**
	 * The text component for the update status.
	 */
	public final JTextComponent statusText;

	/**
	 * The progress bar for the update status.
	 */
	public final JProgressBar progressBar;

	/**
	 * The pause button.
	 */
	public final JButton pauseButton;

	/**
	 * The host to show error messages.
	 */
	private final DialogHost notifier;

	/**
	 * The panel handed to the host along with the update message.
	 */
	private final JPanel panel;

	/**
	 * Channel to the update process; togglePause and both dialogs send through it, so it must be
	 * set before they are used.
	 */
	private MessageSink updateTask;

	/**
	 * Chooses which branch togglePause takes next; it is always changed together with pauseToken.
	 */
	private boolean paused = false;

	public UpdateNotifier(final Component parent, final JTextComponent statusText,
			final JProgressBar progressBar, final JButton pauseButton,
			final DialogHost notifier, final JPanel panel) {
		this.parent = parent;
		this.statusText = statusText;
		this.progressBar = progressBar;
		this.pauseButton = pauseButton;
		this.notifier = notifier;
		this.panel = panel;
	}

	/**
	 * Replacing the sink redirects all later messages; passing the current instance again changes
	 * nothing.
	 */
	public synchronized void setUpdateTask(final MessageSink updateTask) {
		if (this.updateTask != updateTask) {
			this.updateTask = updateTask;
		}
	}


	/**
	 * Time in ms of the last check that passed the throttle; the value -1 lets the first call
	 * through for any real clock value.
	 */
	private long lastCheckTime = -1;

	/**
	 * The token of the current pause; null while not paused.
	 */
	Object pauseToken;

	public void checkUpdate(final boolean force) {
		// Unforced calls within 5000 ms of the last accepted check do nothing. For example, with
		// lastCheckTime at 10000, a call at 14000 is skipped and a call at 15001 proceeds and
		// updates the time.
		if (force || System.currentTimeMillis() - lastCheckTime > 5000) {
			lastCheckTime = System.currentTimeMillis();
			// The error is shown with the update bundle name only when the host reports that
			// bundle as not available.
			if (!notifier.isAvailable(UpdatePrompt.getMessageBundleName())) {
				notifier.showError(UpdatePrompt.getMessageBundleName(),
						LanguageManager.getInstance().translate("Automatic Update"), panel);
			}
		}
	}

	/**
	 * This methods toggles pause.
	 */
	public void togglePause() {
		try {
			if (!paused) {
				// A new token for each pause lets a watcher from an earlier pause see the mismatch
				// and exit, even if the user resumes and pauses again within its 10 second sleep.
				final Object token = new Object();
				pauseToken = token;
				paused = true;
				updateTask.send("[auto_update]PAUSE");
				pauseButton.setText(LanguageManager.getInstance().translate("Resume"));

				final Thread guard = new PauseWatcher(this, token);
				// As a daemon thread, the watcher does not keep the JVM alive at exit.
				guard.setDaemon(true);
				guard.start();
			} else {
				// Clearing the token ends the watcher: after its current sleep it sees the
				// mismatch, skips the check and leaves the loop.
				pauseToken = null;
				paused = false;
				updateTask.send("[auto_update]RESUME");
				pauseButton.setText(LanguageManager.getInstance().translate("Pause"));
			}
		} catch (final Exception ex) {
			Logger.error(ex);
		}
	}

	/**
	 * Shows a dialog about the new version.
	 * @return true if user chooses to download update later, false if user chooses to download update now.
	 */
	public boolean showNewVersionDialog(final String currVer, final String newVer) {
		try {
			final LanguageManager lang = LanguageManager.getInstance();
			final String viewFeaturesUrl = "https://www.modelcraft.example/features";

			final JLabel overviewLabel = new JLabel(lang.formatOne("New Version of {0} is available.", ProductEnvironment.getProductKey()));
			FontUtils.increaseFontSize(overviewLabel, 4.0f);

			final JLabel runningLabel = new JLabel(lang.translate("Running:"));
			final JLabel runningVersionLabel = new JLabel(currVer);
			FontUtils.increaseFontSize(runningVersionLabel, 6.0f);
			runningVersionLabel.setFont(runningVersionLabel.getFont().deriveFont(Font.BOLD));

			final JLabel newAvailLabel = new JLabel(lang.translate("New Available:"));
			final JLabel newVersionLabel = new JLabel(newVer);
			FontUtils.increaseFontSize(newVersionLabel, 6.0f);
			newVersionLabel.setFont(newVersionLabel.getFont().deriveFont(Font.BOLD));

			final JLabel question = new JLabel(lang.translate("Do you want to update now?"));

			final LinkLabel viewFeaturesLabel = new LinkLabel(lang.translate("Learn more..."), viewFeaturesUrl);

			final JPanel panel = new JPanel();
			final GridBagLayout layout = new GridBagLayout();
			panel.setLayout(layout);
			// One constraints object is changed between setConstraints calls, which store copies
			// of it. The labels get a right inset of 5 and stay on their row, while REMAINDER
			// makes each later component end its row, so each version value sits beside its label.
			final GridBagConstraints c = new GridBagConstraints();
			c.anchor = GridBagConstraints.WEST;
			c.insets.right = 5;
			layout.setConstraints(runningLabel, c);
			layout.setConstraints(newAvailLabel, c);
			c.insets.right = 0;
			c.gridwidth = GridBagConstraints.REMAINDER;
			layout.setConstraints(overviewLabel, c);
			layout.setConstraints(runningVersionLabel, c);
			layout.setConstraints(newVersionLabel, c);
			// A top gap before the question and a bottom gap after the link separate the dialog
			// into blocks.
			c.insets.top = 30;
			layout.setConstraints(question, c);
			c.insets.top = 0;
			c.insets.bottom = 40;
			layout.setConstraints(viewFeaturesLabel, c);

			panel.add(overviewLabel);
			panel.add(runningLabel);
			panel.add(runningVersionLabel);
			panel.add(newAvailLabel);
			panel.add(newVersionLabel);
			panel.add(question);
			panel.add(viewFeaturesLabel);

			final String MESSAGE = lang.translate("New Version Available");

			// The first option, Download Now, maps to YES_OPTION; any other result, such as the
			// second button, takes the else branch.
			if (Dialogs.showOptionDialog(parent, panel, MESSAGE,
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
					new String[] {lang.translate("Download Now"), lang.translate("Remind me later")}, null) == JOptionPane.YES_OPTION) {
				updateTask.send("[auto_update]CONFIRM_UPGRADE");
				return false;
			} else {
				updateTask.send("[auto_update]CONFIRM_NOT_UPGRADE");
				return true;
			}
		} catch (final Exception ex) {
			Logger.error(ex);
		}
		// Reached only after a logged exception, so a failure returns the same value as accepting
		// the download.
		return false;
	}

	/**
	 * Shows a dialog about non-supported IDE integrations.
	 */
	public boolean showIdeIntegrationDialog(final String[] integrations,
			final String[] supportedIDEs, final String supportedVersions[]) {
		try {
			final LanguageManager lang = LanguageManager.getInstance();
			final String productName = ProductEnvironment.getProductShortName();
			final StringBuffer message = new StringBuffer();
			// More than one integration switches the text to plural wording. With exactly one,
			// integrations[0] and supportedIDEs[0] are read, so callers must pass non-empty
			// arrays.
			final boolean isMultipleSelected = integrations.length > 1;

			// A lone Eclipse integration on a Mac gets a short message and a details button, and
			// skips the version list.
			final boolean isOnlyEclipseOnMac = !isMultipleSelected && PlatformInfo.isMac() && integrations[0].equals("Eclipse Integration");

			ActionButton button = null;

			if (isOnlyEclipseOnMac) {
				final String more = "(more details)";
				final String url = "https://www.modelcraft.example/support/articles/eclipse-in-mac.jsp";

				final String text = "Eclipse integration is no longer supported in Mac OS X. In order to update Modelcraft, you must uninstall the integration with Eclipse first. " + more;
				message.append(text);
				button = new ActionButton(url, more);
			} else {
				if (isMultipleSelected) {
					message.append("Non supported IDEs found. ");
				} else {
					message.append("Your ").append(supportedIDEs[0]).append(" is out of mainstream support. ");
				}
				message.append("In order to update " + productName + ", you must uninstall the integration with ").append(isMultipleSelected ? "the incompatible IDEs" : supportedIDEs[0]).append(" first. ");
				message.append("You may, however, re-install the integration with a supported version of ").append(isMultipleSelected ? "IDEs" : supportedIDEs[0]).append(" or upgrade your ").append(isMultipleSelected ? "IDEs" : supportedIDEs[0]).append(" before updating " + productName + ".");
				message.append("\n");
				message.append("\n");
				message.append("Here are the versions of IDEs supported:");

				for (int i = 0; i < supportedVersions.length; i++) {
					message.append("\n");

					if (i < integrations.length
							&& integrations[i].equals("Eclipse Integration")
							&& PlatformInfo.isMac()) {
						final String more = "(more details)";
						final String url = "https://www.modelcraft.example/support/articles/eclipse-in-mac.jsp";
						final String text = "Eclipse - Eclipse integration is no longer supported in Mac OS X. " + more;
						message.append(text);

						// If several Eclipse lines are written, each creates the same button, and
						// the last one is the one attached.
						button = new ActionButton(url, more);
					} else {
						message.append(supportedVersions[i]);
					}
				}
			}

			final String msg = message.toString();

			final MessagePanel panel = ComponentFactory.createMessagePanel(msg);
			// Only a message with a details link gets the action layout and button.
			if (button != null) {
				panel.setMessageLayout(new Layout(), true);
				panel.setActions(new ActionButton[] {button});
			}

			final int width = 560;
			ComponentFactory.layoutMessagePanel(msg, panel, width,
					new Dimension(width, 320));

			final String MESSAGE = lang.translate("Non Supported IDE Integeration");
			// Uninstall maps to YES_OPTION and sends the confirm message; any other result sends
			// the refusal.
			if (Dialogs.showOptionDialog(parent, panel, MESSAGE,
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
					new String[] {lang.translate("Uninstall"),
							lang.translate("Cancel")}, null) == JOptionPane.YES_OPTION) {
				updateTask.send("[auto_update]CONFIRM_UNINSTALL_IDE_INTEGRATION");
				return false;
			} else {
				updateTask.send("[auto_update]CONFIRM_NOT_UNINSTALL_IDE_INTEGRATION");
				return true;
			}
		} catch (final Exception ex) {
			Logger.error(ex);
		}
		return false;
	}
}
