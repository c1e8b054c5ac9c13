/*
 * Downloads the archive for a driver or adapter into a per-user driver directory, checks it
 * against the expected MD5, and then extracts or copies the files that the DriverInfo lists.
 * download calls downloadDriver, which tries each URL in turn. downloadFile and copyStream stream
 * the bytes and report progress, speed and time left to a ProgressListener. extractEntry or a
 * plain copy then places the files. The listener, the driver type and the canceled, upToDate and
 * failed flags are instance state that these methods share across calls.
 */
package app.pelmetor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import app.dialog5.FileUtils;
import app.deploy.FileUtil2;
import app.i18n.LanguageManager;
import app.progress.ProgressListener;
import app.dialog.Dialogs;
import app.util.AppPaths;
import app.util.Logger;
import resources.ProxySettings;

public class DriverDownloader implements DriverConstants {

  private static final String PROXY_HOST = "http.proxyHost";
  private static final String PROXY_PORT = "http.proxyPort";

  private ProgressListener listener;
  /**
   * Set through setCanceled and checked before each URL and on every chunk read, so a cancel takes
   * effect at the next read.
   */
  private boolean canceled = false;
  private boolean upToDate = false;
  /**
   * Not reset for each driver; only a verified fresh download clears it, so a failure on the first
   * driver of a pair suppresses the final Done message unless the second driver's download
   * verifies.
   */
  private boolean failed = false;
  private int driverType;

  /**
   * Moves the older DRIVER_DIR location to the current driver directory, but only when the new
   * directory is missing and the old one exists; renameTo can fail, for example across file
   * systems, so the fallback copies the tree and then deletes the original.
   */
  public static void migrateLegacyDriver() {
    File newDir = getDriverDir();
    if (!newDir.exists()) {
      File legacyDir = new File(DRIVER_DIR);
      if (legacyDir.exists()) {
        if (!legacyDir.renameTo(newDir)) {
          FileUtils.copyDirectory(legacyDir, newDir);
          FileUtils.deleteRecursively(legacyDir);
        }
      }
    }
  }

  public static File getDriverDir() {
    return AppPaths.getDirectory("db-driver");
  }

  /**
   * Applies proxy settings for the whole JVM: when enabled it installs a default Authenticator
   * with the proxy credentials and sets the HTTP proxy host and port; when disabled it only
   * removes the host and port properties.
   */
  public DriverDownloader() {
    Properties systemProperties = System.getProperties();
    ProxySettings proxy = ProxySettings.getInstance();
    if (proxy.isEnabled()) {
      Authenticator.setDefault(new ProxyAuthenticator(proxy.getUserName(), proxy.getPassword().toCharArray()));
      systemProperties.put(PROXY_HOST, proxy.getHost());
      systemProperties.put(PROXY_PORT, String.valueOf(proxy.getPort()));
    } else {
      systemProperties.remove(PROXY_HOST);
      systemProperties.remove(PROXY_PORT);
    }
  }

  /**
   * Handles a node and at most one follow-up: with a next driver, the first is fetched without the
   * Done message and the next with it; a next driver's own next driver is not followed.
   */
  public void download(DriverInfo node, ProgressListener listener) {
	if(node.getNextDriver() == null) {
		downloadDriver(node, listener, true);
	} else {
	    downloadDriver(node, listener, false);
	    downloadDriver(node.getNextDriver(), listener, true);
	}
  }

  /**
   * Tries the node's URLs in order until an existing file already matches (current) or a fresh
   * download verifies, then places the listed driver files; isLastDriver only decides whether Done
   * is printed.
   */
  private void downloadDriver(DriverInfo node, ProgressListener listener, boolean isLastDriver) {
	driverType = node.getType();
    upToDate = false;
    this.listener = listener;
    String fileName = null;
    boolean current = false;
    File dir = getDriverDir();
    if (!dir.exists()) {
      dir.mkdirs();
    }
    LanguageManager lm = LanguageManager.getInstance();
    for (int i = 0; i < node.getUrls().length; i++) {
      if (!canceled) {
        String url = node.getUrls()[i];
        listener.appendMessage("URL: " + url + "\n");
        fileName = extractFileName(url);
        
        File file = new File(getDriverDir(), fileName);   		
		// A driver-file entry marked ORIGINAL_MARKER means the archive is kept under that entry's
		// name, so that name is checked on disk instead; when several are marked, the last one
		// wins.
		for (Map.Entry sectionPath : (Set<Map.Entry>) node.getDriverFiles().entrySet()) {
			if (sectionPath.getValue().equals(DriverInfoParser.ORIGINAL_MARKER)) {
				file = new File(getDriverDir(), (String) sectionPath.getKey());
			}
		}
        
        if (file.exists()) {
          // A matching file counts as done: progress is credited with the node size in KB, the
          // listener completes, and no further URL is tried.
          if (computeMd5(file).equals(node.getMd5())) {
            node.setDownloaded(true);
            upToDate = true;
            current = true;
            listener.addProgress(node.getSize() / 1024);
            if(driverType == 1) {
            	listener.appendMessage(lm.translate("The driver file is the most up-to-date") + "\n");
            } else {
            	listener.appendMessage(lm.translate("The adapter file is the most up-to-date") + "\n");
            }
            listener.setTotalTime("0 sec");
            listener.complete();
            break;
          }

        }
        if (downloadFile(new File(getDriverDir(), fileName), url, node)) {
          if (!canceled) {
            String checkSum = computeMd5(new File(getDriverDir(), fileName));
            if (checkSum.equals(node.getMd5())) {
              upToDate = true;
              failed = false;
              break;
            }
            listener.appendMessage(lm.translate("Checksum Error") + "\n");
            // Progress is credited only on the last URL, so the bar still reaches the node size;
            // an earlier mismatch falls through to the next URL.
            if (i == node.getUrls().length - 1) {
              listener.addProgress(node.getSize() / 1024);
            } else {
            	listener.appendMessage(lm.translate("Try the other available link now!") + "\n");
            }
            failed = true;
          }
        }
      }
    } // Downloading Driver file
    
    // Placement runs whenever a verified file exists under the URL-derived name, including one
    // that is already current; a current file found under a marked name places nothing and reports
    // no error, because current is true.
    if (upToDate && !canceled) {
      if (new File(getDriverDir(), fileName).exists()) {
    	for(Map.Entry entry: (Set<Map.Entry>) node.getDriverFiles().entrySet()){
    		if(!entry.getValue().equals(DriverInfoParser.ORIGINAL_MARKER)) {
    			extractEntry(new File(getDriverDir(), fileName).getAbsolutePath(), 
    					(String)entry.getKey(), (String)entry.getValue());
    			
      		} else {
      			// A marked entry copies the whole archive to its key name inside the driver
      			// directory and deletes the download, which is why later runs look for it under
      			// the key name.
      			File source = new File(getDriverDir(), fileName);
      			
      			try {
      				FileUtil2.copyFile(new File(getDriverDir(), fileName).getAbsolutePath(),
      						resolveInDriverDir((String)entry.getKey()).getAbsolutePath());
      			} catch (IOException e) {
      				listener.appendMessage(e.toString());
      				failed = true;
      			}
      			
      			source.delete();
      		}
      	}
  		listener.addProgress(node.getSize() / 1024);
  		node.setDownloaded(true);

      } else if (!current) {
    	  listener.appendMessage(lm.translate("Error") + "\n");
          failed = true;
      }
    }
    if (isLastDriver) {
      if (!failed) {
    	  listener.appendMessage(lm.translate("Done") + "\n");
      }
    }
  }

  /**
   * Returns true on success or after a cancel, and false after logging an exception and showing an
   * error dialog. A target that already has the expected MD5 and whose server-reported length
   * equals the node size is kept without a transfer.
   */
  private boolean downloadFile(File target, String url, DriverInfo node) {
    boolean flag = false;
    InputStream is = null;
    BufferedOutputStream bos = null;
    BufferedInputStream bis = null;
    try {
      URL uRL = new URL(url); // pick each url
      URLConnection connection = uRL.openConnection();
      if (target.exists()) {
        String md5 = computeMd5(target);
        if (md5.equals(node.getMd5()) && connection.getContentLength() == node.getSize()) {
          return true;
        }
      }
      connection.getContentLength();
      connection.getLastModified();

      is = connection.getInputStream();
      bis = new BufferedInputStream(is);
      bos = new BufferedOutputStream(new FileOutputStream(target));

      copyStream(is, bos, node.getSize(), true);
      // A canceled transfer leaves a partial file, so it is removed; the caller sees canceled and
      // skips verification.
      if (canceled) {
        target.delete();
      }
      flag = true;
    } catch (Exception e) {
      Logger.error(e);
      Dialogs.showError(null, "Download failed: " + e.getMessage());
      return false;
    } finally {
      try {
        if (is != null)
          is.close();

        if (bis != null)
          bis.close();

        if (bos != null) {
          bos.flush();
          bos.close();
        }
      } catch (Exception e) {
        Logger.error(e);
        // A return inside finally replaces the result of the try block, so a close failure turns a
        // finished transfer into false.
        return false;
      }
    }
    return flag;
  }

  /**
   * Probes a URL by opening and at once closing its input stream, through whatever proxy
   * properties the constructor set; it returns true or throws, so an exception is how
   * unavailability is reported.
   */
  public boolean checkUrlAvailable(String url) throws Exception {
      URL uRL = new URL(url);
      URLConnection connection;
      final ProxySettings proxySettings = ProxySettings.getInstance();
      if (proxySettings.isEnabled()) {
          connection = uRL.openConnection();
      } else {
          connection = uRL.openConnection();
      }
      InputStream is = connection.getInputStream();
      is.close();
      return true;
    }

  /**
   * Callers pass the target name second and the zip entry name third. A missing entry is skipped
   * without a message; a corrupt archive or any other error sets failed.
   */
  private void extractEntry(String zipFilePath, String targetPath,
      String fileEntryName) {

    try {
      ZipFile zip = new ZipFile(zipFilePath);
      try {
    	  listener.appendMessage(LanguageManager.getInstance().translate("Extract the download file") + "\n");
        // Entry names are stored without a leading separator, so /lib/a.jar is looked up as
        // lib/a.jar.
        if (fileEntryName.indexOf("/") == 0 || fileEntryName.indexOf("\\") == 0) {
          fileEntryName = fileEntryName.substring(1, fileEntryName.length());
        }
        ZipEntry zipEntry = zip.getEntry(fileEntryName);
        if (zipEntry != null) {
          InputStream in = zip.getInputStream(zipEntry);
          // A name that leaves the driver directory makes this throw an IOException, which the
          // generic catch turns into failed.
          targetPath = resolveInDriverDir(targetPath).getAbsolutePath();
          OutputStream out = new BufferedOutputStream(new FileOutputStream(
              targetPath));
          copyStream(in, out, 0, false);
        }
      } finally {
        zip.close();
      }

    } catch (ZipException zipException) {
      listener.appendMessage(LanguageManager.getInstance()
    		  .translate("Downloaded zip file have integrate problem"));
      failed = true;
    } catch (Exception e) {
      Logger.error(e);
      failed = true;
    }
  }

  /**
   * Both paths are canonicalized first, so .. and symbolic links are resolved before the check;
   * Path.startsWith compares whole name components, so db-driver2 is not inside db-driver, and
   * ../x.jar is rejected.
   */
  private static File resolveInDriverDir(String name) throws IOException {
    File base = getDriverDir().getCanonicalFile();
    File target = new File(base, name).getCanonicalFile();
    if (!target.toPath().startsWith(base.toPath())) {
      throw new IOException("Invalid driver file name: " + name);
    }
    return target;
  }

  /**
   * Copies in 1024-byte chunks until end of stream or cancel, and always closes both streams. With
   * needProgress it reports the bytes read to the listener about once per second and updates speed
   * and time left; any leftover bytes are reported after the loop in either mode.
   */
  private void copyStream(InputStream in, OutputStream out, int total,
      boolean needProgress) throws IOException {
    LanguageManager lm = LanguageManager.getInstance();
    if (needProgress) {
      if (!canceled) {
    	if(driverType == 1) {
    		listener.appendMessage(lm.translate("Downloading driver") + "\n");
    		} else {
    		listener.appendMessage(lm.translate("Downloading adapter driver") + "\n");
    	}
      }
    }
    final int BUFFER_SIZE = 1024;
    byte[] b = new byte[BUFFER_SIZE];
    int len = 0;
    int sum = 0;
    double responseTime = 0;
    double elapsedTime = System.currentTimeMillis();
    int onesSecond = 1000;
    int nextSecond = onesSecond;
    int percent = total + listener.getProgress();
    try {
      while ((len = in.read(b)) != -1) {
        if (canceled)
          break;

        out.write(b, 0, len);

        if (needProgress) {
          responseTime = System.currentTimeMillis() - elapsedTime;
          // nextSecond advances one second per report, so a stall longer than a second still
          // yields only one report.
          if (responseTime >= nextSecond) {
            listener.addProgress(sum + len);
            sum = 0;
            nextSecond += onesSecond;
            // Speed is all progress so far divided by 1024 over elapsed seconds: progress 1024000
            // after 2000 ms gives 500.
            double r = listener.getProgress() / 1024 / (responseTime / 1000);
            listener.setSpeed(r);
            // Remaining progress toward percent, which is total plus the starting progress,
            // divided by speed: with total 2048000 and starting progress 0, (2048000 - 1024000) /
            // 1024 / 500 gives 2 seconds.
            int eta = (int)((percent - listener.getProgress()) / 1024 / r);
            listener.setTimeLeft(formatTime(eta));
          } else {
            sum += len;
          }
        }
      }
      if (sum != 0) {
        listener.addProgress(sum);
        sum = 0;
      }
    } finally {
      in.close();
      out.close();
    }
    if (needProgress) {
      if (!canceled) {
    	if(driverType == 1) {
    		listener.appendMessage(lm.translate("Finish to download driver") + "\n");
    	} else {
    		listener.appendMessage(lm.translate("Finish to download adapter driver") + "\n");  
    	}
        responseTime = System.currentTimeMillis() - elapsedTime;
        double seconds = responseTime / 1000;
        listener.setTotalTime(formatTime((int) seconds));
        
      } else { 
        listener.appendMessage(lm.translate("Download canceled")+ "\n");
        return;
      }
      
    }
    
  }

  /**
   * Minutes appear only above 60, so 125 gives 2 min 5 sec while 60 stays 60 sec.
   */
  private String formatTime(int eta) {
    String s = null;
    LanguageManager lm = LanguageManager.getInstance();
    if (eta > 60) {
      int minute = eta / 60;
      int sec = eta % 60;
      s = minute + " " + lm.translate("min") + " " + sec+ " " + lm.translate("sec");
    } else {
      s = eta + " " + lm.translate("sec");
    }
    return s;
  }

  private String extractFileName(String url) {
    String name = null;
    Pattern pattern = Pattern.compile("/.*\\.(zip|rar|jar)");
    Matcher matcher = pattern.matcher(url);
    while (matcher.find()) {
      name = matcher.group();
    }
    if (name.lastIndexOf("/") != -1) {
      name = name.substring(name.lastIndexOf("/") + 1, name.length());
    }
    return name;
  }

  /**
   * Returns 32 lowercase hex digits; on a read error it logs, sets failed and returns an empty
   * string.
   */
  private String computeMd5(File file) {
    MessageDigest complete = null;
    byte[] bytes = null;
    try {
      complete = MessageDigest.getInstance("MD5");
      BufferedInputStream bis = new BufferedInputStream(
          new FileInputStream(file));
      int len;
      byte[] buffer = new byte[1024];
      while ((len = bis.read(buffer, 0, buffer.length)) != -1) {
        complete.update(buffer, 0, len);
      }
      bytes = complete.digest();
      bis.close();
    } catch (Exception e) {
      Logger.error(e);
      failed = true;
      return "";
    }
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < bytes.length; i++) {
      // Setting bit 8 makes each byte print as three hex digits, and dropping the first leaves two
      // with a leading zero: 0x0A becomes 0x10A, then "10a", then "0a".
      int b = bytes[i] & 0xFF | 0x100;
      sb.append(Integer.toHexString(b).substring(1, 3));
    }
    return sb.toString();
  }

  /**
   * Once set, the instance stays canceled for later downloads until this is called with false.
   */
  public void setCanceled(boolean canceled) {
    this.canceled = canceled;
  }

  /**
   * Sends the key and the URL-encoded running Java version as query parameters and returns the
   * open response stream for the caller to read and close, or null after logging a failure.
   */
  public InputStream fetchFromServer(String apiKey) {
    URL url;
    try {
      url = new URL("https://www.vendor.example/product/adapter/dbadapter.jsp?key=" + apiKey + "&jre=" +
          java.net.URLEncoder.encode(System.getProperty("java.version"), "UTF-8"));
      URLConnection connection = null;
      connection = url.openConnection();
      return connection.getInputStream();
    } catch(Exception e) {
      Logger.error(e);
      return null;
    }

  }

}
