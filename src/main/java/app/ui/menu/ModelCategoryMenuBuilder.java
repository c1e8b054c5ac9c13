/*
 * Category menu builder for elements that implement CategoryOwner, listing the choices held in the
 * container's getCategories collection.
 */
package app.ui.menu;

import app.model.CategoryCollection;
import app.model.CategoryContainer;
import app.model.CategoryOwner;
import app.model.CategoryValue;
import app.model.ModelElement3;

public class ModelCategoryMenuBuilder extends CategoryMenuBuilder {

    public ModelCategoryMenuBuilder(ApplicationContext context) throws Exception {
        super(context);
    }
    @Override
    protected CategoryValue getCategory(ModelElement3 modelElement) {
        // The cast assumes the model element implements CategoryOwner; the value read here marks
        // the current menu item.
        return ((CategoryOwner) modelElement).getCategory();
    } 
    @Override
    protected CategoryCollection findCategoryItems(CategoryContainer ref) {
        return ref.getCategories();
    }
    @Override
    protected void setCategory(ModelElement3 modelElement, CategoryValue value) {
        ((CategoryOwner) modelElement).setCategory(value);
    }
}
