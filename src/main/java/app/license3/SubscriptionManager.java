/*
 * Singleton that keeps the subscription id, session id and related flags. They are stored in a
 * per-user data file read and written through PropertiesCodec. Keys carry the product code as a
 * prefix, so several products can share one file. load runs once in the constructor. Every
 * persisting setter calls save, which rereads the file, replaces or removes only this product's
 * keys, and writes it back. The manager also owns the single SubscriptionCheckThread started by
 * startChecking and stopped by clearSubscription.
 */
package app.license3;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import app.config2.ProductEnvironment;
import app.util.AppPaths;
import app.util.Logger;
import v.table.PropertiesCodec;

public class SubscriptionManager {
  public static final String RECURRING_KEY = "recurring";

  private static final String SUBSCRIPTION_ID_KEY = "subscription_id";
  private static final String SESSION_ID_KEY = "session_id";
  private static final String REMIND_EXPIRE_KEY = "remind_expire";
  private static final String INVALID_KEY = "invalid";
  private static final String HTTPS_KEY = "https";

  /**
   * The same seed is passed to every PropertiesCodec created here, for both load and save.
   */
  private static final byte CIPHER_SEED = 52;

  /**
   * Created eagerly, so the data file is read when the class loads.
   */
  private static SubscriptionManager instance = new SubscriptionManager();
  
  private String subscriptionId;
  private String sessionId;
  
  /**
   * True after setSubscription, or when load finds a non-empty subscription id.
   */
  private boolean subscribed = false;
  
  private boolean remindExpire = true;
  private boolean recurring = true;

  /**
   * Held in memory only and never written by save.
   */
  private boolean online = true;

  private boolean invalid = false;
  private boolean https = true;
  
  private SubscriptionCheckThread checkThread;
  
  private SubscriptionManager() {
    load();
  }

  public static SubscriptionManager getInstance() {
    return instance;
  }

  public String getSubscriptionId() {
    return subscriptionId;
  }

  public String getSessionId() {
    return sessionId;
  }

  public boolean isOnline() {
    return online;
  }

  public void setOnline(boolean online) {
    this.online = online;
  }

  /**
   * save writes these values only when both ids are non-null. A null session id therefore stores
   * nothing for this product.
   */
  public void setSubscription(String subscriptionId, String sessionId) {
    this.subscriptionId = subscriptionId;
    this.sessionId = sessionId;
    subscribed = true;
    save();
  }

  public void setRemindExpire(boolean remindExpire)
  {
    this.remindExpire = remindExpire;
    save();
  }

  public boolean isRemindExpire() {
    return remindExpire;
  }

  public void setRecurring(boolean recurring) {
    this.recurring = recurring;
    save();
  }
  
  public void setHttps(boolean https) {
    this.https = https;
    save();
  }
  
  public boolean isRecurring() {
    return recurring;
  }
  
  public boolean isSubscribed() {
    return subscribed;
  }
  
  public boolean isInvalid() {
      return invalid;
  }
  
  public boolean isHttps() {
      return https;
  }

  public void setInvalid(boolean invalid) {
    this.invalid = invalid;
    save();
  }

  /**
   * Only the first call starts a thread; later calls are ignored until clearSubscription resets
   * the reference.
   */
  public void startChecking(Component c) {
    if(checkThread == null) {
      SubscriptionCheckThread t = new SubscriptionCheckThread(c);
      t.start();
      checkThread = t;
    }
  }

  /**
   * Null when no check thread is active.
   */
  public Component getCheckComponent() {
    return checkThread == null ? null : checkThread.getComponent();
  }

  /**
   * Dropping the reference lets startChecking create a new thread afterward.
   */
  private void stopChecking() {
    if (checkThread != null) {
      checkThread.requestStop();
      checkThread = null;
    }
  }
  
  private File getDataFile() {
    return AppPaths.getUserFile("subscription.dat");
  }

  /**
   * Stops the checker before clearing, then saves. With null ids, save removes all six of this
   * product's keys.
   */
  public void clearSubscription() {
    stopChecking();
    subscribed = false;
    subscriptionId = null;
    sessionId = null;
    save();
  }

  private void load() {
    File f = getDataFile();
    if (f.exists()) {
      try {
        Properties p = new Properties();
        FileInputStream fIn = new FileInputStream(f);
        try {
          new PropertiesCodec(CIPHER_SEED).load(p, fIn);
          String prefix = ProductEnvironment.PRODUCT_CODE;
          subscriptionId = p.getProperty(prefix + "_" + SUBSCRIPTION_ID_KEY);
          // With no entry under this product's prefix, the prefixes LZ, AG and BPVA are tried in
          // order. The first one found also becomes the prefix for the other keys. For example, a
          // file holding only AG_subscription_id makes every field below read from AG_ keys.
          if(subscriptionId == null) {
            // fall back to the entries stored under other product prefixes
            for(String id: new String[] { "LZ", "AG", "BPVA" }) {
              String t = p.getProperty(id + "_" + SUBSCRIPTION_ID_KEY);
              if(t != null) {
                subscriptionId = t;
                prefix = id;
                break;
              }
            }
          }
          // Defaults when a key is absent: recurring false, remindExpire true, invalid false,
          // https true.
          recurring = "true".equals(p.getProperty(prefix + "_" + RECURRING_KEY, "false"));
          sessionId = p.getProperty(prefix + "_" + SESSION_ID_KEY);
          remindExpire = "true".equals(p.getProperty(prefix + "_" + REMIND_EXPIRE_KEY, "true"));
          invalid = "true".equals(p.getProperty(prefix + "_" + INVALID_KEY, "false"));
          https = "true".equals(p.getProperty(prefix + "_" + HTTPS_KEY, "true"));
          // An empty id string leaves subscribed false.
          if (subscriptionId != null && subscriptionId.length() > 0) {
            subscribed = true;
          }
        } finally {
          fIn.close();
        }
      } catch (IOException e) {
        // ignore error
        Logger.error(e);
      }
    }
  }

  private void save() {
    File f = getDataFile();
    Properties p = new Properties();
    // The existing file is read first, so keys stored under other product prefixes survive the
    // rewrite.
    if (f.exists()) {
      try {
        FileInputStream fIn = new FileInputStream(f);
        try {
          new PropertiesCodec(CIPHER_SEED).load(p, fIn);
        } finally {
          fIn.close();
        }
      } catch (IOException e) {
        // ignore but log error
        Logger.error(e);
      }
    }

    // All six keys are written under this product's prefix. A value loaded through a fallback
    // prefix is therefore saved under this prefix, while the old entry stays.
    if (subscriptionId != null && sessionId != null) {
      p.setProperty(ProductEnvironment.PRODUCT_CODE + "_" + SUBSCRIPTION_ID_KEY, subscriptionId);
      p.setProperty(ProductEnvironment.PRODUCT_CODE + "_" + RECURRING_KEY, String.valueOf(recurring));
      p.setProperty(ProductEnvironment.PRODUCT_CODE + "_" + SESSION_ID_KEY, sessionId);
      p.setProperty(ProductEnvironment.PRODUCT_CODE + "_" + REMIND_EXPIRE_KEY, String.valueOf(remindExpire));
      p.setProperty(ProductEnvironment.PRODUCT_CODE + "_" + INVALID_KEY, String.valueOf(invalid));
      p.setProperty(ProductEnvironment.PRODUCT_CODE + "_" + HTTPS_KEY, String.valueOf(https));
    } else {
      // Without both ids, flags such as remindExpire or https set earlier are dropped from the
      // file and kept only in memory.
      p.remove(ProductEnvironment.PRODUCT_CODE + "_" + SUBSCRIPTION_ID_KEY);
      p.remove(ProductEnvironment.PRODUCT_CODE + "_" + RECURRING_KEY);
      p.remove(ProductEnvironment.PRODUCT_CODE + "_" + SESSION_ID_KEY);
      p.remove(ProductEnvironment.PRODUCT_CODE + "_" + REMIND_EXPIRE_KEY);
      p.remove(ProductEnvironment.PRODUCT_CODE + "_" + INVALID_KEY);
      p.remove(ProductEnvironment.PRODUCT_CODE + "_" + HTTPS_KEY);
    }
    try {
      FileOutputStream fOut = new FileOutputStream(f);
      try {
        // The whole file is rewritten; a write error is only logged.
        new PropertiesCodec(CIPHER_SEED).store(p, fOut);
      } finally {
        fOut.close();
      }
    } catch (IOException e) {
      Logger.error(e);
    }
  }

}
