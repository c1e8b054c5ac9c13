/*
 * Lists the sections of a gateway page. Beside the shared details, relationship, category,
 * tagged-value, chart, comment and appears-in sections, it inserts ElementPropertiesExporter,
 * which tables each property item of the gateway.
 */
package bpmn.export.mapping;

import java.util.List;

import app.report.export.ReportContext;
import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection3;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;
import app.report.layout.BasePageRenderer;

public class GatewayExporter extends BasePageRenderer {
    @Override
    protected void addElements(List<Section2> paramList, ReportContext paramReportContext) {
        paramList.add(new ElementDetails(paramReportContext));
        paramList.add(new RelationshipTableSection());
        paramList.add(new CategorySection3());
        // Sits after the category section and before relationships; passing this only satisfies
        // the constructor, which keeps no reference.
        paramList.add(new ElementPropertiesExporter(this));
        paramList.add(new RelationshipSection());
        paramList.add(new TaggedValueSection(paramReportContext));
        paramList.add(new CategorySection());
        paramList.add(new ChartRelationSection());
        paramList.add(new CommentSection());
        paramList.add(new AppearsInSection());
    }
}
