/*
 * Modal dialog with one URL field and a browse button, used to choose the path the project is
 * switched to. The superclass gets project, server path and connection as arguments and hands them
 * back through initArguments. createContentPanel reads those stored values, so initArguments must
 * run before it. showDialog returns true only for OK, after which getPath gives the field text.
 */
package app.checkout;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.branch.DialogUtils;
import app.checkin.serial.NamedItem;
import app.dialog.BaseDialog;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import ui.midavex.RepositoryContext;

/**
 * Dialog for switching the local project to specified path.
 */
public class SwitchProjectDialog extends BaseDialog {
	
	public boolean showDialog(Component parent) {

		boolean result = false;

		SwitchProjectDialog pnl = this;
		DialogUtils.setupDialog(pnl, 470, 210, "Switch to");
		DialogWindow dlg = DialogWindow.create(parent, true);
		dlg.setContent(pnl);
		// Any other result from the modal window returns false.
		if (dlg.showModal() == DialogWindow.OK) {
			result = true;
		}

		return result;
	}

	private JTextField pathField;
	private String serverPath;
	
	private NamedItem project;

	private RepositoryContext connection;
	
	public SwitchProjectDialog(NamedItem project, String serverPath, RepositoryContext connection, String currentPath) {
		super(LanguageManager.getInstance().translate("Switch to"), LanguageManager.getInstance().translate("Please specify the path of project to switch."),			
			BaseDialog.DEFAULT_OPTIONS, new Object[] {project, serverPath, connection});
		// pathField must already exist here, so the content panel has to be built before this
		// line; the current path fills the field.
		pathField.setText(currentPath);
	}
	

	@Override
	protected void initArguments(Object[] args) {
		super.initArguments(args);
		// The casts follow the array order passed to super: project, server path, connection.
		project = (NamedItem) args[0];
		serverPath = (String) args[1];
		connection = (RepositoryContext) args[2];
	}
	

	public Component createContentPanel() {
		
		LanguageManager mgr = LanguageManager.getInstance();
		
		pathField = new JTextField();
		JLabel label = new JLabel(mgr.translate("URL:"));
		label.setLabelFor(pathField);
		label.setDisplayedMnemonic('U');		
		
		JButton browse = createBrowseButton(pathField, this, project, serverPath, connection);
		
		JPanel browsePanel = new JPanel();
		browsePanel.setLayout(new BorderLayout(5, 5));
		browsePanel.add(label, BorderLayout.WEST);
		browsePanel.add(pathField, BorderLayout.CENTER);
		browsePanel.add(browse, BorderLayout.EAST);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(browsePanel, BorderLayout.NORTH);
		mainPanel.add(Box.createGlue(), BorderLayout.CENTER);
		
		return mainPanel;
		
	}
	
	/**
	 * Pairs OK and Cancel with listeners that call back into onOk and onCancel.
	 */
	private Component createButtonPanel() {
		return DialogUtils.createOkCancelPanel(this, new OkActionListener(this), new CancelActionListener(this));
	}

	/**
	 * Choice 2 marks cancel and choice 0 marks OK; the base dialog's onCancelPressed and
	 * onOkPressed overrides reach these two methods.
	 */
	protected void onCancel() {
		setChoice(2);
		closeDialog();
	}

	protected void onOk() {
		setChoice(0);
		closeDialog();
	}

	@Override
	protected void onOkPressed() {
		onOk();
	}

	@Override
	protected void onCancelPressed() {
		onCancel();
	}
	
	/**
	 * The parameter named dialog becomes the browser's parent component, while this dialog is
	 * passed to the listener as its owner.
	 */
	public JButton createBrowseButton(final JTextField pathField, final Component dialog, final NamedItem project, final String serverPath, final RepositoryContext connection) {		
		return DialogUtils.createButton("...", '\0', null, new BrowseActionListener(this, serverPath, pathField, dialog, project, connection));
	}


	public String getPath() {
		return pathField.getText();
	}
	
}
