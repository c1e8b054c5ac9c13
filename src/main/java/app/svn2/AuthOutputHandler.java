package app.svn2;

import app.exec.OutputListener;
import app.util.Logger;
import app.util.PlatformInfo;

/**
 * Forwards all output to the delegate and inspects stderr lines for authentication and iconv
 * problems, reporting them through the shared arrays.
 */
class AuthOutputHandler implements OutputListener
{
	
		final OutputListener delegate;
		final boolean[] authFailed;
		final String[] errorPath;
		final boolean[] authRequired;
		final boolean[] iconvRequested;
		final SvnClient owner;
		
		AuthOutputHandler(SvnClient owner, OutputListener delegate, boolean[] authFailed, boolean[] authRequired, String[] errorPath, boolean[] iconvRequested)
		{
			this.owner = owner;
			this.delegate = delegate;
			this.authFailed = authFailed;
			this.authRequired = authRequired;
			this.errorPath = errorPath;
			this.iconvRequested = iconvRequested;
		}
		
		public void onOutput(String line)
		{
			if (delegate != null)
			{
				delegate.onOutput(line);
			}
			else
			{
				Logger.debug("ExecuteOutput in " + line);
			}
		}
		public void onError(String error)
		{
			if (delegate != null)
			{
				delegate.onError(error);
			}
			else
			{
				Logger.error("ExecuteOutput \terr " + error);
			}

			// example:
			// ExecuteOutput in Authentication realm: <https://xxxxxxxxxxxxxxxx:443> Subversion Repository
			// ExecuteOutput in Password for '...': ExecuteOutput err Can't get password
			// ExecuteOutput in Authentication realm: <https://xxxxxxxxxxxxxxxx:443> Subversion Repository
			// ExecuteOutput in Username: ExecuteOutput err Authentication error from server
			if (error.toLowerCase().indexOf("authorization") != -1 ||
			error.indexOf("Authentication") != -1)
			{
				authFailed[0] = true;
				authRequired[0] = true;

				// The text between the first '(' and the first ')' is recorded. If a PROPFIND URL
				// is quoted in the line, it is appended after that text.
				int index1 = error.indexOf('(');
				if (index1 != -1)
				{
					int index2 = error.indexOf(')');
					if (index2 > index1)
					{
						// text between the parentheses
						errorPath[0] = error.substring(index1 + 1, index2);
						
						String prefix = "svn: PROPFIND of '";
						int index3 = error.indexOf(prefix);
						if (index3 != -1)
						{
							String left = error.substring(index3 + prefix.length());
							index3 = left.indexOf('\'');
							if (index3 != -1)
							{
								// quoted url, no ending '/'
								errorPath[0] += left.substring(0, index3);
							}
						}
					}
				}
			}
			else if(error.indexOf("Can't get password") != -1)
			{
				authFailed[0] = true;
				authRequired[0] = true;
			}
			else if(!owner._useIconv && owner._iconvAllowed && PlatformInfo.isWindows() 
			&& error.indexOf("ASCII") != -1 && error.indexOf("UTF-8") != -1)
			{
				Logger.debug("_useIconv = true");
				owner._useIconv = true;// retry with iconv
				iconvRequested[0] = true;
			}
			else if(error.indexOf("Authentication") != -1) 
			{
				authFailed[0] = true;
				authRequired[0] = true;
			}
			// TODO handle other auth related checking
		}

}
