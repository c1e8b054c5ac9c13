/*
 * Handles activated links in an HTML message pane. Frame-target links load into the pane's own
 * HTMLDocument, and every other link opens in the external browser through its URL string.
 */
package app.license.ui;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

class HyperlinkHandler implements HyperlinkListener {
	
	final HtmlMessagePane panel;

	HyperlinkHandler(HtmlMessagePane panel) {
		
		this.panel = panel;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.HyperlinkListener#hyperlinkUpdate(javax.swing.event.HyperlinkEvent)
	 */
	public void hyperlinkUpdate(HyperlinkEvent e) {
	    
	    // Only a click (ACTIVATED) acts; hover enter and exit events fall through.
	    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
	    		
	        JEditorPane pane = (JEditorPane) e.getSource();
	        
	        if (e instanceof HTMLFrameHyperlinkEvent) {
	        	
	            HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
	            HTMLDocument doc = (HTMLDocument)pane.getDocument();
	            doc.processHTMLFrameHyperlinkEvent(evt);
	        } 
	        else {
	        
	            // Any failure from building the URL string or opening the browser is caught and
	            // printed, so the click never throws back into the listener's caller.
	            try {
	            	
	            		app.browser.Browser.open(e.getURL().toExternalForm());
	            }
	            catch (Throwable t) {
	                t.printStackTrace();
	            }
	        }
	    }
	}
}
