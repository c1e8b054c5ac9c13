/*
 * While active, paints as a JLabel with empty text, then puts the text back at once, so getText
 * still returns it afterwards. When not active, it paints normally.
 */
package app.gridui;

import java.awt.Graphics;

import javax.swing.JLabel;

class TextHidingLabel extends JLabel implements Toggleable
{
    public void setActive(boolean activeFlag){ active=activeFlag; }
    public boolean isActive(){ return active; }
    private boolean active;	// hiding text
 
    public void paint( Graphics g )
    {
      String t = null;
      if (isActive())
       {
        t = getText();
        setText(""); 
       }

      super.paint(g);

      if (t != null)
       setText(t);
    }

   final TableHolder owner;
   
   public TextHidingLabel(TableHolder owner, String text)
   {
      super(text);
      this.owner = owner;
   }
}
