/*
 * Imports a package and in finish moves it under the package that its own Package property links
 * to, which rebuilds nesting from the links. The linked package must already be known to the
 * importer; a missing property, link or id leaves the package where it is.
 */
package galnetia.bpmn;

import app.model.ModelElement3;
import v.saimporter.SaImporter;
import app.xml.XmlElement;

public class PackageImporter extends AbstractElementImporter {
    public PackageImporter() {
        super("Package");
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
