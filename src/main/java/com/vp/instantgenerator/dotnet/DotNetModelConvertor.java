package com.vp.instantgenerator.dotnet;

import java.util.ArrayList;
import java.util.List;

import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.StructureConverter;

/**
 * The structure of a .NET run: the objects built, with the classes and namespaces inside each
 * selected package, each once in the run; {@link #initialize()} starts a new run.
 */
public class DotNetModelConvertor extends StructureConverter {
	private final List converted = new ArrayList();

	public void initialize() {
		converted.clear();
	}

	/** Taken once in the run: an object already converted is not taken again. */
	protected boolean isNew(ITemplateObject object, List result) {
		return !converted.contains(object) && converted.add(object);
	}
}
