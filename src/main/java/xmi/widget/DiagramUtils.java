/*
 * Static helpers for reading values from XmlElement attributes during import. They cover a 0/1
 * flag, a "#rrggbb" colour, a comma-separated list and the text of a floatingtext child. One
 * helper copies an attribute's text into a model element's documentation property as both plain
 * text and HTML.
 */
package xmi.widget;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

import app.comment.CommentHelper;
import app.melvobex.XmiFormatUtils;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.DiagramTags;
import app.xml.XmlElement;

/**
 Sub-routines for reading particular attributes.
 */
public class DiagramUtils
        implements DiagramTags
{
    /**
     Check the value of a boolean attribute.
     <p>
     This is a static convenience function.
     */
    public static boolean isFlagSet(XmlElement el, String attr)
    {
        // Only the value 1 counts as set; a missing attribute defaults to 0, and any other number
        // such as 2 also gives false.
        int val = el.getIntAttribute(attr, 0);
        return (val == 1);
    }



    /**
     Read a "#rrggbb" color attribute.
     <p>
     This is a static convenience function.
     */
    public static Color parseColor(XmlElement el, String attr)
    {
        String col = el.getAttribute(attr, (String) null);
        Color color = null;

        // Parse a simple color of "#rrggbb"
        if (col != null &&
                col.length() == 7 &&
                col.startsWith("#"))
        {
            // Any non-hex pair makes parseInt throw, and the catch leaves color null; "#ff8000"
            // gives (255, 128, 0), while "#12zz34" gives null.
            try
            {
                int rr = Integer.parseInt(col.substring(1, 3), 16);
                int gg = Integer.parseInt(col.substring(3, 5), 16);
                int bb = Integer.parseInt(col.substring(5, 7), 16);
                color = new Color(rr, gg, bb);
            } catch (Exception ex)
            {
                // Not a valid color.
            }
        }

        return color;
    }

    public static String[] splitCommaList(String value)
    {
        String[] out;
        // StringTokenizer skips empty tokens and does not trim, so "a,,b" gives ["a", "b"], "a, b"
        // gives ["a", " b"] and "" gives an empty array.
        StringTokenizer tok = new StringTokenizer(value, ",");
        Collection list = new ArrayList();
        while (tok.hasMoreTokens())
        {
            list.add(tok.nextToken());
        }
        out = new String[list.size()];
        list.toArray(out);

        return out;
    }





    public static void setDocumentation(ModelElement3 element, XmlElement el)
    {
        // The documentation text is read from the attribute named "documentation".
        applyDocumentation(element, el, "documentation");
    }

    public static void applyDocumentation(ModelElement3 element, XmlElement el, String attribute)
    {
        // Documentation.
        ModelProperty doc = element.getModelPropertyByName(
                "documentation");
        // The property is always looked up as "documentation", whatever attribute is read; if it
        // is not a DocumentationProperty, the element is left unchanged.
        if (doc != null && doc instanceof DocumentationProperty)
        {
            DocumentationProperty documentation = (DocumentationProperty) doc;
            String documentationPlainText = el.getAttribute(attribute,
                    (String) null);
            // The plain text is set first, then the HTML derived from the same attribute value.
            CommentHelper.setDocumentationText(element, documentation,
                    documentationPlainText);
            String documentationHtml = XmiFormatUtils.toHtml(
                    documentationPlainText);

            CommentHelper.setDocumentationHtml(element, documentation,
                    documentationHtml);
        }
    }



    public static String getFloatingText(XmlElement el, String defaultValueIfNone)
    {
        String text = defaultValueIfNone;

        // Only the first floatingtext child is read; the default is returned when that child is
        // missing or has no text attribute.
        XmlElement sub = el.getChild("floatingtext", 0);
        if (sub != null)
        {
            text = sub.getAttribute("text", defaultValueIfNone);
        }

        return text;
    }
}
