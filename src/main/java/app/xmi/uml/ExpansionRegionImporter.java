/*
 * Imports an ExpansionRegion and its contents from XMI in three steps. prepare resolves every
 * child of the "expansionNodes" and "variables" wrappers before the region exists. createCore
 * creates the region, copies its flags, visibility and name, attaches the nodes as owned by the
 * region and places the variables into the region's "variables" property. resolveReferences walks
 * the variables again, finds each one by its xmi.id and stores the results in the composite
 * "variables" collection.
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
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.lifeline.ModelElementImporter;
import io.uml.xmi.XmiTagNames;

public class ExpansionRegionImporter extends ModelElementImporter
        implements CallBehaviorProvider, XmiTagNames
{
    @Override
    protected void prepare(XmlElement handle, DiagramContext context)
    {
        // The children are resolved here so that they are known before createCore attaches them to
        // the region.
        XmiImporter repository = context.getRepository();
        XmlElement expansionNodes = handle.getChild("expansionNodes", 0);
        if (expansionNodes != null)
        {
            Iterator nodes = expansionNodes.children();
            if (nodes != null && nodes.hasNext())
            {
                while (nodes.hasNext())
                {
                    XmlElement node = (XmlElement)nodes.next();
                    repository.resolveElement(node, context);
                }

            }
        }
        XmlElement variables = handle.getChild("variables", 0);
        if (variables != null)
        {
            Iterator vars = variables.children();
            if (vars != null && vars.hasNext())
            {
                while (vars.hasNext())
                {
                    XmlElement var = (XmlElement)vars.next();
                    repository.resolveElement(var, context);
                }

            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        ModelElement3 region = createForHandle(handle, "ExpansionRegion", UseCaseXmiReader.readName(handle), context, parent, property, this);
        // "mustIsolate" is copied into the "mustIsolate" property and "isLeaf" into the "leaf"
        // property.
        UseCaseXmiReader.syncBooleanFlag(handle, region, "mustIsolate", "mustIsolate");
        UseCaseXmiReader.syncBooleanFlag(handle, region, "isLeaf", "leaf");
        UseCaseXmiReader.importVisibility(handle, region);
        UseCaseXmiReader.importName(handle, region, context);
        XmiImporter repository = context.getRepository();
        // Nodes are attached with the region as owner and a null property, while variables are
        // attached below through the "variables" property with a null owner.
        XmlElement expansionNodes = handle.getChild("expansionNodes", 0);
        if (expansionNodes != null)
        {
            Iterator nodes = expansionNodes.children();
            if (nodes != null && nodes.hasNext())
            {
                while (nodes.hasNext())
                {
                    XmlElement node = (XmlElement)nodes.next();
                    repository.resolveOwnedElement(node, region, null, context);
                }

            }
        }
        XmlElement variables = handle.getChild("variables", 0);
        if (variables != null)
        {
            Iterator vars = variables.children();
            if (vars != null && vars.hasNext())
            {
                // The property is looked up once and shared by every variable in the loop.
                ModelProperty variablesProperty = region.getModelPropertyByName("variables");
                while (vars.hasNext())
                {
                    XmlElement var = (XmlElement)vars.next();
                    repository.resolveOwnedElement(var, null, variablesProperty, context);
                }

            }
        }
        return region;
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        String refSrc;
        ModelElementCollection collection;
        ModelElement3 region = getElement();
        XmlElement handle = getHandle();
        XmlElement variables = handle.getChild("variables", 0);
        if (variables != null)
        {
            Iterator variableList = variables.children();
            if (variableList != null && variableList.hasNext())
            {
                // An existing composite collection is extended, and a new list is used only when
                // the property has none.
                collection = region.getModelPropertyAsCompositeMetaModelElementCollection("variables");
                if (collection == null)
                    collection = new ModelElementList();
                while (variableList.hasNext())
                {
                    XmlElement var = (XmlElement)variableList.next();
                    refSrc = var.getValue("xmi.id");
                    // A variable without an xmi.id is skipped, and one whose id matches no model
                    // is left out of the collection.
                    if (refSrc == null)
                        continue;
                    ModelElement3 target = context.findModel(refSrc);
                    if (target != null)
                        collection.addMetaModelElement(target);
                }

                // Written back whenever at least one variable child exists, even when no child
                // resolved.
                region.setModelPropertyAsCompositeMetaModelElementCollection("variables", collection);
            }
        }
    }
}
