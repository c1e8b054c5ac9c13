package app.text;

import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Conversions between the HTML that documentation and notes are stored in and plain text, and the
 * escaping that exporters and importers apply to text they write into XML or HTML.
 */
public class TextUtils {

	private static final Pattern HEAD = Pattern.compile("<head[^>]*>", Pattern.CASE_INSENSITIVE);
	private static final Pattern HTML = Pattern.compile("<html[^>]*>", Pattern.CASE_INSENSITIVE);

	private TextUtils() {
	}

	/**
	 * Plain text of an HTML fragment or document: tags dropped, entities resolved, paragraphs and
	 * line breaks kept as new lines. Text without markup is returned as it is; null gives null.
	 */
	public static String toPlainText(String html) {
		if (html == null || (html.indexOf('<') < 0 && html.indexOf('&') < 0)) {
			return html;
		}
		HTMLEditorKit kit = new HTMLEditorKit();
		HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
		doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
		try {
			kit.read(new StringReader(html), doc, 0);
			return doc.getText(0, doc.getLength()).trim();
		} catch (Exception e) {
			throw new IllegalArgumentException("Not readable as HTML: " + e.getMessage(), e);
		}
	}

	public static String htmlToText(String html) {
		return toPlainText(html);
	}

	public static String stripHtml(String html) {
		return toPlainText(html);
	}

	public static String toText(String html) {
		return toPlainText(html);
	}

	/**
	 * Escapes the characters that XML and HTML give a meaning to (&amp;, &lt;, &gt;, quotes).
	 */
	public static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/** A formatter that puts multi-line texts on one line. */
	public static app.format.TextFormatter createFormatter() {
		return new app.format.TextFormatter();
	}

	public static String escapeHtml(String text) {
		return escapeXml(text);
	}

	public static String escape(String text) {
		return escapeXml(text);
	}

	public static String encode(String text) {
		return escapeXml(text);
	}

	/**
	 * An HTML document holding the plain text, escaped, its line breaks as &lt;br&gt;. Text that is
	 * already an HTML document is returned as it is.
	 */
	public static String toHtml(String text) {
		if (text == null || HTML.matcher(text).find()) {
			return text;
		}
		String body = escapeXml(text).replace("\r\n", "\n").replace("\n", "<br>");
		return "<html><body>" + body + "</body></html>";
	}

	/**
	 * The text as a viewer shows it: trimmed (trim); an HTML document stays as it is, plain text
	 * is escaped (escape), its line breaks kept as &lt;br&gt; (breaks), and made an HTML document
	 * (html).
	 */
	public static String formatText(String text, boolean html, boolean escape, boolean breaks, boolean trim) {
		if (text == null) {
			return null;
		}
		String value = trim ? text.trim() : text;
		if (HTML.matcher(value).find()) {
			return value;
		}
		if (escape) {
			value = escapeXml(value);
		}
		if (breaks) {
			value = value.replace("\r\n", "\n").replace("\n", "<br>");
		}
		return html ? "<html><body>" + value + "</body></html>" : value;
	}

	public static String toRichText(String text) {
		return toHtml(text);
	}

	/**
	 * Runs of white space become one space, and the ends are trimmed.
	 */
	public static String normalize(String text) {
		if (text == null) {
			return null;
		}
		return text.replaceAll("\\s+", " ").trim();
	}

	/**
	 * Shows an HTML editor's text in the font of the user interface instead of the HTML default.
	 */
	public static void normalize(JEditorPane editor) {
		editor.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		if (UIManager.getFont("Label.font") != null) {
			editor.setFont(UIManager.getFont("Label.font"));
		}
	}

	/**
	 * Puts the style sheet into the head of the HTML (a head is made when there is none).
	 */
	public static String applyCss(String html, String css) {
		String style = "<style type=\"text/css\">" + css + "</style>";
		if (html == null) {
			return null;
		}
		Matcher head = HEAD.matcher(html);
		if (head.find()) {
			return html.substring(0, head.end()) + style + html.substring(head.end());
		}
		Matcher root = HTML.matcher(html);
		if (root.find()) {
			return html.substring(0, root.end()) + "<head>" + style + "</head>" + html.substring(root.end());
		}
		return "<html><head>" + style + "</head><body>" + html + "</body></html>";
	}

	/**
	 * Text fit for a table cell: null gives "", control characters become spaces, ends trimmed.
	 */
	public static String clean(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			sb.append(Character.isISOControl(c) ? ' ' : c);
		}
		return sb.toString().trim();
	}

	/**
	 * Characters outside ASCII become numeric character references, so the text survives a page
	 * read in any encoding.
	 */
	public static String convert(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); ) {
			int cp = text.codePointAt(i);
			if (cp > 127) {
				sb.append("&#").append(cp).append(';');
			} else {
				sb.append((char) cp);
			}
			i += Character.charCount(cp);
		}
		return sb.toString();
	}
}
