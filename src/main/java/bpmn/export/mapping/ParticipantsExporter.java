/*
 * Lists the sections of a page for an element with participants. The list mirrors
 * ActivityLoopTypeExporter's but is headed by ParticipantsProperty, which writes up to two
 * participant rows and keeps its parent's loopType handling.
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

public class ParticipantsExporter extends BasePageRenderer {
    @Override
    protected void addElements(List<Section2> paramList, ReportContext paramReportContext) {
        // ParticipantsProperty extends LoopTypeProperty, so this one section also covers the
        // loopType property.
        paramList.add(new ParticipantsProperty(paramReportContext));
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
