/*
 * Creates a "StructuredActivityNode" element from XML and copies its name and mustIsolate flag
 * onto it. Both prepare and resolveReferences are empty, so this reader resolves none of the
 * node's XML children and links no references after creation.
 */
package app.uml.activity2;

import app.lifeline.ModelElementImporter;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.UmlSemanticNames;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

public class StructuredNodeReader extends ModelElementImporter implements CallBehaviorProvider, UmlSemanticNames
{
    @Override
    protected void prepare(final XmlElement element, final app.diagram12.DiagramContext context)
    {
    }
    
    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty property,
            app.diagram12.DiagramContext context)
    {
        // The created element is used without a null check, so createForHandle must return one.
        final ModelElement3 structuredNode = createForHandle(element, "StructuredActivityNode", UseCaseXmiReader.readName(element), context, parent, property, this);

        UseCaseXmiReader.importName(element, structuredNode, context);
        UseCaseXmiReader.syncBooleanFlag(element, structuredNode, "mustIsolate", "mustIsolate");
        
        return structuredNode;
    }

    /**
     * Intentionally empty: no references are linked for a structured node.
     */
    @Override
    protected void resolveReferences(final app.diagram12.DiagramContext context)
    {
        
    }
}
