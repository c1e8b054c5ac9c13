/*
 * Keeps the base listener's press and rollover handling, then tells the owning HoverButtonUI
 * whether the pointer is over the button so that UI can repaint its hover look.
 */
package custom.laf;

import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

public class HoverButtonListener extends BasicButtonListener 
{
    final HoverButtonUI ui;
    
    public HoverButtonListener(HoverButtonUI ui, AbstractButton b)
    {
        super(b);
        this.ui = ui;
    }
    
    @Override
    public void mouseEntered(MouseEvent e)
    {
        super.mouseEntered(e);
        ui.setHovered(true);
    }
    
    @Override
    public void mouseExited(MouseEvent e)
    {
        super.mouseExited(e);
        ui.setHovered(false);
    }
   
}
