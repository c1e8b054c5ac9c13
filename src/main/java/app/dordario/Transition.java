package app.dordario;

import app.model5.ModelElement2;

/**
 * A Transition within a use case state diagram
 */
public class Transition extends ModelElement2 {

	/**
	 * Get the content of the 'condition' field for this transition
	 *
	 * @return String the content of the 'condition' field for this transition
	 */
	public String getCondition() {
		// All fields are plain string properties with an empty default, so an unset field reads as
		// "".
		return super.getPropertyValue(UseCaseKeys.conditionKey);
	}

	/**
	 * Get the content of the 'to' field for this transition
	 *
	 * @return String the content of the 'to' field for this transition
	 */
	public String getTo() {
		return super.getPropertyValue(UseCaseKeys.toKey);
	}

	/**
	 * Get the content of the 'from' field for this transition
	 *
	 * @return String the content of the 'from' field for this transition
	 */
	public String getFrom() {
		return super.getPropertyValue(UseCaseKeys.fromKey);
	}

	/**
	 * Get the content of the model element 'name' field for this transition
	 *
	 * @return String the content of the model element 'name' field for this transition
	 */
	@Override
	public String getName() {
		// Reads the NAME property directly rather than going through the inherited accessor.
		return super.getPropertyValue("NAME");
	}

	/**
	 * Set the content of the 'condition' field for this transition
	 *
	 * @param condition set the content of the 'condition' field for this transition
	 */
	public void setCondition(String condition) {
		super.setProperty(UseCaseKeys.conditionKey, condition);
	}

	/**
	 * Set the content of the 'to' field for this transition
	 *
	 * @param to set the content of the 'to' field for this transition
	 */
	public void setTo(String to) {
		super.setProperty(UseCaseKeys.toKey, to);
	}

	/**
	 * Set the content of the 'from' field for this transition
	 *
	 * @param from set the content of the 'from' field for this transition
	 */
	public void setFrom(String from) {
		super.setProperty(UseCaseKeys.fromKey, from);
	}

	/**
	 * Set the content of the model element 'name' field for this transition
	 *
	 * @param name set the content of the model element 'name' field for this transition
	 */
	@Override
	public void setName(String name) {
		// Writes the NAME property directly, the same key that getName reads.
		super.setProperty("NAME", name);
	}

	@Override
	public String defaultValueFor(String property) {
		return "";
	}

	/**
	 * Set the type of this transition
	 *
	 * @param type the type of this transition
	 */
	public void setType(String type) {
		// The type is free text; nothing here checks it against a fixed set of values.
		super.setProperty(UseCaseKeys.typeKey, type);
	}

	/**
	 * Get the type of this transition
	 *
	 * @return String - the type of this transition
	 */
	public String getType() {
		return super.getPropertyValue(UseCaseKeys.typeKey);
	}

	/**
	 * Get the name of the model element type on the to end of this transition
	 *
	 * @return String - the model element type on the to end of this transition
	 */
	public String getToType() {
		return super.getPropertyValue(UseCaseKeys.toTypeKey);
	}

	/**
	 * Set the name of the model element type on the to end of this transition
	 *
	 * @param toType the model element type on the to end of this transition
	 */
	public void setToType(String toType) {
		super.setProperty(UseCaseKeys.toTypeKey, toType);
	}

	/**
	 * Get the name of  the model element type on the from end of this transition
	 *
	 * @return String - the model element type on the from end of this transition
	 */
	public String getFromType() {
		return super.getPropertyValue(UseCaseKeys.fromTypeKey);
	}

	/**
	 * Set the name of the model element type on the from end of this transition
	 *
	 * @param fromType the model element type on the from end of this transition
	 */
	public void setFromType(String fromType) {
		super.setProperty(UseCaseKeys.fromTypeKey, fromType);
	}

	/**
	 * Returns a descriptive string of the transition
	 *
	 * @return the formatted descriptive string of the transition
	 */
	@Override
	public String toString() {
		// The leading part is the to value, not the name, e.g. "B : [A:Actor] => [B:UseCase]".
		return (getTo() + " : [" + getFrom() + ":" + getFromType() + "] => [" + getTo() + ":" + getToType() + "]");
	}
}
