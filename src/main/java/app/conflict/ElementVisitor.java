/*
 * Declares one visit overload for each kind of element, entry, report or diagram object, plus
 * overloads that pair a ProjectDocument with a merge, parse, sort, item-state or view-building
 * stage. Java picks the overload from the static types of the arguments at compile time.
 */
package app.conflict;

import app.diagram4.DiagramOrder;
import app.model.merge.ParserState;
import app.model.merge.ProjectDocument;
import app.model.merge.ProjectItemState;
import app.model.merge.ProjectsMerger;
import app.model.merge.SortState;
import app.model.merge.ViewBuilder;
import app.model.merge.ViewNode;
import app.checkin.ChangeEntry;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.report.model.ReportEntry;
import app.report.model.ReportOptions;
import app.docs2.LocalizedEntry;
import app.docs2.TaggedEntry;

interface ElementVisitor {

    void visit(ModelElement2 element);

    void visit(ModelProperty property);

    void visit(ChangeEntry entry);

    /**
     * The one-argument form takes the document alone; the two-argument forms take it together with
     * the stage being processed.
     */
    void visit(ProjectDocument source);

    void visit(ProjectDocument source, ProjectItemState state);

    void visit(ProjectDocument source, ParserState state);

    void visit(ProjectDocument source, ViewBuilder builder);

    void visit(ProjectDocument source, ProjectsMerger merger);

    void visit(ProjectDocument source, SortState state);

    void visit(ViewNode node);

    void visit(ReportEntry element);

    void visit(ReportOptions element);

    void visit(DiagramOrder element);

    void visit(TaggedEntry element);

    void visit(LocalizedEntry element);

}
