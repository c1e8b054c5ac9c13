/*
 * Supplies the organization unit details to the ClosePanelListener base: the holder reached
 * through getCategoryOwner, the container and element type names, the category key, the translated
 * label, and how a chosen category is stored.
 */
package app.ui.menu;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.OrganizationUnitCategory;
import app.model.OrganizationUnitOwner;

public class OrganizationUnitCategoryMenuBuilder extends ClosePanelListener { 

	public OrganizationUnitCategoryMenuBuilder(ApplicationContext context) throws Exception {
		super(context);
	}
	
	@Override
	protected ModelElement3 getCategoryHolder(ModelElement3 element) {
        // The cast assumes the element implements OrganizationUnitOwner.
        return ((OrganizationUnitOwner) element).getCategoryOwner();
	}
	
	@Override
	protected String getContainerTypeName() {
		return "BMMOrganizationUnitCategoryContainer";
	}

	@Override
	protected String getKeyName() {
		return "category";
	}
	
	@Override
	protected String getElementTypeName() {
		return "BMMOrganizationUnitCategory";
	}
	
	@Override
	protected String getCategoryLabel() {
		return LanguageManager.getInstance().translate("Category");
	}
	
	/**
	 * The chosen category is cast to OrganizationUnitCategory before being set on the owner.
	 */
	@Override
	protected void setCategoryEntry(ModelElement3 categorizable, ModelElement3 category) {
		((OrganizationUnitOwner) categorizable).setCategory((OrganizationUnitCategory) category);
	}
}
