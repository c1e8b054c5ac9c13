/*
 * Single-key form window: picking a .vpl key reads it through VpKeyXmlReader into the license
 * field and fills the product, version, user, email and date fields, and Generate Key then builds
 * a key file from those values. The listener classes reach straight into the package-private
 * fields (vplPath, outputPath, the two choosers, keyWriter and license) instead of going through
 * the setters. The form is laid out once in the constructor by a chain of row builders that share
 * one GridBagConstraints object, so each row must set or reset every constraint it relies on.
 */
package app.license2;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * KeyEntryFrame is a frame for input license info in order to generate a key
 * file
 */

public class KeyEntryFrame extends JFrame {

	private JTextField productName;
	private JTextField version;
	JTextField vplPath;
	JTextField outputPath;
	private JTextField userName;
	private JTextField email;
	/**
	 * Shows the expiry in the default locale's date format for display only; its text is never
	 * read back when a key is generated.
	 */
	private JTextField date;
	JFileChooser vplChooser;
	JFileChooser outputChooser;
	/**
	 * One writer per frame, used by GenerateKeyListener each time Generate Key is pressed.
	 */
	KeyWriter keyWriter = new KeyWriter();
	/**
	 * Set by loadLicense; null until a key is loaded, and null again if a later read returns null,
	 * and GenerateKeyListener reads its expiry directly.
	 */
	LicenseInfo license;

	public static void main(String[] args) {
		new KeyEntryFrame();
	}

	/**
	 * Builds the UI before showing the frame, so every text field exists before any listener can
	 * fire.
	 */
	public KeyEntryFrame() {
		this.buildUi();
		this.setTitle("Generate key");
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		this.setSize(550, 370);
		this.setVisible(true);
	}

	/**
	 * Creates one panel with a GridBagLayout and passes the same layout and constraints to each
	 * row builder in order, rows 0 to 6; fill HORIZONTAL, ipady 8 and the 8-pixel top inset are
	 * set once here and carry into every row. The two buttons go in a separate panel on the south
	 * edge.
	 */
	public void buildUi() {
		JPanel mainPanel = new JPanel();

		mainPanel.setBorder(BorderFactory.createEtchedBorder());
		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.ipady = 8;
		mainPanel.setLayout(gbLayout);
		Insets inset = new Insets(8, 0, 0, 0);
		constraints.insets = inset;

		// VPL path
		this.addVplRow(mainPanel, gbLayout, constraints);

		// Product Name
		this.addProductNameRow(mainPanel, gbLayout, constraints);

		// Version
		this.addVersionRow(mainPanel, gbLayout, constraints);

		// User name
		this.addUserNameRow(mainPanel, gbLayout, constraints);

		// Email
		this.addEmailRow(mainPanel, gbLayout, constraints);

		// Date
		this.addDateRow(mainPanel, gbLayout, constraints);

		// Output
		this.addOutputRow(mainPanel, gbLayout, constraints);

		// Buttons
		Container contentPane = this.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(mainPanel, BorderLayout.CENTER);
		contentPane.add(this.createButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Row 0: label, path field and browse button in columns 0 to 2 with weights 0.2, 0.7 and 0.1.
	 * The weights are never reset, so every later row keeps weightx 0.1 from the button.
	 */
	private void addVplRow(Container container, GridBagLayout gbLayout, GridBagConstraints constraints) {
		JLabel vplLabel = new JLabel(" VPL : ");
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0.2;
		// GridBagLayout.setConstraints stores a copy, which is why mutating the shared constraints
		// afterwards does not move components already registered.
		gbLayout.setConstraints(vplLabel, constraints);

		// Starts with a preset path as plain text; no license is loaded until a file is picked
		// through the browse button.
		vplPath = new JTextField("p:\\vphttp_Testing\\20_testkeys\\se_purchased.vpl", 10);
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.weightx = 0.7;
		gbLayout.setConstraints(vplPath, constraints);

		JButton browse = new JButton("...");
		browse.setMargin(new Insets(0, 0, 0, 0));
		browse.setPreferredSize(new Dimension(20, 20));
		constraints.gridx = 2;
		constraints.gridy = 0;
		constraints.weightx = 0.1;
		gbLayout.setConstraints(browse, constraints);
		browse.addActionListener(new BrowseVplListener(this));
		container.add(vplLabel);
		container.add(vplPath);
		container.add(browse);
	}

	/**
	 * Reads the key file and copies its product, version, email and user name into the form,
	 * leaving the fields as they were when the reader returns null. The license field is replaced
	 * even then, so a failed read drops the expiry that GenerateKeyListener needs.
	 */
	void loadLicense(File file) {
		license = new VpKeyXmlReader().readInfo(file);
		if (license != null) {
			this.productName.setText(license.getProductName());
			this.version.setText(license.getProductVersion());
			this.email.setText(license.getEmail());
			this.userName.setText(license.getUserName());

			Date expireDate = new Date();
			// The expiry is held as a string of epoch milliseconds, e.g. "86400000" is one day
			// after the epoch; a non-numeric string makes the Long constructor throw
			// NumberFormatException.
			expireDate.setTime(new Long(license.getExpireDate()));
			// Uses the default locale's default date style, so the shown text differs between
			// machines.
			String dateStr = DateFormat.getDateInstance().format(expireDate);
			this.date.setText(dateStr);
		}
	}

	/**
	 * Row 1: the field spans columns 1 and 2 because no button follows it; gridwidth 2 stays on
	 * the shared constraints after this returns.
	 */
	private void addProductNameRow(Container container, GridBagLayout gbLayout, GridBagConstraints constraints) {
		JLabel pnLabel = new JLabel(" Product Name : ");
		constraints.gridx = 0;
		constraints.gridy = 1;
		gbLayout.setConstraints(pnLabel, constraints);
		productName = new JTextField(10);
		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.gridwidth = 2;
		gbLayout.setConstraints(productName, constraints);
		container.add(pnLabel);
		container.add(productName);
	}

	private void addVersionRow(Container container, GridBagLayout gbLayout, GridBagConstraints constraints) {
		JLabel versionLabel = new JLabel(" Version : ");
		constraints.gridx = 0;
		constraints.gridy = 2;
		// Resets gridwidth to 1 for the label, undoing the span left by the previous row before
		// the field sets it back to 2.
		constraints.gridwidth = 1;
		gbLayout.setConstraints(versionLabel, constraints);
		version = new JTextField(10);
		constraints.gridwidth = 2;
		constraints.gridx = 1;
		constraints.gridy = 2;
		gbLayout.setConstraints(version, constraints);
		container.add(versionLabel);
		container.add(version);
	}

	/**
	 * Row 3, with the same label-then-spanning-field pattern as the version row.
	 */
	private void addUserNameRow(Container container, GridBagLayout gbLayout, GridBagConstraints constraints) {
		JLabel usernameLabel = new JLabel(" User name : ");
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.gridwidth = 1;
		gbLayout.setConstraints(usernameLabel, constraints);
		userName = new JTextField(10);
		constraints.gridwidth = 2;
		constraints.gridx = 1;
		constraints.gridy = 3;
		gbLayout.setConstraints(userName, constraints);
		container.add(usernameLabel);
		container.add(userName);
	}

	/**
	 * Row 4, with the same label-then-spanning-field pattern as the version row.
	 */
	private void addEmailRow(Container container, GridBagLayout gbLayout, GridBagConstraints constraints) {
		JLabel emailLabel = new JLabel(" Email : ");
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.gridwidth = 1;
		gbLayout.setConstraints(emailLabel, constraints);
		email = new JTextField(10);
		constraints.gridwidth = 2;
		constraints.gridx = 1;
		constraints.gridy = 4;
		gbLayout.setConstraints(email, constraints);
		container.add(emailLabel);
		container.add(email);
	}

	/**
	 * Row 5, the same pattern; gridwidth is left at 2 for the output row to reset.
	 */
	private void addDateRow(Container container, GridBagLayout gbLayout, GridBagConstraints constraints) {
		JLabel dateLabel = new JLabel(" Date : ");
		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.gridwidth = 1;
		gbLayout.setConstraints(dateLabel, constraints);
		date = new JTextField(10);
		constraints.gridwidth = 2;
		constraints.gridx = 1;
		constraints.gridy = 5;
		gbLayout.setConstraints(date, constraints);
		container.add(dateLabel);
		container.add(date);
	}

	/**
	 * Row 6 mirrors the VPL row: after gridwidth goes back to 1 the field and browse button take
	 * columns 1 and 2, so the field must not inherit the span of 2 from the date row.
	 */
	private void addOutputRow(Container container, GridBagLayout gbLayout, GridBagConstraints constraints) {
		JLabel outputLabel = new JLabel(" Output : ");
		constraints.gridx = 0;
		constraints.gridy = 6;
		constraints.gridwidth = 1;
		gbLayout.setConstraints(outputLabel, constraints);
		outputPath = new JTextField(10);
		constraints.gridx = 1;
		constraints.gridy = 6;
		gbLayout.setConstraints(outputPath, constraints);
		JButton buttonOutput = new JButton("...");
		buttonOutput.setMargin(new Insets(0, 0, 0, 0));
		buttonOutput.setPreferredSize(new Dimension(20, 20));
		constraints.gridx = 2;
		constraints.gridy = 6;
		gbLayout.setConstraints(buttonOutput, constraints);
		buttonOutput.addActionListener(new BrowseOutputListener(this));
		container.add(outputLabel);
		container.add(outputPath);
		container.add(buttonOutput);
	}

	/**
	 * Horizontal glue first pushes both buttons to the right edge; the 10 by 45 rigid area spaces
	 * them and makes the panel at least 45 pixels tall.
	 */
	private JPanel createButtonPanel() {

		JButton generate = new JButton("Generate Key");
		generate.addActionListener(new GenerateKeyListener(this));

		JButton close = new JButton("Close");
		close.addActionListener(new CloseKeyListener(this));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(generate);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 45)));
		buttonPanel.add(close);

		return buttonPanel;
	}

	/**
	 * Checks all four required fields without stopping at the first empty one, so one dialog
	 * appears per empty field and the result is false if any is empty. Whitespace-only text passes
	 * here even though GenerateKeyListener trims the values it uses.
	 */
	final boolean validateInput() {
		boolean result = true;
		String str = null;
		str = this.productName.getText();
		if (str == null || str.length() < 1) {
			JOptionPane.showMessageDialog(null, "Please input Product Name");
			result = false;
		}

		str = this.version.getText();
		if (str == null || str.length() < 1) {
			JOptionPane.showMessageDialog(null, "Please input version no");
			result = false;
		}

		str = this.userName.getText();
		if (str == null || str.length() < 1) {
			JOptionPane.showMessageDialog(null, "Please input version no");
			result = false;
		}

		str = this.email.getText();
		if (str == null || str.length() < 1) {
			JOptionPane.showMessageDialog(null, "Please input version no");
			result = false;
		}

		return result;

	}

	public String getProductName() {
		return this.productName.getText();
	}

	public String getVersion() {
		return this.version.getText();
	}

	public void setProductName(String productName) {
		this.productName.setText(productName);
	}

	public void setVersion(String version) {
		this.version.setText(version);
	}

	public String getVplPath() {
		return this.vplPath.getText();
	}

	public void setVplPath(String vplPath) {
		this.vplPath.setText(vplPath);
	}

	public String getOutputPath() {
		return this.outputPath.getText();
	}

	public void setOutputPath(String outputPath) {
		this.outputPath.setText(outputPath);
	}

	public String getUserName() {
		return this.userName.getText();
	}

	public void setUserName(String userName) {
		this.userName.setText(userName);
	}

	public String getEmail() {
		return this.email.getText();
	}

	public void setEmail(String email) {
		this.email.setText(email);
	}

	/**
	 * Returns the loaded license's expiry string, or null when no key has been loaded; it never
	 * reads the Date field.
	 */
	public String getExpireDate() {
		if (this.license != null) {
			return this.license.getExpireDate();
		}
		return null;
	}

	/**
	 * Sets only the displayed text; the expiry used for generation still comes from license.
	 */
	public void setDate(String date) {
		this.date.setText(date);
	}
}
