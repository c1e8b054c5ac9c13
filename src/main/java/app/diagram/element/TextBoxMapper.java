/*
 * Creates a free text box shape for a node and fills in its text, then applies style and bounds
 * taken from m_points rather than a polygon. No model element is attached to the shape.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.shape.NoteShape;

public class TextBoxMapper extends ModelImporter
{
    @Override
    protected void onPrepare(DataNode node, ImportContext importer)
    {
    }

    @Override
    protected void onLoad(DataNode node, ImportItem parent, ImportContext importer)
    {
        String type = "TextBox";
        if (type != null)
        {
            NoteShape as = (NoteShape) importer.resolveElement(node.getId(), type, parent);
            String text = null;

            DataNode strNode = node.getChild("m_name");
            if (strNode != null)
            {
                text = strNode.getAttribute("m_str");
            }
            // Text from m_name's m_str wins; the node's m_text attribute is used only when that is
            // absent or empty. If both are null, the shape's text is left unchanged.
            if (text == null || text.length() == 0)
            {
                text = node.getAttribute("m_text");
            }
            if (text != null)
            {
                as.setText(text);
            }

            ModelDiagramImporter.applyStyleProperties(node, as, this, importer);
            ModelDiagramImporter.applyBounds(getModel(), "m_points", as, this, importer);
            setParent(as);
        }
    }

    @Override
    protected void onPostLoad(ImportContext importer)
    {
    }
}
