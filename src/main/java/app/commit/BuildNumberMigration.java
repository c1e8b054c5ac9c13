/*
 * Renames entries of model index trees in a project archive so that each index name matches the
 * name stored in the definition it points to. migrate simply delegates to migrateModelIndices,
 * which first obtains a build number from the commit context or, failing that, from the text of
 * the update's file. The work runs only when that value sorts at or before a fixed string. The
 * diagram, model and hidden-model trees produced by a ModelProvider over the archive are then
 * walked recursively, and each changed node is saved through the same ArchiveModelSource that
 * loads the definitions.
 */
package app.commit;

import java.io.File;

import app.checkin.ModelProvider;
import app.checkin.serial.CommitContext;
import app.checkin.serial.ProjectUpdateResult;
import app.archive.ProjectArchive;
import app.model.ModelDefinition;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.index.IndexEntry;

public class BuildNumberMigration {

	public void migrate(ProjectArchive zipArchive, ProjectUpdateResult projectUpdate, CommitContext commitContext) {
		migrateModelIndices(zipArchive, projectUpdate, commitContext);
	}

	public void migrateModelIndices(ProjectArchive zipArchive, ProjectUpdateResult projectUpdate, CommitContext commitContext) {
		boolean toProcess = false;
		// The commit context's getBranch value is tried first; the update file is read only when
		// that value is null and the file exists.
		String currentBuildNumber = null;
		if(commitContext != null) {
			currentBuildNumber = commitContext.getBranch();
		}
		if(currentBuildNumber == null && projectUpdate != null) {
			File file = projectUpdate.getFile();
			if(file != null && file.exists())
				currentBuildNumber = model.support.FileHelper.readText(file);
		}
		// With no value from either source a warning is logged and toProcess stays false, so no
		// index is renamed.
		if(currentBuildNumber == null) {
			app.util.Logger.warn("Teamwork cannot read build number, skip to check modelIndices name.");
		} else {
			// String comparison is lexicographic: "20100708" itself and "20100601" give 0 or less
			// and are migrated, while "20100709" gives a positive result and is skipped.
			if(currentBuildNumber.compareTo("20100708") <= 0) {
				toProcess = true;
			}
		}
		
		if(toProcess) {
			// One source object serves as both the reader for the ModelProvider and the writer
			// passed to every migrateIndexTree call.
			ArchiveModelSource lHandler = new ArchiveModelSource(zipArchive);
			ModelProvider lReinitializer = new ModelProvider(lHandler);
			migrateIndexTree(lReinitializer.getDiagram(), lHandler);
			migrateIndexTree(lReinitializer.getModel(), lHandler);
			migrateIndexTree(lReinitializer.getHiddenModel(), lHandler);
		}
	}
	
	/**
	 * Fixes the names of one node, saves it if needed, then recurses into each sub-model; a null
	 * node ends that branch.
	 */
	private void migrateIndexTree(DiagramModel lParent, ArchiveWriter lSourceIndex) {
		if(lParent == null)
			return;
		
		boolean lbDirty = false;
		String[] phaseNames = lParent.getNames();
		if(phaseNames != null) {
			for (int i = 0; i < phaseNames.length; i++) {
				String lName = phaseNames[i];
				// A failure for one name is logged and the loop continues with the next name.
				try {
					String lAddress = lParent.getDefinitionKey(lName);
					IndexEntry ie = lParent.getIndexEntry(lName);
					
					ModelDefinition lChild = lSourceIndex.findDefinition(lParent, lAddress);
					if(lChild != null) {
						String lNewName = lChild.getName();
						// A rename happens only when the definition's current name differs from
						// the stored index name, with two nulls counting as equal.
						if(!sameName(lNewName, ie.indexName)) {
							lParent.rename(lName, lNewName);
							app.util.Logger.log("teamwork update modelIndices name for model : " + lName);
							lbDirty = true;
						}
					}
					
				} catch (Exception lXcp) {
					app.util.Logger.log(lXcp);
				}
			}
		}
		// The node is saved once, after all its names are processed, and only if at least one
		// rename happened.
		if(lbDirty) {
			lSourceIndex.saveModel(lParent);
		}
		
		String[] lChildren = lParent.getSubModelNames();
		if(lChildren != null) {
			for (int i = 0; i < lChildren.length; i++) {
				try {
					String lName = lChildren[i];
					String lAddress = lParent.getSubModelPath(lName);
					// Sub-models without a path are skipped, and each opened child is walked with
					// the same writer.
					if(lAddress != null) {
						DiagramModel lChild = lSourceIndex.openModel(lParent, null, lAddress);
						if(lChild != null) {
							migrateIndexTree(lChild, lSourceIndex);
						}
					}
				} catch (Exception lXcp) {
					app.util.Logger.log(lXcp);
				}
			}
		}
		
	}
	
	/**
	 * Null-safe equality: a null new name matches only a null old name.
	 */
	private boolean sameName(String lNewName, String lOldName) {
		return lNewName == null? (lOldName == null) : lNewName.equals(lOldName);
	}
	
}
