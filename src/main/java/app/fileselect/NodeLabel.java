/*
 * Text part of a CheckNodeRenderer row that paints its own highlight. The renderer sets the
 * selected and focused flags for each row; paint then fills the background with the tree's
 * selection or text colour, switches the text to white or black, and draws a focus frame before
 * the normal label painting.
 */
package app.fileselect;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

class NodeLabel extends JLabel
{
  boolean selected;
  boolean focused;
  final CheckNodeRenderer renderer;
  NodeLabel(CheckNodeRenderer r)
  {
    super();
    renderer = r;
  }
  public void setBackground(Color color)
  {
    // Look-and-feel default colours are replaced by null, so the label shows its parent's
    // background while explicit colours still apply.
    if(color instanceof ColorUIResource)
    color=null;
    super.setBackground(color);
  }
  public void paint(Graphics g)
  {
    String str;
    if((str = getText()) != null)
    {
      if(0 < str.length())
      {
        if(selected)
        {
          g.setColor(UIManager.getColor ("Tree.selectionBackground"));
          this.setForeground(Color.WHITE);
        }
        else
        {
          g.setColor(UIManager.getColor("Tree.textBackground"));
          this.setForeground(Color.BLACK);
        }
        Dimension d=getPreferredSize();
        int imageOffset = 0;
        Icon currentI = getIcon();
        // The fill starts after any icon and its gap, so only the text area is highlighted.
        if(currentI != null)
           imageOffset=currentI.getIconWidth()+Math.max(0,getIconTextGap()-1);
        g.fillRect(imageOffset,0,d.width-1-imageOffset,d.height);
        if(focused)
        {
          g.setColor(UIManager.getColor("Tree.selectionBorderColor"));
          g.drawRect(imageOffset,0,d.width-1-imageOffset,d.height-1);
        }
      }
    }
    super.paint(g);
  }
  public Dimension getPreferredSize()
  {
    // Three extra pixels of width, e.g. 60 becoming 63, leave room beside the text inside the
    // filled and framed highlight.
    Dimension retDimension = super.getPreferredSize();
    if(retDimension != null)
       retDimension = new Dimension(retDimension.width + 3, retDimension.height);
    return retDimension;
  }
  void setSelected(boolean selected)
  {
     this.selected=selected;
  }
  void setFocused(boolean focused)
  {
    this.focused=focused;
  }
}
