/*
 * Creates a note shape for a node and makes sure it has a note model holding the text. The model
 * object is resolved if possible; otherwise the shape's existing note is reused or a new NOTE
 * model is created and attached. In that case the text from m_name's m_str is normalised and
 * stored both as plain text and as HTML. Style and m_polygon bounds are applied last.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.ModelElement3;
import app.model.NoteElement;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.shapes.AnchorShape;
import app.melvobex.XmiFormatUtils;

public class NoteMapper extends ModelImporter
{
    @Override
    protected void onPrepare(DataNode node, ImportContext importer)
    {
    }

    @Override
    protected void onLoad(DataNode node, ImportItem parent, ImportContext importer)
    {
        String type = "NOTE";
        // type is a fixed non-null constant, so this block always runs.
        if (type != null)
        {
            // The shape is fetched before the model is resolved so that a shape loaded earlier,
            // along with its note, can be reused below.
            AnchorShape as = (AnchorShape) importer.resolveElement(node.getId(), type, parent);
            ModelElement3 me = ModelDiagramImporter.resolveModelObject(node, this, importer);
            NoteElement note = null;
            if (me instanceof NoteElement)
                note = (NoteElement) me;

            // Text is read from the node only when the note did not come from the resolved model
            // object.
            if (note == null)
            {
                if (as.getModelElement() instanceof NoteElement)
                    note = (NoteElement) as.getModelElement();
                else
                {
                    note = (NoteElement) importer.getRepository().createModelElement("NOTE");
                    attach(as, note, importer);
                }

                DataNode textNode = node.getChild("m_name");
                if (textNode != null)
                {
                    String text = textNode.getAttribute("m_str");
                    if (text != null)
                    {
                        // CR-LF pairs become single newlines before both forms are built, so
                        // "a\r\nb" is stored as "a\nb".
                        text = text.replaceAll("\\r\\n", "\n");
                        String html = XmiFormatUtils.toHtml(text);
                        note.setText(text);
                        note.setHtml(html);
                    }
                }

            } else
                attach(as, note, importer);

            ModelDiagramImporter.applyStyleProperties(node, as, this, importer);
            ModelDiagramImporter.applyBounds(getModel(), "m_polygon", as, this, importer);
            setParent(as);
        }
    }

    @Override
    protected void onPostLoad(ImportContext importer)
    {
    }
}
