package app.doc.tables;

import app.welbeno.ElementText;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.i18n.LanguageManager;
import app2.cga.LinkFormatter;
import app.model.ModelRepository2;
import app.project.Project2;
import app.model.ContextSpec;
import app.usecase.ElementInfo;
import app.model.ConversationItem;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

/**
 * Export conversation section for Use Case diagram entries.
 */
public class UseCaseSection2
{
    /**
     * Add a conversation section.
     * 
     * @param container the parent Container
     * @param entry the element entry to process
     * @param project the Project instance to process
     * @param caption the section caption
     * @param context the reporter instance
     */
    static void addConversationSection(Container2 container, ElementInfo entry,
            Project2 project, String caption, ReportContext context)
    {
        ContextSpec conSpec = project.getUxProject();
        ConversationItem[] notes =
                conSpec.getNoteStore().getNotes(entry.getId());

        if (notes != null && notes.length > 0)
        {
            container.addChild(new Paragraph2());
            container
                    .addChild(new TitledRow(LanguageManager.getInstance()
                            .translate("Conversation"), caption,
                            0));

            UseCaseNoteTable table =
                    new UseCaseNoteTable(notes, project.getModelRepository(), context);
            container.addChild(table);
            container.addChild(new TableFooter());
            container.addChild(new Paragraph2());
        }
    }

    /**
     * Formats the UseCaseNote and returns formatted HTML text.
     * 
     * @param note
     *            A use case note.
     * @param context
     *            The current model context.
     * @param css
     *            The current style sheet context.
     * @param formatter
     *            The current link formatter context.
     * @return A string representing the formatted HTML text.
     */
    static String formatNote(ConversationItem note, ModelRepository2 context,
            ReportContext css, LinkFormatter formatter)
    {
        int level = note.getLevel();

        StringBuffer text = new StringBuffer();
        String marker;
        switch (level)
        {
        case 0:
            marker = "\u25a0";
            break;
        case 1:
            marker = "\u2022";
            break;
        default:
            marker = "\u2666";
            break;
        }

        // add marker.
        text.append("<span class=\"UseCaseNoteIndex\">" + 
                marker + "</span> ");

        // display a value that is not on the top note level in italic.
        if (level > 0)
        {
            text.append("<i>");
        }

        text.append(ElementText.escapeHtml(note.getText()));

        if (level > 0)
        {
            text.append("</i>");
        }

        // prepare left margin for next level.
        String margin = "";
        for (int i = 0; i < level; i++) 
            margin = "&nbsp;&nbsp;&nbsp;&nbsp;" + margin;           
        String indent = margin;
        for (int i = 0; i < marker.length(); i++) 
            indent = indent + "&nbsp;"; 
        
        return margin + text.toString().replaceAll("\n", "<br>" + indent);
    }
}
