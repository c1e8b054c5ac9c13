/*
 * Exports a Task as a "BPTask" element and holds the static helpers that the other writers in this
 * package reuse. The helpers build on one another: writeActivityBody calls writeAssignments, which
 * calls writeIdentity. A caller of the outer helper therefore gets identity, categories,
 * assignments and the activity fields, in that order. Each step writes under the element's XMI
 * extension and adds the model property name it covered to the unused collection. That collection
 * is finally handed, along with the extension, to PropertyExporter.exportProperties.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.Task;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.convert2.WrappedElementHandle;

public class ActivityWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        Task task = (Task)elementIn;
        // Despite its name, this set records the property names already written; the helpers add
        // to it and it ends up in PropertyExporter.exportProperties.
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(task));
        element.setAttribute("xmi:type", "BPTask");
        XmiPropertyIo.exportName(task, element);
        unused.add("name");
        writeActivityBody(task, element, context, this, unused);
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        ModelElement3 type = task.getTaskType();
        if (type != null) {
            // The task type is nested two levels deep: a "taskType" node holding a node named by
            // the type's id, into which the type itself is exported.
            final XmlElement typeNode = extensionElement.addChild("taskType").addChild(context.getIdOf(type));
            exportNestedElement(type, typeNode, context);
        }
        // Recorded whether or not a type was present, so a null type still counts as handled.
        unused.add("taskType");
        boolean forCompensation = task.isCompensation();
        // The flag is always written, so false appears explicitly rather than being left out.
        extensionElement.addChild("compensation").setAttribute("value", forCompensation);
        unused.add("compensation");
        PropertyExporter.exportProperties(extensionElement, task, context, unused);
    }

    /**
     * Writes the fields shared by tasks and sub-processes, beginning with writeAssignments, so it
     * also covers identity and categories. Every property name it touches is added to unused,
     * including names whose value was absent.
     */
    static void writeActivityBody(ModelElement3 task, XmlElement element, ExportContext context,
                         ModelElementExporter exporter,
                         Collection<String> unused) {
        writeAssignments(task, element, context, exporter, unused);
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        ModelElement3 loopType = task.getModelPropertyAsCompositeMetaModelElement("loopType");
        if (loopType != null) {
            final XmlElement repeatTypeNode = extensionElement.addChild("loopType").addChild(context.getIdOf(loopType));
            exporter.exportNestedElement(loopType, repeatTypeNode, context);
        }
        unused.add("loopType");
        int quantity = task.getModelPropertyAsInt("startQuantity");
        extensionElement.addChild("startQuantity").setIntAttribute("value", quantity);
        unused.add("startQuantity");
        // Passes the element, not the extension; writeStringArrayProperty looks up the extension
        // itself.
        writeStringArrayProperty(task, "ioRules", element, "ioRules");
        unused.add("ioRules");
        boolean checkPoint = task.getModelPropertyAsBoolean("suppressJoinFailure");
        extensionElement.addChild("suppressJoinFailure").setAttribute("value", checkPoint);
        unused.add("suppressJoinFailure");
        boolean enableInstanceCompensation = task.getModelPropertyAsBoolean("enableInstanceCompensation");
        extensionElement.addChild("enableInstanceCompensation").setAttribute("value", enableInstanceCompensation);
        unused.add("enableInstanceCompensation");
        writeElementAssociation(task, "inputSets", extensionElement, "inputSets", context, exporter);
        unused.add("inputSets");
        writeElementAssociation(task, "outputSets", extensionElement, "outputSets", context, exporter);
        unused.add("outputSets");
        writeElementAssociation(task, "properties", extensionElement, "properties", context, exporter);
        unused.add("properties");
        // The value and label arrays are parallel, so a stored 2 pairs with "Abstract" and a
        // stored 3 with "Collaboration".
        writeEnumProperty(task, "processType", extensionElement, "processType",
                new int[] { 0, 1, 2, 3 }, new String[] { "None", "Private", "Abstract", "Collaboration"}
        );
        unused.add("processType");

        // Eight statuses are paired by position, for example 5 with "Aborted" and 7 with
        // "Completed".
        writeEnumProperty(task, "status", extensionElement, "status",
                new int[] { 0, 1, 2, 3, 4, 5, 6, 7 },
                new String[] { "None", "Ready",  "Active",
                        "Canceled", "Aborting", "Aborted", "Completing", "Completed" }
        );
        unused.add("status");

        ModelElementCollection procedures =
                task.getModelPropertyAsCompositeMetaModelElementCollection("bpProcedures");
        // An empty collection writes nothing, so no empty "bpProcedures" node appears.
        if (procedures.metaModelElementCount() > 0) {
            XmlElement proceduresEl = extensionElement.addChild("bpProcedures");
            ModelElement3[] children = procedures.toMetaModelElementArray();
            int count = children == null? 0: children.length;
            for (int i = 0; i < count; ++i) {
                ModelElement3 d = children[i];
                // each procedure is written as a complete nested model
                app.jaltator.export.ModelElementExporter exporter2 = new app.jaltator.export.ModelElementExporter();
                XmlElement wrapperEl = proceduresEl.addChild("jaltatorModel");
                WrappedElementHandle handle = new WrappedElementHandle(wrapperEl);
                exporter2.addElement(d, handle, context);
            }
        }
        unused.add("bpProcedures");

    }
    /**
     * Writes identity first, then each assignment under an "assignments" node in the extension,
     * each nested under a node named by that assignment's id; two assignments give two children in
     * collection order.
     */
    static void writeAssignments(ModelElement3 task, XmlElement element, ExportContext context,
                         ModelElementExporter exporter,
                         Collection<String> unused) {
        writeIdentity(task, element, context, exporter, unused);
        ModelElementCollection assignments =
                task.getModelPropertyAsCompositeMetaModelElementCollection("assignments");
        // A null or empty collection writes nothing, yet "assignments" is still recorded as
        // handled below.
        if (assignments != null && assignments.metaModelElementCount() > 0) {
            XmlElement assignmentsEl =
                    XmiPropertyWriter.getOrCreateExtension(element).addChild("assignments");
            ModelElement3[] children = assignments.toMetaModelElementArray();
            int count = children == null? 0: children.length;
            XmlElement assignmentEl;
            for (int i = 0; i < count; ++i) {
                assignmentEl = assignmentsEl.addChild(context.getIdOf(children[i]));
                exporter.exportNestedElement(children[i], assignmentEl, context);
            }
        }
        unused.add("assignments");
    }
    /**
     * Writes the "userID" property under the name "bpmnId", then the "categories" string array;
     * both model names are recorded as handled even when their values are missing.
     */
    static void writeIdentity(ModelElement3 task, XmlElement element, ExportContext context,
                      ModelElementExporter exporter,
                      Collection<String> unused) {
        String bpmnId = task.getModelPropertyAsString("userID");
        if (bpmnId != null) {
            XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
            extensionElement.addChild("bpmnId").setAttribute("value", bpmnId);
        }
        unused.add("userID");
        writeStringArrayProperty(task, "categories", element, "categories");
        unused.add("categories");
    }
    /**
     * Shared by the send, receive and service task writers. It nests the "implementation"
     * composite under an "implementation" node and a child named by its id, and records the name
     * either way.
     */
    static void writeImplementation(ModelElement3 task, XmlElement element, ExportContext context,
                           ModelElementExporter exporter,
                           Collection<String> unused) {
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        ModelElement3 implementation =
                task.getModelPropertyAsCompositeMetaModelElement("implementation");
        if (implementation != null) {
            XmlElement implEl = extensionElement.addChild("implementation");
            XmlElement subExtensionElement = implEl.addChild(context.getIdOf(implementation));
            exporter.exportNestedElement(implementation, subExtensionElement, context);
        }
        unused.add("implementation");
    }
    /**
     * Passes its arguments straight to XmiPropertyIo.exportElementCollection, naming the model
     * property and the output node separately.
     */
    static void writeElementAssociation(
            ModelElement3 task, String xVpName, XmlElement extensionElement, String xXmiName,
            ExportContext context, ModelElementExporter exporter) {
        XmiPropertyIo.exportElementCollection(task, xVpName, extensionElement, xXmiName,
                context, exporter);
    }
    static void writeElementValue(
            ModelElement3 task, String xVpName, XmlElement extensionElement, String xXmiName) {
        XmiPropertyIo.exportElementRefs(task, xVpName, extensionElement, xXmiName);
    }
    /**
     * Passes through to XmiPropertyIo.exportEnumInt; callers give the values and labels in
     * matching order.
     */
    static void writeEnumProperty(
            ModelElement3 task, String xVpName, XmlElement extensionElement, String xXmiName,
            int[] values, String[] labels) {
        XmiPropertyIo.exportEnumInt(task, xVpName, extensionElement, xXmiName, values, labels);
    }
    // writes each string as a "value" child under the named node of the element's extension
    static void writeStringArrayProperty(
            ModelElement3 task, String xVpName, XmlElement element, String xXmiName) {
        // A null or empty array writes nothing, so no empty node is created; with {"a","b"} the
        // node gets two "value" children.
        String[] values = task.getModelPropertyAsStringArray(xVpName);
        if (values != null && values.length > 0) {
            XmlElement el = XmiPropertyWriter.getOrCreateExtension(element).addChild(xXmiName);
            for (String value : values) el.addChild("value").setAttribute("value", value);
        }

    }
}
