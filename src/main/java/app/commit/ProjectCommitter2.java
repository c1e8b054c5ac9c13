/*
 * Commits a locally merged project to a teamwork server. commitProject gets a copy of the server
 * project from a merged update file, a restored local patch or the server stream. It merges the
 * user's modified models and shared archive entries into that copy, stamps the new version, and
 * writes the project file, a diff, a modification history and optionally a gc file, then passes
 * them all to the abstract uploadFiles. Subclasses supply server access, version numbering, the
 * recommit rule and the upload. The temp files are deleted in a finally block whatever the
 * outcome.
 */
package app.commit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.branch.ProgressHandler;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.RelationshipChecker;
import app.checkin.ProjectComparator;
import app.checkin.ModelElement2;
import app.checkin.DiagramElementSet;
import app.checkin.ChangeEntry;
import app.checkin.MergeCommitController;
import app.archive.ProjectArchive;
import app.archive.PatchUtil;
import app.archive.Entry;
import app.tree5.FileUtils;
import app.filetree2.RevertSettings;
import app.vcs.model.RemoteItem;
import app.project.Project2;
import app.project.VersionInfo;
import app.archive.ArchiveWriter;
import app.model.ArchiveModelSource;
import app.model.ModelDefinition;
import app.model.ModelCopier;
import app.model.ModelWriter;
import app.codesync5.ModelException;
import app.diff.FileDiffApplier;
import app.teamwork2.HistoryStore;
import app.util.Logger;
import app.util.Checksums;
import app.i18n.LanguageManager;
import teamwork.update.ProjectFiles;
import merge.TreeMerger;
import app.model.merge.ProjectsMerger;
import model.support.FileHelper;

public abstract class ProjectCommitter2 {
	
	/**
	 * May put a user-facing reason into aMessage[0]. commitProject shows that text when null is
	 * returned, and otherwise reports that it cannot connect to the server.
	 */
	protected abstract InputStream openServerStream(RemoteItem remoteProject,
			String[] aMessage);
	
	/**
	 * Used only when there is no update result. This is the file that the local pfi patch is
	 * restored against in openProjectStream.
	 */
	protected abstract File getLocalProjectFile(RemoteItem remoteProject);
	
	protected abstract int getNextVersion(RemoteItem aTwProject, String aProjectPassword);
	
	/**
	 * Receives every artifact that commitProject produced. Returning null makes commitProject
	 * report an invalid server response. The check task lets the implementation call back into
	 * checkServerNewerVersion before accepting the upload.
	 */
	protected abstract CommitUpdateResult uploadFiles(File lMMHFile, File lProjectFile,
            File lVPPFile, RemoteItem lTWProject, TeamworkSettings aSettings, int aRestoreVersion, File aDifFile, File aGcFile, boolean aWebServer, CommitCheckTask aCheckTask, RevertSettings aRevertSettings) ;
	
	/**
	 * Called after the history has been written, with the counters that writeHistory filled.
	 * Returning true forces a gc file to be built, just as the checkpoint flag does.
	 */
	protected abstract boolean needsRecommit(int lRestoreVersion, Counters aCounters);
	
	/**
	 * The value returned here is stamped into the committed project's version info and passed on
	 * to history writing, the upload settings and uploadFiles.
	 */
	protected abstract int resolveCommitVersion(RemoteItem aTwProject, ProjectUpdateResult lUpdateProjectResult, int lRestoreVersion);
	
	/**
	 * Current time in milliseconds since the epoch. It is taken once per commit and used both as
	 * the version timestamp and as the upload settings timestamp.
	 */
	public static long getCurrentTime() {
		Calendar now = Calendar.getInstance();
        Date d_now = now.getTime();
        return d_now.getTime();
	}

	/**
	 * Every failure path returns a CommitUpdateResult that carries only a message. On success the
	 * upload's own result is returned with its changed and reverted flags set from this commit.
	 */
	public CommitUpdateResult commitProject(Project2 aProject,CommitContext aCommitContext, RemoteItem aTeamworkProject, ProgressHandler aProgressHandler) {
		
		Logger.debug(" --- Commit project after update project --- ");
		
		if(aProgressHandler != null) {
        	aProgressHandler.setText("Merging Project...");
        	aProgressHandler.setIndeterminate(false);
        	aProgressHandler.setMaximum(100);
        }
		
		ProjectUpdateResult lUpdateProjectResult = null;
		RevertSettings lRevertSettings = null;
		// Starts as true so that change detection runs. For web server commits it stays true,
		// because detection is skipped and the server copy is built from aProject itself.
		boolean lChanged = true;
		boolean lHasModelRevert = false;

		boolean lWebServer = aCommitContext.isWebServer();
		if(!lWebServer) {
			lRevertSettings = aCommitContext.getRevertSettings();
			// Revert settings mark this commit as a revert. They are applied by TreeMerger before
			// anything is merged, and their own changed flag replaces the initial true.
			if(lRevertSettings != null) {
				lChanged = lRevertSettings.isChanged();
				lHasModelRevert = true;
				if(lHasModelRevert){
					new TreeMerger().apply(lRevertSettings);
				} else {
					lRevertSettings = null;
				}
			}
		}
		
		
		long lCurrentTime = getCurrentTime();
		
        String lProjectTitle = aCommitContext.getProjectTitle();

        String lChange = aCommitContext.getComment();
        lUpdateProjectResult = aCommitContext.getUpdateProjectResult();

        String lProjectPathName = aTeamworkProject.getLocalPath();
        File lProjectFile =  new File(lProjectPathName);
        
        File lCommitedProjectFile = null;
        File lMMHFile = null;
        File lDifFile = null;
        File lGCFile = null;
        File lTempDir = null;
        
        int lRevertedVersion = 0;
        File lVPPFile = null;
        MergeCommitController lDestMergeListener = null;
        
        int lCommitVersion = 0;
        
        boolean lUseCheckpoint = aCommitContext.isUseCheckpoint();
        
        boolean lModelChanged = false;
        
        DiagramElementSet lModifiedModels = null;

		// The body runs at most once because it ends with break. It takes the change set from the
		// update result first and falls back to the one held by the commit context.
		while (lChanged && !lWebServer) {
			
			Logger.info("lUpdateProjectResult " + lUpdateProjectResult);
			
			if(lUpdateProjectResult != null){
				Logger.info("m1");
				lModifiedModels = lUpdateProjectResult.getModifiedModels();
			}
			
			Logger.info("modifiedModels " + lModifiedModels);
			
			if (lModifiedModels == null){
				Logger.info("m2");
				lModifiedModels = aCommitContext.getModifiedModels();
			}
			
        	// Counts as changed when there is at least one model element or at least one change
        	// entry. For example, zero elements and two entries is a change, while a null set or
        	// two empty arrays is not.
        	lModelChanged = lModifiedModels != null && ((lModifiedModels.getModelElements() != null && lModifiedModels.getModelElements().length >= 1 ) || (lModifiedModels.getChangeEntries() != null && lModifiedModels.getChangeEntries().length >= 1 ));
        	
        	lChanged = lModelChanged;
            
            break;
        }
		
		// A revert with no model changes still goes on to the upload with no files built, so only
		// a plain commit with nothing changed stops here.
		if (!lChanged && !lHasModelRevert) {
			CommitUpdateResult lCommitResult = new CommitUpdateResult();
			lCommitResult.setMessage("Nothing has changed since the last commit.");
			return lCommitResult;
		}
		
		if(lChanged) {
			
			if(aProgressHandler != null) {
				aProgressHandler.setText(LanguageManager.getInstance().translate("Copying server project..."));
	            aProgressHandler.setProgress(5);
			}
	        
			InputStream lReposProjectFile = null;
			
			String[] lMessage = new String[1];
	
			// For web server commits the stream stays null and the server copy is saved directly
			// from aProject a few lines below.
			if(!lWebServer) {
				final File lPfiFile = ProjectFiles.getPfiFile(new File(lProjectPathName));
				String lPfiPathName = lPfiFile.getAbsolutePath();
				lReposProjectFile = openProjectStream(aProject, lUpdateProjectResult, aTeamworkProject, lMessage, lPfiPathName);
		        
		        if(lReposProjectFile == null) {
		        	Logger.error("cannot get project");
		        	CommitUpdateResult lCommitResult = new CommitUpdateResult();
		        	if(lMessage[0] != null) lCommitResult.setMessage(lMessage[0]);
		        	else lCommitResult.setMessage("Cannot connect server.");
		        	return lCommitResult;
		        }
			}
			
	        lTempDir = FileUtils.createTempDir("tw_commit");
	        
	        try {
	        	// The server copy is written as a file named Project in a fresh temp directory.
	        	// Any exception sets it to null, and the existence check below then turns that
	        	// into a failure result.
	        	lCommitedProjectFile = new File(lTempDir, "Project");
		        lCommitedProjectFile.deleteOnExit();
		        if(lWebServer) aProject.saveTo(lCommitedProjectFile);
		        else FileUtils.copyToFile(lReposProjectFile, lCommitedProjectFile);
			} catch (Exception e) {
				Logger.exception(e);
				lCommitedProjectFile = null;
			}
	        
	        if(lCommitedProjectFile == null || !lCommitedProjectFile.exists()) {
	        	String lMess = "Copy file failed. Please check vp.log.";
	        	Logger.fatal(lMess);
	        	CommitUpdateResult lCommitResult = new CommitUpdateResult();
	        	lCommitResult.setMessage(lMess);
				return lCommitResult;
	        }
	        
	        if(aProgressHandler != null) {
	            aProgressHandler.setText(LanguageManager.getInstance().translate("Reading server project..."));
	            aProgressHandler.setProgress(10);
	        }
		        
		    Project2 lCommitedProject2 = null;
		    ProjectArchive lCommitedProjectArchive = null;
		    
		    ArchiveWriter lCommitedProjectSource;
	        
	        // Compares the format string read from the file lexicographically against a fixed
	        // threshold. Files at or above it are opened as an archive directly. Older files are
	        // loaded through a Project2 to obtain the archive, and closeServerCopy must later
	        // release that Project2.
	        String lVersion = FileHelper.getFormatDate(lCommitedProjectFile);
	        if (lVersion != null && lVersion.compareTo("20170510") >= 0) {
	        	lCommitedProjectArchive = new ProjectArchive();
	        	lCommitedProjectArchive.open(lCommitedProjectFile, false);
	        } else {
		        lCommitedProject2 = new Project2();
		        
		        ProjectFiles.loadProject(lCommitedProject2, lCommitedProjectFile);
		        
		        lCommitedProjectArchive = lCommitedProject2.getArchive();
	        }
	        
	        if(aProgressHandler != null) {
	            aProgressHandler.setText(LanguageManager.getInstance().translate("Merge models..."));
	        }
	        // This source writes through to the server copy archive. The merge controller built on
	        // it records what the merge changes and is reused later for history writing and for
	        // the newer-version check.
	        lCommitedProjectSource = new ArchiveModelSource(lCommitedProjectArchive);
	        
	        lDestMergeListener = new MergeCommitController(lCommitedProjectSource);
	        
	        DiagramElementSet massageContext = lModifiedModels;
	        
	        if(!lWebServer) {
	        	new RelationshipChecker().check(massageContext);
	        	
	        	if(aProgressHandler != null) aProgressHandler.startSubProgress(0.1);
	        	
	        	ModelMerger lDestMerger = new ModelMerger();
	        	lDestMerger.setProgressHandler(aProgressHandler);
	        	
	        	// Without an update result, the merger is told not to rely on one.
	        	if(lUpdateProjectResult == null) {
	        		lDestMerger.setUseUpdateResult(false);
	        	}
	        	lDestMerger.merge(massageContext, lDestMergeListener);
	        	
	        	// A failure in this migration, or in the two merge steps that follow, is only
	        	// logged, so the commit continues with whatever was merged.
	        	try { new BuildNumberMigration().migrate(lCommitedProjectArchive, aCommitContext.getUpdateProjectResult(), aCommitContext);
				} catch (Exception e) { Logger.exception(e); }
	        	
	        	if(aProgressHandler != null) {
	            	aProgressHandler.endSubProgress();
	            	aProgressHandler.setText("Merging Project...");
	            }
	        	
	        	new ModelMerger().mergeArchives(massageContext, aProject.getArchive(), lCommitedProjectArchive, true);
	        	
	        	try {
					File lMergedProjectFile = aCommitContext.getMergedProjectFile();
					if(lMergedProjectFile != null) {
						ProjectsMerger.merge(lCommitedProjectArchive, new File(aTeamworkProject.getLocalPath()), lMergedProjectFile);
					}
				} catch (Exception e) { Logger.exception(e); }
	        	
	        	try{
	        		// Entries that ProjectComparator treats as shared are copied whole from the
	        		// local archive, and created in the server copy when they are missing there.
	        		// The local content therefore replaces the server content for those entries.
	        		Entry[] lProjectEntries = aProject.getArchive().getEntries();
	        		if(lProjectEntries != null) {
	        			for(Entry entry:lProjectEntries){
	        				final String lEntryName = entry.getName();
	        				if(ProjectComparator.isSharedEntry(lEntryName)) {
	        					Entry lDestEntry = lCommitedProjectArchive.getEntry(lEntryName);
	        					if(lDestEntry == null) lDestEntry = lCommitedProjectArchive.createEntry(lEntryName);
	        	 
	        					FileUtils.copyEntry(entry, lDestEntry);
	        				}
	        			}
	        		}
	        	} catch (Exception e) { Logger.exception(e); }
	        	
	        }
	        
	        // The local version is read before aProject is released. It feeds resolveCommitVersion
	        // and later serves as the fallback base version.
	        lRevertedVersion = aProject.getProjectInfo().getVersion();
	        
	        lCommitVersion = resolveCommitVersion(aTeamworkProject, lUpdateProjectResult, lRevertedVersion);
	        
            // aProject is not used after this point. Everything that follows works on the server
            // copy.
            aProject.release();
                
            VersionInfo lTeamworkInfo = null;
            
            try {
            	// modify version
                ModelDefinition lModelDef = ModelCopier.readDefinition(lCommitedProjectSource);
                // The version info in project/.project of the server copy is rewritten with the
                // commit version and the commit time, and also with the title when the context
                // gives one.
                lTeamworkInfo = ModelCopier.readVersionInfo(lModelDef);
                lTeamworkInfo.setVersion(lCommitVersion);
                lTeamworkInfo.setTimestamp(lCurrentTime);
                if(lProjectTitle != null)
                	lTeamworkInfo.setTitle(lProjectTitle);
                ModelWriter.writeVersionInfo(lTeamworkInfo, lModelDef);

                lCommitedProjectSource.writeModel(lModelDef, "project/.project");
            } catch (IOException e) {
                Logger.exception(e);
                lTeamworkInfo = null;
            } catch (ModelException e) {
                Logger.exception(e);
                lTeamworkInfo = null;
            }
            
            // lTeamworkInfo is null if reading or writing the definition throws. Failing here stops
            // the commit before any files are written.
            if(lTeamworkInfo == null) {
            	Logger.error("teamworkInfoStruct == null ");
            	closeServerCopy(lReposProjectFile, lCommitedProjectArchive, lCommitedProject2);
            	CommitUpdateResult lCommitResult = new CommitUpdateResult();
            	lCommitResult.setMessage(" Load teamwork info struct fail");
				return lCommitResult;
            }
            
            if(aProgressHandler != null) {
                aProgressHandler.setProgress(20);
            }
	        
	        // The histories entry is removed from the server copy before the remaining histories
	        // are collected and the project file is written.
	        lCommitedProjectArchive.removeEntry("project/.modelModificationHistories");
	        
	        HashMap lHistories = new HashMap<>();
	        HistoryStore.collectHistories(lCommitedProjectArchive, lHistories);
	        
	        lVPPFile = FileUtils.createTempFileFor(lProjectFile);
	        lVPPFile.deleteOnExit();

	        if(aProgressHandler != null) {
	            aProgressHandler.setProgress(30);
	        }
	        
	        String lProjectFileName = lProjectFile.getName();
	        // Sibling file names replace the last four characters of the project file name, which
	        // assumes a four-character extension. For example model.vpp gives model.dif, and below
	        // model.mmh, model.gc and model.histories.
	        String lDifFileName = lProjectFileName.substring(0, lProjectFileName.length()-4) + ".dif";

	        lDifFile = new File(lProjectFile.getParent(), lDifFileName);
	        try {
	            PatchUtil lPatchWriter = new PatchUtil();
	            // writeProject produces both the full project file and the diff. If it fails, the
	            // commit stops after the server copy has been closed.
	            lPatchWriter.writeProject(lCommitedProjectArchive, lVPPFile, lDifFile);
	        } catch(Exception e) {
	        	Logger.exception(e);
	        	CommitUpdateResult lCommitResult = new CommitUpdateResult();
	        	lCommitResult.setMessage("Cannot commit. write vpp error.");
	        	closeServerCopy(lReposProjectFile, lCommitedProjectArchive, lCommitedProject2);
				return lCommitResult;
	        }
	        
	        if(aProgressHandler != null)
	            aProgressHandler.setProgress(40);

	        String lMMHFileName = lProjectFile.getName();
	        lMMHFileName = lMMHFileName.substring(0, lMMHFileName.length()-4) + ".mmh";
	        
	        File lMMHFile1 = new File(lProjectFile.getParent(), lMMHFileName);
            
            lMMHFile = FileUtils.createTempFileFor(lMMHFile1);
            
            String lHash = null;
	        
			// The hash of the project file just written is recorded in the modification history.
			try { lHash = Checksums.computeHash(lVPPFile);
			} catch (IOException e) {
				Logger.exception(e);
				
	        	CommitUpdateResult lCommitResult = new CommitUpdateResult();
	        	lCommitResult.setMessage("Cannot commit. Get hash error.");
	        	closeServerCopy(lReposProjectFile, lCommitedProjectArchive, lCommitedProject2);
				return lCommitResult;
			}
			
            final String lUserName = lTeamworkInfo.getUserName();
            
            final long lTimestamp = lTeamworkInfo.getTimestamp();
            
            // second copy of the server project, used as the base for the modification history
            ProjectArchive lCloneArchive = new ProjectArchive();
            lCloneArchive.open(lCommitedProjectFile, false);
	        Counters aCounters = null; 
            try {
				ArchiveModelSource lCloneSource = new ArchiveModelSource(lCloneArchive);
                MergeCommitController lMultipleMergeListener = new MergeCommitController(lCloneSource);
                
                ChangeEntry[] repoClasses2 = null;
	        	if(!lWebServer) {
	                repoClasses2 = massageContext.getChangeEntries();
	        	}
                
                Map lProjectPrototypes = new HashMap<>(); 
                // massageContext is null on web server commits because the detection loop does not
                // run, hence the null check. Each element id maps to its prototype for
                // writeHistory.
                ModelElement2[] lStudioModelElements = massageContext != null ? massageContext.getModelElements() : null;
                		
                if(lStudioModelElements != null) {
	                for(ModelElement2 modelElement:lStudioModelElements) {
	                	lProjectPrototypes.put(modelElement.getId(), modelElement.getPrototype());
	                }
                }
                
                // The change sets are disposed and cleared only after their prototypes and change
                // entries have been read out above.
                if(lUpdateProjectResult != null) {
                	DiagramElementSet lManagedModelsChanges = lUpdateProjectResult.getModifiedModels();
                	if(lManagedModelsChanges != null) {
                		lManagedModelsChanges.dispose();
                		lUpdateProjectResult.setModifiedModels((DiagramElementSet)null);
                	}
                }
                
                DiagramElementSet lWEForCloneChanges = aCommitContext.getModifiedModels();
                if(lWEForCloneChanges != null) {
                	lWEForCloneChanges.dispose();
                	aCommitContext.setModifiedModels((DiagramElementSet)null);
                }
                
                // writeHistory fills these counters, and needsRecommit reads them after this
                // block.
                aCounters = new Counters();
                ProjectComparator.writeHistory(lHash, lUserName, lTimestamp, lChange, lDestMergeListener, lMultipleMergeListener, repoClasses2, lHistories, lCommitedProjectSource, 
                        lCloneSource, lCommitVersion, lMMHFile, lProjectPrototypes, aCounters);
            } catch (FileNotFoundException e) {
            	Logger.exception(e);
            	
            	CommitUpdateResult lCommitResult = new CommitUpdateResult();
            	lCommitResult.setMessage("Cannot commit. Create mmh error.");
				return lCommitResult;

			} finally {
                // Runs on every path, including the early return for a missing mmh file. It closes
                // both the clone and the server copy.
                lCloneArchive.close();
                closeServerCopy(lReposProjectFile, lCommitedProjectArchive, lCommitedProject2);
            }
	        
            if(aProgressHandler != null)
                aProgressHandler.setProgress(50);
	        
            
	        try{
	            // Any exception while building the gc file is only logged, and the commit then
	            // goes ahead without a gc file.
	            if (lUseCheckpoint || needsRecommit(lCommitVersion, aCounters)) {
	                
	                String lProjectFileName1 = lProjectFile.getName();
	                String  lGcFileName = lProjectFileName1.substring(0, lProjectFileName1.length()-4) + "." + "gc";
	                
	                lGCFile = new File(lProjectFile.getParent(), lGcFileName);
	                
	                File lOldProject = FileUtils.createTempFileFor(lVPPFile);
	                
	                // writeGc uses a scratch temp file, which is deleted right after the call.
	                FileDiffApplier.writeGc(lVPPFile, lOldProject, lGCFile);
	                
	                lOldProject.delete();
	                
	                if (lGCFile.exists()) {
	                	String[] lGcEntries = FileDiffApplier.readGcEntries(lGCFile);
	                	if (lGcEntries != null) {
		                	File lTempDifDile = File.createTempFile("vpgcdif", "");
		                    File lOldProjectVntDiff;
		                    PatchUtil lCommitedProjectArchivePatch = new PatchUtil();
		                    // When the diff rewrite succeeds, the rewritten temp diff takes the
		                    // place of the original. The original is deleted, and the finally
		                    // block later removes the temp diff through lDifFile.
		                    if(lCommitedProjectArchivePatch.rewriteDiff(lDifFile, lTempDifDile, lVPPFile, lGcEntries) && lTempDifDile.exists()) {
		                    	lOldProjectVntDiff = lDifFile;
		                    	lDifFile = lTempDifDile;
		                    	lOldProjectVntDiff.delete();
		                    }
	                	}
	                }
	            }
	        } catch (Exception e) {
	            Logger.exception(e);
	        }
	        
	        // A gc file that was never created becomes null, so the upload sees no gc file.
	        if(lGCFile != null && !lGCFile.exists()) lGCFile = null;
			
		} 
	
        CommitUpdateResult result = null;
        
        try {
	        int lProjectVersion = 0;
	        
	        // This is the base version for the newer-version check. It is taken from the update
	        // result, or else from the context, falling back to the local version when the context
	        // gives less than 1. For example, context 0 and local 12 gives 12.
	        if(lUpdateProjectResult != null) {
	        	lProjectVersion = lUpdateProjectResult.getProjectVersion();
	        } else {
	        	lProjectVersion = aCommitContext.getProjectVersion();
	        	if (lProjectVersion < 1) lProjectVersion = lRevertedVersion;
	        }
	        
	        final CommitCheckTask lNewerVersionCheckTask = new CommitCheckTask(this, aTeamworkProject, lProjectPathName, lProjectVersion, lVPPFile, lDestMergeListener);
	        
	        if(lChanged) {
	        	try {
	        		final ProjectArchive lLocalProjectArchive = new ProjectArchive();
		            lLocalProjectArchive.open(lProjectFile, false);

		            try {
		                ModelDefinition lModelDef = ModelCopier.readDefinition(new ArchiveModelSource(lLocalProjectArchive));
		                
		                VersionInfo lInfoStruct = ModelCopier.readVersionInfo(lModelDef);

		        		int lLocalProjectRevision = lInfoStruct.getRevision();

		        		// Backs up local history. When the local project has a histories entry, it
		        		// is appended to a sidecar .histories zip under a tag made of the local
		        		// revision, an underscore and the current milliseconds, so revision 5
		        		// gives a tag beginning with 5_. Earlier tags are kept.
		        		final Entry lLocalHistoriesContainer = lLocalProjectArchive.getEntry("project/.modelModificationHistories");

		        		if (lLocalHistoriesContainer != null) {
		        			String lLocalHistoryTagName = lLocalProjectRevision + "_" + (new Date()).getTime();
		        			
		        			String lLocalHistoriesFileName = lProjectFile.getName();
		        			lLocalHistoriesFileName = lLocalHistoriesFileName.substring(0, lLocalHistoriesFileName.length() - 4) + ".histories";
		        			
		        			File lLocalHistoriesFile = new File(lProjectFile.getParent(), lLocalHistoriesFileName);
		        			
		        			// The new zip is built in a temp file: existing entries are copied
		        			// over, then the new tag is added. Only after the stream is closed is
		        			// the old file deleted and the temp file renamed into its place. If
		        			// the delete fails, the rename is skipped.
		        			File lHistoryTempFile = FileUtils.createTempFileFor(lLocalHistoriesFile);
		        			ZipOutputStream lOut = new ZipOutputStream(new FileOutputStream(lHistoryTempFile));
		        			try {
		        			if (lLocalHistoriesFile.exists()) {

	        					final ZipInputStream lIn = new ZipInputStream(new FileInputStream(lLocalHistoriesFile));
	        					try {
	        					ZipEntry lEntry = lIn.getNextEntry();
	        					while (lEntry != null) {
        							ZipEntry lNewEntry = new ZipEntry(lEntry.getName());
        							lOut.putNextEntry(lNewEntry);
        							FileUtils.copyStream(lIn, lOut);
        							lIn.closeEntry();
        							lOut.closeEntry();

        							lEntry = lIn.getNextEntry();
	        					}
	        					} finally {
	        					lIn.close();
	        					}
		        			}
		        			final InputStream lIn = lLocalHistoriesContainer.openInputStream();
		        			try {
		        			ZipEntry lEntry = new ZipEntry(lLocalHistoryTagName);
		        			lOut.putNextEntry(lEntry);
		        			FileUtils.copyStream(lIn, lOut);
		        			} finally {
		        			lIn.close();
		        			}
		        			lOut.closeEntry();
		        			} finally {
		        			lOut.close();
		        			}
		        			if (!lLocalHistoriesFile.exists() || lLocalHistoriesFile.delete()) 
		        				lHistoryTempFile.renameTo(lLocalHistoriesFile);
		        		} else {
		        			Logger.debug("Backup local history, lHistoryTempFile null, may perform file only.");
		        		}
		            } finally {
		            	lLocalProjectArchive.close();
		            }
	            } catch (Exception e) {
	            	Logger.error("Error on backup local history");
	            	Logger.exception(e);
	            }
            }
            
	        if(aProgressHandler != null) {
	        	aProgressHandler.setText("Sending files...");
	        }
	        
	        // count carries the commit version, enabled tells whether anything changed, and hidden
	        // marks a revert.
	        TeamworkSettings lSettings = new TeamworkSettings();
	        lSettings.setTimestamp(lCurrentTime);
	        lSettings.setLabel(lProjectTitle);
	        lSettings.setTag(lChange);
	        lSettings.setCount(lCommitVersion);
	        lSettings.setEnabled(lChanged);
	        lSettings.setHidden(lHasModelRevert);
	        result = uploadFiles(lMMHFile, lProjectFile, lVPPFile, aTeamworkProject, lSettings, lCommitVersion, lDifFile, lGCFile, lWebServer, lNewerVersionCheckTask, lRevertSettings);
	        if(result == null) {
	        	Logger.error("Cannot Send Files To Server");
	        	CommitUpdateResult lCommitResult = new CommitUpdateResult();
	        	lCommitResult.setMessage("Cannot commit. Server response invalid.");
				return lCommitResult;
	        }
	        Logger.debug("Sent file to server.");
        } finally {
        	// Runs whether the upload succeeded, failed or returned null, and removes every temp
        	// artifact of this commit.
        	if(lCommitedProjectFile != null) lCommitedProjectFile.delete();
        	if(lMMHFile != null) lMMHFile.delete();
        	if(lDifFile != null) lDifFile.delete();
        	if(lGCFile != null) lGCFile.delete();
        	if(lTempDir != null) lTempDir.delete();
        	if(lVPPFile != null){
        		lVPPFile.delete();
        	}
        	
        	if(aProgressHandler != null) aProgressHandler.finish();
        }
        
        // result is non-null here, because a null upload result returns earlier.
        result.setChanged(lChanged);
        result.setReverted(lHasModelRevert);

		return result;
	}
 
	/**
	 * aArchive must be non-null. aProject is non-null only when the older-format path loaded the
	 * server copy through Project2.
	 */
	private static void closeServerCopy(InputStream aStream, ProjectArchive aArchive, Project2 aProject) {
		try {
			if(aStream != null) aStream.close();
		} catch(IOException e) {
			Logger.exception(e);
		}
		aArchive.close();
		if (aProject != null) aProject.release();
	}

	/**
	 * Picks the base for the server copy. With no update result, the pfi patch is restored against
	 * the local file into a temp copy. With an update result, its merged file is used. If either
	 * step fails or finds nothing, the server stream is opened instead.
	 */
	private InputStream openProjectStream(Project2 project2,
			ProjectUpdateResult lUpdateProjectResult,
			RemoteItem aTeamworkProject, String[] lMessage,
			String lPfiPathName) {
		
		if(lUpdateProjectResult == null) {
			
			try {
				if(lPfiPathName != null) {
					final File lPfiFile = new File(lPfiPathName);
					if(lPfiFile.exists()) {
						File lLocalProjectFile = getLocalProjectFile(aTeamworkProject);
						if(lLocalProjectFile != null) {
							File lReposProjectRecover = File.createTempFile("vptw_lspf", "");
							
							FileUtils.copyFile(lPfiFile, lReposProjectRecover);
				    		
							lReposProjectRecover.deleteOnExit();
							PatchUtil lProjectPatch = new PatchUtil();
							// If the restore fails, the recovery file is deleted and control falls
							// through to the server stream.
							if(lProjectPatch.restore(lReposProjectRecover, lLocalProjectFile)) {
								return new FileInputStream(lReposProjectRecover);
							} else {
								lReposProjectRecover.delete();
							}
						}
					}
				}
			} catch (Exception e) {
				Logger.exception(e);
			}
		} else {
			final File lMergedProjectFile = lUpdateProjectResult.getMergedProjectFile();
			if(lMergedProjectFile != null) {
				try {
					return new FileInputStream(lMergedProjectFile);
				} catch (FileNotFoundException e) {
					Logger.exception(e);
				}
			}
		}

		return openServerStream(aTeamworkProject, lMessage);
	}
	
	/**
	 * Works only when the commit version is above the base. It returns a copy of the committed
	 * file with its version reset to the base and its histories written from the merge controller.
	 * For example, base 4 and commit 6 gives a file stamped 4. An equal or lower commit version,
	 * or any exception, returns null.
	 */
	final File checkServerNewerVersion(RemoteItem aTwProject, String aProjectPathName, int aOldVersion, File aVppFile, MergeCommitController aProjectMerger, int aCommitVersion) {
		
		Logger.info("check CommitFailServerHasNewerVersion " + aCommitVersion + " " + aOldVersion);
		
		if (aCommitVersion > aOldVersion) {

        	ProjectArchive lInitialProject = new ProjectArchive();
    		try {
				File lExportProjectFile = File.createTempFile("vp_tw_cfshnv", ".vpp");
				lExportProjectFile.deleteOnExit();
				
				lInitialProject.open(aVppFile, false);

				ArchiveModelSource lModelSource = new ArchiveModelSource(lInitialProject);
				
				ModelDefinition lModelDefinition = ModelCopier.readDefinition(lModelSource);
				
				VersionInfo lInfo = ModelCopier.readVersionInfo(lModelDefinition);
				
				lInfo.setVersion(aOldVersion);
				
				ModelWriter.writeVersionInfo(lInfo, lModelDefinition);
				
				lModelSource.writeModel(lModelDefinition, "project/.project");
				
				HistoryStore.writeHistories(lInitialProject, aProjectMerger);
				
				lInitialProject.save(lExportProjectFile);
				
				return lExportProjectFile;
			} catch (Exception e) {
				Logger.exception(e);
				return null;
			} finally {
				lInitialProject.close();
			}
		}

		return null;
	}

}
