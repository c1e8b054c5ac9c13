package app.convert2;

import java.io.File;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import xmi.model.XmiPropertyWriter;
import app.model.ModelElement3;
import app.project.Project2;
import app.util.IdGenerator;
import io.uml.xmi.XmiHeaderTags;
import app.xml.XmlDocument;
import app.xml.XmlElement;

/**
 * Base XMI 2.1 exporter that writes the document header and resolves names
 * through a {@link NameCache}.
 */
public abstract class AbstractXmiExporter implements XmiHeaderTags, ModelConverter {

    private NameCache names;

    /**
     * Used as the xmi:version attribute of the root element.
     */
    public final String getName23() {
        return "2.1";
    }

    public final String getXmiVersion() {
        return getName23();
    }

    public AbstractXmiExporter(NameCache nc) {
        this.names = nc;
    }

    protected NameCache getNames() {
        return names;
    }

    public String getDisplayName() {
        return IdGenerator.getName();
    }

    /**
     * Get the name for the view: the cached view name, or else the element id.
     */
    public String nameOfView(ModelElement3 me) {
        // The view name takes priority; the id is the fallback so a name is never null unless the
        // id is.
        String ret = names.getViewName(me.getId());
        if (ret != null) {
            return ret;
        }
        return me.getId();
    }

    /**
     * Get the name for a diagram.
     */
    public String nameOfElement(Diagram2 dm) {
        return dm.getId();
    }

    public String nameOfOwner(DiagramElement owner) {
        return owner.getId();
    }

    /**
     * Lookup order matters: a key found as a view name hides the same key as an element or owner
     * name.
     */
    public String nameOfKey(String key) {
        // Look the key up as a view, element and owner name in turn; fall back to the key itself.
        String ret = names.getViewName(key);
        if (ret == null) {
            ret = names.getElementName(key);
        }
        if (ret == null) {
            ret = names.getOwnerName(key);
        }
        if (ret != null) {
            return ret;
        }
        return key;
    }

    /**
     * Create the {@code xmi:XMI} root element of the document together with its
     * {@code xmi:Documentation} child.
     */
    public XmlElement importModel(XmlDocument document, Project2 project, File ezpFile, String nickname, int ver) {
        // Must be the document's first child; the namespaces declare the uml and xmi prefixes used
        // by every later element.
        XmlElement xmiElement = document.addChild("xmi:XMI");
        xmiElement.setAttribute("xmi:version", getName23());
        xmiElement.setAttribute("xmlns:uml", "http://schema.omg.org/spec/UML/2.0");
        xmiElement.setAttribute("xmlns:xmi", "http://schema.omg.org/spec/XMI/2.1");

        XmlElement doc = xmiElement.addChild("xmi:Documentation");
        doc.setAttribute("exporter", "Sample Modeler");
        doc.setAttribute("exporterVersion", "7.0.2");

        // Add the nickname and whether it differs from the real name.
        XmlElement extNode = XmiPropertyWriter.getOrCreateExtension(doc);
        XmlElement nicknameNode = extNode.addChild("nickname");

        // exportedFromDifferentName is true when the nickname differs from the project name.
        // Without a nickname it is true only for a non-null name other than "Realname".
        if (nickname != null) {
            // There's a nickname, save it here.
            nicknameNode.setAttribute("nickname", nickname);
            nicknameNode.setAttribute("exportedFromDifferentName", !nickname.equals(project.getProjectInfo().getName()));
        } else {
            // No nickname: compare the project's name against the default one.
            String realname = project.getProjectInfo().getName();
            nicknameNode.setAttribute("exportedFromDifferentName", realname != null && !realname.equals("Realname"));
        }
        return xmiElement;
    }

    /**
     * The base implementation ignores the project and name and returns the root unchanged.
     */
    public XmlElement resolveNode(XmlElement root, Project2 project, String n) {
        return root;
    }

    /**
     * Returns the extension node of the given element.
     */
    public final XmlElement getRootNode(XmlElement modelParent) {
        return XmiPropertyWriter.getOrCreateExtension(modelParent);
    }

    public boolean isValid() {
        return true;
    }

    public boolean isSaveEnabled() {
        return true;
    }

    public boolean isLoadEnabled() {
        return false;
    }

    /**
     * Loads name mappings before export; the nameOf methods depend on them.
     */
    public final void prepare(Project2 p) {
        this.names.loadMappings(p);
    }
}
