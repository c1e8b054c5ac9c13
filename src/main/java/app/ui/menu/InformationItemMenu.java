/*
 * Builds the context menu for an information item, with a "Display Option" submenu. The submenu
 * starts empty; a DisplayOptionMenuListener fills it the first time it opens, with Follow Diagram,
 * Icon and Keyword radio items (values 1, 2 and 3) that share one ShowOptionAction. Choosing an
 * item calls showOptionDialog, which registers an undoable change applying the integer action
 * command to every matching DisplayOptionTarget.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.diagram.Diagram2;
import app.dependents.AnnotatedEntry;
import app.dependents.ElementHandler;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.altalix.Icons;
import app.shape.DisplayOptionTarget;
import app.model.KeyBuilder;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;

public class InformationItemMenu extends AbstractMenuBuilder {
   private static final String iconOptionValue = "Icon";
   private static final String keywordOptionValue = "Keyword";

   public InformationItemMenu(ApplicationContext context) throws Exception {
      super(context);
   }

   protected boolean addEntries(JMenu menu, String name) {
      // The display option submenu is added ahead of the base entries, and the method returns true
      // whatever the base returns.
      this.addDisplayOptionMenu(menu, name);
      super.addEntries(menu, name);
      return true;
   }

   private void addDisplayOptionMenu(JMenu menu, String name) {
      JMenu optionMenu = this.createMenu("informationItemDisplayOption", name, Translator.translate("Display Option"));
      optionMenu.setIcon(Icons.EMPTY);
      // Each submenu gets its own listener, which carries the name used later to build the item
      // key.
      optionMenu.addMenuListener(this.createMenuListener(name));
      menu.add(optionMenu);
   }

   private NamedMenuListener createMenuListener(String name) {
      return new DisplayOptionMenuListener(this, name);
   }

   // fills the submenu lazily the first time it is opened
   void populateDisplayOptions(MenuEvent event, NamedMenuListener listener) {
      JMenu source = (JMenu)event.getSource();
      // The listener is removed before the items are added, so opening the submenu again does not
      // duplicate them.
      source.removeMenuListener(listener);
      // The element's own option is compared with each item's value (1 follow, 2 icon, 3 keyword)
      // to mark the current choice.
      int option = ((DisplayOptionTarget)(Object)this.element).getOption();
      ActionBase optionAction = this.createOptionAction();
      String key = KeyBuilder.build(listener.getName(), "informationItemDisplayOption");
      // The Follow label names the diagram's mode: a display mode of 3 gives "Follow Diagram
      // (Keyword)", and any other value gives "Icon".
      source.add(this.createFollowItem(option, 1, Translator.translate("Follow Diagram ({0})", Translator.translate(this.currentOptionLabel())), null, optionAction, key, "ShowInformationItemOptionFollowDiagram"));
      source.add(this.createOptionItem(option, 2, "Icon", null, optionAction, key, "ShowInformationItemOptionIcon"));
      source.add(this.createOptionItem(option, 3, "Keyword", null, optionAction, key, "ShowInformationItemOptionKeyword"));
   }

   private String currentOptionLabel() {
      return labelFor(this.getCurrentOption());
   }

   private static String labelFor(int option) {
      String label = "Icon";
      // Only 3 maps to "Keyword"; every other value, including the follow value 1, yields "Icon".
      if(option == 3) {
         label = "Keyword";
      }

      return label;
   }

   private int getCurrentOption() {
      // 2 is used when the element has no diagram, so the Follow label then reads Icon.
      int option = 2;
      Diagram2 diagram = this.element.getDiagram();
      if(diagram != null) {
         option = diagram.getDisplayMode();
      }

      return option;
   }

   private ActionBase createOptionAction() {
      return new ShowOptionAction(this);
   }

   void showOptionDialog(ActionEvent event) {
      // The change is registered under the property "showOption" of type int, with a handler
      // carrying the option parsed from the clicked item.
      this.registerAction(new AnnotatedEntry(this.element, 6, LanguageManager.getInstance().translate("Information Item Display Option"), 1), optionFromEvent(event), "showOption", Integer.TYPE);
   }

   private static ElementHandler optionFromEvent(ActionEvent event) {
      // The action command must be a decimal integer; any other text makes parseInt throw
      // NumberFormatException.
      return new InformationItemOptionCommand(Integer.parseInt(event.getActionCommand()));
   }
}
