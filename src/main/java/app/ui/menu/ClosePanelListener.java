package app.ui.menu;

import javax.swing.JMenu;

import app.model.ModelElement3;

/**
 * The popup menu of an element that is put in a category of the model: a submenu, titled
 * getCategoryLabel, lists "Unspecified" and the categories (getElementTypeName) of the model's
 * category container (getContainerTypeName), the element's own category chosen, and choosing
 * another puts the element in it.
 */
public abstract class ClosePanelListener extends AbstractMenuBuilder {

    public ClosePanelListener(ApplicationContext context) throws Exception {
        super(context);
    }

    /** After the shared items, the category submenu, filled when it first opens. */
    @Override
    protected void buildMenu(boolean above) {
        super.buildMenu(above);
        if (element.getModelElement() != null) {
            JMenu categories = createSubMenu(getKeyName(), null, getCategoryLabel());
            categories.addMenuListener(new ViewSubMenuListener(this));
            add(categories);
        }
    }

    /** The category the element is put in, or null. */
    ModelElement3 getFolder(ModelElement3 categorizable) {
        return getCategoryHolder(categorizable);
    }

    String getRootModelType() {
        return getContainerTypeName();
    }

    String getChildModelType() {
        return getElementTypeName();
    }

    /** Puts the element in the category (none for null). */
    void select(ModelElement3 categorizable, ModelElement3 category) {
        setCategoryEntry(categorizable, category);
    }

    protected abstract ModelElement3 getCategoryHolder(ModelElement3 element);

    protected abstract String getContainerTypeName();

    /** The name of the element's property that holds its category. */
    protected abstract String getKeyName();

    protected abstract String getElementTypeName();

    protected abstract String getCategoryLabel();

    protected abstract void setCategoryEntry(ModelElement3 categorizable, ModelElement3 category);
}
