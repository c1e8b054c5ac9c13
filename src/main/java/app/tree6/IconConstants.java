/*
 * Shared icons: EMPTY_ICON is the default icon of every ResourceNode, and FALLBACK_ICON is drawn
 * from a DefaultShape; both are created once, when the interface is initialized.
 */
package app.tree6;

import javax.swing.ImageIcon;

import app.icons.IconFactory;
import app.icons.IconWrapper;
import app.altalix.IconLoader;
import app.shapes.DefaultShape;

public interface IconConstants
{
  ImageIcon EMPTY_ICON = IconLoader.getIcon("icons/toolbar/empty.gif");

    ImageIcon FALLBACK_ICON = new IconWrapper(IconFactory.createImage(new DefaultShape()));

}
