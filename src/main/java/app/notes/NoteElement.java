package app.notes;

import app.diagram.Diagram2;
import app.docs.DocumentationUtils;
import app.view.alvotor.NamedElementImporter;
import alvotor.importer.ModelImporter;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xml.XmlText2;

/**
 * NoteElement
 * 
 * 
 */
public class NoteElement extends NamedElementImporter
{
    /**
     * Constructor
     */
    public NoteElement(XmlElement xmlElement, ModelElement3 modelElement)
    {
        super(xmlElement, modelElement, "NOTE", "NOTE");
    }

    @Override
    public void beforeImport(Diagram2 diagramModelAlvotor, ModelImporter importer)
    {
        super.beforeImport(diagramModelAlvotor, importer);

        // Extract note
        XmlElement xmlElement = getXmlElement();
        if (xmlElement.hasChild("content"))
        {
            XmlText2 node = xmlElement.getChild("content", 0).getTextNode(0);
            if (node != null)
            {
                String str = node.getText();
                if (str != null)
                {
                    ModelElement3 modelElement = getModelElement();

                    // The documentation mode of the diagram's model decides whether the documentation is set too
                    if (diagramModelAlvotor.getOwnerModel().getSettings().getDocumentationMode() == '\u0001')
                    {
                        // Documentation field
                        DocumentationUtils.setDocumentation(modelElement, str);

                        DocumentationUtils.setNoteText(modelElement, str);
                    }
                    else
                    {
                        DocumentationUtils.setDocumentation(modelElement, null);

                        DocumentationUtils.setNoteText(modelElement, str);
                    }

                }

            }
        }
    }
}
