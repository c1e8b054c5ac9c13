package app.export;

/**
 * Items exported for the clipboard: as text with their links, as plain text, as HTML and as styled
 * HTML.
 */
public class ConversionResult {

    public final String text;
    public final String plainText;
    public final String html;
    public final String styledHtml;

    public ConversionResult(String text, String plainText, String html, String styledHtml) {
        this.text = text;
        this.plainText = plainText;
        this.html = html;
        this.styledHtml = styledHtml;
    }
}
