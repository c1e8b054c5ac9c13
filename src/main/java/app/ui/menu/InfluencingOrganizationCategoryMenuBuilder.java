/*
 * Supplies the influencing organization details to the ClosePanelListener base: the holder reached
 * through getCategoryOwner, the container and element type names, the category key, the translated
 * label, and how a chosen category is stored.
 */
package app.ui.menu;

import app.i18n.LanguageManager;
import app.model.InfluencingOrganizationCategory;
import app.model.InfluencingOrganizationOwner;
import app.model.ModelElement3;

public class InfluencingOrganizationCategoryMenuBuilder extends ClosePanelListener { 

	public InfluencingOrganizationCategoryMenuBuilder(ApplicationContext context) throws Exception {
		super(context);
	}
	
	@Override
	protected ModelElement3 getCategoryHolder(ModelElement3 element) {
        // The cast assumes the element implements InfluencingOrganizationOwner.
        return ((InfluencingOrganizationOwner) element).getCategoryOwner();
	}
	
	@Override
	protected String getContainerTypeName() {
		return "BMMInfluencingOrganizationCategoryContainer";
	}

	@Override
	protected String getKeyName() {
		return "category";
	}
	
	@Override
	protected String getElementTypeName() {
		return "BMMInfluencingOrganizationCategory";
	}
	
	@Override
	protected String getCategoryLabel() {
		return LanguageManager.getInstance().translate("Category");
	}
	
	/**
	 * The chosen category is cast to InfluencingOrganizationCategory before being set on the
	 * owner.
	 */
	@Override
	protected void setCategoryEntry(ModelElement3 categorizable, ModelElement3 category) {
		((InfluencingOrganizationOwner) categorizable).setCategory((InfluencingOrganizationCategory) category);
	}
}
