package app.docs.table;

import java.util.Iterator;

import app.diagram.ContainerGraphic;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.docs.DiagramPage;
import app.htmlelement.Container2;
import app.htmlelement.HtmlPage;
import app.htmlelement.Paragraph2;
import app.htmlelement.RawHtml;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.report.export.ReportContext;
import app.welbeno.ElementText;
import report.table.TableBuilder;

/**
 * The page of a diagram drawn inside a shape (a wireframe): its titled body, written by the
 * subclass, then the model elements its shapes show and the diagram's documentation.
 */
public abstract class DiagramDocumentationBase implements Publisher {

	/** Titles the page with the diagram's name and writes its body into the page's body. */
	public void render(HtmlPage page, DiagramPage diagramPage, ReportContext context) {
		Diagram2 diagram = diagramPage.getDiagram();
		String title = diagram.getName();
		page.setTitle(title);
		writeTitledBody(page, page.getBody(), diagramPage, context, title, ElementText.escapeHtml(title));
	}

	protected abstract void writeTitledBody(HtmlPage target, Container2 container, DiagramPage diagram,
			ReportContext context, String title, String titleText);

	/** A table of the model elements the diagram's shapes show and the report exports: name and type. */
	protected void writeModelElements(Container2 container, ContainerGraphic graphic, ReportContext context) {
		TableBuilder table = new TableBuilder(context.labels.nameLabel, context.labels.typeLabel);
		boolean any = false;
		for (Iterator it = graphic.diagramElementIterator(); it != null && it.hasNext();) {
			Object next = it.next();
			DiagramElement shape = next instanceof DiagramElement ? (DiagramElement) next : null;
			ModelElement3 element = shape == null ? null : shape.getModelElement();
			if (element != null && context.isExportable(element, shape)) {
				table.addRow(ElementText.getElementDisplayName((ModelElement4) element), ElementText.modelTypeLabel(element), false);
				any = true;
			}
		}
		if (any) {
			container.addChild(new Paragraph2());
			container.addChild(table);
		}
	}

	/** The diagram's documentation, where it has any. */
	protected void writeGraphicDetails(Container2 container, ContainerGraphic graphic, ReportContext context) {
		String documentation = ElementText.formatElementDocumentation(context, graphic);
		if (documentation != null && documentation.length() > 0) {
			container.addChild(new Paragraph2());
			container.addChild(new RawHtml(documentation));
		}
	}
}
