package app.html;

/**
 * Cleans HTML that the rich text editor takes in or hands out, so that only the markup of
 * formatted text remains.
 */
public interface HtmlSanitizer {

	String sanitize(String html);
}
