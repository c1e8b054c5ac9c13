/*
 * Base for builders that add a Category submenu, filled on first use, to model popup menus.
 * Subclasses supply how a category is read, where the choices are listed and how a choice is
 * written. CategoryMenuListener uses the first two hooks when the submenu opens, and
 * CategoryChoiceListener uses the third when a choice is clicked.
 */
package app.ui.menu;

import app.config.Features;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.CategoryCollection;
import app.model.CategoryContainer;
import app.model.CategoryValue;
import app.model.ModelElement3;
import app.altalix.Icons;
import app.popup.ModelPopupMenuProcessor;

import javax.swing.JMenu;

public abstract class CategoryMenuBuilder extends AbstractMenuBuilder {

    @Override
    protected final boolean supportsCategories(ModelPopupMenuProcessor processor) {
        // Final, so every subclass reports category support.
        return true;
    }
    
    @Override
    protected final void addMenuEntries(ModelPopupMenuProcessor processor, JMenu menu, ModelElement3 model, 
            DiagramElement diagramElement, ApplicationContext context) {
        // The submenu is added only when the feature flag is on and the model can be modified;
        // otherwise only the superclass entries appear.
        if (Features.categoryMenuEnabled && model.canModify()) {
            JMenu categoryMenu = createMenu("category", null, LanguageManager.getInstance().translate("Category"));  
            categoryMenu.setIcon(Icons.DEFAULT_MENU_ICON); 
            menu.add(categoryMenu);
            categoryMenu.addMenuListener(new CategoryMenuListener(CategoryMenuBuilder.this)); 
        }
        // Superclass entries are added after the Category submenu on every path.
        super.addMenuEntries(processor, menu, model, diagramElement, context); 
    }
    
    protected abstract CategoryValue getCategory(ModelElement3 modelElement);
    
    protected abstract CategoryCollection findCategoryItems(CategoryContainer ref);

    protected abstract void setCategory(ModelElement3 modelElement, CategoryValue value);
    
    protected CategoryMenuBuilder(ApplicationContext context) throws Exception { 
        super(context);
    }
}
