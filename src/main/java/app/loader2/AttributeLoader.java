/*
 * Builds one PackageNode from an attribute row in load, then links it into the model in resolve,
 * keeping the node and two element ids in fields between the calls. load must run before resolve
 * on the same instance, because resolve works only on what load stored. Without a prior load the
 * node is null and resolve throws a NullPointerException. Column values go to setters as listed in
 * load: for example, the ea_guid column goes into setName, Name into setAuthor and Type into
 * setNotes.
 */
package app.loader2;

import com.healthmarketscience.jackcess.Row;

import app.model14.Element2;
import app.model14.PackageNode;

public class AttributeLoader extends BaseLoader {

    private PackageNode attribute;

    private int objectId;

    private int classifierId;

    public void load(Row row, ModelRegistry registry) {
        PackageNode attribute = new PackageNode();
        attribute.setId(readInt(row, AttributeColumns.id));
        attribute.setName(readString(row, AttributeColumns.guid));
        attribute.setAuthor(readString(row, AttributeColumns.name));
        attribute.setVersion(readString(row, AttributeColumns.style));
        attribute.setNotes(readString(row, AttributeColumns.type));
        attribute.setType(readString(row, AttributeColumns.defaultValue));
        attribute.setStatus(readString(row, AttributeColumns.scope));
        attribute.setAlias(readString(row, AttributeColumns.notes));
        attribute.setGuid(readString(row, AttributeColumns.stereotype));
        attribute.setOrder(readInt(row, AttributeColumns.constant));
        attribute.setAbstract(readBoolean(row, AttributeColumns.isStatic));
        attribute.setActive(readBoolean(row, AttributeColumns.isOrdered));
        attribute.setHidden(readBoolean(row, AttributeColumns.isCollection));
        attribute.setPosition(readInt(row, AttributeColumns.length));
        attribute.setDescription(readString(row, AttributeColumns.containment));
        objectId = readInt(row, AttributeColumns.objectId);
        classifierId = readInt(row, AttributeColumns.classifier);
        registry.addOperation(attribute, this);
        this.attribute = attribute;
    }

    public void resolve(ModelRegistry registry) {
        PackageNode attribute = this.attribute;
        Element2 element = registry.elementById(objectId);
        // An attribute whose Object_ID matches no element is left unattached, but its classifier
        // is still looked up and set.
        if (null != element) {
            element.addAttribute(attribute);
        }
        attribute.setClassifier(registry.elementById(classifierId));
    }

    public PackageNode getAttribute() {
        return attribute;
    }

}
