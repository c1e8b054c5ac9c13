package app.editor.view;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

import app.diagram.Layer;
import app.settings.StyleSheet2;
import app2.document.Tool;
import app2.render.ScaledRenderer;
import app.diagram.LayerItem;

/**
 * Canvas control interface.
 */
public interface CanvasControl {
	
   /** zooms editor */
   void zoomIn();

   /** zooms editor */
   void zoomOut();
   
   /** zooms editor around given point */
   void zoomIn(Point2D p);

   /** zooms editor around given point */
   void zoomOut(Point2D p);
   
   /** resets zoom */ 
   void resetZoom();
   
   /** resets zoom to new level */
   void setZoom(double zoom);

   /** zooms to specified rectangle */
   void zoomToRect(Rectangle rect);
   
   /** zooms to see all elements */
   void fitToWindow();

   /** zooms document */
   void fitWidth();

   /** zooms document */
   void fitHeight();

   /** zooms document */
   void fitContent();

   /** zooms document */
   void fitSelection();
                              
   /** returns current zoom level */
   double getZoom();
   
   /** shifts content to center */
   void centerOnContent();

   /** sets current active tool */
   void setTool(Tool tool);

   /** Puts the mouse of the canvas in a mode (select, draw) for shapes of a type. */
   void apply(int mode, int shapeType);

   /** Gives the canvas a new size. */
   void changeSize(Dimension size);
   
   /** Puts the mouse of the canvas in a drawing state and shape type, as apply does. */
   void setPointerPosition(int x, int y); 

   /** returns editor's style sheet */
   StyleSheet2 getStyleSheet();
   
   /** sets bold style */
   void setBold(boolean on);
   
   /** sets italic style */
   void setItalic(boolean on);

   /** sets underline style */
   void setUnderline(boolean on);

   /** sets strikethrough style */
   void setStrikethrough(boolean on);

   /** sets grid visible */
   void setGridVisible(boolean on);

   /** return bold state */
   boolean isBold();
   
   /** return italic state */
   boolean isItalic();

   /** return underline state */
   boolean isUnderline();

   /** return strikethrough state */
   boolean isStrikethrough();

   /**
    * Returns the document's scaled renderer.
    */
   ScaledRenderer getModel();
   
   /** selects all */
   void selectAll();       
   
   /** selects layer by name */
   void selectByName(String name);
   
   /** deselects all */
   void deselectAll();
   
   /** selects range */
   void selectRange(int start,int end);
   
   /** selects by index */
   void selectIndex(int index);
   
   /** returns selection count */
   int getSelectionCount(); 
   
   /** returns selection group */
   Layer getSelection();

   /** sets select attribute */
   void setAttribute(Layer attribute, boolean on);
   
   /** sets select attribute */
   void setLayerSelected(Layer node, boolean selected);

   /** returns true if grid visible */
   boolean isGridVisible();
   
   /** returns scaled renderer offset */
   Point2D getScaledOffset();
   
   /** resets canvas size to specified size */
   void setCanvasSize(Dimension size);

   /** sends shape to back */
   void sendToBack(LayerItem selection);

   /** brings shape to front */
   void bringToFront(LayerItem selection);
   
}
