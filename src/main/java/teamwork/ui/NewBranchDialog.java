/*
 * Asks for a branch or tag name in a modal dialog and creates it through the workspace. In mode 1
 * only the name is asked; otherwise a combo also offers to start working in the new item, check it
 * out when the session supports checkout, or stay, and the choice is remembered in the checkout
 * settings. Accepting validates the name, checks free disk space when the workspace handler is an
 * AppContext, calls branchProject with an ActionItem from getTarget and closes with result 0 on
 * success, keeping the result for getOwnerItem.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.teamwork3.AppContext;
import app.dialog.BaseDialog;
import app.dialog.BaseDialog2;
import app.ui3.IndexedSpaceEstimator;
import app.ui3.SpaceEstimator;
import app.ui3.DiskSpaceUtil;
import app.ui3.QuotaCheckResult;
import app.ui3.SpaceCheckResult;
import app.i18n.LanguageManager;
import app.model8.ActionBase;
import app.model8.ActionItem;
import app.model8.CheckoutSettings;
import app.model8.ResultHolder;
import app.util.PathUtil;
import app.util.UiScale;
import app.sync2.TeamworkManager;

public class NewBranchDialog extends BaseDialog implements BranchOperation {

	static final String OPTION_UPDATE = "Start working in branch";

	static final String OPTION_CHECKOUT = "Check out branch";

	static final String OPTION_DO_NOTHING = "Do nothing";

	private String kindName;
	private String currentName;

	private JComboBox actionCombo;

	protected JTextField nameField;

	protected TeamworkManager workspace;

	protected ProjectItem project;

	private ResultHolder result;

	protected int mode;

	public NewBranchDialog(TeamworkManager workspace, ProjectItem item, String kindName, String currentName, int mode) {
		// The array holds workspace, item, kind name, current name and mode in the order
		// setArguments reads them back at indexes 0 to 4.
		super("", "", DEFAULT_BUTTONS, new Object[]{workspace, item, kindName, currentName, new Integer(mode)});
		getOkButton().setText(LanguageManager.getInstance().translate("Create"));
		String branch = getKindName().toLowerCase();
		String trunk = getCurrentName().toLowerCase();
		String message = null;
		// Mode 1 shows a one-line prompt; other modes also mention staying on the current line of
		// work named by currentName.
		if(isSimpleMode())
			message = "Please input the name for the new " + branch + '.';
		else
			message = "Please input the name for the new " + branch + ".\n"
				+ "You can start working at the new " + branch + " or keep working at the " + trunk + '.';
		getMessageLabel().setText(message);
		// Does nothing in mode 1, where no action combo exists.
		selectExistingBranch();
	}

	protected boolean isSimpleMode() {
		return mode == 1;
	}

	protected int getPreferredWidth() {
		return UiScale.getInstance().scale(80);
	}

	private String getKindName() {
		return kindName;
	}

	private String getCurrentName() {
		return currentName;
	}

	private String getCheckoutLabel() {
		return "Checkout " + getKindName().toLowerCase();
	}

	final String getStartLabel() {
		return "Start working in " + getKindName().toLowerCase();
	}

	final String getStayLabel() {
		return "Stay in " + getCurrentName().toLowerCase();
	}

	/**
	 * Package-visible bridge for BranchOptionRenderer, which cannot call the private instance
	 * method.
	 */
	static String getCheckoutLabel(NewBranchDialog dialog) {
		return dialog.getCheckoutLabel();
	}

	@Override
	public ActionBase getTarget() {
		ActionItem item = new ActionItem();
		item.setMessage(getBranchName());
		item.setStatus(getSelectedAction());
		item.setPriority(mode);
		return item;
	}

	@Override
	public void setTarget(ActionBase target) {
		if(target instanceof ActionItem) {
			ActionItem item = (ActionItem)target;
			nameField.setText(item.getMessage());
			if(actionCombo != null)
				actionCombo.setSelectedItem(item.getStatus());
		}
	}

	@Override
	public ResultHolder getOwnerItem() {
		return result;
	}

	@Override
	public BaseDialog2 getProgress() {
		return this;
	}

	private void selectExistingBranch() {
		if(actionCombo != null) {
			CheckoutSettings action = workspace.getStatistics(false);
			if(action != null)
				actionCombo.setSelectedItem(action.getMessage());
		}
	}

	private void saveSelection() {
		if(actionCombo != null) {
			workspace.getStatistics(true).setMessage(getSelectedAction());
		}
	}

	/**
	 * Trimmed, so a name of only spaces becomes empty and validateAndCreate ignores it.
	 */
	public String getBranchName() {
		return nameField.getText().trim();
	}

	/**
	 * @return The key associated to the selected item.
	 */
	public String getSelectedAction() {
		return actionCombo != null ? (String)actionCombo.getSelectedItem() : null;
	}

	@Override
	protected void setArguments(Object[] args) {
		// The casts follow the constructor's array order and throw ClassCastException if it
		// changes; initDialog comes last because its title needs kindName.
		super.setArguments(args);
		workspace = (TeamworkManager)args[0];
		project = (ProjectItem)args[1];
		kindName = (String)args[2];
		currentName = (String)args[3];
		mode = ((Integer)args[4]).intValue();
		initDialog();
	}

	private void initDialog() {
		// Mode 1 leaves out the combo, so the dialog is 80 pixels shorter, 170 against 250.
		if(isSimpleMode())
			setDialogSize(430, 170);
		else
			setDialogSize(430, 250);
		setPositionMode(4);
		setDialogTitle(LanguageManager.getInstance().translate("Create " + getKindName()));
		setDialogModal(true);
	}

	public Component createContent() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(createNameRow());
		panel.add(Box.createVerticalStrut(UiScale.getInstance().scale(5)));
		if(!isSimpleMode())
			panel.add(createActionCombo());
		return panel;
	}

	private Component createNameRow() {
		LanguageManager lang = LanguageManager.getInstance();
		JTextField input = new JTextField();
		nameField = input;
		JLabel name = new JLabel(lang.translate(getKindName() + " Name:"));
		name.setDisplayedMnemonic('N');
		name.setLabelFor(input);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(name, BorderLayout.WEST);
		panel.add(input, BorderLayout.CENTER);
		return panel;
	}

	private Component createActionCombo() {
		Object[] values = !workspace.getSession().supportsCheckout()
			? new Object[]{OPTION_UPDATE, OPTION_DO_NOTHING}
			: new Object[]{OPTION_UPDATE, OPTION_CHECKOUT, OPTION_DO_NOTHING};
		JComboBox input = new JComboBox(values);
		input.setRenderer(new BranchOptionRenderer(this));
		actionCombo = input;
		return input;
	}

	@Override
	protected final void onAccept() {
		validateAndCreate();
	}

	@Override
	protected final void onCancel() {
		cancelDialog();
	}

	private void validateAndCreate() {
		String name = getBranchName();
		// A blank name returns without a message and keeps the dialog open.
		if(name == null || name.trim().equals(""))
			return;
		// The message names the offending characters: ':' and '*' give the plural text followed by
		// " - : *", one character gives the singular text, and a null array falls back to quoting
		// the whole name.
		if(!PathUtil.isValidName(name, true)) {
			LanguageManager lang = LanguageManager.getInstance();
			char[] chars = PathUtil.findInvalidChars(name, true);
			String message = null;
			if(chars == null)
				message = lang.translate("Invalid branch/tag name") + " - " + name;
			else if(chars.length == 1)
				message = lang.translate("The branch/tag name contains invalid character") + " - " + chars[0];
			else {
				message = lang.translate("The branch/tag name contains invalid characters") + " -";
				for(int i=0;i < chars.length;i++)
					message += " " + chars[i];
			}
			Dialogs.showMessage(this, message, lang.translate("Error"), JOptionPane.ERROR_MESSAGE);
			nameField.requestFocus();
			return;
		}
		TeamworkManager ws = workspace;
		// Stays null when the handler is not an AppContext, which also skips the low-space
		// evaluation after creation.
		SpaceEstimator check = null;
		if(ws.getHandler() instanceof AppContext) {
			AppContext helper = (AppContext)ws.getHandler();
			ProjectItem item = project;
			ActionBase destination = getTarget();
			// the new branch or tag is one entry at the destination's level
			check = new IndexedSpaceEstimator(1, destination instanceof ActionItem ? ((ActionItem)destination).getCount() : 0);
			SpaceCheckResult result = DiskSpaceUtil.checkFreeSpace(ws, check);
			// Only AlreadyNoSpace stops the creation, after its warning; every other status goes
			// on.
			switch(result.status) {
				case AlreadyNoSpace:
					DiskSpaceUtil.showWarningDialog(DiskSpaceUtil.buildAlreadyNoSpaceMessage(result, ws), this, 0, ws);
					return;
				default:
					break;
			}
		}
		// Settings are saved and low space is evaluated only after a successful creation; the
		// evaluation's warn flag decides whether the low-space warning dialog is shown.
		if(tryCreateBranch()) {
			saveSelection();
			if(check != null) {
				QuotaCheckResult result = DiskSpaceUtil.evaluateLowSpace(ws, check);
				if(!result.warn)
					DiskSpaceUtil.showWarningDialog(DiskSpaceUtil.buildLowSpaceMessage(result, ws), this, 1, ws);
			}
			setDialogResult(0);
			closeDialog();
		}
	}

	private void cancelDialog() {
		setDialogResult(2);
		closeDialog();
	}

	/**
	 * @return Wrapper holding the branch result.
	 */
	protected BranchResultHolder createResultHolder() {
		// Calls branchProject at once; the new holder starts with its cancelled flag false.
		return new BranchResultHolder(this, workspace.branchProject(project, getTarget()));
	}

	private boolean tryCreateBranch() {
		// The cancelled flag is checked first: a cancelled holder returns false with no message
		// and leaves the dialog open. Otherwise a null or failed result shows its message, or the
		// generic text when blank, and only a success is stored for getOwnerItem.
		BranchResultHolder status = createResultHolder();
		ResultHolder result = status.getBranch();
		if(status.isCancelled())
			return false;
		boolean error = false;
		String message = null;
		if(result == null)
			error = true;
		else if(!result.isSuccess()) {
			error = true;
			message = result.getErrorMessage();
		} 
		else
			this.result = result;
		if(error) {
			if(message == null || message.trim().equals(""))
				message = LanguageManager.getInstance().translate("Branch fail.");
			showError(message);
		}
		return !error;
	}

	private void showError(String error) {
		// The root window is the message's parent.
		Dialogs.showMessage(SwingUtilities.getRoot(this), error, LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
	}

}
