package app.htmlfilter;

import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import app.html.HtmlSanitizer;

/**
 * The plain HTML sanitizer: parses the HTML and writes it out again without scripts, styles,
 * embedded objects and event handler attributes.
 */
public class HtmlParserCallback implements HtmlSanitizer {

	public String sanitize(String html) {
		if (html == null)
			return null;
		Writer writer = new Writer();
		try {
			new ParserDelegator().parse(new StringReader(html), writer, true);
		} catch (IOException e) {
			return "";
		}
		return writer.out.toString();
	}

	static boolean dropped(HTML.Tag t) {
		return t == HTML.Tag.SCRIPT || t == HTML.Tag.STYLE || t == HTML.Tag.OBJECT || t == HTML.Tag.APPLET
				|| t == HTML.Tag.FRAME || t instanceof HTML.UnknownTag;
	}

	private static final class Writer extends HTMLEditorKit.ParserCallback {

		final StringBuilder out = new StringBuilder();

		private int skipping;

		@Override
		public void handleText(char[] data, int pos) {
			if (skipping == 0)
				out.append(new String(data).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		}

		@Override
		public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
			if (dropped(t))
				skipping++;
			else if (skipping == 0)
				out.append('<').append(t).append(attributes(a)).append('>');
		}

		@Override
		public void handleEndTag(HTML.Tag t, int pos) {
			if (dropped(t))
				skipping = Math.max(0, skipping - 1);
			else if (skipping == 0)
				out.append("</").append(t).append('>');
		}

		@Override
		public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos) {
			if (skipping == 0 && !dropped(t) && !a.isDefined(HTML.Attribute.ENDTAG))
				out.append('<').append(t).append(attributes(a)).append('>');
		}

		private static String attributes(MutableAttributeSet a) {
			StringBuilder s = new StringBuilder();
			for (Enumeration<?> names = a.getAttributeNames(); names.hasMoreElements();) {
				Object name = names.nextElement();
				if (!(name instanceof HTML.Attribute) || name.toString().startsWith("on")
						|| scriptUrl(String.valueOf(a.getAttribute(name))))
					continue;
				s.append(' ').append(name).append("=\"")
						.append(String.valueOf(a.getAttribute(name)).replace("\"", "&quot;")).append('"');
			}
			return s.toString();
		}

		private static boolean scriptUrl(String value) {
			String v = value.replaceAll("[\\s\\x00-\\x1f]", "").toLowerCase(Locale.ROOT);
			return v.startsWith("javascript:") || v.startsWith("vbscript:");
		}
	}
}
