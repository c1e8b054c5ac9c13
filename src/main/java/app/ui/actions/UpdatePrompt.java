/*
 * Asks the user whether to quit and apply a downloaded build. On Quit and Update, it starts an
 * UpdateResolver thread and shows an in-progress dialog, which the resolver closes through
 * setFinished. Afterwards it refreshes the host if isFinished is true. The bundle name from
 * getMessageBundleName is also used by UpdateNotifier.
 */
package app.ui.actions;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import app.config2.ProductEnvironment;
import app.connect.FontUtils;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.updater.UpdateRequest;

/**
 * Shows the prompt for the update.
 */
public class UpdatePrompt {

	static String getMessageBundleName() {
		return "com.vp.autoupdate.message";
	}

	private final String appName;
	/**
	 * Package-visible so that UpdateResolver can read the install dir and start the updater.
	 */
	final UpdateRequest updater;
	final File installDir;
	private final UpdateState state;
	private final DialogHost host;

	public UpdatePrompt(final String appName, final File installDir,
			final UpdateState state, final DialogHost host,
			final UpdateRequest updater) {
		this.appName = appName;
		this.installDir = installDir;
		this.state = state;
		this.host = host;
		this.updater = updater;
	}

	/**
	 * @return false if the user chose to quit and update, true if the user chose to update later.
	 */
	public boolean promptUpdate() {

		final LanguageManager lang = LanguageManager.getInstance();

		final JLabel newVerLabel = new JLabel(lang.formatOne("A newer build of {0} has been downloaded.", ProductEnvironment.getProductShortName()));
		final JLabel questionLabel = new JLabel(lang.translate("Do you want to update to it now?"));
		FontUtils.increaseFontSize(newVerLabel, 4.0f);
		FontUtils.increaseFontSize(questionLabel, 4.0f);

		final JLabel quitLabel = new JLabel(lang.formatOne("You need to quit {0} in order to update.", ProductEnvironment.getProductShortName()));

		final JPanel panel = new JPanel();
		final GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);
		final GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(newVerLabel, c);
		layout.setConstraints(questionLabel, c);
		c.insets.top = 20;
		c.insets.bottom = 40;
		layout.setConstraints(quitLabel, c);


		panel.add(newVerLabel);
		panel.add(questionLabel);
		panel.add(quitLabel);

		final Component parent = host.getView();
		// The title is built from the product display name, while the labels use the short name.
		final int result = Dialogs.showOptionDialog(parent, panel, lang.formatOne("{0} Update", ProductEnvironment.getProductDisplayName()),
			JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
			new String[] { lang.translate("Quit and Update"), lang.translate("Update Later") }, null);


		// Quit and Update is the first option, YES_OPTION; any other result, including the second
		// button, counts as updating later.
		if (result == JOptionPane.YES_OPTION) {
			quitAndUpdate();
			return false;
		} else {
			onUpdateLater();
			return true;
		}
	}

	private void quitAndUpdate() {
		final UpdateProgressDialog progressDialog = new UpdateProgressDialog();
		// The resolver starts before the dialog is shown, and host.refresh runs only if isFinished
		// is true when showInProgressDialog returns.
		new Thread(new UpdateResolver(this, progressDialog)).start();
		progressDialog.showInProgressDialog(host.getView());
		if (progressDialog.isFinished()) {
			host.refresh();
		}
	}

	private void onUpdateLater() {
	}
}
