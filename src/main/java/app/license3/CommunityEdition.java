/*
 * Singleton holding community-edition reminder settings in a per-user properties file. It also
 * starts and wakes the reminder thread. Settings are read once when the class is initialised and
 * are rewritten in full on every setter that persists. The done, skipPrompt and running fields are
 * shared with CommunityActivateThread, which reads and writes them directly.
 */
package app.license3;

import java.awt.Component;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

import app.config2.InstallPaths;
import app.config2.ProductEnvironment;
import app.util.AppPaths;
import app.util.Logger;

public class CommunityEdition {
  private static final String DONT_REMIND_KEY = "dont_remind";
  private static final String VERSION_KEY = "version";
  private static final String REGISTER_EMAIL_KEY = "register_email_address";

  private static final String SETTINGS_FILE = "community.properties";
  /**
   * Created eagerly, so the settings file is read when the class first loads. The thread also uses
   * this object as its wait/notify monitor.
   */
  static CommunityEdition instance = new CommunityEdition();
  /**
   * Stays false when no settings file exists.
   */
  private boolean remind = false;// whether to remind next time it starts
  private String version;
  private String registerEmail;
  /**
   * Set by setDone or by ActivationPromptAction; ends the thread's loop.
   */
  boolean done = false; // once done, it will stop process
  boolean skipPrompt = false;
  /**
   * True only while a CommunityActivateThread is inside run.
   */
  boolean running = false;
  
  private CommunityEdition() {
    File f = AppPaths.getUserFile(SETTINGS_FILE);
    if (f.exists()) {
      try {
        Properties p = new Properties();
        FileReader r = new FileReader(f);
        try {
          p.load(r);
          // A missing key defaults to false, which turns reminding on. Any stored value other than
          // exactly true also leaves reminding on.
          remind = !p.getProperty(DONT_REMIND_KEY, "false").equals("true");
          version = p.getProperty(VERSION_KEY);
          registerEmail = p.getProperty(REGISTER_EMAIL_KEY);
        } finally {
          r.close();
        }
      } catch (IOException e) {
        // ignore error
        Logger.error(e);
      }
    }
  }

  public static CommunityEdition getInstance() {
    return instance;
  }

  /**
   * Requires the edition code u and a community.txt marker in one of three locations checked in
   * turn.
   */
  public static boolean isCommunityEdition() {
    return ProductEnvironment.EDITION == 'u' && (new File("../resources/community.txt").exists() ||
      new File("sde/community.txt").exists() ||
      new File(InstallPaths.getInstallPath() + "sde/community.txt").exists());
  }

  public static boolean hasBackup() {
    return new File("../resources/community.txt.bak").exists();
  }

  /**
   * Persists at once; the stored flag is the inverse of remind.
   */
  public void setDontRemind(boolean dontRemind) {
    remind = !dontRemind;
    saveSettings();
  }

  private void saveSettings() {
    Properties p = new Properties();
    p.setProperty(DONT_REMIND_KEY, String.valueOf(!remind));
    // The version entry is written from PLUGINS_DIR, not from the version field loaded earlier.
    p.setProperty(VERSION_KEY, ProductEnvironment.PLUGINS_DIR);
    // A null email leaves the key out of the rewritten file.
    if(registerEmail != null) {
      p.setProperty(REGISTER_EMAIL_KEY, registerEmail);
    }
    File f = AppPaths.getUserFile(SETTINGS_FILE);
    try {
      FileWriter w = new FileWriter(f);
      try {
        p.store(w, "");
      } finally {
        w.close();
      }
    } catch (IOException e) {
      Logger.error(e);
    }
  }

  public boolean isRemind() {
    return remind;
  }

  public void setSkipPrompt(boolean skipPrompt) {
    this.skipPrompt = skipPrompt;
  }

  public void setDone(boolean done) {
    this.done = done;
  }

  public void activate(Component c, ActivationChoice prompt) {
    // The running check prevents duplicate reminder threads while one is active.
    if(isCommunityEdition() && !running) {
      Thread t = new CommunityActivateThread(this, "Activate Community Edition Thread", c, prompt);
      // A daemon thread does not keep the JVM alive.
      t.setDaemon(true);
      t.start();
    }
  }
  
  public String getVersion() {
    return version;
  }

  public String getRegisterEmail() {
    return registerEmail;
  }

  public void setRegisterEmail(String registerEmail) {
    this.registerEmail = registerEmail;
    saveSettings();
  }

  /**
   * Cuts short only the thread's first timed wait. Later waits use sleep and are not affected.
   */
  public void wakeWaiters() {
    if (isCommunityEdition() && running) {
      synchronized (CommunityEdition.instance) {
        instance.notifyAll();
      }
    }
  }
}
