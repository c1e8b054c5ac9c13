/*
 * Defines the ordered sections of an event page. First come details built with the trigger
 * property, a trigger section and a result section. Relationship, assignment, category,
 * tagged-value, chart, comment and appears-in sections follow. The base renderer supplies the list
 * and the context, and this method only appends to the list.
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
import app.doc.tables.ResultSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;
import app.doc.tables.TriggerSection2;
import app.report.layout.BasePageRenderer;

public class EventTriggerExporter extends BasePageRenderer {
    @Override
    protected void addElements(List<Section2> paramList, ReportContext paramReportContext) {
        // The factory is given the trigger property name, unlike the plain constructor other pages
        // use for their details section.
        paramList.add(ElementDetails.withProperties(paramReportContext, "trigger"));
        paramList.add(new TriggerSection2());
        paramList.add(new ResultSection());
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
