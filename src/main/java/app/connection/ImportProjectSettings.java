/*
 * A fixed project form for the dialog-free runImport. It imports the open project (type 0) under
 * the given name, with an empty file path and descriptions and all three option flags on. The
 * author is the project's info path, and the data type comes from the options registry.
 */
package app.connection;

import app.project.Project2;
import app.diagram7.DataType2;
import app.preferences.LanguagePreferences;
import app.settings2.OptionsRegistry;

final class ImportProjectSettings implements ProjectForm {
	final String name;
	final Project2 project;
	
	ImportProjectSettings(String name, Project2 project) {
		this.name = name;
		this.project = project;
	}

	public int getProjectType() { return 0; }

	public String getFilePath() { return ""; }
	
	public String getProjectName() { return name; }
	
	public String getDescription() { return ""; }
	
	public String getDescriptionDetail() { return ""; }
	
	public String getAuthor() { return project.getInfo().getPath(); }

	public DataType2 getDataTypeSet() {
		LanguagePreferences opt = OptionsRegistry.getInstance().getDataTypeOptions();
		// When no languages are configured, no data type set is returned.
		if (opt.getLanguages() != null)
			return opt.getLanguageById(opt.getSelectedLanguage());
		else
			return null;
	} 
	
	public boolean isSelriTiaEnabled() { return true; }
	
	public boolean isTasifierEnabled() { return true; }
	
	public boolean isUeXcelerEnabled() { return true; }
	
	public void focusFilePath() {
	}
	
	public void focusNameField() {
		
	}
}
