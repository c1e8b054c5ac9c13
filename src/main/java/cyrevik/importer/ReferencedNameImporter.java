/*
 * Stores the name at the end of a CyreVik referent path while creating the core and creates no
 * model element itself. That name is later offered as the key in place of the parent's.
 */
package cyrevik.importer;

import app.diagram12.DiagramContext;
import app.xmi.ModelXmiNames;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import importer.util.ImportUtils;
import uml.metamodel.names.ExtensionTags;
import xmi.behavior.StereotypeImporter;

/**
 * Takes the key from the last segment of a CyreVik referent path.
 */
public class ReferencedNameImporter extends StereotypeImporter implements ModelXmiNames, ExtensionTags {
    private String referencedName;

    /**
     * Left empty, so none of the parent's preparation runs.
     */
    @Override
    protected void prepare(XmlElement xmiElement, DiagramContext context) {
    }

    @Override
    public ModelElement3 createCore(XmlElement xmiElement, ModelElement3 owner, ModelProperty ownerProp, DiagramContext context) {
        XmlElement extension = ImportUtils.getExtension(xmiElement);
        if (extension != null) {
            XmlElement ref = extension.findChild("referentPath", 0);

            if (ref != null) {
                String name = ref.getAttributeOrDefault("xmi.value", null);
                if (name != null) {
                    // Only the text after the last separator is kept, e.g. "UML Standard
                    // Profile::realize" gives "realize"; a path without "::" is kept whole.
                    int index = name.lastIndexOf("::");
                    if (index != -1) {
                        name = name.substring(index + 2);
                    }
                }
                referencedName = name;
            }
        }
        return null;
    }

    @Override
    public void resolveReferences(DiagramContext context) {
    }

    @Override
    public String getKey() {
        // An empty or unset name falls back to the parent's key.
        if (referencedName != null && referencedName.length() > 0) {
            return referencedName;
        }

        return super.getKey();
    }
}
