/*
 * Yields the modifier text for an ActionScript operation: "final" when the operation's method
 * detail is present and marked final, and null otherwise, so the caller writes no braces.
 */
package app.notation;

import app.model.MethodDetail;
import app.model.OperationElement;

class ActionScriptModifiers2 implements ModifierFormatter {
	final OperationSignature owner;

    ActionScriptModifiers2(OperationSignature owner) {
		this.owner = owner;
	}

    public String formatModifiers(OperationElement op) {
		MethodDetail methodDetail = op.getMethodDetail();
		String modifiers = null;
		if (methodDetail != null) {
			if (methodDetail.isFinal()) {
				modifiers = "final";
			}
		}
		return modifiers;
	}
}
