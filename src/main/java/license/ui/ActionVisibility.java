/*
 * Dialog that asks for a dashed activation code and has a Proxy button to edit the saved proxy
 * settings first. showDialog puts it in a DialogWindow and returns the entered code only when
 * Import key closed it, and null otherwise.
 */
package license.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import resources.ProxySettings;

/**
 * A dialog for user to input activation code
 */
public class ActionVisibility extends BaseDialog2 {
	
	private ActivationCodeField activationCodeField;
	
	public ActionVisibility() {
		LanguageManager lm = LanguageManager.getInstance();
		setDialogTitle(lm.translate("Input activation code"));
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(new JLabel(lm.translate("Activation code:") + " "));
		activationCodeField = new ActivationCodeField();
		panel.add(activationCodeField);
		
		JPanel buttonPanel = new JPanel(new BorderLayout());
		JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton proxyButton = new JButton(lm.translate("Proxy..."));
		proxyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// The proxy editor is filled from the shared ProxySettings, and its values are
				// read back after showDialog returns, however the editor was closed.
				DialogWindow dw = DialogWindow.create(ActionVisibility.this, true, 2);
				ProxySettings proxySetting = ProxySettings.getInstance();
				ProxyConfigPanel2 configPanel = new ProxyConfigPanel2(
						proxySetting.isProxyEnabled(), proxySetting.getProxyHost(), proxySetting.getProxyPort(), proxySetting.getProxyUser(), proxySetting.getProxyPassword());
				dw.setContent(configPanel);
				dw.setTitle(lm.translate("Config Proxy"));
				dw.prepareLayout();
				dw.showDialog();
				boolean useProxy = configPanel.isUseProxy();
				proxySetting.setProxyEnabled(useProxy);
				// Host, port, user and password are overwritten only when the proxy is enabled, so
				// turning the proxy off keeps the previous values.
				if (useProxy) {
					proxySetting.setProxyHost(configPanel.getHost());
					proxySetting.setProxyPort(configPanel.getPort());
					proxySetting.setProxyUser(configPanel.getUsername());
					proxySetting.setProxyPassword(new String(configPanel.getPassword()));
				}
				// The settings are saved every time the proxy editor closes, even when nothing
				// changed.
				proxySetting.save();
			}
		});
		leftPanel.add(proxyButton);
		JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton importButton = new JButton(lm.translate("Import key"));
		importButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// Result 0 is the one showDialog treats as an import; Cancel sets 2.
				setResult(0);
				closeDialog();
			}
		});
		rightPanel.add(importButton);
		JButton cancelButton = new JButton(lm.translate("Cancel"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				setResult(2);
				closeDialog();
			}
		});
		rightPanel.add(cancelButton);
		buttonPanel.add(leftPanel, BorderLayout.WEST);
		buttonPanel.add(rightPanel, BorderLayout.CENTER);
		setDefaultButton(importButton);
		setCancelButton(cancelButton);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
	}
	
	public String getActivationCode() {
		return activationCodeField.getCode();
	}
	
	public static String showDialog(Component context) {
		ActionVisibility dialog = new ActionVisibility();
		DialogWindow dw = DialogWindow.create(context, true, 4);
		dw.setContent(dialog);
		int c = dw.showDialog();
		// Any result other than 0, including the cancel code 2, returns null, so callers must
		// check for null.
		if (c == 0) {
			return dialog.getActivationCode();
		}
		return null;
	}

	@Override
	public void dialogShown() {
		super.dialogShown();
		// focusFirstComponent runs after the base handling, so focus moves into the dialog once it
		// is visible.
		focusFirstComponent();
	}
}
