/*
 * Layered pane that floats a half-transparent snapshot of the dragged component in its drag layer.
 * setDragImage captures the snapshot once per drag, and the show and hide calls toggle it.
 * moveDragImage places it relative to the grab point. clearDragImage removes it, so the next drag
 * captures a fresh image.
 */
package app.menu8;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import app.image.ImageCopier;

public class DragLayer extends JLayeredPane
{

  public void clearDragImage()
  {
    if (dragImage != null)
    {
      remove(dragImage);
      // Repaints the old bounds so the area under the removed label is redrawn.
      repaint(dragImage.getBounds());
      dragImage = null;
    }
  }

  public void showDragImage()
  {
    if (dragImage != null && !dragImage.isVisible())
      dragImage.setVisible(true);
  }

  public void setDragImage(MouseEvent event)
  {
    // Only the first call of a drag creates the label; later calls keep the existing snapshot
    // until clearDragImage.
    if (dragImage == null)
    {
      dragImage = new JLabel(captureImage(event));
      dragImage.setSize(dragImage.getPreferredSize());
      add(dragImage, JLayeredPane.DRAG_LAYER);
    }
  }

  private static Icon captureImage(MouseEvent event)
  {
    Component component = event.getComponent();
    BufferedImage image = ImageCopier.createImage(component.getWidth(), component.getHeight());
    Graphics2D gc = image.createGraphics();
    try
    {
      // Paints at 0.5 alpha so the items underneath show through the snapshot.
      gc.setComposite(AlphaComposite.SrcOver.derive(0.5F));
      component.paint(gc);
    } finally
    {
      gc.dispose();
    }
    return new ImageIcon(image);
  }

  public void hideDragImage()
  {
    if (dragImage != null && dragImage.isVisible())
      dragImage.setVisible(false);
  }

  public void moveDragImage(MouseEvent event, Point pressPoint)
  {
    Point layerPos = SwingUtilities.convertPoint(event.getComponent(), event.getPoint(), this);
    // Requires setDragImage to have run first. For example, with the item grabbed at (5,3) and the
    // pointer at (100,40) in layer coordinates, the image is placed at (95,37).
    dragImage.setLocation(layerPos.x - pressPoint.x, layerPos.y - pressPoint.y);
  }

  public boolean isDragImageShown()
  {
    return dragImage != null && dragImage.isVisible();
  }

  private JComponent dragImage = null;

}
