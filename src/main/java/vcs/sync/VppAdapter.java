/*
 * Implements the sync operations against a session-based server: downloading a project stream,
 * committing a project as a zip request, computing next revision numbers, marking every twentieth
 * revision as a checkpoint and fetching a dif file. commit first decides, once per process,
 * whether the server accepts commits without the vpp file. It keeps that outcome in two static
 * flags shared by all instances and then sends through sendCommitOptionalVpp or sendCommitWithVpp.
 * Both senders zip the input files and add merged-revision XML from the BranchSwitcher when its
 * state matches the project. They then post the archive, parse the reply, copy vpp onto the rest
 * file on success and clear the switcher state.
 */
package vcs.sync;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import app.branch.switcher.BranchSwitcher;
import app.client.comm.ZipArchive;
import app.tree5.FileUtils;
import app.connection.ServerConnection;
import app.net.session.ConnectionResult;
import app.net.session.MergedRevisionSerializer;
import app.net.session.ProjectDownloadClient;
import app.net.session.ProjectLoader;
import app.net.session.ServerFactoryHolder;
import app.xml.XmlDocument2;
import app.util.Logger;
import app.checkin.serial.CommitAfterUpdateXml;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.FileContent;
import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.ServerContext;

public class VppAdapter extends SessionRepositoryBase implements SyncProvider {

    /**
     * Starts true and is only ever set false, so once a probe fails or a commit without vpp fails,
     * no later commit in the process probes again.
     */
    private static boolean tryCommitWithoutVpp = true;

    /**
     * Set true only by a successful probe and reset when a commit without vpp fails; while true,
     * commits with autoVpp false skip the probe and omit the vpp file.
     */
    private static boolean commitWithoutVppSucceeded = false;


    /**
     * May be null; when present, its state supplies merged-revision XML for a request and is
     * cleared after each send that does not throw.
     */
    private final BranchSwitcher mergeInfoProvider;
    /**
     * Name of the element created under the XML root to hold the serialized merged revisions.
     */
    private static final String MERGED_REVISION_KEY="MergedRevisionInfo";
	
	
    public VppAdapter(String sessionId, ServerContext conn, BranchSwitcher mergeInfoProvider)
    {
        super(sessionId, conn);
        this.mergeInfoProvider= mergeInfoProvider;
    }

    /**
       downloads the project from the server
       @return the project stream, or null
    */
    public InputStream exportFile(RevisionItem2 item, String[] errout)
    {
        // A failed download gives null; otherwise the caller owns the returned stream.
        ProjectDownloadClient client = new ProjectDownloadClient();
        ProjectInfo project = client.downloadProject(item, sessionId, connection);
			
        if (project == null){
            return null;
        }else{
            return project.getStream();
        }
    }

    public CommitUpdateResult commit(File  mmhFile,
				     File restFile,
				     File vpp,
				     RevisionItem2 item,
				     String pName,
				     int pRevision,
				     File difFile,
				     File gcFile,
				     boolean autoVpp) {

        // The probe runs only when autoVpp is false, no probe has succeeded yet and no attempt has
        // been ruled out.
        if (!autoVpp) {
            Logger.log("_notTryCommitWithoutVpp " + tryCommitWithoutVpp);
            Logger.log("_tryCommitWithoutVpp " + tryCommitWithoutVpp);
				
            if (!commitWithoutVppSucceeded && tryCommitWithoutVpp) {
					
                try {
                    Hashtable<String, String> feedback = new Hashtable<String, String>();
                    feedback.put("actionType", "20080229");
                    feedback.put("sessionId", sessionId);
				
                    // A null connection leaves both flags unchanged, so the probe is tried again
                    // on the next commit; a false answer or any throwable disables it for good.
                    ServerConnection lConn = ServerFactoryHolder.getFactory().createConnection();
                    if (lConn != null)
                    {
                        boolean lDataAsBoolean = lConn.sendCheck(connection.getServer(), feedback);
                        Logger.log(" suppout not send vpp lDataAsBoolean " + lDataAsBoolean);
                        if (lDataAsBoolean) {
                            commitWithoutVppSucceeded = true;
                        } else {
                            tryCommitWithoutVpp = false;
                        }
                    }
                } catch (Throwable e) {
                    tryCommitWithoutVpp = false;
                }
            }
        }
				
        CommitUpdateResult restInfo = null;
				
        String lProjectId = item.getProjectId();
        // Trace: with autoVpp false, after a probe answered true, the commit comes here. If the
        // server returns null or a non-blank message, the caller gets "Please try again." and both
        // flags drop to false, so every later commit takes the sendCommitWithVpp branch.
        if (commitWithoutVppSucceeded && !autoVpp) {
            try {
                restInfo = sendCommitOptionalVpp(sessionId, mmhFile, restFile,
                                                 vpp, lProjectId, item.getProjectName(),
                                                 difFile, gcFile, false); 
					
                if (restInfo == null) {
                    restInfo = new CommitUpdateResult();
                    restInfo.setCommitMessage("Please try again.");
					
                    tryCommitWithoutVpp = false;
                    commitWithoutVppSucceeded = false;
                } else {
                    String lErrorMsg = restInfo.getCommitMessage();
                    if (lErrorMsg != null && lErrorMsg.trim().length() > 0) {
                        Logger.error("commit without vpp error " + lErrorMsg);
						
                        restInfo = new CommitUpdateResult();
                        restInfo.setCommitMessage("Please try again.");
						
                        tryCommitWithoutVpp = false;
                        commitWithoutVppSucceeded = false;
                    }
                }
            } catch (Exception ex) {
					
                // An exception here is only logged, and whatever restInfo holds, possibly null, is
                // returned.
                Logger.log(ex);
            }
        } else {
            // With autoVpp true, or once the path without vpp is abandoned, the full file set
            // including vpp is sent, and a null result on failure is returned as is.
            restInfo = sendCommitWithVpp(sessionId, mmhFile, restFile, vpp, lProjectId,
                                         item.getProjectName(), difFile, gcFile);
        }
				
        return restInfo;
    }

    private CommitUpdateResult sendCommitWithVpp(String sessionId, File  mmhFile,
                                                 File restFile, File vpp, String lProjectId,
                                                 String lProjecName, File difFile, File gcFile)
	
    {
        // The header names the action type, session, project id and project name; the archive
        // stream becomes the request body.
        Hashtable<String, String> header = new Hashtable<String, String>();
        header.put("actionType", "42");
        header.put("sessionId", sessionId);
        header.put("projectId", lProjectId);
        header.put("projectName", lProjecName);
			
			
        InputStream result = null;
        OutputStream lMMHStream = null;
        OutputStream lVppStream = null;
        OutputStream lDifStream = null;
            
        InputStream lInMMH = null;
        InputStream lInVpp = null;
        InputStream lInDif = null;
			
        OutputStream lGcStream = null;
        InputStream lInGc = null;
			
			
			
        try {
            // Each input file is read fully into memory; a missing mmh, vpp or dif file throws, is
            // logged by the outer catch, and the method returns null without sending.
            lMMHStream = new ByteArrayOutputStream();
				
            lInMMH = new FileInputStream(mmhFile);
				
            FileUtils.copyStream(lInMMH, lMMHStream);
					
            lVppStream = new ByteArrayOutputStream();
            lInVpp = new FileInputStream(vpp);
            FileUtils.copyStream(lInVpp, lVppStream);
					
					
            lDifStream = new ByteArrayOutputStream();
            lInDif = new FileInputStream(difFile);
            FileUtils.copyStream(lInDif, lDifStream);
					
            if (gcFile != null) {
                lGcStream = new ByteArrayOutputStream();
                lInGc = new FileInputStream(gcFile);
                FileUtils.copyStream(lInGc, lGcStream);
            }
			
            ZipArchive archive = new ZipArchive();
            // Entries are named mmhFile, vppFile, difFile and, only when a gc file was given,
            // gcFile.
            archive.addBytes("mmhFile", ((ByteArrayOutputStream) lMMHStream).toByteArray());
				
            archive.addBytes("vppFile", ((ByteArrayOutputStream) lVppStream).toByteArray());
				
            archive.addBytes("difFile", ((ByteArrayOutputStream) lDifStream).toByteArray());
				
            if (lGcStream != null)
                archive.addBytes("gcFile", ((ByteArrayOutputStream) lGcStream).toByteArray());
				
            CommitUpdateResult restInfo = null;
				
            if (mergeInfoProvider != null) {
                ConnectionResult result2 = mergeInfoProvider.getState();
					
                // Merge info is attached only when the switcher has a state whose session id
                // equals the project id; isConnected is passed to serialize as its flag.
                if (result2 != null && lProjectId.equals(result2.getSessionId())) {
                    MergedRevisionSerializer sticker2 = result2.getConnection();
						
                    XmlDocument2 mergedRevisionDoc2 = new XmlDocument2();
					
                    sticker2.serialize(mergedRevisionDoc2.getRootElement().createElement(MERGED_REVISION_KEY), result2.isConnected());
						
                    String mergedRevisionString2 = mergedRevisionDoc2.toXmlString();
						
                    // The XML is encoded as UTF-8 and stored under the entry name xmlString.
                    archive.addBytes("xmlString", mergedRevisionString2.getBytes(StandardCharsets.UTF_8));
                }
            }

            ServerConnection connFactory = ServerFactoryHolder.getFactory().createConnection();
				
            try {
                // Without a connection from the factory nothing is sent, restInfo stays null, and
                // the method still clears the switcher state and returns null.
                if (connFactory != null)
                {
                    result = connFactory.sendRequest(connection.getServer(), header, archive.openStream());
					
                    CommitAfterUpdateXml parser = new CommitAfterUpdateXml();
					
                    restInfo = parser.parse(result);
                }
            } finally {
                // The reply stream is closed and the archive cleanup runs even when sending or
                // parsing throws.
                if (result != null) {
                    try {
                        result.close();
                    } catch (IOException e) {
                        Logger.log(e);
                    }
                }
                archive.cleanup();
            }
				
				
			
            // Streams are closed here on the success path; the finally block also closes the inputs.
            lMMHStream.close();
            lInMMH.close();
				
            lVppStream.close();
            lInVpp.close();
				
			
            lDifStream.close();
            lInDif.close();
				
            if (lGcStream != null) {
                lGcStream.close();
                lInGc.close();
            }
				
				
            // Only a reply without a commit message counts as success and copies the sent vpp onto
            // restFile; a reply with a message leaves restFile untouched.
            if (restInfo != null && !restInfo.hasCommitMessage())
                FileUtils.copyFile(vpp, restFile);
				
				
            // Cleared whether the reply reported success or an error, once the send has not
            // thrown.
            if (mergeInfoProvider != null) mergeInfoProvider.clearState();
				
            return restInfo;
				
        } catch (Exception e) {
            // Any exception, including a failed copy to restFile, is logged and gives null, and
            // the switcher state is left in place.
            Logger.log(e);
        } finally {
            closeQuietly(lInMMH);
            closeQuietly(lInVpp);
            closeQuietly(lInDif);
            closeQuietly(lInGc);
        }
			
        return null;
    }


    /**
     * Same flow as sendCommitWithVpp, except that the header carries commitWithoutVpp as the
     * negation of autoVpp and the vpp file is zipped only when autoVpp is true. commit passes
     * false, so the header says "true" and no vppFile entry is sent.
     */
    private CommitUpdateResult sendCommitOptionalVpp(String sessionId, File  mmhFile,
                                                     File restFile, File vpp, String lProjectId,
                                                     String lProjectName,
                                                     File difFile, File gcFile, boolean autoVpp)
	
    {
        Hashtable<String, String> header = new Hashtable<String, String>();
        header.put("actionType", "42");
        header.put("sessionId", sessionId);
        header.put("projectId", lProjectId);
        header.put("projectName", lProjectName);
        header.put("commitWithoutVpp", Boolean.toString(!autoVpp));
			
		
        InputStream result = null;
        OutputStream lMMHStream = null;
        OutputStream lVppStream = null;
        OutputStream lDifStream = null;
        InputStream lInMMH = null;
        InputStream lInVpp = null;
        InputStream lInDif = null;
			
        OutputStream lGcStream = null;
        InputStream lInGc = null;
			
        try {
            lMMHStream = new ByteArrayOutputStream();
				
            lInMMH = new FileInputStream(mmhFile);
				
            FileUtils.copyStream(lInMMH, lMMHStream);
				
            if (autoVpp) {
					
                lVppStream = new ByteArrayOutputStream();
                lInVpp = new FileInputStream(vpp);
					
                FileUtils.copyStream(lInVpp, lVppStream);
            }
				
            lDifStream = new ByteArrayOutputStream();
            lInDif = new FileInputStream(difFile);
            FileUtils.copyStream(lInDif, lDifStream);
				
            if (gcFile != null) {
                lGcStream = new ByteArrayOutputStream();
                lInGc = new FileInputStream(gcFile);
                FileUtils.copyStream(lInGc, lGcStream);
            }
				
            ZipArchive archive = new ZipArchive();
            archive.addBytes("mmhFile", ((ByteArrayOutputStream) lMMHStream).toByteArray());
				
            if (autoVpp) {
                archive.addBytes("vppFile", ((ByteArrayOutputStream) lVppStream).toByteArray());
            }
				
            archive.addBytes("difFile", ((ByteArrayOutputStream) lDifStream).toByteArray());
				
            if (lGcStream != null)
                archive.addBytes("gcFile", ((ByteArrayOutputStream) lGcStream).toByteArray());
				
            CommitUpdateResult restInfo = null;
				
            if (mergeInfoProvider != null) {
                ConnectionResult result2 = mergeInfoProvider.getState();
					
                if (result2 != null && lProjectId.equals(result2.getSessionId())) {
                    MergedRevisionSerializer sticker2 = result2.getConnection();
						
                    XmlDocument2 mergedRevisionDoc2 = new XmlDocument2();
					
                    sticker2.serialize(mergedRevisionDoc2.getRootElement().createElement(MERGED_REVISION_KEY), result2.isConnected());
					
                    String mergedRevisionString2 = mergedRevisionDoc2.toXmlString();

                    archive.addBytes("xmlString", mergedRevisionString2.getBytes(StandardCharsets.UTF_8));
                }
            }
				
				
            ServerConnection connFactory = ServerFactoryHolder.getFactory().createConnection();
				
            try {
                if (connFactory != null)
                {
                    result = connFactory.sendRequest(connection.getServer(), header, archive.openStream());					
                    CommitAfterUpdateXml parser = new CommitAfterUpdateXml();
                    restInfo = parser.parse(result);
                }
            } finally {
                if (result != null) {
                    try {
                        result.close();
                    } catch (IOException e) {
                        Logger.log(e);
                    }
                }
                archive.cleanup();
            }
				
            lMMHStream.close();
            lInMMH.close();
				
            if (autoVpp) {
					
					
                lVppStream.close();
                lInVpp.close();
            }
				
			
            lDifStream.close();
            lInDif.close();
				
            if (lGcStream != null) {
                lGcStream.close();
                lInGc.close();
            }
				
            // Even though the vpp was not sent, a successful reply still copies the local vpp onto
            // restFile.
            if (restInfo != null && !restInfo.hasCommitMessage())
                FileUtils.copyFile(vpp, restFile);
				
            if (mergeInfoProvider != null) mergeInfoProvider.clearState();
				
            return restInfo;
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            closeQuietly(lInMMH);
            closeQuietly(lInVpp);
            closeQuietly(lInDif);
            closeQuietly(lInGc);
        }
			
        return null;
    }

    /**
     * Used in the finally blocks on inputs that may be null or already closed; closing a closed
     * FileInputStream has no effect, and a failing close is logged, not thrown.
     */
    private static void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
       next this will be the revision number
    */
    public int nextRevision(RevisionItem2 item, ProjectUpdateResult pRestInfo)
    {
        // Prefers the vpp revision from the last update result, for example 14 gives 15; without
        // that result, the item's own revision plus one is used.
        if (pRestInfo != null){
            return pRestInfo.getVppRevision() +1;
        }else{
            return item.getRevisionNumber()+1;
        }
			
    }

    public int resolveRevision(RevisionItem2 item, String pText){
	return  0;   // there is no resolveRevision here 
    }

	/**
	   every twentieth revision is a checkpoint
	 */
    public boolean isCheckpoint(int pVersion, String pMessage){
	// With Java's remainder, 0, 20 and 40 are checkpoints, 39 and 41 are not, and -20 also counts.
	return pVersion % 20 == 0;
	}
	
    public File getDiffFile(RevisionItem2 item)
    {
        try
        {
            ProjectLoader loader = new ProjectLoader();
            // The dif content is requested as project details of type "dif"; a missing result or
            // stream gives null.
            FileContent fc = loader.loadProjectDetails(item, sessionId, connection, "dif");
            if (fc == null)
                return null;
            InputStream inp = fc.getStream();
            if (inp == null)
                return null;
			
            File dif = File.createTempFile("vpts_gl_dif", "");
			
            dif.deleteOnExit();
				
            try {
                // The stream is copied into a temp file marked for deletion at exit and is closed
                // even if the copy fails; any failure is logged, returns null, and may leave that
                // temp file until exit.
                FileUtils.copyToFile(inp, dif);
            } finally {
                inp.close();
            }
				
            return dif;
        } catch (Exception pEx) {
            Logger.log(pEx);
        }
			
        return null;
    }
	
}
