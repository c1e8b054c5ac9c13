/*
 * Converts a task model element into a BPMN task XML element. The tag is chosen from the kind of
 * task-type object attached to the task; addActivity from the superclass builds the element, and
 * activity attributes, type-specific attributes and references are then added to it. As each
 * property is written, its name goes into a StringSet obtained from the StateRegistry, one set for
 * the task and one for its type object. When the exporter's includeVpContent flag is set, an
 * extension element receives use-case procedures with nested steps, the implementation,
 * assignments and variables. During an actual export it also receives email details for send tasks
 * or service details for service tasks, and each missing required value is reported through the
 * exporter.
 */
package app.bpmn.export2;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;
import static app.bpmn.importing.BpmnNamespaces.elementNames;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.BusinessRuleTask;
import app.model.Documentation;
import app.model.DocumentationItem;
import app.model.InputElement;
import app.model.InputElements;
import app.model.ManualTask;
import app.model.MetaModelElements;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.OutputElement;
import app.model.OutputElements;
import app.model.ReceiveTask;
import app.model.ScriptTask;
import app.model.SendTask;
import app.model.ServiceTask;
import app.model.ServiceTask2;
import model.property.StringValue;
import app.model.StringValues;
import app.model.Task;
import app.model.UseCase2;
import app.model.UserTask;
import app.codes.CodedValues;
import app.util.ColorUtil;
import app2.cga.LinkOptions;
import app.xml.XmlElement;

public class ActivityWriter extends ActivityConverter {
    @Override
    public boolean hasForms() {
        return true;
    }

    @Override
    public XmlElement createShape(final XmlElement parent, final ModelElement3 element, final BpmnExporter context, final StateRegistry registry) {
        final Task model = (Task)element;
        final StringSet state = registry.stateFor(model);
        // The plain task tag stays when the task type is null or of a kind not tested below;
        // instanceof is false for null, so no separate null check is needed.
        String tag = elementNames.task;
        final ModelElement3 taskDetails = model.getTaskType();
        if (taskDetails instanceof ManualTask) {
            tag = elementNames.manualTask;
        }
        else if (taskDetails instanceof UserTask) {
            tag = elementNames.userTask;
        }
        else if (taskDetails instanceof BusinessRuleTask) {
            tag = elementNames.businessRuleTask;
        }
        else if (taskDetails instanceof ReceiveTask) {
            tag = elementNames.receiveTask;
        }
        else if (taskDetails instanceof ScriptTask) {
            tag = elementNames.scriptTask;
        }
        else if (taskDetails instanceof SendTask) {
            tag = elementNames.sendTask;
        }
        else if (taskDetails instanceof ServiceTask2) {
            tag = elementNames.serviceTask;
        }
        // addActivity from ActivityConverter creates the element under parent with the chosen tag,
        // and everything after this is written onto its result.
        final XmlElement shape = super.addActivity(parent, model, tag, context, registry);

        // These three attributes are written for every task, whatever its type, and the matching
        // names are then added to the task's own state set.
        shape.setAttribute(attributeNames.isForCompensation, model.isForCompensation());
        shape.setAttribute(attributeNames.startQuantity, model.getStartQuantity());
        shape.setAttribute(attributeNames.completionQuantity, model.getCompletionQuantity());
        state.add("compensation");
        state.add("startQuantity");
        state.add("completionQuantity");

        writeElementId(shape, model, context);

        // Second dispatch on the task type, this time for type-specific content. Its property
        // names go into typeState, the registry set for the type object, not into the task's set.
        final ModelElement3 taskType = model.getTaskType();
        final StringSet typeState = registry.stateFor(taskType);
        if (taskType instanceof ManualTask) {
            final ManualTask task = (ManualTask)taskType;
        }
        else if (taskType instanceof UserTask) {
            final UserTask task = (UserTask)taskType;
            // User, business rule, receive, send and service tasks all write the implementation
            // attribute; manual tasks write nothing type-specific.
            writeImplementation(task.getImplementation(), shape);
        }
        else if (taskType instanceof BusinessRuleTask) {
            final BusinessRuleTask task = (BusinessRuleTask)taskType;
            writeImplementation(task.getImplementation(), shape);
        }
        else if (taskType instanceof ReceiveTask) {
            final ReceiveTask task = (ReceiveTask)taskType;
            writeImplementation(task.getImplementation(), shape);
            // Only receive tasks carry the instantiate flag. Message and operation references are
            // added through BpmnExtensionHelper in the same way as for send tasks below.
            shape.setAttribute(attributeNames.instantiate, task.isInstantiate());
            BpmnExtensionHelper.addElement(shape, attributeNames.messageRef, task.getMessageRef(), context);
            BpmnExtensionHelper.addInterfaceAsSource(shape, attributeNames.operationRef, task.getOperationRef(), context);
            typeState.add("instantiate");
            typeState.add("message");
            typeState.add("operation");
        }
        else if (taskType instanceof ScriptTask) {
            final ScriptTask task = (ScriptTask)taskType;
            // The script goes into a child text element, while its format is an attribute on the
            // task element itself.
            writeTextElement(shape, elementNames.script, task.getScript());
            shape.setAttribute(attributeNames.scriptFormat, task.getScriptFormat());
            typeState.add("script");
            typeState.add("scriptFormat");
        }
        else if (taskType instanceof SendTask) {
            final SendTask task = (SendTask)taskType;
            writeImplementation(task.getImplementation(), shape);
            BpmnExtensionHelper.addElement(shape, attributeNames.messageRef, task.getMessageRef(), context);
            BpmnExtensionHelper.addInterfaceAsSource(shape, attributeNames.operationRef, task.getOperationRef(), context);
            typeState.add("message");
            typeState.add("operation");
        }
        else if (taskType instanceof ServiceTask2) {
            final ServiceTask2 task = (ServiceTask2)taskType;
            writeImplementation(task.getImplementation(), shape);
            // Service tasks get an operation reference but no message reference.
            BpmnExtensionHelper.addInterfaceAsSource(shape, attributeNames.operationRef, task.getOperationRef(), context);
            typeState.add("operation");
        }

        // Everything in this block is written only when the exporter's includeVpContent flag is
        // set; otherwise the shape holds the standard attributes alone.
        if (context.includeVpContent) {
            final XmlElement extension = BpmnExtensionHelper.getOrCreateBpmn(shape);
            final MetaModelElements metaModels = model.getMetaModelElements();
            if (!metaModels.isMetaModelElementEmpty()) {
                final boolean exporting = context.isExporting();
                // One LinkOptions object, with links opening in a _blank target, is built here and
                // shared by the step writing of every use case.
                final LinkOptions options = new LinkOptions(true, true);
                options.setTarget("_blank");
                final ModelRepository2 repository2 = context.getProject().getRepository();
                final XmlElement procedures = extension.addChild("vp:procedures");
                // Each use case becomes a vp:procedure named after it, with its documentation
                // items nested as steps. A null array counts as zero use cases, which leaves
                // vp:procedures empty.
                final UseCase2[] useCases = metaModels.toMetaModelElementArray();
                final int useCaseCount = useCases == null ? 0 : useCases.length;
                for (int i = 0; i < useCaseCount; i++) {
                    final UseCase2 useCase = useCases[i];
                    final XmlElement procedure = procedures.addChild("vp:procedure");
                    procedure.setAttribute("name", useCase.getName());
                    writeSteps(procedure, useCase.getDocumentation(), exporting, options, repository2);
                }
            }
            // The task's own implementation, not its task type's, is written onto the extension
            // element. For example, any value that is not a ServiceTask yields ##unspecified here.
            writeImplementation(model.getImplementation(), extension);
            BpmnExporter.writeAssignments(extension, model.getAssignments());
            BpmnExporter.writeVariables(extension, model.getVariables());
            // Validation and the email or service details run only during an actual export, so
            // missing values are reported only then.
            if (context.isExporting()) {
                final ModelElement3 activity = model.getTaskType();
                if (activity instanceof SendTask) {
                    final SendTask sendTask = (SendTask)activity;
                    final XmlElement email = extension.addChild("vp:email");
                    // The To value must be non-blank. Null, empty or whitespace-only text such as
                    // three spaces leaves the attribute out and reports an error, but writing
                    // continues and the vp:email element is kept.
                    if (sendTask.getTo() != null && sendTask.getTo().trim().length() > 0) {
                        email.setAttribute("to", sendTask.getTo());
                    }
                    else {
                        context.reportElementError(model, " - Email to is empty.", null);
                    }
                    // Cc is optional and is written whenever it is non-null, even if blank.
                    if (sendTask.getCc() != null) {
                        email.setAttribute("cc", sendTask.getCc());
                    }
                    if (sendTask.getSubject() != null && sendTask.getSubject().trim().length() > 0) {
                        email.setAttribute("subject", sendTask.getSubject());
                    }
                    else {
                        context.reportElementError(model, " - Email subject is empty.", null);
                    }
                    // The content becomes the text of vp:email rather than an attribute.
                    if (sendTask.getContent() != null && sendTask.getContent().trim().length() > 0) {
                        email.setText(sendTask.getContent());
                    }
                    else {
                        context.reportElementError(model, " - Email content is empty.", null);
                    }
                }
                else if (activity instanceof ServiceTask2) {
                    final ServiceTask2 sendTask = (ServiceTask2)activity;
                    final XmlElement serviceDetails = extension.addChild("vp:serviceDetails");
                    // The six fields from uri through operationProperty follow one rule: a
                    // non-blank value becomes an attribute, and anything else is reported as an
                    // error with the attribute left out. For example, a port of " " gives one
                    // error and no port attribute.
                    if (sendTask.getUri() != null && sendTask.getUri().trim().length() > 0) {
                        serviceDetails.setAttribute("uri", sendTask.getUri());
                    }
                    else {
                        context.reportElementError(model, " - URI is empty.", null);
                    }
                    if (sendTask.getWsdlNamespace() != null && sendTask.getWsdlNamespace().trim().length() > 0) {
                        serviceDetails.setAttribute("wsdlNamespace", sendTask.getWsdlNamespace());
                    }
                    else {
                        context.reportElementError(model, " - WsdlNamespace is empty.", null);
                    }
                    if (sendTask.getEndPoint() != null && sendTask.getEndPoint().trim().length() > 0) {
                        serviceDetails.setAttribute("endPoint", sendTask.getEndPoint());
                    }
                    else {
                        context.reportElementError(model, " - EndPoint is empty.", null);
                    }
                    if (sendTask.getService() != null && sendTask.getService().trim().length() > 0) {
                        serviceDetails.setAttribute("service", sendTask.getService());
                    }
                    else {
                        context.reportElementError(model, " - Service is empty.", null);
                    }
                    if (sendTask.getPort() != null && sendTask.getPort().trim().length() > 0) {
                        serviceDetails.setAttribute("port", sendTask.getPort());
                    }
                    else {
                        context.reportElementError(model, " - Port is empty.", null);
                    }
                    if (sendTask.getOperationProperty() != null && sendTask.getOperationProperty().trim().length() > 0) {
                        serviceDetails.setAttribute("operationProperty", sendTask.getOperationProperty());
                    }
                    else {
                        context.reportElementError(model, " - Operation Property to is empty.", null);
                    }
                    // The authentication code is turned into text through CodedValues.lookup with
                    // the model type and the property name; the attribute is omitted when the
                    // lookup returns null.
                    final String authentication = CodedValues.lookup(sendTask.getModelType(), "authentication", sendTask.getAuthentication());
                    if (authentication != null) {
                        serviceDetails.setAttribute("authentication", authentication);
                    }
                    // User name and password are optional and are written when non-null, with no
                    // blank check.
                    if (sendTask.getUserName() != null) {
                        serviceDetails.setAttribute("userName", sendTask.getUserName());
                    }
                    if (sendTask.getPassword() != null) {
                        serviceDetails.setAttribute("password", sendTask.getPassword());
                    }
                    // Input and output wrappers appear only when their collections are non-empty.
                    writeInputElements(sendTask.getInputElements(), serviceDetails, "vp:inputElements");
                    writeOutputElements(sendTask.getOutputElements(), serviceDetails, "vp:outputElements");
                }
            }
        }
        return shape;
    }

    /**
     * Adds the wrapper named by tag only when the collection is non-null and has at least one
     * item, then writes one vp:inputElement per item in getItems order.
     */
    private void writeInputElements(final InputElements input, final XmlElement parent, final String tag) {
        if (input != null && input.metaModelElementCount() > 0) {
            final XmlElement inputElements = parent.addChild(tag);
            for (InputElement el : input.getItems()) {
                writeInputElement(el, inputElements);
            }
        }
    }

    /**
     * Names the input by its nickname and writes its two value collections into separate wrappers,
     * each omitted when empty.
     */
    private void writeInputElement(final InputElement input, final XmlElement parent) {
        final XmlElement inputElement = parent.addChild("vp:inputElement");
        inputElement.setAttribute("name", input.getNickname());
        writeStringValues(input.getValues(), inputElement, "vp:inputElementValues");
        writeStringValues(input.getStringValues(), inputElement, "vp:stringValues");
    }

    /**
     * Same pattern as writeInputElements: a null or empty collection gets no wrapper, otherwise
     * one vp:stringValue is written per item.
     */
    private void writeStringValues(final StringValues input, final XmlElement parent, final String tag) {
        if (input != null && input.metaModelElementCount() > 0) {
            final XmlElement inputElements = parent.addChild(tag);
            for (StringValue el : input.getItems()) {
                writeStringValue(el, inputElements);
            }
        }
    }

    private void writeStringValue(final StringValue input, final XmlElement parent) {
        final XmlElement sv = parent.addChild("vp:stringValue");
        sv.setAttribute("value", input.getValue());
    }

    private void writeOutputElements(final OutputElements input, final XmlElement parent, final String tag) {
        if (input != null && input.metaModelElementCount() > 0) {
            final XmlElement outputElements = parent.addChild(tag);
            for (OutputElement el : input.getItems()) {
                writeOutputElement(el, outputElements);
            }
        }
    }

    /**
     * The output attribute is written for every output element. The variable attribute appears
     * only when a variable is linked, and it holds that variable's nickname.
     */
    private void writeOutputElement(final OutputElement input, final XmlElement parent) {
        final XmlElement outputElement = parent.addChild("vp:outputElement");
        outputElement.setAttribute("output", input.getOutput());
        if (input.getVariable() != null) {
            outputElement.setAttribute("variable", input.getVariable().getNickname());
        }
    }

    @Override
    protected boolean hasBounds() {
        return true;
    }

    /**
     * Recursive: each documentation item becomes a vp:step under a single vp:steps element, and
     * the item's own documentation is written beneath that step, so the XML nesting mirrors the
     * documentation tree. Empty documentation adds no vp:steps and ends the recursion on that
     * branch; a null items array is treated as zero items.
     */
    private void writeSteps(final XmlElement parent, final Documentation documentation, final boolean exporting, final LinkOptions options, final ModelRepository2 repository2) {
        if (!documentation.isMetaModelElementEmpty()) {
            final XmlElement steps = parent.addChild("vp:steps");
            final DocumentationItem[] items = documentation.getItems();
            final int count = items == null ? 0 : items.length;
            for (int i = 0; i < count; i++) {
                final XmlElement step = steps.addChild("vp:step");
                final DocumentationItem item = items[i];
                String name = item.getName();
                // During export, the step name is passed through ColorUtil.formatText with the
                // repository; otherwise the raw name is written.
                if (exporting) {
                    name = ColorUtil.formatText(name, item, repository2, null, null, null);
                }
                step.setAttribute("name", name);
                writeSteps(step, item.getDocumentation(), exporting, options, repository2);
            }
        }
    }

    /**
     * Only a ServiceTask implementation maps to ##WebService; any other value, null included, maps
     * to ##unspecified.
     */
    private void writeImplementation(final ModelElement3 implementation, final XmlElement task) {
        if (implementation instanceof ServiceTask) {
            task.setAttribute(attributeNames.implementation, "##WebService");
        }
        else {
            task.setAttribute(attributeNames.implementation, "##unspecified");
        }
    }
}
