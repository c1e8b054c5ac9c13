/*
 * View factory for HelpPane that creates a HelpImageView for each img element, so images load from
 * the pane's resources and cache. Every other element gets the standard HTML view.
 */
package app.help.ui;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

class HelpViewFactory extends HTMLEditorKit.HTMLFactory {
    
    final HelpPane owner;
    
    HelpViewFactory(HelpPane ___owner) {
        super();
        owner = ___owner;
    }
    
    @Override
    public View create(Element elem) {
        Object o = elem.getAttributes()
                       .getAttribute(StyleConstants.NameAttribute);
        
        // Names that are not HTML tags fall through to the default factory.
        if (o instanceof HTML.Tag) {
            HTML.Tag kind = (HTML.Tag) o;
            if (kind == HTML.Tag.IMG) {
                return new HelpImageView(owner, elem);
            }
        }
        return super.create(elem);
    }
}
