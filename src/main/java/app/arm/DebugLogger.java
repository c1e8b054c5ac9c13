/*
 * Prints exception stack traces, and logs other messages only when debugging is on or a debug.uml
 * file exists.
 */
package app.arm;

import java.io.File;

public class DebugLogger
{
	private static boolean DEBUG = app.util.Logger.isDebugEnabled();
	
	public static void log(Object msg)
	{
		if(msg instanceof Exception)
		{
			((Exception)msg).printStackTrace();
		}
		else
		{
			if(DEBUG || new File("debug.uml").exists())
			{
				app.util.Logger.log(msg);
			}
		}
	}
}
