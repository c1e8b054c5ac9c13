/*
 * Popup menu base that only passes the application context to BasePopupMenu.
 */
package app.ui.menu;

abstract class AbstractPopupMenu extends BasePopupMenu {
    
    protected AbstractPopupMenu(ApplicationContext context) 
            throws Exception {

        super(context);
    }
}
