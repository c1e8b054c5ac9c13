/*
 * Steps through revisions by plain integer arithmetic: the next revision is one more and the
 * previous one is one less, whatever the item.
 */
package clearcase;

import app.commit.ProjectComparer;
import app.vcs.model.RemoteItem;

public class RevisionStepper extends ProjectComparer {

    public RevisionStepper(ClearCaseVcs context) {
        super(context);
    }

    @Override
    protected int getNextVersion(RemoteItem remote, int version) {
        return version + 1;
    }

    @Override
    protected int getPreviousVersion(RemoteItem remote, int version) {
        return version - 1;
    }
}
