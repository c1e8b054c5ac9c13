/*
 * Adapts the component fields of an end's attribute code detail to CodeSettings, creating an
 * EJBAttributeCodeDetail on the end when it has none and taking code options from the end's parent
 * package.
 */
package app.ejb.mapping2;

import app.model.AssociationEnd3;
import app.model.AttributeCodeDetail;
import app.model.CodeOptions;
import app.model.PackageElement;

class ComponentAttributeSettings implements CodeSettings {

    private AttributeCodeDetail detail;
    private CodeOptions settings;
    private boolean navigable = true;

    public ComponentAttributeSettings(AssociationEnd3 end) {
        detail = end.getEjbCodeDetail();
        if (detail == null) {
            detail = (AttributeCodeDetail) end.getModelRepository().createElement("EJBAttributeCodeDetail");
            end.setEjbCodeDetail(detail);
        }
        settings = ((PackageElement) end.getParent()).getCodeOptions();
        // Captured once, so if the end later stops being a component attribute this object keeps
        // reporting the old value.
        navigable = end.isComponentAttribute();
    }

    public int getFirstIndex() {
        return detail.getComponentFirstIndex();
    }

    public int getSecondIndex() {
        return detail.getComponentSecondIndex();
    }

    public boolean isFirstFlag() {
        // Both flags need the primary switch, while the setters below store the raw flag
        // regardless.
        return navigable && detail.isComponentFirstFlag() && settings.isPrimaryEnabled();
    }

    public boolean isSecondFlag() {
        return navigable && detail.isComponentSecondFlag() && settings.isPrimaryEnabled();
    }

    public void setFirstFlag(boolean flag) {
        detail.setComponentFirstFlag(flag);
    }

    public void setSecondFlag(boolean flag) {
        detail.setComponentSecondFlag(flag);
    }

    public void setFirstIndex(int val) {
        detail.setComponentFirstIndex(val);
    }

    public void setSecondIndex(int val) {
        detail.setComponentSecondIndex(val);
    }

}
