/*
 * Shows a hand cursor over the text area while the mouse is over the painted link and the default
 * cursor elsewhere, hit-testing the same per-character positions as AuthFields.
 */
package license.ui;

import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JTextArea;

class LifelineRenderer implements MouseMotionListener {
    
    final int matchStart;
    final JTextArea authFieldsTextArea;
    final LicenseKeyPanel panel;
    
    LifelineRenderer(LicenseKeyPanel licensekeypanel,JTextArea jtextarea,int i) {
        this.panel = licensekeypanel;
        this.authFieldsTextArea = jtextarea;
        this.matchStart = i;
    }
    
    public void mouseDragged(MouseEvent e) {
    }
    
    public void mouseMoved(MouseEvent e) {
    	// The default cursor is set first, so moving off the link restores it; the hand cursor is
    	// set only on a hit.
    	authFieldsTextArea.setCursor(Cursor.getDefaultCursor());
    	String s = "https://cs.vendor.example";
    	int l = s.length();
    	FontMetrics fm = authFieldsTextArea.getFontMetrics(authFieldsTextArea.getFont());
    	for (int i = 0; i < l; i++) {
    		try {
    			
    			Rectangle r = authFieldsTextArea.getUI().modelToView(authFieldsTextArea, matchStart + i);
    			
    			// The caret rectangle is widened to the character's width so the whole glyph
    			// counts as inside it.
    			r.width = fm.stringWidth(String.valueOf(s.charAt(i)));
    			
    			if (r.contains(e.getPoint())) {
                    authFieldsTextArea.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));   
                    return;
               }
    		} catch (Exception ex) {
    			continue;
   		    }
    	}
    }
}
