/*
 * Search column that reads the status straight from a use case element and shows its coded label.
 */
package app.awt;

import app.codes.CodedValues;
import app.model.ModelElement3;
import app.model.UseCase3;

/**
 * Search column that shows the status label of a use case.
 */
public final class StatusColumn extends app.search.ValueSearchColumn {
    public StatusColumn(
                       boolean aSelected,
                       String aLabel) {
        super(aSelected, aLabel);
    }

    @Override
    protected Object getValue(ModelElement3 aElement, int aRow) {
        // A null element gives null; any element that is not a UseCase3 fails the cast.
        if (aElement == null) {
            return null;
        }

        return CodedValues.codedLabel("UseCase", "status", ((UseCase3) aElement).getStatus());
    }

    @Override
    public Integer getColumnIndex() {
        return null;
    }
}
