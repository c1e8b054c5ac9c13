/*
 * Supplies the check-out variants of the four state overlay images used by StateOverlayIcon.
 */
package teamwork.ui;

import javax.swing.Icon;

import app.altalix.IconLoader;

/**
 * A state overlay icon that uses the check-out state icons.
 */
public class CheckOutStateIcon
    extends StateOverlayIcon
{
  /**
   * Creates the icon.
   */
  public CheckOutStateIcon(Icon aBaseIcon, char aStateChar) {
    super(aBaseIcon, aStateChar);
  }

  /**
   * Runs from the base class constructor before it measures the icon, so the icon size comes from
   * the check-out updated image rather than the check-in one.
   */
  @Override
  protected void loadStateIcons() {
    updatedIcon = IconLoader.load("icons/teamworkserver/ModelStateCheckOutUpdated.png");
    createdIcon = IconLoader.load("icons/teamworkserver/ModelStateCheckOutCreated.png");
    deletedIcon = IconLoader.load("icons/teamworkserver/ModelStateCheckOutDeleted.png");
    movedIcon = IconLoader.load("icons/teamworkserver/ModelStateCheckOutMoved.png");
  }
}
