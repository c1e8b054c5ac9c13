/*
 * Undoable edit that copies a ProjectDocument's remote name into its local name and sets the
 * remote-created flag. Undo puts the saved local name back and clears the flag.
 */
package v.undocmd;

import app.model.merge.ProjectDocument;
import app.undo2.EditAction;

public class StringCommand extends EditAction {

    private ProjectDocument node;

    private String savedText;
    private String currentText;

    public StringCommand(ProjectDocument node) {
        super(null);
        this.node = node;
    }

    @Override
    public boolean execute() {
        savedText = node.getLocalName();
        currentText = node.getRemoteName();

        node.setLocalName(currentText);
        node.setRemoteCreated(true);
        return true;
    }

    @Override
    public void undo() {
        node.setLocalName(savedText);
        node.setRemoteCreated(false);
    }
}
