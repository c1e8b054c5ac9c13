package app.editor.view;

import java.awt.Color;
import java.io.File;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import app.connector.Canvas2;
import svg.shading.CycleMethod;

/**
 * This interface defines the drawing operations used by the 
 * document editor to render a model on a drawing surface.
 */
public interface ShapeRenderer2 {

   /** adds object to the current scene */
   void addObject(Object item);
   
   /** returns canvas */
   Canvas2 getCanvas();
   
   /** flushes pending instructions */
   void flush();
   
   /** sets stroke color */
   void setStrokeColor(Color color);
   
   /** draws image specified with bounds */
   void drawImage(BufferedImage image, Rectangle2D bounds); 

   /** draws with linear gradient */
   void drawLinearGradient(Point2D p1, Point2D p2, double[] distances, 
                           Color[] colors, CycleMethod cycle, AffineTransform transform); 
   
   /** draws with radial gradient */
   void drawRadialGradient(Point2D center, Point2D focus, double radius, 
                           double[] fractions, Color[] colors, CycleMethod cycle, AffineTransform transform); 

   /** add stroke attributes */
   void addStroke(int width, Color color, float opacity);

   /** sets line cap */
   void setLineCap(int cap);
   
   /** sets line join */
   void setLineJoin(int join);
   
   /** pops rendering state */ 
   void popState();
   
   /** sets current fill color */
   void setFillColor(Color color);
   
   /** fills image specified with bounds */
   void fillImage(BufferedImage image, Rectangle2D bounds);

   /** Closes the edit under way, so its state is kept in the history. */
   void saveState();

   /** Writes the page as a PNG picture to the file. */
   void export(File file);

   /** fills with linear gradient */
   void fillLinearGradient(Point2D p1, Point2D p2, double[] distances, 
                           Color[] colors, CycleMethod cycle, AffineTransform transform);
   
   /** fills with radial gradient */
   void fillRadialGradient(Point2D center, Point2D focus, double radius, 
                           double[] fractions, Color[] colors, CycleMethod cycle, AffineTransform transform); 
  
   /** fill color with given alpha */
   void addFill(int rgb, Color color, float alpha);

   /** sets font size */
   void setFontSize(int fontSize);
   
   /** sets font style */
   void setFontStyle(int fontStyle);
   
   /** sets alignment */
   void setAlignment(int type);
   
   /** pushes rendering state */ 
   void pushState();
   
   /** fills background */
   void fillBackground();
   
   /** clears canvas */
   void clearCanvas();
   
   /** begins group */
   void beginGroup();
     
   /** ends group */
   void endGroup();
   
   /** draws frame */
   void drawFrame();

   /** draws box */
   void drawBox();

   /** closes path */
   void closePath();
   
   /**
    * Adds a line segment to the current path.
    */
   void lineTo();
   
   /** strokes path */
   void strokePath();

   /** fills path */
   void fillPath();

   /**
    * Returns true when antialiasing is on.
    */
   boolean isAntialiased();
   
   /**
    * Moves the current path point without drawing.
    */
   void moveTo();

   
   
   /** draws curve */
   void curveTo();
   
   /** begins layer */
   void beginLayer();
      
   /** ends current layer */
   void endLayer();
   
   /**
    * Sets the opacity read back by getOpacity.
    */
   void setOpacity(double opacity);
   
   /** returns current opacity */
   double getOpacity();
   
   /** sets clip */
   void clip();
   
   /**
    * Clears the clip set by clip or createClip.
    */
   void resetClip();

   /** returns true if clipped */
   boolean isClipped();
   
   /** sets font name */
   void setFontName(String name);


   /**
    * Returns the renderer to its starting state.
    */
   void reset();

   /** resets transform */
   void resetTransform();

   /**
    * Scales the content to fit the drawing surface.
    */
   void scaleToFit();

   /**
    * Returns true if the renderer is visible.
    */
   boolean isVisible();
   
   /**
    * Switches underline on or off.
    */
   void toggleUnderline();

   /** translates current page */
   void translate(double tx, double ty);
   
   /** returns bounds */
   Rectangle2D getBounds();
   
   /** sets background image */
   void setBackgroundImage(BufferedImage bgImg);
   
   /** sets scale */
   void setScale(float scaleX, float scaleY);

   /** toggles bold state */
   void toggleBold();
   
   /** toggles italic state */
   void toggleItalic();
   
   /**
    * Switches strikethrough on or off.
    */
   void toggleStrike();

   /** translates to given point */
   void translateTo(double tx, double ty);
   
   /** scales by an amount */
   void scaleBy(double sx, double sy);
   
   /**
    * Skews the current transform by the given factors.
    */
   void skewBy(double sx, double sy);
   
   /** rotates current transform */
   void rotateBy(double rx, double ry);

   /** moves cursor */
   void moveCursor(double x, double y);

   /**
    * Returns true if the point lies within the current content.
    */
   boolean containsPoint(double x, double y);

   /**
    * Returns the renderer's item count.
    */
   int getCount();

   /** begins text */
   void beginText();
   
   /** ends text */
   void endText();
      
   /** begins shape */
   void beginShape();
   
   /** ends current shape */
   void endShape();
   
   /** begins frame */
   void beginFrame();
   
   /** ends frame */
   void endFrame();

   /** begins mask */
   void beginMask();
   
   /** flushes current mask */
   void flushMask();

   /** ends current mask */
   void endMask();

   /**
    * Returns true when the renderer holds nothing.
    */
   boolean isEmpty2();
   
}
