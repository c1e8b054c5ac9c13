package app.dordario;

import app.model5.ModelElement2;

/**
 * An object within the textual description of a FlowGroup element representing a single pair of
 * 'event' statements, of the form "When the actor does Y, the system responds with Z"
 */
public class FlowEvent extends ModelElement2 {

	/**
	 * Get the action stated on the input side of this FlowEvent object
	 *
	 * @return String - the action
	 */
	public String getActorInput() {
		// Reads the ACTOR_INPUT property; with no value set, the empty default applies.
		return super.getPropertyValue(UseCaseKeys.actorInputKey);
	}

	/**
	 * Set the action stated on the input side of this FlowEvent object
	 *
	 * @param actorInput - the action
	 */
	public void setActorInput(String actorInput) {
		super.setProperty(UseCaseKeys.actorInputKey, actorInput);
	}

	/**
	 * Get the response stated on the system side of this FlowEvent object
	 *
	 * @return String - the response
	 */
	public String getSystemResponse() {
		return super.getPropertyValue(UseCaseKeys.systemResponseKey);
	}

	/**
	 * Set the response stated on the system side of this FlowEvent object
	 *
	 * @param systemResponse - the response
	 */
	public void setSystemResponse(String systemResponse) {
		// The response is stored apart from the input, so either may be set without the other.
		super.setProperty(UseCaseKeys.systemResponseKey, systemResponse);
	}

	/**
	 * Every property of this element defaults to the empty string.
	 */
	@Override
	public String defaultValueFor(String property) {
		return "";
	}
}
