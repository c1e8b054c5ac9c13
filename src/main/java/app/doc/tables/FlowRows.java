/*
 * Builds the header-less nested table of flows shown in an element's details table. Each FlowGroup
 * pairs an element with its relationships: for INFLOWS the element row comes first with its
 * relationships indented below it, while for every other kind the relationship rows come first and
 * the element row closes the group. Rows alternate the TableRow1 and TableRow2 styles through the
 * shared row counter, and each relationship cell links into the page of the group's element.
 */
package app.doc.tables;

import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app.model.Relationship2;
import app2.cfq.FlowGroup;
import app2.cfq.FlowKind;
import report.table.SubtableBuilder;

class FlowRows extends SubtableBuilder {

    public FlowRows(FlowKind flowKind, FlowGroup[] groups, ReportContext context) {
        // No column titles are passed, matching the empty buildHeader below.
        super((String) null, (String) null);
        switch (flowKind) {
            case INFLOWS : {
                for (FlowGroup group : groups) writeFlowRows(flowKind, group, context);
            } break;
            default: {
                for (FlowGroup group : groups) writeFlowRowsReversed(flowKind, group, context);
            } break;
        }
    }

    @Override protected void buildHeader(String col2, String col3, float space) {
        // flow tables are rendered without a header row
    }

    private void writeFlowRows(FlowKind flowKind, FlowGroup flowGroup, ReportContext context) {
        // The group's element spans three columns after the 10px spacer cell.
        TableRow tableRow = new TableRow(rowCount % 2 == 0 ? "TableRow1" : "TableRow2");
        tableRow.addCell(new TableCell("TableCellSpaceHolder10Px"));

        TableCell cell2 = buildCell(flowGroup.getElement(), context);
        cell2.setColSpan(3);

        tableRow.addCell(cell2);
        makeRow(tableRow);
        rowCount++;

        if (flowGroup.getRelationships().length > 0) {
            String snappedPath = null;
            // The link is cut at its last '#', e.g. "pkg/Diagram.html#e42" becomes
            // "pkg/Diagram.html"; with no link or no '#', the relationship cells get a null path.
            String path = linkFor(flowGroup.getElement(), context);
            if (path != null) {
                int p = path.lastIndexOf("#");
                if (p > -1) snappedPath = path.substring(0, p);
            }

            // Each relationship row is indented: a 10px spacer, a narrow percent(0.1f) cell and a
            // 20px spacer come before the relationship cell.
            for (Relationship2 rel : flowGroup.getRelationships()) {
                tableRow = new TableRow(rowCount % 2 == 0 ? "TableRow1" : "TableRow2");
                tableRow.addCell(new TableCell("TableCellSpaceHolder10Px"));

                TableCell cell0 = new TableCell();
                cell0.withWidth(percent(0.1f));
                tableRow.addCell(cell0);

                TableCell cell3b = new TableCell("TableCellSpaceHolder20Px");
                tableRow.addCell(cell3b);

                TableCell cell3c = buildCell(rel, snappedPath, context);
                tableRow.addCell(cell3c);

                makeRow(tableRow);
                rowCount++;
            }
        }
    }

    private void writeFlowRowsReversed(FlowKind flowKind, FlowGroup flowGroup, ReportContext context) {

        // An element without relationships still gets its own row below.
        if (flowGroup.getRelationships().length > 0) {
            String snappedPath = null;
            String path = linkFor(flowGroup.getElement(), context);
            if (path != null) {
                int p = path.lastIndexOf("#");
                if (p > -1) snappedPath = path.substring(0, p);
            }

            // Here the relationship cells span three columns, unlike the indented layout used for
            // INFLOWS.
            for (Relationship2 rel : flowGroup.getRelationships()) {
                TableRow row0 = new TableRow(rowCount % 2 == 0 ? "TableRow1" : "TableRow2");
                row0.addCell(new TableCell("TableCellSpaceHolder10Px"));

                TableCell cell3 = buildCell(rel, snappedPath, context);
                cell3.setColSpan(3);
                row0.addCell(cell3);

                makeRow(row0);
                rowCount++;
            }
        }

        TableRow row = new TableRow(rowCount % 2 == 0 ? "TableRow1" : "TableRow2");
        row.addCell(new TableCell("TableCellSpaceHolder10Px"));

        // The element row is indented under its relationships when there are any, and spans three
        // columns when there are none.
        if (flowGroup.getRelationships().length > 0) {

            TableCell cell0 = new TableCell();
            cell0.withWidth(percent(0.1f));
            row.addCell(cell0);

            TableCell cell3b = new TableCell("TableCellSpaceHolder20Px");
            row.addCell(cell3b);

            TableCell cell3c = buildCell(flowGroup.getElement(), context);
            row.addCell(cell3c);

        } else {
            TableCell cell3c = buildCell(flowGroup.getElement(), context);
            cell3c.setColSpan(3);
            row.addCell(cell3c);
        }
        makeRow(row);
        rowCount++;
    }
}
