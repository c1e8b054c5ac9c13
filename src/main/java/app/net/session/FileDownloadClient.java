/*
 * Requests an export of selected revisions. downloadFiles builds a RevisionExportRequest from the
 * item's project id and the chosen versions, then serializes it with RevisionExportCodec. It posts
 * the request through requestStream, which reads the whole reply into memory. The buffered reply
 * is then decoded by ExportRevisionsResultCodec, which also receives tempDir.
 */
package app.net.session;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;

import app.connection.ServerConnection;
import app.util.Logger;
import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.ExportRevisionsResultCodec;
import app.checkin.serial.RevisionExportCodec;
import app.checkin.serial.RevisionExportRequest;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;

public class FileDownloadClient implements TeamworkConstants {
	public ExportRevisionsData downloadFiles(String sessionId, ServerContext context,
			File tempDir, RevisionItem2 rvi, int[] selVersions) {
		String _sessionId = sessionId;
		// The item's project id, not a revision number, names what is exported; the versions
		// travel separately in the request body.
		String revisionId = rvi.getProjectId();
		Hashtable headers = new Hashtable();
		headers.put("actionType", "50");
		headers.put("sessionId", _sessionId);
		ServerConnection con = ServerFactoryHolder.getFactoryFor(context).getConnection();
		if(con == null) {
			return null;
		}
		
		RevisionExportRequest revisionRequest = new RevisionExportRequest();
		revisionRequest.setProjectId(revisionId);
		revisionRequest.setVersions(selVersions);
		byte[] body = new RevisionExportCodec().toXml(revisionRequest).getBytes();
		InputStream is = this.requestStream(con, context, headers, body);
		// Used only to carry an error message when no response stream arrives; a decoded result
		// replaces it otherwise.
		ExportRevisionsData result = new ExportRevisionsData();
		if(is == null) {
			Logger.warn("no response stream null");
			result.setErrorMessage("Server response invalid.");
			return result;
		}
		result = new ExportRevisionsResultCodec().readResult(is, tempDir);
		return result;
	}
	
	// buffers the whole response in memory before it is parsed
	private InputStream requestStream(ServerConnection sc, ServerContext context, Hashtable headers, byte[] body) {
		InputStream is = sc.postStream(context.getUrl(), headers, new ByteArrayInputStream(body));
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte []buf = new byte[10240];
			// read returns -1 at end of stream, which ends the loop. A null stream from postStream
			// throws here and lands in the catch, so the method returns null.
			int amount = is.read(buf);
			while(amount > 0) {
				baos.write(buf,0,amount);
				amount = is.read(buf);
			}
			is.close();
			is = new ByteArrayInputStream(baos.toByteArray());
		} catch(Exception e) {
			Logger.error(e);
			try {
				if(is != null) {
					is.close();
				}
			} catch(Exception ce) {
				Logger.error(ce);
			}
			is = null;
		}
		return is;
	}
}
