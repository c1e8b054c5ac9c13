package com.vp.instantgenerator.objectivec2;

import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/**
 * The template code model of the Objective-C 2.0 generator: header/ObjectiveCClass.vm writes each
 * class's .h file and objectivec/ObjectiveCClass.vm its .m file.
 */
public class ObjectiveC2ModelFactory extends SourceModelFactory {

	public ObjectiveC2ModelFactory(boolean allowFromLinkedProject) {
		super(allowFromLinkedProject);
	}

	protected String[][] getTemplates() {
		return new String[][] { {"header/ObjectiveCClass.vm", ".h"}, {"objectivec/ObjectiveCClass.vm", ".m"} };
	}

	protected TemplateUtilities getUtilities() {
		return new ObjectiveC2Utilities();
	}
}
