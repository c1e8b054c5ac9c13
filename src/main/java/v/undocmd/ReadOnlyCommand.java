/*
 * Edit bound to a ProjectDocument whose execute reports success without changing any state and
 * whose undo changes nothing.
 */
package v.undocmd;

import app.model.merge.ProjectDocument;
import app.undo2.EditAction;

public class ReadOnlyCommand extends EditAction {

    @SuppressWarnings("unused")
	private ProjectDocument node;

    @SuppressWarnings("unused")
	private String savedText;
    @SuppressWarnings("unused")
	private String currentText;

    public ReadOnlyCommand(ProjectDocument node) {
        super(null);
        this.node = node;
    }

    @Override
    public boolean execute() {

        return true;
    }

    @Override
    public void undo() {

    }
}
