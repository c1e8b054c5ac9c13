/*
 * Writes a list type's itemType as a reference to the item type's model element, prefixed with the
 * namespace prefix the manager finds, and absent when null.
 */
package v.xsd.writer;

import v.model.ItemTypeElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class ItemTypeWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        // assume it is a reference:
        ItemTypeElement itemTypeElement = (ItemTypeElement)element;

        super.writeReference(container, "itemType", itemTypeElement.getItemType(), manager);
    }
}
