/*
 * Downloads the selected library jars that are not yet on disk, reporting progress, speed and time
 * left to a dialog. setListener must be called before run, because every step writes to the
 * listener. run first sums the remote sizes to set the dialog maximum, then copies each jar in
 * turn. cancel can be called from another thread and stops the copy at its next read.
 * applyProxySettings sets the JVM-wide http proxy properties and the default Authenticator, which
 * later URL connections use.
 */
package app.deploy;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Properties;

import app.dbsettings.OrmJarEntry;
import app.dbsettings.OrmJarManager;
import app.pelmetor.PelmeTorDialog;
import app.pelmetor.ProxyAuthenticator;
import app.project.Project2;
import app.util.Logger;
import resources.ProxySettings;

public class JarDownloader implements Runnable, Cancellable
{
	private static final String PROXY_HOST_KEY = "http.proxyHost";
	private static final String PROXY_PORT_KEY = "http.proxyPort";
	
	private Project2 settings = null;
	private Component parent = null;
	/**
	 * This flag is set through cancel() from another thread while the download thread reads it, so
	 * volatile makes the change visible.
	 */
	private volatile boolean canceled = false;
	private PelmeTorDialog listener;
	/**
	 * Holds only the missing, selected jars, as set by prepareDownload; it is null when none
	 * qualify.
	 */
	private OrmJarEntry[] jars = null;

	public JarDownloader(Component p, Project2 s)
	{
		parent = p;
		settings = s;
	}
	
	public void applyProxySettings()
	{
		Properties prop = System.getProperties();
		ProxySettings prs = ProxySettings.getInstance();
		if(prs.isProxyEnabled())
		{
			ProxyAuthenticator auth = new ProxyAuthenticator(prs.getUserName(),
					prs.getPassword().toCharArray());
			Authenticator.setDefault(auth);
			prop.put(PROXY_HOST_KEY, prs.getHost());
			prop.put(PROXY_PORT_KEY, String.valueOf(prs.getPort()));
		}
		else
		{
			prop.remove(PROXY_HOST_KEY);
			prop.remove(PROXY_PORT_KEY);
		}
	}
	
	/**
	 * Returns 0 when no jar is missing, and run reports that case as a connection problem.
	 */
	private int prepareDownload()
	{
		OrmJarManager jm = OrmJarManager.getInstance(settings);
		jars = filterMissing(jm.getJars());
		int size = 0;
		if(jars != null && jars.length > 0)
		{
			size = totalSize(jars);
			listener.setMaximum2(size);
		}
		return size;
	}

	private void downloadJars()
	{
		boolean exp = false;
		if (!canceled)
		{
			InputStream in = null;
			OutputStream out = null;
			BufferedInputStream bis = null;
			for (int i = 0; i < jars.length; i++)
			{
				OrmJarEntry jar = jars[i];
				listener.setTitle("Downloading " + jar.getDisplayName());
				// failed causes this jar's partial file to be deleted in the finally block. exp
				// records that some jar failed, for the decision after the loop.
				boolean failed = false;
				try
				{
					URLConnection con = jar.getUrl().openConnection();
					in = con.getInputStream();
					bis = new BufferedInputStream(in);
					out = new BufferedOutputStream(new FileOutputStream(jar.getFile()));
					copyWithProgress(jar, bis, out);
				}
				catch (Exception e)
				{
					listener.appendMessage("Cannot download jar file: "
							+ jar.getDisplayName() + "\n");
					listener.appendMessage("Please check proxy setting");
					exp = true;
					failed = true;
					Logger.log(e);
				}
				finally
				{
					try
					{
						if (in != null)
							in.close();
						if (bis != null)
							bis.close();
						if (out != null) 
						{
							out.flush();
							out.close();
						}
					}
					catch (Exception e)
					{
						Logger.log(e);
					}					
					if (failed)
						jar.getFile().delete();
				}
			}
			// Completion is reported only if nothing was canceled and no jar failed. After a
			// cancel without failures, every jar in the list has its file deleted, including jars
			// that had already finished.
			if (!canceled && !exp)
			{
				listener.complete();
			}
			else if (exp == true)
			{
				System.out.println("Exception");
			}
			else
			{
				for (int i = 0; i < jars.length; i++)
				{
					jars[i].getFile().delete();
				}
			}
		}
		else if (canceled)
			listener.appendMessage("Download canceled\n");
	}
	
	private void copyWithProgress(OrmJarEntry jar, InputStream in, OutputStream out)
		throws IOException
	{
		byte[] buf = new byte[1024];
		int cd = 0;
		// Progress is sent in batches. Bytes build up in cd until update milliseconds have passed
		// since this jar started, and then the threshold moves one second later, giving updates
		// near 1024, 2024 and 3024 ms.
		int update = 1024;
		double totalTime = 0;
		String JarName = jar.getDisplayName();
		listener.appendMessage("Downloading " + JarName + "\n");
		double startTime = System.currentTimeMillis();
		double startProgress = listener.getProgress();
		int len;
		while ((len = in.read(buf)) != -1 && !canceled)
		{
			out.write(buf, 0, len);
			double updateTime = System.currentTimeMillis() - startTime;			
			if (updateTime >= update)
			{
				// The current chunk was never added to cd, so it is included here.
				listener.addProgress(cd + len);
				// The speed is progress in this jar over time in this jar, e.g. 2048000 bytes after
				// 2000 ms gives 1000 KB/s.
				double kbps = (listener.getProgress() - startProgress) / 1024
					/ (updateTime / 1000);
				listener.setSpeed(kbps);
				// The remaining bytes across all jars, converted to KB and divided by KB/s, give
				// seconds; for example 5120000 bytes left at 1000 KB/s gives 5 seconds.
				double remainingTimeLeft = (((listener.getMaximum() - listener
					.getProgress()) / 1024) / kbps);
				listener.setTimeLeft(formatDuration((int) remainingTimeLeft));
				cd = 0;
				update += 1000;
			}
			else
			{
				cd += len;
			}
		}
		
		// Sends the bytes read since the last update, so progress ends exactly at this jar's full
		// size.
		if(cd != 0) listener.addProgress(cd);
		in.close();
		out.close();
		if (!canceled)
		{
			listener.appendMessage("Finish to download " + JarName
				+ "\n");
			// The double elapsed seconds are truncated to whole seconds by the int cast below.
			totalTime = (System.currentTimeMillis() - startTime) / 1000;
			listener.setTotalTime(formatDuration((int) totalTime));			
		}
		else if (canceled)
			listener.appendMessage("Download canceled\n");
	}

	private String formatDuration(int timeLeft)
	{
		String hour = null;
		// Values up to 60 stay in seconds, so 60 gives "60 sec"; 125 gives "2 min 5 sec".
		if (timeLeft > 60)
		{
			int minutes = timeLeft / 60;
			int seconds = timeLeft % 60;
			hour = minutes + " min " + seconds + " sec";
		}
		else
		{
			hour = timeLeft + " sec";
		}
		return hour;
	}
	
	/**
	 * Keeps the entries that are selected and whose file is absent. It returns null rather than an
	 * empty array when none qualify.
	 */
	public OrmJarEntry[] filterMissing(OrmJarEntry[] arr)
	{
		ArrayList missing = new ArrayList();
		for(int i=0; i<arr.length; i++)
		{
			if(!arr[i].getFile().exists() && arr[i].isSelected())
			{
				missing.add(arr[i]);
			}
		}
		if(missing.size() > 0)
		{
			return (OrmJarEntry[])missing.
				toArray(new OrmJarEntry[missing.size()]);
		}
		else
		{
			return null;
		}
	}
	
	private int totalSize(OrmJarEntry[] jars)
	{
		int size = 0;
		try
		{
			for(int i=0; i<jars.length; i++)
			{
				// A connection is opened per jar only to read its content length. An unknown
				// length comes back as -1 and is added as is.
				URLConnection con = jars[i].getUrl().openConnection();
				size += con.getContentLength();
				if (con instanceof HttpURLConnection)
					((HttpURLConnection) con).disconnect();
			}
		}
		catch (Exception e)
		{
			listener.appendMessage("Connection problem!");
			listener.appendMessage("Please check the proxy setting and try again!\n");
			Logger.log(e);
		}
		return size;
	}

	public void run()
	{
		if (prepareDownload() > 0)
		{			
			downloadJars();		
		}
		else
		{
			listener.appendMessage("Connection problem!\n");
			listener.appendMessage("Please check the proxy setting and try again!\n");
			// Hiding Cancel and showing Close leaves closing as the only action the user can take.
			listener.getCancelButton().setVisible(false);
			listener.getCloseButton().setVisible(true);
		}	
	}

	public void setListener(PelmeTorDialog downloadDialog)
	{
		this.listener = downloadDialog;
	}

	public void cancel()
	{
		canceled = true;		
	}
}
