/*
 * Fills the detail cell of each figure row in the element tables that WireframeDocumentation
 * writes per frame. The cell holds a link to the figure's icon, a non-breaking space, and then the
 * name. The name appears either as link nodes parsed from the name text, or as escaped text with "
 * : type" appended. A named anchor follows, and the "#key" hrefs of image-map areas and
 * jump-select options point at it.
 */
package app.docs.table;

import app.diagram.export.DiagramIconExporter;
import app.layout.Figure;
import app.diagram.DiagramElement;
import app.welbeno.ElementText;
import app.htmlelement.Div;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlText;
import app.htmlelement.RawHtml;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.i18n.LanguageManager;
import app.model.ContentTypes;
import app.model.ModelElement3;
import app.project.IconProvider;
import app.report.export.ReportContext;
import report.menu.ReportHelper;
import report.table.DocumentationTable;
import report.table.ModelTableBuilder;

/**
 * Documentation table whose detail cells show a figure's icon, name and type.
 */
class ElementDisplayRow extends DocumentationTable {
	/**
	 * Context used to resolve the project and parse links in names; the icon path and icon link
	 * use the per-call context parameter instead.
	 */
	final ReportContext settings;
	final WireframeDocumentation owner;
	
	ElementDisplayRow(WireframeDocumentation p, String documentation, String header, String memoryConsumptionHeader, ReportContext settings) {
		super(documentation, header, memoryConsumptionHeader);
		this.owner = p;
		this.settings = settings;
	}
	
	@Override
	protected TableCell buildDetailCell(DiagramElement model, ReportContext context) {
		// The cast requires every row model to be a Figure; WireframeDocumentation adds only
		// figures taken from getElements.
		Figure figure = (Figure)model;
		String nameText = ContentTypes.getDisplayName(figure);
		// A null or empty display name falls back to the model's name, or to its unnamed text.
		if (nameText == null || nameText.length() == 0) {
			nameText = ElementText.getNameOrUnnamed(figure.getModel());
		}
		// The translated type name is used only on the plain-text branch below.
		String typeStr = LanguageManager.getInstance().translate(IconProvider.getInstance().getTypeName(figure.getModel().getModelType()));

		TableCell cell = new TableCell();
		Span nameText2 = new Span("TableContent");
		String href = DiagramIconExporter.iconPathForProperty(figure.getModel(), context, model);
		Div par = new Div();
		HtmlLink link2 = context.createLink(href);
		par.addChild(link2);
		nameText2.addChild(par);
		nameText2.addChild(new RawHtml("&nbsp; "));
		
		HtmlNode[] imgParts = ElementText.parseLinks(nameText, 
				ReportHelper.resolveModel(figure.getModel(), this.settings),
				this.settings);
		// When parseLinks returns nodes, they replace the plain name entirely and no type suffix
		// is shown; null or an empty array falls through to escaped text.
		if (imgParts != null && imgParts.length > 0) {
			Span nameLinkContent = new Span("TableContent");
			for (HtmlNode node : imgParts) {
				nameLinkContent.addChild(node);
			}
			nameText2.addChild(nameLinkContent);
		} else {
			// Example: name "Login" with type "Button" becomes "Login : Button", after HTML
			// escaping and toHtmlBreaks.
			String nName = ModelTableBuilder.toHtmlBreaks(ElementText.escapeHtml(nameText));
			nName = nName + " : " + typeStr;
			HtmlText nameContent = new HtmlText(nName, "TableContent");
			nameText2.addChild(nameContent);
		}
		cell.addChild(nameText2);

		// This anchor's name is the target of the "#"+elementKey hrefs in image-map areas and
		// jump-select options, so both sides must build the key with elementKey.
		cell.addChild(HtmlLink.withName(WireframeDocumentation.elementKey(figure)));
		return cell;
	}
}
