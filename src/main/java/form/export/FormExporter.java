/*
 * Exports one form diagram to an XML file. export writes a Form root carrying the diagram's id and
 * name, then looks up a writer class for each node's type, and a fresh instance of that class
 * appends the node's element. The usedIds set is cleared at the start of each export, so id
 * uniqueness is checked per form through the addId and hasId callbacks that writers make. Errors
 * and messages are forwarded to the BpmnExporter given to the constructor.
 */
package form.export;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.bpmn.importing.BpmnExporter;
import app.model.ModelElement3;
import app.report.LogMessage;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import form.element.CheckBoxWriter;
import form.element.ComboBoxWriter;
import form.element.ElementWriter;
import form.element.FileInputWriter;
import form.element.LabelWriter;
import form.element.ListWriter;
import form.element.PanelWriter;
import form.element.TextAreaWriter;
import form.element.TextInputWriter;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.util.Logger;

public class FormExporter implements ExportTarget {
    /**
     * Builds the file name from a fixed prefix, the diagram id and .xml; for example, an id of 42
     * gives a name ending in -42.xml.
     */
    public static String formFileName(Diagram2 diagram) {
        return "workflowmaticform-" + diagram.getId() + ".xml";
    }

    private BpmnExporter exportContext;
    private Collection<String> usedIds = new HashSet<String>();
    /**
     * Maps a node type string to the ElementWriter subclass that handles it; nodes whose type is
     * not registered here are skipped during export.
     */
    private Map<String, Class> elementWriters = new HashMap<String, Class>();

    public FormExporter(final BpmnExporter exportContext) {
        this.exportContext = exportContext;
        registerWriter("UIWebPanel", PanelWriter.class);
        registerWriter("UIWebLabel", LabelWriter.class);
        registerWriter("UIWebTextInput", TextInputWriter.class);
        registerWriter("UIWebTextArea", TextAreaWriter.class);
        registerWriter("UIWebCheckBoxInput", CheckBoxWriter.class);
        registerWriter("UIWebComboBox", ComboBoxWriter.class);
        registerWriter("UIWebList", ListWriter.class);
        registerWriter("UIWebFileInput", FileInputWriter.class);
    }

    private void registerWriter(final String name, final Class writerType) {
        elementWriters.put(name, writerType);
    }

    public void export(final Diagram2 diagram, final File file) {
        // Clearing first keeps ids from a previously exported form out of the duplicate check.
        usedIds.clear();
        final XmlDocument2 document = new XmlDocument2();
        final XmlElement root = document.getRoot().addChild(ElementTypeNames.formTag);
        root.setAttribute(PropertyNames.idKey, diagram.getId());
        root.setAttribute(PropertyNames.nameKey, diagram.getName());

        final DiagramNode[] nodes = diagram.getNodes();
        // A null node array is treated as zero nodes, which leaves an empty Form element that is
        // still saved.
        final int count = nodes == null ? 0 : nodes.length;
        for (int i = 0; i < count; i++) {
            final DiagramNode node = nodes[i];
            final Class writerClass = elementWriters.get(node.getType());
            if (writerClass != null) {
                try {
                    // A new writer is created for every node through its no-argument constructor.
                    final ElementWriter elementWriter = (ElementWriter)writerClass.newInstance();
                    elementWriter.writeElement(root, node, this);
                }
                catch (Exception ex) {
                    Logger.logError(ex);
                }
            }
        }

        document.save(file, true);
    }

    public void addId(final String id) {
        usedIds.add(id);
    }

    public boolean hasId(final String id) {
        return usedIds.contains(id);
    }

    /**
     * Forwards a general log message to the BpmnExporter's report.
     */
    public void writeDefinitions(final LogMessage message) {
        exportContext.report(message);
    }

    /**
     * Forwards a per-element error, such as a duplicate or missing id, to the BpmnExporter
     * together with the element's XML node.
     */
    public void writeElement(final ModelElement3 element, final String message, final XmlElement parent) {
        exportContext.reportElementError(element, message, parent);
    }
}
