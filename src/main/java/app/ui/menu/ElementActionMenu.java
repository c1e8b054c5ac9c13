package app.ui.menu;

import app.i18n.LanguageManager;
import app2.model.FactTypeElement;

/**
 * The pop-up menu of a fact diagram's fact type association (the table pairs the connector with
 * it), whose actions (EditRoleNameAction, ...) act on that element.
 */
public class ElementActionMenu extends MenuBase {

   private static final long serialVersionUID = 1L;

   public ElementActionMenu(ApplicationContext context) {
      super(context);
   }

   /** Edit Role Name, where the element shows a fact type, after the shared items. */
   @Override
   protected void addCustomItems() {
      super.addCustomItems();
      if (isRoleEditable()) {
         add(createMenuItem("EditRoleName", null, LanguageManager.getInstance().translate("Edit Role Name")));
         getItem("EditRoleName").setAction(new EditRoleNameAction(this));
      }
   }

   /** A role can be named where the element shows a fact type. */
   boolean isRoleEditable() {
      return element.getModelElement() instanceof FactTypeElement;
   }
}
