package com.vp.instantgenerator.actionscript;

import com.vp.instantgenerator.templatecodemodel.SourceModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

/** The template code model of the ActionScript generator: ActionScriptClass.vm writes each class's .as file. */
public class ActionScriptModelFactory extends SourceModelFactory {

	public ActionScriptModelFactory(boolean allowFromLinkedProject) {
		super(allowFromLinkedProject);
	}

	protected String[][] getTemplates() {
		return new String[][] { {"ActionScriptClass.vm", ".as"} };
	}

	protected TemplateUtilities getUtilities() {
		return new ActionScriptUtilities();
	}
}
