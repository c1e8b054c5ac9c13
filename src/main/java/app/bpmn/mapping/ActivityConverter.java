/*
 * Converts the diagram-interchange record of an activity or task into properties on a model
 * element that already exists. The record's xmi:idref locates that element. prepare first runs the
 * base binding and then looks for an owning converter through the record's model owner. When one
 * is found, this converter becomes a pass-through: createCore and resolveReferences do nothing,
 * and visitNode forwards to the owner's converter. Otherwise createCore attaches the element to
 * its parent, copies documentation, and builds the detail, loop and flag values from tagged
 * values. resolveReferences later reads the detail elements that createCore created and links them
 * to messages, tasks or processes by name.
 */
package app.bpmn.mapping;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;

import app.bpmn.ea.BpmnExportHelper;
import app.bpmn.ea.TaggedValues;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xml.XmlElement;
import app.model.EmbeddedSubProcess;
import app.model.ReusableSubProcess;
import app.model.MultiInstanceLoop;
import app.model.StandardLoop;
import app.model.ComplexCondition;
import app.model.ParallelMultiInstance;
import app.model.ManualTask;
import app.model.Message2;
import app.model.ReceiveTask;
import app.model.CallReference;
import app.model.ReferenceTask;
import app.model.ScriptTask;
import app.model.SendTask;
import app.model.ServiceTask2;
import app.model.Activity;
import app.model.Task;
import app.model.UserTask;
import app.model.ModelElement3;
import app.model.ModelProperty;
import bpmn.lane.ModelNameProvider;
import app.util.Logger;
import v.importer.DiagramTypeLoader;

/**
 * Holds two flags and an optional delegate that decide the reported type name and whether this
 * converter does any conversion work of its own.
 */
public class ActivityConverter extends ElementConverter {
    
    /**
     * True if owner is a complex activity; false otherwise.
     */
    private boolean nested = false;
    
    /**
     * Only called from findOwnerConverter, on the owner's converter, so an owning activity reports
     * itself as a sub-process.
     */
    private void setInBusinessDiagram(boolean inBusinessDiagram) {
        this.inBusinessDiagram = inBusinessDiagram;
    }

    /**
     * True if in business diagram; false otherwise.
     */
    private boolean inBusinessDiagram = false;
    
    /**
     * Walks from the record's model child, through its owner attribute, to the diagram element
     * with that name, and then to that element's name provider. For example, model owner="X" is
     * resolved with context.findElementByName("X"). If that element is a ModelNameProvider whose
     * provider is an ActivityConverter, that converter is returned. As a side effect it is flagged
     * as in a business diagram. Every other path, including a missing model child or owner
     * attribute, returns null.
     */
    public static ElementConverter findOwnerConverter(XmlElement xml, DiagramContext context) {
        XmlElement modelElem = xml.getChild("model", 0);
        if (modelElem != null) {
            String ownerId = modelElem.getAttribute("owner", (String) null);
            if (ownerId != null) {
                ElementBuilder diagramElement = context.findElementByName(ownerId);
                if (diagramElement != null && diagramElement instanceof ModelNameProvider) {
                    ElementConverter delegate = ((ModelNameProvider) diagramElement).getNameProvider();
                    if (delegate != null && delegate instanceof ActivityConverter) {
                        // owner is a complex activity
                        ((ActivityConverter) delegate).setInBusinessDiagram(true);
                        return delegate;
                    }
                }
            }
        }
        
        return null;
    }
    
    /**
     * Converter of the owning complex activity, set in prepare; non-null turns this converter into
     * a pass-through.
     */
    private ElementConverter delegate;
    
    /**
     * Sets inBusinessDiagram when the loaded diagram type is "BusinessProcessDiagram" and then
     * forwards the same visit to the delegate, if any. The flag is only ever switched on here,
     * never back off.
     */
    @Override
    public void visitNode(DiagramTypeLoader typeLoader, DiagramContext context) {
        super.visitNode(typeLoader, context);
        
        if ("BusinessProcessDiagram".equals(typeLoader.getDiagramType())) {
            inBusinessDiagram = true;
        }
        
        if (delegate != null) {
            // continue visit
            delegate.visitNode(typeLoader, context);
        }
    }

    /**
     * Maps the stereotype read from the handle's properties to a diagram type name. "Activity"
     * gives BPTask only when the converter is neither flagged as in a business diagram nor nested;
     * otherwise it gives BPSubProcess. "BusinessProcess" always gives BPSubProcess. Any other
     * stereotype, including none, yields null. For example, an "Activity" converter flagged by
     * findOwnerConverter or by visitNode answers BPSubProcess.
     */
    @Override
    public String getTypeName() {
        String stereotype = getStereotype(getHandle());
        if ("Activity".equals(stereotype)) {
            if (!inBusinessDiagram && !nested) {
                return "BPTask";
            }
            return "BPSubProcess";
        }
        if ("BusinessProcess".equals(stereotype)) {
            return "BPSubProcess";
        }
        
        if (delegate != null) {
            return null;
        }
        
        return null;
    }
    
    /**
     * True once prepare has found an owning ActivityConverter; createCore and resolveReferences
     * both return early on this.
     */
    public boolean hasDelegate() {
        return delegate != null;
    }
    
    /**
     * The base prepare must run first: it binds this converter as name provider and registers its
     * $CLT name, and findOwnerConverter relies on those bindings existing for the owner.
     */
    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
        super.prepare(xml, context);
        
        // check if it is a nested complex activity
        this.delegate = findOwnerConverter(xml, context);
    }
    
    /**
     * Always returns null; all results are side effects on the model element found by xmi:idref.
     * When no such element exists, only a log line is written.
     */
    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        // if there is a delegate, no need to create model element here
        if (hasDelegate()) {
            return null;
        }
            
        // The existing element is found through this converter's handle, not through the xml
        // argument. Tagged values, however, are read from xml.
        ModelElement3 modelRef = findModelElement(context);
        if (modelRef != null) {
            // set parent first
            accepts(modelRef, context);
            
            // documentation
            applyDocumentation(modelRef);
            
            // Task is tested before Activity, so an element matching both gets only the task
            // settings, without the transaction flag.
            if (modelRef instanceof Task) {
                Task task = (Task) modelRef;
                
                // apply tagged values
                TaggedValues taggedValues = TaggedValues.readTags(xml);
                // TaskType selects which detail element is stored in the task's taskType property.
                // A missing or unrecognised value creates no detail and leaves any existing one in
                // place. Loop, compensation, quantities and status are still applied below.
                String taskType = taggedValues.getTagValue("TaskType");
                if ("Service".equals(taskType)) {
                    ServiceTask2 serviceTask = (ServiceTask2) createTaskElement(task, context, "BPServiceTask");
                    
                    BpmnExportHelper.applyImplementation(serviceTask, "implementation", taggedValues, context);
                }
                else if ("Receive".equals(taskType)) {
                    ReceiveTask receiveTask = (ReceiveTask) createTaskElement(task, context, "BPReceiveTask");
                    
                    // instantiate
                    boolean bInstantiate = taggedValues.getBooleanTag("Instantiate", receiveTask.isInstantiate());
                    // The current instantiate value is passed as the fallback for the Instantiate
                    // tag.
                    receiveTask.setInstantiate(bInstantiate);
                    
                    // implementation
                    BpmnExportHelper.applyImplementation(receiveTask, "implementation", taggedValues, context);
                }
                else if ("Manual".equals(taskType)) {
                    ManualTask manualTask = (ManualTask) createTaskElement(task, context, "BPManualTask");
                    
                    // performers
                    manualTask.setPerformers(parsePerformers(taggedValues));
                }
                else if ("Reference".equals(taskType)) {
                    ReferenceTask referenceTask = (ReferenceTask) createTaskElement(task, context, "BPReferenceTask");
                    
                    // the referenced task is read in resolveReferences(..) afterwards
                }
                else if ("Script".equals(taskType)) {
                    ScriptTask scriptTask = (ScriptTask) createTaskElement(task, context, "BPScriptTask");
                    
                    // script
                    String script = taggedValues.getTagValue("Script");
                    // The Script tag value is stored unconditionally, whatever getTagValue
                    // returns.
                    scriptTask.setScript(script);
                }
                else if ("Send".equals(taskType)) {
                    SendTask sendTask = (SendTask) createTaskElement(task, context, "BPSendTask");
                    
                    // implementation
                    BpmnExportHelper.applyImplementation(sendTask, "implementation", taggedValues, context);
                }
                else if ("User".equals(taskType)) {
                    UserTask userTask = (UserTask) createTaskElement(task, context, "BPUserTask");
                    
                    // performers
                    userTask.setPerformers(parsePerformers(taggedValues));
                    
                    // implementation
                    BpmnExportHelper.applyImplementation(userTask, "implementation", taggedValues, context);
                }
                
                // loop type
                applyLoopType(task, "loopType", taggedValues, context);
                
                // compensation
                boolean bCompensation = taggedValues.getBooleanTag("IsCompensation", task.isCompensation());
                // Compensation and, below, the start and completion quantities are read with the
                // element's current value as the fallback.
                task.setCompensation(bCompensation);
                
                // start quantity
                int startQuantity = taggedValues.getIntTag("StartQuantity", task.getStartQuantity());
                task.setStartQuantity(startQuantity);
                
                // completion quantity
                int completionQuantity = taggedValues.getIntTag("CompletionQuantity", task.getCompletionQuantity());
                task.setCompletionQuantity(completionQuantity);
                
                // status
                String status = taggedValues.getTagValue("Status");
                // Status names map to fixed codes: None 0, Ready 1, Active 2, Cancelled 3,
                // Aborting 4, Aborted 5, Completing 6, Completed 7. Any other value, including a
                // missing tag, leaves the status unchanged.
                if ("None".equals(status)) {
                    task.setStatus(0);
                }
                else if ("Active".equals(status)) {
                    task.setStatus(2);
                }
                else if ("Ready".equals(status)) {
                    task.setStatus(1);
                }
                else if ("Aborting".equals(status)) {
                    task.setStatus(4);
                }
                else if ("Cancelled".equals(status)) {
                    task.setStatus(3);
                }
                else if ("Aborted".equals(status)) {
                    task.setStatus(5);
                }
                else if ("Completing".equals(status)) {
                    task.setStatus(6);
                }
                else if ("Completed".equals(status)) {
                    task.setStatus(7);
                }
            }
            else if (modelRef instanceof Activity) {
                // Same sequence as the task branch, but the detail goes to the subProcessType
                // property and an extra IsATransaction flag is applied.
                Activity activity = (Activity) modelRef;
                
                // apply tagged values
                TaggedValues taggedValues = TaggedValues.readTags(xml);
                // SubProcessType "Embedded", "Reusable" or "Reference" chooses the detail
                // stereotype. Any other value leaves the existing detail untouched.
                String subProcessType = taggedValues.getTagValue("SubProcessType");
                if ("Embedded".equals(subProcessType)) {
                    EmbeddedSubProcess embeddedSubProcess = (EmbeddedSubProcess) createSubProcessElement(activity, context, "BPEmbeddedSubProcess");
                    
                    boolean bAdHoc = taggedValues.getBooleanTag("AdHoc", embeddedSubProcess.isAdHoc());
                    embeddedSubProcess.setAdHoc(bAdHoc);
                    
                    String adHocCompletionCondition = taggedValues.getTagValue("AdHocCompletionCondition");
                    // The completion condition is overwritten on every conversion with whatever
                    // the tag lookup returns.
                    embeddedSubProcess.setAdHocCompletionCondition(adHocCompletionCondition);
                    
                    String adHocOrdering = taggedValues.getTagValue("AdHocOrdering");
                    // Ordering "Parallel" stores 1 and "Sequential" stores 0. Any other value
                    // keeps the previous ordering.
                    if ("Parallel".equals(adHocOrdering)) {
                        embeddedSubProcess.setAdHocOrdering(1);
                    }
                    else if ("Sequential".equals(adHocOrdering)) {
                        embeddedSubProcess.setAdHocOrdering(0);
                    }
                }
                else if ("Reusable".equals(subProcessType)) {
                    // The process this sub-process points at is linked later in resolveReferences,
                    // through the ProcessRef tag.
                    ReusableSubProcess reusableSubProcess = (ReusableSubProcess) createSubProcessElement(activity, context, "BPIndependentSubProcess");
                }
                else if ("Reference".equals(subProcessType)) {
                    CallReference callReference = (CallReference) createSubProcessElement(activity, context, "BPReferenceSubProcess");
                    
                    // sub process ref, read in resolveReferences(..) afterwards
                }
                
                // loop type
                applyLoopType(activity, "loopType", taggedValues, context);
                
                // compensation
                boolean bCompensation = taggedValues.getBooleanTag("IsCompensation", activity.isCompensation());
                activity.setCompensation(bCompensation);
                
                // transaction
                boolean bTransaction = taggedValues.getBooleanTag("IsATransaction", activity.isTransaction());
                activity.setTransaction(bTransaction);
                
                // start quantity
                int startQuantity = taggedValues.getIntTag("StartQuantity", activity.getStartQuantity());
                activity.setStartQuantity(startQuantity);
                
                // completion quantity
                int completionQuantity = taggedValues.getIntTag("CompletionQuantity", activity.getCompletionQuantity());
                activity.setCompletionQuantity(completionQuantity);
                
                // status
                String status = taggedValues.getTagValue("Status");
                // Uses the same status-to-code table as the task branch.
                if ("None".equals(status)) {
                    activity.setStatus(0);
                }
                else if ("Active".equals(status)) {
                    activity.setStatus(2);
                }
                else if ("Ready".equals(status)) {
                    activity.setStatus(1);
                }
                else if ("Aborting".equals(status)) {
                    activity.setStatus(4);
                }
                else if ("Cancelled".equals(status)) {
                    activity.setStatus(3);
                }
                else if ("Aborted".equals(status)) {
                    activity.setStatus(5);
                }
                else if ("Completing".equals(status)) {
                    activity.setStatus(6);
                }
                else if ("Completed".equals(status)) {
                    activity.setStatus(7);
                }
            }
        }
        else {
            // Only reached when the idref matched no model element; the log carries the idref for
            // tracing.
            Logger.log(">>> Cannot find the modelref of ea element: " + modelRef + ", " + xml.getAttributeValue("xmi:idref"));
        }
        
        return null;
    }

    /**
     * Builds the loop detail under the owner's propertyName from the LoopType tag: "Standard" or
     * "MultiInstance". Any other value, including none, changes nothing. Because
     * getOrCreateModelElement reuses a matching element, converting twice updates one loop object
     * rather than stacking new ones.
     */
    private void applyLoopType(ModelElement3 owner, String propertyName, TaggedValues taggedValues, DiagramContext context) {
        String loopType = taggedValues.getTagValue("LoopType");
        if ("Standard".equals(loopType)) {
            StandardLoop standardLoop = (StandardLoop) getOrCreateModelElement(owner, propertyName, context, "BPLoopStandard");
            
            // condition
            String condition = taggedValues.getTagValue("LoopCondition");
            standardLoop.setLoopCondition(condition);
            
            // loop counter
            int loopCounter = taggedValues.getIntTag("LoopCounter", standardLoop.getLoopCounter());
            // Counter and maximum use the loop's current values as fallbacks, while the condition
            // above is always overwritten.
            standardLoop.setLoopCounter(loopCounter);
            
            // loop maximum
            int loopMaximum = taggedValues.getIntTag("LoopMaximum", standardLoop.getLoopMaximum());
            standardLoop.setLoopMaximum(loopMaximum);
            
            // test time
            String testTime = taggedValues.getTagValue("LoopTestTime");
            // Test time "After" stores 1 and "Before" stores 0. Other values keep the existing
            // setting.
            if ("After".equals(testTime)) {
                standardLoop.setTestTime(1);
            }
            else if ("Before".equals(testTime)) {
                standardLoop.setTestTime(0);
            }
        }
        else if ("MultiInstance".equals(loopType)) {
            // Multi-instance loops keep their ordering as a separate element in the loop's
            // ordering property. The parallel variant carries its own flowCondition element.
            MultiInstanceLoop multiInstanceLoop = (MultiInstanceLoop) getOrCreateModelElement(owner, propertyName, context, "BPLoopMultiInstance");
            
            // loop condition
            String loopCondition = taggedValues.getTagValue("LoopCondition");
            multiInstanceLoop.setLoopCondition(loopCondition);
            
            // loop counter
            int loopCounter = taggedValues.getIntTag("LoopCounter", multiInstanceLoop.getLoopCounter());
            multiInstanceLoop.setLoopCounter(loopCounter);
            
            // ordering
            String miOrdering = taggedValues.getTagValue("MI_Ordering");
            // "Sequential" only needs the ordering element itself. "Parallel" also reads
            // MI_FlowCondition. Any other ordering value leaves the ordering property as it was.
            if ("Sequential".equals(miOrdering)) {
                createOrderingElement(multiInstanceLoop, context, "BPMIOrderingSequential");
            }
            else if ("Parallel".equals(miOrdering)) {
                // ordering
                ParallelMultiInstance parallelMultiInstance = (ParallelMultiInstance) createOrderingElement(multiInstanceLoop, context, "BPMIOrderingParallel");
                
                // flow condition
                String flowCondition = taggedValues.getTagValue("MI_FlowCondition");
                // "None" clears the flow condition, "One" and "All" store an element with no
                // further data, and "Complex" also copies ComplexMI_FlowCondition. Other values
                // keep what is there.
                if ("None".equals(flowCondition)) {
                    parallelMultiInstance.setFlowCondition(null); // no flow condition
                }
                else if ("One".equals(flowCondition)) {
                    createFlowConditionElement(parallelMultiInstance, context, "BPMIFlowConditionOne");
                }
                else if ("All".equals(flowCondition)) {
                    createFlowConditionElement(parallelMultiInstance, context, "BPMIFlowConditionAll");
                }
                else if ("Complex".equals(flowCondition)) {
                    // flow condition
                    ComplexCondition complexCondition = (ComplexCondition) createFlowConditionElement(parallelMultiInstance, context, "BPMIFlowConditionComplex");
                    
                    String complexFlowCondition = taggedValues.getTagValue("ComplexMI_FlowCondition");
                    complexCondition.setCondition(complexFlowCondition);
                }
            }
        }
    }
    
    /**
     * Second pass, which depends on the detail elements createCore stored under taskType or
     * subProcessType. Each reference tag is resolved by name with
     * BpmnExportHelper.findModelElement, the helper with which prepare registers converters under
     * their $CLT names. A result of the wrong type, or null, fails the instanceof check, so the
     * reference is left unchanged.
     */
    @Override
    protected void resolveReferences(DiagramContext context) {
        // if there is a delegate, no need to resolve reference here
        if (hasDelegate()) {
            return;
        }
        
        // Pass-through converters already returned above, so only converters without a delegate
        // link anything.
        ModelElement3 modelRef = findModelElement(context);
        if (modelRef != null) {
            XmlElement xml = getHandle();
            if (modelRef instanceof Task) {
                Task task = (Task) modelRef;
                
                TaggedValues taggedValues = TaggedValues.readTags(xml);
                
                // The reference tags read depend on the detail kind. Service and User read
                // InMessageRef and OutMessageRef, Receive and Send read MessageRef, and Reference
                // reads TaskRef.
                ModelElement3 taskDetail = task.getTaskType();
                if (taskDetail instanceof ServiceTask2) {
                    ServiceTask2 serviceTask = (ServiceTask2) taskDetail;
                    
                    // in message ref
                    String inMessageRef = taggedValues.getTagValue("InMessageRef");
                    ModelElement3 inMessage = BpmnExportHelper.findModelElement(inMessageRef, context);
                    if (inMessage instanceof Message2) {
                        serviceTask.setInMessage((Message2) inMessage);
                    }
                    
                    // out message ref
                    String outMessageRef = taggedValues.getTagValue("OutMessageRef");
                    ModelElement3 outMessage = BpmnExportHelper.findModelElement(outMessageRef, context);
                    if (outMessage instanceof Message2) {
                        serviceTask.setOutMessage((Message2) outMessage);
                    }
                }
                else if (taskDetail instanceof ReceiveTask) {
                    ReceiveTask receiveTask = (ReceiveTask) taskDetail;
                    
                    // message ref
                    String messageRef = taggedValues.getTagValue("MessageRef");
                    ModelElement3 message = BpmnExportHelper.findModelElement(messageRef, context);
                    if (message instanceof Message2) {
                        receiveTask.setMessage((Message2) message);
                    }
                }
                else if (taskDetail instanceof ManualTask) {
                    ManualTask manualTask = (ManualTask) taskDetail;
                    
                    // no reference to any elements
                }
                else if (taskDetail instanceof ReferenceTask) {
                    ReferenceTask referenceTask = (ReferenceTask) taskDetail;
                    
                    // task ref
                    String taskRef = taggedValues.getTagValue("TaskRef");
                    // A TaskRef that resolves to something other than a Task, for example a
                    // message, is ignored.
                    ModelElement3 theTask = BpmnExportHelper.findModelElement(taskRef, context);
                    if (theTask instanceof Task) {
                        referenceTask.setTaskRef((Task) theTask);
                    }
                }
                else if (taskDetail instanceof ScriptTask) {
                    ScriptTask scriptTask = (ScriptTask) taskDetail;
                    
                    // no reference to any elements
                }
                else if (taskDetail instanceof SendTask) {
                    SendTask sendTask = (SendTask) taskDetail;
                    
                    // message ref
                    String messageRef = taggedValues.getTagValue("MessageRef");
                    ModelElement3 message = BpmnExportHelper.findModelElement(messageRef, context);
                    if (message instanceof Message2) {
                        sendTask.setMessage((Message2) message);
                    }
                }
                else if (taskDetail instanceof UserTask) {
                    UserTask userTask = (UserTask) taskDetail;
                    
                    // in message ref
                    String inMessageRef = taggedValues.getTagValue("InMessageRef");
                    ModelElement3 inMessage = BpmnExportHelper.findModelElement(inMessageRef, context);
                    if (inMessage instanceof Message2) {
                        userTask.setInMessage((Message2) inMessage);
                    }
                    
                    // out message ref
                    String outMessageRef = taggedValues.getTagValue("OutMessageRef");
                    ModelElement3 outMessage = BpmnExportHelper.findModelElement(outMessageRef, context);
                    if (outMessage instanceof Message2) {
                        userTask.setOutMessage((Message2) outMessage);
                    }
                }
            }
            else if (modelRef instanceof Activity) {
                Activity activity = (Activity) modelRef;
                
                TaggedValues taggedValues = TaggedValues.readTags(xml);
                
                // Sub-process details mirror the task case. Reusable reads ProcessRef, Reference
                // reads SubProcessRef, and both accept only an Activity.
                ModelElement3 subProcessDetail = activity.getSubProcessType();
                if (subProcessDetail instanceof EmbeddedSubProcess) {
                    EmbeddedSubProcess embeddedSubProcess = (EmbeddedSubProcess) subProcessDetail;
                    
                    // no reference to any elements
                }
                else if (subProcessDetail instanceof ReusableSubProcess) {
                    ReusableSubProcess reusableSubProcess = (ReusableSubProcess) subProcessDetail;
                    
                    // process ref
                    String processRef = taggedValues.getTagValue("ProcessRef");
                    ModelElement3 process = BpmnExportHelper.findModelElement(processRef, context);
                    if (process instanceof Activity) {
                        reusableSubProcess.setProcessRef((Activity) process);
                    }
                }
                else if (subProcessDetail instanceof CallReference) {
                    CallReference callReference = (CallReference) subProcessDetail;
                    
                    // sub process ref
                    String subProcessRef = taggedValues.getTagValue("SubProcessRef");
                    ModelElement3 subProcess = BpmnExportHelper.findModelElement(subProcessRef, context);
                    if (subProcess instanceof Activity) {
                        callReference.setSubProcessRef((Activity) subProcess);
                    }
                }
            }
        }
    }

    /**
     * The four create helpers differ only in the composite property they fill: taskType, ordering,
     * flowCondition or subProcessType.
     */
    private ModelElement3 createTaskElement(Task owner, DiagramContext context, String stereotype) {
        return getOrCreateModelElement(owner, "taskType", context, stereotype);
    }
    
    private ModelElement3 createOrderingElement(MultiInstanceLoop owner, DiagramContext context, String stereotype) {
        return getOrCreateModelElement(owner, "ordering", context, stereotype);
    }
    
    private ModelElement3 createFlowConditionElement(ParallelMultiInstance parallel, DiagramContext context, String stereotype) {
        return getOrCreateModelElement(parallel, "flowCondition", context, stereotype);
    }
    
    private ModelElement3 createSubProcessElement(Activity activity, DiagramContext context, String stereotype) {
        return getOrCreateModelElement(activity, "subProcessType", context, stereotype);
    }
    
    // If the model element already exists with the given stereotype, reuse it.
    private ModelElement3 getOrCreateModelElement(ModelElement3 owner, String propertyName, DiagramContext context, String stereotype) {
        // Reuse happens only when the stored element's model type equals the requested stereotype
        // exactly. For example, taskType holding a BPSendTask while the tag now says "User" yields
        // a new BPUserTask. That new element replaces the old one in the property.
        ModelElement3 modelElement = owner.getModelPropertyAsCompositeMetaModelElement(propertyName);
        boolean canUse = (modelElement != null && stereotype.equals(modelElement.getModelType()));
        if (!canUse) {
            // The new element comes from the project's model factory, so the stereotype string
            // must be a type name that factory can create.
            modelElement = context.getProject().getModelFactory().createModelElement(stereotype);
            owner.setModelPropertyAsCompositeMetaModelElement(propertyName, modelElement);
        }
        return modelElement;
    }

    /**
     * Splits the Performers tag into one entry per line with BufferedReader.readLine, which treats
     * \n, \r and \r\n as line ends. For example, "a\nb" gives {"a","b"}, and "a\n\nb" keeps an
     * empty middle entry.
     */
    private String[] parsePerformers(TaggedValues taggedValues) {
        // one performer per line
        try {
            Collection users = new ArrayList();
            String performers = taggedValues.getTagValue("Performers");
            if (performers != null) {
                BufferedReader reader = new BufferedReader(new StringReader(performers));
                String word = reader.readLine();
                while (word != null) {
                    users.add(word);
                    word = reader.readLine();
                }
            }
            
            // A missing tag, or an empty string that yields no lines, returns null rather than an
            // empty array, so setPerformers receives null.
            return users.size() == 0 ? null : (String[]) users.toArray(new String[users.size()]);
        } catch (Exception ex) {
            // Any exception while reading is logged and the method falls through to return null.
            Logger.logException(ex);
        }
        
        return null;
    }
    
}
