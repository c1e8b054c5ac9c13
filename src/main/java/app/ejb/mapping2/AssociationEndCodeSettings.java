/*
 * Exposes the association-code settings of an association end through CodeSettings, reading and
 * writing the association fields of the end's EJB code detail. The constructor attaches a detail
 * of kind EJBAssociationEndCodeDetail when the end has none, so later calls find a detail already
 * in place. Each reported flag combines three things: the end's own permission, the stored flag
 * and the primary switch of the code options. Setters store only the raw flag.
 */
package app.ejb.mapping2;

import app.model.AssociationEnd2;
import app.model.CodeOptions;
import app.model.EndCodeDetail;
import app.model.PackageElement;

class AssociationEndCodeSettings implements CodeSettings {

    private AssociationEnd2 element;
    private CodeOptions settings;

    public AssociationEndCodeSettings(AssociationEnd2 element) {
        final String DETAIL_KIND = "EJBAssociationEndCodeDetail";
        if (element.getEjbCodeDetail() == null) {
            element.setEjbCodeDetail(
                    (EndCodeDetail) element.getModelRepository().createElement(DETAIL_KIND));
        }
        this.element = element;
        // Code options come from the package element that owns the opposite end, not this end's
        // owner, and they are captured once here.
        settings = ((PackageElement) ((AssociationEnd2) element.getOppositeEnd()).getOwner()).getCodeOptions();
    }

    public int getFirstIndex() {
        return element.getEjbCodeDetail().getAssociationFirstIndex();
    }

    public int getSecondIndex() {
        return element.getEjbCodeDetail().getAssociationSecondIndex();
    }

    public boolean isFirstFlag() {
        EndCodeDetail detail = element.getEjbCodeDetail();
        return element.isAssociationCodeAllowed()
                && detail.isAssociationFirstFlag()
                && settings.isPrimaryEnabled();
    }

    public boolean isSecondFlag() {
        EndCodeDetail detail = element.getEjbCodeDetail();
        return element.isAssociationCodeAllowed()
                && detail.isAssociationSecondFlag()
                && settings.isPrimaryEnabled();
    }

    public void setFirstFlag(boolean flag) {
        element.getEjbCodeDetail().setAssociationFirstFlag(flag);
    }

    public void setSecondFlag(boolean flag) {
        element.getEjbCodeDetail().setAssociationSecondFlag(flag);
    }

    public void setFirstIndex(int val) {
        element.getEjbCodeDetail().setAssociationFirstIndex(val);
    }

    public void setSecondIndex(int val) {
        element.getEjbCodeDetail().setAssociationSecondIndex(val);
    }
}
