/*
 * Builds an HTML anchor that can be output in two ways. write serializes it as an a start tag,
 * then its Element2 children, then an end tag. apply instead inserts its DocumentInserter children
 * into a Swing HTMLDocument with the anchor attributes attached. Because the constructor is
 * protected, instances come from the static factories: the pane factories read their target name
 * from the ReportContext, and forNewWindow uses _blank. Setters can add id, title and event
 * handlers before either output method runs.
 */
package app.htmlelement;

import java.io.BufferedWriter;
import java.io.IOException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import app.htmlwriter.HtmlTag;
import app.report.export.ReportContext;

public class HtmlLink extends Container2 implements HtmlNode, DocumentInserter
{

	/**
	 * These values are the same strings as the matching StyleNames constants, so either can be
	 * passed as the CSS class.
	 */
	public static final String CATEGORY_ITEM_LINK = "CategoryItemLink";
	public static final String PAGE_PARENT_TITLE = "PageParentTitle";
	public static final String PAGE_TITLE_LINK = "PageTitleLink";
	public static final String ITEM_LINK = "ItemLink";

	private String id;
	private String href;
	private String cssClass;
	private String target;
	private String name;
	private String title;
	private String onClick;
	private String onMouseOver;

	/**
	 * Defaults leave href, class and name empty and the optional attributes null; write then drops
	 * the empty ones because HtmlTag.setAttribute ignores null or empty values.
	 */
	protected HtmlLink()
	{
		this.id = null;
		this.href = "";
		this.cssClass = "";
		this.target = null;
		this.name = "";
		this.title = null;
		this.onClick = null;
		this.onMouseOver = null;
	}
	
	public static HtmlLink withName(String name)
	{
		HtmlLink link = new HtmlLink();
		link.setName(name);
		return link;
	}
	
	public static HtmlLink withHref(String href)
	{
		HtmlLink link = new HtmlLink();
		link.setHref(href);
		return link;
	}

	/**
	 * Gives the same result as withHref, just as createStyled gives the same result as
	 * withHrefAndClass.
	 */
	public static HtmlLink create(String href)
	{
		return withHref(href);
	}

	public static HtmlLink createStyled(String href, String cssClass)
	{
		return withHrefAndClass(href, cssClass);
	}

	public static HtmlLink withHrefAndClass(String href, String cssClass)
	{
		HtmlLink link = new HtmlLink();
		link.setHref(href);
		link.setCssClass(cssClass);
		return link;
	}

	/**
	 * The context must hold env_content_pane_name, because toString is called on the property
	 * directly; forMenuPane has the same rule for env_menu_pane_name.
	 */
	public static HtmlLink forContentPane(String href, String cssClass, ReportContext context)
	{
		HtmlLink link = new HtmlLink();
		link.setHref(href);
		link.setCssClass(cssClass);
		link.setTarget(context.getProperty("env_content_pane_name").toString());
		return link;
	}
	
	public static HtmlLink forMenuPane(String href, String cssClass, ReportContext context)
	{
		HtmlLink link = new HtmlLink();
		link.setHref(href);
		link.setCssClass(cssClass);
		link.setTarget(context.getProperty("env_menu_pane_name").toString());
		return link;
	}

	public static HtmlLink forNewWindow(String href, String cssClass)
	{
		HtmlLink link = new HtmlLink();
		link.setHref(href);
		link.setCssClass(cssClass);
		link.setTarget("_blank");
		return link;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}

	public String getHref()
	{
		return href;
	}

	public final void setHref(String href)
	{
		this.href = href;
	}

	public String getCssClass()
	{
		return cssClass;
	}

	public void setCssClass(String cssClass)
	{
		this.cssClass = cssClass;
	}

	public String getTarget()
	{
		return target;
	}

	/**
	 * Private, so a target can be set only through the factory methods.
	 */
	private void setTarget(String target)
	{
		this.target = target;
	}

	public void setOnClick(String onClick)
	{
		this.onClick = onClick;
	}

	public void setOnMouseOver(String onMouseOver)
	{
		this.onMouseOver = onMouseOver;
	}

	public final void setName(String name)
	{
		this.name = name;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}

	@Override
	public void write(BufferedWriter writer, int tabs) throws IOException
	{
		// Each attribute goes through HtmlTag.setAttribute, which skips null or empty values, so a
		// link from withName("top") writes name but no href or class.
		HtmlTag startTag = new HtmlTag("a", HtmlTag.START_TAG);
		if (this.id != null)
		{
			startTag.setAttribute("id", this.id);
		}
		
		startTag.setAttribute("href", this.href);
		startTag.setAttribute("class", this.cssClass);
		
		String style = getStyle();
		if (style != null && style.length() > 0)
		{
			startTag.setAttribute("style", style);
		}
		if (this.target != null) {
			startTag.setAttribute("target", target);
		}
		startTag.setAttribute("name", this.name);
		if (this.onClick != null) {
			startTag.setAttribute("onclick", this.onClick);
		}
		if (this.onMouseOver != null) {
			startTag.setAttribute("onmouseover", this.onMouseOver);
		}
		if (this.title != null && this.title.length() > 0) {
			startTag.setAttribute("title", this.title);
		}
		writer.write(startTag.toHtml());

		// Only children that are Element2 instances are written, each at indent 0; any other node
		// kind is skipped.
		HtmlNode [] children = getChildren();
		if (children != null) {
			for (HtmlNode child : children) {
				if (child instanceof Element2)
				{
					((Element2)child).write(writer, 0);
				}
			}
		}

		// The end tag carries only the tag name, since toEndTag builds a new tag without
		// attributes.
		HtmlTag endTag = startTag.toEndTag();
		writer.write(endTag.toHtml());
	}

	public void apply(HTMLDocument doc, int pos, AttributeSet attrs) throws BadLocationException
	{
		// Working on a copy leaves the caller's set as it was, and anchorAttributes is stored
		// under HTML.Tag.A before it is filled, so the later additions are seen through that
		// shared reference.
		SimpleAttributeSet combinedAttrs = new SimpleAttributeSet(attrs);
		SimpleAttributeSet anchorAttributes = new SimpleAttributeSet();
		combinedAttrs.addAttribute(HTML.Tag.A, anchorAttributes);
		if (this.id != null)
		{
			anchorAttributes.addAttribute(HTML.Attribute.ID, this.id);
		}
		// Unlike write, href, class and name are added here even when empty, and onmouseover is
		// not carried.
		anchorAttributes.addAttribute(HTML.Attribute.HREF, this.href);
		anchorAttributes.addAttribute(HTML.Attribute.CLASS, this.cssClass);
		
		String style = getStyle();
		if (style != null && style.length() > 0)
		{
			anchorAttributes.addAttribute(HTML.Attribute.STYLE, style);
		}
		if (this.target != null) {
			anchorAttributes.addAttribute(HTML.Attribute.TARGET, this.target);
		}
		anchorAttributes.addAttribute(HTML.Attribute.NAME, this.name);
		if (this.onClick != null) {
			anchorAttributes.addAttribute("onclick", this.onClick);
		}
		if (this.title != null && this.title.length() > 0) {
			anchorAttributes.addAttribute(HTML.Attribute.TITLE, this.title);
		}

		// Each DocumentInserter child is inserted at the same pos with the combined attributes;
		// children of other kinds are ignored.
		HtmlNode [] children = getChildren();
		if (children != null) {
			for (HtmlNode child : children) {
				if (child instanceof DocumentInserter) {
					((DocumentInserter)child).apply(doc, pos, combinedAttrs);
				}
			}
		}

	}

}
