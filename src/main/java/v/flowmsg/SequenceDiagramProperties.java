/*
 * A model object that carries three string ids, for the actor, the system object and the system
 * activation, behind plain getters and setters. All three start null.
 * SequenceDiagramPropertiesFactory writes them as XML attributes and reads them back, and
 * ReleaseResourcesAction casts its element's model object to this type.
 */
package v.flowmsg;

import app.model4.ModelObject;

public class SequenceDiagramProperties
    extends ModelObject {
  @Override
  public String getType() {
    // The type is written as a literal here, while FlowOfEventMessage takes its type from
    // SequenceConstants.
    return "UseCaseToSequenceDiagram";
  }

  public SequenceDiagramProperties() {
    super();
  }

  public SequenceDiagramProperties(ModelObject o) {
    super(o);
  }

  public String getActorId() {
    return actorId;
  }

  public String getSystemActivationId() {
    return systemActivationId;
  }

  public String getSystemObjectId() {
    return systemObjectId;
  }

  public void setActorId(String actorId) {
    this.actorId = actorId;
  }

  public void setSystemActivationId(String systemActivationId) {
    this.systemActivationId = systemActivationId;
  }

  public void setSystemObjectId(String systemObjectId) {
    this.systemObjectId = systemObjectId;
  }

  private String actorId = null;
  private String systemObjectId = null;
  private String systemActivationId = null;
}
