/*
 * Holds a name, a ModelElement3, a Relationship and three boolean flags. All of them are set once
 * in the constructor and then only read through getters. The element and attribute fields are not
 * final, but no code here reassigns them.
 */
package app.modelsync3;

import app.model.ModelElement3;
import app.model.Relationship;

class ModelEntry {

	private final String name;
	private final boolean firstFlag;
	private final boolean secondFlag;

	public boolean isThirdFlag() {
		return thirdFlag;
	}

	private final boolean thirdFlag;
	private ModelElement3 name2;
	private Relationship attribute;

	ModelEntry(String name, ModelElement3 element, boolean b, boolean b2, boolean b3, Relationship attr) {
		this.name = name;
		this.name2 = element;
		this.firstFlag = b;
		this.secondFlag = b2;
		this.thirdFlag = b3;
		this.attribute = attr;
	}

	String getName() {
		return name;
	}

	ModelElement3 getElement() {
		return name2;
	}

	Relationship getAttribute() {
		return attribute;
	}

	boolean isFirstFlag() {
		return firstFlag;
	}

	boolean isSecondFlag() {
		return secondFlag;
	}
}
