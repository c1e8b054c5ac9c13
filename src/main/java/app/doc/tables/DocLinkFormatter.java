/*
 * Turns link spans inside rich text into HTML for report pages. renderLink handles element links
 * first, then diagram links. Each target is resolved in the repository, an exported icon is put in
 * front, and where the report context allows, the text is wrapped in an anchor with class
 * ItemLink. Unresolved targets render as red underlined text. The optional name map adds a prefix
 * before model-node links. The overrides turn on raw HTML and auto-linking and route plain text
 * through ElementText translation. formatLink calls the base method first and then returns the
 * text expanded with references.
 */
package app.doc.tables;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import app.diagram.export.DiagramIconExporter;
import app.diagram.export.ExplorerNodeFactory;
import app.diagram.export.ExportedIcon;
import app.welbeno.ElementText;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlText;
import app.report.export.ReportContext;
import app.model.Attribute2;
import app.diagram.ElementSource;
import app.model.ModelElement3;
import app.model.ModelNode;
import app.model.ModelRepository2;
import app.util.ColorUtil;
import app.links.DiagramLinkInfo;
import app2.cga.LinkFormatter;
import app2.cga.LinkKind;
import app2.cga.LinkMode;
import app2.cga.LinkOptions;
import app2.cga.LinkOutput;
import app.links.LinkResult;
import app.markup.LinkSpan;
import app.links.ModelLinkInfo;
import report.table.ModelTableBuilder;
import app.util.Logger;

public class DocLinkFormatter extends LinkFormatter
{
	/**
	 * May be null. When present, it maps a model node to text written before that node's link.
	 */
	private Map<ModelElement3, String> elementNames;
	private ReportContext context;

	public DocLinkFormatter(Map<ModelElement3, String> elementNames, ReportContext context)
	{
		super(LinkMode.DEFAULT, LinkKind.DEFAULT);
		// Anchors produced through the base formatter open in a new browsing context.
		setTarget("_blank");

		this.elementNames = elementNames;
		this.context = context;
	}

	@Override
	public String formatLink(String text, ModelRepository2 repository) {
		super.formatLink(text, repository);

		return ElementText.formatTextWithRefs(text, this.context, repository);
	}

	public String renderLink(String source, LinkSpan span, String label, Object data, ModelRepository2 repository, ElementSource scope, LinkOptions options, LinkOutput output)
	{
		// Element links are handled first, then diagram links. Any other span is returned as its
		// raw content.
		if (span.elementLink) {
			DiagramLinkInfo linkInfo = DiagramLinkInfo.of(span.content);
			StringBuffer elementHtml = new StringBuffer();
			ModelElement3 element = ColorUtil.resolveModelElement(linkInfo.getId(), repository, null);

			// The id did not resolve, so the label is shown red and underlined with no anchor.
			if (element == null)
			{
				elementHtml.append("<u><font color=\"#ff0000\">" + label + "</font></u>");
			}
			else if ((element instanceof ModelNode))
			{
				if (this.elementNames != null) {
					String prefix = this.elementNames.get(element);
					if (prefix != null) {
						elementHtml.append(prefix).append(" ");
					}
				}

				String linkClass = ColorUtil.defaultLinkClass;

				elementHtml.append(ColorUtil.renderLinkText(element.getName(), linkClass, element, repository, this, scope, null));
			}
			else {
				// A null link result leaves empty link text, so the span may hold only the icon.
				LinkResult linkResult = ColorUtil.resolveLink(span, label, data, repository, null, null);
				String linkText = linkResult == null ? "" : linkResult.text;

				elementHtml.append("<span>");
				String iconPath = DiagramIconExporter.iconPath(element, this.context);

				// An empty icon path is treated the same as no icon.
				if ((iconPath != null) && (iconPath.length() > 0)) {
					elementHtml.append("<img src=\"" + iconPath + "\" style=\"vertical-align: middle\"/>");
				}
				if (this.context.isElementLinkable(element)) {
					HtmlLink htmlLink = HtmlLink.withHrefAndClass(ModelTableBuilder.resolveLink(element, this.context), "ItemLink");

					htmlLink.addChild(new HtmlText(linkText));
					// The anchor is serialized through a buffered writer. close flushes it into
					// the StringWriter; without it the output could stay empty. An IOException is
					// only logged, and whatever was written is kept.
					StringWriter stringWriter = new StringWriter();
					try {
						BufferedWriter bufferedWriter = new BufferedWriter(stringWriter);
						htmlLink.write(bufferedWriter, 0);
						bufferedWriter.close();
					} catch (IOException e) {
						Logger.error(e);
					}
					elementHtml.append(stringWriter.toString());
				} else {
					elementHtml.append(linkText);
				}
				elementHtml.append("</span>");
			}

			return elementHtml.toString();
		}if (span.diagramLink) {
			StringBuffer diagramHtml = new StringBuffer();
			// A diagram link resolves to an attribute. Its owner is needed for both the icon and
			// the target page.
			Attribute2 attribute = ColorUtil.resolveDiagramLink(ModelLinkInfo.of(span.content).getId(), repository);

			if ((attribute != null) && (attribute.getOwner() != null)) {
				LinkResult linkResult = ColorUtil.resolveLink(span, label, data, repository, null, null);
				String linkText = linkResult == null ? "" : linkResult.text;

				diagramHtml.append("<span>");
				String iconPath = ExplorerNodeFactory.iconPathForElement(attribute.getOwner(), this.context);

				if ((iconPath != null) && (iconPath.length() > 0)) {
					diagramHtml.append("<img src=\"" + iconPath + "\" style=\"vertical-align: middle\"/>");
				}
				if (this.context.isLinkable(attribute.getOwner())) {
					// The href is the page of the owning element, addressed by the attribute's
					// page name.
					HtmlLink htmlLink = HtmlLink.withHrefAndClass(this.context.getPageProvider().pageFor(attribute.getOwner(), true).pageNameOf(attribute), "ItemLink");

					htmlLink.addChild(new HtmlText(linkText));
					StringWriter stringWriter = new StringWriter();
					try {
						BufferedWriter bufferedWriter = new BufferedWriter(stringWriter);
						htmlLink.write(bufferedWriter, 0);
						bufferedWriter.close();
					} catch (IOException e) {
						Logger.error(e);
					}
					diagramHtml.append(stringWriter.toString());
				} else {
					diagramHtml.append(linkText);
				}
				diagramHtml.append("</span>");
			} else {
				diagramHtml.append("<u><font color=\"#ff0000\">(diagram not found)</font></u>");
			}

			return diagramHtml.toString();
		}

		return span.content;
	}

	protected boolean isRawHtml()
	{
		return true;
	}

	/**
	 * Exports the image-shape icon through the context's icon exporter. Returns its path, or null
	 * when the export returns nothing.
	 */
	public String getImageShapeUrl() {
		ExportedIcon exportedIcon = this.context.getIconExporter().exportByPath("icons/JALTATOR/diagram/ImageShape.png", this.context);

		if (exportedIcon != null) {
			return exportedIcon.path;
		}
		return null;
	}

	protected boolean isAutoLink()
	{
		return true;
	}

	protected String formatText(String text) {
		return ElementText.translateWith(text, this.context);
	}
}
