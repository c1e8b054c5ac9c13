package app.svn3;

import java.io.File;
import java.io.FileFilter;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.db.FileUtils;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.model8.ListItem2;
import v.nodes2.ProjectLocation;
import v.nodes2.RevisionNode;
import teamwork.ui.ProjectItem;

/*
 * checks out a project into the local workspace. If a working copy already exists there, it is
 * updated when it belongs to the same repository URL, otherwise it is deleted after the user confirms.
 */
public class CheckoutTask2 {
	
    private final SvnPlugin plugin;
    private SvnClient client;
    
    public CheckoutTask2(SvnPlugin plugin){
    	this.plugin = plugin;
    	this.client = plugin.getSvnClient();
    }
    
	/**
	 * @param node -- the project to check out
	 * @param path -- local path of the project file
	 * @param revision -- the revision to check out, below 1 for the latest one
	 */
	public ListItem2 checkoutToPath(RevisionNode node, String path, int revision) {
		
		ListItem2 item = new ListItem2();
		Logger.debug("----- checkout project to path ----- " + path);

		ProjectItem project = node; 
		ProjectLocation location = node.getInfo();

		int ver = revision;
		String uploadName = project.getProjectName();
		String remoteLocation = location.getRepositoryUrl();
		// The URL is checked only for a latest-revision checkout; an explicit revision skips this
		// check.
		if (ver < 1) {
			String projectUrl = location.getProjectUrl();
			if (!plugin.urlExists(projectUrl)) {
				// URL error
				item.setLabel("URL does not exist. " + projectUrl);
				return item;
			}
		}
		
		boolean hasExists = false;
		// calc local workdir
		
		File localVppDir = new File(path);
		File wkingDir = plugin.getWorkingDir(localVppDir);
		String vppName = project.getProjectName();
		File lFile = plugin.getStagingFile(localVppDir, vppName, "vpp");
		// not exist? create it
		if(!wkingDir.exists()){	
			wkingDir.mkdirs();
		} else {
		    File wcFile = new File(wkingDir, ".svn");
		    boolean toDelete = false;
		    
		    if (wcFile.exists()) {
	    		// if the working copy is not what we want... have to delete it
		        String workingURL = getUrlOfWorkingCopy(wkingDir.getAbsolutePath());
		        // An .svn folder for another URL, or one whose URL cannot be read, is treated as a
		        // foreign working copy.
		        if (location.getRepositoryUrl().equals(workingURL)) {
		            hasExists = true;
		        } else {
		        	toDelete = true;
		        }
		    }
		    
			if (toDelete) {
				LanguageManager lman = LanguageManager.getInstance();
				// Any answer other than Yes cancels, leaving the item disabled and nothing deleted.
				if (JOptionPane.YES_OPTION != Dialogs.showConfirm(SwingUtilities.getRoot(plugin.getParentComponent()),
						"\"" + uploadName + "\" " + lman.translate("exists and will be deleted. Proceed?"),
						lman.translate("Confirm Overwrite"), JOptionPane.YES_NO_OPTION)) {
					return item;
				}
				
				// delete .svn and the staging files
				
				File difFile = plugin.getStagingFile(localVppDir, vppName, "dif");
				File[] cleanupSet = new File[]{wcFile, lFile, difFile};
				for(File fileToDelete : cleanupSet){
					FileUtils.delete(fileToDelete, (FileFilter) null);
					// Stops at the first file that still exists after delete; files deleted before
					// it stay gone.
					if(fileToDelete.exists()){
						Logger.error("cannot del lFile : " + fileToDelete);
						Dialogs.showError(SwingUtilities.getRoot(plugin.getParentComponent()), lman
								.translate("Cannot delete")
								+ " \""
								+ fileToDelete + "\"", lman.translate("Error"), JOptionPane.ERROR_MESSAGE);
						return item;
					}
				}
			}
		}

		path = wkingDir.getAbsolutePath();
		boolean resultFlag = false;
		if (hasExists) {
			// revert & update, revert should clean up leftovers, and update to revision if needs be
		    if (!client.revert(lFile.getAbsolutePath())) {
				return item;
			} else if(ver>=1) {
				resultFlag = client.updateToRevision(path, ver);
			}else{
			// at last, update to the latest revision
			    resultFlag = client.update(path);
			}
		} else {
			// create anew
			// if given the version string, do it, else, do it without it
			if (ver >= 1) {
				resultFlag = client.checkoutRevision(remoteLocation, path, ver);
			} else {
				resultFlag = client.checkout(remoteLocation, path);
			}
		}
		
		File fileToAdd = null;
		if(resultFlag){
			fileToAdd = plugin.getStagingFile(localVppDir, uploadName, "vpp");
			// Copies the checked-out project file to the requested path unless both already name
			// the same file.
			if(!FileUtils.isSameFile(fileToAdd, localVppDir)){
				FileUtils.copyFile(fileToAdd, localVppDir);
			}
		}
		
		// The item is enabled only when both files exist after the copy.
		if (fileToAdd != null && fileToAdd.exists() && localVppDir.exists()) { // OK
			item.setVersion(plugin.getWorkingCopyVersion(fileToAdd.getAbsolutePath()));
			item.setEnabled(true);
			try {
				// get the url
				item.setUrl(plugin.getRepoUrl());
			} catch (Exception e) {
				Logger.exception(e);
			}
		} 
			
		// all checked out

		return item;
	}

	private String getUrlOfWorkingCopy(String workingPath) {
		String result = null;
		String xml = client.getInfoXml(workingPath);
		if (xml != null)
			result = new SvnXmlParser().parseEntryUrl(xml);
		return result;
	}
}
