/*
 * Resolves element definitions for a base file by extracting a database next to it on first use
 * and querying it. openDatabase runs lazily from findProfile and keeps dbFile and database open
 * until reset closes the database and deletes the extracted file, so the next lookup extracts
 * again.
 */
package app.sync2;

import java.io.File;

import app.db.ProjectDatabase;
import app.db.VppPatcher;
import app.db.ColumnInfo;
import app.diagram.DiagramElement;
import app.diagram.DiagramElement2;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.model.ModelDefinition;
import app.util.Logger;

/**
 * Looks up element definitions in a database file extracted next to the base file.
 * 
 */
public class DbFileHandle implements ElementLookup {
	
	private final File baseFile;
	
	private File dbFile;
	private ProjectDatabase database;
	
	public DbFileHandle(File baseFile) {
		this.baseFile = baseFile;
	}
	
	public void reset() {
		if (database != null) {
			database.close();
			dbFile.delete();
			database = null;
		}
	}
	
	/**
	 * The type char picks the lookup: 'a' model element, 'b' diagram element, 'c' diagram. Any
	 * other char, or no match, gives null. A found definition id is loaded, and a ModelException
	 * is logged and yields null.
	 */
	public ModelDefinition findProfile(char type, String name) {
		openDatabase();
		String id = null;
		// the type selects which table is searched
		switch (type) {
			case 'a':
				DiagramElement2 modelElement = database.findModelElement(name);
				if (modelElement != null) {
					id = modelElement.getDefinition();
				}
				break;
			case 'b':
				DiagramElement diagramElement = database.findDiagramElement(name);
				if (diagramElement != null) {
					id = diagramElement.getDefinition();
				}
				break;
			case 'c':
				ColumnInfo column = database.findDiagram(name);
				if (column != null) {
					id = column.getDefinition();
				}
				break;
		}
		
		if (id != null) {
			try {
				return DefinitionLoader.load(id);
			}
			catch (ModelException ge) {
				Logger.error(ge);
			}
		}
		return null;
	}
	
	private void openDatabase() {
		if (database == null) {
			// For a base file model.vpp this is model.vpp.db in the same folder.
			dbFile = new File(baseFile.getParentFile(), baseFile.getName() + ".db");			
			VppPatcher.extractDiff(baseFile, dbFile);
			database = ProjectDatabase.open(dbFile);
		}
	}
}
