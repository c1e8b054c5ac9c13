package app.midavex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * One entry of the repository tree's own menu.
 */
class TreeAction extends AbstractAction {

    static final int ADD_REPOSITORY = 0;
    static final int REMOVE_REPOSITORY = 1;
    static final int NEW_FOLDER = 2;
    static final int REFRESH = 3;

    final MidaVex tree;

    final int kind;

    TreeAction(MidaVex tree, String name, int kind) {
        super(name);
        this.tree = tree;
        this.kind = kind;
    }

    public void actionPerformed(ActionEvent e) {
        switch (kind) {
        case ADD_REPOSITORY:
            tree.addRepository();
            break;
        case REMOVE_REPOSITORY:
            tree.removeSelectedRepository();
            break;
        case NEW_FOLDER:
            tree.createFolder();
            break;
        default:
            tree.refreshSelected();
        }
    }
}
