/*
 * Supplies the pattern collector's inputs from the owning repository's current session:
 * getCurrentResult downloads and parses the server's sync-pattern data, and getProgressListener
 * builds a PatchActionListener that sends keep-alives for that same session.
 */
package app.net.session;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import app.checkin.serial.ServerContext;
import app.checkin.serial.SyncPatternRequest;
import app.checkin.serial.SyncPatternTransfer;
import app.commit.PatternFileCollector;
import app.tree5.FileUtils;
import app.util.Logger;

public class PatchLoader extends PatternFileCollector
{
	private final VptsRepository owner;
	public PatchLoader(VptsRepository repository) {
		this.owner = repository;
	}

	@Override
	protected SyncPatternRequest getCurrentResult()
	{
		SessionInfo si = owner.getContext().getCurrentSession();
	  ServerContext tc = si.toUserRight();
	  String branchName = si.getSessionId();


	  Hashtable param = new Hashtable();
	  param.put("actionType", "53");
		param.put("sessionId", branchName);
		// The session id travels under the "sessionId" key; a null stream skips straight to
		// returning null.
		InputStream in = ServerFactoryHolder.getFactoryFor(tc).getConnection()
			.getStream(tc.getUrl(), param);
	  if(in != null)
	  {
	  	File temporary = null;
	  	try {
	  		temporary = File.createTempFile("vpsynpat", "");
	  		FileUtils.copyToFile(in, temporary);

	  		SyncPatternTransfer t = new SyncPatternTransfer();
	  		// SyncPatternTransfer parses from a File, so the response is first copied to a temp
	  		// file; the result is built before the finally block deletes the file and closes the
	  		// stream, and an IOException is logged and yields null.
	  		SyncPatternRequest pd = t.syncPattern(temporary);

	  		return pd;
	  	} catch(IOException e) {
	  		Logger.logException(e);
	  	} finally {
	  		if(temporary != null) {
	  			temporary.delete();
	  		}
	  		try {
	  			in.close();
	  		} catch(IOException e) {
	  			Logger.logException(e);
	  		}
	  	}
	  }

	  return null;
	}

	@Override
	protected ActionListener getProgressListener()
	{
		SessionInfo si = owner.getContext().getCurrentSession();
	  ServerContext tc = si.toUserRight();
	  String branchName = si.getSessionId();
	  return new PatchActionListener(this, branchName, tc);
	}
}
