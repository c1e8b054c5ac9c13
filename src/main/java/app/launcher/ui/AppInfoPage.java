/*
 * Wizard page that collects a web application's host name, real path and server port and, when
 * built in URL mode, its URL. buildPanel lays the labelled fields out on a grid once, during
 * construction. apply reads the fields and rejects a non-integer or non-positive port, or an empty
 * path or host, with a dialog; otherwise it writes the values into the WizardModel. The saved*
 * fields hold a baseline, set by the setters and saveState, that isModified compares against.
 * addObserver and addListeners let observers receive WEB_NOTIFY on each key release in a field.
 */
package app.launcher.ui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import app.fileselect.ChangeNotifier;
import app.i18n.LanguageManager;
import app.dorrevan.wizard.WizardConfig;
import app.wizard.WizardModel;

public class AppInfoPage extends WizardPage implements ConfigurablePage {
	private javax.swing.JPanel mainPanel = null;
	private javax.swing.JLabel appUrlLabel = null;
	private javax.swing.JTextField appUrlField = null;
	private javax.swing.JLabel realPathLabel = null;
	private javax.swing.JTextField realPathField = null;
	private javax.swing.JLabel portLabel = null;
	private javax.swing.JTextField portField = null;
	/**
	 * Selects the layout: MODE_URL adds the application URL row and MODE_HOST leaves it out. It is
	 * read only while buildPanel first builds the panel.
	 */
	private int mode;
	/**
	 * Baseline values that isModified compares the fields against. The setters update them for
	 * non-null input, and saveState copies the fields into all four.
	 */
	private String savedUrl = "";
	private String savedRealPath = "";
	private String savedPort = "";
	private String savedHostName = "";
	/**
	 * Notifier that notifyChanged sends WEB_NOTIFY through. It is created in initialize, so it
	 * exists before any caller can reach addObserver.
	 */
	private ChangeNotifier observable = null;
	private javax.swing.JLabel hostNameLabel = null;
	private javax.swing.JTextField hostNameField = null;
	private javax.swing.JLabel statusLabel = null;
	private final static int MODE_HOST = 1;
	private final static int MODE_URL = 2;

	public AppInfoPage() {
		// The mode must be set before initialize, because buildPanel reads it to decide whether to
		// add the URL row.
		mode = MODE_URL;
		initialize();
	}

	/**
	 * The wizard constructor uses host mode, which leaves appUrlField null; setAppUrl, getAppUrl,
	 * clearAppUrl and isFilled dereference it and throw NullPointerException in this mode until
	 * isModified, addListeners or saveState has created the (unshown) field.
	 */
	public AppInfoPage(String name, ImageIcon icon, boolean bClosable, boolean bMovable, WizardConfig config, WizardModel wizardModel) {
		super(name, icon, bClosable, bMovable, config, wizardModel);
		// Host mode is set before initialize for the same reason, so here the URL row is never
		// added.
		mode = MODE_HOST;
		initialize();
	}

	private void initialize() {
		observable = new ChangeNotifier();
		setLayout(new BorderLayout());
		setSize(474, 125);
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(buildPanel(), BorderLayout.CENTER);		
	}

	private javax.swing.JPanel buildPanel() {
		// The panel is built only once and later calls return the cached panel. A mode change
		// after construction therefore does not alter the layout.
		if (mainPanel == null) {
			java.awt.GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			statusLabel = new javax.swing.JLabel();
			hostNameLabel = new javax.swing.JLabel();
			java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			portLabel = new javax.swing.JLabel();
			realPathLabel = new javax.swing.JLabel();
			java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints7 = new GridBagConstraints();

			mainPanel = new javax.swing.JPanel();
			mainPanel.setLayout(new java.awt.GridBagLayout());
			// Labels sit in column 0, anchored west. Fields sit in column 1 with weightx 1, so
			// they take the extra width. Rows are 0 URL, 1 host name, 2 real path, 4 port and 5
			// status.
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;

			gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(0, 4, 0, 4);
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.insets = new Insets(0, 0, 2, 4);

			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints6.insets = new Insets(0, 4, 0, 4);
			realPathLabel.setText("Application real path : ");
			// The translated text replaces the literal set just before it. The key passed to
			// translate has no trailing space.
			realPathLabel.setText(LanguageManager.getInstance().translate("Application real path :"));
			realPathLabel.setDisplayedMnemonic(KeyEvent.VK_L);
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.gridy = 2;
			gridBagConstraints7.weightx = 1.0D;
			gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.insets = new Insets(0, 0, 2, 4);

			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 4;
			gridBagConstraints3.weighty = 0.0D;
			gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(0, 4, 0, 4);
			portLabel.setText("Visual Trace server port : ");
			portLabel.setText(LanguageManager.getInstance().translate("Visual Trace server port :"));
			portLabel.setDisplayedMnemonic(KeyEvent.VK_V);
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 4;
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints5.anchor = java.awt.GridBagConstraints.NORTHWEST;
			gridBagConstraints5.insets = new Insets(0, 0, 2, 4);
			// Only URL mode creates and adds the URL label and field; in host mode row 0 holds
			// nothing.
			if (mode == MODE_URL) {
				appUrlLabel = new javax.swing.JLabel();
				appUrlLabel.setText(LanguageManager.getInstance().translate("Application URL : "));
				appUrlLabel.setDisplayedMnemonic(KeyEvent.VK_A);
				appUrlLabel.setLabelFor(getAppUrlField());
				mainPanel.add(appUrlLabel, gridBagConstraints);
				mainPanel.add(getAppUrlField(), gridBagConstraints2);
			}
			// setLabelFor ties each label's displayed mnemonic to its field, so Alt+L, Alt+V and
			// Alt+H move focus to real path, port and host name.
			realPathLabel.setLabelFor(getRealPathField());
			portLabel.setLabelFor(getPortField());
			hostNameLabel.setLabelFor(getHostNameField());
			{
				gridBagConstraints1.gridx = 0;
				gridBagConstraints1.gridy = 1;
				gridBagConstraints1.insets = new Insets(0, 4, 0, 4);
				gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
			}
			hostNameLabel.setText(LanguageManager.getInstance().translate("Application hostName : "));
			hostNameLabel.setDisplayedMnemonic(KeyEvent.VK_H);
			{
				gridBagConstraints4.gridx = 1;
				gridBagConstraints4.gridy = 1;
				gridBagConstraints4.weightx = 1.0D;
				gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
				gridBagConstraints4.insets = new Insets(0, 0, 2, 4);
			}
			{
				gridBagConstraints11.gridx = 0;
				gridBagConstraints11.gridy = 5;
				// The empty status label in row 5 gets weighty 1, so it takes the spare height and
				// the input rows stay packed at the top.
				gridBagConstraints11.weighty = 1.0D;
			}
			statusLabel.setText("");
			mainPanel.add(realPathLabel, gridBagConstraints6);
			mainPanel.add(getRealPathField(), gridBagConstraints7);
			mainPanel.add(portLabel, gridBagConstraints3);
			mainPanel.add(getPortField(), gridBagConstraints5);
			mainPanel.add(hostNameLabel, gridBagConstraints1);
			mainPanel.add(getHostNameField(), gridBagConstraints4);
			mainPanel.add(statusLabel, gridBagConstraints11);
		}
		return mainPanel;
	}

	private javax.swing.JTextField getAppUrlField() {
		if (appUrlField == null)
			appUrlField = new javax.swing.JTextField();
		return appUrlField;
	}

	private javax.swing.JTextField getRealPathField() {
		if (realPathField == null)
			realPathField = new javax.swing.JTextField();
		return realPathField;
	}

	private javax.swing.JTextField getPortField() {
		if (portField == null)
			portField = new javax.swing.JTextField();
		return portField;
	}

	/**
	 * Reads port, real path and host name straight from the fields and writes them into context
	 * only when all of them pass; the URL field is not read here. Example: port "8080", path
	 * "/srv/app" and host "web1" set the label to web1, the real path to /srv/app and the port to
	 * 8080, and the method returns true.
	 */
	public boolean apply(WizardModel context) {
		// This runs before validation, so the model's version is 2 even when the method returns
		// false.
		context.setVersion(2);

		String portStr, appDir, hostName;

		portStr = portField.getText();
		appDir = realPathField.getText();
		hostName = hostNameField.getText();
		int port = 0;
		try {
			// "80a" or an empty port throws NumberFormatException and shows the integer-value
			// message. "0" or "-5" parse and then fail the next check.
			port = Integer.parseInt(portStr);
		} catch (NumberFormatException ex) {
			JOptionPane.showMessageDialog(getTopLevelAncestor(),
					"Please input the integer value.");
			return false;
		}
		// Empty strings are rejected, but whitespace-only ones pass, since equals("") compares the
		// raw text.
		if (port <= 0 || appDir.equals("") || hostName.equals("")) {
			JOptionPane.showMessageDialog(getTopLevelAncestor(),
					"Please input all information.");
			return false;
		} 
			context.setLabel(hostName);
			context.getSettings().setRealPath(appDir);
			context.getSettings().setPort(port);
			return true;
				
	}

	public boolean validatePage() {
		// Validation is apply itself, run against the page's own context, so a page that validates
		// has already written its values into the model.
		if(apply(super.getContext())) return true;
		else return false;

	}

	public int getNextPage() {
		portField.setText(String.valueOf(super.getConfig().getStepCount()));
		// index of the next wizard page
		return 3;
	}

	/**
	 * This setter, like setRealPath and setPort, records a non-null value as the new baseline
	 * before showing it. A value set this way therefore does not count as a modification.
	 */
	public void setAppUrl(String url) {
		if (url != null) {
			savedUrl = url;
		}
		appUrlField.setText(url);
	}

	public void setRealPath(String realPath) {
		if (realPath != null) {
			savedRealPath = realPath;
		}
		realPathField.setText(realPath);
	}

	public void setPort(String port) {
		if (port != null) {
			savedPort = port;
		}
		portField.setText(port);
	}

	public String getAppUrl() {
		return appUrlField.getText();
	}

	/**
	 * Null clears both the field and the baseline. The literal text "null" is ignored and leaves
	 * both as they were. Any other value becomes both the field text and the baseline.
	 */
	public void setHostName(String hostName) {
		if(hostName == null ){
			hostNameField.setText("");
			savedHostName = "";
		}
		else if (!hostName.equals("null")) {
			savedHostName = hostName;
			hostNameField.setText(hostName);
		};
	}

	public String getHostName() {
		return hostNameField.getText();
	}

	public String getRealPath() {
		return realPathField.getText();
	}

	public String getPort() {
		return portField.getText();
	}

	public void setMode(int i) {
		mode = i;
	}

	/**
	 * Compares URL, host name, real path and port with their baselines in that order and returns
	 * true at the first difference. Example: with the port baseline "8080" and the field "8081",
	 * others unchanged, the result is true.
	 */
	public boolean isModified() {
		if (!getAppUrlField().getText().equals(savedUrl)) {
			return true;
		} else {
			if (!hostNameField.getText().equals(savedHostName)) {
				return true;
			} else {
				if (!realPathField.getText().equals(savedRealPath)) {
					return true;
				} else {
					if (!portField.getText().equals(savedPort)) {
						return true;
					} else {
						return false;
					}
				}
			}
		}
	}
	
	/**
	 * One shared FieldKeyListener goes on all four fields, so a key release in any of them calls
	 * notifyChanged. Each call creates and adds a new handler, so calling this twice doubles the
	 * notifications.
	 */
	public void addListeners(){
		FieldKeyListener handler = new FieldKeyListener(this);
		getAppUrlField().addKeyListener(handler);
		hostNameField.addKeyListener(handler);
		realPathField.addKeyListener(handler);
		portField.addKeyListener(handler);
	}

	public void addObserver(Observer o) {
		observable.addObserver(o);
	}
	
	public void notifyChanged(){
		// Passes WEB_NOTIFY as the argument, so an observer can tell this page's notifications
		// apart by that key.
		observable.notifyObservers(ConfigurablePage.WEB_NOTIFY);
	}

	public void clearAppUrl() {
		appUrlField.setText("");
		
	}

	/**
	 * True only when URL, real path and port are all non-empty. The host name is not checked here,
	 * unlike in apply.
	 */
	public boolean isFilled() {
		if (!appUrlField.getText().equals("")
			&& !realPathField.getText().equals("")
			&& !portField.getText().equals(""))
			return true;
		else
			return false;
	}

	private javax.swing.JTextField getHostNameField() {
		if (hostNameField == null)
			hostNameField = new javax.swing.JTextField();
		return hostNameField;
	}

	/**
	 * Takes the current field texts as the new baseline, so isModified returns false until the
	 * next edit.
	 */
	public void saveState() {
		savedUrl = getAppUrlField().getText(); 
		savedRealPath =realPathField.getText(); 
		savedPort = portField.getText(); 
		savedHostName = hostNameField.getText(); 
	}

}
