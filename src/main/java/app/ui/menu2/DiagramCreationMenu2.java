/*
 * Builds the popup menu for a diagram category node. bindTarget accepts only a String category,
 * stores it with the tree, then appends items in a fixed order: New Diagram and, for the "Others"
 * category, a document submenu when enabledEL2 is on; export items; a print item if the category
 * is printable and the selection allows it; the sort submenu; and Show Diagram View. Several
 * labels come from LanguageManager together with listener objects that can reset them later.
 */
package app.ui.menu2;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.categories.DiagramCategories;
import app.galriza.BaseTreeView;
import app.galriza.MenuLabels;
import app.config2.PlatformFlags;
import app.diagram.tree.EvneRen;
import app.i18n.LanguageManager;
import app.registry.DiagramRegistry;
import app.icons.MenuIcons;
import app.altalix.IconLoader;

public class DiagramCreationMenu2 extends DiagramPopupMenu2 {

   /**
    * Category of the bound node; stays null until bindTarget receives a String.
    */
   String category = null;

   @Override
   public void bindTarget(Object component, BaseTreeView explorer) {
      // Any non-String target leaves the fields and items untouched.
      if (!(component instanceof String)) {
         return;
      }
      this.category = (String) component;
      this.tree = explorer;
      // buildMenu appends to whatever the menu already holds; it does not clear it first.
      buildMenu();
   }

   private void buildMenu() {

      if (PlatformFlags.enabledEL2) {
         JMenuItem item = new JMenuItem();
         item.setIcon(IconLoader.getIcon("icons/JALTATOR/diagram/NewDiagram.png"));
         item.setText(LanguageManager.getInstance().getText("New Diagram...", new RefreshTitleAction(this, item)));
         item.addActionListener(new GroupActionListener(this));
         add(item);

         // The document submenu needs both the "Others" category and a registered ReportDiagram
         // type; its two items share an icon but go to different listeners.
         if ("Others".equals(category) && DiagramRegistry.getInstance().isRegistered("ReportDiagram")) {
            JMenu subMenu = new JMenu();
            subMenu.setIcon(MenuIcons.DOCUMENT);
            subMenu.setText(LanguageManager.getInstance().getText("New Document", new NewDocumentLabelUpdater(this, subMenu)));

            JMenuItem subItem = new JMenuItem();
            subItem.setIcon(IconLoader.getIcon("icons/JALTATOR/diagram/reportdiagram/NewReportPaper.png"));
            subItem.setText(LanguageManager.getInstance().getText("Create Doc from Scratch", new CreateDocTextUpdater(this, subItem)));
            subItem.addActionListener(new NewDocumentListener(this));
            subMenu.add(subItem);

            JMenuItem subItem2 = new JMenuItem();
            subItem2.setIcon(IconLoader.getIcon("icons/JALTATOR/diagram/reportdiagram/NewReportPaper.png"));
            subItem2.setText(LanguageManager.getInstance().getText("Create Fill-in Doc", new CreateFillInDocItem(this, subItem2)));
            subItem2.addActionListener(new CreateDiagramAction(this));
            subMenu.add(subItem2);
            add(subMenu);
         }

      }
      // A separator follows the creation items only when some were added, so without enabledEL2
      // the menu does not open with a separator.
      if (getComponentCount() > 0) {
         addSeparator();
      }

      addExportItems();

      boolean enabled = true;
      // For a EvneRen, printing needs an exportable selection that has no unlocked items;
      // other tree types skip this check.
      if (tree instanceof EvneRen) {
         enabled = ((EvneRen) tree).hasExportableSelection() && !((EvneRen) tree).hasUnlockedSelection();
      }
      // Example: printable category on a EvneRen whose selection is exportable but contains an
      // unlocked item gives enabled = true && !true = false, so no print item.
      if (DiagramCategories.isPrintable(category) && enabled) {
         addPrintItem();
      }
      addSubmenuItems();

      JMenuItem menuItem = new JMenuItem();
      menuItem.setText(MenuLabels.getShowDiagramViewLabel(new ModelTreePopupLabel(this, menuItem)));
      menuItem.setIcon(showViewIcon);
      menuItem.addActionListener(new ModelTreeActionListener(this));
      add(menuItem);

   }

   /** The sorting submenu of the category's diagrams. */
   protected void addSubmenuItems() {
      addModeMenu();
   }

   /** Show Diagram View: the diagram tree collapsed to its categories, as the tree menu does it. */
   final void showDiagramView() {
      collapseAll();
   }

   /** New Diagram... of the category node: the new-diagram dialog, as createDiagram shows it. */
   final void createDocument(String category, String type) {
      createDiagram(category, type);
   }

   /**
    * Does nothing unless the tree is a EvneRen.
    */
   protected final void collapseAll() {
      if (tree instanceof EvneRen) {
         ((EvneRen) tree).collapseAll();
      }
   }

   /**
    * Both overrides return true whatever the selection.
    */
   @Override
   protected boolean getSelectedClassPackages() {
      return true;
   }

   @Override
   protected boolean getSelectedContainers() {
      return true;
   }

}
