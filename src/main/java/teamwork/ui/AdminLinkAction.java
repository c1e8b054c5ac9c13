/*
 * Opens the server's admin page in a browser for the project this listener was built with. It acts
 * only while the manager's state is a ServerInfo. It asks the handler for a session token and
 * builds the URL from the server context path, that token and the project's loaded description. A
 * null token or any thrown error is logged instead.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.sync2.TeamworkManager;
import app.model8.VcsModule;
import app.teamwork3.AppContext;
import app.vcs.sync.ServerInfo;
import app.browser.Browser;
import app.util.Logger;

class AdminLinkAction implements ActionListener
{
	final TeamworkManager	server;
	final ProjectItem	project;
	final ProjectInfoPanel panel;
	
	AdminLinkAction( ProjectInfoPanel panel, TeamworkManager server, ProjectItem project )
	{
		this.panel = panel;
		this.server = server;
		this.project = project;
	}

	public void actionPerformed(ActionEvent event)
	{
		VcsModule state = server.getState();
		if (state instanceof ServerInfo)
		{
			ServerInfo info = (ServerInfo)state;
			try
			{
				AppContext client = (AppContext) server.getHandler();
				String token = client.requestSessionToken(null, false);	// get admin session
				if (token != null)
				{
					StringBuffer buf = new StringBuffer(512);
					String ctx = info.getContextPath();
					// The URL keeps the context path up to the last occurrence of the searched
					// segment. If the segment is absent, lastIndexOf gives -1, substring throws,
					// and the catch below logs it.
					int vptPos = ctx.lastIndexOf("/vpteamwork");
					buf.append(ctx.substring(0, vptPos));
					buf.append("/admin.jsp?").append("session=");
					buf.append(token).append("#TEAMWORK");
					buf.append("&").append("tab=system");
					buf.append("&").append("TwId=");
					buf.append(project.getLoadedDescription());
					Browser.open(buf.toString());
				}
				else
				{
					Logger.logError("NULL token return.");
				}
			}
			catch (Throwable t)
			{
				Logger.logException(t);
			}
		}
	}

}
