/*
 * Supplies fixed relative icon paths for the image shape and print actions; EvneRenPane registers
 * an instance.
 */
package app.editor.ui;

import app.support.ClosePanelListener;

public class IconPathProvider implements ClosePanelListener
{
  public String getImageIconPath()
  {
    return "icons/JALTATOR/diagram/ImageShape.png";
  }

  public String getPrintIconPath()
  {
    return "icons/toolbar/Print.png";
  }
}
