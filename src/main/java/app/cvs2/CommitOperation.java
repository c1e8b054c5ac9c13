/*
 * Commits a project's vpp and dif files to CVS for a branch item. It updates the item's working
 * directory to the item's tag, copies the given files into it, adds whatever is new, commits, and
 * then tags both files with a revision tag. The properties file is moved into a temp file before
 * the update and copied back afterwards. If it is missing after the update, it is added as a new
 * file. Early failures return the NodeInfo without setting success; a failed commit sets it false
 * and stores the CVS message.
 */
package app.cvs2;

import java.io.File;
import java.io.IOException;

import app.db.FileUtils;
import v.merge.BranchItem;
import v.merge.VersionSpec;
import app.model8.NodeInfo;
import app.util.Logger;
import teamwork.ui.ProgressHandle;
import teamwork.ui.ProjectItem;

public class CommitOperation {
  
  private final CvsProvider owner;

  public CommitOperation(CvsProvider cvsProvider) {
    owner = cvsProvider;
  }

  public NodeInfo commitProject(String url_, String comment,
      ProjectItem item, File vppFile, File diffFile, int revision, ProgressHandle handle) {
  
    NodeInfo info = new NodeInfo();
    
    BranchItem branchItem = (BranchItem)item;
    VersionSpec version = branchItem.getSpec();
    CvsRoot root = version.getRepository();
  
    String tag = branchItem.getCategory();
    // and the module
    String module = branchItem.getName17();
    // Get the files to commit
    File newDir = new File( branchItem.getLocalPath() );
    // The working files sit in the CVSWorking directory beside the local path and are named after
    // the module. For example, local path /w/proj with module m gives /w/CVSWorking/m.vpp, m.dif
    // and m.prop.
    File workVpp = owner.getVppFile(newDir, module);
    File workDif = owner.getFileWithSuffix(newDir, module, "dif");
    File workDirTmp = workVpp.getParentFile();
    File properties = owner.getFileWithSuffix(newDir, module, CvsProvider.PROPERTIES_SUFFIX);
    File preserveFile = null;
    // The local properties file is deleted after being copied aside. Whether the following update
    // brings it back then shows whether the repository already has it.
    if ( properties.exists() ) {
      try {
        // preserve properties across the local update
        preserveFile = File.createTempFile( "vptw_cmprop", "tmp");
        preserveFile.deleteOnExit();
        FileUtils.copyFile( properties, preserveFile );
        properties.delete();
      } catch ( IOException ex ) {
        Logger.log(ex);
      }
    }
    // update the working directory to the tag
    if ( !owner.updateLocal( workDirTmp.getAbsolutePath(), tag ) ) {
    }
    boolean newFiles = false; 
    // Checked after the update and before the preserved copy is restored. A file still missing
    // here was not supplied by the repository and is added before the commit.
    if ( !properties.exists() ) {
      newFiles = true;
    }
    boolean isNewDif = false;
    // Tested before the copy below, which creates the dif file in every case; a dif that is
    // missing here is added as binary.
    if ( !workDif.exists() ) {
      isNewDif = true;
    }
    // Move the files to be committed into the working directory where they will be committed
    FileUtils.copyFile( vppFile, workVpp );
    FileUtils.copyFile( diffFile, workDif );
  
    boolean success = true;
    String message = null;
    CvsClient client = owner.getClient();
    // When adding the dif fails, the preserved properties are put back before returning, so the
    // local file is not lost.
    if ( isNewDif ) {
      if ( !client.addBinaryFile( root, workDif ) ) {
        Logger.error( "addBinary fail dif " );
        if ( preserveFile != null ) {
          FileUtils.copyFile( preserveFile, properties );
          preserveFile.delete();
        }
        return info;
      }
    }
    // Restored only after the dif has been added, so the local properties file is back in place
    // before the commit.
    if ( preserveFile != null ) {
      // restore the preserved properties
      FileUtils.copyFile( preserveFile, properties );
      preserveFile.delete();
    }
    if (newFiles) {
      // if property file is just created, add it when commit
      client.addFile( root, properties );
    }
    // commitLocal returns null on success and otherwise the error text, which is passed back to
    // the caller.
    message = client.commitLocal( workDirTmp.getAbsolutePath(), comment );
    if ( message != null ) {
      Logger.error("Commit fail");
      info.setSuccess( false );
      info.setMessage(message);
      return info;
    }
    // The revision tag comes from VersionTags.tagFor, using the item's tag and the revision
    // number. CvsProvider.addFile applies it to one file at a time through tagFiles.
    String versionHistoryTag = VersionTags.tagFor( tag, revision );
    // tag the committed files with the revision tag
    if ( !owner.addFile( root, workVpp, versionHistoryTag ) ) {
      Logger.error("vpp setTag fail");
      return info;
    }
    if ( !owner.addFile( root, workDif, versionHistoryTag ) ) {
      Logger.error("dif setTag fail");
      return info;
    }
  
    // Refreshes the item's entry in the project state once both files carry the revision tag.
    owner.getProjectState().refresh(item, false);
  
    FileUtils.copyFile( vppFile, newDir );
    info.setSuccess( success );
    // The depth reported back is the revision number that was just committed and tagged.
    info.setDepth(revision);
    return info;
  }

}
