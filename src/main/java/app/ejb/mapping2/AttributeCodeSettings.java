/*
 * Works like the association-end settings, but over the attribute fields of the end's EJB code
 * detail, creating an EJBAttributeCodeDetail when the end has none.
 */
package app.ejb.mapping2;

import app.model.AssociationEnd2;
import app.model.CodeOptions;
import app.model.EndCodeDetail;
import app.model.PackageElement;

class AttributeCodeSettings implements CodeSettings {

    private AssociationEnd2 element;
    private CodeOptions settings;

    public AttributeCodeSettings(AssociationEnd2 element) {
        if (element.getEjbCodeDetail() == null) {
            element.setEjbCodeDetail(
                    (EndCodeDetail) element.getModelRepository().createElement("EJBAttributeCodeDetail"));
        }
        this.element = element;
        // Options are taken from the package that owns the opposite end.
        settings = ((PackageElement) ((AssociationEnd2) element.getOppositeEnd()).getOwner()).getCodeOptions();
    }

    public int getFirstIndex() {
        return element.getEjbCodeDetail().getAttributeFirstIndex();
    }

    public int getSecondIndex() {
        return element.getEjbCodeDetail().getAttributeSecondIndex();
    }

    public boolean isFirstFlag() {
        EndCodeDetail detail = element.getEjbCodeDetail();
        // True only when the end allows attribute code, the stored first flag is set and primary
        // generation is enabled, so after setFirstFlag(true) this can still return false.
        return element.isAttributeCodeAllowed()
                && detail.isAttributeFirstFlag()
                && settings.isPrimaryEnabled();
    }

    public boolean isSecondFlag() {
        EndCodeDetail detail = element.getEjbCodeDetail();
        // Gated by the primary switch too, not by a secondary one.
        return element.isAttributeCodeAllowed()
                && detail.isAttributeSecondFlag()
                && settings.isPrimaryEnabled();
    }

    /**
     * Stores the raw flag; the gating conditions apply only when reading.
     */
    public void setFirstFlag(boolean flag) {
        element.getEjbCodeDetail().setAttributeFirstFlag(flag);
    }

    public void setSecondFlag(boolean flag) {
        element.getEjbCodeDetail().setAttributeSecondFlag(flag);
    }

    public void setFirstIndex(int val) {
        element.getEjbCodeDetail().setAttributeFirstIndex(val);
    }

    public void setSecondIndex(int val) {
        element.getEjbCodeDetail().setAttributeSecondIndex(val);
    }
}
