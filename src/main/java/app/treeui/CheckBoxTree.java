package app.treeui;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * A tree whose rows carry check boxes: its cell editor (a check box panel) starts on a single
 * press, so a press on a row's check box ticks or clears it at once.
 */
public class CheckBoxTree extends JTree {

    public CheckBoxTree(TreeModel model) {
        super(model);
        setInvokesStopCellEditing(true);
    }
}
