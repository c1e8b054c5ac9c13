package app.xmlexport;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.dialog.Dialogs;
import app.importer.ImportCallback;
import app.model.ModelElement3;
import app.util.Logger;

/**
 * Export XML...: writes the diagrams given into an XML file the user chooses: the project's name,
 * and for each diagram its id, name and type and its shapes with their type, bounds and model
 * element.
 */
public class XmlExportDialog {

    private XmlExportDialog() {
    }

    public static void show(Component parent, String projectName, boolean withElements, Diagram2[] diagrams, ImportCallback target) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("XML files (*.xml)", "xml"));
        chooser.setSelectedFile(new File(projectName + ".xml"));
        if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            write(chooser.getSelectedFile(), projectName, withElements, diagrams);
        } catch (Exception e) {
            Logger.error(e);
            Dialogs.showMessage(parent, "XML export failed: " + e.getMessage());
        }
    }

    static void write(File file, String projectName, boolean withElements, Diagram2[] diagrams) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element project = document.createElement("Project");
        project.setAttribute("name", projectName);
        document.appendChild(project);
        for (Diagram2 diagram : diagrams) {
            Element diagramTag = document.createElement("Diagram");
            diagramTag.setAttribute("id", diagram.getId());
            diagramTag.setAttribute("name", diagram.getName());
            diagramTag.setAttribute("type", diagram.getType());
            project.appendChild(diagramTag);
            for (DiagramElement element : diagram.getDiagramElements()) {
                Element shape = document.createElement("Shape");
                shape.setAttribute("type", element.getType());
                shape.setAttribute("bounds", String.valueOf(element.getBounds()));
                ModelElement3 model = element.getModelElement();
                if (withElements && model != null) {
                    shape.setAttribute("model", model.getId());
                    shape.setAttribute("name", String.valueOf(model.getNickname()));
                }
                diagramTag.appendChild(shape);
            }
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(document), new StreamResult(file));
    }
}
