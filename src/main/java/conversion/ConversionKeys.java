/*
 * Type strings for actor, object and message conversions, equal to the matching converters'
 * getType results.
 */
package conversion;

public interface ConversionKeys {
	String actorConversion = "SequenceActorToCollaborationActor";
	String objectConversion = "SequenceObjectToCollaborationObject";
	String messageConversion = "SequenceMessageToCollaborationMessage";
}
