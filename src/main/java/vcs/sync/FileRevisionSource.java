package vcs.sync;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

import app.checkin.serial.MergedRevisionsCodec;
import app.checkin.serial.RevisionMap;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.perforce.model.LabelSpec;
import vcs.perforce.PerforceConnection;
import vcs.perforce.PropertyFileReader;

/**
 * Merge data source that reads the merged-revision properties from exported property files.
 */
class FileRevisionSource implements MergeDataSource {

  /**
   * Label settings passed in by the caller.
   */
  private final LabelSpec settings;

  /**
   * Top level temp directory, used as a staging area for the export and merges.
   */
  private final File tempDir;
  
  /**
   * Cached merged-revision property data of the current project.
   */
  private MergedRevisionsCodec cache;
  
  /**
   * Name of the current project.
   */
  private String projectName;
  
  /**
   * Connection of the current project.
   */
  private PerforceConnection branchPath;

  /**
   * Repository path of the current project, without leading slash.
   */
  private String repoPath;

  final PerforceMerger owner;
  
  
  /**
   * Create constructor.
   * 
   * @param merger Owning merger.
   * @param labelInfo Label settings.
   */
  public FileRevisionSource(PerforceMerger merger, LabelSpec labelInfo) {
    owner = merger;
    settings = labelInfo ;
    
    tempDir = FileUtils.createTempDirectory("vptw_p4_mp");
    
    projectName = owner.connectionInfo.getName();
    branchPath = owner.connectionInfo.getConnection();
    repoPath = owner.connectionInfo.getPath();
    // Repository paths are kept without a leading slash, so "/a/b" becomes "a/b" before it is
    // passed to the export calls.
    if (repoPath.startsWith("/")) {
      repoPath = repoPath.substring(1);
    }
  }
  
  /**
   * Export and load the property file of the current project. The result is cached.
   * 
   * @return Merge data or null if none.
   */
  private RevisionMap loadCache() {
    // The export runs only once per instance. If no property file turns up, the cache stays null
    // and every later call exports again.
    if (cache == null) {
  
      File iDir = new File(tempDir, "prop");
      String lName = projectName + "." + "prop"; //$NON-NLS-1$
      owner.server.exportFileAt(branchPath,
                           		repoPath, 
                           		lName, 
                           		iDir, 
                           		-1);
      
      // Read the info
      File lFile = new File(iDir, lName);
      // Deletion at exit is a fallback. The staging directory is also removed right after the
      // read.
      lFile.deleteOnExit();
      if (lFile.exists()) {
        MergedRevisionsCodec lData = new PropertyFileReader();
        lData.loadFile(lFile);
        cache = lData;;
      }
      // The staging directory is removed whether or not the file existed, so the next export
      // starts from an empty "prop" directory.
      FileUtils.deleteRecursively(iDir, (FileFilter) null);
    }
    return cache;
  }
  
  
  /**
   * Index convenience.
   *
   * @param aFrom From value, unchecked!
   * @param aTo To value, unchecked!
   * @return set of integers, where count == aTo - aFrom + 1
   */
  private int[] range(int aFrom, int aTo) {
    
    // The count is inclusive, so range(3, 5) gives {3, 4, 5}. If aTo is below aFrom the result is
    // null, not an empty array.
    int iLen = aTo - aFrom + 1;
    if (iLen <= 0) {
      return null;
    }

    int[] mChanges = new int[iLen];
    int iCurr = aFrom;
    for (int i = 0; i < iLen; i++) {
      mChanges[i] = iCurr++;
    }
    return mChanges;
  }
  
  
  /**
   * Get the last merged version for the VPP file.
   * 
   * @return Version number.
   */
  public int getLastMergedVersion() {
    RevisionMap lData = loadCache();
    // With no property data the result is 0, which the caller reads as "nothing merged yet".
    return lData != null ? lData.getLastMergedRevision(PathUtils.join(owner.relativePath,
                                                    owner.projectName + ".vpp")) : 0;   //$NON-NLS-1$
  }


  /**
   * The largest merged revision for the current project branch.
   * 
   * @return Largest merged rev.
   */
  public int getLargestMergedRevision() {

    // This stays 0 when the exported property file is absent.
    int offset = 0;
    // A separate "prop2" directory keeps this export from mixing with the cached one in "prop".
    File iDir = new File(tempDir, "prop2");
    String lName = owner.projectName + "." + "prop"; //$NON-NLS-1$
    owner.server.exportFileAt(branchPath,
    		owner.relativePath, 
                         lName, 
                         iDir, 
                         -1);

    // Read the info
    File lFile = new File(iDir, lName);
    lFile.deleteOnExit();
    if (lFile.exists()) {
      MergedRevisionsCodec lData = new PropertyFileReader();
      lData.loadFile(lFile);

      offset = lData.getLargestMergedRevision(PathUtils.join(repoPath,
                                                    projectName + ".vpp")); //$NON-NLS-1$
    }

    FileUtils.deleteRecursively(iDir, (FileFilter) null);
    return offset;
  }


  /**
   * Get the first branch revision.
   * 
   * @return Always 1.
   */
  public int getFirstBranchRev() {
    return 1;
  }


  /**
   * Get the merge-to version.
   * 
   * @param aDefRev Lower bound.
   * @return Upper limit.
   */
  public int getBranchMergeVersion(int aDefRev) {
    // The diff count is taken from the owner path toward this repository path. It never drops
    // below aDefRev.
    return Math.max(aDefRev,
                    owner.server.countDiffs(branchPath, 
                                            owner.relativePath,
                                            repoPath,
                                            projectName));
  }


  /**
   * Get the last branch revision.
   * 
   * @return Upper limit.
   */
  public int getLastBranchRev() {
    // The argument order is the reverse of getBranchMergeVersion. The result is at least 1.
    return Math.max(1, 
                    owner.server.countDiffs(branchPath, 
                                			repoPath,
                                			owner.relativePath,
                                			projectName));
  }


  /**
   * Get the versions that were merged already.
   * 
   * @return Revisions. May return null if no info yet.
   */
  public int[] getMergedRevisions() {
    RevisionMap lData = loadCache();
    return lData != null ? lData.getMergedRevisions(PathUtils.join(owner.relativePath,
                                                    owner.projectName + ".vpp")) : null; //$NON-NLS-1$
  }


  /**
   * Get the set of available revisions.
   * 
   * @param aFrom Index to start from.
   * @return Revisions. May return null if no info.
   */
  public int[] getRevisionsFrom(int aFrom) {
    // The list runs from aFrom up to the current revision. It is null when aFrom is past that
    // revision.
    return range(aFrom, owner.server.getRevision(branchPath, 
    											PathUtils.join(owner.relativePath,
    												owner.projectName + ".vpp"))); //$NON-NLS-1$
  }


  /**
   * Get the set of revisions that can be merged into the branch.
   * 
   * @param aFirst First revision to merge.
   * @param aLast Latest revision to merge.
   * @return Revisions. May return null if no info.
   */
  public int[] getMergeRevisions(int aFirst, int aLast) {
    return range(aFirst, aLast);
  }


  /**
   * Get the merge-from base/original file.
   * 
   * @param aRev Revision to export.
   * @return File or null on error.
   */
  public File getOriginalFile(int aRev) {

    // Exported file
    File iDir = new File(tempDir, "o_" + aRev); //$NON-NLS-1$
    
    // Each revision gets its own "o_<rev>" directory so that base exports of different revisions
    // do not overwrite each other.
    iDir.mkdirs();
    iDir.deleteOnExit();
    
    if (!owner.server.exportFileRev(branchPath,
                          owner.relativePath,
                          owner.projectName,
                          iDir,
                          aRev,
                          null)) {
      return null;
    }

    return new File(iDir, owner.projectName + ".vpp"); //$NON-NLS-1$
  }


  /**
   * Collect the files for processing.
   * 
   * @param aRevs Revisions.
   * @param aList Target for the MMH files.
   * @param aList2 Target for the DIF files.
   * @param aList3 Target for the revisions used.
   * @return Error text. Null if none.
   */
  public String collectMergeFiles(int[] aRevs, List aList, List aList2, List aList3) {

    // Process revisions     
    for (int aRev : aRevs) {
      
      // Exported files
      File iDir = new File(tempDir, "" + aRev); //$NON-NLS-1$
      // This directory name is just the revision number, which is the same one getMergeToFile uses
      // for that revision.
      iDir.mkdirs();
      iDir.deleteOnExit();
      owner.server.exportMmhFile(branchPath, 
        						owner.relativePath, 
        						owner.projectName, 
                           		iDir,
                           		aRev,
                           		null);
      
      owner.server.exportDifFile(branchPath, 
				owner.relativePath, 
				owner.projectName, 
                       		iDir,
                       		aRev,
                       		null);

      // The file names come from this source's projectName, while the exports were done with
      // owner.projectName.
      File lMMH = new File(iDir, projectName + ".mmh"); //$NON-NLS-1$
      File lDIF = new File(iDir, projectName + ".dif"); //$NON-NLS-1$
      lMMH.deleteOnExit();
      lDIF.deleteOnExit();

      // The three lists are filled in parallel, so index i in each one refers to the same
      // revision, whether or not its files were exported.
      aList.add(lMMH);
      aList2.add(lDIF);

      // List of versions used.
      aList3.add(new Integer(aRev));
    }

    // The export results are not checked, so this always returns null.
    return null;
  }


  /**
   * Get the merged file.
   * 
   * @param aRev Revision to export.
   * @return File or null on error.
   */
  public File getMergeToFile(int aRev) {

    // Exported file
    File iDir = new File(tempDir, "" + aRev); //$NON-NLS-1$
    
    iDir.mkdirs();
    iDir.deleteOnExit();

    // The export reads from this repository's path and name, while getOriginalFile reads from the
    // owner's.
    if (!owner.server.exportFileRev(branchPath, 
    		repoPath, 
    		projectName, 
    		iDir, 
    		aRev, 
    		null)) {
      return null;
    }

    return new File(iDir, projectName + ".vpp"); //$NON-NLS-1$
  }


  /**
   * VPP path helper.
   * 
   * @return Package path of the connection.
   */
  public String getRelativePath() {
    return owner.connectionInfo.getPackagePath();
  }


  /**
   * VPP name helper.
   * 
   * @return Name for VPP.
   */
  public String getName() {
    return owner.connectionInfo.getName();
  }
}
