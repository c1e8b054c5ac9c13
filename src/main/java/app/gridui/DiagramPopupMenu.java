/*
 * Builds the diagram's right-click menu: New Card, Open Specification, a Layout submenu with
 * Cascade and Tile, Background Color, and an Export submenu. Each item gets its own action object
 * that holds this menu, so it can reach the owning panel and the recorded click point. show() must
 * run before New Card fires, because that action reads the click coordinates stored here.
 * showSpecDialog is the shared route for opening the diagram's specification dialog.
 */
package app.gridui;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.dialog.DialogWindow;
import app.spec.SpecDialogFactory;
import app.ui.support.SpecificationPane;
import app.diagram.Diagram2;
import app.util.Logger;
import app.altalix.IconLoader;
import app.altalix.Icons;

class DiagramPopupMenu extends JPopupMenu {

   CrcCardDiagramPanel owner;
   /**
    * The click point is stored in the invoker's coordinates by show() and read by NewCardAction to
    * place the new card.
    */
   int clickX;
   int clickY;

   public DiagramPopupMenu(CrcCardDiagramPanel owner) {
      this.owner = owner;

      LanguageManager l10n = LanguageManager.getInstance();

      // Items without an image get the blank icon, so their labels line up with the items that do
      // have an icon.
      JMenuItem m_newCard = new JMenuItem(l10n.translate("New Card"), Icons.BLANK);
      JMenuItem m_openSpec = new JMenuItem(l10n.translate("Open Specification..."),
              IconLoader.load("icons/JALTATOR/diagram/OpenSpecification.png"));
      JMenu m_layout = new JMenu(l10n.translate("Layout"));
      m_layout.setIcon(Icons.BLANK);
      JMenuItem m_background = new JMenuItem(l10n.translate("Background Color..."), Icons.BLANK);
      JMenuItem m_cascadeCards = new JMenuItem(l10n.translate("Cascade"), Icons.BLANK);
      JMenuItem m_tileCards = new JMenuItem(l10n.translate("Tile"), Icons.BLANK);

      add(m_newCard);
      addSeparator();
      add(m_openSpec);
      addSeparator();
      add(m_layout);
      addSeparator();
      add(m_background);

      m_layout.add(m_cascadeCards);
      m_layout.add(m_tileCards);

      m_newCard.addActionListener(new NewCardAction(this));
      m_openSpec.addActionListener(new OpenSpecAction(this));
      m_background.addActionListener(new BackgroundColorAction(this));
      m_cascadeCards.addActionListener(new CascadeAction(this));
      m_tileCards.addActionListener(new TileAction(this));
      
      addSeparator();

      JMenu m_export = new JMenu(l10n.translate("Export"));
      m_export.setIcon(Icons.BLANK);
      add(m_export);

      // The label joins the translated word "Export", the product name and the translated
      // "Project...", with single spaces between them.
      JMenuItem m_project = new JMenuItem(l10n.translate("Export") + ' ' +
              ProductEnvironment.getProductName() + ' ' +
              l10n.translate("Project..."),
              IconLoader.load("icons/JALTATOR/toolbar/ExportJALTATORProject.png"));
      m_export.add(m_project);
      m_project.addActionListener(new ExportProjectAction(this));

      JMenuItem m_exportXml = new JMenuItem(l10n.translate("Export XML..."),
              IconLoader.load("icons/JALTATOR/toolbar/ExportXML.png"));
      m_export.add(m_exportXml);
      m_exportXml.addActionListener(new ExportXmlAction(this));

      JMenuItem m_image = new JMenuItem(l10n.translate("Export as Image..."),
              IconLoader.load("icons/JALTATOR/toolbar/ExportDiagramAsImage.png"));
      m_export.add(m_image);
      m_image.addActionListener(new ExportImageAction(this));
   }

   public void show(Component invoker, int x, int y) {
      clickX = x;
      clickY = y;
      super.show(invoker, x, y);
   }

   final void showSpecDialog(int tabIndex, Diagram2 target) {
      // The dialog's parent is the root window of the component that opened the menu.
      Component ctrl = SwingUtilities.getRoot(getInvoker());

      DialogWindow dlg = SpecDialogFactory.getInstance().createDialog(ctrl, target, false);
      // If the factory has no dialog for this diagram, the miss is logged and nothing is shown.
      if (dlg == null) {
         Logger.logMessage("No diagram spec dialog: " + target);
         return;
      }
      // A negative tab index, as OpenSpecAction passes, leaves the dialog on its default tab; any
      // other index is applied to the content, which is cast to SpecificationPane.
      if (tabIndex >= 0) ((SpecificationPane) dlg.getContent()).selectTab(tabIndex);
      dlg.showDialog();
   }

}
