/*
 * Writes a model object and its children to XML as nested elements and reads them back; subclasses
 * supply only createObject for their type. Each child is handled by the serializer that
 * TransformFactory returns for the child's type, so the object tree is walked recursively.
 */
package app.model4;

import v.transform.TransformFactory;
import app.xml.XmlElement;

public abstract class ModelSerializer {
    public abstract ModelObject createObject();

    public XmlElement writeTo(XmlElement xml,
                              ModelObject obj,
                              ModelManager manager) {
        // One element tagged ELEMENT_TAG holds the object's id, type, source id and target id.
        // Children whose type has no serializer are left out of the output.
        final XmlElement child = xml.addChild(ELEMENT_TAG);
        child.setAttribute(ID_ATTR, obj.getIdentifier());
        child.setAttribute(TYPE_ATTR, obj.getType());
        child.setAttribute(SOURCE_ID_ATTR, obj.getSourceId());
        child.setAttribute(TARGET_ID_ATTR, obj.getTargetId());
        int count = obj.getChildCount();
        for (int i = 0; i < count; i++) {
            ModelObject o = obj.getChild(i);
            String ot = o.getType();
            ModelSerializer s =
                    TransformFactory.getInstance().create(ot);
            if (s != null) {
                s.writeTo(child, o, manager);
            }
        }
        return child;
    }

    public ModelObject readFrom(XmlElement xml,
                                ModelManager manager) {
        // The new object's generated identifier is replaced by the stored one. The type attribute
        // only served to choose this serializer and is not read here.
        ModelObject result = createObject();
        String id = xml.getAttribute(ID_ATTR);
        result.setIdentifier(id);
        String sourceId = xml.getAttribute(SOURCE_ID_ATTR);
        result.setSourceId(sourceId);
        String targetId = xml.getAttribute(TARGET_ID_ATTR);
        result.setTargetId(targetId);
        int count = xml.getChildCount();
        for (int i = 0; i < count; i++) {
            XmlElement element = xml.getChild(i);
            String tag = element.getName();
            if (ELEMENT_TAG.equals(tag)) {
                String et = element.getAttributeValue(TYPE_ATTR);
                ModelSerializer s =
                        TransformFactory.getInstance().create(et);
                if (s != null) {
                    ModelObject child = s.readFrom(element, manager);
                    // addChild also sets each read child's parent link to the result.
                    result.addChild(child);
                }
            }
        }
        return result;
    }

    public static final String ELEMENT_TAG = "ModelGeneratorModel";
    public static final String ID_ATTR = "id";
    public static final String TYPE_ATTR = "type";
    public static final String SOURCE_ID_ATTR = "sourceId";
    public static final String TARGET_ID_ATTR = "targetId";
}
