package app.ui.menu;

/**
 * The popup menu of a shape (a diagram node): the menu of every element, built by MenuBase, which
 * the menus of the shape kinds extend with their own items.
 */
public class AbstractMenuBuilder extends MenuBase {

    public AbstractMenuBuilder(ApplicationContext ctx) {
        super(ctx);
    }
}
