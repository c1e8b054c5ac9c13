/*
 * Builds table rows that pair a record entry's display name with an embedded voice player for that
 * entry's exported audio.
 */
package app.docs.table;

import app.welbeno.ElementText;
import app.htmlelement.HtmlNode;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.report.export.ReportContext;
import app.publisher.VoicePublisher;
import app.model.ModelElement4;
import app.model.RecordEntry;
import report.table.TableBuilder;

class ElementRowPublisher extends TableBuilder {
    final DiagramPage owner;

    public ElementRowPublisher(DiagramPage diagramPage, ReportContext context) {
        super(context);
        owner = diagramPage;
    }

    public void addElementRow(RecordEntry recordEntry, ReportContext context) {
        TableRow row = makeRow(ElementText.getElementDisplayName((ModelElement4)recordEntry));
        TableCell cell = new TableCell();
        cell.addChild(buildCell(recordEntry, context));
        row.addCell(cell);
        addRow(row);
    }

    private HtmlNode buildCell(RecordEntry recordEntry, ReportContext context)
    {
        VoicePublisher publisher = context.getVoicePublisher();
        // The audio is exported through the context's voice publisher before the player is built.
        // The even flag is read before addRow, so the first row (count 0) gets true, the second
        // false, and so on.
        return publisher.buildVoicePlayer(publisher.exportVoice(recordEntry, context), getRowCount() % 2 == 0);
    }
}
