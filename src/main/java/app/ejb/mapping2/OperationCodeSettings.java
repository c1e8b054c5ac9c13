/*
 * Adapts an operation's EJB code detail to CodeSettings, attaching an EJBOperationCodeDetail when
 * the operation has none and taking code options from the operation's parent package.
 */
package app.ejb.mapping2;

import app.model.CodeOptions;
import app.model.OperationCodeDetail;
import app.model.OperationElement;
import app.model.PackageElement;

class OperationCodeSettings implements CodeSettings {

    private OperationCodeDetail detail;
    private CodeOptions settings;

    public OperationCodeSettings(OperationElement op) {
        detail = op.getEjbCodeDetail();
        if (detail == null) {
            detail = (OperationCodeDetail) op.getModelRepository().createElement("EJBOperationCodeDetail");
            op.setEjbCodeDetail(detail);
        }
        // Options are captured once, at construction.
        settings = ((PackageElement) op.getParent()).getCodeOptions();
    }

    public int getFirstIndex() {
        return detail.getFirstIndex();
    }

    public int getSecondIndex() {
        return detail.getSecondIndex();
    }

    public boolean isFirstFlag() {
        return detail.isFirstFlag()
                && settings.isPrimaryEnabled();
    }

    /**
     * Unlike the attribute and association settings, the second flag here is gated by the
     * secondary switch, while the first uses the primary one; the setters store raw flags.
     */
    public boolean isSecondFlag() {
        return detail.isSecondFlag()
                && settings.isSecondaryEnabled();
    }

    public void setFirstFlag(boolean flag) {
        detail.setFirstFlag(flag);
    }

    public void setSecondFlag(boolean flag) {
        detail.setSecondFlag(flag);
    }

    public void setFirstIndex(int val) {
        detail.setFirstIndex(val);
    }

    public void setSecondIndex(int val) {
        detail.setSecondIndex(val);
    }
}
