/*
 * Paints a fixed link string over a text area one character at a time, in blue with an underline,
 * starting at document offset matchStart; AuthFields and LifelineRenderer hit-test the same
 * per-character positions.
 */
package license.ui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTextArea;

class ActionFactory extends JTextArea {
    
    final int matchStart;
    final LicenseKeyPanel panel;
    
    ActionFactory(LicenseKeyPanel licensekeypanel, String s, int i) {
        super(s);
        this.panel = licensekeypanel;
        this.matchStart = i;
    }
    
    protected void paintComponent(Graphics g) {
    	super.paintComponent(g);
    	String s = "https://cs.vendor.example";
    
    	int l = s.length();
    
        FontMetrics fm = g.getFontMetrics();
        
        // draws the link text in blue and underlined
        for (int i = 0; i < l; i++) {
            try {
                g.setColor(Color.BLUE);
                
                // Each character goes where the text area lays out offset matchStart + i, so the
                // link follows the layout of the text beneath it.
                Rectangle r = this.getUI().modelToView(this, matchStart + i);
                
                int x = r.x;

                int y = ((r.y + fm.getAscent()));
                
                String ss = String.valueOf(s.charAt(i));
                
                g.drawString(ss,x,y);
                g.drawLine(x, y, x + fm.stringWidth(ss), y);
                
            } catch (Exception ex) {
                continue;
            }
        }
    }
}
