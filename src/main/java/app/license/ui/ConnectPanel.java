/*
 * Builds the license-server connection form and drives the lookup behind its single button. The
 * constructor wires the fields to helper listeners: edits call updateConnectButton, Enter and the
 * button call performConnect, focus loss and paste call splitHostPort, and a protocol change
 * resets the port. performConnect runs lookupLicenses, which tests reachability through
 * testServersIn and testServers and then lists keys from the server. The filtered keys are stored
 * in licenses and summarised in the button caption and the edition combo box. The lookupPending
 * flag and the button caption together decide whether the next press looks up again or opens the
 * license info dialog.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.config2.BuildInfo;
import app.config2.Edition;
import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.license.LicenseInfo;
import app.license.LicenseRequest;
import app.license.ProductInfo;
import v.keytool.LicenseClient;
import license.client.ProxySettings;
import app.task.TaskRunner;
import v.table.ClockBaseline;
import app.util.Logger;
import app.util.UiScale;
import app.util.VersionUtil;

public class ConnectPanel {

	/**
	 * Host/Server label
	 */
	private final JLabel hostLabel;
	
	/**
	 * Url Protocol combo box
	 */
	final JComboBox protocolBox;

	/**
	 * Host/Server field
	 */
	final JTextField hostField;

	/**
	 * Port number field
	 */
	final JTextField portField;

	/**
	 * Access code field
	 */
	private final JTextField accessCodeField;

	/**
	 * Connect button
	 */
	private final JButton connectButton;
	/**
	 * The original translated caption. updateConnectButton compares the current caption against it
	 * to tell whether a lookup has already replaced it.
	 */
	private String connectButtonText;

	/**
	 * Container panel for all components
	 */
	private final Component panel;

	/**
	 * Access code field label
	 */
	private JLabel accessCodeLabel;
	/**
	 * The edition picker row. It stays hidden until a lookup finds more than one edition.
	 */
	private JLabel productLabel;
	private JComboBox productBox;
	private JPanel productPanel;

	/**
	 * True until a lookup returns a license list. While it is true, every press of the button runs
	 * a lookup instead of showing license details.
	 */
	private boolean lookupPending = true;

	/**
	 * Store the licenses found in the server
	 */
	private LicenseInfo[] licenses;

	/**
	 * Server filter
	 */
	private final LicenseFilter serverFilter;

	/**
	 * Constructor
	 * 
	 * @param hostLabelKey
	 *            translation key of the host label
	 * @param protocol
	 *            URL protocol
	 * @param host
	 *            server host string
	 * @param port
	 *            server port string
	 * @param accessCode
	 *            access code
	 * @param products
	 *            license products
	 * @param filter
	 *            server filter
	 */
	public ConnectPanel(String hostLabelKey, String protocol, String host, String port, String accessCode,
			license.ui.ProductInfo[] products, LicenseFilter filter) {
		// performConnect calls accept on this filter for each key, so it must be non-null once a
		// lookup returns licenses.
		this.serverFilter = filter;

		// The outer panel passes requestFocus on to the host field.
		JPanel panel = new FocusForwardingPanel(this);
		panel.setOpaque(false);
		panel.setLayout(new GridBagLayout());

		ActionListener actionListener = new ConnectActionListener(this);

		hostLabel = new JLabel(LanguageManager.getInstance().translate(hostLabelKey) + ":");

		protocolBox = new JComboBox(new String[] {"http://", "https://"});
		protocolBox.setSelectedIndex(0);
		if ("https://".equals(protocol)) {
			protocolBox.setSelectedIndex(1);
		}
		// A later protocol change rewrites the port field to that protocol's default port.
		protocolBox.addActionListener(new ProtocolListener(this));

		hostField = new JTextField(18);
		hostField.setText(host);
		hostField.addFocusListener(new PluginConnectorFigure());
		// Leaving the host field splits a typed host:port into the two fields.
		hostField.addFocusListener(new HostFocusListener(this));
		hostField.addActionListener(actionListener);

		// overrides the Paste action so that host and port number can be split immediately
		Action act = hostField.getActionMap().get("paste"); // NOI18N
		// The paste action is replaced only when the look and feel provides one. The original
		// action is wrapped, not dropped.
		if (act != null) {
			hostField.getActionMap().put("paste", new PasteOverrideAction(this, act));
		}

		JLabel portLabel = new JLabel(LanguageManager.getInstance().translate("Port") + ":");
		portField = new JTextField(5);

		// The document is swapped before any text is set, so the initial port goes into the new
		// document.
		portField.setDocument(new DigitsOnlyDocument());
		portField.addActionListener(actionListener);

		// The port defaults to 1999 only when both host and port are empty. A host given with an
		// empty port keeps the empty port.
		if ((host == null || host.length() == 0) && (port == null || port.length() == 0)) {
			portField.setText("1999");
		} else {
			portField.setText(port);
		}

		accessCodeLabel = new JLabel(LanguageManager.getInstance().translate("Access Code") + ":");

		accessCodeField = new JTextField();
		accessCodeField.setText(accessCode);
		accessCodeField.addActionListener(actionListener);

		connectButtonText = LanguageManager.getInstance().translate("Connect to Server");
		connectButton = new JButton(connectButtonText);
		connectButton.addActionListener(actionListener);

		// Add updateConnect button text listener
		ConnectFieldListener fieldListener = new ConnectFieldListener(this);
		// The listeners are added after all initial texts are set and after the button exists.
		// Because of this, setting those texts cannot call updateConnectButton before
		// connectButton is assigned.
		hostField.getDocument().addDocumentListener(fieldListener);
		portField.getDocument().addDocumentListener(fieldListener);
		accessCodeField.getDocument().addDocumentListener(fieldListener);

		productLabel = new JLabel(LanguageManager.getInstance().translate("Product:"));
		productBox = new JComboBox();
		// Sets the initial enabled state. The caption still equals connectButtonText here, so it
		// is not switched to Refresh.
		updateConnectButton();

		int col, row;
		col = row = 0;
		// Row 0 holds the host label, protocol box, host field, port label and port field in
		// columns 0 to 4. The host field is the only one that takes extra width.
		panel.add(hostLabel, new GridBagConstraints(col++, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, UiScale.getInstance().scaleInsets(new Insets(0, 0, 0, 6)), 0, 0));
		panel.add(protocolBox, new GridBagConstraints(col++, row, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panel.add(hostField, new GridBagConstraints(col++, row, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, UiScale.getInstance().scaleInsets(new Insets(0, 6, 0, 0)), 0, 0));
		panel.add(portLabel, new GridBagConstraints(col++, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, UiScale.getInstance().scaleInsets(new Insets(0, 12, 0, 0)), 0, 0));
		panel.add(portField, new GridBagConstraints(col, row++, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, UiScale.getInstance().scaleInsets(new Insets(0, 6, 0, 0)), 0, 0));

		col = 0;
		// In row 1 the access code field spans columns 1 and 2. The extra col++ moves the button
		// to column 3, spanning columns 3 and 4, under the port label and field.
		panel.add(accessCodeLabel, new GridBagConstraints(col++, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, UiScale.getInstance().scaleInsets(new Insets(6, 0, 0, 6)), 0, 0));
		panel.add(accessCodeField, new GridBagConstraints(col++, row, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, UiScale.getInstance().scaleInsets(new Insets(6, 0, 0, 0)), 0, 0));
		col++;
		panel.add(connectButton, new GridBagConstraints(col++, row++, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, UiScale.getInstance().scaleInsets(new Insets(6, 6, 0, 0)), 0, 0));

		col = 0;
		// Row 2 holds the product label in column 0 and the product panel. The panel's gridwidth
		// of 0 (REMAINDER) fills the rest of the row.
		panel.add(productLabel, new GridBagConstraints(col++, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, UiScale.getInstance().scaleInsets(new Insets(6, 0, 0, 6)), 0, 0));

		productPanel = new JPanel(new GridBagLayout());
		productPanel.setOpaque(false);
		productPanel.add(productBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		InfoTextArea productInfo = new InfoTextArea(
				LanguageManager.getInstance().translate("There are more than one products available in license server. Please select the one you want to use."));
		productPanel.add(SwingUtil.applyColorAndFontSize(productInfo, new Color(0, 128, 0), 11.0f),
				new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, UiScale.getInstance().scaleInsets(new Insets(0, 6, 0, 0)), 0, 0));
		panel.add(productPanel, new GridBagConstraints(col++, row++, 0, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, UiScale.getInstance().scaleInsets(new Insets(6, 0, 0, 0)), 0, 0));

		productPanel.setVisible(false);
		productLabel.setVisible(false);

		// Each label, field and box gets the button's height as its minimum, so GridBagLayout
		// keeps the rows at least that tall when space is short.
		int height = connectButton.getPreferredSize().height;
		hostLabel.setMinimumSize(new Dimension(hostLabel.getPreferredSize().width, height));
		hostField.setMinimumSize(new Dimension(hostField.getPreferredSize().width, height));
		portLabel.setMinimumSize(new Dimension(portLabel.getPreferredSize().width, height));
		portField.setMinimumSize(new Dimension(portField.getPreferredSize().width, height));
		productBox.setMinimumSize(new Dimension(111, height));
		protocolBox.setMinimumSize(new Dimension(protocolBox.getPreferredSize().width, height));
		productBox.setMinimumSize(new Dimension(productBox.getPreferredSize().width, height));
		accessCodeField.setMinimumSize(new Dimension(accessCodeField.getPreferredSize().width, height));

		SwingUtil.applyFontSize(hostLabel, 12.0f);
		SwingUtil.applyFontSize(portLabel, 12.0f);
		SwingUtil.applyFontSize(accessCodeLabel, 12.0f);
		SwingUtil.applyFontSize(productLabel, 12.0f);

		this.panel = panel;
	}

	/**
	 * Returns the selected product
	 */
	public String selectedProduct() {
		// The items are edition names produced by ProductInfo.parseProductName in performConnect.
		// The result is null before any lookup or when the list is empty.
		return (String) productBox.getSelectedItem();
	}

	/**
	 * A hook for subclasses. It is called at the end of each lookup, with true only when at least
	 * one unclaimed key survived filtering.
	 */
	protected void onLookupDone(boolean found) {
	}

	protected void performConnect() {
		// A lookup runs on the first press and whenever the caption reads Refresh. After a
		// successful list the caption shows the count, so the next press opens the license info
		// dialog instead.
		if (lookupPending || connectButton.getText().equals(LanguageManager.getInstance().translate("Refresh"))) {
			String url = getHost();
			if (url.startsWith("https://")) {
				protocolBox.setSelectedItem("https://");
				hostField.setText(url.substring("https://".length()));
			} else if (url.startsWith("http://")) {
				protocolBox.setSelectedItem("http://");
				hostField.setText(url.substring("http://".length()));
			}

			// Failures come back as a result with null licenses plus a message, title and type to
			// show.
			LookupResult lookup = lookupLicenses(this);
			boolean found = false;
			if (lookup != null) {
				licenses = lookup.licenses;

				if (licenses != null) {
					// filter according to the given accept() method
					List acceptedKeys = new Vector(licenses.length);
					for (LicenseInfo key : licenses) {
						if (serverFilter.accept(key)) {
							acceptedKeys.add(key);
						}
					}
					licenses = (LicenseInfo[]) acceptedKeys.toArray(new LicenseInfo[acceptedKeys.size()]);

					// count the number of unclaimed keys
					int unclaimedCount = 0;
					for (LicenseInfo key : licenses) {
						if (!key.isValid()) {
							unclaimedCount++;
						}
					}

					connectButton.setText(unclaimedCount + " licenses available");
					// Cleared only once a list has arrived, so a failed lookup keeps the button in
					// lookup mode.
					lookupPending = false;

					// The preferred product code is picked from the build's edition code. Any
					// other edition code leaves it null.
					String pref = null;
					if (BuildInfo.EDITION_CODE == 'u') {
						pref = "vp";
					} else if (BuildInfo.EDITION_CODE == 'p') {
						pref = "lz";
					} else if (BuildInfo.EDITION_CODE == 'g') {
						pref = "ag";
					}

					List products = new ArrayList();
					for (LicenseInfo key : licenses) {
						// A key adds its edition only if it is unclaimed, belongs to a known
						// edition or the preferred product code, and has a version at least
						// ProductEnvironment.PLUGINS_DIR. Each edition name appears once.
						String productName = key.getProductName();
						// make sure this is a usable (i.e. unclaimed key)
						if (!key.isValid()
								&& (Edition.isKnownEdition(productName) || ProductInfo.getProductCode(productName)
										.equals(pref))) {
							String[] editionInfo = new String[1];
							if (VersionUtil.compareVersions(key.getProductVersion(),
									ProductEnvironment.PLUGINS_DIR) >= 0)
							{
								String[] familyInfo = new String[1];
								ProductInfo.parseProductName(key.getProductName(), familyInfo, editionInfo);
								if (!products.contains(editionInfo[0])) {
									products.add(editionInfo[0]);
								}
							}
						}
					}

					// The renderer shows display names while the model keeps the raw edition
					// names. EditionComparator ranks unknown editions as -1, so they sort before
					// Enterprise.
					productBox.setRenderer(new EditionCellRenderer(this));
					Collections.sort(products, new EditionComparator(this));
					productBox.setModel(new DefaultComboBoxModel(products.toArray(new String[products.size()])));
					productBox.setMinimumSize(productBox.getPreferredSize());

					// Preselects the edition of the default product. If that edition is not in the
					// list, the non-editable box keeps its first entry.
					String[] defaultEdition = new String[1];
					ProductInfo.parseProductName(ProductEnvironment.defaultProductName, new String[1], defaultEdition);
					productBox.setSelectedItem(defaultEdition[0]);

					// The picker is shown only when there is a choice; zero or one edition hides
					// it.
					if (products.size() > 1) {
						productLabel.setVisible(true);
						productPanel.setVisible(true);
					} else {
						productLabel.setVisible(false);
						productPanel.setVisible(false);
					}
					// Lays out the product panel again after the model and visibility changes.
					productBox.getParent().doLayout();
					// found means at least one unclaimed key remains, not merely that the server
					// answered.
					found = unclaimedCount > 0;
				} else {
					productLabel.setVisible(false);
					productPanel.setVisible(false);
					// Shows the lookup's error text and title with its JOptionPane message type.
					Dialogs.showMessage(panel, lookup.errorMessage, lookup.errorTitle, lookup.errorType);
				}
			} else {
				productLabel.setVisible(false);
				productPanel.setVisible(false);
			}
			onLookupDone(found);
		} else {
			// A press after a successful lookup shows the details of the stored, filtered
			// licenses, using the current connection fields.
			LicenseInfoDialog.showLicenseInfo(new LicenseRequest(licenses, getProtocol(), getHost(), getPort()),
					getAccessCode(), getComponent());
		}
	}

	/**
	 * Splits the host string into host and port number.
	 */
	protected void splitHostPort() {
		String hostPort = hostField.getText();
		int port = hostPort.indexOf(':');
		if (port > 0) {
			String portStr = hostPort.substring(port + 1);
			try {
				// The tail is parsed only to check it; its original text is what goes into the
				// port field.
				Integer.parseInt(portStr);
				hostField.setText(hostPort.substring(0, port));
				portField.setText(portStr);
			} catch (NumberFormatException e) {
				// Not a valid port string. leave it as is.
			}
		}
	}

	public Component getComponent() {
		return panel;
	}

	public String getHost() {
		// Strips every space and one trailing slash, so " srv/ " becomes "srv". The field's own
		// text is not changed.
		String hostValue = hostField.getText().replaceAll(" ", "");
		if (hostValue.endsWith("/")) {
			hostValue = hostValue.substring(0, hostValue.length() - 1);
		}
		return hostValue;
	}

	public String getPort() {
		return portField.getText();
	}

	public String getProtocol() {
		return protocolBox.getSelectedItem().toString();
	}

	public String getAccessCode() {
		// Returns a trimmed copy; the field text itself is left as typed.
		String accessCode = accessCodeField.getText();
		if (accessCode != null) {
			accessCode = accessCode.trim();
		}
		return accessCode;
	}

	/**
	 * Forces the host labels to use the same width.
	 * 
	 * @param connectPanels
	 *            an array of <code>ConnectPanel</code> objects.
	 */
	void alignHostLabels(ConnectPanel[] connectPanels) {
		// Applies the widest preferred host label width among all the given panels, so stacked
		// panels line up. Fewer than two panels is a no-op.
		if (connectPanels != null && connectPanels.length > 1) {
			int length = connectPanels.length;
			int width = connectPanels[0].hostLabel.getPreferredSize().width;
			for (int index = 1; index < length; index++) {
				width = Math.max(width, connectPanels[index].hostLabel.getPreferredSize().width);
			}
			for (int index = 0; index < length; index++) {
				connectPanels[index].hostLabel.setPreferredSize(new Dimension(width,
						connectPanels[index].hostLabel.getPreferredSize().height));
			}
		}
	}

	/**
	 * The connect button is enabled exactly when this returns true. ServerInfo.hasHost makes the
	 * decision from the four current values.
	 */
	public boolean hasValidSettings() {
		ServerInfo serverInfo = new ServerInfo(getProtocol(), getHost(), getPort(), getAccessCode());
		return serverInfo.hasHost();
	}

	public ServerInfo buildServerInfo() {
		ServerInfo serverInfo = new ServerInfo(getProtocol(), getHost(), getPort(), getAccessCode());
		// If buildUrl rejects the values, the failure is only logged and setUrl is skipped; the
		// caller still gets a ServerInfo.
		try {
			serverInfo.setUrl(FloatingLicensePanel.buildUrl(getProtocol(), getHost(), getPort()));
		} catch (MalformedURLException e) {
			Logger.logDetail(e);
		}
		return serverInfo;
	}

	final void updateConnectButton() {
		connectButton.setEnabled(hasValidSettings());
		if (!connectButton.getText().equals(connectButtonText)) {
			connectButton.setText(LanguageManager.getInstance().translate("Refresh"));
		}
	}

	/**
	 * With a component, the test runs as a ConnectionTestTask under the root window. Any exception
	 * from the runner is logged before the task's result is read. Without a component, the test
	 * runs on the calling thread.
	 */
	private static ConnectionTestResult testServersIn(ServerInfo[] servers, Component component) {
		if (component != null) {
			// test the connection in a task dialog
			ConnectionTestTask task = new ConnectionTestTask(servers);
			try {
				TaskRunner.runTask(SwingUtilities.getRoot(component), task);
			} catch (Exception ex) {
				Logger.logException(ex);
			}
			return task.getResult();
		} else {
			return testServers(servers, new ConnectionTestResult());
		}
	}

	/**
	 * Tests each server in turn, adding to result. A server is added before connecting and removed
	 * only when its first response line is "OK" in any case, so getServers() ends up holding the
	 * ones that failed. Reachable is set once any server answers, or straight away when there are
	 * no servers.
	 */
	public static ConnectionTestResult testServers(ServerInfo[] servers, ConnectionTestResult result) {

		// The proxy state applied to each connection is restored in the finally block, even if a
		// test throws.
		ProxySettings proxySettings = new ProxySettings();

		try {
			if (servers == null || servers.length == 0) {
				result.markReachable();
			} else {
				for (ServerInfo server : servers) {
					result.addServer(server);
					try {
						URLConnection urlConnection = server.getUrl().openConnection();

						proxySettings.applyProxy(urlConnection);

						// sets the timeout to 5 seconds
						try {
							// Only the connect phase is limited to 5000 ms; no read timeout is set
							// here.
							urlConnection.setConnectTimeout(5000);
						} catch (Exception ex) {
							Logger.logException(ex);
						}
						if (urlConnection != null) {
							urlConnection.connect();
							InputStream input = urlConnection.getInputStream();
							try {
								BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input));
								try {
									String line = bufferedReader.readLine();
									if (line != null && line.equalsIgnoreCase("OK")) {
										result.markReachable();
										result.removeServer(server);
									}
								} finally {
									bufferedReader.close();
								}
							} catch (Exception ex) {
								Logger.logException(ex);
							}
						}
					} catch (ConnectException ce) {
						// A refused connection logs only the URL, without a stack trace.
						Logger.logText("Connect failed: " + server.getUrl());
					} catch (Exception e1) {
						Logger.logException(e1);
					}
				}
			}
		} finally {
			proxySettings.restoreProxy();
		}
		return result;
	}

	private LookupResult lookupLicenses(ConnectPanel connectPanel) {
		// Every failure path returns a LookupResult with a translated message, title and
		// JOptionPane type instead of throwing. Only a success carries licenses.
		if (connectPanel.hasValidSettings()) {
			try {
				String protocol = connectPanel.getProtocol();
				String host = connectPanel.getHost();
				String port = connectPanel.getPort();
				String accessCode = connectPanel.getAccessCode();
				ServerInfo serverInfo = connectPanel.buildServerInfo();

				boolean reachable = false;
				// The first attempt goes direct with the client proxy switched off. A second try
				// with the proxy on happens only if the first failed and the application proxy
				// setting is enabled. The last state set stays in effect for listKeys.
				ProxySettings.setProxyEnabled(false);
				reachable = testServersIn(new ServerInfo[] {serverInfo}, getComponent()).isReachable();

				// try again if proxy is enabled
				if (!reachable && resources.ProxySettings.getInstance().isProxyEnabled()) {
					ProxySettings.setProxyEnabled(true);
					reachable = testServersIn(new ServerInfo[] {serverInfo}, getComponent()).isReachable();
				}

				if (reachable) {
					// listKeys fills querySuccess as an out-parameter. False is reported as a
					// server that does not support the key query.
					boolean[] querySuccess = new boolean[1];
					LicenseInfo[] list = LicenseClient.listKeys(protocol, host, port, true, accessCode,
							querySuccess);
					if (querySuccess[0]) {
						List keys = new ArrayList();
						if (list != null) {
							for (LicenseInfo key : list) {
								String productName = key.getProductName();
								String[] verInfo = new String[1];
								String[] p_vs = new String[1];
								ProductInfo.parseProductName(productName, p_vs, verInfo);
								// A key is kept if it belongs to the current product family or a
								// known edition, has a version at least
								// ProductEnvironment.PLUGINS_DIR, and has either no license or one
								// that expires after ClockBaseline.getBaselineMillis().
								if (p_vs[0] != null
										&& (p_vs[0].equals(ProductEnvironment.productFamily) || Edition
												.isKnownEdition(productName))) {
									// Checks the key version against PLUGINS_DIR and that the license has not expired
									if (VersionUtil.compareVersions(key.getProductVersion(),
											ProductEnvironment.PLUGINS_DIR) >= 0
											&& (key.getLicense() == null || key.getLicense().getExpireDate() > ClockBaseline
													.getBaselineMillis())) {
										keys.add(key);
									}
								}
							}
						}
						// An empty filtered list is reported as an information message, not as a
						// successful empty result.
						if (keys.size() > 0) {
							list = (LicenseInfo[]) keys.toArray(new LicenseInfo[keys.size()]);
							return new LookupResult(list);
						} else {
							return new LookupResult(
									LanguageManager.getInstance().translate("No license key is found."),
									LanguageManager.getInstance().translate("License key not found"),
									JOptionPane.INFORMATION_MESSAGE);
						}
					} else {
						// Server does not support the View Key feature
						return new LookupResult(
								LanguageManager.getInstance().translate(
										"The server you are connected does not support the View Key feature.")
										+ "\n"
										+ LanguageManager
												.getInstance()
												.translate(
														"Please update your license server with the latest one that has View Key supported."),
								LanguageManager.getInstance().translate("Outdated License Server"),
								JOptionPane.WARNING_MESSAGE);
					}
				} else {
					return new LookupResult(
							LanguageManager.getInstance().translate("Cannot connect with server") + ": " + host,
							LanguageManager.getInstance().translate("Connection Failed"), JOptionPane.WARNING_MESSAGE);
				}
			} catch (Exception ex) {
				// Any exception from the steps above becomes an error message built from the
				// exception's toString().
				Logger.logUnexpected(ex);
				return new LookupResult(
						LanguageManager.getInstance().translate("Exception Thrown") + ": " + ex.toString(),
						LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
			}
		} else {
			return new LookupResult(LanguageManager.getInstance().translate("Please enter the host and port."),
					LanguageManager.getInstance().translate("Invalid Host/Port"), JOptionPane.WARNING_MESSAGE);
		}
	}

}
