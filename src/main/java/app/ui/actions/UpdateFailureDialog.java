/*
 * Shows a modal notice that checking for an update failed, and reports whether the user chose to
 * retry. showFailure wraps a new panel in a dialog window, blocks while it is shown, and then
 * reads back the result, which retry sets to 0 and close sets to 1. The connectionError flag picks
 * the detail text and decides whether the Configure Proxy button is shown. That button opens a
 * second window holding a proxy settings panel built from the stored update file and config name.
 */
package app.ui.actions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import app.connect.FontUtils;
import app.connect.ProxySettingsPanel;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.ui.ComponentFactory;
import app.util.Logger;

public class UpdateFailureDialog extends BaseDialog2 {

	/**
	 * Returns true only when the result is 0, which retry sets; leaving through close gives 1. The
	 * call comes back only after showDialog ends, because the window is made modal first.
	 */
	public static boolean showFailure(Component parent, boolean connectionError, File updateFile, String configName)
	{
		DialogWindow confirmDialog = DialogWindow.create(parent, 4);
		confirmDialog.setModal(true);
		confirmDialog.setDialogTitle(LanguageManager.getInstance().translate("Fail to Check Update")); //$NON-NLS-1$
		BaseDialog2 failDialog = new UpdateFailureDialog(connectionError, updateFile, configName);
		confirmDialog.setContent(failDialog);
		confirmDialog.packDialog();
		confirmDialog.showDialog();
		return failDialog.getDialogResult() == 0;
	}
	private final File updateFile;
	private final String configName;

	@SuppressWarnings("synthetic-access")
	public UpdateFailureDialog(boolean connectionError, File updateFile, String configName)
	{
		this.updateFile = updateFile;
		this.configName = configName;
		JLabel label = new JLabel(
				LanguageManager.getInstance().translate("Failed to check update from the Internet.")); //$NON-NLS-1$
		FontUtils.setFontSize(label, 18.0F);
		JTextArea warningDetail = ComponentFactory.createTextArea();
		if (connectionError)
			warningDetail.setText(LanguageManager.getInstance().translate("Please check the Internet connection and try again.")); //$NON-NLS-1$
		else
			warningDetail.setText(LanguageManager.getInstance().translate("Please check execution permission on VP Update or write permission on installation directory.")); //$NON-NLS-1$

		JPanel p2 = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		p2.setLayout(layout);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		// GridBagLayout keeps its own copy of the constraints passed to setConstraints, so one
		// object is reused and only the bottom inset changes: 20 below the title label and 50
		// below the detail text.
		constraints.insets.bottom = 20;
		layout.setConstraints(label, constraints);
		constraints.insets.bottom = 50;
		layout.setConstraints(warningDetail, constraints);
		p2.add(label);
		p2.add(warningDetail);
		final JButton configProxyButton = new JButton(LanguageManager.getInstance().translate("Configure Proxy")); //$NON-NLS-1$
		configProxyButton.setMnemonic('p');
		final JButton retryButton = new JButton(LanguageManager.getInstance().translate("Retry")); //$NON-NLS-1$
		retryButton.setMnemonic('r');
		final JButton closeButton = new JButton(LanguageManager.getInstance().translate("Close")); //$NON-NLS-1$
		closeButton.setMnemonic('c');

		JPanel buttonPanel = new JPanel();
		// The proxy button is placed only for connection errors. Its listener is still attached
		// below, but the button cannot be clicked unless it is shown.
		if (connectionError)
			buttonPanel.add(configProxyButton);
		buttonPanel.add(retryButton);
		buttonPanel.add(closeButton);
		JPanel west = new JPanel(new BorderLayout());
		// A missing or failing warning icon is only logged, and the west panel then stays empty.
		try
		{
			JLabel icon = new JLabel(UIManager.getIcon("OptionPane.warningIcon")); //$NON-NLS-1$
			icon.setBorder(BorderFactory.createEmptyBorder(20, 20, 0, 0));
			west.add(icon, BorderLayout.NORTH);
		} catch (Exception ex)
		{
			Logger.log(ex);
		}
		p2.setBorder(BorderFactory.createEmptyBorder(10, 10, 20, 20));
		setLayout(new BorderLayout());
		add(p2, BorderLayout.CENTER);
		add(west, BorderLayout.WEST);
		add(buttonPanel, BorderLayout.SOUTH);
		configProxyButton.addActionListener(new ProxyButtonListener(this));
		retryButton.addActionListener(new PrimaryButtonListener(this));
		closeButton.addActionListener(new SecondaryButtonListener(this));

		// bind enter to retry and escape to close
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
				"ENTER"); //$NON-NLS-1$
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				"ESC"); //$NON-NLS-1$
		getActionMap().put("ENTER", new PrimaryButtonAction(this)); //$NON-NLS-1$
		getActionMap().put("ESC", new SecondaryButtonAction(this)); //$NON-NLS-1$
	}

	@SuppressWarnings("synthetic-access")
	final void openProxySettings()
	{
		DialogWindow dialog = DialogWindow.create(this, 4);
		dialog.setContent(new ProxySettingsPanel(updateFile, configName));
		dialog.setDialogTitle(LanguageManager.getInstance().translate("Proxy Setting")); //$NON-NLS-1$
		dialog.packDialog();
		// Grows the packed size by 100 pixels each way, so 400x300 becomes 500x400.
		dialog.setDialogSize(dialog.getDialogWidth() + 100, dialog.getDialogHeight() + 100);
		dialog.showDialog();
	}

	/**
	 * Result 0 makes showFailure return true.
	 */
	final void retry()
	{
		setResult(0);
		closeDialog();
	}

	/**
	 * Result 1 makes showFailure return false.
	 */
	public final void close()
	{
		setResult(1);
		closeDialog();
	}

}
