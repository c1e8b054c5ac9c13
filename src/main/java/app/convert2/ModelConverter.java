/*
 * Declares what a model converter provides: name lookups for model elements, diagrams, diagram
 * elements and plain keys; importing and resolving XML model nodes against a project; creating
 * views and export contexts; and flags for validity and whether saving and loading are enabled.
 * The only method with a body is the multiplicity flag, so every other operation must be supplied
 * by each implementation.
 */
package app.convert2;

import app.xmi.export.ExportContext;
import app.melvobex.XmiExporter;
import app.project.Project2;
import app.model.ModelElement3;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

import java.io.File;

public interface ModelConverter {
    String getName23();
    String getDisplayName();
    String nameOfView(ModelElement3 key);
    String nameOfElement(Diagram2 key);
    String nameOfOwner(DiagramElement key);
    String nameOfKey(String key);
    XmlElement importModel(
      XmlDocument imported, Project2 project, File target,
      String version, int numberOfFiles);
    XmlElement resolveNode(
      XmlElement model, Project2 project, String fileName);
    XmlElement attachRoot(Project2 project, XmlElement root);
    ElementHandle createView(ModelElement3 item, 
                       XmlElement model, ExportContext c);
    ExportContext createElementFor(
      XmiExporter handle, Project2 p, int max);
    boolean isValid();
    String getViewType(ModelElement3 item);
    XmlElement getRootNode(XmlElement parent);
    boolean isSaveEnabled();
    boolean isLoadEnabled();
    void registerElement(String uuid, ExportContext ids);
    void prepare(Project2 p);
    /**
     * Whether multiplicities are written with both bounds, a single value filling lower and
     * upper (the strict UML 2 form).
     */
    default boolean usesFullMultiplicity() {
        // Implementations that do not override this keep the default false.
        return false;
    }
}
