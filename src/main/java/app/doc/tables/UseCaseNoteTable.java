package app.doc.tables;

import app.htmlelement.TableCell;
import app.model.ModelRepository2;
import app.model.ConversationItem;
import app.report.export.ReportContext;
import report.table.ElementTable;

/**
 * Create a set of notes for the conversation section.
 */
class UseCaseNoteTable extends ElementTable
{
    private final DocLinkFormatter formatter;

    /**
     * Creates the table with one row per note.
     * 
     * @param notes
     *            The current set of use case notes.
     * @param context
     *            The current model context.
     * @param css
     *            The current style sheet context.
     */
    public UseCaseNoteTable(ConversationItem[] notes, ModelRepository2 context,
            ReportContext css)
    {
        super(true);

        formatter = new DocLinkFormatter(null, css);

        addNotes(notes, context, css);
    }

    /**
     * An extension that sets the vertical alignment.
     * 
     * @see report.table.ElementTable#createTextCell(java.lang.String)
     */
    @Override
    protected TableCell createTextCell(String text)
    {
        TableCell cell = super.createTextCell(text);
        cell.withStyle("vertical-align: top");
        return cell;
    }

    /**
     * Add the notes as rows.
     * 
     * @param notes
     *            The current set of use case notes.
     * 
     * @param context
     *            The current model context.
     * @param css
     *            The current style sheet context.
     */
    private void addNotes(ConversationItem[] notes, ModelRepository2 context,
            ReportContext css)
    {
        for (ConversationItem entry : notes)
        {
            // add a new row (one!) for each entry
            addTextRow(app.doc.tables.UseCaseSection2.formatNote(entry,
                    context, css, formatter));

        }
    }
}
