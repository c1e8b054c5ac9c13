/*
 * Imports UML Extend relationships between classifiers. createCore creates an "Extend" element
 * with its name and condition. resolveReferences later links the base and extension classifiers,
 * the extension point and a default "extend" stereotype. The two classifier ids come from
 * getDisplayName and getLabel, which serve the NameResolver interface and are also reused for
 * linking.
 */
package app.xmi.uml;

import app.model.ExtendElement;
import app.model.ExtensionModel;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app2.profile.VersionedProfile;
import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.xmi.usecase.UseCaseXmiReader;
import app.lifeline.ModelElementImporter;
import xmi.tags.UseCaseTags;

public class ExtendImporter extends ModelElementImporter
        implements UseCaseTags, NameResolver
{

    public ExtendImporter()
    {
    }

    /**
     * Returns the base id, searching in this order: the "base" attribute, then the xmi.idref of
     * the first child of UML:Extend.base, then the "target" attribute. It returns null when none
     * of these is present.
     */
    public String getDisplayName(XmlElement handle, DiagramContext context)
    {
        String fromId = handle.getString("base", null);
        if(fromId == null)
        {
            XmlElement fromElement = handle.getChild("UML:Extend.base", 0);
            if(fromElement != null && fromElement.getChildCount() > 0)
            {
                XmlElement fromNode = fromElement.getChildAt(0);
                fromId = fromNode.getString("xmi.idref", null);
            }
        }
        if(fromId == null)
            fromId = handle.getString("target", null);
        return fromId;
    }

    /**
     * Returns the extension id, searching in this order: the "extension" attribute, then the
     * xmi.idref of the first child of UML:Extend.extension, then the "owner" attribute.
     */
    public String getLabel(XmlElement handle, DiagramContext context)
    {
        String fromId = handle.getString("extension", null);
        if(fromId == null)
        {
            XmlElement fromElement = handle.getChild("UML:Extend.extension", 0);
            if(fromElement != null && fromElement.getChildCount() > 0)
            {
                XmlElement fromNode = fromElement.getChildAt(0);
                fromId = fromNode.getString("xmi.idref", null);
            }
        }
        if(fromId == null)
            fromId = handle.getString("owner", null);
        return fromId;
    }

    @Override
    protected void prepare(XmlElement handle, DiagramContext context)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        ModelElement3 relationship = createForHandle(handle, "Extend", UseCaseXmiReader.readName(handle), context, parent, property, this);
        UseCaseXmiReader.importName(handle, relationship, context);
        importCondition(handle, relationship);
        return(relationship);
    }

    private void importCondition(XmlElement handle, ModelElement3 relationship)
    {
        XmlElement conditionWrap = handle.getChild("UML:Extend.condition", 0);
        if(conditionWrap != null)
        {
            XmlElement conditionNode = conditionWrap.getChild("UML:BooleanExpression", 0);
            String text = conditionNode.getValue("body");
            // The condition is set only when the BooleanExpression has a body, so a missing body
            // leaves any earlier value untouched.
            if(text != null)
                relationship.setModelPropertyAsString("condition", text);
        }
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        XmlElement handle = super.getHandle();
        ModelElement3 relationship = super.getElement();
        // A relationship that is missing or deleted gets no links and no stereotype.
        if(relationship != null && !relationship.isDeleted())
        {
            linkBaseAndExtension(handle, relationship, context);
            linkExtensionPoint(handle, relationship, context);
            // The "extend" stereotype is added only when the element has no stereotypes, and never
            // when the validator is a VersionedProfile.
            if((relationship instanceof ExtensionModel) && !relationship.isDeleted() && !(context.getValidator() instanceof VersionedProfile))
            {
                ExtensionModel extender = (ExtensionModel)relationship;
                if(extender.getStereotypes().metaModelElementCount() == 0)
                    extender.getStereotypes().ensureHasStereotype("extend", context.getProject().getStereotypeRepository());
            }
        }
    }

    private void linkBaseAndExtension(XmlElement handle, ModelElement3 relationship, DiagramContext context)
    {
        ExtendElement extend = (ExtendElement)relationship;
        String fromId = getDisplayName(handle, context);
        String toId = null;
        if(fromId != null)
        {
            ModelElement3 resolvedElement = context.findModel(fromId);
            // An id that finds nothing, or finds a non-Classifier, leaves that end unset.
            if(resolvedElement != null && (resolvedElement instanceof Classifier))
                extend.setBase((Classifier)resolvedElement);
        }
        toId = getLabel(handle, context);
        if(toId != null)
        {
            ModelElement3 resolvedElement = context.findModel(toId);
            if(resolvedElement != null && (resolvedElement instanceof Classifier))
                extend.setExtension((Classifier)resolvedElement);
        }
    }

    private void linkExtensionPoint(XmlElement handle, ModelElement3 relationship, DiagramContext context)
    {
        // Only the first UML:ExtensionPoint under the wrapper is read, and it is found by its
        // xmi.idref.
        XmlElement extensionPoint = handle.getChild("UML:Extend.extensionPoint", 0);
        if(extensionPoint != null)
        {
            XmlElement wrap = extensionPoint.getChild("UML:ExtensionPoint", 0);
            String refId = wrap.getValue("xmi.idref");
            if(refId != null)
            {
                ModelElement3 exPoint = context.findModel(refId);
                relationship.setModelPropertyAsCompositeMetaModelElement("extensionPoint", exPoint);
            }
        }
    }
}
