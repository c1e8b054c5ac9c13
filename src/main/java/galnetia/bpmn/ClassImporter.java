/*
 * Imports a class, sets its abstract flag and in finish moves it under the package that its
 * Package property links to. A missing link, or an id the importer does not know, leaves the class
 * where it was placed.
 */
package galnetia.bpmn;

import app.model.ModelElement3;
import app.model.PackageElement;
import app.diagram.base.AbstractElement;
import v.saimporter.SaImporter;
import app.xml.XmlElement;

public class ClassImporter extends AbstractElementImporter {
    public ClassImporter() {
        super("Class");
    }

    @Override
    protected void afterResolve(SaImporter importer, AbstractElement parent) {
        super.afterResolve(importer, parent);
        XmlElement node = getXmlNode();
        PackageElement e = (PackageElement) getModel();
        // The current abstract flag is kept when the Abstract property is absent.
        e.setAbstract(getBooleanProperty(node, "Abstract", e.isAbstract()));
    }

    @Override
    public void finish(SaImporter importer) {
        super.finish(importer);
        XmlElement node = getXmlNode();
        ModelElement3 model = getModel();
        XmlElement packageTag = findProperty(node, "Package", true);
        if (packageTag != null) {
            XmlElement linkTag = packageTag.getChild("SALink", 0);
            if (linkTag != null) {
                String id = linkTag.getAttribute("SALinkIdentity", null);
                if (id != null) {
                    ModelElement3 package2 = importer.findModel(id);
                    if (package2 != null) {
                        package2.addChild(model);
                    }
                }
            }
        }
    }
}
