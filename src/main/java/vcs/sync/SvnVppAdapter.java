/*
 * Implements the sync provider operations against SVN through the inherited server. It exports a
 * project's vpp file and commits mmh, dif, gc and vpp files through a working copy found from the
 * rest file. It also derives revision numbers from the repository, spots checkpoints by counting
 * lines that start with "M", and fetches a dif file into a temporary file. The methods share no
 * state beyond the server; exportFile, commit and getLatestRevision log and return null or 0 when
 * the item is not a ProjectInfo.
 */
package vcs.sync;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.svn.SvnProvider;
import app.svn.model.ProjectInfo;
import app.svn2.LogEntry;
import app.util.Logger;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.RevisionItem2;

/**
   SVN implementation of the sync provider
*/

public class SvnVppAdapter extends RepositoryBase implements SyncProvider{

	
    public SvnVppAdapter(SvnProvider svn2){
	super(svn2);
    }
    
    /**
     * The vpp path is registered for deletion on exit before checkFileExists is called with it; on
     * success the caller receives an open stream on that file and must close it.
     */
    public InputStream exportFile(RevisionItem2 item, String[] parameter){
	if (!(item instanceof ProjectInfo)) {
            Logger.error("not svn");
            return null;
	}
	ProjectInfo pi=(ProjectInfo)item;

	String lProjectname = pi.getProjectName();
	String lProjectUrl = pi.getProjectUrl();
			
        File lTempRep = FileUtils.createTempDirectory("tw_svn");
        File lVpp = new File(lTempRep, lProjectname + ".vpp");
			
        lVpp.deleteOnExit();
			
        if (!server.checkFileExists(lVpp.getAbsolutePath(), lProjectUrl, lProjectname))
        {
            Logger.error("cannot export");
            return null;
        }
			
        try {
            InputStream result = null;
				
            result = new FileInputStream(lVpp);
				
            return result;
        } catch (FileNotFoundException e) {
            Logger.log(e);
        }
				
        return null;
    }

    /**
       send accompanied by Vpp file
       
       @return the result, carrying the error message if the commit failed;
               null if the item is not an SVN item
       
    */
    public CommitUpdateResult commit(File pFile,
				     File pRestFile,
				     File pVpp,
				     RevisionItem2 item,
				     String pDescription,
				     int pVersion,
				     File pDif,
				     File pGC,
				     boolean autoVpp)
    {
        Logger.debug(" --- sendFilesToServer ---  ");
			
        if (!(item instanceof ProjectInfo)){
            Logger.error("not svn");
            return null;
        }
			
        ProjectInfo pi = (ProjectInfo) item;
			
        try {
            String lProjectUrl = pi.getProjectUrl(); 
            String lProjectname = pi.getProjectName(); 
		
            // The vpp, mmh, dif and gc paths are all resolved from pRestFile, and the working copy
            // checked below is the vpp file's parent directory.
            File lVpp = server.getVppFile(pRestFile,
							    lProjectname);
				
            // An inaccessible working copy returns a result carrying a fixed message without
            // touching any file.
            if (!server.isRepoAccessible(lVpp.getParent())){
                Logger.error("cannot svn update");
                CommitUpdateResult result = new CommitUpdateResult();
                result.setCommitMessage("SVN update error.");
                return result;
            }
				
            File lMMH = server.getMmhFile(pRestFile,
						     lProjectname);
				
            FileUtils.copyFile(pFile, lMMH);
				
			
            File lDif = server.getDifFile(pRestFile, lProjectname);
				
            FileUtils.copyFile(pDif, lDif);
				
            File lGc = server.getFileWithSuffix(pRestFile, lProjectname, "gc");
            // With no gc input nothing is copied, yet a gc file already present at that path is
            // still passed to cleanUpFile below.
            if (pGC != null) {
                FileUtils.copyFile(pGC, lGc);
            }
				
            cleanUpFile(lMMH);
				
            cleanUpFile(lDif);
				
            if (lGc.exists())
                cleanUpFile(lGc);
				
            FileUtils.copyFile(pVpp, lVpp);
				
            server.isVersioned(lVpp.getAbsolutePath());
				
            server.unlockAndClean(lProjectUrl, lProjectname);
				
            // getProperty acts as the commit step here: null is treated as success, and anything
            // else as error text.
            String lError = server.getProperty(lVpp.getParent(), pDescription);
				
				
				
            if (lError == null){
                // On success, copyFallback copies pVpp onto pRestFile unless pRestFile is the
                // working-copy vpp itself, and an empty result signals no error.
                copyFallback(lVpp, pRestFile, pVpp);
                return new CommitUpdateResult();
            } else if (lError.trim().equals("")) {
                lError = "SVN commit error.";
            } else {
                String lErrorLowerCase = lError.toLowerCase();
                // A message containing both "non-ascii" and "utf-8", in any case, asks the user
                // whether to retry with a null description. A successful retry finishes like the
                // first success; a failed retry's text replaces the first error.
                if (lErrorLowerCase.indexOf("non-ascii") != -1 &&
                    lErrorLowerCase.indexOf("utf-8") != -1) {
					
                    LanguageManager lLang = LanguageManager.getInstance();
                    int lDialogResult =
                        JOptionPane.showConfirmDialog(server.getParentComponent(), 
                                                      lLang.translate("Commit fail. Do you want to commit without comment?")
                                                      + "\n\n" + lError,
                                                      lLang.translate("Error"),
                                                      JOptionPane.YES_NO_OPTION);
					
                    if (lDialogResult == JOptionPane.YES_OPTION) {
                        lError = server.getProperty(lVpp.getParent(), null);
					
                        if (lError == null) {
                            copyFallback(lVpp, pRestFile, pVpp);
                            return new CommitUpdateResult();
                        }
                    }
                }
            }
				
				
            // error ...
            CommitUpdateResult result = new CommitUpdateResult();
            result.setCommitMessage(lError);
				
            return result;
        } catch (Throwable pEx) {
            // Everything thrown, checked or unchecked, reaches the caller unchanged.
            throw pEx;
        }
    }

    /**
       copies the alternative file onto the target unless source and target are the same file
    */

    private void copyFallback(File pSource, File pTarget, File pAlternative) {
        if (!FileUtils.isSameFile(pSource, pTarget)) {
            FileUtils.copyFile(pAlternative, pTarget);
        }
				
    }
	
    /**
     * Files the server reports as unversioned go to cleanupWorkingCopy; all others are passed to
     * isVersioned by path.
     */
    private void cleanUpFile(File pFile) {
        if (server.isUnversioned(pFile)) {
            server.cleanupWorkingCopy(pFile);
        } else {
            server.isVersioned(pFile.getAbsolutePath());
        }
    }
    
    /**
     * Returns the repository revision plus one, for example 120 gives 121. When the item is not a
     * ProjectInfo, or the server reports 0 or less, it falls back to the item's own revision plus
     * one, for example 37 gives 38.
     */
    public int nextRevision(RevisionItem2 item, ProjectUpdateResult pRestInfo){
	int n= 0;

	if (!(item instanceof ProjectInfo)){
	    Logger.error("not svn");
	}else{
	    ProjectInfo pi= (ProjectInfo) item;
	    n= server.getRemoteRevision(pi.getRepository());
	}
		
	if (n > 0){
	    return n +1;
	}else{
	    Logger.error("get Server Version Wrong , assume "+ item.getRevisionNumber()+ " + 1 ");
	    return item.getRevisionNumber() +1 ;
	}
    }

    public int resolveRevision(RevisionItem2 item, String text){
	return getLatestRevision(item, text, server);
    }
    
	/**
	   Ask the server for the "real " revision:
	   the last log entry of the project at the item's revision, or 0
	*/
	public static int getLatestRevision(RevisionItem2 pRev, String pRevision, SvnProvider pSvnServer)
	{
		if (!(pRev instanceof ProjectInfo)){
			Logger.error("not svn");
		} else {
			ProjectInfo pi = (ProjectInfo) pRev;
			
			// Entries are taken in the order listed, so the last element's revision is returned; a
			// null or empty list gives 0.
			LogEntry[] items = pSvnServer.listEntriesAt(pi.getProjectUrl(), pRev.getRevisionNumber());
			
			if (items != null && items.length > 0) {
				return items[items.length - 1].getRevision();
			}
		}
		
		return 0;
	}

    
	/**
	returns true when the message has at least ten lines starting with "M"
	*/
    public boolean isCheckpoint(int pVersion, String message){
	
	try {
	    int lCount = 0;
			
	    if (message != null) {
		// Only lines starting with "M" count, they need not be adjacent, and the scan stops at the
		// tenth; a null message or nine matches give false.
		BufferedReader lReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(message.getBytes())));
				
		String lLine = lReader.readLine();
				
		while (lLine != null) {
		    if (lLine.startsWith("M")) {
			lCount++;
				
			if (lCount >= 10)
			    return true; 
		    }
				
		    lLine = lReader.readLine();
		}
				
		return false;
	    }
			
	} catch (Exception e) {
	    Logger.log(e);
	}
			
	return false;
    }
    
    public File getDiffFile(RevisionItem2 item){
	try {

            // A non-ProjectInfo item throws ClassCastException here, which the catch logs before
            // returning null.
            ProjectInfo pi = (ProjectInfo) item; 
            String lProjectUrl = pi.getProjectUrl(); 
            String lProjectName = pi.getProjectName(); 
		
            // The empty temp file is created first and its path passed to deleteVpp with "dif"; a
            // false result deletes it, and a file missing afterwards also gives null.
            File lDif = File.createTempFile("vptw_svn_gl_dif", "");
            lDif.deleteOnExit();
            if (!server.deleteVpp(lDif.getAbsolutePath(), lProjectUrl, lProjectName, "dif"))
            {
                lDif.delete();
                return null;
            }
			
            if (!lDif.exists())
            {
                return null;
            }
            return lDif;
        } catch (Exception pEx) {
            Logger.log(pEx);
        }
		
        return null;
    }

}
