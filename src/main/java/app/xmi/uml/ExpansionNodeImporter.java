/*
 * Creates an ExpansionNode model element from an XMI handle in two steps. createCore copies the
 * upper bound, the ordering, the mustIsolate and isLeaf flags, the visibility and the name, and it
 * starts type resolution, keeping the result in typeLink. resolveReferences runs once other
 * elements can be found by id. It links the "parameter" reference and the "inStates" states, then
 * applies the saved type reference.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.xmi.usecase.UseCaseXmiReader;
import app.lifeline.ModelElementImporter;
import importer.core.TypeReference;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

public class ExpansionNodeImporter extends ModelElementImporter
        implements CallBehaviorProvider, XmiTagNames
{
    /**
     * Type reference from createCore, applied in resolveReferences; when it is null, no type is
     * applied.
     */
    private TypeReference typeLink;

    @Override
    protected void prepare(XmlElement handle, DiagramContext context)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        ModelElement3 node = createForHandle(handle, "ExpansionNode", UseCaseXmiReader.readName(handle), context, parent, property, this);
        String upperBound = handle.getAttribute("upperBound");
        // A missing or empty upperBound leaves the property unchanged.
        if (upperBound != null && !upperBound.equals(""))
            node.setModelPropertyAsString("upperBound", upperBound);
        String ordering = handle.getAttribute("ordering");
        if (ordering != null && !ordering.equals(""))
        {
            // Ordering names map to fixed integers: FIFO is 0, unordered is 1, ordered is 2 and
            // LIFO is 3. Any other non-empty value leaves orderingKind unchanged.
            if ("FIFO".equals(ordering))
                node.setModelPropertyAsInt("orderingKind", 0);
            else
            if ("LIFO".equals(ordering))
                node.setModelPropertyAsInt("orderingKind", 3);
            else
            if ("ordered".equals(ordering))
                node.setModelPropertyAsInt("orderingKind", 2);
            else
            if ("unordered".equals(ordering))
                node.setModelPropertyAsInt("orderingKind", 1);
        }
        UseCaseXmiReader.syncBooleanFlag(handle, node, "mustIsolate", "mustIsolate");
        UseCaseXmiReader.syncBooleanFlag(handle, node, "isLeaf", "leaf");
        UseCaseXmiReader.importVisibility(handle, node);
        UseCaseXmiReader.importName(handle, node, context);
        typeLink = TypeReferenceHelper.resolveType(handle, node, "type", context);
        return node;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        XmlElement handle = super.getHandle();
        ModelElement3 node = super.getElement();
        // The "parameter" value is read as an id; an empty or missing value skips the lookup.
        String refSrc = handle.getValue("parameter");
        if (refSrc != null && !refSrc.equals(""))
        {
            ModelElement3 other = context.findModel(refSrc);
            node.setModelPropertyAsMetaModelElement("parameter", other);
        }
        XmlElement inStates = handle.getChild("inStates", 0);
        if (inStates != null)
        {
            Iterator entries = inStates.children();
            if (entries != null && entries.hasNext())
            {
                // An existing "inStates" collection is extended rather than replaced, and a new
                // list is used only when none exists. Entries with an empty idref, or an idref
                // that matches no model, are skipped.
                ModelElementCollection collection = node.getModelPropertyAsMetaModelElementCollection("inStates");
                if (collection == null)
                    collection = new ModelElementList();
                while (entries.hasNext())
                {
                    XmlElement inState = (XmlElement)entries.next();
                    refSrc = inState.getValue("xmi.idref");
                    if (refSrc != null && !refSrc.equals(""))
                    {
                        ModelElement3 state = context.findModel(refSrc);
                        if (state != null)
                            collection.addMetaModelElement(state);
                    }
                }

                node.setModelPropertyAsMetaModelElementCollection("inStates", collection);
            }
        }
        // Applied last, after every referenced element has had the chance to be created.
        if (typeLink != null)
            TypeReferenceHelper.applyTypeRef(node, "type", typeLink, context);
    }
}
