/*
 * Assembles the section list for task pages. It starts with details built with taskType, a task
 * section, steps, relationship table and assignments, then TaskNodesElement for per-item tables.
 * Input sets, output sets, IO rules, categories, relationships, tagged values, further category
 * sections, chart relations, comments and appears-in follow. Sections are only appended here; the
 * base renderer decides how the list is used.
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
import app.doc.tables.InputSetsSection;
import app.doc.tables.IoRulesSection;
import app.doc.tables.OutputSetTables;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.StepsHandler;
import app.doc.tables.TaggedValueSection;
import app.doc.tables.TaskHandler;
import app.report.layout.BasePageRenderer;

public class TaskExporter extends BasePageRenderer {
    @Override
    protected void addElements(List<Section2> paramList, ReportContext paramReportContext) {
        paramList.add(ElementDetails.withProperties(paramReportContext, "taskType"));
        paramList.add(new TaskHandler());
        paramList.add(new StepsHandler());
        paramList.add(new RelationshipTableSection());
        paramList.add(new AssignmentSection());
        // TaskNodesElement casts the element to Task, so this list applies only to Task elements;
        // it sits after assignments and before the input sets.
        paramList.add(new TaskNodesElement(this));
        paramList.add(new InputSetsSection());
        paramList.add(new OutputSetTables());
        paramList.add(new IoRulesSection());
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
