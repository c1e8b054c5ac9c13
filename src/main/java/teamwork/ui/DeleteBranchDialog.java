/*
 * Base dialog for picking one branch in a repository tree and deleting it through the teamwork
 * manager. The manager is passed as the only argument, and setArguments takes it from there. Each
 * tree selection change runs updateButtons, which enables the delete button only for a ProjectItem
 * that the subclass's canDelete accepts. Pressing OK asks a random addition question; only a
 * correct answer records the selection and calls deleteBranch. On success the comment is saved as
 * a recent comment and the dialog closes with result 0.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeSelectionModel;

import app.dialog.BaseDialog;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.model8.TextValue;
import app.util.UiScale;

/**
 * Abstract class implementing everything needed for a delete dialog
 * that allows to select a branch. Sub-classes must fill in the abstract parts
 * that indicate which kind of branches can be selected and whether to show
 * the comment.
 */
public abstract class DeleteBranchDialog extends BaseDialog implements BranchDialogHost {

    /**
     * Holds the teamwork manager set by setArguments; it supplies the pending ids, the tree model
     * and the deleteBranch call.
     */
    protected app.sync2.TeamworkManager branch;

    /**
     * Set by createPanel; subclasses add extra rows to it, so it must be built before they use it.
     */
    protected JPanel contentPanel;

    protected RepositoryTree tree;

    private CommentPanel commentField;

    /**
     * Set only after a correct answer in onOk, just before the delete is attempted; null until
     * then.
     */
    private ProjectItem selectedBranch;

    /**
     * Assigned by createTreeModel and kept so setOptionsEnabled can toggle it later.
     */
    private PermissionFilterProvider treeModel;
    
    public DeleteBranchDialog(app.sync2.TeamworkManager branch) {
        super(LanguageManager.getInstance().translate("Delete Branch"),
              LanguageManager.getInstance().translate("Please select branch to delete."),
              BaseDialog.BUTTONS,new Object[]{branch});
        // The comment field gets 100 extra pixels: 500 high with it, 400 without.
        int height;
        if (showsComment()) {
        	height = 500;
        } else {
        	height = 400;
        }
        SwingUtil.setupDialog(this, 400, height, LanguageManager.getInstance().translate("Delete Branch"));
        // Sets the delete button's initial state from whatever the tree has selected at this
        // point.
        updateButtons();
    }
    
    @Override
    protected void setArguments(Object[] args) {
        super.setArguments(args);
        this.branch = (app.sync2.TeamworkManager)args[0];
    }

    /**
     * Create the swing panel.
     * 
     * @return the component.
     */
    public Component getComponent() {
        return createPanel();
    }
    
    protected abstract boolean showsComment();
    
    /**
     * Whether the selected branch can be deleted.
     * 
     * @param branch the selected branch.
     * @return true if it can be deleted.
     */
    protected abstract boolean canDelete(ProjectItem branch);
    
    /**
     * Wraps the comment text in a TextValue; with no comment panel the value is left unset.
     */
    public TextValue getOptions() {
    	TextValue result = new TextValue();
    	if (commentField != null) {
    		result.setValue(commentField.getComment());
    	}
        return result;
    }
    
    /**
     * Get the selected branch.
     * 
     * @return the item.
     */
    public ProjectItem getSelectedBranch() {
        return selectedBranch;
    }

    public BaseDialog2 getDialog() {
    	return this;
    }
    
    /**
     * Create the panel.
     * 
     * @return the panel.
     */
    public Component createPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createTree(),BorderLayout.CENTER);
        if (showsComment()) {
        	panel.add(createCommentField(),BorderLayout.SOUTH);
        }
        this.contentPanel = panel;
        return panel;
    }

    private Component createCommentField() {
    	// The manager's pending ids become the comment panel's choices; a null list gives a null
    	// array rather than an empty one.
    	List list = branch.getPendingIds(false);
    	String[] filters = list == null ? null : (String[])list.toArray(new String[list.size()]);
    	CommentPanel panel = new CommentPanel("Comment",filters);
        JTextArea area = panel.getTextArea();
        area.setRows(4);
        this.commentField = panel;
        return panel;
    }

    /**
     * Creates the repository node tree.
     * 
     * @return the component.
     */
    public Component createTree() {
        // Location editing and remote access are turned off and selection is limited to one node,
        // so updateButtons and onOk always judge a single item.
        tree = new RepositoryTree(createTreeModel());
        tree.setAllowLocationEdit(false);
        tree.setRemoteEnabled(false);
        tree.addTreeSelectionListener(new DeleteTreeListener(this));
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        JComponent dock = new JScrollPane(tree);
        dock.setMinimumSize(UiScale.getInstance().scale(new Dimension(350,250)));
        return dock;
    }

    /**
     * Creates the repository tree model.
     * 
     * @return the model.
     */
    protected TreeController createTreeModel() {
        this.treeModel = new PermissionFilterProvider(branch);
        return treeModel;
    }

    /**
     * Cancel was clicked.
     */
    @Override
    protected void onCancel() {
        // Result 2 marks a cancel; onOk closes with 0 after a successful delete.
        closeDialog(2);
        disposeDialog();
    }
    
    /** The ok button, which deletes the branch. */
    protected javax.swing.JButton getDeleteButton() {
        return getOkButton();
    }

    /**
     * Enables the ok button if the selection is
     * a branch that can be deleted.
     */
    protected void updateButtons() {
    	// Anything other than a ProjectItem, including a null selection, leaves the button
    	// disabled.
    	NamedItem item = tree.getSelectedItem();
    	boolean enabled;
    	if (item instanceof ProjectItem) {
    		enabled = canDelete(((ProjectItem)item));
    	} else {
    		enabled = false;
    	}
    	getDeleteButton().setEnabled(enabled);
    }

    /**
     * Ok was pressed.
     */
    @Override
    protected void onOk() {
        LanguageManager manager = LanguageManager.getInstance();
        NamedItem selection = tree.getSelectedItem();
        String message = null;
        // The same test as updateButtons is repeated here; failing it shows a prompt to select a
        // branch instead.
        if((selection instanceof ProjectItem) && canDelete(((ProjectItem)selection))){            
            // Each operand is 0 to 99, so the expected sum is 0 to 198; for example a = 37 and b =
            // 58 requires the answer 95.
            int a = (int)(Math.random()*100);
            int b = (int)(Math.random()*100);
            String input = Dialogs.askInput(this, manager.translate("This operation cannot be undone.\nIn order to make sure your choice is clear enough,\nplease answer the following question.") + "\n" + a + " + " + b + " =", manager.translate("Delete Branch"), JOptionPane.QUESTION_MESSAGE);
            // A null input ends the method without a message, and the dialog stays open.
            if(input != null){
            	// Non-numeric text leaves i at -1, which can never equal a sum of 0 to 198, so it
            	// counts as a wrong answer.
            	int i = -1;
            	try{
                    i = Integer.parseInt(input);
            	}catch(NumberFormatException ex){}
                if(i == (a+b)){
                    this.selectedBranch = (ProjectItem)selection;
                    // When the delete fails, confirmDelete has already shown the error; the dialog
                    // stays open with selectedBranch still set.
                    if(confirmDelete()){
                        closeDialog(0);
                        disposeDialog();    
                    }  
                } else {
                	message = manager.translate("Wrong answer.");
                }
            }                    
        } else {
        	message = manager.translate("Please select a branch.");
        }
        if(message != null){
            Dialogs.showMessage(this, message);
        }  
    }
    
    private boolean confirmDelete(){
    	// The delete counts as done only when the manager returns a non-null, enabled result; then
    	// the comment is stored as recent through a new action service.
    	TextValue options =  getOptions();
    	ProjectItem item = getSelectedBranch();
    	app.model8.BaseItem result = branch.deleteBranch(item,options);
    	if(result != null && result.isEnabled()){
    		String comment = options.getValue();
    		TeamworkActionService service = new TeamworkActionService(new TeamworkPanel(branch),branch);
    		service.addRecentComment(comment);
    		return true;
    	}
    	String msg = null;
    	if(result != null){
    		msg = result.getLabel();
    	}
    	// A missing or blank label from the result falls back to a generic failure text.
    	if(msg == null || msg.trim().equals("")){
    		msg = LanguageManager.getInstance().translate("Delete branch fail.");
    	}
    	Dialogs.showMessage(SwingUtilities.getRoot(this), msg, LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
    	return false;
    }
   
    
    /**
     * Reloads the tree after toggling the model so the tree redraws with the new state.
     */
    protected void setOptionsEnabled(boolean enabled) {
    	treeModel.setEnabled(enabled);
    	tree.reload();
    }

}
