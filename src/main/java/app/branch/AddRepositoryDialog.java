/*
 * Collects a user name, password, host and optional port for a Perforce connection, and can
 * prefill them from a ConnectionSettings. The constructor builds the fields, wires the port
 * toggle, sizes and titles the dialog through DialogUtils, and then prefills. The OK and Cancel
 * buttons reach onConfirm and onCancel through ConfirmListener2 and CancelListener4, which record
 * a result code and dispose the dialog. A caller then uses buildRepository to turn the field
 * values into a PerforceConnection. The port field and custom-port button are package-private so
 * PortToggleListener2 can keep the port field enabled only while a custom port is chosen.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import app.format.panel.ButtonBar;
import app.i18n.LanguageManager;
import app.vcs.model.ConnectionSettings;
import app.dialog.BaseDialog2;
import vcs.perforce.PerforceConnection;
import vcs.perforce.PerforceProvider;

public class AddRepositoryDialog extends BaseDialog2
{
	private JTextField hostField;
	/**
	 * Package-private because PortToggleListener2 enables or disables this field directly.
	 */
	JTextField portField;
	private JRadioButton defaultPortButton;
	/**
	 * Package-private because PortToggleListener2 reads its selection state.
	 */
	JRadioButton customPortButton;
	private JPanel portPanel;
	private JTextField nameField;
	private JPasswordField passwordField;

	private final ConnectionSettings repository;

	public AddRepositoryDialog( ConnectionSettings repository )
	{
		this.repository = repository;

		// buildFields must run first, because wirePortToggle and fillFields dereference the
		// components it creates.
		buildFields();
		wirePortToggle();

		int width = 300;
		int height = 200;
		String title = LanguageManager.getInstance().translate( "Add Repository" );
		DialogUtils.setupDialog( this, width, height, title );

		// Prefill runs after the toggle listener is attached, so selecting the custom-port button
		// here also enables the port field.
		fillFields( this.repository );
	}

	/**
	 * The port is passed only when the custom-port button is selected; otherwise null is passed
	 * and any text left in the disabled field is ignored.
	 */
	public PerforceConnection buildRepository()
	{
		return new PerforceConnection
		(
			nameField.getText(),
			new String( passwordField.getPassword() ),
			hostField.getText(),
			this.customPortButton.isSelected() ? this.portField.getText() : null
		);
	}

	private void wirePortToggle()
	{
		// The field starts disabled and follows the custom-port button from then on.
		this.portField.setEnabled( false );

		PortToggleListener2 toggleListener = new PortToggleListener2( this );
		this.customPortButton.addItemListener( toggleListener );
	}

	private void buildFields()
	{
		this.hostField = new JTextField();
		this.portField = new JTextField();
		this.nameField = new JTextField();
		this.passwordField = new JPasswordField();

		// Host and port take the preferred size of the empty name field, so the three text fields
		// match.
		this.hostField.setPreferredSize( nameField.getPreferredSize() );
		this.portField.setPreferredSize( nameField.getPreferredSize() );

		LanguageManager languageManager = LanguageManager.getInstance();
		String defaultText = languageManager.translate( "Use default" );
		this.defaultPortButton = new JRadioButton( defaultText );
		String customText = languageManager.translate( "User port:" );
		this.customPortButton = new JRadioButton( customText );

		// Grouping makes the default and custom port choices mutually exclusive.
		ButtonGroup group = new ButtonGroup();
		group.add( this.defaultPortButton );
		group.add( this.customPortButton );

		this.portPanel = new JPanel();
		this.portPanel.setLayout( new BoxLayout(this.portPanel, BoxLayout.X_AXIS ) );
		this.portPanel.add( this.defaultPortButton );
		this.portPanel.add( this.customPortButton );
		this.portPanel.add( portField );

		// createRow links each label to its field with setLabelFor, so pressing a mnemonic (u, p,
		// h, o) moves focus to that field.
		JLabel nameLabel = createLabel( "User name: ", 'u' );
		JLabel passwdLabel = createLabel( "Password: ", 'p' );
		JLabel repoLabel = createLabel( "Host:", 'h' );
		JLabel serverLabel = createLabel( "Port:", 'o' );

		JPanel fieldsPanel = new JPanel();
		fieldsPanel.setLayout( new BoxLayout(fieldsPanel, BoxLayout.Y_AXIS ) );
		fieldsPanel.add( createRow(nameLabel, this.nameField) );
		fieldsPanel.add( createRow(passwdLabel, this.passwordField) );
		fieldsPanel.add( createRow(repoLabel, this.hostField ) );
		fieldsPanel.add( createRow(serverLabel, this.portPanel) );

		// Give all labels the width of the widest one so the fields line up
		JComponent[] labels = {nameLabel, passwdLabel, repoLabel, serverLabel};
		ButtonBar labelGroup = new ButtonBar();
		labelGroup.addComponents(labels);

		// Takes the largest minimum width of the four labels and applies it to the whole group.
		int labelWidth = 0;
		for( JComponent label1 : labels )
		{
			labelWidth = Math.max( labelWidth, label1.getMinimumSize().width );
		}
		labelGroup.setWidth( labelWidth );

		setLayout( new BorderLayout(0, 0) );
		add( fieldsPanel, "North" );
		add( createButtons(), "South" );
	}

	private Component createButtons()
	{
		return DialogUtils.createOkCancelPanel( this,
			new ConfirmListener2(this),
			new CancelListener4(this));
	}

	final void onConfirm()
	{
		// Confirm records result code 0 and cancel records 2, and callers tell the two outcomes
		// apart by this code.
		setResultCode( 0 );

		disposeDialog();
	}

	final void onCancel()
	{
		setResultCode( 2 );

		disposeDialog();
	}

	private JLabel createLabel( String name, char m )
	{
		LanguageManager languageManager = LanguageManager.getInstance();
		String text = languageManager.translate( name );

		JLabel label = new JLabel( text );
		label.setDisplayedMnemonic( m );

		return label;
	}

	private Component createRow( JLabel label, JComponent field )
	{
		label.setLabelFor( field );

		JPanel row = new JPanel( new BorderLayout(0,0) );
		row.add( label, "West" );
		row.add( field, "Center" );

		int margin = 1;
		row.setBorder( BorderFactory.createEmptyBorder( margin, margin, margin, margin ) );

		return row;
	}

	/**
	 * With a null repository every field stays blank, neither port button is selected, and the
	 * port field stays disabled.
	 */
	public void fillFields( ConnectionSettings repository )
	{
		if( repository == null ) {
			return;
		}

		// Settings map to fields as getSalt to user name, getRealm to password, getTitle to host
		// and getBasePath to port.
		this.nameField.setText( repository.getSalt() );
		this.passwordField.setText( repository.getRealm() );

		String p4Root = repository.getVersion();
		if ((p4Root == null) || (p4Root.trim().equals( "" ))) {
			p4Root = PerforceProvider.findP4Executable();
		}

		this.hostField.setText( repository.getTitle() );

		String port = repository.getBasePath();

		this.portField.setText( port );
		// For example, a port of "1666" selects the custom button, while null, "" or "  " selects
		// the default button.
		if ((port != null) && (!port.trim().equals( "" ))) {
			this.customPortButton.setSelected( true );
		} else
		{
			this.defaultPortButton.setSelected( true );
		}
	}
}
