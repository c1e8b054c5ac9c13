/*
 * Applies a change set from the server to a local project and saves the merged result to the
 * target item's local path. applyProjectChanges gives unchanged items a version of -1, merges the
 * model changes and the archive entries from the teamwork copy into the local archive, and
 * confirms the update. It then rewrites the version info while keeping the local organization,
 * location and modified time. Subclass hooks finally prepare the saved file and build the result.
 */
package app.commit;

import java.io.File;

import app.archive.ProjectArchive;
import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.checkin.MergeCommitController;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.PropertyList;
import app.checkin.serial.RelationshipChecker;
import app.vcs.model.ItemListener2;
import app.vcs.model.ProjectState;
import app.vcs.model.RemoteItem;
import app.vcs.model.RepositoryItem;
import app.project.ProjectInfo;
import app.project.VersionInfo;
import app.project.Project2;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.model.ModelDefinition;
import app.model.ModelCopier;
import app.model.ModelWriter;
import app.util.Logger;

public abstract class ProjectSynchronizer {

	protected abstract ItemListener2 buildProjectResult(File aOutputFile, RemoteItem aTeamworkProject, RemoteItem aSourceProject, ProjectState aProjectMerger);

	/**
	 * Called with the saved merged file before buildProjectResult, and also when both projects
	 * were null and no merge took place.
	 */
	protected abstract void prepareProject(File aRestoredFile, RemoteItem aTwProject, RemoteItem aProject, ProjectState aFailedMerger);

	public RepositoryItem applyProjectChanges(ProjectState aProjectChanges, Project2 aTwProject, Project2 aProject, RemoteItem aTeamworkProject, RemoteItem aTwProject2) {

		RepositoryItem lResult = new RepositoryItem();
		
		File lMergedProjectLocation = new File(aTwProject2.getLocalPath());
		
		// If either project is null, merging and saving are skipped, and the hooks run against
		// whatever file already exists at the target location.
		if(aTwProject != null && aProject != null) {

            DiagramElementSet lProjectChanges = aProjectChanges.getChanges();
            
            clearModifiedFlags(lProjectChanges);
            
        	ProjectArchive lProjectFile2 = aProject.getArchive();
        	
        	ProjectInfo lProjectInfo = aProject.getProjectInfo();
        	
        	// These values are captured before the merge and written back into the version info
        	// afterwards, so the local values survive the rewrite.
        	String lOrg = lProjectInfo.getOrganization();
        	String lLoc = lProjectInfo.getLocation();
        	long lMt = lProjectInfo.getModifiedTime();
        	
        	
        	ArchiveWriter lSourceWriter = new ArchiveModelSource(lProjectFile2);
    		
    		MergeCommitController lDestMergeListener = new MergeCommitController(lSourceWriter);
    		
    		// Refers to the same source the merge wrote through, so the version info is read from
    		// the merged model.
    		ArchiveWriter lDestArchive = lSourceWriter;
        	
			new RelationshipChecker().check(lProjectChanges);
			
			ModelMerger lDestMerger1 = new ModelMerger(true);
			lDestMerger1.merge(lProjectChanges, lDestMergeListener);
			
			ModelMerger lDestMerger = new ModelMerger(true);
			lDestMerger.mergeArchiveEntries(lProjectChanges, aTwProject.getArchive(), lProjectFile2);

        	// Applies what the merge controller recorded to the local archive before the version
        	// info is rewritten and the archive is saved.
        	UpdateConfirmer.apply(lProjectFile2, lDestMergeListener);
        	
        	try {
		        int lProjectVersion = aProjectChanges.getVersion();
		    
                ModelDefinition lModelDef = ModelCopier.readDefinition(lDestArchive);
                VersionInfo lInfoStruct = ModelCopier.readVersionInfo(lModelDef);
                lInfoStruct.setVersion(lProjectVersion);
                lInfoStruct.setOrganization(lOrg);
                lInfoStruct.setLocation(lLoc);
                lInfoStruct.setTimestamp(lMt);
                ModelWriter.writeVersionInfo(lInfoStruct, lModelDef);

                lDestArchive.writeModel(lModelDef, "project/.project");
                
                lProjectFile2.save(lMergedProjectLocation);

    		} catch(Exception e) {
    			Logger.exception(e);
    			
    			lResult.setError(""+e);
    			
    			return lResult;
    		}
        }
        
    	prepareProject(lMergedProjectLocation, aTeamworkProject, aTwProject2, aProjectChanges);
        
        ItemListener2 lUpdateResult = buildProjectResult(lMergedProjectLocation, aTeamworkProject, aTwProject2, aProjectChanges);
        
        lResult.setResult(lUpdateResult);
        lResult.setSuccess(true);

		return lResult;
	}

	/**
	 * Every model element, change entry and nested property that is not flagged as changed gets
	 * version -1. Changed items keep their versions, so only those carry a real version into the
	 * merge.
	 */
	private void clearModifiedFlags(DiagramElementSet aProjectChanges) {
		ModelElement2[] lArchiveModels = aProjectChanges.getModelElements();

		if(lArchiveModels != null ) {
			
			for(ModelElement2 archiveModel: lArchiveModels) {
				if(!archiveModel.isChanged()) {
					archiveModel.setVersion(-1);
				}
				PropertyList lVars = archiveModel.getPropertyList();
				
				clearGroupFlags(lVars);
				
				lVars = archiveModel.getAttributeList();
				
				clearGroupFlags(lVars);
				
			}
		}

		ChangeEntry[] entries = aProjectChanges.getChangeEntries();
		
        if(entries != null) {
        	for(ChangeEntry entry: entries) {
        		if(!entry.isChanged()) {
        			entry.setVersion(-1);
        		}
        	}
        }
	}

	/**
	 * Recurses through the child lists. A null property array ends that branch.
	 */
	private void clearGroupFlags(PropertyList lGroup) {
		ModelProperty[] lProperties = lGroup.getProperties();
		
		if(lProperties == null) return;
		
		for(ModelProperty lProperty:lProperties) {
			if(!lProperty.isChanged()) {
				lProperty.setVersion(-1);
			}
			PropertyList lVars = lProperty.getChildren();
			
			clearGroupFlags(lVars);
		}
	}

}
