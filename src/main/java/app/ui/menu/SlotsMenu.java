/*
 * Builds the context menu for an element that shows slots. On refresh it rebuilds a ports submenu
 * through SlotsMenuBuilder. While building items it has ModelMenuBuilder add model actions through
 * a SlotMenuAdapter. Entry menus get a visibility submenu configured by SlotsModeProvider under
 * the "Slot" kind.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

import javax.swing.JMenu;

public class SlotsMenu extends AbstractMenuBuilder {
   public SlotsMenu(ApplicationContext context) throws Exception {
      super(context);
   }

   protected void refresh(ModelElement3 modelElement, DiagramElement diagramElement) {
      super.refresh(modelElement, diagramElement);
      // The ports menu is built only after the base refresh has run.
      this.buildSlotsMenu();
   }

   private void buildSlotsMenu() {
      (new SlotsMenuBuilder(this)).addPortsMenu();
   }

   protected void buildItems(boolean flag) {
      LanguageManager languageManager = LanguageManager.getInstance();
      // The model actions are added before the base builder's items.
      this.addSlotsAction(languageManager);
      super.buildItems(flag);
   }

   private void addSlotsAction(LanguageManager languageManager) {
      (new ModelMenuBuilder()).build(this.element, this, this.element.getModelElement(), new SlotMenuAdapter(this), this);
   }

   /**
    * The visibility menu is set up on the given menu before the base entries are added, and true
    * is returned in every case.
    */
   protected boolean addEntries(JMenu menu, String name) {
      (new VisibilityMenuBuilder()).init(this.element, this, this.createSlotsProvider(), menu, name, "Slot");
      super.addEntries(menu, name);
      return true;
   }

   private MenuItemFactory createSlotsProvider() {
      return new SlotsModeProvider(this);
   }
}
