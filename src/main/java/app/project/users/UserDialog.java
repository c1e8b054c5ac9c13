/*
 * Abstract base for modal user dialogs, with a user name row, a permissions table over
 * RightsTableModel, a message line and OK and Cancel buttons. OK goes through UserOkListener to
 * the abstract onConfirm, which each subclass supplies; Cancel sets result 2 and closes. The
 * components are built once in the constructor. Through the protected fields, subclasses can add
 * rows to fieldsPanel or buttons to buttonPanel after super returns.
 */
package app.project.users;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;

import app.checkout.ProjectHost;
import app.connector2.VcsConnection;
import app.layout.LayoutUtils;
import app.dialog.BaseDialog2;

public abstract class UserDialog extends BaseDialog2
{
	protected void showMessage(String message, java.awt.Color color)
	{
		messageLabel.setForeground(color);
		messageLabel.setText(message);
	}

	protected javax.swing.JTextField userNameField = null;

	public UserDialog(VcsConnection server, ProjectHost context)
	{
		// Stored before initLayout. The layout code does not read them, but subclass constructors
		// find them set after super returns.
		this.context = context;
		this.server = server;
		initLayout();
	}

	private app.table.ObjectTable permissionTable = null;

	private javax.swing.JLabel messageLabel = null;

	protected javax.swing.JButton okButton = null;

	protected javax.swing.JButton cancelButton = null;

	protected ProjectHost context = null;
	protected VcsConnection server = null;
	protected JPanel detailsPanel;

	private void initLayout()
	{
		setModalDialog(true);
		setCloseMode(4);
		setLayout(new java.awt.BorderLayout());
		add("Center", createMainPanel());
		add("South", createButtonRow());
	}

	private java.awt.Component createMainPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new java.awt.BorderLayout());
		panel.setBorder(
			javax.swing.BorderFactory.createEmptyBorder(6, 6, 0, 6));
	
		panel.add("Center", createDetailsPanel());
		panel.add("South", createMessageRow());
	
		return panel;
	}

	private java.awt.Component createDetailsPanel()
	{
		detailsPanel = new JPanel();
		detailsPanel.setLayout(new java.awt.BorderLayout());
		detailsPanel.add("North", createUserNameFields());
		detailsPanel.add("Center", createPermissionsPanel());
	
		return detailsPanel;
	}

	private java.awt.Component createPermissionsPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new java.awt.BorderLayout());
	
		JLabel permissionsLabel = new JLabel("Permissions", SwingConstants.LEFT);
		permissionsLabel.setDisplayedMnemonic('e');
		
		// The model must have at least two columns, since widths are set on columns 0 and 1 just
		// below.
		permissionModel = new RightsTableModel();
		permissionTable =
			new app.table.ObjectTable(permissionModel);
		
		// With auto-resize off, the 280 and 70 pixel widths stay as set, and the scroll pane
		// scrolls sideways when the table is wider than the view.
		permissionTable.setAutoResizeMode(
			JTable.AUTO_RESIZE_OFF);
	
		TableColumnModel tcm = permissionTable.getColumnModel();
		tcm.getColumn(0).setPreferredWidth(280);
		tcm.getColumn(1).setPreferredWidth(70);
	
		permissionsLabel.setLabelFor(permissionTable);
		panel.add("North", permissionsLabel);
		panel.add("Center", new JScrollPane(permissionTable));
	
		return panel;
	}

	protected RightsTableModel permissionModel = null;

	/**
	 * Stacks its rows vertically, so a subclass can add more rows below the user name row.
	 */
	protected javax.swing.JPanel fieldsPanel = null;

	private java.awt.Component createUserNameFields()
	{
		fieldsPanel = new JPanel();
	
		fieldsPanel.setLayout(
			new javax.swing.BoxLayout(
				fieldsPanel, javax.swing.BoxLayout.Y_AXIS));
	
		fieldsPanel.add(createUserNameRow());
	
		return fieldsPanel;
	}

	protected javax.swing.JLabel userNameLabel = null;

	private java.awt.Component createUserNameRow()
	{
		JPanel panel = new JPanel();
		// The 26-pixel maximum height stops BoxLayout from stretching the row when the panel is
		// taller.
		panel.setMaximumSize(new java.awt.Dimension(2000, 26));
		panel.setLayout(new java.awt.BorderLayout());
		panel.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 0, 2, 0));
	
		userNameLabel = new JLabel(
			"User name: ", SwingConstants.LEFT);
		userNameLabel.setDisplayedMnemonic('u');
	
		userNameField = new JTextField();
		userNameLabel.setLabelFor(userNameField);
		panel.add("West", userNameLabel);
		panel.add("Center", userNameField);
	
		return panel;
	}

	private java.awt.Component createMessageRow()
	{
		messageLabel = new JLabel((String) null, SwingConstants.LEFT);
		messageLabel.setPreferredSize(new java.awt.Dimension(10, 30));
		messageLabel.setBorder(
			javax.swing.BorderFactory.createCompoundBorder(
				javax.swing.BorderFactory.createEtchedBorder(),
				javax.swing.BorderFactory.createEmptyBorder(0, 4, 0, 0)));
	
		return LayoutUtils.wrapWithBorder(messageLabel, 4, 0, 0, 0);
	}

	protected javax.swing.JPanel buttonPanel = null;

	private java.awt.Component createButtonRow()
	{
		buttonPanel = new JPanel();
	
		buttonPanel.setLayout(
			new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
	
		buttonPanel.setBorder(
			javax.swing.BorderFactory.createEmptyBorder(0, 0, -6, 0));
	
		okButton = new JButton("OK");
		okButton.setMnemonic('o');
		okButton.addActionListener(new UserOkListener(this));
		cancelButton = new JButton("Cancel");
		cancelButton.setMnemonic('c');
		cancelButton.addActionListener(new UserCancelListener(this));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		setOkButton(okButton);
		setCancelButton(cancelButton);
	
		return buttonPanel;
	}

	/**
	 * Called on every OK click; validation and closing are left to each subclass.
	 */
	protected abstract void onConfirm();

	final void onCancel()
	{
		setResult(2);
		closeDialog();
	}

	public VcsConnection getServer() {
		return server;
	}

}
