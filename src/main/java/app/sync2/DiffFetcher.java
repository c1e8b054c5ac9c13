/*
 * Exports a revision's differences from the repository handler as a zip archive, extracts the diff
 * database inside it into a temporary directory and turns that database into a ChangeGroup wrapped
 * in a ValueItem. fetchDiffs owns the temporary files and deletes them once parseDiffFile has read
 * the database. parseDiffFile queries three kinds of records, each for the diff types 'd', 'u' and
 * 'c', and the three to...Item helpers convert single records. A static set of class names filters
 * the model element records, and a per-call map caches owner diagram names while diagram elements
 * are converted.
 */
package app.sync2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.db.FileUtils;
import app.db.ModelUtils;
import app.db.ProjectDatabase;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.db.ColumnInfo;
import app.diagram.DiagramElement;
import app.diagram.DiagramElement2;
import app.model8.ChangeGroup;
import app.model8.LabeledState;
import app.model8.ProcessStatus;
import app.model8.ValueItem;
import app.util.Logger;
import teamwork.ui.ProjectItem;

public class DiffFetcher {
	
	/**
	 * Class names whose model element records are left out of the added list; filled once by the
	 * static block and only read afterwards.
	 */
	private static Set<String> ignoredClassNames = new HashSet<String>();
	
	
	static {
		ignoredClassNames.add("ModelRelationshipContainer");
		ignoredClassNames.add("GeneratedIDs");
	}
	
	public static boolean isIgnoredClass(String className) {
		return ignoredClassNames.contains(className);
	}
	
	/**
	 * Success is set only when the export produced an archive containing diff.vppdif and parsing
	 * finished. A failed export or an IOException sets an error instead, and an archive without
	 * that entry returns the item with neither.
	 */
	public ValueItem<ChangeGroup> fetchDiffs(TeamworkManager handler, ProjectItem projectItem, int _revision) {
		ValueItem diffsItem = new ValueItem();
		File tempDirectory = FileUtils.createTempFile("tw_checkinlog", true);
		try {
			File projectDiffZip = File.createTempFile("rev", ".dif", tempDirectory);
			// The name is only reserved here: deleting the empty file leaves a unique path at
			// which exportTo creates the archive.
			projectDiffZip.delete();
			 // generate DIF
			
			try {
				boolean zipped = handler.getHandler().exportTo(projectItem, projectDiffZip, "dif", _revision);
				if (zipped) {
					File diffDb = null;
					ZipFile zipFile = new ZipFile(projectDiffZip);
					try {
						ZipEntry entry = zipFile.getEntry("diff.vppdif");
						// Only the diff.vppdif entry is read, and its stream is copied to its own
						// temporary .db file because ProjectDatabase.open takes a File.
						if (entry != null) {
							diffDb = File.createTempFile("rev", ".db", tempDirectory);
							InputStream in = zipFile.getInputStream(entry);
							FileUtils.writeStreamToFile(in, diffDb);
							in.close();
						}
					} finally {
						zipFile.close();
					}

					if (diffDb != null) {
						try {
							parseDiffFile(diffDb, diffsItem);
							// Success is set after parsing returns, so an exception from
							// parseDiffFile leaves it unset while the finally block still removes
							// the database file.
							diffsItem.setSuccess(true);
						} finally {
							diffDb.delete();
						}
					}
				} else {
					diffsItem.setError("Export dif failed");
				}				
			} finally {
				// Removes the archive whether or not extraction or parsing succeeded.
				projectDiffZip.delete();
			}

		} catch (IOException ex) {
			Logger.info(ex);
			diffsItem.setError(ex.toString());
		}
		
		return diffsItem;
	}

	
	
	/**
	 * Each record group is read in the fixed order 'd', 'u', 'c', and its records are marked done,
	 * new or running in that order, so every array keeps entries grouped by diff type. The value
	 * is set on diffsItem only after all nine queries complete, and the database is closed in any
	 * case.
	 */
	private void parseDiffFile(File diffDb, ValueItem<ChangeGroup> diffsItem) {
		ChangeGroup changed = new ChangeGroup();
		ProjectDatabase projectDb = ProjectDatabase.open(diffDb);
		try {			
			List items = new ArrayList();	
			ColumnInfo[] diagrams = projectDb.findDiagramsByDiffType('d');
			for(ColumnInfo d : diagrams) {
				ProcessStatus item  = toFileItem(d);
				item.markDone();
				items.add(item);
			}
			
			diagrams = projectDb.findDiagramsByDiffType('u');
			for(ColumnInfo d : diagrams) {
				ProcessStatus item  = toFileItem(d);
				item.markNew();
				items.add(item);
			}
			
			diagrams = projectDb.findDiagramsByDiffType('c');
			for(ColumnInfo d : diagrams) {
				ProcessStatus item  = toFileItem(d);
				item.markRunning();
				items.add(item);
			}
			// Diagram records fill the modified slot.
			changed.setModified((ProcessStatus[]) items.toArray(new ProcessStatus[items.size()]));
			
			
			// Shared by all three element passes, so an owner diagram that is found is looked up
			// in the database only once.
			HashMap diagramNames = new HashMap();
			items = new ArrayList();	
			DiagramElement[] elements = projectDb.findDiagramElementsByDiffType('d');
			for(DiagramElement e : elements) {
				ProcessStatus item  = toTreeItem(e, diagramNames, projectDb);
				item.markDone();
				items.add(item);
			}
			
			
			elements = projectDb.findDiagramElementsByDiffType('u');
			for(DiagramElement e : elements) {
				ProcessStatus item  = toTreeItem(e, diagramNames, projectDb);
				item.markNew();
				items.add(item);
			}
			
			elements = projectDb.findDiagramElementsByDiffType('c');
			for(DiagramElement e : elements) {
				ProcessStatus item  = toTreeItem(e, diagramNames, projectDb);
				item.markRunning();
				items.add(item);
			}
			// Diagram element records fill the deleted slot.
			changed.setDeleted((ProcessStatus[]) items.toArray(new ProcessStatus[items.size()]));
			
			
			
			items = new ArrayList();	
			
			DiagramElement2[] mElments = projectDb.findModelElementsByDiffType('d');
			for(DiagramElement2 e : mElments) {
				// Records of ignored classes are skipped before conversion, so they never reach
				// the added slot.
				if(!isIgnoredClass(e.getClassName())) {
					ProcessStatus item  = toChangeItem(e);
					item.markDone();
					items.add(item);
				}
			}
			mElments = projectDb.findModelElementsByDiffType('u');
			for(DiagramElement2 e : mElments) {
				if(!isIgnoredClass(e.getClassName())) {
					ProcessStatus item  = toChangeItem(e);
					item.markNew();
					items.add(item);
				}
			}
			mElments = projectDb.findModelElementsByDiffType('c');
			for(DiagramElement2 e : mElments) {
				if(!isIgnoredClass(e.getClassName())) {
					ProcessStatus item  = toChangeItem(e);
					item.markRunning();
					items.add(item);
				}
			}
			changed.setAdded((ProcessStatus[]) items.toArray(new ProcessStatus[items.size()]));
			
			diffsItem.setValue(changed);
			
		} finally {
			projectDb.close();
		}	
				
	}
	
	/**
	 * Names the entry by its path, types it by ModelUtils' display name and uses the class name as
	 * its id.
	 */
	private ProcessStatus toChangeItem(DiagramElement2 element) {
		ProcessStatus item  = new ProcessStatus();
		item.setName(element.getPath());
		item.setType(ModelUtils.getDisplayName(element));
		item.setId(element.getClassName());
		return item;
	}
	
	/**
	 * A DefinitionLoader failure is logged and leaves the type unset. The label is the owner
	 * diagram's name, taken from diagramNames or else from findDiagram. When the diagram is not
	 * found, the label is null and nothing is cached, so the next element with that owner queries
	 * again.
	 */
	private LabeledState toTreeItem(DiagramElement element, Map<String, String> diagramNames, ProjectDatabase projectDb) {
		LabeledState item = new LabeledState();
		item.setName(element.getName());
		try {
			item.setType(DefinitionLoader.load(element.getTypeName()).getTypeName());
		} catch (ModelException e) {
			Logger.info(e);
		}

		item.setId(element.getId());
		
		String diagramId = element.getOwnerId();
		String diagramName = diagramNames.get(diagramId);
		if (diagramName == null) {
			ColumnInfo diagram = projectDb.findDiagram(diagramId);
			if (diagram != null) {
				diagramName = diagram.getName();
				diagramNames.put(diagramId, diagramName);
			}
		}
		item.setLabel(diagramName);
		
		return item;
	}
	
	/**
	 * Uses the diagram's path as name, its name as type and its root path as id.
	 */
	private ProcessStatus toFileItem(ColumnInfo diagram) {
		ProcessStatus item = new ProcessStatus();		
		item.setName(diagram.getPath());
		item.setType(diagram.getName());
		item.setId(diagram.getRootPath());
		return item;
	}
	
	
}
