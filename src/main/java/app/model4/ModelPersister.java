/*
 * Saves the manager's elements to an XML element and loads them back. Each model object is written
 * and read by a ModelSerializer that TransformFactory creates for its type.
 */
package app.model4;

import v.transform.TransformFactory;
import app.xml.XmlElement;

public class ModelPersister {
    public ModelPersister() {
    }

    public ModelPersister(ModelManager manager) {
        setManager(manager);
    }

    public ModelManager getManager() {
        return manager;
    }

    public void setManager(ModelManager manager) {
        this.manager = manager;
    }

    /**
     * Writes the model objects of all manager elements to the given XML element.
     */
    public void save(XmlElement xml) {
        int count = manager.getElementCount();
        // Existing children and attributes are removed first, so the XML element holds only the
        // output of this save.
        xml.removeChildren();
        xml.removeAttributes();
        for (int i = 0; i < count; i++) {
            ModelElement2 el = manager.getElement(i);
            ModelObject mo = el.getModelObject();
            String t = mo.getType();
            ModelSerializer ms =
                    TransformFactory.getInstance().create(t);
            ms.writeTo(xml, mo, getManager());
        }
    }

    /**
     * Reads model objects from the given XML element into the manager.
     */
    public void load(XmlElement xml) {
        int count = xml.getChildCount();
        for (int i = 0; i < count; i++) {
            XmlElement element = xml.getChild(i);
            String tag = element.getName();
            // Children with another tag, or with a type that yields no serializer, are skipped.
            // The manager is not cleared, so loaded objects are added alongside any existing
            // elements.
            if (ModelSerializer.ELEMENT_TAG.equals(tag)) {
                String et = element.getAttributeValue(ModelSerializer.TYPE_ATTR);
                ModelSerializer s =
                        TransformFactory.getInstance().create(et);
                if (s != null) {
                    ModelObject mo = s.readFrom(element, getManager());
                    manager.addObject(mo);
                }
            }
        }
    }

    ModelManager manager = null;
}
