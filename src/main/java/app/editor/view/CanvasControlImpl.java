/*
 * Carries out canvas commands for a panel by forwarding them to three collaborators that the
 * constructor fetches once: the panel's document, a ViewNavigator built on the panel, and the
 * document's layer controller. Zoom steps read the document's current scale, let the navigator
 * compute the next level, and then apply it around the view center or around a given point. Style
 * setters change one flag on the document's style sheet and then call its apply. Canvas resizing
 * and layer reordering update the document and then repaint.
 */
package app.editor.view;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import javax.swing.JViewport;

import app.editor.input.LayerController;
import app.editor.input.ViewNavigator;
import app.stencil.frame.AltaLix;
import app.diagram.Layer;
import app.geom.ShapeBounds;
import app.document.Document2;
import app2.document.Tool;
import geometry.Point2;
import app.diagram.LayerItem;
import app2.render.ScaledRenderer;
import app.settings.StyleSheet2;

public class CanvasControlImpl implements CanvasControl {
   
   /**
    * Owning panel; it supplies the document here and handles grid visibility and repaint.
    */
   private final AltaLix panel;
   
   private Document2 document;

   /**
    * Navigator built on the panel; all zoom, fit and align calls in this class go through it.
    */
   private ViewNavigator zoomer;
   
   private LayerController selection;
   
   public CanvasControlImpl(AltaLix owner) {
      panel = owner;
      document = panel.getDocument();
      zoomer = new ViewNavigator(panel);
      // The layer controller is fetched once here, and the layer-related methods below delegate to
      // it.
      selection = document.getLayerController();
   }

   /** {@inheritDoc} */
   public void zoomIn() {
      // The current scale is read first so the navigator can derive the next level from it;
      // setZoom then applies that level around the view center.
      double zoom = document.getScale();
      setZoom(zoomer.zoomIn(zoom));
   }

   /** {@inheritDoc} */
   public void zoomOut() {
      double zoom = document.getScale();
      setZoom(zoomer.zoomOut(zoom));
   }

   /** {@inheritDoc} */
   public void setZoom(double zoom) {
      zoomer.zoomToCenter(zoom);
   }

   /** {@inheritDoc} */
   public void zoomIn(Point2D point) {
      // Same step as zoomIn(), but the new level is applied around the given point instead of the
      // center.
      double zoom = document.getScale();
      setZoom(zoomer.zoomIn(zoom), point);
   }

   /** {@inheritDoc} */
   public void zoomOut(Point2D point) {
      double zoom = document.getScale();
      setZoom(zoomer.zoomOut(zoom), point);
   }

   /** sets zoom level around given point */
   public void setZoom(double zoom, Point2D point) {
      zoomer.zoomAround(zoom, point);
   }

   /** {@inheritDoc} */
   public void zoomToRect(Rectangle rect) {
      zoomer.zoomToRect(rect);
   }

   /** {@inheritDoc} */
   public void fitToWindow() {
      zoomer.zoomToExtent();
   }

   /** {@inheritDoc} */
   public void fitWidth() {
      zoomer.zoomToPage();
   }

   /** {@inheritDoc} */
   public void fitHeight() {
      zoomer.zoomToContent();
   }

   /** {@inheritDoc} */
   public void fitContent() {
      zoomer.alignCenterVertical();
   }

   /** {@inheritDoc} */
   public void fitSelection() {
      zoomer.alignCenterHorizontal();
   }

   /** {@inheritDoc} */
   public void resetZoom() {
      // Resets by applying a scale of 1.0 around the view center.
      setZoom(1.0);
   }

   /** {@inheritDoc} */
   public double getZoom() {
      return document.getScale();
   }

   /** {@inheritDoc} */
   public void centerOnContent() {

      Document2 editor = document;
      // With no shapes in the content there is nothing to center on.
      if (editor.getContent().getShapeCount() < 1) {
         return;
      }

      // Bounds of the selected shapes are in model space; the view transform maps them into view
      // pixels so they can be compared with the viewport.
      Rectangle rect = ShapeBounds.getBounds(editor.getEditSession().getSelectedShapes());
      AffineTransform transform = editor.getViewTransform();
      
      Shape shape = transform.createTransformedShape(rect);
      rect = shape.getBounds();
      
      JViewport viewport = editor.getViewport(); 
      Rectangle visibleRect = viewport.getViewRect();
      Point viewPosition = viewport.getViewPosition();
      
      // Example: view position (100,50) with a 400x300 visible area gives a center of (300,200); a
      // target center of (500,260) gives a shift of (200,60).
      double viewCenterX = viewPosition.x + visibleRect.getWidth() / 2;
      double viewCenterY = viewPosition.y + visibleRect.getHeight() / 2;
      
      double shiftX = rect.getCenterX() - viewCenterX;
      double shiftY = rect.getCenterY() - viewCenterY;
      
      // Point.setLocation with doubles rounds to the nearest int, so the example ends at
      // (300,110).
      viewPosition.setLocation(viewPosition.x + shiftX, viewPosition.y + shiftY);
      
      editor.setViewPosition(viewPosition);
   }

   /** {@inheritDoc} */
   public void apply(int mode, int shapeType) {
      // When the document has no handler, the mode change is skipped.
      if (document.getHandler() != null) {
         document.getHandler().setMode(mode, shapeType);
      }
   }

   /** {@inheritDoc} */
   public void changeSize(Dimension size) {
      setCanvasSize(size);
   }

   /** {@inheritDoc} */
   public void setTool(Tool tool) {
      document.setTool(tool);
   }
   
   /** {@inheritDoc} */
   public void setPointerPosition(int x, int y) {
      apply(x, y);
   }
   
   /** {@inheritDoc} */
   public StyleSheet2 getStyleSheet() {
      return document.getStyleSheet();
   }

   /** {@inheritDoc} */
   public void setBold(boolean on) {
      document.getStyleSheet().setBold(on);
      // Each style setter changes one flag and then calls apply on the same style sheet.
      document.getStyleSheet().apply();
   }

   /** {@inheritDoc} */
   public void setItalic(boolean on) {
      document.getStyleSheet().setItalic(on);
      document.getStyleSheet().apply();
   }

   /** {@inheritDoc} */
   public void setUnderline(boolean on) {
      document.getStyleSheet().setUnderline(on);
      document.getStyleSheet().apply();
   }

   /** {@inheritDoc} */
   public void setStrikethrough(boolean on) {
      document.getStyleSheet().setStrikethrough(on);
      document.getStyleSheet().apply();
   }

   /** {@inheritDoc} */
   public boolean isBold() {
      return document.getStyleSheet().isBold();
   }

   /** {@inheritDoc} */
   public boolean isItalic() {
      return document.getStyleSheet().isItalic();
   }

   /** {@inheritDoc} */
   public boolean isUnderline() {
      return document.getStyleSheet().isUnderline();
   }

   /** {@inheritDoc} */
   public boolean isStrikethrough() {
      return document.getStyleSheet().isStrikethrough();
   }

   /** {@inheritDoc} */
   public ScaledRenderer getModel() {
      return document.getRenderer();
   }
   
   /** {@inheritDoc} */
   public void selectAll() {
      
      selection.addLayer();
      
   }
   
   /** {@inheritDoc} */
   public void selectByName(String name) {
      
      selection.renameActiveLayer(name);
      
   }

   /** {@inheritDoc} */
   public void deselectAll() {
      
      selection.deleteLayer();
   }
   
   /** {@inheritDoc} */
   public void selectRange(int start, int end) {
   
      selection.swapLayers(start, end);  
   }
   
   /** {@inheritDoc} */
   public void selectIndex(int index) {
   
      selection.setActiveLayer(index);   
   }
   
   /** {@inheritDoc} */
   public int getSelectionCount() {
      
      return selection.getActiveIndex();   
   }
   
   /** {@inheritDoc} */
   public Layer getSelection() {
   
      return selection.getActiveLayer();
   }
   
   /** {@inheritDoc} */
   public void setAttribute(Layer attribute, boolean on) {
      
      selection.setNodeFlag(attribute, on);
   }
   
   /** {@inheritDoc} */
   public void setLayerSelected(Layer node, boolean selected) {
      
      selection.setLayerVisible(node, selected);    
   }

   /** {@inheritDoc} */
   public void setGridVisible(boolean on) {
      panel.setGridVisible(on);
   }
   
   /** {@inheritDoc} */
   public boolean isGridVisible() {
      return panel.isGridVisible();
   }
   
   /** {@inheritDoc} */
   public Point2D getScaledOffset() {
      Point2 offset = document.getOffset();
      double scale = document.getScale();
      
      // The offset is scaled by the current zoom; for example, offset (10,20) at scale 2 gives
      // (20,40).
      return new Point2D.Double(offset.getX() * scale, offset.getY() * scale);
   }

   /** {@inheritDoc} */
   public void setCanvasSize(Dimension size) {
      Document2 editor = document;
      // An equal size returns early, so no update, repaint or refit happens. A null size does not
      // compare equal and passes on to setCanvasSize.
      if (editor.getCanvasSize().equals(size)) {
         return;
      }
      
      editor.setCanvasSize(size);
      // The canvas is marked as changed before updateUI and the panel repaint.
      editor.setCanvasChanged(true);
      
      editor.updateUI();
      panel.repaint();
      
      // In fit-to-window mode the view is refitted after the new size is in place.
      if (editor.getZoomSettings().isFitToWindow()) {
         fitToWindow();
      }
   }
   
   /** {@inheritDoc} */
   public void sendToBack(LayerItem selection) {
      
      // A null selection is ignored; otherwise its items are reordered and the document is
      // repainted.
      if (selection == null)
         return;
      
      document.reorder(selection.getItems(), 0);
      document.repaint();
   }
   
   /** {@inheritDoc} */
   public void bringToFront(LayerItem selection) {
      
      if (selection == null)
         return;
      
      // Same steps as sendToBack, but 1 instead of 0 is passed to reorder.
      document.reorder(selection.getItems(), 1);
      document.repaint();
   }
   
}
