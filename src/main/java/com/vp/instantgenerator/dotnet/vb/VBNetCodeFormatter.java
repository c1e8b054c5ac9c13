package com.vp.instantgenerator.dotnet.vb;

import com.vp.instantgenerator.dotnet.DotNetCodeFormatter;

/** Writes the model's visibilities as VB.NET does: Public, Protected, Friend, Private. */
public class VBNetCodeFormatter extends DotNetCodeFormatter {
	private static final VBNetCodeFormatter INSTANCE = new VBNetCodeFormatter();

	public static VBNetCodeFormatter instance() {
		return INSTANCE;
	}

	public String visibility(String modelVisibility) {
		String visibility = super.visibility(modelVisibility);
		return "internal".equals(visibility) ? "Friend" : pascalCase(visibility);
	}
}
