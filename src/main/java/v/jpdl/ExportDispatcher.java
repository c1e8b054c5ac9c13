/*
 * Routes each process node and connection to the first registered exporter that accepts it, and
 * starts a whole export. Exporters call back into the dispatcher for outgoing connections and
 * nested children, so a single export walks the graph recursively.
 */
package v.jpdl;

import java.util.ArrayList;
import java.util.Iterator;

import app.node.Activity;
import app.node.ProcessNode;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import v.model.ElementUtils;

public class ExportDispatcher extends ElementUtils {
    private   ArrayList exporters = new ArrayList();


    public ExportDispatcher() {
        // Registration order is priority, because the first exporter that accepts stops the
        // search. Reordering changes which exporter wins when two would accept the same element.
        register(new DecisionExporter ());
        register(new EndStateExporter ());
        register(new ForkExporter     ());
        register(new JoinExporter     ());
        register(new NodeExporter     ());
        register(new StartStateExporter());
        register(new SuperStateExporter());
        register(new TaskNodeExporter ());
        register(new TransitionExporter ());
    }


    private void register(ElementExporter exporter) {
        exporters.add(exporter);
    }


    public XmlDocument2 exportDefinition(ExportContext context) {
        ProcessExporter.exportProcess(this, context);
        // Only the definition document is returned; the layout tree stays reachable through the
        // context's edge layout.
        return context.getNodeLayout();
    }

    public void exportNode(ProcessNode node, XmlElement definition, XmlElement container, ExportContext context) {
        for(Iterator it = exporters.iterator(); it.hasNext(); ) {
            ElementExporter ex = (ElementExporter)it.next();
            // If no exporter accepts, the node is silently left out of both documents.
            if(ex.acceptNode(node, definition, container, this, context)) {
                return;
            }
        }
    }

    public void exportTransition(Activity node, XmlElement definition, XmlElement container, ExportContext context) {
        for(Iterator it = exporters.iterator(); it.hasNext(); ) {
            ElementExporter ex = (ElementExporter)it.next();
            if(ex.acceptTransition(node, definition, container, this, context)) {
                return;
            }
        }
    }
}
