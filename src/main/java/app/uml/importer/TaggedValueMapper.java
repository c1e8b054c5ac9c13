/*
 * Maps a tagged-value data node either to a TaggedValueDefinition, when the import item's owner is
 * a StereotypeDefinition, or to a TaggedValue otherwise. onLoad sets the name and a value or
 * default value; for tagged values it then replaces that value with the joined value
 * specifications. onPostLoad links a tagged value to its definition through the _base child.
 */
package app.uml.importer;

import app.xml.DataNode;
import rhapsody.importer.ModelImporter;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.StereotypeDefinition;
import app.model.TaggedValue;
import app.util.Logger;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;

public class TaggedValueMapper extends ModelImporter {

    @Override
    protected void onPrepare(DataNode node, ImportContext importer) {
        
    }

    @Override
    protected void onLoad(DataNode node, ImportItem item, ImportContext importer) {
        ModelElement3 element = null;

        // Any other owner, including null, yields a plain TaggedValue.
        String type = item.owner instanceof StereotypeDefinition ? "TaggedValueDefinition" : "TaggedValue";
        element = importer.resolveModelElement(node.getId(), type, item);

        if (node.getName() != null) {
            element.setName(node.getName());
        }
        
        String defaultValue = node.getAttribute("_defaultValue");
        // Anything that is not a TaggedValue is cast to ClassDescriptor and gets _defaultValue as
        // its default; a null attribute is passed through unchanged.
        if(element instanceof TaggedValue) {
            ((TaggedValue) element).setValue(defaultValue);
        } else {
            ((ClassDescriptor) element).setDefaultValue(defaultValue);
        }

        // Non-empty _value entries are joined with a comma and space, so values a and b give "a,
        // b". When at least one exists the result replaces _defaultValue, otherwise the default
        // stays; an entry that throws is logged and skipped.
        if (element instanceof TaggedValue) {
            StringBuffer buffer = new StringBuffer();
            DataNode[] specifications = node.getChildren("ValueSpecifications");
            if (specifications != null) {
                for (DataNode n : specifications) {
                    try {
                        String value = n.getAttribute("_value");
                        if (value != null && value.length() > 0) {
                            if (buffer.length() > 0) {
                                buffer.append(", ");
                            }
                            buffer.append(value);
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }
            if (buffer.length() > 0) {
                ((TaggedValue) element).setValue(buffer.toString());
            }
        }

        this.setMetaElement(element);
    }

    @Override
    protected void onPostLoad(ImportContext importer) {
        if (this.getMetaElement() instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) this.getMetaElement();

            // A missing _base child, or a base that is not a ClassDescriptor, leaves the
            // definition unset.
            DataNode baseNode = this.getModel().getChild("_base");
            if (baseNode != null) {
                ModelElement3 base = importer.findModelElementByNode(baseNode, this.getName());
                if (base instanceof ClassDescriptor) {
                    taggedValue.setDefinition((ClassDescriptor) base);
                }
            }
        }
    }
}
