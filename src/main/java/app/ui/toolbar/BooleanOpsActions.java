package app.ui.toolbar;

import javax.swing.Action;

import app.document.Document2;
import app.startpage.AltaLix;

/**
 * The shape editor's boolean operations (union, subtract, intersect) that the Operation tool bar
 * shows: the editor's own actions for these commands, enabled while the current document has at
 * least two shapes selected.
 */
class BooleanOpsActions {

    static final String[] COMMANDS = {"cmd.graph.union", "cmd.graph.subtract", "cmd.graph.intersect"};

    private final AltaLix host;
    private final Action[] actions;

    BooleanOpsActions(AltaLix host) {
        this.host = host;
        actions = new Action[COMMANDS.length];
        for (int i = 0; i < COMMANDS.length; i++) {
            actions[i] = host.getToolbox().getAction(COMMANDS[i]);
        }
    }

    Action[] getActions() {
        return actions;
    }

    /** Enables the operations when the current document's selection holds two shapes or more. */
    void updateEnabled() {
        Document2 document = host.getDiagram();
        boolean enabled = document != null && document.getSession().getSelectionCount() >= 2;
        for (int i = 0; i < actions.length; i++) {
            actions[i].setEnabled(enabled);
        }
    }
}
