/*
 * Builds a link that calls showVpLink with an id and two texts; its onclick returns false, so the
 * '#' href is not followed.
 */
package report.table;

import app.welbeno.ElementText;
import app.htmlelement.HtmlLink;
import app.htmlelement.RawHtml;
import app.i18n.LanguageManager;

public class VpLinkAnchor extends HtmlLink {

    public VpLinkAnchor(String id, String str, String str1) {
        super();
        super.setHref("#");
        // Each text is HTML-escaped, and its CRLF breaks become a backslash followed by n before
        // JavaScript-string escaping, so it fits inside the single-quoted arguments.
        String str2 = ElementText.escapeJsString(ElementText.escapeHtml(str).replaceAll("\r\n", "\\\\n"));
        String str3 = ElementText.escapeJsString(ElementText.escapeHtml(str1).replaceAll("\r\n", "\\\\n"));

        setOnClick("javascript: showVpLink('" + id + "', '" + str2 + "', '" + str3 + "', this);" + " return false;");
        setStyle("padding-left: 16px; font-size: 12px");
        addChild(new RawHtml("<img src=\"../images/icons/link.png\" border=\"0\"> " + LanguageManager.getInstance().translate("link")));
    }
}
