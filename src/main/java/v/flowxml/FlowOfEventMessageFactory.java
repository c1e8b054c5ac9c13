/*
 * A serializer whose createObject returns a new FlowOfEventMessage; reading and writing come from
 * ModelSerializer as they are.
 */
package v.flowxml;

import v.flowmsg.FlowOfEventMessage;
import app.model4.ModelObject;
import app.model4.ModelSerializer;

public class FlowOfEventMessageFactory extends ModelSerializer {
  @Override
  public ModelObject createObject() {
    return new FlowOfEventMessage();
  }
}
