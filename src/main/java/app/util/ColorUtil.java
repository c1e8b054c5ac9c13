package app.util;

import java.util.ArrayList;
import java.util.List;

import app.links.LinkResult;
import app.markup.LinkSpan;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.link.ScopeContext;
import v.repository.ElementCache;

/**
 * Links in documentation and report texts: a link is the id of a model element between an open
 * tag and a close tag, [[id]], and stands for that element's name.
 */
public class ColorUtil {

	public static final String OPEN_TAG = "[[";

	/** The opposite colour, the alpha kept; null stays null. */
	public static java.awt.Color invert(java.awt.Color c) {
		return c == null ? null : new java.awt.Color(255 - c.getRed(), 255 - c.getGreen(), 255 - c.getBlue(), c.getAlpha());
	}

	public static final String CLOSE_TAG = "]]";

	/** Prefixes of a link's content: a web link (url:href|title), an element's page, a diagram. */
	public static final String URL_PREFIX = "url:";
	public static final String ELEMENT_PREFIX = "element:";
	public static final String DIAGRAM_PREFIX = "diagram:";

	/** The text with its line ends as "\n". */
	/** The text with the characters that HTML gives a meaning to written as entities. */
	public static String escapeHtml(String text) {
		return app.text.TextUtils.escapeHtml(text);
	}

	public static String normalize(String text) {
		return text == null ? null : text.replace("\r\n", "\n").replace('\r', '\n');
	}

	public static String normalizeLinks(String text) {
		return normalize(text);
	}

	public static boolean hasLinks(String text) {
		return findLinks(text) != null;
	}

	/** Whether the text holds links, which a writer resolves. */
	public static boolean hasFormatting(String text) {
		return hasLinks(text);
	}

	/** The colour of text that has none of its own. */
	public static final String defaultColor = "#000000";

	/** A selected text as a glossary term: its links replaced by the names they show. */
	public static String toTerm(String text, ModelElement3 owner, ModelRepository2 repository) {
		return resolve(text, owner, repository);
	}

	public static LinkSpan[] findLinkSpans(String text) {
		return findLinks(text);
	}

	/** The element of the id in the repository (or in the element's own repository), or null. */
	public static ModelElement3 resolveModelElement(String id, ModelRepository2 repository, Object element) {
		if (repository == null && element instanceof ModelElement3) {
			repository = ((ModelElement3) element).getModelRepository();
		}
		return repository == null || id == null ? null : repository.getModelElementById(id.trim());
	}

	public static ModelElement3 findModelElement(String id, ModelRepository2 repository, Object element) {
		return resolveModelElement(id, repository, element);
	}

	/** The diagram or shape a diagram link's id names in the repository's project, or null. */
	public static app.model.Attribute2 resolveDiagramLink(String id, ModelRepository2 repository) {
		return repository == null ? null : app.model.Attribute2.find(id, repository.getOwnerProject());
	}

	public static LinkResult resolveTargetLink(LinkSpan span, String label, Object element,
			ModelRepository2 repository, ElementCache cache, ScopeContext context) {
		return resolveLink(span, label, element, repository, cache, context);
	}

	/**
	 * The text with each full link replaced by what it shows (an element's name, a web link's
	 * title, the id where nothing is found), HTML-escaped, for a text whose links are not written
	 * as links.
	 */
	public static String encodeElementLinks(String text, app.model.ModelElement4 element, ModelRepository2 repository) {
		return renderText(text, element, repository);
	}

	public static String encodeDiagramLinks(String text, app.diagram.Diagram2 diagram, ModelRepository2 repository) {
		return renderText(text, diagram, repository);
	}

	public static String renderText(String text, Object source, ModelRepository2 repository) {
		LinkSpan[] spans = findLinks(text);
		if (spans == null) {
			return app.text.TextUtils.escape(text);
		}
		StringBuilder sb = new StringBuilder();
		int start = 0;
		for (LinkSpan span : spans) {
			sb.append(app.text.TextUtils.escape(text.substring(start, span.start)));
			if (span.fullLink) {
				String shown = span.content;
				if (span.urlLink) {
					shown = app.linktext.ItemLinkInfo.of(span.content).getTitle();
				} else if (span.diagramLink) {
					app.model.Attribute2 link = resolveDiagramLink(span.content.substring(DIAGRAM_PREFIX.length()), repository);
					if (link != null && link.getDiagram() != null && link.getDiagram().getName() != null) {
						shown = link.getDiagram().getName();
					}
				} else {
					String id = span.elementLink ? span.content.substring(ELEMENT_PREFIX.length()) : span.content;
					ModelElement3 target = resolveModelElement(id, repository, source);
					if (target != null && target.getName() != null) {
						shown = target.getName();
					}
				}
				sb.append(app.text.TextUtils.escape(shown));
			}
			start = span.end + 1;
		}
		sb.append(app.text.TextUtils.escape(text.substring(start)));
		return sb.toString();
	}

	/** The style a name is written in: plain, its links shown as the names they point at. */
	public static final int NAME_STYLE = 0;

	/**
	 * An element's name as a list or tree shows it: its full links replaced by the names of the
	 * elements they name, in the element's repository where none is given.
	 */
	public static String formatName(String name, int style, ModelElement3 element, ModelRepository2 repository,
			app.format.FormatOptions options, app.model.DefaultNameContext context, Object scope) {
		return formatText(name, element, repository, null, null, null);
	}

	/** The text (HTML or plain) with each full link replaced by the name of the element it names. */
	public static String resolve(String text, ModelElement3 owner, ModelRepository2 repository) {
		return formatText(text, owner, repository, null, null, null);
	}

	/**
	 * The text as a sheet shows it: each full link replaced by the name of the element it names
	 * (the link's content where none is found), as plain text; null for null.
	 */
	public static String formatText(String text, ModelElement3 owner, ModelRepository2 repository,
			app.format.LabelFormatter formatter, app.model.ElementAttributes attributes, app.format.RowStyle style) {
		LinkSpan[] spans = findLinks(text);
		if (spans == null) {
			return text;
		}
		StringBuilder sb = new StringBuilder();
		int start = 0;
		for (LinkSpan span : spans) {
			sb.append(text, start, span.start);
			if (span.fullLink) {
				String id = span.elementLink ? span.content.substring(ELEMENT_PREFIX.length()) : span.content;
				ModelElement3 target = resolveModelElement(id, repository, owner);
				sb.append(target != null && target.getName() != null ? target.getName() : span.content);
			}
			start = span.end + 1;
		}
		sb.append(text.substring(start));
		return sb.toString();
	}

	public static String toHex(java.awt.Color color) {
		return toCssColor(color);
	}

	/** The text a value without text shows. */
	public static final String DEFAULT_VALUE = "";

	/**
	 * A value as its report shows it: its names and link markup made links by the formatter (the
	 * value's repository's names); the default where it has no text.
	 */
	public static String renderValue(String text, String defaultValue, ModelElement3 owner, Object options,
			app2.cga.LinkFormatter formatter, Object reference, Object scope) {
		if (text == null || text.length() == 0) {
			return defaultValue;
		}
		return formatter == null ? text : formatter.formatLink(text, owner.getModelRepository());
	}

	/**
	 * A tagged value's value as a sheet shows it: the name of the model element it refers to,
	 * else the value's text; the default where it has none.
	 */
	public static String formatValue(String value, app.model.TaggedValue tag, ModelRepository2 repository) {
		ModelElement3 element = tag == null ? null : tag.getModelValue();
		if (element != null) {
			return element.getName() == null ? DEFAULT_VALUE : element.getName();
		}
		return value == null ? DEFAULT_VALUE : value;
	}

	public static String describeValue(String value, app.model.TaggedValue tag, ModelRepository2 repository) {
		return formatValue(value, tag, repository);
	}

	public static String formatColorValue(String value, app.model.TaggedValue tag, ModelRepository2 repository) {
		return formatValue(value, tag, repository);
	}

	/** The style class of the links that renderLinkText writes. */
	public static final String defaultLinkClass = "ItemLink";

	/** The background a styled text is written on where it has none of its own: none. */
	public static final String defaultStyle = "";

	/**
	 * The text with its names and link markup made links where the options are a link formatter
	 * (of the repository's names), on the background style where one is given.
	 */
	public static String formatStyled(String text, String background, ModelElement3 element, ModelRepository2 repository,
			app.render.RenderOptions options, Object style, Object scope) {
		String html = options instanceof app2.cga.LinkFormatter && text != null
				? ((app2.cga.LinkFormatter) options).formatLink(text, repository) : text;
		return background == null || background.length() == 0 ? html
				: "<span style=\"background: " + background + "\">" + html + "</span>";
	}

	/** The style class of a link to a step that a flow of events jumps to. */
	public static final String alternateLinkClass = "ItemLink FoeJumpTarget";

	/**
	 * The text, its names and link markup made links by the formatter (its element's repository's
	 * names), in a span of the link class.
	 */
	public static String renderLinkText(String text, String linkClass, ModelElement3 element, Object style,
			app2.cga.LinkFormatter formatter, Object scope, Object options) {
		String html = formatter == null || element == null ? text : formatter.formatLink(text, element.getModelRepository());
		return "<span class=\"" + linkClass + "\">" + html + "</span>";
	}

	/** Black or white, whichever reads better on the color (by its brightness). */
	public static java.awt.Color contrastColor(java.awt.Color color) {
		int brightness = (color.getRed() * 299 + color.getGreen() * 587 + color.getBlue() * 114) / 1000;
		return brightness >= 128 ? java.awt.Color.BLACK : java.awt.Color.WHITE;
	}

	/** The color with each of its red, green and blue turned around (255 - value). */
	public static java.awt.Color complementOf(java.awt.Color color) {
		return new java.awt.Color(255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue());
	}

	/** The kind of link renderLink writes for an item: a link to what its "url" property names. */
	public static final int LINK_TYPE = 1;

	/**
	 * The name as HTML: a link to the item's "url" (opening in the options' window) where it has
	 * one and the options link, else the name alone; escaped where the options escape.
	 */
	public static String renderLink(String name, int type, Object item, Object config, app2.cga.LinkOptions options,
			ElementCache cache, ScopeContext context) {
		String text = name == null ? "" : name;
		if (options == null || options.isEscaped()) {
			text = app.text.TextUtils.escape(text);
		}
		String url = item instanceof ModelElement3 ? ((ModelElement3) item).getModelPropertyAsString("url") : null;
		if (options == null || !options.isLinked() || url == null || url.length() == 0) {
			return text;
		}
		String target = options.getTarget() == null ? "" : " target=\"" + options.getTarget() + "\"";
		return "<a href=\"" + app.text.TextUtils.escape(url) + "\"" + target + ">" + text + "</a>";
	}

	/** The color as CSS writes it: #rrggbb. */
	public static String toCssColor(java.awt.Color color) {
		return MiscUtil.toHex(color);
	}

	public static String toHexString(java.awt.Color color) {
		return toCssColor(color);
	}

	public static String toCss(java.awt.Color color) {
		return toCssColor(color);
	}

	public static String toHtmlColor(java.awt.Color color) {
		return toCssColor(color);
	}

	/** The text colour that reads on the background colour (contrastColor). */
	public static java.awt.Color textColorFor(java.awt.Color background) {
		return contrastColor(background);
	}

	/**
	 * A use case step as HTML: with parseForTypes its links show the names of the elements they
	 * name (renderText); otherwise (a jump to another step) the text is only escaped.
	 */
	public static String colorize(String text, ModelElement3 element, ModelRepository2 repository, boolean parseForTypes) {
		return parseForTypes ? renderText(text, element, repository) : escapeHtml(text);
	}

	/** Whether the text holds link placeholders ([[...]]) that a writer resolves (hasLinks). */
	public static boolean hasPlaceholders(String text) {
		return text != null && hasLinks(text);
	}

	/** The text with each link placeholder replaced by the name of what it names, as plain text. */
	public static String resolvePlaceholders(String text, app.model.ModelElement4 owner, ModelRepository2 repository) {
		return resolve(text, owner instanceof ModelElement3 ? (ModelElement3) owner : null, repository);
	}

	/**
	 * The text as HTML, each link placeholder replaced by the name of what it names (renderText);
	 * with trim, the blanks around it are dropped first.
	 */
	public static String resolvePlaceholdersAsHtml(String text, app.model.ModelElement4 owner, ModelRepository2 repository, boolean trim) {
		return renderText(trim && text != null ? text.trim() : text, owner, repository);
	}

	/**
	 * The links and lone tags of a text in order, with no overlap; null when the text has none.
	 */
	/** The link spans of a text, none for a text without links (findLinks). */
	public LinkSpan[] parseLinks(String text) {
		LinkSpan[] spans = findLinks(text);
		return spans == null ? new LinkSpan[0] : spans;
	}

	/** The link spans of a stored text, read as UTF-8. */
	public LinkSpan[] parseLinks(byte[] content) {
		return parseLinks(content == null ? null : new String(content, java.nio.charset.StandardCharsets.UTF_8));
	}

	public static LinkSpan[] findLinks(String text) {
		if (text == null) {
			return null;
		}
		List<LinkSpan> spans = new ArrayList<LinkSpan>();
		int pos = 0;
		while (true) {
			int open = text.indexOf(OPEN_TAG, pos);
			int close = text.indexOf(CLOSE_TAG, pos);
			if (open < 0 && close < 0) {
				break;
			}
			LinkSpan span = new LinkSpan();
			if (open < 0 || (close >= 0 && close < open)) {
				span.close = true;
				span.start = close;
				span.end = close + CLOSE_TAG.length() - 1;
			} else {
				int end = text.indexOf(CLOSE_TAG, open + OPEN_TAG.length());
				int next = text.indexOf(OPEN_TAG, open + OPEN_TAG.length());
				span.start = open;
				if (end < 0 || (next >= 0 && next < end)) {
					span.open = true;
					span.end = open + OPEN_TAG.length() - 1;
				} else {
					span.fullLink = true;
					span.content = text.substring(open + OPEN_TAG.length(), end);
					span.urlLink = span.content.startsWith(URL_PREFIX);
					span.elementLink = span.content.startsWith(ELEMENT_PREFIX);
					span.diagramLink = span.content.startsWith(DIAGRAM_PREFIX);
					span.valueLink = !span.urlLink && !span.elementLink && !span.diagramLink;
					span.resolved = !span.urlLink;
					span.targetId = span.elementLink ? span.content.substring(ELEMENT_PREFIX.length())
						: span.diagramLink ? span.content.substring(DIAGRAM_PREFIX.length())
						: span.valueLink ? span.content : null;
					span.end = end + CLOSE_TAG.length() - 1;
				}
			}
			spans.add(span);
			pos = span.end + 1;
		}
		return spans.isEmpty() ? null : spans.toArray(new LinkSpan[spans.size()]);
	}

	/**
	 * The text of a full link: the name of the element whose id it holds, looked up in the
	 * repository (or, when none is given, in the repository of the element the text belongs to).
	 * Null for a lone tag or an element that is not found; the label is the not-found text that
	 * callers write in its place.
	 */
	public static LinkResult resolveLink(LinkSpan span, String label, Object element,
			ModelRepository2 repository, ElementCache cache, ScopeContext context) {
		if (span == null || !span.fullLink) {
			return null;
		}
		if (repository == null && element instanceof ModelElement3) {
			repository = ((ModelElement3) element).getModelRepository();
		}
		if (repository == null) {
			return null;
		}
		ModelElement3 target = repository.getModelElementById((span.elementLink ? span.content.substring(ELEMENT_PREFIX.length()) : span.content).trim());
		if (target == null) {
			return null;
		}
		String name = target.getName();
		return new LinkResult(name == null ? "" : name);
	}
}
