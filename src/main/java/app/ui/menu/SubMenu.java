/*
 * Adds nothing to AbstractMenuBuilder beyond passing the context to its constructor.
 */
package app.ui.menu;

public class SubMenu extends AbstractMenuBuilder {
   public SubMenu(ApplicationContext context) throws Exception {
      super(context);
   }
}
