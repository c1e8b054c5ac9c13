package app.ui.menu;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Shows the reconnect dialog's picture of the connection it would make, centred.
 */
class DiagramPanel extends JPanel
{
  private Image image;

  final ReconnectDialog dialog;

  DiagramPanel(ReconnectDialog dialog)
  {
    this.dialog = dialog;
    setPreferredSize(new Dimension(360, 120));
  }

  public void setImage(Image image)
  {
    this.image = image;
    repaint();
  }

  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    if (image != null)
    {
      int x = (getWidth() - image.getWidth(this)) / 2;
      int y = (getHeight() - image.getHeight(this)) / 2;
      g.drawImage(image, Math.max(0, x), Math.max(0, y), this);
    }
  }
}
