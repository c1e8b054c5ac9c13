/*
 * Section that writes a views table for an element. collectViewElements walks every view of the
 * element, takes each node of the view's diagram and resolves it to a model element. render then
 * adds one row per resolved element, carrying its documentation as raw HTML when there is any, or
 * else an escaped row with a null value. The heading and table are written even when no view
 * yields an element.
 */
package bpmn.export.mapping;

import java.util.ArrayList;
import java.util.Iterator;

import app.report.export.ReportContext;
import app.view.DiagramNode;
import app.doc.tables.Section2;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.project.Project2;
import report.table.TableBuilder;
import report.table.TableFooter;
import report.table.TitledRow;
import app.welbeno.ElementText;
import app.diagram.Diagram2;

class ViewElementsWriter extends Section2 {
    public ViewElementsWriter(ViewExporter paramViewExporter) {
        super(39);
    }

    @Override
    public void render(Container2 paramContainer2, ModelElement3 paramModelElement, ReportContext paramReportContext) {
        // Heading and table are added before any row exists, so an element with no views still
        // gets an empty titled table.
        paramContainer2.addChild(new Paragraph2());
        paramContainer2.addChild(new TitledRow(paramReportContext.labels.viewsTitle));
        // Unlike the item tables elsewhere, this builder is given explicit column headers for
        // label and value.
        TableBuilder tableBuilder = new TableBuilder(paramReportContext.labels.rowLabelHeader, paramReportContext.labels.valueHeader);
        for (Iterator iterator = collectViewElements(paramModelElement, paramReportContext.getProject()); iterator.hasNext(); ) {
            ModelElement3 modelElement = (ModelElement3) iterator.next();
            // A null or empty result from the formatter falls back to the escaped row below.
            String str = ElementText.formatDocumentationHtml(paramReportContext, modelElement, false);
            if (str != null && str.length() > 0) {
                tableBuilder.addRawModelRow(modelElement, str, paramReportContext);
                continue;
            }
            // With no documentation, the row is written with a null value through the escaping
            // path.
            tableBuilder.addEscapedModelRow(modelElement, null, paramReportContext);
        }
        paramContainer2.addChild(tableBuilder);
        paramContainer2.addChild(new TableFooter());
        paramContainer2.addChild(new Paragraph2());
    }

    // Collects the model elements shown as nodes in all views of the element.
    private Iterator collectViewElements(ModelElement3 paramModelElement, Project2 paramProject2) {
        // Elements are gathered in view order, then node order within each view; an element on two
        // nodes appears twice, since nothing removes duplicates.
        ArrayList<ModelElement3> arrayList = new ArrayList<>();
        ModelView[] arrayOfModelView = paramModelElement.toModelViewArray();
        // A null view array yields an empty list and so an empty iterator.
        if (arrayOfModelView != null)
            for (int b = 0; b < arrayOfModelView.length; b++) {
                Diagram2 viewContent = arrayOfModelView[b].getContent();
                // A view with no content, or content with a null node array, contributes nothing.
                if (viewContent != null) {
                    DiagramNode[] arrayOfDiagramNode = viewContent.getNodes();
                    if (arrayOfDiagramNode != null)
                        for (int b1 = 0; b1 < arrayOfDiagramNode.length; b1++) {
                            // Nodes that do not resolve to a model element are dropped.
                            ModelElement3 modelElement = ElementText.resolveModelElement(arrayOfDiagramNode[b1]);
                            if (modelElement != null)
                                arrayList.add(modelElement);
                        }
                }
            }
        return arrayList.iterator();
    }
}
