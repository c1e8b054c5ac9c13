/*
 * Edits the server relative path stored as the tag of the manager's checkout settings. The
 * constructor reads the settings, lays out a path field above a repository tree and buttons, then
 * attaches the tree listener and fills the field with the current tag. applyPath writes the field
 * text back and closes with result 0, while cancelPath closes with result 2 and changes nothing.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.model8.CheckoutSettings;
import app.sync2.TeamworkManager;

/**
 * Dialog for editing the server relative path.
 */
public class SyncPathDialog extends BaseDialog2 {
	
    private final TeamworkManager branch;
    
    private final CheckoutSettings branchInfo;
	
	RepositoryTree tree;
	
	JTextField pathField;
	
	public SyncPathDialog(TeamworkManager branch) {
        this.branch = branch;
        // The settings object fetched here is the one applyPath later changes in place.
        this.branchInfo = branch.getStatistics(true);
        layoutComponents();
        SwingUtil.setupDialog(this,400,400,"Synchronize pattern server relative path");
        // Must follow layoutComponents, because the tree field is only assigned while the layout
        // is built.
        addListeners();
        pathField.setText(branchInfo.getTag());
    }
	
    private void addListeners() {
        tree.addTreeSelectionListener(new TreeSelectionHandler2(this));
    }


    private void layoutComponents() {
        setLayout(new BorderLayout(5,5));
        add(createPathRow(),BorderLayout.NORTH);
        add(createTreePanel(),BorderLayout.CENTER);
        add(createButtons(),BorderLayout.SOUTH);
    }

    private Component createPathRow() {
        JLabel label = new JLabel(LanguageManager.getInstance().translate("Path: "));
        JTextField path = new JTextField();
        label.setLabelFor(path);
        this.pathField = path;
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(label,BorderLayout.WEST);
        panel.add(path,BorderLayout.CENTER);
        return panel;
    }

    private Component createTreePanel() {
        RepositoryTree tree = new RepositoryTree(new ModuleRowNode(this,this.branch));
        this.tree = tree;
        return new JScrollPane(tree);
    }
    
    private Component createButtons() {
        return SwingUtil.createOkCancelPanel(this,new ReloadActionListener(this),new UpdateActionListener(this));
    }
    
    protected void applyPath() {
        // The field text is stored as it is, with no trimming or empty check.
        this.branchInfo.setTag(pathField.getText());
        closeDialog(0);
		disposeDialog();
    }
    
    protected void cancelPath() {
        closeDialog(2);
		disposeDialog();
    }
    
}
