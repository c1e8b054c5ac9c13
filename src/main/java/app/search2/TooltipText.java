/*
 * Turns tooltip text that would be too wide into HTML with a fixed-width paragraph, so Swing wraps
 * it. Shorter text is returned as it is.
 */
package app.search2;

import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JComponent;
import javax.swing.UIManager;

import app.util.UiScale;

public class TooltipText {

    private static final String newline;
    private static final String breakTag;
    private static final int maxWidth;
    private static final String openHtml;
    private static final String closeHtml;
    private static final String toolTipFontKey;

    static {
        newline = "\n";
        breakTag = "<br/>";
        // This scaled limit is both the threshold the text is measured against and the width of
        // the paragraph.
        maxWidth = UiScale.getInstance().scale(400);

        StringBuilder sb = new StringBuilder();
        sb.append("<html><p width=\"");
        sb.append(maxWidth);
        sb.append("\">");

        openHtml = sb.toString();
        closeHtml = "</p></html>";

        toolTipFontKey = "ToolTip.font";
    }

    public static String wrapIfWide(String text, JComponent context) {
        String result = text; Font font; FontMetrics fm;
        // Null or empty text, a missing tooltip font or missing metrics all return the text
        // unchanged.
        if (text != null && text.length() > 0) {
            font = UIManager.getFont(toolTipFontKey);
            if (font != null) {
                fm = context.getFontMetrics(font);
                if (fm != null) {
                    // Example at scale 1: text measuring 520 pixels in the tooltip font is wider
                    // than 400, so it becomes an HTML paragraph 400 wide.
                    if (fm.stringWidth(result) > maxWidth) {
                        result = wrapInHtml(result);
                    }
                }
            }
        }

        return result;
    }

    private static String wrapInHtml(String text) {
        // Newlines become break tags, since HTML would otherwise fold them into spaces.
        String rep = text.replaceAll(newline, breakTag);
        StringBuilder sb = new StringBuilder();
        sb.append(openHtml);
        sb.append(rep);
        sb.append(closeHtml);
        return sb.toString();
    }
}
