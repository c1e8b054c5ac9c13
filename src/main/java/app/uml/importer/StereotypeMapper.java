/*
 * Maps a stereotype data node to a Stereotype2 and imports each Tags child beneath it. The tags go
 * into the stereotype's TaggedValueDefinitionContainer, which is created and stored as the
 * taggedValueDefinitions property when absent, and each imported ClassDescriptor is pointed back
 * at the stereotype.
 */
package app.uml.importer;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.model.ClassDescriptor;
import app.model.Stereotype2;
import app.model.StereotypeDefinition;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class StereotypeMapper extends ModelImporter {

    @Override
    protected void onPrepare(DataNode node, ImportContext importer) {
        
    }

    @Override
    protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
        Stereotype2 stereotype = (Stereotype2) importer.resolveModelElement(node.getId(), "Stereotype", item);

        // A null node name keeps whatever name the resolved stereotype already has.
        if (node.getName() != null) {
            stereotype.setName(node.getName());
        }

        DataNode[] tags = node.getChildren("Tags");
        // A missing Tags list counts as zero, so no container is created.
        int count = tags == null ? 0 : tags.length;

        if (count > 0) {
            StereotypeDefinition container = stereotype.getTaggedValueDefinitions();
            if (container == null) {
                container = (StereotypeDefinition) importer.getRepository().createMetaElement("TaggedValueDefinitionContainer");
                stereotype.setModelPropertyAsCompositeMetaModelElement("taggedValueDefinitions", container);
            }
            if(container != null) {
                for (int i = 0; i < count; i++) {
                    // Each tag is imported with an item carrying this importer's name, the tag
                    // position and the container, and only results that are ClassDescriptor get
                    // the stereotype link.
                    ModelImporter importer2 = importer.importNode(tags[i], new ImportItem(this.getName(), i, container));
                    if (importer2.getMetaElement() instanceof ClassDescriptor) {
                        ((ClassDescriptor) importer2.getMetaElement()).setStereotype(stereotype);
                    }
                }
            }
        }

        this.setMetaElement(stereotype);
    }

    @Override
    protected void onPostLoad(ImportContext importer) {
    }
}
