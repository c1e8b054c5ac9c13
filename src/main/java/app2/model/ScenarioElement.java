package app2.model;

import app.model.ModelElement3;

/** A scenario of a user story's model, as its scenario editor lists it: its element, by id and name. */
public class ScenarioElement {

	private final ModelElement3 element;

	public ScenarioElement(ModelElement3 element) {
		this.element = element;
	}

	public ModelElement3 getElement() {
		return element;
	}

	public String getId() {
		return element.getId();
	}

	public String getName() {
		return element.getName();
	}

	@Override
	public String toString() {
		return getName();
	}
}
