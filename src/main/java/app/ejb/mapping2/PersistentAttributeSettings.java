/*
 * Adapts the persistent fields of an end's attribute code detail to CodeSettings, creating an
 * EJBAttributeCodeDetail when the end has none. It reads the same end detail as
 * ComponentAttributeSettings, each class using its own set of fields.
 */
package app.ejb.mapping2;

import app.model.AssociationEnd3;
import app.model.AttributeCodeDetail;
import app.model.CodeOptions;
import app.model.PackageElement;

class PersistentAttributeSettings implements CodeSettings {

    private AttributeCodeDetail detail;
    private CodeOptions settings;
    private boolean navigable = true;

    public PersistentAttributeSettings(AssociationEnd3 end) {
        detail = end.getEjbCodeDetail();
        if (detail == null) {
            detail = (AttributeCodeDetail) end.getModelRepository().createElement("EJBAttributeCodeDetail");
            end.setEjbCodeDetail(detail);
        }
        settings = ((PackageElement) end.getParent()).getCodeOptions();
        // Read once at construction, so later changes to the end are not reflected in the flags.
        navigable = end.isPersistentAttribute();
    }

    public int getFirstIndex() {
        return detail.getPersistentFirstIndex();
    }

    public int getSecondIndex() {
        return detail.getPersistentSecondIndex();
    }

    public boolean isFirstFlag() {
        // Both flags need navigable, the stored flag and the primary switch; setters store the raw
        // flag.
        return navigable && detail.isPersistentFirstFlag() && settings.isPrimaryEnabled();
    }

    public boolean isSecondFlag() {
        return navigable && detail.isPersistentSecondFlag() && settings.isPrimaryEnabled();
    }

    public void setFirstFlag(boolean flag) {
        detail.setPersistentFirstFlag(flag);
    }

    public void setSecondFlag(boolean flag) {
        detail.setPersistentSecondFlag(flag);
    }

    public void setFirstIndex(int val) {
        detail.setPersistentFirstIndex(val);
    }

    public void setSecondIndex(int val) {
        detail.setPersistentSecondIndex(val);
    }

}
