/*
 * Exports an Activity as a "BPSubProcess" element. It writes the full activity body shared with
 * tasks through ActivityWriter.writeActivityBody. It then nests the optional sub-process type and
 * transaction composites, each under its own node and a child named by its id. Last come the
 * transaction flag, the compensation flag, the optional diagram id and the expanded diagram
 * content. All handled names are gathered before PropertyExporter writes the rest.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Activity;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.Transaction;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class SubProcessWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        Activity process = (Activity)elementIn;
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(process));
        element.setAttribute("xmi:type", "BPSubProcess");
        XmiPropertyIo.exportName(process, element);
        unused.add("name");
        // Fetched before writeActivityBody, which looks up the extension itself for its own
        // children.
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        ActivityWriter.writeActivityBody(process, element, context, this, unused);
        ModelElement3 type = process.getSubProcessType();
        if (type != null) {
            exportNestedElement(type, extensionElement.addChild("subProcessType").addChild(context.getIdOf(type)), context);
        }
        unused.add("subProcessType");
        // The nested transaction is optional, while the isTransaction flag below is always
        // written.
        Transaction transaction = process.getTransaction();
        if (transaction != null) {
            exportNestedElement(transaction, extensionElement.addChild("transaction").addChild(context.getIdOf(transaction)), context);
        }
        unused.add("transaction");
        boolean isTransaction = process.isTransaction();
        // The flag goes under "isTransaction", and that name is marked as handled.
        extensionElement.addChild("isTransaction").setAttribute("value", isTransaction);
        unused.add("isTransaction");
        boolean compensation = process.isCompensation();
        extensionElement.addChild("compensation").setAttribute("value", compensation);
        unused.add("compensation");
        String diagramId = process.getDiagramId();
        // A null diagram id writes no node but still counts as handled.
        if (diagramId != null) extensionElement.addChild("diagramId").setAttribute("value", diagramId);
        unused.add("diagramId");
        int expandedDiagramContent = process.getExpandedDiagramContent();
        // Written as an integer even when it is zero.
        extensionElement.addChild("expandedDiagramContent").setIntAttribute("value", expandedDiagramContent);
        unused.add("expandedDiagramContent");
        PropertyExporter.exportProperties(extensionElement, process, context, unused);
    }
}
