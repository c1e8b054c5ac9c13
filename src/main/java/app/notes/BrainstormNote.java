/*
 * Imports a brainstorm note element. After the base named-element step, beforeImport copies the
 * text of the first text node of the first "content" child into the model element's nickname. A
 * missing content child, text node or text leaves the nickname untouched by this step.
 */
package app.notes;

import app.diagram.Diagram2;
import app.view.alvotor.NamedElementImporter;
import alvotor.importer.ModelImporter;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xml.XmlText2;

/**
 * BrainstormNote
 * 
 * 
 */
public class BrainstormNote extends NamedElementImporter
{
    /**
     * Constructor
     */
    public BrainstormNote(XmlElement xmlElement, ModelElement3 modelElement)
    {
        super(xmlElement, modelElement, "BrainstormNote", "BrainstormNote");
    }

    @Override
    public void beforeImport(Diagram2 diagramModelAlvotor, ModelImporter importer)
    {
        super.beforeImport(diagramModelAlvotor, importer);

        // Extract note
        XmlElement xmlElement = getXmlElement();
        if (xmlElement.hasChild("content"))
        {
            // Only content child 0 and its text node 0 are read; any later children or text nodes
            // are ignored.
            XmlText2 node = xmlElement.getChild("content", 0).getTextNode(0);
            if (node != null)
            {
                String str = node.getText();
                if (str != null)
                {
                    ModelElement3 modelElement = getModelElement();
                    modelElement.setNickname(str);
                }
            }
        }
    }
}
