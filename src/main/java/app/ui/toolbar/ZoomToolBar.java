package app.ui.toolbar;

import app.commands.ActionRegistry;
import app.document.Document2;
import app.editor.input.ZoomLimits;
import app.startpage.AltaLix;
import app.zoom.ZoomComboBox;
import com.jidesoft.swing.JideToggleButton;
import app.util.UiScale;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Toolbar for operations on zoom.
 * <p/>
 * The toggle button to zoom into region is added to the editor's button group.
 */
public class ZoomToolBar extends ShapeCommandBar
{
   // ================================================================================
   // Variables
   // ================================================================================
   private ZoomComboBox zoomCombo;
   private JComponent zoomInButton;
   private JComponent zoomOutButton;
   private JComponent actualSizeButton;
   private AbstractButton regionButton;

   // ================================================================================
   // Creating the toolbar
   // ================================================================================
   public ZoomToolBar(AltaLix parent) {
      super(parent, "Zoom");
      buildControls();
      bindListeners();
   }

   private void buildControls() {
      // Create zoom buttons.
      AltaLix parent = getEditor();
      ActionRegistry actions = parent.getToolbox();
      zoomInButton = add(actions.getAction("cmd.zoom.zoomin"));
      zoomOutButton = add(actions.getAction("cmd.zoom.zoomout"));
      actualSizeButton = add(actions.getAction("cmd.zoom.actualsize"));

      // Add zoom to region button.
      AbstractButton button = new JideToggleButton(actions.getAction("CMD_STATE_ZOOM_TO_REGION"));
      button.setText(null);
      button.addMouseListener(new ZoomButtonClickListener(this));

      // The region button joins the editor's shared tool group, so it deselects the drawing tools.
      parent.getButtonGroup().add(button);

      add(button);
      regionButton = button;

      // Add zoom combobox.
      add(createZoomCombo());

      // Set initial state.
      updateZoomState(null);
   }

   private void bindListeners() {
      // Bind listeners.
      AltaLix parent = getEditor();
      parent.addFrameListener(new ZoomDocumentListener(this));
   }

   private JComboBox createZoomCombo() {
      zoomCombo = new ZoomComboBox(new ZoomControlListener(this));
      zoomCombo.addItemListener(new ZoomComboItemListener(this));

      return zoomCombo;
   }

   /**
    * Converts the given zoom value with the UI scale.
    */
   static double toViewScale(double d) {
      return UiScale.getInstance().scale(d);
   }

   // ================================================================================
   // Custom toolbar
   // ================================================================================
   public String getTitle() {
      return "Zoom";
   }

   public void onDocumentChanged(Document2 diagram) {
      zoomCombo.syncZoomText();
   }

   /**
    * Called when a zoom value is selected in the zoom combo box.
    */
   protected void refreshZoom() {
      updateZoomState(getEditor().getDiagram());
   }

   /**
    * This method refers to the given document to enable/disable the toolbar items.
    */
   protected void updateZoomState(Document2 document2) {
      Document2 diagram = document2;
      if (diagram == null) {
         zoomCombo.setEnabled(false);
         zoomInButton.setEnabled(false);
         zoomOutButton.setEnabled(false);
         actualSizeButton.setEnabled(false);
         regionButton.setEnabled(getEditor().isEditable());
      } else {
         double zoom = diagram.getScale();
         zoomCombo.setEnabled(true);
         zoomInButton.setEnabled((zoom >= ZoomLimits.MIN_ZOOM) && (zoom < ZoomLimits.MAX_ZOOM));
         zoomOutButton.setEnabled((zoom > ZoomLimits.MIN_ZOOM) && (zoom <= ZoomLimits.MAX_ZOOM));
         actualSizeButton.setEnabled(zoom != 1.0d);
         regionButton.setEnabled(true);
      }
   }

   // ================================================================================
   // Export methods
   // ================================================================================
   public JComboBox getZoomCombo() {
      return zoomCombo;
   }
}
