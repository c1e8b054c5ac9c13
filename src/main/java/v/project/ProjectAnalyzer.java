/*
 * Loads a project through ProjectTypeRegistry and turns it into an AnalysisResult. Four settings
 * flags are checked first, and each one that is set adds its own error, so one call can record
 * several. The names of the named flags then become sources, and the include paths of enabled file
 * sets become libraries. A throwable in either of those two steps is logged, ends only that step
 * and keeps the items added before it.
 */
package v.project;

import java.io.File;

import app.util.Logger;
import project.model.FileSet;
import project.model.NamedFlag;
import project.model.Project2;
import project.model.ProjectSettings;
import project.types.ProjectTypeRegistry;

/**
 * Extracts sources, libraries and errors from a project file.
 */
public class ProjectAnalyzer {

	public static AnalysisResult analyzeProject(File file, short variant, String platform) {
		Project2 proj = ProjectTypeRegistry.getInstance().loadProject(file, variant, platform);
		
		AnalysisResult result = new AnalysisResult();
	    ProjectSettings settings = proj.getSettings();
	    // isReadOnly produces the message that the project file does not exist.
	    if (settings.isReadOnly()) {
			StringBuffer message = new StringBuffer();
			message.append("The project file, ");
			message.append(proj.getFile().getAbsolutePath());
			message.append(", does not exist.");
			result.addError(message.toString());
	    }
	    if (settings.isDirty()) {
			StringBuffer message = new StringBuffer();
			message.append("The project file, ");
			message.append(proj.getFile().getAbsolutePath());
			message.append(", cannot be read.");
			result.addError(message.toString());
	    }
	    if (settings.isValid()) {
			StringBuffer message = new StringBuffer();
			message.append("The project file, ");
			message.append(proj.getFile().getAbsolutePath());
			message.append(", cannot be analyzed.");
			result.addError(message.toString());
	    }
	    if (settings.isLocked()) {
			StringBuffer message = new StringBuffer();
			message.append("Unexpected error occurred.");
			result.addError(message.toString());
	    }

	    try {
		    NamedFlag[] flags = proj.getNamedFlags().getItems();
		    for (NamedFlag flag : flags) {
		    	result.addSource(flag.getName());
		    }
	    } catch (Throwable e) {
		    Logger.log(e);
	    }

	    // A null item array means no file sets, which adds neither libraries nor an error.
	    try {
		    FileSet[] libs = proj.getFileSets().getItems();
		    if (libs != null) {
			    for (FileSet lib : libs) {
			    	// An enabled file set adds all of its include paths, while a disabled one adds
			    	// none and records an error with its name.
			    	if (lib.isEnabled()) {
					    String[] files = lib.getIncludePaths();
					    for (String file1 : files) {
					    	result.addLibrary(file1);
					    }
			    	} else {
						StringBuffer message = new StringBuffer();
						message.append("The library, ");
						message.append(lib.getName());
						message.append(", cannot be analyzed.");
						result.addError(message.toString());
			    	}
			    }
		    }
	    } catch (Throwable e) {
		    Logger.log(e);
	    }

		// The result is returned even when errors were recorded, so callers must check hasErrors.
		return result;
	}
}
