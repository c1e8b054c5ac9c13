package model.load;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ModelRepository2;
import app.project.Project2;

/**
 * The generate items that a code engine set's saved options list (TalmeZaSetBase.loadOptions makes
 * one entry for each), waiting to be resolved against the project's model when the items are first
 * used (ClassCodeInterface.ensureLoaded).
 */
public class ModelLoad {

	private final Project2 project;
	private final List<ModelLoadEntry> entries = new ArrayList<ModelLoadEntry>();

	public ModelLoad(Project2 project) {
		this.project = project;
	}

	/** The repository whose elements the entries' model ids name. */
	public ModelRepository2 getRepository() {
		return project.getRepository();
	}

	/** Adds an entry, filled in by the caller. */
	public ModelLoadEntry createBuilder() {
		ModelLoadEntry entry = new ModelLoadEntry();
		entries.add(entry);
		return entry;
	}

	/** The entries in the order they were made. */
	public Iterator<ModelLoadEntry> entries() {
		return entries.iterator();
	}
}
