/*
 * Turns clicks on the painted link into a call that opens the customer service center, using the
 * same per-character positions that ActionFactory paints at.
 */
package license.ui;

import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextArea;

/**
* Handles clicks on the link text.
*/
class AuthFields implements MouseListener {
    
    final JTextArea authFieldsTextArea;
    final int matchStart;
    final LicenseKeyPanel panel;
    
    AuthFields(LicenseKeyPanel licensekeypanel, JTextArea jtextarea, int i) {
        this.panel = licensekeypanel;
        this.authFieldsTextArea = jtextarea;
        this.matchStart = i;
    }
    
    public void mouseClicked(MouseEvent e) {
    	authFieldsTextArea.setCursor(Cursor.getDefaultCursor());
    	String s = "https://cs.vendor.example";
    	int l = s.length();
    	FontMetrics fm = authFieldsTextArea.getFontMetrics(authFieldsTextArea.getFont());
    	for (int i = 0; i < l; i++) {
    		try {
    			Rectangle r = authFieldsTextArea.getUI().modelToView(authFieldsTextArea, matchStart + i);
    			// modelToView gives a caret rectangle, so it is widened to the character's width
    			// to cover the whole glyph.
    			r.width = fm.stringWidth(String.valueOf(s.charAt(i)));
    			// The first character hit opens the page and ends the search; a click anywhere
    			// else only resets the cursor.
    			if (r.contains(e.getPoint())) {
    				panel.openCustomerServiceCenter();
                    return;
               }
    		} catch (Exception ex) {
    			// A character whose position cannot be worked out is skipped, and the check goes
    			// on.
    			continue;
   		    }
    	}
    }
    
    public void mouseEntered(MouseEvent mouseevent) {
    }
    
    public void mouseExited(MouseEvent mouseevent) {
    }
    
    public void mousePressed(MouseEvent mouseevent) {
    }
    
    public void mouseReleased(MouseEvent mouseevent) {
    }
}
