package app.talmeza;

import app.diagram.api.ConnectorListener;
import app.document.CodeSettings;
import app.document.DocumentOpenHandler;
import app.document.ProjectDocument;
import codegen.engine.LanguageOption;
import diagram.resource.TextResource;

/**
 * C++ engine set. It writes no generated code and produces no resources.
 */
public class CppTalmeZaSet extends TalmeZaSetBase {

	public static final String CPP_NAME = "CppTalmeZaSet";

	public CppTalmeZaSet(ProjectDocument project, ConnectorListener repository,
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
		// Callers must accept null here.
		return null;
	}

}
