/*
 * Overrides the ModelSerializer hook createObject so that each call builds and returns a new
 * MessageConverter, never a shared instance.
 */
package app.diagram.factory;

import converters.MessageConverter;
import app.model4.ModelObject;
import app.model4.ModelSerializer;

/**
 * Class CollaborationFactory creates objects of type
 * <code>MessageConverter</code>
 */
public class CollaborationFactory extends ModelSerializer {
	@Override
	public ModelObject createObject() {
		final MessageConverter converter = new MessageConverter();
		return converter;
	}
}
