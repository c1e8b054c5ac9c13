/*
 * Creates the roots of both output documents: a process-definition in the definition document and
 * a root-container in the layout document. Both are named after the context name, and the roots
 * get the namespace and the drawing size. Each node from getUnfinishedActivities is then
 * dispatched with those roots as parents, and nested nodes are reached through the super-state
 * exporter.
 */
package v.jpdl;

import app.node.ModelCache;
import app.node.ProcessNode;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import v.model.ElementUtils;

public class ProcessExporter extends ElementUtils {

    public static void exportProcess(ExportDispatcher dispatcher, ExportContext context) {
        ModelCache mc = context.getProcessModel();
        XmlDocument2 dp = context.getNodeLayout();
        XmlDocument2 dl = context.getEdgeLayout();

        XmlDocument xp = dp.getDocument();
        XmlDocument xl = dl.getDocument();

        XmlElement pd = xp.createRoot("process-definition");
        XmlElement rc = xl.createRoot("root-container");

        // If the context name is blank, no name attribute is written.
        context.setNameAttribute(pd, context.getName());
        context.setNameAttribute(rc, context.getName());

        context.setAttribute(pd, "xmlns", "urn:jbpm.org:jpdl-3.2");

        context.setAttribute(rc, "width", context.getWidth());
        context.setAttribute(rc, "height", context.getHeight());

        ProcessNode[] nodes = mc.getUnfinishedActivities();
        for(int i = 0; i < nodes.length; i++) {
            dispatcher.exportNode(nodes[i], pd, rc, context);
        }
    }
}
