/*
 * Supplies a generic element page's sections: details, relationship table, categories,
 * relationships, tagged values, one more category section, chart relations, comments and
 * appears-in. The list matches GatewayExporter's except that it has no ElementPropertiesExporter
 * section, so property items are not tabled.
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

public class ExporterVersion2 extends BasePageRenderer {
    @Override
    protected void addElements(List<Section2> paramList, ReportContext paramReportContext) {
        paramList.add(new ElementDetails(paramReportContext));
        paramList.add(new RelationshipTableSection());
        paramList.add(new CategorySection3());
        paramList.add(new RelationshipSection());
        paramList.add(new TaggedValueSection(paramReportContext));
        paramList.add(new CategorySection());
        paramList.add(new ChartRelationSection());
        paramList.add(new CommentSection());
        paramList.add(new AppearsInSection());
    }
}
