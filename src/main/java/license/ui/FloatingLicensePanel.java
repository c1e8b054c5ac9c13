/*
 * Builds the floating-license settings panel: explanatory text above a 2x2 grid of four server
 * rows, followed by a row of export, import, proxy, test and apply buttons. Each button delegates
 * to a small listener that calls back into this panel or its controller. Each row's view-keys
 * button gets its own LicenseActionListener. Connection checks go through checkHosts, which hands
 * the hosts to a ConnectionTestTask when a parent component is given and otherwise calls
 * probeHosts directly. probeHosts marks an OK reply by setting the cancel flag on TestResults.
 * refreshButtons needs buildPanel to have created the export and import buttons.
 */
package license.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import license.client.ProxySettings;
import app.license.LicenseInfo;
import app.license.LicenseRequest;
import v.keytool.LicenseClient;
import app.dialog.Dialogs;
import app.ui.TaskRunner;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.license3.LicenseRepositoryManager;
import app.license4.LicenseKey;
import app.license5.LicenseDialog;

public class FloatingLicensePanel extends JPanel {
	/**
	 * These are the initial server settings. buildPanel reads indexes 0 to 3, so the array needs
	 * at least four non-null entries.
	 */
	private ServerInfo[] hosts;
	private String[] hostNames;
	private ServerPanel firstHostRow;
	private ServerPanel secondHostRow;
	private ServerPanel thirdHostRow;
	private ServerPanel fourthHostRow;
	/**
	 * Package-visible so the button listeners can reach the apply, export and import operations.
	 */
	final LicenseKeyPanel controller;
	private JButton importButton;
	private JButton exportButton;

	public FloatingLicensePanel(ServerInfo[] hosts, String[] hostNames, LicenseKeyPanel controller) { 
		super(new BorderLayout());
		this.hosts = hosts;
		this.hostNames = hostNames;
		this.controller = controller;
		JTextArea area = new JTextArea(LanguageManager.getInstance().translate("Visual Paradigm's Floating License allows you to deliver development software to every developer in your organization without paying for unique licenses for each. Just purchase enough number of licenses, all developers will be able to run the Visual Paradigm products as long as the number of concurrent users does not exceed the number of licenses purchased."));
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		// The area is disabled so it can't be edited. Its disabled color is reset to the normal
		// foreground, and it takes the label background and font, so it reads like a label.
		area.setEnabled(false);
		area.setDisabledTextColor(area.getForeground());
		area.setBackground(UIManager.getColor("Label.background"));
		area.setFont(UIManager.getFont("Label.font"));
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setBorder(null);
		// buildPanel runs after hosts, hostNames and controller are assigned, because it reads all
		// three.
		Component component = buildPanel();
		add(area, BorderLayout.NORTH);
		add(component, BorderLayout.CENTER);
	}
	
	public Component buildPanel() {
		// begin build.
		ServerInfo[] hosts = this.hosts;
		String[] hostNames = this.hostNames;
		JPanel hostPanel = new JPanel();
		this.firstHostRow = new ServerPanel("1st Host", hosts[0].getName(), hosts[0].getProtocol(), hosts[0].getPort(), hosts[0].getAccessCode());
		this.secondHostRow = new ServerPanel("2nd Host", hosts[1].getName(), hosts[1].getProtocol(), hosts[1].getPort(), hosts[1].getAccessCode());
		this.thirdHostRow = new ServerPanel("3rd Host", hosts[2].getName(), hosts[2].getProtocol(), hosts[2].getPort(), hosts[2].getAccessCode());
		this.fourthHostRow = new ServerPanel("4th Host", hosts[3].getName(), hosts[3].getProtocol(), hosts[3].getPort(), hosts[3].getAccessCode());
		ServerPanel[] panels = new ServerPanel[] { this.firstHostRow, this.secondHostRow, this.thirdHostRow, this.fourthHostRow };
		ServerPanel.alignLabels(panels);
		GridBagLayout layout = new GridBagLayout();
		hostPanel.setLayout(layout);
		GridBagConstraints constraints = new GridBagConstraints();
		// RELATIVE makes rows 1 and 3 the next-to-last cell, and REMAINDER ends the grid row after
		// rows 2 and 4. Together with the add order below, this gives a 2x2 grid. GridBagLayout
		// copies constraints when they are set, so one object is reused and changed between calls.
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets.bottom = 10;
		constraints.weightx = 1.0D;
		layout.setConstraints(this.firstHostRow.getPanel(), constraints);
		layout.setConstraints(this.thirdHostRow.getPanel(), constraints);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(this.secondHostRow.getPanel(), constraints);
		layout.setConstraints(this.fourthHostRow.getPanel(), constraints);
		hostPanel.add(this.firstHostRow.getPanel());
		hostPanel.add(this.secondHostRow.getPanel());
		hostPanel.add(this.thirdHostRow.getPanel());
		hostPanel.add(this.fourthHostRow.getPanel());
		JPanel buttonPanel = new JPanel(new BorderLayout());
		this.exportButton = new JButton(LanguageManager.getInstance().translate("Export License..."));
		this.exportButton.setMnemonic('T');
		this.exportButton.addActionListener(new ExportLicenseListener2(this));
		this.importButton = new JButton(LanguageManager.getInstance().translate("Import License..."));
		this.importButton.setMnemonic('T');
		this.importButton.addActionListener(new ImportLicenseListener(this));
		JButton applyButton = new JButton(LanguageManager.getInstance().translate("Apply"));
		applyButton.setMnemonic('A');
		applyButton.addActionListener(new ApplyLicenseListener(this));
		JButton testButton = new JButton(LanguageManager.getInstance().translate("Test Connection"));
		testButton.setMnemonic('T');
		testButton.addActionListener(new TestConnectionListener(this));
		JButton configureProxyButton = new JButton(LanguageManager.getInstance().translate("Configure Proxy"));
		configureProxyButton.setMnemonic('P');
		configureProxyButton.addActionListener(new ConfigureProxyListener(this));
		Component leftGlue = Box.createGlue();
		Component rightGlue = Box.createGlue();
		GridBagLayout buttonLayout = new GridBagLayout();
		GridBagConstraints buttonConstraints = new GridBagConstraints();
		buttonPanel.setLayout(buttonLayout);
		// Each component's constraints are registered on the layout first. The later plain add
		// calls keep them, because GridBagLayout ignores a null constraint. The host grid takes
		// the whole first row, with a 20-pixel top inset.
		buttonConstraints.insets.top = 20;
		buttonConstraints.anchor = GridBagConstraints.WEST;
		buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
		buttonConstraints.gridwidth = GridBagConstraints.REMAINDER;
		buttonLayout.addLayoutComponent(hostPanel, buttonConstraints);
		buttonConstraints.insets.top = 0;
		buttonConstraints.fill = GridBagConstraints.NONE;
		buttonConstraints.weightx = 0.0D;
		buttonConstraints.gridwidth = 1;
		buttonConstraints.insets.right = 5;
		// Export and import sit at the left with a 5-pixel right gap. leftGlue, added after them
		// with weightx 1, takes the spare width and pushes configure, test and apply to the right.
		buttonLayout.addLayoutComponent(this.exportButton, buttonConstraints);
		buttonLayout.addLayoutComponent(this.importButton, buttonConstraints);
		buttonConstraints.insets.right = 0;
		buttonConstraints.insets.left = 5;
		buttonLayout.addLayoutComponent(configureProxyButton, buttonConstraints);
		buttonLayout.addLayoutComponent(testButton, buttonConstraints);
		buttonConstraints.gridwidth = GridBagConstraints.REMAINDER;
		buttonLayout.addLayoutComponent(applyButton, buttonConstraints);
		buttonConstraints.gridwidth = 1;
		buttonConstraints.weightx = 1.0D;
		buttonLayout.addLayoutComponent(leftGlue, buttonConstraints);
		// rightGlue alone has weighty 1 and sits on a third row, so spare height collects below
		// the buttons.
		buttonConstraints.weighty = 1.0D;
		buttonConstraints.gridwidth = GridBagConstraints.REMAINDER;
		buttonLayout.addLayoutComponent(rightGlue, buttonConstraints);
		buttonPanel.add(hostPanel);
		buttonPanel.add(this.exportButton);
		buttonPanel.add(this.importButton);
		buttonPanel.add(leftGlue);
		buttonPanel.add(configureProxyButton);
		buttonPanel.add(testButton);
		buttonPanel.add(applyButton);
		buttonPanel.add(rightGlue);
		// end build.
		// add listeners.
		this.firstHostRow.viewKeysButton.addActionListener(new LicenseActionListener(this, this.firstHostRow, hostNames));
		// As with the first row above, each row's view-keys button gets a listener bound to that
		// row and to the shared host names.
		this.secondHostRow.viewKeysButton.addActionListener(new LicenseActionListener(this, this.secondHostRow, hostNames));
		this.thirdHostRow.viewKeysButton.addActionListener(new LicenseActionListener(this, this.thirdHostRow, hostNames));
		this.fourthHostRow.viewKeysButton.addActionListener(new LicenseActionListener(this, this.fourthHostRow, hostNames));
		return buttonPanel;
	}
	/**
	 * Builds four new ServerInfo objects from the current field values, in row order. The array
	 * given to the constructor is not changed.
	 */
	public ServerInfo[] getHosts() {
		ServerInfo[] hosts = new ServerInfo[4];
		ServerPanel[] rows = { getFirstHostRow(), getSecondHostRow(), getThirdHostRow(), getFourthHostRow() };
		for (int i = 0; i < hosts.length; i++) {
			ServerPanel row = rows[i];
			hosts[i] = new ServerInfo(row.getProtocol(), row.getUrl(), row.getPort(), row.getAccessCode());
		}
		return hosts;
	}
	public ServerPanel getFirstHostRow() {
		return this.firstHostRow;
	}
	public ServerPanel getSecondHostRow() {
		return this.secondHostRow;
	}
	public ServerPanel getThirdHostRow() {
		return this.thirdHostRow;
	}
	public ServerPanel getFourthHostRow() {
		return this.fourthHostRow;
	}

	/**
	 * Looks up the clicked row first; if that lookup fails, its message is shown and no other host
	 * is contacted. Otherwise every other row is looked up as well, each with its own connection
	 * test, and failing rows are left out without a message.
	 */
	void exportHostLicense(String[] hostNames, ServerPanel panel) {
		LicenseLookupResult result = lookupLicense(panel);
		if (result.keys != null) {
			ArrayList list = new ArrayList();
			ServerPanel[] rows = new ServerPanel[] { this.firstHostRow, this.secondHostRow, this.thirdHostRow, this.fourthHostRow };
			for (int i = 0; i < rows.length; i++) {
				ServerPanel row = rows[i];
				if (row == panel) {
					// The clicked row's request is inserted at index 0 so it leads the list
					// whatever its position. continue skips a second lookup of the same row.
					list.add(0, new LicenseRequest(result.keys, row.getProtocol(), row.getUrl(), row.getPort())); continue;
				} 
				LicenseLookupResult rowResult = lookupLicense(row);
				if (rowResult.keys != null) 
					list.add(new LicenseRequest(rowResult.keys, row.getProtocol(), row.getUrl(), row.getPort()));
			} 
			LicenseRequest[] requests = new LicenseRequest[list.size()];
			list.toArray(requests);
			LicenseDialog.show(requests, hostNames, this);
		} else {
			Dialogs.showMessageDialog(this, result.message, result.title, result.messageType);
		} 
	}
	/**
	 * Any step can end the lookup: field validation, a single-host connection test, the key
	 * listing, the support flag and the key count. Any exception is logged and turned into an
	 * error result.
	 */
	private LicenseLookupResult lookupLicense(ServerPanel panel) {
		if (!panel.isValid())
			return new LicenseLookupResult(LanguageManager.getInstance().translate("Please enter the host and port."), LanguageManager.getInstance().translate("Invalid Host/Port"), 2); 
		try {
			String protocol = panel.getProtocol();
			String host = panel.getUrl();
			String port = panel.getPort();
			String accessCode = panel.getAccessCode();
			ServerInfo server = panel.buildServer();
			TestResults results = checkHosts(new ServerInfo[] { server }, this);
			// The lookup goes on only when the results carry the cancel flag, which probeHosts
			// sets when a host answers OK.
			if (!results.isCancelled())
				return new LicenseLookupResult(LanguageManager.getInstance().translate("Cannot connect with server") + ": " + host, LanguageManager.getInstance().translate("Connection Failed"), 2); 
			// This one-element array is passed to listKeys and read afterwards as the server's
			// support flag.
			boolean[] hasSupport = new boolean[1];
			LicenseInfo[] keys = LicenseClient.listKeys(protocol, host, port, true, accessCode, hasSupport);
			if (!hasSupport[0])
				return new LicenseLookupResult(LanguageManager.getInstance().translate("The server you are connected does not support the View Key feature.") + "\n" + LanguageManager.getInstance().translate("Please update your license server with the latest one that has View Key supported."), LanguageManager.getInstance().translate("Outdated License Server"), 2); 
			// A null key array and an empty one both give the not-found result, because both yield
			// count 0.
			int count = (keys == null) ? 0 : keys.length;
			return (count > 0) ? new LicenseLookupResult(keys) : new LicenseLookupResult(LanguageManager.getInstance().translate("No license key is found."), LanguageManager.getInstance().translate("License key not found"), 1);
		} catch (Exception exception) {
			Logger.error(exception);
			return new LicenseLookupResult(LanguageManager.getInstance().translate("Exception Thrown") + ": " + exception.toString(), LanguageManager.getInstance().translate("Error"), 0);
		} 
	}
	/**
	 * Only rows whose built server has a protocol are tested. If no row has one, results stays
	 * null.
	 */
	final void testConnection() {
		ServerPanel[] rows = new ServerPanel[4];
		rows[0] = this.firstHostRow;
		rows[1] = this.secondHostRow;
		rows[2] = this.thirdHostRow;
		rows[3] = this.fourthHostRow;
		TestResults results = null;
		try {
			Collection servers = new ArrayList();
			ServerPanel[] allRows;
			for (int i = 0, j = (allRows = rows).length; i < j; i++) {
				ServerPanel row = allRows[i];
				ServerInfo server = row.buildServer();
				if (server.hasProtocol())
					servers.add(server); 
			} 
			if (servers.size() > 0) {
				ServerInfo[] serverArray = new ServerInfo[servers.size()];
				servers.toArray(serverArray);
				results = checkHosts(serverArray, this);
			} 
		} catch (Exception exception) {
			Logger.warn(exception);
			// An exception while building or testing servers yields a new TestResults, which the
			// branches below treat like a real result.
			results = new TestResults();
		} 
		LanguageManager lang = LanguageManager.getInstance();
		// A null results means no row had a protocol. A cleared cancel flag shows the failure
		// dialog and a set one shows the success dialog; in probeHosts a set flag marks an OK
		// reply.
		if (results == null) {
			Dialogs.showMessageDialog(this, lang.translate("Please enter host/port."), lang.translate("Test Connection Failed"), 0);
		} else if (!results.isCancelled()) {
			StringBuffer sb = new StringBuffer();
			ServerInfo[] serverInfos = results.getServers();
			if (serverInfos != null && serverInfos.length > 0) {
				sb.append(" (");
				ServerInfo[] allServers;
				for (int i = 0, j = (allServers = serverInfos).length; i < j; i++) {
					ServerInfo serverInfo = allServers[i];
					sb.append(serverInfo.getProtocol());
					sb.append(", ");
				}
				sb.delete(sb.length() - 2, sb.length());
				sb.append(")");
			}
			Dialogs.showMessageDialog(this, lang.translate("Please ensure the floating license server is started, ") + "\n" + lang.translate("and there is no firewall between your computer and the floating license server."), lang.translate("Test Connection Failed"), 0);
		} else {
			Dialogs.showMessageDialog(this, lang.translate("Test connection success."), lang.translate("Test Connection"), 1);
		} 
	}
	public static URL getConnectionUrl(String protocol, String host, String port) throws MalformedURLException {
		return buildUrl(protocol, host, port, "/servlet/CheckLicenseServerConnection");
	}
	public static URL buildUrl(String protocol, String host, String port, String path) throws MalformedURLException {
		String url = joinUrl(protocol, host, port, path);
		return new URL(url);
	}
	public static String joinUrl(String protocol, String host, String port, String path) {
		StringBuffer sb = new StringBuffer(32);
		sb.append(protocol);
		int i = -1;
		if (host != null && port != null && port.length() > 0)
			i = host.indexOf("/"); 
		if (i == -1) {
			sb.append(host);
			if (port != null && port.length() > 0) {
				sb.append(":");
				sb.append(port);
			} 
		} else {
			sb.append(host.substring(0, i));
			if (port != null && port.length() > 0) {
				sb.append(":");
				sb.append(port);
			} 
			sb.append(host.substring(i));
		} 
		if (path != null)
			sb.append(path); 
		return sb.toString();
	}
	/**
	 * A URL that fails to build is only logged, and the check still runs.
	 */
	public static TestResults checkHost(String protocol, String host, String port, Component parent) {
		ServerInfo server = new ServerInfo(protocol, host, port, null);
		try {
			server.setUrl(getConnectionUrl(protocol, host, port));
		} catch (MalformedURLException exception) {
			Logger.warn(exception);
		} 
		return checkHosts(new ServerInfo[] { server }, parent);
	}
	/**
	 * With a parent, the hosts go to a ConnectionTestTask run through TaskRunner on the parent's
	 * root, and the task's results are returned even if the runner throws. Without a parent,
	 * probeHosts runs on the calling thread.
	 */
	private static TestResults checkHosts(ServerInfo[] hosts, Component parent) {
		if (parent != null) {
			ConnectionTestTask task = new ConnectionTestTask(hosts);
			try {
				TaskRunner.runTask(SwingUtilities.getRoot(parent), task);
			} catch (Exception exception) {
				Logger.debug(exception);
			} 
			return task.getResults();
		} 
		TestResults results = new TestResults();
		return probeHosts(hosts, results);
	}
	/**
	 * Every host is added to results first and removed again once it answers OK, so afterwards
	 * results lists only the hosts that did not. A null or empty array sets the cancel flag at
	 * once.
	 */
	static TestResults probeHosts(ServerInfo[] hosts, TestResults results) {
		ProxySettings proxySettings = new ProxySettings();
		try {
			int i, j = (hosts == null) ? 0 : hosts.length;
			if (j == 0) {
				results.cancel();
			} else {
				for (i = 0; i < j; i++) {
					ServerInfo info = hosts[i];
					results.addServer(info);
					try {
						// Proxy settings are applied to each connection and restored in the
						// finally block, even when a probe fails.
						URLConnection connection = info.getUrl().openConnection();
						proxySettings.applyProxy(connection);
						try {
							// Only the connect phase is limited to 5000 ms; no read timeout is set
							// here.
							connection.setConnectTimeout(5000);
						} catch (Exception exception) {
							Logger.debug(exception);
						}
						if (connection != null) {
							connection.connect();
							InputStream stream = connection.getInputStream();
							try {
								BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
								String line = reader.readLine();
								// Success is a first reply line equal to OK in any letter case,
								// such as "ok". It sets the cancel flag and removes the host from
								// the list.
								if (line != null && line.equalsIgnoreCase("OK")) {
									results.cancel();
									results.removeServer(info);
								} 
							} catch (Exception exception) {
								Logger.debug(exception);
							} 
						} 
					} catch (ConnectException exception) {
						// A refused connection logs its URL, and other failures log at debug
						// level. In both cases the loop goes on and the host stays in results.
						Logger.warn("Connect failed: " + info.getUrl());
					} catch (Exception exception) {
						Logger.debug(exception);
					} 
				} 
			} 
		} finally {
			proxySettings.restoreProxy();
		} 
		return results;
	}
	/**
	 * Export is enabled only when the server repository holds at least one key. Import is enabled
	 * when any local key is marked exported or the local repository has floating licenses, and
	 * stays disabled otherwise.
	 */
	public void refreshButtons() {
		LicenseRepositoryManager manager = LicenseRepositoryManager.getInstance();
		LicenseKey[] floaters = manager.getServerRepository().getKeys();
		int floaterCount = (floaters == null) ? 0 : floaters.length;
		this.exportButton.setEnabled((floaterCount > 0));
		this.importButton.setEnabled(false);
		LicenseKey[] localKeys = manager.getLocalRepository().getKeys();
		int localKeyCount = (localKeys == null) ? 0 : localKeys.length;
		for (int i = 0; i < localKeyCount; i++) {
			LicenseKey key = localKeys[i];
			if (key.isExported())
				this.importButton.setEnabled(true); 
		} 
		LicenseKey[] floatingLicenses = manager.getLocalRepository().getFloatingLicenses();
		if (floatingLicenses.length > 0)
			this.importButton.setEnabled(true); 
	}
}
