package uml.eclipse.bridge;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.util.Logger;

/**
 * Reads the import request (UmlToEclipseImporter.PROJECT_FILE) from the Eclipse workspace folder:
 *
 * <pre>
 * &lt;projectmodel&gt;
 *   &lt;eclipsemodel&gt;
 *     &lt;ecliseproject name="..." src="source folder" dir="UML folder"/&gt;
 *     &lt;vpumlproject dir="UML project file"/&gt;
 *   &lt;/eclipsemodel&gt;
 * &lt;/projectmodel&gt;
 * </pre>
 */
public class ConfigReader implements ProjectModelKeys {

    /** The request in the workspace folder; null when there is none or it cannot be read. */
    public EclipseProject read() {
        return read(new File(VPSDEECPlugin.getWorkspaceLocation(), UmlToEclipseImporter.PROJECT_FILE));
    }

    EclipseProject read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
            Element model = child(root, ECLIPSE_MODEL);
            Element project = child(model, ECLIPSE_PROJECT);
            Element umlProject = child(model, VP_UML_PROJECT);
            if (!PROJECT_MODEL.equals(root.getTagName()) || project == null || umlProject == null) {
                return null;
            }
            return new EclipseProject(project.getAttribute(NAME), project.getAttribute(SRC), project.getAttribute(DIR),
                    umlProject.getAttribute(DIR));
        } catch (Exception e) {
            Logger.log(e);
            return null;
        }
    }

    private static Element child(Element parent, String name) {
        NodeList list = parent == null ? null : parent.getElementsByTagName(name);
        return list == null || list.getLength() == 0 ? null : (Element) list.item(0);
    }
}
