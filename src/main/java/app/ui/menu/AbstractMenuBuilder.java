package app.ui.menu;

import app.model.ModelElement3;

/**
 * The popup menu of a shape (a diagram node): the menu of every element, built by MenuBase, which
 * the menus of the shape kinds extend with their own items.
 */
public class AbstractMenuBuilder extends MenuBase {

    public AbstractMenuBuilder(ApplicationContext ctx) {
        super(ctx);
    }

    /** Before the shared items, the items for the model element the shape shows (buildGroupMenu). */
    @Override
    protected void initMenu() {
        super.initMenu();
        buildGroupMenu(element.getModelElement());
    }

    /** Adds the items of the shape's model element, such as a group it stands for (onGroupChanged). */
    protected void buildGroupMenu(ModelElement3 modelElement) {
        onGroupChanged(modelElement, modelElement != null && modelElement.isDeleted());
    }

    /** Adds the items of the shape's model element, unless it was deleted; none here. */
    protected void onGroupChanged(ModelElement3 modelElement, boolean disposed) {
    }
}
