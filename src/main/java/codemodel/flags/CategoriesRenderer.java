package codemodel.flags;

import app.flags.DotNetParameterModifiers;

/** Sets the modifier bits of a code model parameter. */
public final class CategoriesRenderer {
	private CategoriesRenderer() {
	}

	/** The flags with the params bit (a variable argument list) set or cleared. */
	public static int applyParams(int flags, boolean params) {
		return params ? flags | DotNetParameterModifiers.PARAMS : flags & ~DotNetParameterModifiers.PARAMS;
	}
}
