/*
 * Paints a Diagram2 preview on a white background. The diagram first tries to paint itself. If it
 * reports failure, the panel loads an image from the diagram's preview stream, caches it, and
 * draws it centred and scaled to fit. Setting a model clears that cache and raises the flag, which
 * queues a repaint on the event thread. Without the flag or a diagram, only a centred no-preview
 * message is drawn.
 */
package app.preview;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.diagram.Diagram2;

/**
  * Component rendering the preview of a diagram.
  */
public class PreviewPanel2 extends FlaggedComponent {

  public static final String NO_PREVIEW_TEXT =
    LanguageManager.getInstance().translate("No preview available.");

  private Image image = null;
  private Diagram2 diagram = null;

  public void setModel(Diagram2 diagram) {
    this.diagram = diagram;
    // Dropping the cached image makes the next fallback paint reload the preview for the new
    // diagram.
    this.image = null;
    setFlag(true);
  }

  @Override
  public void setFlag(boolean flag) {
    super.setFlag(flag);
    if (flag) {
      SwingUtilities.invokeLater(new RepaintTask2(this));
    }
  }

  @Override
  public void paint(Graphics g) {
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, getWidth(), getHeight());
    if (getFlag() && diagram != null) {
      double scale = diagram.getScaleFactor();
      Graphics2D g2 = (Graphics2D)g;
      // Scaling by the inverse factor before painting and by the factor afterwards restores the
      // transform for the fallback drawing; a factor of 2 paints the diagram at half size.
      g2.scale(1.0 / scale, 1.0 / scale);
      boolean flag = diagram.paintPreview(g, getWidth(), getHeight());
      g2.scale(scale, scale);
      // Fall back to the preview image when the diagram could not paint itself.
      if (!flag) {
        if (image == null) {
          InputStream is = null;
          try {
            diagram.preparePreview();
            is = diagram.getPreviewStream();
            if (is != null) {
              image = ImageIO.read(is);
              is.close();
            }
          }
          catch (Exception e) {
            try{
              is.close();
            } catch (Exception e2) { }
            image = null;
          }
        }
        if (image == null) {
          Rectangle2D stringBounds = g.getFontMetrics().getStringBounds(NO_PREVIEW_TEXT, g);
          int x = getWidth() / 2 - (int)stringBounds.getWidth() / 2;
          int y = getHeight() / 2 - (int)stringBounds.getHeight() / 2;
          g.setColor(Color.BLACK);
          g.drawString(NO_PREVIEW_TEXT, x, y);
        }
        else {
          int w = image.getWidth(null);
          int h = image.getHeight(null);
          // The smaller ratio makes the whole image fit: a 400x200 image in a 200x200 panel gives
          // f = 0.5, drawn 200x100 at x = 0, y = 50.
          float f = Math.min( (float)getWidth()  / w,
                              (float)getHeight() / h);

          int x = getWidth() / 2 - (int)(f * w) / 2;
          int y = getHeight() / 2 - (int)(f * h) / 2;

          g.drawImage(image, x, y, (int)(f * w), (int)(f * h), this);
        }
      }
    }
    else {
      Rectangle2D stringBounds = g.getFontMetrics().getStringBounds(NO_PREVIEW_TEXT, g);
      int x = getWidth() / 2 - (int)stringBounds.getWidth() / 2;
      int y = getHeight() / 2 - (int)stringBounds.getHeight() / 2;
      g.setColor(Color.BLACK);
      g.drawString(NO_PREVIEW_TEXT, x, y);
    }
  }

}
