/*
 * Fetches patch information for the client's first server session. The removed directories and
 * their confirm-delete patterns are zipped into a temp file. That file is posted with the
 * patch-info action code and the session id. The reply is copied to a second temp file and loaded
 * by DocumentLoader into a ResultFlag. A missing reply or any failure along the way yields null.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import app.util.Logger;
import app.model8.FileSelection;
import app.model8.ResultFlag;
import app.connection.ServerConnection;
import app.db.FileUtils;
import app.vcs.sync.ServerInfo;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.ZipOutputStream;

public class PatchInfoFetcher implements TeamworkConstants {
	
	private final AppContext client;

	public PatchInfoFetcher(final AppContext client) {
		this.client = client;
	}

	public ResultFlag requestPatchInfo(final FileSelection newPatchableFiles, final File[] removedDirs
			, final String [] removedDirsConfirmPatternsDelete, final String importLabel) {
		ResultFlag result;
		// Only the first entry is used, and it must be a ServerInfo that carries a project
		// session.
		ServerInfo info = (ServerInfo) client.getServerInfos().get(0);
		ServerSessionInfo sProjectInfo = info.getProject();
		final String sessionId = sProjectInfo.getSessionId();
		// create request table:
		Hashtable request = new Hashtable();
		request.put("actionType", TeamworkConstants.patchInfoActionCode);
		request.put("sessionId", sessionId);

		final ServerConnector holder = ConnectionHolder.createConnection(sProjectInfo.getHost()
				, sProjectInfo.getProtocol(), sProjectInfo.getToken());
		final ServerConnection connection = holder.getConnection();

		try {
			File tmpPatternFile = File.createTempFile("vptsconsyncpatinfo", "");
			ZipOutputStream zos;
			zos = new ZipOutputStream(new FileOutputStream(tmpPatternFile));
			ConfirmPatternDeleteAction action = new ConfirmPatternDeleteAction(removedDirsConfirmPatternsDelete);
			action.write(zos, removedDirs);
			// Closing finishes the zip, so the whole archive is on disk before it is reread for
			// posting.
			zos.close();
			FileInputStream tmpPatFis = new FileInputStream(tmpPatternFile);
			InputStream patInfo = connection.post(sProjectInfo.getServerUrl(), request, tmpPatFis);
			tmpPatFis.close();
			tmpPatternFile.delete();
			// A null reply returns before the inner try, so the finally below never has to close a
			// null stream.
			if (patInfo == null) {
				return null;
			}
			try {
				File tmpFile = File.createTempFile("vpconsynpat", "");
				FileUtils.writeStreamToFile(patInfo, tmpFile);

				DocumentLoader dl = new DocumentLoader();
				result = dl.loadDocument(tmpFile);
				tmpFile.delete();

			} catch (IOException e) {
				// A load failure yields null, and the reply stream is still closed by the finally.
				Logger.logError(e);
				result = null;
			} finally {
				patInfo.close();
			}
		} catch (Exception e) {
			Logger.logError(e);
			result = null;
		}
		return result;

	}
	
}
