/*
 * Pairs an acceptance test on a topic string with resolving a key, both relative to an owner
 * element.
 */
package app.classifier.ui;

import app.model.ModelElement3;

public interface ValueHandler {

	boolean isAcceptable(String topic, ModelElement3 owner);
	Object resolve(String key, ModelElement3 owner);

}
