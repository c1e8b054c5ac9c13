/*
 * Finds or creates the lifeline end that a message occurrence handle stands for, and attaches it
 * to the from or to side of the message's action. createCore hands the work to findMessageEnd.
 * That method caches its result, so later calls return the same end, and it refuses to be
 * re-entered while running. resolveReferences then sets the end's covered element from the
 * handle's covered attribute. shouldAttach returns false. setMessageName supplies a fallback
 * message id for handles that have no message attribute.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import xmi.model2.XmiPropertyIo;
import app.model.ActionElement;
import app.model.Classifier;
import app.model.LifelineElement;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelProperty;
import app.model.RelationshipEnd2;
import app.model.MessageEndAware;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class MessageMapper2 extends app.mapping2.AbstractElementMapper implements MessageEndAware
{
    /**
     * Set only once an end is found or created. While it is null, each call to findMessageEnd
     * tries again.
     */
    private ModelElement3 cachedEnd;
    /**
     * Used as the message reference only when the handle lacks a message attribute.
     */
    private String messageName;

    void setMessageName(String name)
    {
        messageName = name;
    }

    @Override
    protected void prepare(XmlElement handle, DiagramContext context)
    {
        // do nothing
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 root, ModelProperty property, DiagramContext context)
    {
        return findMessageEnd(handle, root, property, context);
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        ModelElement3 me = super.getElement();
        if (me != null && me instanceof RelationshipEnd2)
        {
            RelationshipEnd2 end = (RelationshipEnd2) me;
            String coveredId = XmiUtil.readString(super.getHandle(), "covered", null, context);
            // An empty covered id is treated like a missing one. Matches that are not a Classifier
            // are ignored.
            if (coveredId != null && !coveredId.equals(""))
            {
                ModelElement3 covered = context.findModel(coveredId);
                if (covered != null && covered instanceof Classifier)
                {
                    end.setCovered((Classifier) covered);
                }
            }
        }
    }

    @Override
    protected boolean shouldAttach()
    {
        return false;
    }

    /**
     * True while findMessageEnd runs on this mapper. A nested call then returns null instead of
     * recursing. The finally block resets it, so an exception cannot leave it set.
     */
    private boolean resolving = false;

    private ModelElement3 findMessageEnd(XmlElement handle, ModelElement3 root, ModelProperty property, DiagramContext context)
    {
        if (cachedEnd != null)
            return cachedEnd;
        if (resolving)
            return null;

        resolving = true;
        try
        {
            String bindingId = context.getBindingId(handle);
            int location = 99; // 'c'

            ActionElement action = null;
            // The owning action, if the root is one, is the starting guess. A message reference
            // that resolves to an action replaces it.
            if (root instanceof ActionElement)
            {
                action = (ActionElement) root;
            }

            String eventRef = XmiUtil.readString(handle, "message", null, context);
            if (eventRef == null && messageName != null)
            {
                eventRef = messageName;
            }

            if (eventRef != null)
            {
                ElementBuilder eventElementBuilder = context.findElementByName(eventRef);
                if (eventElementBuilder != null)
                {
                    XmlElement e = eventElementBuilder.getHandle();
                    if (e != null)
                    {
                        String sendEventRef = XmiUtil.readString(e, "sendEvent", null, context);
                        String receiveEventRef = XmiUtil.readString(e, "receiveEvent", null, context);

                        // Location records which side of the message this occurrence is on. A
                        // binding id equal to the message's sendEvent gives 97, one equal to
                        // receiveEvent gives 98, and otherwise it stays 99.
                        if (bindingId.equals(sendEventRef))
                        {
                            location = 97; // 'a'
                        }
                        else if (bindingId.equals(receiveEventRef))
                        {
                            location = 98; // 'b'
                        }
                    }
                }

                ModelElement3 eventModelElement = context.resolveModelOf(eventRef);
                if (eventModelElement instanceof ActionElement)
                {
                    action = (ActionElement) eventModelElement;
                }
            }

            LifelineElement targetEnd = null;
            if (action != null)
            {
                RelationshipEnd2 sourceEnd = ((v.model.Association2) action).getFrom();
                RelationshipEnd2 existingTargetEnd = ((v.model.Association2) action).getTo();

                // An existing end is reused when the location selects its side, or when its id
                // matches the alias of the binding id. The from end is tried first.
                if (location == 97 || (sourceEnd != null && sourceEnd instanceof LifelineElement && sourceEnd.getId().
                        equals(context.aliasOf(bindingId))))
                {
                    targetEnd = (LifelineElement) sourceEnd;
                }
                else if (location == 98 || (existingTargetEnd != null && existingTargetEnd instanceof LifelineElement && existingTargetEnd.getId()
                        .equals(context.aliasOf(bindingId))))
                {
                    targetEnd = (LifelineElement) existingTargetEnd;
                }
            }

            boolean createNewTarget = false;
            // A new end is needed in two cases: no end was picked, or the picked end's id is not
            // the binding id itself while the context already has a model binding for the action.
            // With no action, no end is made and null is returned.
            if (action != null && (targetEnd == null || (targetEnd != null && !bindingId.equals(targetEnd.getId()) && context
                    .hasModelBinding(action))))
            {
                createNewTarget = true;
                // The replacement goes into the slot of the end it replaces. If both slots hold
                // that end, the to side wins.
                if (targetEnd != null && targetEnd == action.getFrom())
                    location = 97; // 'a'
                if (targetEnd != null && targetEnd == action.getTo())
                    location = 98; // 'b'
            }

            if (createNewTarget)
            {
                targetEnd = (LifelineElement) createForHandle(handle, "MessageEnd", XmiPropertyIo.readAnchorName(handle, context), context, null,
                        property, this);
                // Only location 97 fills the from side; both 98 and the unmatched 99 fill the to
                // side. For example, a receive occurrence with no existing to end creates a new
                // end and sets it as the action's to.
                if (location == 97)
                    action.setFrom(targetEnd);
                else
                    action.setTo(targetEnd);
            }

            // If targetEnd != null then tie us together
            if (targetEnd != null)
            {
                cachedEnd = targetEnd;

                // handle the case of a gate using a reference element
                XmlElement extension = XmiUtil.getExtension(handle);
                if (extension != null)
                {
                    XmlElement gateRef = extension.getChild("gate", 0);
                    if (gateRef != null)
                    {
                        ModelParent rootCE = null;
                        if (action != null)
                            rootCE = action.getParent();
                        // A gate child with its own xmi:id is resolved as a new element owned by
                        // the action's parent. A gate child with only an idref is looked up among
                        // existing models. In both cases, only a Classifier becomes the end's
                        // covered element.
                        if (gateRef.getAttribute("xmi:id", (String) null) != null)
                        {
                            // we have a gate so it has an xmi:id
                            ElementBuilder elb = context.getRepository().resolveOwnedElement(gateRef, (ModelElement3) rootCE, (ModelProperty) null,
                                    context);
                            if (elb != null)
                            {
                                ModelElement3 gate = elb.getElement();
                                if (gate instanceof Classifier)
                                    targetEnd.setCovered((Classifier) gate);
                            }
                        }
                        else
                        {
                            // we have a Reference to a Gate so it:
                            // 1) has only an idref
                            // 2) is resolved on context
                            String gateId = gateRef.getAttribute("idref", (String) null);
                            if (gateId != null)
                            {
                                ModelElement3 gate = context.findModel(gateId);
                                if (gate instanceof Classifier)
                                    targetEnd.setCovered((Classifier) gate);
                            }
                        }
                    }
                }
            }

            return cachedEnd;
        }
        finally
        {
            resolving = false;
        }

    }
}
