/*
 * Assembles the section list for sub-process pages. It starts with details built with the
 * subProcessType property, a sub-process section, steps, relationship table and assignments.
 * SubProcessNodesElement follows, then input sets, output sets, IO rules, relationships, tagged
 * values, categories, chart relations, comments and appears-in. The list matches TaskExporter's
 * apart from the type property, the handler and nodes sections, and the lack of CategorySection3.
 */
package bpmn.export.mapping;

import java.util.List;

import app.report.export.ReportContext;
import app.doc.tables.AppearsInSection;
import app.doc.tables.AssignmentSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.InputSetsSection;
import app.doc.tables.IoRulesSection;
import app.doc.tables.OutputSetTables;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.StepsHandler;
import app.doc.tables.SubProcessHandler;
import app.doc.tables.TaggedValueSection;
import app.report.layout.BasePageRenderer;

public class SubProcessExporter extends BasePageRenderer {
    @Override
    protected void addElements(List<Section2> paramList, ReportContext paramReportContext) {
        paramList.add(ElementDetails.withProperties(paramReportContext, "subProcessType"));
        paramList.add(new SubProcessHandler());
        paramList.add(new StepsHandler());
        paramList.add(new RelationshipTableSection());
        paramList.add(new AssignmentSection());
        // Its render casts the element to Activity, so this list suits only pages whose element is
        // an Activity.
        paramList.add(new SubProcessNodesElement(this));
        paramList.add(new InputSetsSection());
        paramList.add(new OutputSetTables());
        paramList.add(new IoRulesSection());
        paramList.add(new RelationshipSection());
        paramList.add(new TaggedValueSection(paramReportContext));
        paramList.add(new CategorySection2());
        paramList.add(new CategorySection());
        paramList.add(new ChartRelationSection());
        paramList.add(new CommentSection());
        paramList.add(new AppearsInSection());
    }
}
