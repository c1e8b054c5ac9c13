package project.merge;

import java.io.File;
import java.util.Map;

import app.project.Project2;
import app.project.ProjectFile;
import app.session.Session;
import v.activity.ArchitectureEditor;
import app.model.ModelElement2;
import teamwork.changes.ProjectElement;

/**
 * A clearing house of merger strategies...
 *
 * This object is intentionally stateless.
 *
 */
public class ProjectMerger
{
	/**
	 * These directories can be ignored or wholesale-replaced
	 */
	final public static
	String[] stateDirs = {
			"ref_proj_stereotypes/", "DiagramState/" };


	/**
	 * Files which are merged by a dedicated strategy.
	 */
	public final static
	String[] checkFiles = {"modelQuality/CheckList", "ersyn.xml" };



	/**
	 * Holds no state; every merge opens and closes its own session.
	 */
	public ProjectMerger()
	{}

	
	///////// Specific Type Mergers ////////////////////


	/**
	 * Merges the check list and the project xml of the
	 * loaded editors with the contents of the latest project.
	 *
	 * @param loadedEditors The editors that are presently loaded.
	 * @param latestFile The file opened as a session and passed
	 *   to the merge strategies.
	 */
	public void mergeFile(Map<String, ModelElement2> loadedEditors,
						  File latestFile, Project2 latestProject)
	{
		// The session is closed in finally even when a merge throws.
		Session latest = Session.open(latestFile, true, false);
		try
		{
			mergeEntry(loadedEditors, latest, latestProject,
						   "modelQuality/CheckList",
						   new LineSetMerger());

			mergeEntry(loadedEditors, latest, latestProject,
					   "ersyn.xml",
					   new ProjectXmlMerger() );

		}
		finally {
			latest.close();
		}
	}

	
	/**
	 * Merges the entries of the local session into the
	 * latest project.
	 *
	 * @param localFile The session whose entries are merged.
	 * @param latestFile The file opened as the latest session.
	 */
	
	public void mergeArchives(Map<String, ModelElement2> loadedEditors,
							  Session localFile, File latestFile,
							  Project2 latestProject)
	{
		Session latest = Session.open(latestFile, true, false);
		try
		{
			// When the project does not merge the check list, the entry is removed from the
			// project's session instead.
			if (latestProject.mergesCheckList())
				mergeEntryPair(loadedEditors, localFile, latest, latestProject,
						   "modelQuality/CheckList",
						   new LineSetMerger());
				
				// Otherwise, drop the file...
			else
				latestProject.getSession().getArchive().removeEntry("modelQuality/CheckList");


			// Merge the project definition.
			mergeEntryPair(loadedEditors, localFile, latest, latestProject,
						   "ersyn.xml",
					   new ProjectXmlMerger() );

			
			// Here, we merge all of the stereotype entries, keeping
			// the local versions.
			ProjectFile[] entries =
				localFile.getArchive().getEntriesWithPrefix("ref_proj_stereotypes/");
			// Only local stereotype entries are visited; pass-through keeps the local bytes where
			// both sides have an entry.
			for(int i=0; i<entries.length; i++)
				mergeEntryPair(loadedEditors,
							localFile, latest, latestProject,
							entries[i].getName(), new PassThroughMerger());
		}
		finally {
			latest.close();
		}
	}



	//////////// Utility Methods ////////////////


	/**
	 * Merges the contents of a loaded editor with the entry
	 * of the same name in the latest project, and places the
	 * result into the editor.
	 *
	 * @param loadedEditors A map of the editors that are presently
	 *  loaded.
	 * @param fname The name of the file to be merged.
	 * @param strategy The merge strategy which will help to resolve
	 *  overlapping changes to an instance of this file.
	 */
	private
	void mergeEntry(Map<String, ModelElement2> loadedEditors,
					Session latest, Project2 latestProject,
					String fname, MergeStrategy strategy)
	{
		// Only entries with a loaded editor are merged; others are left as they are.
		ModelElement2 E = loadedEditors.get(fname);
		if(E!=null)
		{
			ProjectFile e =
				latestProject.getSession().getArchive().getEntry(fname);
			if(e!=null)
			{
				// Editors of any other type are skipped.
				if(E instanceof ProjectElement)
				{
					ProjectElement prj = (ProjectElement)E;
					prj.setContent( strategy.mergeLoaded(prj.getContent(),
					  e.getBytes(), fname, loadedEditors, latest) );
				}
				else if(E instanceof ArchitectureEditor)
				{
					ArchitectureEditor adf = (ArchitectureEditor)E;
					adf.setData( strategy.mergeLoaded(adf.getData(),
						e.getBytes(), fname, loadedEditors, latest) );
				}
			}
		}

	}


	/**
	 * Use case where an entry which has been modified independently
	 * in both file systems... (i.e. both "local" and "latest" contain
	 * changes).
	 *
	 * @param fname The name of the file that exists both remotely
	 *   and locally, to be merged.
	 * @param strategy The merge strategy which will help to resolve
	 *  overlapping changes to an instance of this file.
	 */
	private
	void mergeEntryPair(					
		Map<String, ModelElement2> loadedEditors,
		Session local, Session latest,
		Project2 latestProject, String fname, MergeStrategy strategy)
	{
		ProjectFile e1 = local.getArchive().getEntry(fname);
		ProjectFile e2 = latestProject.getSession().getArchive().getEntry(fname);
		
		// With no entry in the project, the local entry is added unchanged; if neither side has
		// one, nothing happens.
		if(e2==null)
		{
			// e2 does not exist, so the local entry is simply added.
			if(e1 != null) 
				latestProject.getSession().getArchive().addEntry(e1);
		}
		else if(e1 != null)
		{
			// A null result from the strategy is stored as the entry's bytes.
			e2.setBytes( strategy.merge(e1.getBytes(), e2.getBytes(),
				fname, loadedEditors, latest, local, latestProject) );
			latestProject.getSession().getArchive().updateEntry(e2);
		}
	}
}
