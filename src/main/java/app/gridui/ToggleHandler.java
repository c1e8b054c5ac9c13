/*
 * Sends presses and clicks on a tool toggle button to the diagram panel's selectTool, passing the
 * button, its column and a selected flag. A click with a click count other than 1 sets the flag,
 * and a single click clears it. mouseClicked reports only when the flag changes, while
 * mousePressed and actionPerformed report the current flag every time. Since a press comes before
 * its click, a press passes on the flag left by the previous click.
 */
package app.gridui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JToggleButton;

public class ToggleHandler implements ActionListener, MouseListener
{ 
   private final JToggleButton button;
   private final CrcCardDiagramPanel owner;
   private final int column;
   private boolean selected;
   
   public ToggleHandler(JToggleButton button, CrcCardDiagramPanel owner, int column)
	{
	this.button = button;
   this.owner = owner;
	this.column = column;
	}

   public void actionPerformed(ActionEvent ev)
	{ owner.selectTool(button, column, selected); }

   public void mouseClicked(MouseEvent ev)
	{
   boolean newSelected = (ev.getClickCount() != 1);
   if (selected != newSelected)
    {
     selected = newSelected;
   	 owner.selectTool(button, column, selected);
    }
	}

   public void mouseEntered(MouseEvent ev)
	{}

   public void mouseExited(MouseEvent ev)
	{}

   public void mousePressed(MouseEvent ev)
	{ owner.selectTool(button, column, selected); }

   public void mouseReleased(MouseEvent ev)
	{}
}
