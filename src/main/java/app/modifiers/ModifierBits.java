package app.modifiers;

import app.flags.DotNetParameterModifiers;

/** Writes the ref and out bits of a parameter's override flags, which DotNetParameterModifiers reads back. */
public final class ModifierBits {
	private ModifierBits() {
	}

	public static int setRef(int flags, boolean set) {
		return set ? flags | DotNetParameterModifiers.REF : flags & ~DotNetParameterModifiers.REF;
	}

	public static int setOut(int flags, boolean set) {
		return ParameterModifiers.setOut(flags, set);
	}
}
