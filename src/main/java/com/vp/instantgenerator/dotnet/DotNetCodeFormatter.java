package com.vp.instantgenerator.dotnet;

/**
 * Writes the model's visibilities and names as C# code does; the templates get it as "formatter".
 * The VB.NET formatter writes them as VB.NET does.
 */
public class DotNetCodeFormatter {

	/** "public", "protected", "internal" (the model's package) or "private" (also when none is set). */
	public String visibility(String modelVisibility) {
		if ("public".equals(modelVisibility)) {
			return "public";
		}
		if ("protected".equals(modelVisibility)) {
			return "protected";
		}
		if ("package".equals(modelVisibility)) {
			return "internal";
		}
		return "private";
	}

	/** The name with its first letter in upper case, as the .NET naming conventions name members. */
	public String pascalCase(String name) {
		if (name == null || name.length() == 0) {
			return name;
		}
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}
}
