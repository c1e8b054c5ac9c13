/*
 * Logs each standard-output line and adds it to the caller's list, while each error line is only
 * logged and never stored.
 */
package app.svn2;

import java.util.List;

import app.exec.OutputListener;
import app.util.Logger;

class ListOutputHandler implements OutputListener
{
		final List lines;
		final SvnClient owner;
		
		ListOutputHandler(SvnClient owner, List lines)
		{
			this.owner = owner;
			this.lines =lines;
		}
		public void onOutput(String out)
		{
			Logger.debug(out);
			lines.add(out);
		}
		public void onError(String err)
		{
			Logger.error(err);
		}
}
