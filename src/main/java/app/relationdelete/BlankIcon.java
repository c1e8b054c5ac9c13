/*
 * Icon that paints nothing, reserving a 16 by 16 pixel space beside a table cell's text for
 * element types that have no icon of their own.
 */
package app.relationdelete;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

  class BlankIcon implements Icon
  {
    final RelationCellRenderer owner;
    
    BlankIcon(RelationCellRenderer _owner)
    {
      this.owner = _owner; 
    }
    
    public void paintIcon(Component arg0, Graphics arg1, int arg2, int arg3)
    {
    }
      
    public int getIconWidth()
    {
      return 16;
    }
  
    public int getIconHeight()
    {
      return 16;
    }
  }
