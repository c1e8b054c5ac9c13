/*
 * Configures the shared visibility menu for slots. It forwards item, menu and action registration
 * to its SlotsMenu, and supplies the fixed property name "showSlotsMode", the action ids and the
 * labels. The key getters each return one of those values.
 */
package app.ui.menu;

import app.dependents.Markable;
import app.i18n.Translator;
import app.undo4.UndoPresentation;

import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

class SlotsModeProvider implements MenuItemFactory {
   final SlotsMenu owner;

   SlotsModeProvider(SlotsMenu owner) {
      this.owner = owner;
   }

   private SlotsMenu getOwner() {
      return this.owner;
   }

   public void registerAction(UndoPresentation presentation, Markable markable, String propertyName, Class type) {
      // Registration goes to the owning menu's undo-aware registerAction unchanged.
      this.getOwner().registerAction(presentation, markable, propertyName, type);
   }

   public JMenu createMenu(String id, String group, String text) {
      return this.getOwner().createMenu(id, group, text);
   }

   public JRadioButtonMenuItem createItem(int current, int value, String text, String iconName, VPContextActionController controller, String key, String actionId, boolean enabled) {
      return this.getOwner().createItem(current, value, text, iconName, controller, key, actionId, enabled);
   }

   public JRadioButtonMenuItem createRadioItem(int current, int value, String text, String iconName, VPContextActionController controller, String key, String actionId, boolean enabled) {
      return this.getOwner().createRadioItem(current, value, text, iconName, controller, key, actionId, enabled);
   }

   public String getCustomizeMenuLabel() {
      return Translator.translate("Customize Show Slots");
   }

   public String getCustomizedActionId() {
      return "ShowSlotsModeCustomized";
   }

   public String getFollowDiagramActionId() {
      return "ShowSlotsModeFollowDiagram";
   }

   public String getHideAllActionId() {
      return "ShowSlotsModeHideAll";
   }

   public String getPropertyName() {
      return "showSlotsMode";
   }

   public String getMenuLabel() {
      return Translator.translate("Show Slots Mode");
   }

   public String getShowAllActionId() {
      return "ShowSlotsModeShowAll";
   }

   public String getOptionName() {
      return "Show Slots Mode";
   }

   // The keys MenuItemFactory asks for, by where the visibility menu uses them: the menu's id and
   // label, the Follow Diagram, Show All, Hide All and Customized... items' action ids, the
   // customize dialog's title and the undo name.
   public String getShowAllKey() {
      // Each key getter returns another getter's value, so changing a label or id also changes a
      // key: getShowAllKey yields "showSlotsMode", getHideAllKey the translated "Show Slots Mode",
      // getNoneKey "ShowSlotsModeFollowDiagram".
      return this.getPropertyName();
   }

   public String getHideAllKey() {
      return this.getMenuLabel();
   }

   public String getNoneKey() {
      return this.getFollowDiagramActionId();
   }

   public String getCustomizeKey() {
      // getCustomizeKey yields "ShowSlotsModeShowAll", getDefaultKey "ShowSlotsModeHideAll", and
      // getCustomKey "ShowSlotsModeCustomized".
      return this.getShowAllActionId();
   }

   public String getDefaultKey() {
      return this.getHideAllActionId();
   }

   public String getCustomKey() {
      return this.getCustomizedActionId();
   }

   public String getFollowKey() {
      // This key is translated text and so varies with the current language, while
      // getCustomizedKey returns the untranslated "Show Slots Mode".
      return this.getCustomizeMenuLabel();
   }

   public String getCustomizedKey() {
      return this.getOptionName();
   }
}
