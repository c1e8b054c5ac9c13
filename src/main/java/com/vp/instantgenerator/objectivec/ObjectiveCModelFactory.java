package com.vp.instantgenerator.objectivec;

import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template code model of the ObjectiveC generator: header/ObjectiveCClass.vm writes <class>.h, objectivec/ObjectiveCClass.vm writes <class>.m. */
public class ObjectiveCModelFactory extends SourceModelFactory {

	public ObjectiveCModelFactory(boolean allowFromLinkedProject) {
		super(allowFromLinkedProject);
	}

	protected String[][] getTemplates() {
		return new String[][] { {"header/ObjectiveCClass.vm", ".h"}, {"objectivec/ObjectiveCClass.vm", ".m"} };
	}

	protected TemplateUtilities getUtilities() {
		return new ObjectiveCUtilities();
	}
}
