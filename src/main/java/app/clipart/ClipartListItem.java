/*
 * Wraps one clipart entry for the list by loading its image into an icon shrunk to fit within 100
 * by 100 pixels; a null image file leaves no icon, and toString gives the entry name as the cell
 * text.
 */
package app.clipart;

import java.awt.Image;
import java.io.File;

import javax.swing.ImageIcon;

class ClipartListItem
{

  private final ClipartEntry entry;
  private int maxWidth;
  private int maxHeight;
  private final File imageFile;
  private ImageIcon icon;
  final ClipartListPanel owner;

  public ClipartListItem(ClipartListPanel aClipartListPanel, ClipartEntry aEntry, File aImageFile)
  {
    owner = aClipartListPanel;
    maxWidth = 100;
    maxHeight = 100;
    entry = aEntry;
    imageFile = aImageFile;
    if (imageFile != null)
    {
      icon = new ImageIcon(imageFile.getPath());
      int width = icon.getIconWidth();
      int height = icon.getIconHeight();
      if (width > maxWidth || height > maxHeight)
      {
        // Width is tried first: a 400x300 image gives aspect 0.25 and a height of 75, which fits,
        // so the width becomes 100; a 200x400 image would reach a height of 200, so the height is
        // fixed at 100 instead, and -1 keeps the ratio.
        double aspect = maxWidth / ( (double) width);
        double newHeight = aspect * height;
        if (newHeight > maxHeight)
        {
          icon = new ImageIcon(icon.getImage().getScaledInstance( -1, maxHeight, Image.SCALE_FAST));
        }
        else
          icon = new ImageIcon(icon.getImage().getScaledInstance(maxWidth, -1, Image.SCALE_FAST));
      }
    }
  }

  public ImageIcon getIcon()
  {
    return icon;
  }

  public File getImageFile()
  {
    return imageFile;
  }

  public ClipartEntry getEntry()
  {
    return entry;
  }

  @Override
  public String toString()
  {
    return entry.getName();
  }

}
