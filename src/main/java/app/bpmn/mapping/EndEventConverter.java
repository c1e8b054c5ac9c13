/*
 * Converts an end event's interchange record onto the existing model element named by its
 * xmi:idref. createCore attaches the element to its parent, copies documentation, and stores a
 * result detail chosen by the Result tag. resolveReferences then reads that detail and links
 * messages or activities by name through BpmnExportHelper. The type name is always BPEndEvent.
 */
package app.bpmn.mapping;

import app.util.Logger;
import app.model.CompensationResult;
import app.model.LinkResult;
import app.model.PlainActivity;
import app.model.ErrorResult;
import app.model.CallResult;
import app.model.Message2;
import app.model.MessageResult;
import app.model.SignalResult;
import app.model.MultipleResult;
import app.model.Activity;
import app.model.Task;
import app.model.TerminateResult;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.bpmn.ea.BpmnExportHelper;
import app.bpmn.ea.TaggedValues;

public class EndEventConverter extends ElementConverter {

    @Override
    public String getTypeName() {
        return "BPEndEvent";
    }
    
    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        ModelElement3 modelRef = findModelElement(context);
        if (modelRef != null) {
            // set parent first
            accepts(modelRef, context);
            
            // documentation
            applyDocumentation(modelRef);
            
            // Only PlainActivity elements receive a result; other model types get just the parent
            // and documentation.
            if (modelRef instanceof PlainActivity) {
                PlainActivity event = (PlainActivity) modelRef;
                
                // apply tagged values
                TaggedValues taggedValues = TaggedValues.readTags(xml);
                
                // result
                String resultType = taggedValues.getTagValue("Result");
                // Message, Error, Cancel, Compensation, Multiple, Terminate, Signal and Link each
                // store a detail of the matching stereotype in the result property. "None" clears
                // the result. Any other value, or a missing tag, keeps the current result.
                if ("Message".equals(resultType)) {
                    MessageResult messageResult = (MessageResult) createResultElement(event, context, "BPMessageResult");
                    
                    // implementation
                    BpmnExportHelper.applyImplementation(messageResult, "implementation", taggedValues, context);
                }
                else if ("Error".equals(resultType)) {
                    ErrorResult errorResult = (ErrorResult) createResultElement(event, context, "BPErrorResult");
                    
                    // error code
                    String errorCode = taggedValues.getTagValue("ErrorCode");
                    // The error code is overwritten with whatever the ErrorCode tag lookup
                    // returns.
                    errorResult.setErrorCode(errorCode);
                }
                else if ("Cancel".equals(resultType)) {
                    createResultElement(event, context, "BPCancelResult");
                }
                else if ("Compensation".equals(resultType)) {
                    createResultElement(event, context, "BPCompensationResult");
                }
                else if ("Multiple".equals(resultType)) {
                    createResultElement(event, context, "BPMultipleResult");
                }
                else if ("Terminate".equals(resultType)) {
                    createResultElement(event, context, "BPTerminateResult");
                }
                else if ("Signal".equals(resultType)) {
                    createResultElement(event, context, "BPSignalResult");
                }
                else if ("Link".equals(resultType)) {
                    createResultElement(event, context, "BPLinkResult");
                }
                else if ("None".equals(resultType)) {
                    event.setResult(null);
                }
            }
        }
        else {
            Logger.log(">>> Cannot find the modelref of ea element: " + modelRef + ", " + xml.getAttributeValue("xmi:idref"));
        }
        
        return null;
    }

    /**
     * Runs against whatever detail the result property holds at this point, which is usually the
     * one createCore stored. References that resolve to the wrong type or to nothing leave the
     * detail unchanged.
     */
    @Override
    protected void resolveReferences(DiagramContext context) {
        ModelElement3 modelRef = findModelElement(context);
        if (modelRef != null) {
            XmlElement xml = getHandle();
            if (modelRef instanceof PlainActivity) {
                PlainActivity event = (PlainActivity) modelRef;
                
                TaggedValues taggedValues = TaggedValues.readTags(xml);
                
                // Only the MessageRef of a message result and the ActivityRef of a link or call
                // result are resolved; every other detail kind has nothing to link.
                ModelElement3 resultDetail = event.getResult();
                if (resultDetail instanceof MessageResult) {
                    MessageResult messageResult = (MessageResult) resultDetail;
                    
                    // message ref
                    String messageRef = taggedValues.getTagValue("MessageRef");
                    ModelElement3 message = BpmnExportHelper.findModelElement(messageRef, context);
                    if (message instanceof Message2) {
                        messageResult.setMessage((Message2) message);
                    }
                }
                else if (resultDetail instanceof ErrorResult) {
                    ErrorResult errorResult = (ErrorResult) resultDetail;
                    
                    // no reference to any elements
                }
                else if (resultDetail instanceof CompensationResult) {
                    CompensationResult compensation = (CompensationResult) resultDetail;
                    
                    // no reference to any elements
                }
                else if (resultDetail instanceof LinkResult) {
                    LinkResult linkResult = (LinkResult) resultDetail;
                    
                    // activity ref
                    String activityRef = taggedValues.getTagValue("ActivityRef");
                    ModelElement3 activity = BpmnExportHelper.findModelElement(activityRef, context);
                    // A link result accepts either a Task or an Activity as its target.
                    if (activity instanceof Task || activity instanceof Activity) {
                        linkResult.setActivityRef(activity);
                    }
                }
                else if (resultDetail instanceof SignalResult) {
                    SignalResult signalResult = (SignalResult) resultDetail;
                    
                    // no reference to any elements
                }
                else if (resultDetail instanceof TerminateResult) {
                    TerminateResult terminateResult = (TerminateResult) resultDetail;
                    
                    // no reference to any elements
                }
                else if (resultDetail instanceof MultipleResult) {
                    MultipleResult multipleResult = (MultipleResult) resultDetail;
                    
                    // no reference to any elements
                }
                else if (resultDetail instanceof CallResult) {
                    CallResult callResult = (CallResult) resultDetail;
                    
                    // activity ref
                    String activityRef = taggedValues.getTagValue("ActivityRef");
                    ModelElement3 activity = BpmnExportHelper.findModelElement(activityRef, context);
                    // A call result is narrower than a link result and accepts only an Activity.
                    if (activity instanceof Activity) {
                        callResult.setActivityRef((Activity) activity);
                    }
                }
            }
        }
    }

    // If the model element already exists with the given stereotype, it is reused.
    private ModelElement3 createResultElement(PlainActivity owner, DiagramContext context, String stereotype) {
        // The result property is reused when it already holds the same stereotype, so a second
        // conversion of, say, an Error result updates the existing BPErrorResult.
        return getOrCreateModelElement(owner, "result", context, stereotype);
    }
    
    private ModelElement3 getOrCreateModelElement(ModelElement3 owner, String propertyName, DiagramContext context, String stereotype) {
        ModelElement3 modelElement = owner.getModelPropertyAsCompositeMetaModelElement(propertyName);
        // A stored element whose model type differs from the requested stereotype is replaced by a
        // new one from the project's model factory.
        boolean canUse = (modelElement != null && stereotype.equals(modelElement.getModelType()));
        if (!canUse) {
            modelElement = context.getProject().getModelFactory().createModelElement(stereotype);
            owner.setModelPropertyAsCompositeMetaModelElement(propertyName, modelElement);
        }
        return modelElement;
    }
    
    
}
