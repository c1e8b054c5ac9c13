/*
 * Lists the sections for a page of an element with a gatewayType property. Details built with that
 * property name come first, then a GatewayTypeElement table of the gateway type, then
 * relationship, assignment, category, tagged-value, chart, comment and appears-in sections. The
 * exporter passes itself to GatewayTypeElement, which hands it on to each GatewayTableWriter.
 */
package bpmn.export.mapping;

import java.util.List;

import app.report.export.ReportContext;
import app.doc.tables.AppearsInSection;
import app.doc.tables.AssignmentSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.CategorySection3;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;
import app.report.layout.BasePageRenderer;

public class GatewayTypeExporter extends BasePageRenderer {
    @Override
    protected void addElements(List<Section2> paramList, ReportContext paramReportContext) {
        paramList.add(ElementDetails.withProperties(paramReportContext, "gatewayType"));
        // Follows the details section directly, so the gateway-type table comes next in the list.
        paramList.add(new GatewayTypeElement(this));
        paramList.add(new RelationshipTableSection());
        paramList.add(new AssignmentSection());
        paramList.add(new CategorySection3());
        paramList.add(new RelationshipSection());
        paramList.add(new TaggedValueSection(paramReportContext));
        paramList.add(new CategorySection2());
        paramList.add(new CategorySection());
        paramList.add(new ChartRelationSection());
        paramList.add(new CommentSection());
        paramList.add(new AppearsInSection());
    }
}
