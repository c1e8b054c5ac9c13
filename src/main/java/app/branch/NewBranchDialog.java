/*
 * Asks for the name of a new branch-like item, whose type word comes from itemType, and unless
 * mode is 1 offers a combo for what to do next. The constructor arguments travel to BaseDialog as
 * an array and are stored by initParameters, which must have run before the constructor body calls
 * getItemType. On OK a blank name does nothing. Otherwise ProjectFiles creates the item and
 * failures are reported; on success the chosen option is applied and the dialog closes with return
 * code 0, while cancel closes with 2.
 */
package app.branch;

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

import app.i18n.LanguageManager;
import app.vcs.model.BranchAction;
import app.vcs.model.BranchOptions;
import app.vcs.model.CheckoutSettings;
import app.vcs.model.ProjectHolder;
import app.vcs.model.RemoteItem;
import app.dialog.Dialogs;
import app.dialog.BaseDialog;
import app.dialog.BaseDialog2;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

public class NewBranchDialog extends BaseDialog implements CopyOptions {

    /**
     * Null in create-new mode, since createInputPanel then builds no combo; every use checks for
     * it.
     */
    private JComboBox branchCombo;
    protected JTextField nameField;
    protected ProjectContext project;
    protected RemoteItem branch;
    private String itemType;
    private String parentType;
    /**
     * 1 means creating a new item: no combo, a shorter dialog and a one-sentence prompt.
     */
    protected int mode;
    /**
     * Set only by a successful createBranch; getResourceSpec returns null before that.
     */
    private ProjectHolder newVersion;

    public NewBranchDialog(ProjectContext project, RemoteItem item,
            String itemType, String parentType, int mode) {
        // The array order must match the casts in initParameters; mode is boxed here and unboxed
        // there.
        super("", "", BaseDialog.DEFAULT_BUTTONS,
                new Object[]{
            project,
            item,
            itemType,
            parentType,
            mode,});
        String itemLabel = getItemType().toLowerCase();
        String parentLabel = getParentType().toLowerCase();
        String message;
        if (isCreatingNew()) {
            message = "Please input the name for the new " + itemLabel + ".";
        } else {
            message = "Please input the name for the new " + itemLabel + ".\n"
                    + "You can start working at the new " + itemLabel
                    + " or keep working at the " + parentLabel + ".";
        }
        getMessageArea().setText(message);

        // Selects the option saved in the project's checkout settings when a combo exists.
        loadDefaultBranch();
    }

    protected boolean isCreatingNew() {
        return mode == 1;
    }

    private String getItemType() {
        return itemType;
    }

    private String getParentType() {
        return parentType;
    }

    /**
     * Not final, unlike the two label methods below, so a subclass may reword the checkout entry.
     */
    String getCheckoutLabel() {
        return "Checkout " + getItemType().toLowerCase();
    }

    final String getStartWorkingLabel() {
        return "Start working in " + getItemType().toLowerCase();
    }

    final String getStayLabel() {
        return "Stay in " + getParentType().toLowerCase();
    }

    /**
     * Returns resource object representing this dialog's data.
     */
    @Override
    public BranchAction getResource() {
        // The index carries the mode, and the option is null when there is no combo.
        BranchOptions result = new BranchOptions();
        result.setName(getNameText());
        result.setSelectedOption(getSelectedOption());
        result.setIndex(mode);
        return result;
    }

    /**
     * Sets data to this dialog.
     */
    @Override
    public void setResource(BranchAction resource) {
        // Other resource types are ignored.
        if (resource instanceof BranchOptions) {
            BranchOptions branchResource = (BranchOptions) resource;
            nameField.setText(branchResource.getName());
            if (branchCombo != null) {
                branchCombo.setSelectedItem(branchResource.getSelectedOption());
            }
        }
    }

    public ProjectHolder getResourceSpec() {
        return newVersion;
    }

    public BaseDialog2 getView() {
        return this;
    }

    /**
     * Selects the option stored in the project's checkout settings.
     */
    private void loadDefaultBranch() {
        if (branchCombo != null) {
            CheckoutSettings originalResource = project.getCheckoutSettings();
            if (originalResource != null) {
                // A stored option that is not among the combo's items leaves the selection
                // unchanged, since the combo is not editable.
                branchCombo.setSelectedItem(originalResource.getOption());
            }
        }
    }

    private void refreshBranch() {
        if (branchCombo != null) {
            String branchName = getSelectedOption();
            // The raw English key, such as "Do nothing", is passed on, not its translated label.
            new ProjectFiles(project).setRefresh(true).applyOption(branchName);
        }
    }

    public String getNameText() {
        return nameField.getText();
    }

    public String getSelectedOption() {
        if (branchCombo != null) {
            return (String) branchCombo.getSelectedItem();
        } else {
            return null;
        }
    }

    @Override
    protected void initParameters(Object[] parms) {
        super.initParameters(parms);
        project = (ProjectContext) parms[0];
        branch = (RemoteItem) parms[1];
        itemType = (String) parms[2];
        parentType = (String) parms[3];
        // Fields are filled here before initSettings, because the title and size depend on the
        // item type and mode.
        mode = (Integer) parms[4];
        initSettings();
    }

    private void initSettings() {
        if (isCreatingNew()) {
            // Create-new mode has no combo, so it needs less height.
            setDialogSize(430, 170);
        } else {
            setDialogSize(430, 250);
        }
        setCloseOperation(4);
        setTitleText(LanguageManager.getInstance().translate("Create " + getItemType()));
        setModalDialog(true);
    }

    @Override
    public Component createInputPanel() {
        JPanel inputPanel = new JPanel();
        inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.Y_AXIS));
        inputPanel.add(createNamePanel());
        inputPanel.add(Box.createVerticalStrut(5));
        if (!isCreatingNew()) {
            inputPanel.add(createBranchCombo());
        }
        return inputPanel;
    }

    private Component createNamePanel() {
        LanguageManager b1 = LanguageManager.getInstance();
        JTextField field = new JTextField();
        nameField = field;
        JLabel label = new JLabel(b1.translate(getItemType() + " Name:"));
        label.setDisplayedMnemonic('N');
        label.setLabelFor(field);
        JPanel nameLabel = new JPanel(new BorderLayout());
        nameLabel.add(label, BorderLayout.WEST);
        nameLabel.add(field, BorderLayout.CENTER);
        return nameLabel;
    }

    private Component createBranchCombo() {
        Object[] items = null;
        // The checkout choice is offered only when the server settings support checkout. The items
        // are untranslated keys that BranchCellRenderer relabels and getSelectedOption returns.
        if (!project.getServerSettings().isCheckoutSupported()) {
            items = new Object[]{
                "Start working in branch",
                "Do nothing"
            };
        } else {
            items = new Object[]{
                "Start working in branch",
                "Check out branch",
                "Do nothing"
            };
        }
        JComboBox combo = new JComboBox(items);
        combo.setRenderer(new BranchCellRenderer(this));
        branchCombo = combo;
        return combo;
    }

    @Override
    protected void onOk() {
        submit();
    }

    @Override
    protected void onCancel() {
        cancelDialog();
    }

    private void submit() {
        String name = getNameText();
        // A blank name is ignored without a message, and the dialog stays open.
        if (name == null || name.trim().equals("")) {
        } else {
            boolean ok = createBranch();
            if (ok) {
                // The chosen option is applied only after the branch exists.
                refreshBranch();
                setReturnCode(0);
                closeDialog();
            }
        }
    }

    private void cancelDialog() {
        setReturnCode(2);
        closeDialog();
    }

    /**
     * Protected so a subclass can supply another task; the default creates the branch at once and
     * never sets the cancelled flag.
     */
    protected BranchTask createBranchTask() {
        return new BranchTask(this,
                new ProjectFiles(project).createBranch(branch, getResource()));
    }

    private boolean createBranch() {
        BranchTask branchTask = createBranchTask();
        ProjectHolder newVersion = branchTask.getResult();
        boolean hasException = false;
        String exceptionMsg = null;
        // A cancelled task returns false with no message, so the dialog stays open.
        if (branchTask.isCancelled()) {
            return false;
        }

        if (newVersion == null) {
            hasException = true;
        } else if (!newVersion.isSuccessful()) {
            hasException = true;
            exceptionMsg = newVersion.getErrorMessage();
        } else {
            this.newVersion = newVersion;
        }
        if (hasException) {
            // A failed result without its own message, or no result at all, falls back to the
            // translated "Branch fail." text.
            if (exceptionMsg == null || exceptionMsg.trim().equals("")) {
                exceptionMsg = LanguageManager.getInstance().translate("Branch fail.");
            }
            showError(exceptionMsg);
        }

        return !hasException;
    }

    private void showError(String message) {
        // The error box is parented to the dialog's root window.
        Dialogs.showMessage(SwingUtilities.getRoot(this),
                message,
                LanguageManager.getInstance().translate("Error"),
                JOptionPane.ERROR_MESSAGE);
    }
}
