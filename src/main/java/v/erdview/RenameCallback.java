package v.erdview;

import app.model.Column;
import app.model.ModelElement3;
import v.rules.ColumnRules;
import app.template.TypeResolver;

/**
 * Records whether a rename's column has been resolved. resolve refreshes the owner when
 * ColumnRules reports that a refresh is needed, then sets the flag, so DbColumnComponent.rename
 * resolves only if the notifying call did not.
 */
class RenameCallback implements TypeResolver {
    final DbColumnComponent owner;
    private boolean flag;

    RenameCallback(DbColumnComponent owner) {
        this.owner = owner;
        this.flag = false;
    }

    public void setFlag(boolean value) {
        this.flag = value;
    }

    public boolean isFlagSet() {
        return this.flag;
    }

    public void resolve(ModelElement3 model) {
        // Models that are not Column leave the flag unset.
        if (model instanceof Column) {
            if (ColumnRules.isRefreshNeeded((Column)model)) {
                this.owner.onSelected();
            }
            this.setFlag(true);
        }
    }
}
