package app.ui.menu;


import app.diagram.Connector;

/**
 * The popup menu of a shape whose presentation options hold a display option submenu of its own
 * kind, added under one of the names of AbstractMenuBuilder's presentation options chain.
 */
public class AbstractDisplayMenu extends AbstractMenuBuilder {

    public AbstractDisplayMenu(ApplicationContext context) throws Exception {
        super(context);
    }

    /** Lays a connector put back on an auto-layout diagram out again automatically. */
    public static void restoreLayout(Connector connector) {
        connector.setAutoLayout(true);
    }
}
