package app.doc.tables;

import java.util.Iterator;

import app.welbeno.ElementText;
import app.htmlelement.HtmlNode;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelElementList;
import app.model.RecordEntry;
import app.report.export.ReportContext;
import report.table.SubtableBuilder;
import app.publisher.VoicePublisher;

/**
 * Add table with voice records.
 */
public class VoiceTable extends SubtableBuilder
{
	/**
	 * Creates a new table with voice records.
	 * 
	 * @param element
	 *            The <code>ModelElement3</code> that is described.
	 * @param context
	 *            The report context.
	 */
	public VoiceTable(ModelElement3 element, ReportContext context)
	{
		super(context);
        
        ModelElementList voices = (ModelElementList) element
                .getModelPropertyAsMetaModelElementCollection(
                        "voices", false);
        if (voices != null && !voices.isMetaModelElementEmpty())
        {
            for (Iterator i = voices.metaModelElementIterator(); i
                    .hasNext();)
            {
                RecordEntry entry = (RecordEntry) i.next();
				addVoice(entry, context);
            }
        }

	}

	/**
	 * Add a voice row.
	 * 
	 * @param entry
	 *            The <code>RecordEntry</code> that is displayed.
	 * @param context
	 *            The <code>ReportContext</code> that is used for
	 *            processing.
	 */
    private void addVoice(RecordEntry entry, ReportContext context)
    {
        TableRow row = addTextRow(ElementText.getElementDisplayName((ModelElement4) entry));
        TableCell voiceCell = new TableCell();
        voiceCell.addChild(buildVoiceCell(entry, context));
        row.addCell(voiceCell);
        makeRow(row);
    }

    /**
     * Adds a single voice cell.
     * 
     * @param entry
     *            The current voice entry.
     * @param context
     *            The current report context.
     * @return A default HTML node that holds that generated HTML.
     */
	private HtmlNode buildVoiceCell(RecordEntry entry, ReportContext context)
	{
        VoicePublisher voicePublisher = context.getVoicePublisher();
        return voicePublisher.buildVoicePlayer(
                voicePublisher.exportVoice(entry, context),
                super.getRowCount() % 2 == 0);
	}

}
