/*
 * Builds tooltip HTML for a model element lazily: the documentation of its meta-model element is
 * converted on the first call and cached.
 */
package app.actor.table;

import app.docs.DocumentationUtils;
import app.model.ModelElement4;

class HtmlTooltip {

    private final ModelElement4 element;
    private String html = null;
    
    public HtmlTooltip(ModelElement4 element) {
        this.element = element;
    }

    public String getTooltipHtml() {
        // A null result is not cached, so the conversion runs again on each call until it yields
        // text; empty text is returned unwrapped.
        if (html == null) {
            // Get documentation as HTML
            html = DocumentationUtils.toHtml(element.getMetaModelElement(), true);

            // Wrap with minimal HTML structure for Swing tooltip
            if (html != null && html.length() > 0) {
                html = "<html><head><style type=\"text/css\">\n    </style></head>" + html + "</html>";
            }
        }
        return html;
    }

}
