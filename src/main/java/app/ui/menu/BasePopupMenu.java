package app.ui.menu;

/**
 * The popup menu of a shape of a business process diagram: the element menu of AbstractMenuBuilder
 * with the show ID and called element choices these shapes offer.
 */
public class BasePopupMenu extends AbstractMenuBuilder {

    public BasePopupMenu(ApplicationContext context) throws Exception {
        super(context);
    }
}
