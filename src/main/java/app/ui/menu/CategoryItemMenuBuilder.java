/*
 * Category menu builder for influencer elements: it reads and writes the category through
 * InfluencerCategoryOwner and lists the choices from the container's getCollection.
 */
package app.ui.menu;

import app.model.CategoryCollection;
import app.model.CategoryContainer;
import app.model.CategoryValue;
import app.model.InfluencerCategoryOwner;
import app.model.ModelElement3;

public class CategoryItemMenuBuilder extends CategoryMenuBuilder {

    public CategoryItemMenuBuilder(ApplicationContext context) throws Exception { 
        super(context);
    }

    @Override
    protected CategoryValue getCategory(ModelElement3 modelElement) {
        // The cast assumes the model element implements InfluencerCategoryOwner; the value read
        // here marks the current menu item.
        return ((InfluencerCategoryOwner) modelElement).getCategory();
    }

    @Override
    protected CategoryCollection findCategoryItems(CategoryContainer ref) {
        return ref.getCollection();
    }

    @Override
    protected void setCategory(ModelElement3 modelElement, CategoryValue value) {
        ((InfluencerCategoryOwner) modelElement).setCategory(value);
    }
}
