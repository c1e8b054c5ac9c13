/*
 * Overrides the ModelSerializer hook createObject so each call builds and returns a new
 * ActorConverter, never a shared instance.
 */
package app.diagram.factory;

import converters.ActorConverter;
import app.model4.ModelObject;
import app.model4.ModelSerializer;

/**
 * Class UseCaseFactory creates objects of type
 * <code>ActorConverter</code>
 */
public class UseCaseFactory extends ModelSerializer {
	@Override
	public ModelObject createObject() {
		final ActorConverter converter = new ActorConverter();
		return converter;
	}
}
