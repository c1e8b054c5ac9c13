/*
 * Paints a base icon and then draws a state image over it at the same origin, choosing the image
 * by a state character. Subclasses swap the image set by overriding loadStateIcons(). The
 * constructor calls that method before it sizes the icon from the updated image and the base icon.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import app.altalix.IconLoader;

public class StateOverlayIcon
    implements Icon
{
  private Icon baseIcon;
  private char stateChar;
  protected Icon updatedIcon;
  protected Icon createdIcon;
  protected Icon deletedIcon;
  protected Icon movedIcon;
  /**
   * These start at 18, but the constructor always replaces them with the larger of the updated
   * image size and the base icon size; a 16x16 base with an 18x18 overlay gives 18x18.
   */
  private int iconWidth = 18;
  private int iconHeight = 18;

  public StateOverlayIcon(Icon aBaseIcon, char aStateChar) {
    super();
    baseIcon = aBaseIcon;
    stateChar = aStateChar;

    loadStateIcons();

    iconWidth = Math.max(updatedIcon.getIconWidth(), baseIcon.getIconWidth());
    iconHeight = Math.max(updatedIcon.getIconHeight(), baseIcon.getIconHeight());
  }

  protected void loadStateIcons() {
    updatedIcon = IconLoader.load("icons/teamworkserver/ModelStateCheckInUpdated.png");
    createdIcon = IconLoader.load("icons/teamworkserver/ModelStateCheckInCreated.png");
    deletedIcon = IconLoader.load("icons/teamworkserver/ModelStateCheckInDeleted.png");
    movedIcon = IconLoader.load("icons/teamworkserver/ModelStateCheckInMoved.png");
  }

  protected final Icon getBaseIcon() {
    return baseIcon;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    baseIcon.paintIcon(c, g, x, y);
    paintStateOverlay(c, g, x, y, stateChar);
  }

  protected void paintStateOverlay(Component aComponent, Graphics g, int aX, int aY, char aStateChar) {
    Icon stateIcon;

    stateIcon = null;
    // 'A' selects created, 'D' deleted, 'M' moved and 'U' updated; any other character paints the
    // base icon alone.
    switch (aStateChar) {
    case 'A':
      stateIcon = createdIcon;
      break;
    case 'D':
      stateIcon = deletedIcon;
      break;
    case 'M':
      stateIcon = movedIcon;
      break;
    case 'U':
      stateIcon = updatedIcon;
      break;
    }
    if (stateIcon != null) {
      stateIcon.paintIcon(aComponent, g, aX, aY);
    }
  }

  public int getIconWidth() {
    return iconWidth;
  }

  public int getIconHeight() {
    return iconHeight;
  }
}
