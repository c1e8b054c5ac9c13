/*
 * Binds the shared code-set base to the language label "C++" and hands the project, connector
 * listener and language option straight to it. Reports CPP_NAME as its set name.
 */
package app.talmeza;

import app.diagram.api.ConnectorListener;
import app.document.CodeSettings;
import app.project.DocumentOpenHandler;
import app.project.Project2;
import codegen.engine.LanguageOption;
import diagram.resource.TextResource;

public class CppTalmeZaSet extends TalmeZaSetBase {

	public static final String CPP_NAME = "CppTalmeZaSet";

	public CppTalmeZaSet(Project2 project, ConnectorListener repository,
			LanguageOption typeMapper) {
		super(project, "C++", repository, typeMapper);
	}

	@Override
	public String getTalmeZaName() {
		return CPP_NAME;
	}

	@Override
	public void saveGeneratedCode(DocumentOpenHandler handler) {
	}

	@Override
	public TextResource[] generateResources(CodeSettings settings) {
		return null;
	}

}
