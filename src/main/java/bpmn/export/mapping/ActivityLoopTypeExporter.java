/*
 * Builds the ordered section list for an activity page. LoopTypeProperty comes first and writes
 * the loopType property, expanding a multi-instance loop's ordering into nested tables. Steps,
 * relationship, tagged-value, category, chart-relation, comment and appears-in sections follow.
 * The base renderer calls addElements with the list to fill and the shared ReportContext.
 */
package bpmn.export.mapping;

import java.util.List;

import app.report.export.ReportContext;
import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.StepsHandler;
import app.doc.tables.TaggedValueSection;
import app.report.layout.BasePageRenderer;

public class ActivityLoopTypeExporter extends BasePageRenderer {
    @Override
    protected void addElements(List<Section2> paramList, ReportContext paramReportContext) {
        // Added first, ahead of the steps section, so the loop-type table leads the list the base
        // renderer receives.
        paramList.add(new LoopTypeProperty(paramReportContext));
        paramList.add(new StepsHandler());
        paramList.add(new RelationshipTableSection());
        paramList.add(new RelationshipSection());
        paramList.add(new TaggedValueSection(paramReportContext));
        paramList.add(new CategorySection2());
        paramList.add(new CategorySection());
        paramList.add(new ChartRelationSection());
        paramList.add(new CommentSection());
        paramList.add(new AppearsInSection());
    }
}
