/*
 * Tree cell renderer that shows an icon label beside an opaque text label and returns this same
 * component for every cell. Colors follow the selection state, the theme, tree focus and whether a
 * menu is open. In the light theme, a focused cell gets the list focus border.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

import app.settings2.OptionsRegistry;
import app.widgets.TextLabel;

public class TreeLabelRenderer extends JComponent implements TreeCellRenderer
{
  private JLabel iconLabel;
  private JLabel textLabel;
  private EmptyBorder emptyBorder = new EmptyBorder(1, 1, 1, 1);


  public TreeLabelRenderer()
  {
    iconLabel = new TextLabel();
    iconLabel.setVerticalAlignment(SwingConstants.TOP);
    textLabel = new TextLabel();
    textLabel.setHorizontalAlignment(SwingConstants.LEFT);
    // Only the text label is opaque, so selection colors fill the text area and not the icon area.
    textLabel.setOpaque(true);
    setLayout(new BorderLayout());
    add(BorderLayout.WEST, iconLabel);
    add(BorderLayout.CENTER, textLabel);

    // A null background leaves the renderer itself without its own fill, so only the text label
    // paints a color.
    setBackground(null);
  }


  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
  {
    // String concatenation turns a null value into the text "null" and not an empty label.
    textLabel.setText("" + value);

    // theme 6 is the dark theme
    boolean dark = OptionsRegistry.getInstance().getGeneralOptions().getTheme() == 6;
    MenuElement[] elements = MenuSelectionManager.defaultManager().getSelectedPath();
    boolean isMenuPopped;

    // An open menu, such as a context menu over the tree, has a non-empty selected path. The
    // selection then keeps its highlight even though the tree has lost focus.
    isMenuPopped = elements != null && elements.length > 0;
    Color background, foreground;
    if (selected)
    {
      // In the dark theme a selected cell always uses the selection colors. In the light theme an
      // unfocused tree with no open menu shows the selection with the panel background instead.
      if (dark)
      {
        background = UIManager.getColor("Tree.selectionBackground");
        foreground = UIManager.getColor("Tree.selectionForeground");
      }
      else
      {
        if (tree.hasFocus() || isMenuPopped)
        {
          //if component is selected
          background = UIManager.getColor("Tree.selectionBackground");
          foreground = UIManager.getColor("Tree.selectionForeground");
        }
        else
        {
          background = UIManager.getColor("Panel.background");
          foreground = UIManager.getColor("Tree.textForeground");
        }
      }
    }
    else
    {
      background = UIManager.getColor("Tree.textBackground");
      foreground = UIManager.getColor("Tree.textForeground");
    }

    // The focus border is used only in the light theme. Otherwise a one-pixel empty border keeps
    // the text in the same place whether or not the cell has focus.
    Border border = hasFocus && !dark ? UIManager.getBorder("List.focusCellHighlightBorder") : emptyBorder;

    textLabel.setBackground(background);
    textLabel.setForeground(foreground);
    textLabel.setBorder(border);

    // The same component is returned for every cell, so each call must reset the text, colors and
    // border.
    return this;
  }


  protected void setIcon(Icon icon)
  {
    iconLabel.setIcon(icon);
  }
}
