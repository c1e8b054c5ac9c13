/*
 * Serializes SequenceDiagramProperties to and from XML, adding its three id strings as attributes
 * on top of what ModelSerializer writes and reads. The public attribute-name constants are shared
 * by writeTo and readFrom, so a value written under one name is read back under the same name.
 */
package v.flowxml;

import v.flowmsg.SequenceDiagramProperties;
import app.model4.ModelManager;
import app.model4.ModelObject;
import app.model4.ModelSerializer;
import app.xml.XmlElement;

public class SequenceDiagramPropertiesFactory extends ModelSerializer {

  @Override
  public ModelObject createObject() {
    return new SequenceDiagramProperties();
  }

  public static final String ACTOR_ID = "actorId";
  public static final String SYSTEM_OBJECT_ID = "systemObjectId";
  public static final String SYSTEM_ACTIVATION_ID = "systemActivationId";

    @Override
    public XmlElement writeTo(XmlElement parent,
                              ModelObject object,
                              ModelManager manager) {
    // The base class writes the common part and returns the element these attributes go on; an
    // object of any other type fails at the cast below.
    XmlElement element = super.writeTo(parent, object, manager);
    SequenceDiagramProperties m = (SequenceDiagramProperties) object;
    element.setAttribute(ACTOR_ID, m.getActorId());
    element.setAttribute(SYSTEM_OBJECT_ID, m.getSystemObjectId());
    element.setAttribute(SYSTEM_ACTIVATION_ID, m.getSystemActivationId());
    return element;
  }

  @Override
  public ModelObject readFrom(XmlElement element,
                              ModelManager manager) {
    // The cast succeeds only if the base read yields a SequenceDiagramProperties; any other type
    // throws ClassCastException.
    ModelObject o = super.readFrom(element, manager);
    SequenceDiagramProperties m = (SequenceDiagramProperties) o;
    // Each id is stored as read, with no check, so whatever getAttribute returns for a missing
    // attribute becomes the field's value.
    m.setActorId(element.getAttribute(ACTOR_ID));
    m.setSystemObjectId(element.getAttribute(SYSTEM_OBJECT_ID));
    m.setSystemActivationId(element.getAttribute(SYSTEM_ACTIVATION_ID));
    return o;
  }

}
