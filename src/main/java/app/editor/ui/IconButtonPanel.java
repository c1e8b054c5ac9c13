/*
 * A menu provider button padded on the right by a scaled 6 pixels that shows a drop-arrow icon
 * scaled from 11 by 11.
 */
package app.editor.ui;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import app.icons.DropArrowIcon;
import app.menu.ProviderMenuButton;
import app.menu.MenuProvider;
import app.util.UiScale;

public class IconButtonPanel extends ProviderMenuButton
{
  public IconButtonPanel(MenuProvider menuProvider)
  {
    super(menuProvider);
    setBorder(BorderFactory.createEmptyBorder(0, 0, 0, UiScale.getInstance().scale(6)));
    JButton menuButton = getButton();
    DropArrowIcon dropArrowIcon = new DropArrowIcon();
    dropArrowIcon.setDimension(UiScale.getInstance().scale(new Dimension(11, 11)));
    menuButton.setIcon(dropArrowIcon);
  }
}
