/*
 * Carries the stack from ObjectUtil.push or pushIfAbsent together with the inherited changed flag.
 */
package app.codegen4;

import java.util.Stack;

public class StackResult extends ChangeFlag {
	private Stack elements;

	public void setElements( Stack elements) {
		this.elements = elements;
	}

	public Stack getElements() {
		return elements;
	}
}
