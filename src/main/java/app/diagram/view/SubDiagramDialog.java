/*
 * Provides the dialog that wraps a DiagramSelectionPanel with an OK/Cancel toolbar. Subclasses
 * create the panel and store the window bounds, and they choose add mode by picking the
 * constructor. OK runs commit, which saves the panel's selection in add mode and then closes the
 * dialog. Cancel closes it with a different result code. The window bounds are saved on closing
 * and reused the next time the dialog is shown.
 */
package app.diagram.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import app.format.panel.ButtonPanel;
import app.i18n.LanguageManager;
import app.dialog.BaseDialog2;
import app.project.Project2;
import app.diagram.Diagram2;

public abstract class SubDiagramDialog extends BaseDialog2 {
   private ButtonPanel toolbar = new ButtonPanel();
   private DiagramSelectionPanel diagramPanel;

   public DiagramSelectionPanel getDiagramPanel() {
      return this.diagramPanel;
   }

   /**
    * createDiagramPanel is called from this superclass constructor before any subclass field
    * initializer runs, so implementations must not rely on subclass fields.
    */
   protected SubDiagramDialog(Object root, Project2 context) {
      this.diagramPanel = this.createDiagramPanel(root, context);
      this.initialize();
   }

   protected abstract DiagramSelectionPanel createDiagramPanel(Object root, Project2 context);

   /**
    * This constructor passes preselected diagrams through to the factory, which matches the
    * panel's non-add constructor.
    */
   protected SubDiagramDialog(Object root, Diagram2[] diagrams, Project2 context) {
      this.diagramPanel = this.createDiagramPanelFrom(root, diagrams, context);
      this.initialize();
   }

   /**
    * saveState is only called in add mode, before the result is set and the dialog closes; outside
    * add mode OK just closes the dialog with result 0.
    */
   protected final void commit() {
      if (this.diagramPanel.isAddMode()) {
         this.diagramPanel.saveState();
      }

      this.setDialogResult(0);
      this.closeDialog();
   }

   /**
    * The toolbar's OK and Cancel buttons are set not to close the dialog themselves, so closing
    * happens only through CommitListener and CloseListener after their work is done.
    */
   private void initialize() {
      this.toolbar.setOkClosesDialog(false);
      this.toolbar.setApplyVisible(false);
      this.toolbar.setCancelClosesDialog(false);
      this.setOkButton(this.toolbar.getOkButton());
      this.setCancelButton(this.toolbar.getCancelButton());
      this.toolbar.addOkListener(new CommitListener(this));
      this.toolbar.addCancelListener(new CloseListener(this));
      this.setLayout(new BorderLayout());
      this.add(this.diagramPanel, "Center");
      this.add(this.toolbar, "South");
      this.setDialogResizable(true);
      this.setDialogTitle(LanguageManager.getInstance().translate("Add Sub Diagrams"));
   }

   public ButtonPanel getToolbar() {
      return this.toolbar;
   }

   protected abstract DiagramSelectionPanel createDiagramPanelFrom(Object root, Diagram2[] diagrams, Project2 context);

   /**
    * Uses the saved bounds when the subclass has them; otherwise it sizes the dialog to
    * getDefaultSize, which is 500 by 450, with position mode 4.
    */
   @Override
   public final void prepareToShow() {
      super.prepareToShow();
      Rectangle r = this.getSavedBounds();
      // use the remembered bounds when present, otherwise the default size
      if (r != null) {
         this.setPositionMode(1);
         this.setDialogBounds(r);
      } else {
         this.setPositionMode(4);
         this.setDialogSize(this.getDefaultSize());
      }
   }

   public Dimension getDefaultSize() {
      return new Dimension(500, 450);
   }

   protected abstract Rectangle getSavedBounds();

   /**
    * The bounds are stored before the superclass closing logic runs, so prepareToShow can reuse
    * them the next time the dialog opens.
    */
   @Override
   public final void onClosing() {
      this.setSavedBounds(this.getDialogBounds());
      super.onClosing();
   }

   protected abstract void setSavedBounds(Rectangle bounds);

   /**
    * Delegates to the panel, so in the hierarchy view the model tree's selection is copied into
    * the navigator tree first.
    */
   public final Diagram2[] getSelectedDiagrams() {
      return this.diagramPanel.getSelectedDiagrams();
   }
}
