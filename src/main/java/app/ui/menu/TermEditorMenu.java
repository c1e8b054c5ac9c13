/*
 * Adds an "Open Term Editor" item to the menu, ahead of the base builder's population.
 */
package app.ui.menu;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.model.ModelElement3;

public class TermEditorMenu extends AbstractMenuBuilder {
   public TermEditorMenu(ApplicationContext context) throws Exception {
      super(context);
   }

   protected void populate(ModelElement3 modelElement) {
      this.add(this.createMenuItem("OpenTermEditor", (String)null, LanguageManager.getInstance().translate("Open Term Editor"), IconLoader.load("icons/JALTATOR/diagram/businessrulediagram/Term.png")));
      // The action is bound through the item's id after the item is added, and super.populate runs
      // last so the base items follow it.
      this.actionFor("OpenTermEditor").setAction(new OpenTermEditorAction(this));
      super.populate(modelElement);
   }
}
