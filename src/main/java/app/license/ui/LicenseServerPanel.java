/*
 * Builds the page of the license dialog that gets a license from a floating license server and
 * retries the connection from it. createContentComponent reads the server settings from the
 * repository once. It stacks a bold heading, a hidden info text, a card panel and a row of three
 * buttons. The card panel switches between a read-only host and port view and an editable
 * connection form, both filled from those settings. retryConnection takes its values from the edit
 * form, so it needs createContentComponent to have run first. It asks the dialog to connect, then
 * closes the dialog on success or shows an error.
 */
package app.license.ui;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.license3.LicenseRepositoryManager;
import app.license4.ServerSettings;
import app.util.UiScale;

public class LicenseServerPanel extends LicensePanel3 {
	boolean pending = false;

	/**
	 * Switches cardPanel between the "display" card and the "edit" card; the names passed to show
	 * must match the names used when the cards are added.
	 */
	CardLayout cardLayout;
	JPanel cardPanel;
	private JPanel displayPanel;
	private ConnectPanel editForm;
	/**
	 * The host and port labels take their text from this object once, while the content is built;
	 * nothing here rebuilds them afterwards.
	 */
	private ServerSettings serverInfo;
	JLabel infoLabel;
	InfoTextArea messageLabel3;

	JButton retryButton;

	public LicenseServerPanel(final LicenseDialog licenseDialog) {
		super(licenseDialog);
	}

	@Override
	protected JComponent createContentComponent() {
		JPanel pnl                   = new JPanel();
		pnl.setOpaque(false);
		pnl.setLayout(new GridBagLayout());

		LanguageManager lang = LanguageManager.getInstance();
		// Status label
		serverInfo = LicenseRepositoryManager.getInstance().getServerRepository().getServerSettings();
		// Added to the layout below the heading but hidden right after, so it takes no space until
		// something makes it visible.
		messageLabel3 = new InfoTextArea(lang.translate("Get license from Floating License Server. Contact your VP Server administrator for connection information."), new Color(0x60,0x60,0x60), 16f);

		// Running GridBag row counter: each full-width row uses index++, so rows stack as heading
		// 0, info text 1, cards 2, filler 3 and buttons 4.
		int index = 0;
		infoLabel = new JLabel(lang.translate("Floating License Server Information:"));
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the heading spans the whole row;
		// the same holds for every other full-width row here.
		pnl.add(SwingUtil.applyColorFontSizeStyle(infoLabel, Color.BLACK, 16f,Font.BOLD), new GridBagConstraints(0, index++, 0, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));

		pnl.add(messageLabel3,	new GridBagConstraints(0, index++, 0, 1, 1.0D, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, UiScale.getInstance().scale(new Insets(10,0,0,0)), 0, 0));
		messageLabel3.setVisible(false);

		// Display and edit forms
		cardPanel = new JPanel(cardLayout = new CardLayout());
		cardPanel.setOpaque(false);

		displayPanel = new JPanel(new GridBagLayout());
		displayPanel.setOpaque(false);
		displayPanel.add(new JLabel(lang.translate("Host:")), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		// Host and base URL are joined with no separator, so a base URL ending in "://" and a host
		// "example.org" show as one string.
		displayPanel.add(SwingUtil.applyColorAndFontSize(new JLabel(serverInfo.getBaseUrl()+serverInfo.getHost()), Color.BLACK, 24f), new GridBagConstraints(1, 0, 0, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, UiScale.getInstance().scale(new Insets(0,64,0,0)), 0, 0));
		displayPanel.add(new JLabel(lang.translate("Port:")), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		displayPanel.add(SwingUtil.applyColorAndFontSize(new JLabel(serverInfo.getPort()), Color.BLACK, 24f), new GridBagConstraints(1, 1, 0, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, UiScale.getInstance().scale(new Insets(0,64,0,0)), 0, 0));
		// Empty filler in row 2 with weighty 1.0 takes any extra height, keeping the host and port
		// rows at the top of the card.
		displayPanel.add(new JLabel(), new GridBagConstraints(0, 2, 0, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));

		cardPanel.add(displayPanel, "display");

		// The edit form starts with the same settings as the display card, so a retry with no
		// edits reuses the stored connection.
		editForm = new ConnectPanel("Host", serverInfo.getBaseUrl(), serverInfo.getHost(), serverInfo.getPort(), serverInfo.getPath(), getDialog().getContext(), new ServerEditValidator(this));

		cardPanel.add(editForm.getComponent(), "edit");

		this.cardLayout.show(this.cardPanel, "display");
		pnl.add(cardPanel, new GridBagConstraints(0, index++, 0, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, UiScale.getInstance().scale(new Insets(24,0,0,0)), 0, 0));


		// Vertical filler with weighty 1.0 takes the spare height, which pushes the button row to
		// the bottom of the panel.
		pnl.add(new JLabel(), new GridBagConstraints(0, index++, 0, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));

		JButton configureProxyButton = new JButton(lang.translate("Configure Proxy..."));
		configureProxyButton.addActionListener(new PanelActionListener(this));
		JButton editButton  = new JButton(lang.translate("Edit Connection"));
		editButton.addActionListener(new ConfigToggleListener(this));
		retryButton = new JButton(lang.translate("Retry Connection"));
		retryButton.addActionListener(new FinishActionListener(this));

		pnl.add(configureProxyButton, new GridBagConstraints(0, index, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		// Only the retry button has weightx 1, so its column takes the spare width and EAST puts
		// it next to the edit button at the right.
		pnl.add(retryButton, new GridBagConstraints(1, index, 1, 1, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));

		// Only this call advances index, because all three buttons share one row in columns 0 to
		// 2.
		pnl.add(editButton, new GridBagConstraints(2, index++, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, UiScale.getInstance().scale(new Insets(0,6,0,0)), 0, 0));


		return pnl;
	}

	protected void retryConnection() {
		// Reads the edit form even while the display card is showing, so unsaved edits in that
		// form are what get used.
		ServerInfo serverSettings = editForm.buildServerInfo();
		final boolean success = getDialog().connect(serverSettings, null);
		// On success the dialog is hidden and then disposed; on failure it stays open so the user
		// can change the form and retry.
		if(success) {
			getDialog().setVisible(false);
			getDialog().dispose();
		} else {
			Dialogs.showError(getDialog(), "Connection failed");
		}

	}

	@Override
	protected String getNoKeyMessage() {
		return LanguageManager.getInstance().translate("Cannot connect to Floating License Server");
	}

}
