/*
 * A code generator that fills in every hook of GeneratorBase without doing any work: each query
 * returns null, false or an empty string, except isSupported, which returns true, and each void
 * hook has an empty body. The constructor passes the base class the first project option that is a
 * TalmeZa engine. Only setSource and getGeneratedSource leave a trace, a debug log line, so calls
 * reaching this generator show up in the log while nothing is generated, parsed or cached.
 */
package app.dummy;

import java.io.File;

import v.callback.ViewHandler;
import app.codemodel.CodeModelOptions;
import model.node.Context;
import model.node.TypeNode;
import app.talmeza.TalmeZaSetBase;
import app.talmeza.GenerateItem;
import app.codegen5.GeneratorBase;
import app.codegen5.ReverseOptions;
import app.diagram.DiagramElement;
import codegen.engine.TalmeZa;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.CodeReverseOptions;
import codegen.engine.LanguageOption;
import app.feature.ReversibleClassList;
import app.model.ModelElement3;
import app.project.Project2;
import app.workspace.ModelSupport;
import app.task.Task;
import app.util.Logger;

public final class DummyTalmeZa extends GeneratorBase {

	/**
	 * Scans the project's options in order and keeps the first TalmeZa instance; any later engines
	 * in the list are ignored.
	 */
	public DummyTalmeZa(Project2 project, CodeModelOptions codeRepository) {
		// The engine is the project's code generation option (TalmeZa.OPTION_NAME), null where it has none.
		super(project, codeRepository, (TalmeZa) project.getOptions().stream().filter(o -> o instanceof TalmeZa).findFirst().orElse(null));
	}
	
	@Override
	public Context getCodeModel() {  return null;	}

	/**
	 * Returns false for every file, including null, because the argument is never read.
	 */
	@Override
	protected boolean checkFile(File file) {
		return false;
	}

	@Override
	public TalmeZaSetBase loadCache(boolean useModified) {
		return null;
	}

	@Override
	public Task getSourceRoot() {
		return null;
	}

	@Override
	public Task findSourceRoot(ModelElement3 source) {
		return null;
	}

	@Override
	public Task loadSourceRoots(ModelElement3[] sources) {
		return null;
	}

	@Override
	protected void prepareGeneration() {}
	protected void layoutElement(DiagramElement de,	ViewHandler view, CodeGenerateOptions co, boolean updateSource, boolean recursive) {}
	@Override
	protected void cleanupTemporaryModel() {}
	@Override
	public void synchronizePackages() {}
	@Override
	protected void prepareReport(CodeReverseOptions ro) {}
	
	@Override
	protected void prepareReport(ModelElement3[] workingScope,
			CodeReverseOptions genOptions) {}
	
	protected void importFile(File file, CodeReverseOptions ro) {
	}
	protected void importFileWithOption(File file, CodeReverseOptions ro,
			boolean umlOnly) {
	}
	
	@Override
	protected void finishReport() {}
	public ReversibleClassList createCodeTemplate(CodeReverseOptions ro) {
		return null;
	}
	/**
	 * Only logs at debug level; the source, scope and mode are dropped, so nothing later can read
	 * them back.
	 */
	@Override
	public void setSource(ModelElement3 source, String sourceScope, boolean fullMode) {
		Logger.debug("DummyTalmeZa.place(DiagramElement, String)");
	}
	/**
	 * Returns an empty string rather than null, so callers get a zero-length text for any element,
	 * including null.
	 */
	@Override
	public String getGeneratedSource(ModelElement3 source) {
		Logger.debug("DummyTalmeZa.view(ModelElement3)");
		return "";
	}
	
	@Override
	protected void reset() {}
	/**
	 * Claims support for every element, so anything gated on this check goes on to the other
	 * methods here, which return null or false or do nothing.
	 */
	@Override
	protected boolean isSupported(ModelElement3 source) {
		return true;
	}
	@Override
	protected void endCheck() {}
	/**
	 * Reports false without reading its arguments; the thread flag has no effect.
	 */
	@Override
	public boolean doGenerateWithReport(TypeNode typeNode, 
			DiagramElement owner, CodeReverseOptions codeGenOptions, 
			boolean thread) {
		return false;
	}
	@Override
	public boolean updateClassCode(TypeNode codeModel, 
			DiagramElement element, ViewHandler currentView,
			LanguageOption langOption) { return false; }
	
@Override
public boolean doGenerateClass(TypeNode codeModel, 
		DiagramElement element, 
		ViewHandler currentView,
		CodeGenerateOptions codeGenOptions) { return false; }

/**
 * The delay is ignored and nothing is scheduled.
 */
@Override
public void generateTimed(long timedDelay, ViewHandler currentView, CodeReverseOptions codeGenOptions) {
}

@Override
public boolean doGenerateCheckedClass(TypeNode node, 
		DiagramElement element, CodeGenerateOptions genOptions) {
	return false;
}



@Override
public GenerateItem findUnit(ModelElement3 child) {
	return null;
}

@Override
protected void generateClassCode(ModelElement3 nodeIt,
		ViewHandler ignoredNodeView, CodeGenerateOptions genOptions,
		ReverseOptions codeGenOptions, int alias, boolean permanent) {
}

@Override
protected void generateClassCode(DiagramElement source,
		ViewHandler owner, CodeGenerateOptions genOptions,
		ReverseOptions codeGenOptions, int alias, boolean permanent) {
}

@Override
protected void doGenerateReport(DiagramElement ignoredIt,
		ViewHandler owner, CodeReverseOptions codeGenOptions) {
}

@Override
protected void generateNodeReport(ModelElement3 nodeIt,
		ViewHandler ignoredNodeView, CodeReverseOptions genOptions) {
}

@Override
public String getTypeName() {
	return null;
}

@Override
public ModelSupport getWorkspace() {
	return null;
}

@Override
public TypeNode findClassCode(ModelElement3 source, String lang) {
	return null;
}

@Override
protected void prepareReport(GenerateItem[] items, CodeReverseOptions genOptions) {	
}

@Override
protected void prepareUnitReport(GenerateItem unit, CodeReverseOptions genOptions) {
	
}

/**
 * Returns null, while getGeneratedSource returns an empty string, so the two source getters differ
 * in how they report no source.
 */
@Override
public String generateSource(GenerateItem unit, ViewHandler owner, CodeGenerateOptions codeGenOptions) {
	return null;
}

@Override
public boolean setClassCode(TypeNode classCodeModel, LanguageOption langOption) {
	return false;
}

}
