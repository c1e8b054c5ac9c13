/*
 * Imports UML action XMI elements into model elements in two passes. createCore passes the handle
 * to importAction, which builds the element and records per-handle state: a create-action flag, an
 * operation id and an attribute id. resolveReferences reads that state later to link the operation
 * and the attribute. hasDeferredWork exposes the flag. elementName sets the model type that is
 * created: with the default "Action", kind-specific data goes into a composite "actionType" child,
 * while any other name makes the created element itself hold that data.
 */
package app.xmi.uml;

import app.model.ActionCall;
import app.model.AssociationEnd3;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.xmi.usecase.UseCaseXmiReader;
import app.lifeline.Ready;
import app.lifeline.ModelElementImporter;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

public class ActionImporter extends ModelElementImporter
        implements ElementHandler, XmiTagNames, Ready
{
    /**
     * Model type given to createForHandle; the value "Action" also decides that kind-specific data
     * lives in the "actionType" child rather than on the element.
     */
    private String elementName;
    /**
     * Set only when the handle is a UML:CreateAction, and read by hasDeferredWork.
     */
    private boolean createAction;
    /**
     * Operation id found during creation, kept for resolveReferences so that it can be looked up
     * once every element exists.
     */
    private String operationId;
    /**
     * Attribute idref from the XMI extension, read only when the kind-specific element is an
     * ActionCall.
     */
    private String attributeId;

    public ActionImporter()
    {
        this(null);
    }

    public ActionImporter(String elementName)
    {
        // A null argument falls back to "Action", so the no-argument constructor and an explicit
        // null give the same behavior.
        if(elementName == null)
            elementName = "Action";
        this.elementName = elementName;
    }

    @Override
    protected void prepare(XmlElement handle, DiagramContext context)
    {
    }

    @Override
    public ModelElement3 createCore(XmlElement handle,ModelElement3 parent, ModelProperty property,  DiagramContext context)
    {
        return(importAction(handle, parent, property, context));
    }

    private ModelElement3 importAction(XmlElement handle, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        // Reset on each call so the flag and the ids reflect only the current handle.
        createAction = false;
        operationId = null;
        attributeId = null;
        String elementType = handle.getTagName();
        // create actions are only flagged, no element is created for them
        if("UML:CreateAction".equals(elementType))
        {
            createAction = true;
            return(null);
        }
        // Creates the element of type elementName under the given parent and property, with this
        // importer registered for the handle.
        ModelElement3 action = createForHandle(handle,elementName,UseCaseXmiReader.readName(handle),context,parent,property,this);
        UseCaseXmiReader.importName(handle, action, context);
        // Maps the tag to a kind type name. A tag not listed here leaves actionType null, so the
        // element is returned with only its name imported.
        String actionType = null;
        if("UML:CreateAction".equals(elementType))
            actionType = "ActionTypeCreate";
        else
        if("UML:CallAction".equals(elementType))
            actionType = "ActionTypeCall";
        else
        if("UML:ReturnAction".equals(elementType))
            actionType = "ActionTypeReturn";
        else
        if("UML:SendAction".equals(elementType))
            actionType = "ActionTypeSend";
        else
        if("UML:UninterpretedAction".equals(elementType))
            actionType = "ActionTypeUninterpreted";
        else
        if("UML:TerminateAction".equals(elementType))
            actionType = "ActionTypeTerminate";
        else
        if("UML:DestroyAction".equals(elementType))
            actionType = "ActionTypeDestroy";
        else
        if("UML:ActionSequence".equals(elementType))
            actionType = "ActionTypeSequence";
        if(actionType != null)
        {
            ModelElement3 specificAction = null;
            if("Action".equals(elementName))
                specificAction = action.getModelPropertyAsCompositeMetaModelElement("actionType");
            else
                specificAction = action;
            // An existing "actionType" child is reused only when its model type matches. For
            // example, an ActionTypeSend child met while importing a UML:CallAction is replaced by
            // a new ActionTypeCall, which is marked dirty and stored in "actionType".
            if(specificAction == null || !actionType.equals(specificAction.getModelType()))
            {
                specificAction = action.getModelRepository().createModelElement(actionType);
                context.markDirty(specificAction);
                action.setModelPropertyAsCompositeMetaModelElement("actionType", specificAction);
            }
            UseCaseXmiReader.importTargetExpression(handle, specificAction);

            UseCaseXmiReader.syncBooleanFlag(handle, specificAction, "isAsynchronous", "asynchronous");

            // The operation reference is taken from the "operation" attribute first. If that is
            // absent, it comes from the xmi.idref of the first UML:Operation inside the
            // UML:CallAction.operation wrapper.
            if("UML:CallAction".equals(elementType))
            {
                operationId = handle.getString("operation", null);
                if(operationId == null)
                {
                    XmlElement wrap = handle.getChild("UML:CallAction.operation", 0);
                    if(wrap != null)
                    {
                        XmlElement op = wrap.getChild("UML:Operation", 0);
                        if(op != null)
                            operationId = op.getString("xmi.idref", null);
                    }
                }
            }

            if(specificAction instanceof ActionCall)
            {
                XmlElement attrElement = TypeReferenceHelper.getExtension(handle);
                if(attrElement != null)
                {
                    XmlElement attr = attrElement.getChild("attribute", 0);
                    if(attr != null)
                        attributeId = attr.getString("idref", null);
                }
            }

            // Each of iteration, recurrenceCondition and script is set only when its child exists.
            // A child without xmi.value gives false for the flag and null for the strings.
            XmlElement actionElement = TypeReferenceHelper.getExtension(handle);
            if(actionElement != null)
            {
                XmlElement flag = actionElement.getChild("iteration", 0);
                if(flag != null)
                    specificAction.setModelPropertyAsBoolean("iteration", flag.getBoolean("xmi.value", false));
                XmlElement rec = actionElement.getChild("recurrenceCondition", 0);
                if(rec != null)
                    specificAction.setModelPropertyAsString("recurrenceCondition", rec.getString("xmi.value", null));
                XmlElement script = actionElement.getChild("script", 0);
                if(script != null)
                    specificAction.setModelPropertyAsString("script", script.getString("xmi.value", null));
            }

        }
        return(action);
    }

    @Override
    public void resolveReferences(DiagramContext context)
    {
        if(getElement() != null)
        {
            // Finds the kind-specific element the same way importAction chose it, so that links
            // land on the element that holds the action data.
            ModelElement3 specificAction = null;
            if("Action".equals(elementName))
                specificAction = getElement().getModelPropertyAsCompositeMetaModelElement("actionType");
            else
                specificAction = getElement();
            // An operation id that finds no model leaves "operation" unset, with no error.
            if(operationId != null)
            {
                ModelElement3 op = context.findModel(operationId);
                if(op != null)
                    specificAction.setModelPropertyAsMetaModelElement("operation", op);
            }
            // The attribute is set only when the id resolves to an AssociationEnd3; any other or
            // missing result is ignored.
            if(attributeId != null && (specificAction instanceof ActionCall))
            {
                ModelElement3 op = context.findModel(attributeId);
                if(op instanceof AssociationEnd3)
                    ((ActionCall)specificAction).setAttribute((AssociationEnd3)op);
            }
        }
    }

    /** A create action makes no element of its own: the message it belongs to becomes a create message. */
    @Override
    public boolean hasDeferredWork()
    {
        // Reports only the most recent handle, because importAction resets the flag at the start
        // of each call.
        return createAction;
    }
}
