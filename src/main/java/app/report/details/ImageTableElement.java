/*
 * Renders a state machine's state items as a borderless HTML table, with an image row and an
 * optional caption row per item. For each item it finds the diagram page for the item's graphic
 * and looks up the item's connection frame there. Items without a frame add no rows. The frame
 * gives the image file name, the left margin and the value that sets the table width. That width
 * is applied only after the loop, once every frame has been seen. params.hasLink decides whether
 * the image and caption are wrapped in links to the frame's source page.
 */
package app.report.details;

import app.docs.ConnectionFrame;
import app.docs.DiagramPage;
import app.report.export.ReportContext;
import app.diagram.ContainerGraphic;
import app.welbeno.ElementText;
import app.htmlelement.Container2;
import app.htmlelement.HtmlLink;
import app.htmlelement.HtmlNode;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.RawHtml;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import report.menu.ReportHelper;
import app.model.ContentTypes;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelSorter;
import app.model.StateItemCollection;
import app.model.StateMachine2;
import app.doc.tables.Section2;

class ImageTableElement extends Section2 {

	public ImageTableElement() {
		super(-1);
	}

	@Override
	public boolean isExpandable() {
		return true;
	}

	@Override
	public void render(Container2 parent, ModelElement3 element, ReportContext params) {
		// The element must be a StateMachine2; any other type throws ClassCastException.
		StateMachine2 stateMachine = (StateMachine2)element;
		StateItemCollection sic = stateMachine.getStateItems(false);
		// With no item collection, or an empty one, no table is added at all.
		if (sic != null && sic.metaModelElementCount() > 0) {
			// The path is relative to the parent folder. If env_image_dir_name were "images", the
			// prefix would be "../images/".
			String diagramDirPrefix = ".." + "/" + params.lookup("env_image_dir_name") + "/";
			// Render in table.
			HtmlTable table = new HtmlTable();
			// The table is attached before its rows exist, so rows added later still show up in
			// the parent.
			parent.addChild(table);
			ModelSorter[] se = sic.getItems();
			double maxWidth = 0;
			for (int freeConnectionI = 0; freeConnectionI < se.length; freeConnectionI++) {
				ModelSorter sorter = se[freeConnectionI];
				DiagramElement diagramElement = sorter.getElement();
				ContainerGraphic graphic = ContentTypes.graphicOf(diagramElement);
				// A page is fetched for every item, including items that later turn out to have no
				// frame.
				DiagramPage diagramPage = params.getDiagramPages().pageFor(graphic, true);
				ConnectionFrame frame = diagramPage.findConnection(sorter);
				if (frame != null) {
					// frame.tooltip supplies the image file name that is appended to the directory
					// prefix.
					String imageSrc = diagramDirPrefix + frame.tooltip;
					// The table width comes from the widest frame found; with no frames it stays 0px.
					maxWidth = Math.max(maxWidth, frame.y);
					StringBuffer diagramHtml = new StringBuffer();
					diagramHtml.append("<img");
					diagramHtml.append(" src=\"").append(imageSrc).append("\"");
					diagramHtml.append(" class=\"Image\"");
					diagramHtml.append(" ");
					diagramHtml.append("style=\"");
					// The cast drops the fraction, so an x of 12.7 gives "margin-left: 12px;".
					diagramHtml.append(" margin-left: ").append((int)frame.x).append("px;");
					diagramHtml.append(" border: none !important").append(";");
					diagramHtml.append("\"");
					diagramHtml.append("/>\n");
					String targetPage = diagramPage.pageNameOf(frame.source);
					TableRow imageRow = new TableRow();
					table.addRow(imageRow);
					TableCell imageCell = new TableCell();
					imageCell.withStyle("border: none !important; padding-top: 10px;");
					imageRow.addCell(imageCell);
					// Both the image and the caption check hasLink for the same graphic, so both
					// are linked or neither is.
					if (params.hasLink(graphic)) {
						HtmlLink link = HtmlLink.withHref(targetPage);
						link.addContent(new RawHtml(diagramHtml.toString()));
						imageCell.addContent(link);
					} else {
						imageCell.addContent(new RawHtml(diagramHtml.toString()));
					}
					// The diagram element is cast to ModelElement4 to get its display name; any
					// other type throws ClassCastException.
					String displayText = ElementText.getElementDisplayName((ModelElement4)diagramElement);
					// A null or empty display name leaves the item with only its image row.
					if (displayText != null && displayText.length() > 0) {
						TableRow textRow = new TableRow();
						table.addRow(textRow);
						TableCell textCell = new TableCell();
						textCell.withStyle("border: none !important; text-align: center;");
						textRow.addCell(textCell);
						if (params.hasLink(graphic)) {
							HtmlLink link = HtmlLink.withHref(targetPage);
							// Linked captions are escaped as plain text, so the link syntax parsed
							// in the other branch is not applied here.
							link.addContent(new HtmlText(ElementText.escapeHtml(displayText), "TableContent ItemLink"));
							textCell.addContent(link);
						} else {
							// Unlinked captions are first parsed for embedded links. If parsing
							// yields nothing, the escaped plain text is used instead.
							HtmlNode[] names = ElementText.parseLinks(displayText, ReportHelper.findAttributeFor(diagramElement, params), params);
							if (names != null && names.length > 0) {
								Span nameSpan = new Span("TableContent");
								for (int nI = 0; nI < names.length; nI++) {
									HtmlNode htmlNode = names[nI];
									nameSpan.addChild(htmlNode);
								}
								textCell.addContent(nameSpan);
							} else {
								textCell.addContent(new HtmlText(ElementText.escapeHtml(displayText), "TableContent"));
							}
						}
					}
				}
			}
			// The width is truncated to whole pixels. For frames with y of 120.5 and 300.9 the
			// table gets "width: 300px;".
			table.setStyle("text-align: left; border: none !important; width: " + (int)maxWidth + "px;");
		}
	}
}
