/*
 * Brings a local project up to the server's latest revision. updateProject asks the subclass's
 * runUpdate for the downloaded revision data and checks that the local copy matches the
 * checked-out original. prepareVppFiles then rebuilds one project file per revision by chaining
 * patches from the original file, fetching from the connection any revision it cannot patch.
 * Unless the update is already confirmed, compareProjects walks those files together with their
 * modification archives to build the server-side diff. mergeWithProject then merges that diff with
 * the working document's own changes. The static helpers take every input as arguments and use no
 * instance state.
 */
package app.commit;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import app.branch.ProgressHandler;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ProjectUpdateResultView;
import app.checkin.serial.ProjectVersionInfo;
import app.checkin.serial.RelationshipChecker;
import app.checkin.DiagramElementSet;
import app.checkin.ModelProvider;
import app.checkin.ProjectComparator;
import model.support.FileHelper;
import app.i18n.LanguageManager;
import app.tree5.FileUtils;
import app.archive.ProjectArchive;
import app.util.Logger;
import app.archive.ArchiveWriter;
import app.project.DocumentOpenHandler;
import app.project.Project2;
import app.project.ProjectInfo;
import app.project.VersionInfo;
import app.project.VersionReader;
import app.files.ModificationsArchive;
import app.teamwork2.PatchApplier;
import app.vcs.model.FileTargets;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectFiles;

public abstract class BranchUpdater {

  /**
   * Subclass hook that fetches the update data for the given version info. updateProject treats a
   * null result as failure and returns null.
   */
  abstract protected ProjectUpdateResult runUpdate( ProjectVersionInfo info,
                                                    String tempFilePath,
                                                    ProgressHandler handler );

  /**
   * Source of the items fetched when a revision file must be downloaded instead of patched.
   * ensureVppFiles passes it to prepareVppFiles.
   */
  abstract protected ItemFactory getConnection();

  /**
   * Called only for commit-after-update. A non-null listener restarts the commit alive timer, and
   * null leaves the timer stopped.
   */
  abstract protected ActionListener createWaitListener( ProjectVersionInfo info );

  /**
   * ensureVppFiles passes this as the removeOutdated flag, so true drops revision files whose
   * build is not newer than the original's.
   */
  abstract protected boolean isPatchEnabled();

  /**
   * Runs the whole update and reports known failures as an error message on the result instead of
   * throwing. Returns null only when runUpdate gives null. It returns early on an error, a cancel,
   * or an up-to-date project. With confirmed true, the model comparison and merge are skipped.
   * With backup true, the version check between the original and local files is skipped. Any
   * exception is logged and rethrown.
   */
  public ProjectUpdateResult updateProject( RemoteItem projectEntry,
                                            Project2 projectWorkingDocument,
                                            String tempFilePath,
                                            boolean commitAfterUpdate,
                                            boolean confirmed,
                                            boolean backup,
                                            ProgressHandler handler ) throws Exception {
    // The entry's local path serves both as the project file location and as the version info
    // comment.
    String projectLabel = projectEntry.getLocalPath();
    try {
      ProjectInfo projectInfo = projectWorkingDocument.getProjectInfo();
      String projectId = projectInfo.getProjectId();
      String projectName = projectInfo.getProjectName();
      ProjectVersionInfo projectVersionInfo = new ProjectVersionInfo();
      projectVersionInfo.setProjectId( projectId );
      projectVersionInfo.setProjectName( projectName );
      projectVersionInfo.setVersion( projectInfo.getVersion() );
      projectVersionInfo.setDateTime( projectInfo.getDateTime() );
      projectVersionInfo.setCommitAfterUpdate( commitAfterUpdate );
      projectVersionInfo.setComment( projectLabel );
      Logger.debug( " --- Update project --- " );
      if( handler != null ) {
        handler.setIndeterminate( false );
        handler.setMessage( LanguageManager.getInstance().translate( "Waiting for connection..." ) );
        handler.setMaximum( 100 );
        handler.setFraction( 0.5 );
      }
      // This is the original checked-out file kept beside the project. When it is null or does not
      // exist, needOriginalVpp asks the server to send the original as well.
      File jadFile = ProjectFiles.getOrigFile( new File( projectLabel ) );
      boolean needVpp = false;
      if( jadFile == null || !jadFile.exists() ) {
        needVpp = true;
      }
      projectVersionInfo.setNeedOriginalVpp( needVpp );
      projectVersionInfo.setConfirmed( confirmed );
      ProjectUpdateResult updateResult = runUpdate( projectVersionInfo, tempFilePath, handler );
      if( updateResult == null ) {
        Logger.error( "UpdateProjectResult null" );
        return null;
      }
      if( updateResult.getErrorMessage() != null ) {
        return updateResult;
      }
      if( updateResult.isCancelled() ) {
        return updateResult;
      }
      // The commit alive timer is stopped on every path that gets this far. It is started again
      // with a fresh listener only for commit-after-update.
      ProjectFiles.stopCommitAliveTimer();
      if( commitAfterUpdate ) {
        ActionListener counter = createWaitListener( projectVersionInfo );
        if( counter != null ) {
          ProjectFiles.startCommitAliveTimer( counter );
        }
      }
      if( updateResult.isUpToDate() ) {
        return updateResult;
      }
      if( handler != null ) {
        handler.setMessage( "Checking downloaded files..." );
      }
      // When the server sent no usable original file, the local one found above is used instead,
      // and that one may itself be null or missing.
      if( updateResult.getOriginalProjectFile() == null || !updateResult.getOriginalProjectFile().exists() ) {
        updateResult.setOriginalProjectFile( jadFile );
      }
      if( !backup ) {
        // Both versions must be at least 1 and equal. Original 7 with local 7 passes. 7 against 8,
        // or any value below 1, stops the update with an error.
        int originalVersion = FileHelper.getVersion( updateResult.getOriginalProjectFile() );
        int localVersion = FileHelper.getVersion( new File( projectLabel ) );
        if( originalVersion < 1 || localVersion < 1 || localVersion != originalVersion ) {
          Logger.error( "update action found Vpp version wrong , Orig Vpp Version : " + originalVersion + ", Vpp Version :"
                        + localVersion );
          updateResult.setErrorMessage( LanguageManager.getInstance()
              .format( "The revision of project you checked out does not match with your local copy (Checkouted revision is {0}, local revision is {1}).\nIn this  case you cannot commit or update. \nYou can contact our support team (support-team@visual-paradigm.com) for more details.",
                       new String[]{ "" + originalVersion, "" + localVersion } ) );
          return updateResult;
        }
      }
      // Builds one project file per revision. A false return ends the update with a generic
      // failure message.
      if( !ensureVppFiles( updateResult, projectEntry ) ) {
        Logger.error( "ensureVppFile fail " );
        updateResult.setErrorMessage( "Update fail." );
        return updateResult;
      }
      File latestFile = updateResult.getLatestFile();
      if( latestFile != null ) {
        String formatDate = FileHelper.getFormatDate( latestFile );
        // The latest file's format date string is compared with a fixed cutoff. Newer than the
        // cutoff fails the update, equal continues, and older or absent goes to the else branch.
        if( formatDate != null && formatDate.compareTo( "20170510" ) >= 0 ) {
          if( formatDate.compareTo( "20170510" ) > 0 ) {
            updateResult.setErrorMessage( "Cannot perform commit or update because the version of the project in the server has been committed by a newer Teamwork client. Your Teamwork client is out of date for this project. Please update your client to the latest version." );
            return updateResult;
          }
        } else {
          try {
            // An older or unknown format blocks commit-after-update, while a plain update
            // continues.
            if( commitAfterUpdate ) {
              updateResult.setErrorMessage( "Mismatch of project version is detected between server revision and local project. Please perform update from server before commit" );
              return updateResult;
            }
          } catch( Exception e ) {
            Logger.log( e );
          }
          try {
            // A temporary copy of the latest file is stored on the result only when the copy
            // succeeds. A failed copy is only logged.
            File latestCopy = File.createTempFile( "vptw_ols_vpp", "" );
            latestCopy.deleteOnExit();
            FileUtils.copyFile( latestFile, latestCopy );
            updateResult.setLatestFileCopy( latestCopy );
          } catch( IOException e ) {
            Logger.log( e );
          }
          // The latest file is opened into a throwaway document, its open handler is cleared, and
          // the document is closed again.
          Project2 latestDocument = new Project2();
          ProjectFiles.openProject( latestDocument, latestFile );
          latestDocument.setOpenHandler( ( DocumentOpenHandler )null );
          latestDocument.close();
        }
      }
      if( !confirmed ) {
        // Progress is split into two steps, comparing revisions and then merging, and each
        // completeStep moves the handler to the next one.
        if( handler != null ) {
          handler.completeStep();
          handler.setValue( 50 );
          handler.setFraction( 0.25 );
        }
        compareRevisions( updateResult, handler );
        if( handler != null ) {
          handler.completeStep();
          handler.setValue( 75 );
          handler.setFraction( 0.25 );
        }
        // Without a server diff nothing is merged, and the result keeps a null model diff.
        // Otherwise values are first reset from the latest file. The local merge then replaces the
        // diff, and relationships are checked against the working document's model.
        if( updateResult.getModelDiff() != null ) {
          resetValueFromLatestVersion( updateResult );
          DiagramElementSet merged = mergeLocalChanges( projectWorkingDocument, updateResult, handler );
          updateResult.setModelDiff( merged );
          RelationshipChecker checker = new RelationshipChecker();
          checker.setProgressHandler( handler );
          checker.apply( merged, projectWorkingDocument.getProjectModel(), projectWorkingDocument.getModelIndex() );
        } else {
          Logger.debug( "no server modified model" );
        }
      }
      if( handler != null ) {
        handler.completeStep();
        handler.done();
      }
      // Id and name come from the working document and are set last.
      updateResult.setProjectId( projectId );
      updateResult.setProjectName( projectName );
      return updateResult;
    } catch( Exception e ) {
      Logger.log( e );
      throw e;
    }
  }

  public boolean ensureVppFiles( FileTargets result, RemoteItem entry ) {
    // Instance form of prepareVppFiles, using this updater's connection and patch setting.
    return prepareVppFiles( result, entry, getConnection(), isPatchEnabled() );
  }

  /** prepareVppFiles under the name the merge and revert jobs call. */
  public static boolean patchVppFiles( FileTargets result, RemoteItem entry, ItemFactory connection,
                                       boolean removeOutdated ) {
    return prepareVppFiles( result, entry, connection, removeOutdated );
  }

  /** compareProjects under the name the merge job calls. */
  protected static DiagramElementSet buildModelFromRevisions( File originalFile, File[] vppFiles, File[] mmhFiles,
                                                              ProjectComparator comparator, boolean flag,
                                                              ProjectUpdateResultView resultView,
                                                              ProgressHandler handler ) throws Exception {
    return compareProjects( originalFile, vppFiles, mmhFiles, comparator, flag, resultView, handler );
  }

  /**
   * Rebuilds the project file of each revision by patching the original file, downloading
   * the revisions that cannot be patched.
   */
  public static boolean prepareVppFiles( FileTargets result, RemoteItem entry, ItemFactory connection,
                                         boolean removeOutdated ) {
    // Files already on the result are reused as they are. A missing diff list or original file
    // also returns true without setting any files, and compareProjects later treats that as
    // nothing to compare.
    if( result.getVppFiles() != null && result.getVppFiles().length > 0 ) {
      Logger.info( "Result already has vpp files " + result.getVppFiles() );
      return true;
    }
    File[] diffFiles = result.getDiffFiles();
    if( diffFiles == null ) {
      return true;
    }
    File originalFile = result.getOriginalProjectFile();
    if( originalFile == null ) {
      return true;
    }
    // revisions[i] is the server revision fetched when file i cannot be patched.
    int[] revisions = result.getProjectRevisions();
    // Rebuilt files go into a fresh temporary folder, named by index (0, 1, 2 and so on), and each
    // is marked for deletion at exit.
    File tempFolder = FileUtils.createTempDirectory( "tw_up" );
    tempFolder.mkdirs();
    tempFolder.deleteOnExit();
    // Each file is patched from the previous one. With three diffs, file 0 is the original plus
    // diff 0, file 1 is file 0 plus diff 1, and so on. If diff 1 is null, file 1 is downloaded and
    // file 2 patches that download.
    File baseFile = originalFile;
    int length = diffFiles.length;
    File[] vppFiles = new File[ length ];
    boolean canPatchFile = true;
    for( int i = 0; i < length; i++ ) {
      File vppFile = new File( tempFolder, "" + i );
      vppFile.deleteOnExit();
      File diffFile = diffFiles[ i ];
      boolean downloadFromServer;
      if( diffFile != null ) {
        // Only the last patch's success is recorded in canPatchFile; the results of earlier
        // patches are not kept.
        if( i == length - 1 ) {
          canPatchFile = PatchApplier.apply( baseFile, diffFile, vppFile, true );
        } else {
          PatchApplier.apply( baseFile, diffFile, vppFile, false );
        }
        downloadFromServer = false;
      } else {
        downloadFromServer = true;
      }
      if( downloadFromServer ) {
        // A download needs a revision number at this index. Without one, the whole preparation
        // returns false.
        if( revisions == null || revisions.length <= i ) {
          Logger.error( "wrong lProjectRevisions " + i + " " + revisions );
          return false;
        }
        // revisions is read only after the null and length check above.
        Logger.debug( i + " no dif file , get vpp from server A , Project revision " + revisions[ i ] + " "
                      + entry.getDisplayName() + " " + entry.getRemotePath() );
        app.checkin.serial.ProjectInfo project = connection.createItem( entry, revisions[ i ], true );
        // When the connection gives no item, the file at this index stays unwritten and the chain
        // continues from it.
        if( project != null ) {
          FileUtils.copyFile( project.getFile(), vppFile );
          project.close();
        } else {
          Logger.error( "can not get project from server A " + i + " " + revisions );
        }
      }
      baseFile = vppFile;
      vppFiles[ i ] = vppFile;
    }
    Logger.info( "lCanPatchFile " + canPatchFile );
    // When the last patch failed, files are fetched again walking backwards from the last index.
    // The last file is always fetched, and each earlier one is fetched until an index whose diff
    // is null or whose file has the same content as its diff. With four files and diff 1 null,
    // indexes 3 and 2 are fetched (if file 2 differs from diff 2), and the walk stops at 1.
    if( !canPatchFile ) {
      Logger.debug( "Cannot Patch File, name : " + entry.getDisplayName() + " " + entry.getRemotePath() );
      int vppCount = vppFiles.length;
      for( int i = vppCount - 1; i >= 0; i-- ) {
        if( i != vppCount - 1 ) {
          File diffFile = diffFiles[ i ];
          if( diffFile == null || FileUtils.isSameContent( vppFiles[ i ], diffFile ) ) {
            break;
          }
        }
        if( revisions == null || revisions.length <= i ) {
          Logger.error( "wrong lProjectRevisions " + i + " " + revisions );
          return false;
        }
        Logger.debug( i + " get vpp from server B , Project revision " + revisions[ i ] );
        if( vppFiles[ i ] == null ) {
          vppFiles[ i ] = new File( tempFolder, "" + i );
          vppFiles[ i ].deleteOnExit();
        }
        app.checkin.serial.ProjectInfo project = connection.createItem( entry, revisions[ i ], true );
        if( project != null ) {
          FileUtils.copyFile( project.getFile(), vppFiles[ i ] );
          project.close();
        } else {
          Logger.error( "can not get project from server B " + i + " " + revisions );
        }
      }
    }
    result.setVppFiles( vppFiles );
    // Outdated removal runs after the files are stored, so it filters the array that was just set.
    if( removeOutdated ) {
      removeOutdatedRevisions( result );
    }
    return true;
  }

  // Drops the revision files whose build number is not newer than the original project's.
  private static void removeOutdatedRevisions( FileTargets result ) {
    File originalFile = result.getOriginalProjectFile();
    File[] vppFiles = result.getVppFiles();
    File[] mmhFiles = result.getMmhFiles();
    int[] revisions = result.getProjectRevisions();
    // All four of original, vpp files, mmh files and revisions must be present, otherwise nothing
    // changes. Any failure is only logged.
    if( originalFile != null && vppFiles != null && mmhFiles != null && revisions != null ) {
      try {
        VersionInfo originalInfo = VersionReader.read( originalFile );
        if( originalInfo != null ) {
          int originalBuild = originalInfo.getBuildNumber();
          ArrayList outdated = new ArrayList();
          int length = vppFiles.length;
          for( int i = 0; i < length; i++ ) {
            VersionInfo info = VersionReader.read( vppFiles[ i ] );
            // With original build 100 and revision builds 98, 100 and 105, indexes 0 and 1 are
            // dropped and only index 2 stays. A file whose version cannot be read is kept.
            if( info != null && info.getBuildNumber() <= originalBuild ) {
              outdated.add( Integer.valueOf( i ) );
            }
          }
          if( !outdated.isEmpty() ) {
            ArrayList keptVppFiles = new ArrayList();
            ArrayList keptMmhFiles = new ArrayList();
            int count = vppFiles.length;
            // Each kept vpp file keeps the mmh file at the same index, so mmhFiles must be at
            // least as long as vppFiles. The revisions array is not filtered.
            for( int i = 0; i < count; i++ ) {
              if( outdated.indexOf( Integer.valueOf( i ) ) == -1 ) {
                keptVppFiles.add( vppFiles[ i ] );
                keptMmhFiles.add( mmhFiles[ i ] );
              }
            }
            result.setVppFiles( ( File[] )keptVppFiles.toArray( new File[ keptVppFiles.size() ] ) );
            result.setMmhFiles( ( File[] )keptMmhFiles.toArray( new File[ keptMmhFiles.size() ] ) );
          }
        }
      } catch( Exception e ) {
        Logger.log( e );
      }
    }
  }

  private void compareRevisions( ProjectUpdateResult updateResult, ProgressHandler handler ) throws Exception {
    // Stores the server diff built from the result's original, vpp and mmh files. The result also
    // receives the archives and pending streams.
    updateResult.setModelDiff( compareProjects( updateResult.getOriginalProjectFile(), updateResult.getVppFiles(),
                                                updateResult.getMmhFiles(), null, true, updateResult, handler ) );
  }

  private void resetValueFromLatestVersion( ProjectUpdateResult updateResult ) {
    DiagramElementSet modelDiff = updateResult.getModelDiff();
    File[] vppFiles = updateResult.getVppFiles();
    File latestFile = updateResult.getLatestFile();
    // Runs only with a model diff, a latest file and at least two revision files. It acts only
    // when some file before the last lacks the current format; the last file is never checked. The
    // diff's values are then reset from the latest file's archive, and failures are logged.
    if( modelDiff != null && vppFiles != null && vppFiles.length > 1 && latestFile != null ) {
      boolean needReset = false;
      int last = vppFiles.length - 1;
      for( int i = 0; i < last; i++ ) {
        if( !FileHelper.hasCurrentFormat( vppFiles[ i ] ) ) {
          needReset = true;
          break;
        }
      }
      if( !needReset ) {
        return;
      }
      ProjectArchive fileSystem = new ProjectArchive();
      try {
        fileSystem.open( latestFile, false );
        ArchiveWriter model = fileSystem.getArchiveWriter();
        ModelProvider lookup = new ModelProvider( model );
        long startTime = System.currentTimeMillis();
        RelationshipChecker.resetModelValues( modelDiff, model, lookup );
        Logger.info( "resetValueFromLatestVersion Time " + ( System.currentTimeMillis() - startTime ) );
      } catch( Exception e ) {
        Logger.log( e );
      } finally {
        fileSystem.close();
      }
    }
  }

  /**
   * Builds the server-side diff by comparing each modification archive in turn. Returns null when
   * the original is missing or cannot be opened, when either array is null or empty, or when the
   * two arrays differ in length. Errors during comparison are logged and rethrown.
   */
  protected static DiagramElementSet compareProjects( File originalFile,
                                                      File[] vppFiles,
                                                      File[] mmhFiles,
                                                      ProjectComparator comparator,
                                                      boolean flag,
                                                      ProjectUpdateResultView resultView,
                                                      ProgressHandler handler ) throws Exception {
    if( originalFile == null ) {
      Logger.info( "lOriginalVersionProjectFile null" );
      return null;
    }
    if( mmhFiles != null && vppFiles != null ) {
      int mmhCount = mmhFiles.length;
      int vppCount = vppFiles.length;
      if( mmhCount != vppCount ) {
        Logger.error( "file number wrong , mmh " + mmhCount + " , vpp " + vppCount );
        return null;
      }
      if( mmhCount >= 1 && vppCount >= 1 ) {
        Logger.info( "start create smm" );
        ProjectArchive originalFs = new ProjectArchive();
        if( !originalFs.open( originalFile, false ) ) {
          originalFs.close();
          Logger.error( "Invalid projectFile" );
          return null;
        }
        try {
          try {
            if( handler != null ) {
              handler.setMessage( "Compareing projects..." );
              handler.setMaximum( 100 );
              handler.setValue( 0 );
              handler.setFraction( 0.5 );
            }
            ProjectComparator projectComparator;
            // A caller may pass its own comparator; otherwise a new one is created.
            if( comparator == null ) {
              projectComparator = new ProjectComparator();
            } else {
              projectComparator = comparator;
            }
            HashMap map = new HashMap();
            HashMap map1 = new HashMap();
            Collection archives = new ArrayList();
            // The first modification archive is compared directly against the original project,
            // which seeds the diff that later revisions add to.
            ModificationsArchive firstArchive = new ModificationsArchive( mmhFiles[ 0 ] );
            archives.add( firstArchive );
            projectComparator.setProgressHandler( handler );
            DiagramElementSet diff = projectComparator.compare( firstArchive, firstArchive.getRevision(), originalFs,
                                                                map, map1, false, true, flag, null );
            if( handler != null ) {
              handler.completeStep();
              handler.setValue( 50 );
              handler.setFraction( 0.5 );
              handler.setMaximum( mmhCount );
            }
            // previousFs holds the archive of the revision before the current one, starting with
            // revision file 0.
            ProjectArchive previousFs = new ProjectArchive();
            previousFs.open( vppFiles[ 0 ], false );
            // For revision i, archive i and file i are compared against file i-1. The finally
            // block closes file i-1 and makes file i the previous one, so at most two revision
            // archives are open at once. With only one mmh file, the loop is skipped.
            for( int i = 1; i < mmhCount; i++ ) {
              if( handler != null ) {
                handler.setValue( i );
                handler.setMessage( "Comparing revisions " + i + "/" + mmhCount );
              }
              ProjectArchive readerFs = null;
              try {
                Logger.info( "START read previousFs " );
                long startTime = System.currentTimeMillis();
                Logger.info( "END read previousFs " + ( System.currentTimeMillis() - startTime ) );
                ModificationsArchive archive = new ModificationsArchive( mmhFiles[ i ] );
                try {
                  if( vppFiles.length > i ) {
                    Logger.info( "START read readerFs " + vppFiles[ i ] );
                    long readStartTime = System.currentTimeMillis();
                    readerFs = new ProjectArchive();
                    // If opening fails, the error is rethrown and the half-open readerFs is
                    // closed below.
                    readerFs.open( vppFiles[ i ], false );
                    Logger.info( "END read readerFs " + ( System.currentTimeMillis() - readStartTime ) );
                  }
                } catch( Exception e ) {
                  Logger.log( e );
                  throw e;
                }
                archives.add( archive );
                // compareNext adds this revision's changes to the same diff and maps.
                projectComparator.compareNext( diff, archive, readerFs, previousFs, map, map1, true, flag, null );
              } catch( Exception e ) {
                // On failure, the archive just opened is closed here. The finally block still
                // closes the previous one before the exception leaves.
                if( readerFs != null ) {
                  readerFs.close();
                }
                throw e;
              } finally {
                if( previousFs != null ) {
                  previousFs.close();
                }
                previousFs = readerFs;
              }
            }
            // Closes the last revision archive, or file 0 when there was only one.
            if( previousFs != null ) {
              previousFs.close();
            }
            Logger.info( "end " + diff.getChangeCount() + "/" + diff.getElementCount() );
            // All modification archives are handed to the result view unclosed, together with the
            // comparator's pending streams.
            resultView.setResources( ( ModificationsArchive[] )archives.toArray( new ModificationsArchive[ archives.size() ] ) );
            resultView.setStreams( projectComparator.getPendingStreams() );
            if( handler != null ) {
              handler.completeStep();
              handler.done();
            }
            return diff;
          } catch( Exception e ) {
            Logger.log( e );
            throw e;
          }
        } finally {
          originalFs.close();
        }
      }
      Logger.info( "length < 1 " );
      return null;
    }
    Logger.info( "mmh or vpp files null , vpp Files " + vppFiles + " , mmh files " + mmhFiles );
    return null;
  }

  private DiagramElementSet mergeLocalChanges( Project2 projectWorkingDocument, ProjectUpdateResult updateResult,
                                               ProgressHandler handler ) {
    // Merges the working document's changes, using the result's original file and server diff.
    return mergeWithProject( projectWorkingDocument, updateResult.getOriginalProjectFile(),
                             updateResult.getModelDiff(), handler );
  }

  // Compares the working document with the original project and merges the result with the server changes.
  protected static DiagramElementSet mergeWithProject( Project2 projectWorkingDocument,
                                                       File originalFile,
                                                       DiagramElementSet serverDiff,
                                                       ProgressHandler handler ) {
    // Without a server diff there is nothing to merge, so null is returned before any file is
    // written.
    if( serverDiff == null ) {
      return null;
    }
    String[] messages = new String[ 1 ];
    File tempFile = null;
    ProjectArchive fileSystem = null;
    ModificationsArchive localArchive = null;
    try {
      // The working document's changes are written to a temporary archive. The finally block
      // deletes that file and closes both archives.
      tempFile = File.createTempFile( "vptw", "mmr" );
      localArchive = TeamworkCheckinBuilder.writeLocalChanges( projectWorkingDocument, messages, tempFile, null );
      if( localArchive == null ) {
        return null;
      }
      if( originalFile == null ) {
        Logger.error( " Original Version Project null " );
        return null;
      }
      fileSystem = new ProjectArchive();
      fileSystem.open( originalFile, false );
      HashMap map = new HashMap();
      HashMap map1 = new HashMap();
      if( handler != null ) {
        handler.setMaximum( 100 );
        handler.setValue( 0 );
        handler.setFraction( 0.5 );
      }
      ProjectComparator comparator = new ProjectComparator();
      comparator.setProgressHandler( handler );
      // The local archive is compared with revision -1, whereas server archives pass their own
      // getRevision().
      DiagramElementSet localDiff = comparator.compare( localArchive, -1, fileSystem, map, map1, false, true, true,
                                                        null );
      if( handler != null ) {
        handler.completeStep();
        handler.setValue( 50 );
        handler.setFraction( 0.5 );
      }
      // Local and server diffs are merged into one set. Any failure returns null after logging.
      DiagramElementSet merged = comparator.merge( localDiff, serverDiff, true, localDiff, serverDiff );
      if( handler != null ) {
        handler.completeStep();
        handler.done();
      }
      return merged;
    } catch( Exception e ) {
      Logger.error( "cannot merge" );
      Logger.log( e );
      return null;
    } finally {
      if( fileSystem != null ) {
        fileSystem.close();
      }
      if( localArchive != null ) {
        localArchive.close();
      }
      if( tempFile != null ) {
        tempFile.delete();
      }
    }
  }
}
