/*
 * Represents a run of text, optionally wrapped in a span that carries a CSS class or inline style
 * and in an anchor that carries a link. write nests the span, then the anchor, then the text, and
 * closes them in reverse order. apply attaches the same span and anchor attributes to a copy of
 * the inherited set and inserts the text into a Swing HTMLDocument. Text and class are fixed at
 * construction, while style and link can be set afterwards.
 */
package app.htmlelement;

import java.io.BufferedWriter;
import java.io.IOException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import app.welbeno.ElementText;
import app.htmlwriter.HtmlTag;

public class HtmlText extends Element2 implements HtmlNode, StyleSettable, DocumentInserter
{

	/**
	 * Same strings as the matching StyleNames constants.
	 */
	public static final String TABLE_HEADER_TEXT = "TableHeaderText";
	public static final String TABLE_CONTENT = "TableContent";
	public static final String ITEM_LINK = "ItemLink";
	public static final String PAGE_PARENT_TITLE = "PageParentTitle";

	private final String cssClass;
	private final String text;
	private String style;
	private String href = "";
	private String linkClass = "";
	private String target = null;

	public HtmlText(String text)
	{
		this(text, null);
	}

	public HtmlText(String text, String cssClass)
	{
		this(text, cssClass, false);
	}

	public HtmlText(String text, boolean escapeContent)
	{
		this(text, null, escapeContent);
	}
	
	/**
	 * With escapeContent the text is escaped through ElementText.escapeHtml once, here, before it
	 * is stored; otherwise it is kept as raw markup.
	 */
	public HtmlText(String text, String cssClass, boolean escapeContent)
	{
		if (escapeContent)
		{
			text = ElementText.escapeHtml(text);
		}
		this.text = text;
		this.cssClass = cssClass;
	}

	public void setStyle(String style)
	{
		this.style = style;
	}

	/**
	 * An empty or null href means no anchor is produced; an empty linkClass is dropped from the a
	 * tag by HtmlTag.setAttribute.
	 */
	public void setLink(String href, String linkClass)
	{
		this.href = href;
		this.linkClass = linkClass;
	}

	public void setLink(String href, String linkClass, String target)
	{
		setLink(href, linkClass);
		this.target = target;
	}

	/**
	 * tabCount is not used, so the text is written inline without indentation.
	 */
	@Override
	public void write(BufferedWriter writer, int tabCount) throws IOException
	{
		// span element
		HtmlTag spanTag = null;
		// A span is opened only when the class or the style is non-empty, so new HtmlText("x")
		// with no style writes just x.
		if ((cssClass != null && cssClass.length() > 0)
				|| (style != null && style.length() > 0)) {
			spanTag = new HtmlTag("span", HtmlTag.START_TAG);
			if (cssClass != null && cssClass.length() > 0) {
				spanTag.setAttribute("class", cssClass);
			}
			if (style != null && style.length() > 0) {
				spanTag.setAttribute("style", style);
			}
			writer.write(spanTag.toHtml());
		}

		// anchor element - optional
		HtmlTag anchorTag = null;
		if (href != null && href.length() > 0) {
			anchorTag = new HtmlTag("a", HtmlTag.START_TAG);
			anchorTag.setAttribute("href", href);
			anchorTag.setAttribute("class", this.linkClass);
			if (target != null) {
				anchorTag.setAttribute("target", target);
			}
			writer.write(anchorTag.toHtml());
		}

		// text
		if (text != null) {
			writer.write(text);
		}

		// closing tags
		if (anchorTag != null) {
			// The anchor is closed before the span, mirroring the opening order, so the anchor
			// ends inside the span.
			writer.write(anchorTag.toEndTag().toHtml());
		}
		if (spanTag != null) {
			writer.write(spanTag.toEndTag().toHtml());
		}
	}

	public void apply(HTMLDocument doc, int pos, AttributeSet attrs) throws BadLocationException
	{
		// The nested sets are added under HTML.Tag.SPAN and HTML.Tag.A and reach the document only
		// if the text is non-null; a null text inserts nothing.
		SimpleAttributeSet combinedAttributes = new SimpleAttributeSet(attrs);
		SimpleAttributeSet spanAttributes = null;
		if ((cssClass != null && cssClass.length() > 0)
				|| (style != null && style.length() > 0)) {
			spanAttributes = new SimpleAttributeSet();
			combinedAttributes.addAttribute(HTML.Tag.SPAN, spanAttributes);
			if (cssClass != null && cssClass.length() > 0) {
				spanAttributes.addAttribute(HTML.Attribute.CLASS, cssClass);
			}
			if (style != null && style.length() > 0) {
				spanAttributes.addAttribute(HTML.Attribute.STYLE, style);
			}
		}
		SimpleAttributeSet anchorAttributes = null;
		if (href != null && href.length() > 0) {
			anchorAttributes = new SimpleAttributeSet();
			combinedAttributes.addAttribute(HTML.Tag.A, anchorAttributes);
			anchorAttributes.addAttribute(HTML.Attribute.HREF, href);
			anchorAttributes.addAttribute(HTML.Attribute.CLASS, this.linkClass);
			if (target != null) {
				anchorAttributes.addAttribute(HTML.Attribute.TARGET, target);
			}
		}
		if (text != null) {
			doc.insertString(pos, text, combinedAttributes);
		}
	}

}
