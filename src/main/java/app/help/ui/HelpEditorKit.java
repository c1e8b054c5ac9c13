/*
 * HTML editor kit for HelpPane whose single view factory sends image elements to HelpImageView, so
 * images load through the owning pane.
 */
package app.help.ui;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

class HelpEditorKit extends HTMLEditorKit {
    
    private ViewFactory viewFactory;
    final HelpPane owner;
    
    HelpEditorKit(final HelpPane ___owner) {
        super();
        owner = ___owner;
        viewFactory = new HelpViewFactory(owner);
    }
    
    @Override
    public ViewFactory getViewFactory() {
        return viewFactory; 
    }
}
