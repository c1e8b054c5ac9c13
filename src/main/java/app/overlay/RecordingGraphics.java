/*
 * Wraps a Graphics2D so that each state change and drawing call is first stored as a DrawCommand
 * in a DrawList and then forwarded to a delegate, while getters, hit tests and setBackground only
 * forward. Contexts made with create() share the parent's command list and history list and get a
 * create()d copy of the parent's delegate, so one list holds the calls of a whole tree of
 * contexts, newest first. buildDocument swaps in a fresh 1x1 delegate, replays the list oldest
 * first into an SVG group and sizes the root to the drawn bounds. render and renderToFile wrap
 * that result with a new ItemInfo source. The CommandList methods expose the same list for editing
 * between recording and rendering.
 */
package app.overlay;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.io.File;
import java.text.AttributedCharacterIterator;
import java.util.ArrayList;
import java.util.Vector;

import app.connector.Canvas2;
import app.diagram.target.ItemInfo;
import app.render2.RenderingHintsOp;
import app.render2.ClearRect;
import app.render2.Clip;
import app.render2.ClipRect;
import app.render2.CopyArea;
import app.render2.Create;
import app.render2.Dispose;
import app.render2.DrawArc;
import app.render2.DrawBytes;
import app.render2.DrawChars;
import app.render2.Draw;
import app.render2.DrawGlyphVector;
import app.render2.DrawImage;
import app.render2.DrawLine;
import app.render2.DrawOval;
import app.render2.DrawPolygon;
import app.render2.DrawPolyline;
import app.render2.DrawRect;
import app.render2.DrawRenderableImage;
import app.render2.DrawRenderedImage;
import app.render2.DrawRoundRect;
import app.render2.DrawString;
import app.render2.FillArc;
import app.render2.PathFill;
import app.render2.OvalFill;
import app.render2.FillPolygon;
import app.render2.FillRect;
import app.render2.FillRoundRect;
import app.render2.DrawCommand;
import app.render2.CommandList;
import app.render2.DrawList;
import app.render2.Rotate;
import app.render2.Scale;
import app.render2.SetClip;
import app.render2.SetColor;
import app.render2.SetComposite;
import app.render2.SetFont;
import app.render2.SetPaint;
import app.render2.SetPaintMode;
import app.render2.SetRenderingHint;
import app.render2.SetRenderingHints;
import app.render2.SetStroke;
import app.render2.SetTransform;
import app.render2.SetXorMode;
import app.render2.Shear;
import app.render2.Transform;
import app.render2.Translate;
import app.stencil.io.StencilPackager;
import app.util.IdGenerator;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import svg.paint.SvgImage;
import svg.paint.SvgRoot;

/**
 * Graphics2D that records each drawing call as a command before passing it on to a delegate.
 */
public class RecordingGraphics extends Graphics2D implements CommandList {
   /**
    * Every context in one create() tree, in the order they were registered; a context's index
    * field is its position here, and getGraphicsAt reads it back.
    */
   private ArrayList history = new ArrayList();

   /**
    * Receives every forwarded call; children hold their own create()d copy rather than sharing the
    * parent's.
    */
   private Graphics2D delegate = null;
   /**
    * Shared by reference with every child, so calls made through any context of the tree land in
    * this one list; recording inserts at position 0, so after plain recording the newest command
    * sits at position 0.
    */
   private DrawList log = new DrawList();
   /**
    * Position of this context in history; 0 for a root set up by reset.
    */
   private int index;

   /**
    * Child context: it shares history and log with gc and appends itself, so after a root and one
    * earlier child the next child gets index 2. gc must have a non-null delegate, whose create()
    * gives the child its own copy of the drawing state.
    */
   public RecordingGraphics(RecordingGraphics gc) {
      history = gc.history;
      log = gc.log;
      delegate = (Graphics2D)(gc.delegate.create());
      history.add(this);
      index = history.size() - 1;
   }

   /**
    * Records against a 1x1 ARGB offscreen image, so calls have a real delegate even when nothing
    * is displayed.
    */
   public RecordingGraphics() {
      BufferedImage img = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB);
      reset(img.createGraphics());
   }

   /**
    * Records while drawing into gr, which becomes this root's delegate.
    */
   public RecordingGraphics(Graphics2D gr) {
      reset(gr);
   }

   /**
    * Makes this the root: empties the shared history, puts this at index 0 and takes gr as
    * delegate. The log is left as it is, so commands already recorded survive a reset.
    */
   private void reset(Graphics2D gr) {
      history.clear();
      delegate = gr;
      history.add(this);
      index = 0;
   }

   /**
    * Recording methods follow one pattern: build a command bound to this context, insert it at the
    * front of the log, then forward the same arguments to the delegate.
    */
   public void addRenderingHints(java.util.Map arg0) {
         DrawCommand cmd = new RenderingHintsOp(this, arg0);
         log.insert(0, cmd);
      getDelegate().addRenderingHints(arg0);
   }

   public void clearRect(int arg0, int arg1, int arg2, int arg3) {
         DrawCommand cmd = new ClearRect(this, arg0, arg1, arg2, arg3);
         log.insert(0, cmd);
      getDelegate().clearRect(arg0, arg1, arg2, arg3);
   }

   public void clip(Shape arg0) {
         DrawCommand cmd = new Clip(this, arg0);
         log.insert(0, cmd);
      getDelegate().clip(arg0);
   }

   public void clipRect(int arg0, int arg1, int arg2, int arg3) {
         DrawCommand cmd = new ClipRect(this, arg0, arg1, arg2, arg3);
         log.insert(0, cmd);
      getDelegate().clipRect(arg0, arg1, arg2, arg3);
   }

   public void copyArea(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
         DrawCommand cmd = new CopyArea(this, arg0, arg1, arg2, arg3, arg4, arg5);
         log.insert(0, cmd);
      getDelegate().copyArea(arg0, arg1, arg2, arg3, arg4, arg5);
   }

   /**
    * The delegate is not called here; the Create command is logged for the parent, and the child
    * constructor makes the delegate copy and registers the child in history.
    */
   public java.awt.Graphics create() {
         DrawCommand cmd = new Create(this);
         log.insert(0, cmd);
      return new RecordingGraphics(this);
   }

   /**
    * Built on create(), so the result is a recording child and its translate and clipRect are
    * logged as the child's own commands. For create(10, 20, 100, 50) the child logs Translate(10,
    * 20) then ClipRect(0, 0, 100, 50), which in the translated space clips to x 10..110 and y
    * 20..70.
    */
   public java.awt.Graphics create(int arg0, int arg1, int arg2, int arg3) {
      Graphics gr = create();
      if (gr == null) {
         return null;
      }
      gr.translate(arg0, arg1);
      gr.clipRect(0, 0, arg2, arg3);
      return gr;
   }

   /**
    * The Dispose command is logged before the delegate is disposed, so the log keeps the call even
    * though this context can no longer draw.
    */
   public void dispose() {
         DrawCommand cmd = new Dispose(this);
         log.insert(0, cmd);
      getDelegate().dispose();
   }

   public void draw(Shape arg0) {
         DrawCommand cmd = new Draw(this, arg0);
         log.insert(0, cmd);
      getDelegate().draw(arg0);
   }

   /**
    * Not logged as one command: it is made from setColor and fillRect calls, each recorded on its
    * own. With raised true at x=0, y=0, width=10, height=5, the left column x=0, y=0..5 and top
    * row x=1..9, y=0 get the brighter color, and the bottom row x=1..10, y=5 and right column
    * x=10, y=0..4 get the darker one.
    */
   public void draw3DRect(int x, int y, int width, int height, boolean raised) {
      Paint	p = getPaint();
      Color c = getColor();
      Color brighter = c.brighter();
      Color darker = c.darker();

      setColor(raised? brighter : darker);
      fillRect(x,y,1,height+1);
      fillRect(x+1, y, width-1, 1);
      setColor(raised? darker : brighter);
      fillRect(x+1, y+height, width, 1);
      fillRect(x+width,y,1,height);
      // Restores the paint read at the start, which also replaces the colors set above; this
      // restore is recorded too.
      setPaint(p);
   }

   public void drawArc(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
         DrawCommand cmd = new DrawArc(this, arg0, arg1, arg2, arg3, arg4, arg5);
         log.insert(0, cmd);
      getDelegate().drawArc(arg0, arg1, arg2, arg3, arg4, arg5);
   }

   public void drawBytes(byte[] arg0, int arg1, int arg2, int arg3, int arg4) {
         DrawCommand cmd = new DrawBytes(this, arg0, arg1, arg2, arg3, arg4);
         log.insert(0, cmd);
      getDelegate().drawBytes(arg0, arg1, arg2, arg3, arg4);
   }

   public void drawChars(char[] arg0, int arg1, int arg2, int arg3, int arg4) {
         DrawCommand cmd = new DrawChars(this, arg0, arg1, arg2, arg3, arg4);
         log.insert(0, cmd);
      getDelegate().drawChars(arg0, arg1, arg2, arg3, arg4);
   }

   public void drawGlyphVector(java.awt.font.GlyphVector arg0, float arg1, float arg2) {
         DrawCommand cmd = new DrawGlyphVector(this, arg0, arg1, arg2);
         log.insert(0, cmd);
      getDelegate().drawGlyphVector(arg0, arg1, arg2);
   }

   public boolean drawImage(Image arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, Color arg9, ImageObserver arg10) {
         DrawCommand cmd = new DrawImage(this, arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10);
         log.insert(0, cmd);
      return getDelegate().drawImage(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10);
   }

   public boolean drawImage(Image arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, ImageObserver arg9) {
         DrawCommand cmd = new DrawImage(this, arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
         log.insert(0, cmd);
      return getDelegate().drawImage(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
   }

   public boolean drawImage(Image arg0, int arg1, int arg2, int arg3, int arg4, Color arg5, ImageObserver arg6) {
         DrawCommand cmd = new DrawImage(this, arg0, arg1, arg2, arg3, arg4, arg5, arg6);
         log.insert(0, cmd);
      return getDelegate().drawImage(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
   }

   public boolean drawImage(Image arg0, int arg1, int arg2, int arg3, int arg4, ImageObserver arg5) {
         DrawCommand cmd = new DrawImage(this, arg0, arg1, arg2, arg3, arg4, arg5);
         log.insert(0, cmd);
      return getDelegate().drawImage(arg0, arg1, arg2, arg3, arg4, arg5);
   }

   public boolean drawImage(Image arg0, int arg1, int arg2, Color arg3, ImageObserver arg4) {
         DrawCommand cmd = new DrawImage(this, arg0, arg1, arg2, arg3, arg4);
         log.insert(0, cmd);
      return getDelegate().drawImage(arg0, arg1, arg2, arg3, arg4);
   }

   public boolean drawImage(Image arg0, int arg1, int arg2, ImageObserver arg3) {
         DrawCommand cmd = new DrawImage(this, arg0, arg1, arg2, arg3);
         log.insert(0, cmd);
      return getDelegate().drawImage(arg0, arg1, arg2, arg3);
   }

   public boolean drawImage(Image arg0, AffineTransform arg1, ImageObserver arg2) {
         DrawCommand cmd = new DrawImage(this, arg0, arg1, arg2);
         log.insert(0, cmd);
      return getDelegate().drawImage(arg0, arg1, arg2);
   }

   public void drawImage(BufferedImage arg0, BufferedImageOp arg1, int arg2, int arg3) {
         DrawCommand cmd = new DrawImage(this, arg0, arg1, arg2, arg3);
         log.insert(0, cmd);
      getDelegate().drawImage(arg0, arg1, arg2, arg3);
   }

   public void drawLine(int arg0, int arg1, int arg2, int arg3) {
         DrawCommand cmd = new DrawLine(this, arg0, arg1, arg2, arg3);
         log.insert(0, cmd);
      getDelegate().drawLine(arg0, arg1, arg2, arg3);
   }

   public void drawOval(int arg0, int arg1, int arg2, int arg3) {
         DrawCommand cmd = new DrawOval(this, arg0, arg1, arg2, arg3);
         log.insert(0, cmd);
      getDelegate().drawOval(arg0, arg1, arg2, arg3);
   }

   public void drawPolygon(int[] arg0, int[] arg1, int arg2) {
         DrawCommand cmd = new DrawPolygon(this, arg0, arg1, arg2);
         log.insert(0, cmd);
      getDelegate().drawPolygon(arg0, arg1, arg2);
   }

   public void drawPolygon(Polygon arg0) {
         DrawCommand cmd = new DrawPolygon(this, arg0);
         log.insert(0, cmd);
      getDelegate().drawPolygon(arg0);
   }

   public void drawPolyline(int[] arg0, int[] arg1, int arg2) {
         DrawCommand cmd = new DrawPolyline(this, arg0, arg1, arg2);
         log.insert(0, cmd);
      getDelegate().drawPolyline(arg0, arg1, arg2);
   }

   public void drawRect(int arg0, int arg1, int arg2, int arg3) {
         DrawCommand cmd = new DrawRect(this, arg0, arg1, arg2, arg3);
         log.insert(0, cmd);
      getDelegate().drawRect(arg0, arg1, arg2, arg3);
   }

   public void drawRenderableImage(java.awt.image.renderable.RenderableImage arg0, AffineTransform arg1) {
         DrawCommand cmd = new DrawRenderableImage(this, arg0, arg1);
         log.insert(0, cmd);
      getDelegate().drawRenderableImage(arg0, arg1);
   }

   public void drawRenderedImage(java.awt.image.RenderedImage arg0, AffineTransform arg1) {
         DrawCommand cmd = new DrawRenderedImage(this, arg0, arg1);
         log.insert(0, cmd);
      getDelegate().drawRenderedImage(arg0, arg1);
   }

   public void drawRoundRect(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
         DrawCommand cmd = new DrawRoundRect(this, arg0, arg1, arg2, arg3, arg4, arg5);
         log.insert(0, cmd);
      getDelegate().drawRoundRect(arg0, arg1, arg2, arg3, arg4, arg5);
   }

   public void drawString(String arg0, float arg1, float arg2) {
         DrawCommand cmd = new DrawString(this, arg0, arg1, arg2);
         log.insert(0, cmd);
      getDelegate().drawString(arg0, arg1, arg2);
   }

   public void drawString(String arg0, int arg1, int arg2) {
         DrawCommand cmd = new DrawString(this, arg0, arg1, arg2);
         log.insert(0, cmd);
      getDelegate().drawString(arg0, arg1, arg2);
   }

   public void drawString(AttributedCharacterIterator arg0, float arg1, float arg2) {
         DrawCommand cmd = new DrawString(this, arg0, arg1, arg2);
         log.insert(0, cmd);
      getDelegate().drawString(arg0, arg1, arg2);
   }

   public void drawString(AttributedCharacterIterator arg0, int arg1, int arg2) {
         DrawCommand cmd = new DrawString(this, arg0, arg1, arg2);
         log.insert(0, cmd);
      getDelegate().drawString(arg0, arg1, arg2);
   }

   /**
    * Two recorders are equal when their delegates are equal, so log and history play no part;
    * hashCode and toString also come from the delegate.
    */
   public boolean equals(Object arg0) {
      if (arg0 instanceof RecordingGraphics) {
         Graphics2D gr = ((RecordingGraphics)arg0).getDelegate();
         return getDelegate().equals(gr);
      }
      return false;
   }

   public void fill(Shape arg0) {
         DrawCommand cmd = new PathFill(this, arg0);
         log.insert(0, cmd);
      getDelegate().fill(arg0);
   }

   /**
    * Like draw3DRect, built from recorded setColor and fillRect calls. The interior is filled with
    * the darker color when sunken; when raised, setColor(c) is called only if the current paint is
    * a different object from the color (a reference test), making the interior a plain color fill.
    * The outline then spans exactly width by height, brighter on left and top when raised and
    * darker on bottom and right.
    */
   public void fill3DRect(int x, int y, int width, int height, boolean raised) {
      Paint	p = getPaint();
      Color c = getColor();
      Color brighter = c.brighter();
      Color darker = c.darker();

      if (!raised) {
         setColor(darker);
      } else if (p != c) {
         setColor(c);
      }
      // For width 2 and height 2 the interior is 0 by 0, and fillRect skips it without logging.
      fillRect(x+1, y+1, width-2, height-2);
      setColor(raised? brighter : darker);
      fillRect(x, y, 1, height);
      fillRect(x+1, y, width-2, 1);
      setColor(raised? darker : brighter);
      fillRect(x+1, y+height-1, width-1, 1);
      fillRect(x+width-1, y, 1, height-1);
      setPaint(p);
   }

   public void fillArc(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
         DrawCommand cmd = new FillArc(this, arg0, arg1, arg2, arg3, arg4, arg5);
         log.insert(0, cmd);
      getDelegate().fillArc(arg0, arg1, arg2, arg3, arg4, arg5);
   }

   public void fillOval(int arg0, int arg1, int arg2, int arg3) {
         DrawCommand cmd = new OvalFill(this, arg0, arg1, arg2, arg3);
         log.insert(0, cmd);
      getDelegate().fillOval(arg0, arg1, arg2, arg3);
   }

   public void fillPolygon(int[] arg0, int[] arg1, int arg2) {
         DrawCommand cmd = new FillPolygon(this, arg0, arg1, arg2);
         log.insert(0, cmd);
      getDelegate().fillPolygon(arg0, arg1, arg2);
   }

   public void fillPolygon(Polygon arg0) {
         DrawCommand cmd = new FillPolygon(this, arg0);
         log.insert(0, cmd);
      getDelegate().fillPolygon(arg0);
   }

   /**
    * Only a rectangle with both sides zero is skipped; fillRect(0, 0, 0, 5) or negative sizes are
    * still logged and forwarded.
    */
   public void fillRect(int arg0, int arg1, int arg2, int arg3) {
      // nothing is recorded or drawn for a rectangle with no width and no height
      if (arg2 == 0 && arg3 == 0) {
         return;
      }
         DrawCommand cmd = new FillRect(this, arg0, arg1, arg2, arg3);
         log.insert(0, cmd);
      getDelegate().fillRect(arg0, arg1, arg2, arg3);
   }

   public void fillRoundRect(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
         DrawCommand cmd = new FillRoundRect(this, arg0, arg1, arg2, arg3, arg4, arg5);
         log.insert(0, cmd);
      getDelegate().fillRoundRect(arg0, arg1, arg2, arg3, arg4, arg5);
   }

   /**
    * Forwards to the delegate without logging anything.
    */
   public void finalize() {
      getDelegate().finalize();
   }

   /**
    * hit and hitClip only query state; neither is logged.
    */
   public boolean hit(Rectangle arg0, Shape arg1, boolean arg2) {
      return getDelegate().hit(arg0, arg1, arg2);
   }

   /**
    * Answered from the delegate's clip bounds instead of forwarding hitClip: with no clip any
    * rectangle counts as a hit, otherwise the rectangle must intersect the bounds.
    */
   public boolean hitClip(int x, int y, int width, int height) {
      Rectangle bounds = getDelegate().getClipBounds();
      return (bounds == null) ? true : bounds.intersects(x, y, width, height);
   }

   public void rotate(double arg0) {
         DrawCommand cmd = new Rotate(this, arg0);
         log.insert(0, cmd);
      getDelegate().rotate(arg0);
   }

   public void rotate(double arg0, double arg1, double arg2) {
         DrawCommand cmd = new Rotate(this, arg0, arg1, arg2);
         log.insert(0, cmd);
      getDelegate().rotate(arg0, arg1, arg2);
   }

   public void scale(double arg0, double arg1) {
         DrawCommand cmd = new Scale(this, arg0, arg1);
         log.insert(0, cmd);
      getDelegate().scale(arg0, arg1);
   }

   /**
    * The background is set on the delegate but not logged, so no recorded command carries it.
    */
   public void setBackground(Color arg0) {
      getDelegate().setBackground(arg0);
   }

   public void setClip(int arg0, int arg1, int arg2, int arg3) {
         DrawCommand cmd = new SetClip(this, arg0, arg1, arg2, arg3);
         log.insert(0, cmd);
      getDelegate().setClip(arg0, arg1, arg2, arg3);
   }

   public void setClip(Shape arg0) {
         DrawCommand cmd = new SetClip(this, arg0);
         log.insert(0, cmd);
      getDelegate().setClip(arg0);
   }

   public void setColor(Color arg0) {
         DrawCommand cmd = new SetColor(this, arg0);
         log.insert(0, cmd);
      getDelegate().setColor(arg0);
   }

   public void setComposite(Composite arg0) {
         DrawCommand cmd = new SetComposite(this, arg0);
         log.insert(0, cmd);
      getDelegate().setComposite(arg0);
   }

   public void setFont(Font arg0) {
         DrawCommand cmd = new SetFont(this, arg0);
         log.insert(0, cmd);
      getDelegate().setFont(arg0);
   }

   public void setPaint(Paint arg0) {
         DrawCommand cmd = new SetPaint(this, arg0);
         log.insert(0, cmd);
      getDelegate().setPaint(arg0);
   }

   public void setPaintMode() {
         DrawCommand cmd = new SetPaintMode(this);
         log.insert(0, cmd);
      getDelegate().setPaintMode();
   }

   public void setRenderingHint(java.awt.RenderingHints.Key arg0, Object arg1) {
      // only hints with a known key name are recorded
      if (SetRenderingHint.keyName(arg0) != null) {
         DrawCommand cmd = new SetRenderingHint(this, arg0, arg1);
         log.insert(0, cmd);
      }
      // The hint reaches the delegate whether or not it was logged.
      getDelegate().setRenderingHint(arg0, arg1);
   }

   public void setRenderingHints(java.util.Map arg0) {
         DrawCommand cmd = new SetRenderingHints(this, arg0);
         log.insert(0, cmd);
      getDelegate().setRenderingHints(arg0);
   }

   public void setStroke(Stroke arg0) {
         DrawCommand cmd = new SetStroke(this, arg0);
         log.insert(0, cmd);
      getDelegate().setStroke(arg0);
   }

   public void setTransform(AffineTransform arg0) {
         DrawCommand cmd = new SetTransform(this, arg0);
         log.insert(0, cmd);
      getDelegate().setTransform(arg0);
   }

   public void setXORMode(Color arg0) {
         DrawCommand cmd = new SetXorMode(this, arg0);
         log.insert(0, cmd);
      getDelegate().setXORMode(arg0);
   }

   public void shear(double arg0, double arg1) {
         DrawCommand cmd = new Shear(this, arg0, arg1);
         log.insert(0, cmd);
      getDelegate().shear(arg0, arg1);
   }

   public void transform(AffineTransform arg0) {
         DrawCommand cmd = new Transform(this, arg0);
         log.insert(0, cmd);
      getDelegate().transform(arg0);
   }

   public void translate(double arg0, double arg1) {
         DrawCommand cmd = new Translate(this, arg0, arg1);
         log.insert(0, cmd);
      getDelegate().translate(arg0, arg1);
   }

   public void translate(int arg0, int arg1) {
         DrawCommand cmd = new Translate(this, arg0, arg1);
         log.insert(0, cmd);
      getDelegate().translate(arg0, arg1);
   }

   /**
    * Getters are answered by the delegate and log nothing; the state they report is whatever the
    * forwarded setters left on it.
    */
   public java.awt.Color getBackground() {
      return getDelegate().getBackground();
   }

   public java.awt.Shape getClip() {
      return getDelegate().getClip();
   }

   public java.awt.Rectangle getClipBounds() {
      return getDelegate().getClipBounds();
   }

   public java.awt.Rectangle getClipBounds(Rectangle arg0) {
      return getDelegate().getClipBounds(arg0);
   }

   public java.awt.Rectangle getClipRect() {
      return getDelegate().getClipRect();
   }

   public java.awt.Color getColor() {
      return getDelegate().getColor();
   }

   public java.awt.Composite getComposite() {
      return getDelegate().getComposite();
   }

   public java.awt.GraphicsConfiguration getDeviceConfiguration() {
      return getDelegate().getDeviceConfiguration();
   }

   public java.awt.Font getFont() {
      return getDelegate().getFont();
   }

   public java.awt.FontMetrics getFontMetrics() {
      return getDelegate().getFontMetrics();
   }

   public java.awt.FontMetrics getFontMetrics(Font arg0) {
      return getDelegate().getFontMetrics(arg0);
   }

   public java.awt.font.FontRenderContext getFontRenderContext() {
      return getDelegate().getFontRenderContext();
   }

   public java.awt.Paint getPaint() {
      return getDelegate().getPaint();
   }

   public Object getRenderingHint(java.awt.RenderingHints.Key arg0) {
      return getDelegate().getRenderingHint(arg0);
   }

   public java.awt.RenderingHints getRenderingHints() {
      return getDelegate().getRenderingHints();
   }

   public java.awt.Stroke getStroke() {
      return getDelegate().getStroke();
   }

   public java.awt.geom.AffineTransform getTransform() {
      return getDelegate().getTransform();
   }

   public int hashCode() {
      return getDelegate().hashCode();
   }

   public String toString() {
      return getDelegate().toString();
   }

   /**
    * Builds the document, stamps it with a new-id ItemInfo for btanKey and zoneID when one was
    * built, and has StencilPackager save it to the file. The File returned is the one made from
    * fileName at the start.
    */
   public File renderToFile(final String btanKey, final String zoneID, final String fileName) {
      File file = new File(fileName);
      SvgImage image = buildDocument();
      if (image != null) {
         image.setSource(new ItemInfo(IdGenerator.newId(), btanKey, zoneID, 's'));
      }
      StencilPackager.save("", image, file);
      return file;
   }

   /**
    * Same build as renderToFile but returns the SvgImage as a Canvas2; null when the recorded
    * commands give no outline bounds.
    */
   public Canvas2 render(final String btanKey, final String zoneID) {
      SvgImage image = buildDocument();
      if (image == null) {
         return null;
      }
      image.setSource(new ItemInfo(IdGenerator.newId(), btanKey, zoneID, 's'));
      return image;
   }

   /**
    * Calling this resets the root: a new 1x1 delegate replaces the current one and history shrinks
    * to this context alone, while the log and its commands are kept for replay.
    */
   SvgImage buildDocument() {
      BufferedImage img = new BufferedImage(1,1,BufferedImage.TYPE_INT_ARGB);
      reset(img.createGraphics());
      SvgRoot rootContainer = null;
      GroupNode2 group = null;
      {
         rootContainer = new SvgRoot(null, null, null, null, null, null, null, null);
         group = new GroupNode2(rootContainer, this, null);
      }

      // vec and indices stay in step: entry k of each comes from the same command.
      Vector vec = new Vector();
      DrawCommand[] cmds = log.toArray();
      int cnt = (cmds != null) ? cmds.length : 0;
      // Sized for the case where every command produces an item; only the first j entries get
      // filled.
      int[]	indices = new int[cnt];
      int j = 0;
      // commands are inserted at the front, so replay them from the end
      for (int i=cnt-1; i >= 0; i--) {
         DrawCommand cmd = cmds[i];
         // Commands with no graphics are passed over and add no item.
         Graphics g = cmd.getGraphics();
         if (g != null) {
            // Each command adds its output to the SVG group; a null result adds nothing to the
            // item list and records no index.
            ExecResult item = cmd.execute(group);
            if (item != null) {
               vec.add(item);
               // The command's own index is kept beside its item so the group can relate items to
               // commands.
               indices[j] = cmd.getIndex();
               j++;
            }
         }
      }
      ExecResult[] items = new ExecResult[vec.size()];
      vec.toArray(items);
      // Trims indices to the item count: with 5 commands of which 3 return items, indices has
      // length 5 and indices2 keeps its first 3 entries.
      int[] indices2 = new int[items.length];
      System.arraycopy(indices, 0, indices2, 0, indices2.length);
      group.setItems(items);
      group.setIndices(indices2);
      // The root holds just the one group, which holds all replayed items in drawing order.
      rootContainer.setItems(new ExecResult[]{group});

      // No outline bounds means nothing measurable was drawn, and no image is built.
      Rectangle2D r = rootContainer.getOutlineBounds();
      if (r == null) {
         return null;
      }
      // Rounds each side up, so bounds 10.2 wide and 4.0 high give 11 by 4; the view box then
      // starts at 0, 0 with that same size and does not use the bounds' origin.
      Dimension size = new Dimension((int) Math.ceil(r.getWidth()), (int) Math.ceil(r.getHeight()));
      rootContainer.setSize(size);
      rootContainer.setViewBox(new Rectangle2D.Double(0, 0, size.width, size.height));
      return new SvgImage(rootContainer);
   }

   /**
    * The CommandList methods act directly on the shared log, so changes made through any context
    * of the tree are seen by all of them and by buildDocument.
    */
   public boolean add(DrawCommand cmd) {
      return log.add(cmd);
   }

   /**
    * Position 0 is where recording puts new commands, and replay runs from the last position to
    * the first, so a lower idx is replayed later.
    */
   public boolean insertItem(int idx, DrawCommand cmd) {
      return log.insert(idx, cmd);
   }

   public void clear() {
      log.clear();
   }

   public boolean contains(DrawCommand cmd) {
      return log.contains(cmd);
   }

   public DrawCommand get(int idx) {
      return log.get(idx);
   }

   public int size() {
      return log.size();
   }

   public boolean isEmpty() {
      return log.isEmpty();
   }

   public int indexOf(DrawCommand cmd) {
      return log.indexOf(cmd);
   }

   public boolean moveTo(DrawCommand cmd, int index) {
      return log.moveTo(cmd, index);
   }

   public boolean remove(DrawCommand cmd) {
      return log.remove(cmd);
   }

   /**
    * Newest first when filled only by recording; buildDocument reads it backwards.
    */
   public DrawCommand[] toArray() {
      return log.toArray();
   }

   public Graphics2D getDelegate() {
      return delegate;
   }

   /**
    * Looks up a context by its history position; an index at or past the end gives null, while a
    * negative one is passed to ArrayList.get, which throws.
    */
   public RecordingGraphics getGraphicsAt(int idx) {
      if (idx < history.size()) {
         return (RecordingGraphics)history.get(idx);
      }
      return null;
   }

   public int getIndex() {
      return index;
   }

   /**
    * The context at position 0, which is the one reset last ran on.
    */
   public RecordingGraphics getRoot() {
      return getGraphicsAt(0);
   }
}
