package app.dotnet;

import v.cppcodesync.Flags;

/**
 * Reads the .NET bits of a code field's modifier word: a parameterized field, an indexer, is
 * flagged by the bit that SyncableField.setSyncEnabled keeps there.
 */
public final class DotNetFieldModifiers {

	private DotNetFieldModifiers() {
	}

	public static boolean isParameterized(int modifiers) {
		return Flags.isSet(modifiers);
	}
}
