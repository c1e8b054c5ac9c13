package app.wordsupport;

/**
 * Text read back from a Word document's XML.
 */
public class XmlHelper {

    /** The text with the XML character references &amp;lt; &amp;gt; &amp;quot; &amp;apos; and &amp;amp; turned back into their characters; null stays null. */
    public static String unescape(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }
}
