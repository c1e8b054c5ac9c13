/*
 * Exports a dependency in two phases. exportProperties lets DependencyWriter write it, then
 * removes the node, records an error and disables the exporter when either end is a NoteElement.
 * onFinish runs after the superclass finish step and reads the element's stereotypes property to
 * rewrite the finished node. deploy becomes uml:Deployment for node-to-deployment-target or
 * node-to-artifact links, and manifest becomes uml:Manifestation. import, access or merge turn the
 * node into a reference that names the supplier under importedPackage, importedElement or
 * mergedPackage.
 */
package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.report.ImportError;
import app.model.ArtifactElement;
import app.model.ClassElement2;
import app2.model.DeploymentTargetElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.NodeElement;
import app.model.NoteElement;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import app.model.StereotypeSet;
import app.xml.XmlElement;
import uml.xmi.export.DependencyWriter;

public class DependencyExporter extends DependencyWriter {
    @Override
    protected void exportProperties(ModelElement3 modelElement2, XmlElement xmlElement, ExportContext exportContext) {
        Relationship2 r = (Relationship2) modelElement2;
        super.exportProperties(r, xmlElement, exportContext);
        if ((r.getSource() instanceof NoteElement) || (r.getTarget() instanceof NoteElement)) {
            xmlElement.getParent().removeChild(xmlElement);
            // The ImportError gets null instead of the XML node, which was removed on the line
            // above.
            exportContext.addImportError(new ImportError(r, exportContext.getModel().getModelRoot(), 2, " connecting with Note is invalid, it won't be exported into XMI file.", null));
            setEnabled(false);
        }
    }

    @Override
    protected void onFinish(ExportContext context) {
        super.onFinish(context);
        Relationship2 e = (Relationship2) getElement();
        XmlElement xmlElement = getNode();

        ModelProperty p = e.getModelPropertyByName("stereotypes");
        // Nothing is rewritten when the stereotypes property is missing or is not a
        // StereotypeProperty.
        if (p instanceof StereotypeProperty) {
            StereotypeSet stereos = (StereotypeSet) ((StereotypeProperty) p).getValue();
            // The else-if chain gives deploy precedence: a dependency with both deploy and
            // manifest is checked only as deploy, and it keeps its type if its ends do not match.
            if (stereos.hasStereotype("deploy")) {
                if ((e.getSource() instanceof NodeElement)
                        && ((e.getTarget() instanceof DeploymentTargetElement) || (e.getTarget() instanceof ArtifactElement))) {
                    xmlElement.setAttribute("xmi:type", "uml:Deployment");
                }
            } else if (stereos.hasStereotype("manifest")) {
                xmlElement.setAttribute("xmi:type", "uml:Manifestation");
            } else if (stereos.hasStereotype("import") || stereos.hasStereotype("access")) {
                if (e.getToModelElement() != null) {
                    if (e.getToModelElement() instanceof ClassElement2) {
                        xmlElement.removeAttribute("xmi:type");
                        // client holds the supplier id; when present it moves to importedPackage
                        // and both client and supplier are dropped, so supplier="p1" ends as
                        // importedPackage="p1".
                        String client = xmlElement.getAttribute("supplier", null);
                        if (client != null) {
                            xmlElement.setAttribute("importedPackage", client);
                            xmlElement.removeAttribute("client");
                            xmlElement.removeAttribute("supplier");
                        }
                    } else {
                        xmlElement.removeAttribute("xmi:type");
                        String client = xmlElement.getAttribute("supplier", null);
                        if (client != null) {
                            xmlElement.setAttribute("importedElement", client);
                            xmlElement.removeAttribute("client");
                            xmlElement.removeAttribute("supplier");
                        }
                    }
                }
            } else if (stereos.hasStereotype("merge")) {
                // Merge follows the same pattern, moving the supplier id to mergedPackage; a
                // missing supplier leaves client and supplier in place.
                xmlElement.removeAttribute("xmi:type");
                String client = xmlElement.getAttribute("supplier", null);
                if (client != null) {
                    xmlElement.setAttribute("mergedPackage", client);
                    xmlElement.removeAttribute("client");
                    xmlElement.removeAttribute("supplier");
                }
            }
        }
    }
}
