package teamwork.model;

import app.model8.BaseItem;
import app.vcs.model.NameMatcher;

/**
 * The reply of the teamwork provider to a connect to a repository: whether it succeeded, and its error message where it failed.
 * A successful connect may name the repository it opened, which joins the client's repository
 * list.
 */
public class ConnectResult extends app.model8.BaseItem {
    private NameMatcher model;

    public NameMatcher getModel() {
        return model;
    }

    public void setModel(NameMatcher model) {
        this.model = model;
    }
}
