/*
 * Receives each payload that Connection2 broadcasts, on the dispatching thread.
 */
package app.protocol;

import app.payload.Payload;

public interface Listener2 {
  void onPayload(Payload np);
}
