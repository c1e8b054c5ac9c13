/*
 * Imports a diagram-reference element. After the base import, afterImport reads the XML "model"
 * attribute and looks up that diagram through the importer. If the diagram is found, the reference
 * gets its id and display name as nickname. A missing attribute or an unknown id leaves the
 * element unchanged by this step.
 */
package app.notes;

import app.diagram.Diagram2;
import app.view.alvotor.NamedElementImporter;
import alvotor.importer.ModelImporter;
import app.model.DiagramReference;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * DiagramOverview
 * 
 * 
 */
public class DiagramOverview extends NamedElementImporter
{
    /**
     * Constructor
     */
    public DiagramOverview(XmlElement xmlElement, ModelElement3 modelElement)
    {
        super(xmlElement, modelElement, "DiagramOverview", "DiagramOverview");
    }

    @Override
    public void afterImport(Diagram2 diagramModelAlvotor, ModelImporter importer)
    {
        super.afterImport(diagramModelAlvotor, importer);

        XmlElement xmlElement = getXmlElement();
        String modelId = xmlElement.getAttribute("model", (String) null);
        if (modelId != null)
        {
            Diagram2 targetDiagram = importer.findDiagramModel(modelId);
            // When a diagram is found, the model element is cast to DiagramReference, so this
            // importer must be given one; any other type throws ClassCastException.
            if (targetDiagram != null)
            {
                // Link...
                DiagramReference sourceDiagramModelReference = (DiagramReference) getModelElement();
                sourceDiagramModelReference.setDiagramId(targetDiagram.getId());
                
                // Take the nickname from the referenced diagram
                sourceDiagramModelReference.setNickname(targetDiagram.getDisplayName());
            }
        }
    }
}
