/*
 * Keeps a trial start time in a checksummed data file and derives trial expiry, remaining days and
 * the unlicensed watermark from it. The first getInstance call loads the file; without it, the
 * start comes from an installation XML file or from scanned folder timestamps. A start time later
 * than the latest observed time is clamped, and the file is written back. Time checks use
 * findLatestTime, the later of the clock and recent file modification times, and the scanners
 * bound how many files are examined.
 */
package app.license3;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.config2.InstallPaths;
import app.config2.ProductEnvironment;
import app.util.AppPaths;
import app.util.Checksums;
import app.util.Logger;
import app.settings2.WorkspaceManager;
import app.xml.XmlDocument2;

/**
 * The licence manager: the trial start kept in .license.dat and the licence that the product runs
 * under. No licence key is read, decoded or verified in this build, so no licence is ever found:
 * the licence type is LICENSE_NONE and every licence check answers unlicensed.
 */
public class LicenseManager {
   private static final int TRIAL_DAYS = 30;
   /** Licence types as callers read them: 1 purchased, 2 evaluation, 3 academic, 4 test; 0 is none. */
   public static final int LICENSE_NONE = 0;
   public static final int LICENSE_PURCHASED = 1;
   public static final int LICENSE_EVALUATION = 2;
   public static final int LICENSE_ACADEMIC = 3;
   public static final int LICENSE_TEST = 4;
   private static final String WATERMARK_TEXT = "Unlicensed";
   private static LicenseManager instance;
   /**
    * Static, so there is one flag across instances. saveAndGetRemainingDays sets it, and setDirty
    * can change it.
    */
   private static boolean dirty = false;
   /**
    * Stays -1 until loadLicense sets it, and isActive answers false while it is -1.
    */
   private long startTime = -1L;
   private short edition = 0;
   /**
    * Keys are the key char followed by the product code as a string; for example, char 'A' with
    * code "P" gives "AP". saveLicense writes every entry, not only this product's entry.
    */
   private Map<String, LicenseEntry> licenses = new HashMap();

   public LicenseManager() {
      this.loadLicense();
   }

   /**
    * Created lazily under the class lock. The constructor reads and rewrites the data file and
    * scans folders, so the first call does disk work.
    */
   public static synchronized LicenseManager getInstance() {
      if (instance == null) {
         instance = new LicenseManager();
      }
      return instance;
   }

   /** The type of the licence found on this machine: none, as no key is read. */
   public int getLicenseType() {
      return LICENSE_NONE;
   }

   /** The licence state and mode that callers compare are the licence type. */
   public int getLicenseState() {
      return this.getLicenseType();
   }

   public int getState() {
      return this.getLicenseType();
   }

   public int getMode() {
      return this.getLicenseType();
   }

   public boolean isLicensed() {
      // Evaluation is not counted as licensed, so it gets the watermark just like no licence.
      int type = this.getLicenseType();
      return type == LICENSE_PURCHASED || type == LICENSE_ACADEMIC || type == LICENSE_TEST;
   }

   /** Output of an unlicensed copy carries the watermark. */
   public boolean isShowNotes() {
      return !this.isLicensed();
   }

   public boolean isFeatureAvailable() {
      return this.isShowNotes();
   }

   /** The licensee's name and e-mail: empty, as there is no licence. */
   public String getLicensee() {
      return "";
   }

   public String getLicenseName() {
      return this.getLicensee();
   }

   public String getUserName() {
      return this.getLicensee();
   }

   public String getContactName() {
      return this.getLicensee();
   }

   public String getLicenseEmail() {
      return "";
   }

   public String getUserEmail() {
      return this.getLicenseEmail();
   }

   public String getContactEmail() {
      return this.getLicenseEmail();
   }

   /** The activation code, serial number and floating licence server of the licence: none. */
   public String getActivationCode() {
      return null;
   }

   public String getSerialNumber() {
      return null;
   }

   public String getFloatingHost() {
      return null;
   }

   public String getFloatingAccessCode() {
      return null;
   }

   /** Paints the unlicensed watermark over an area of width by height, when output carries it. */
   public void paintWatermark(Graphics graphics, int width, int height) {
      // Nothing is drawn for licensed output or for an empty area.
      if (!this.isShowNotes() || width <= 0 || height <= 0) {
         return;
      }
      // A copy of the graphics takes the transparency, font and rotation, so the caller's graphics
      // state is unchanged after dispose.
      Graphics2D g = (Graphics2D)graphics.create();
      try {
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25f));
         g.setColor(Color.GRAY);
         // The font size is an eighth of the shorter side, but at least 12: 800 by 600 gives 75,
         // and 60 by 40 gives 12.
         g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, Math.min(width, height) / 8)));
         FontMetrics metrics = g.getFontMetrics();
         // Rotates by a sixth of pi about the centre, so the centred text runs diagonally.
         g.rotate(-Math.PI / 6, width / 2.0, height / 2.0);
         // x centres the text width, and y places the baseline so the ascent sits around the
         // vertical middle.
         g.drawString(WATERMARK_TEXT, (width - metrics.stringWidth(WATERMARK_TEXT)) / 2, (height + metrics.getAscent()) / 2);
      } finally {
         g.dispose();
      }
   }

   /** A transparent image of the watermark, laid over each page. */
   public Image createImage(int width, int height) {
      return this.createImage(width, height, false);
   }

   /** With page set, the image is a whole white page that stands in for the output. */
   public Image createImage(int width, int height, boolean page) {
      // BufferedImage rejects zero or negative sizes, so each side is at least 1. paintWatermark
      // still receives the raw sizes and skips drawing for them.
      BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = image.createGraphics();
      try {
         // Without page, the ARGB image keeps its initial fully transparent pixels, so only the
         // text shows.
         if (page) {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, width, height);
         }
         this.paintWatermark(g, width, height);
      } finally {
         g.dispose();
      }
      return image;
   }

   private void loadLicense() {
      Date today = new Date();
      File dataFile = AppPaths.getFile(".license.dat");
      if (dataFile.exists()) {
         try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The capturing stream records every byte that DataInputStream pulls; those bytes
            // later feed the checksum comparison.
            CapturingInputStream input = new CapturingInputStream(new FileInputStream(dataFile));
            DataInputStream din = new DataInputStream(input);
            int length = din.readInt();
            // A version above 3 means each entry carries an edition; saveLicense always writes
            // version 4.
            short version = din.readShort();

            for(int i = 0; i < length; ++i) {
               LicenseEntry license = new LicenseEntry();
               char keyChar = din.readChar();
               license.setKeyChar(keyChar);
               String productCode = new String(din.readUTF());
               license.setProductCode(productCode);
               license.setStartTime(din.readLong());
               if (version > 3) {
                  license.setEdition(din.readShort());
               }

               // A later entry with the same key replaces an earlier one.
               this.licenses.put(keyChar + productCode, license);
            }

            // The 16 bytes after the entries are a checksum of the entry data.
            byte[] capturedBytes = input.getCapturedBytes();
            // The captured bytes are taken before the trailing checksum is read. They therefore
            // cover the count, version and entries, the same span that saveLicense hashes.
            byte[] hashBytes = new byte[16];
            din.readFully(hashBytes);
            din.close();
            byte[] hashBytes2 = Checksums.digest(capturedBytes);
            boolean signatureOK = false;
            // Arrays of different lengths count as a mismatch; otherwise every byte must match.
            if (hashBytes.length == hashBytes2.length) {
               signatureOK = true;

               for(int i = 0; i < hashBytes.length; ++i) {
                  if (hashBytes[i] != hashBytes2[i]) {
                     signatureOK = false;
                     break;
                  }
               }
            }

            if (signatureOK) {
               // Only the entry for this product's key char and product code sets startTime and
               // edition. Other entries are kept and written back unchanged.
               LicenseEntry license = (LicenseEntry)this.licenses.get(this.getKeyChar() + ProductEnvironment.PLUGINS_DIR);
               if (license == null) {
                  // A valid file without this product's entry starts the trial now, and
                  // saveLicense then adds the entry.
                  this.startTime = today.getTime();
                  this.saveLicense();
               } else {
                  this.startTime = license.getStartTime();
                  this.edition = license.getEdition();
               }
            } else {
               Logger.warn("Invalid license info");
               // When the checksum fails, the start becomes the earliest time found by scanning
               // folders rather than now, and the file is rewritten with a new checksum.
               this.startTime = this.findEarliestTime().getTime();
               this.saveLicense();
            }
         } catch (IOException e) {
            // Any read failure, such as a file that ends too early, is logged before startTime is
            // assigned. startTime therefore stays -1, and isActive answers false.
            Logger.error(e);
         }
      } else {
         // Without a data file, the IDT value of an installation XML file is used as the start, if
         // that file exists.
         File serialNumFile = AppPaths.getFile(".vpsuite_installation.xml");
         if (serialNumFile.exists()) {
            XmlDocument2 doc = new XmlDocument2();
            doc.load(serialNumFile);

            try {
               this.startTime = doc.getRoot().getLong("IDT");
               // A start whose period has already run out is replaced by now.
               if (!this.isActive()) {
                  this.startTime = today.getTime();
               }
            } finally {
               doc.close();
            }
         } else {
            // With neither file present, the earliest time found by scanning folders is used.
            this.startTime = this.findEarliestTime().getTime();
         }
      }

      // A start time in the future is moved back to 2000-01-01.
      Date firstDateOfThisYear = this.findLatestTime();
      // Here, later means later than findLatestTime, which also counts recent file times. The
      // replacement date lies far more than 30 days back, so isActive then answers false.
      if (this.startTime > firstDateOfThisYear.getTime()) {
         this.startTime = (new Date(100, 0, 1)).getTime();
      }

      // The file is rewritten on every load, including after a successful read.
      this.saveLicense();
   }

   private void saveLicense() {
      // In the community edition, no entry is created or updated, but the existing entries are
      // still written.
      if (!CommunityEdition.isCommunityEdition()) {
         char keyChar = this.getKeyChar();
         LicenseEntry license = (LicenseEntry)this.licenses.get(keyChar + ProductEnvironment.PLUGINS_DIR);
         // A new entry takes the current startTime. An existing entry keeps its stored start time,
         // which only resetLicense changes, while its edition is always refreshed.
         if (license == null) {
            license = new LicenseEntry();
            license.setKeyChar(keyChar);
            license.setProductCode(ProductEnvironment.PLUGINS_DIR);
            license.setStartTime(this.startTime);
            this.licenses.put(keyChar + ProductEnvironment.PLUGINS_DIR, license);
         }

         license.setEdition(this.edition);
      }

      File dataFile = AppPaths.getFile(".license.dat");
      // Creates the parent folder if needed, so the FileOutputStream below can open the file.
      dataFile.getParentFile().mkdirs();

      try {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         DataOutputStream dout = new DataOutputStream(out);
         // The layout is the entry count, version 4, then for each entry a char, a UTF string, a
         // long start time and a short edition, followed by the checksum of all those bytes. This
         // is exactly what loadLicense reads.
         dout.writeInt(this.licenses.size());
         dout.writeShort(4);

         for(LicenseEntry license : this.licenses.values()) {
            dout.writeChar(license.getKeyChar());
            dout.writeUTF(license.getProductCode());
            dout.writeLong(license.getStartTime());
            dout.writeShort(license.getEdition());
         }

         dout.close();
         FileOutputStream fout = new FileOutputStream(dataFile);
         byte[] content = out.toByteArray();
         byte[] hashBytes = Checksums.digest(content);
         fout.write(content);
         fout.write(hashBytes);
         fout.close();
      } catch (IOException e) {
         Logger.error(e);
      }

   }

   private char getKeyChar() {
      return ProductEnvironment.ENV_MODEL_NVG_ICON_FILE_NAME;
   }

   public boolean isActive() {
      // A value of -1 means no start time was ever set.
      if (this.startTime == -1L) {
         return false;
      } else {
         // Compares the latest observed time rather than the bare clock, so file times later than
         // the clock count as the current time.
         Date latestTime = this.findLatestTime();
         return latestTime.getTime() < this.getExpiryDate().getTime();
      }
   }

   public Date getExpiryDate() {
      // 2592000000 ms is 30 days: 30 × 24 × 60 × 60 × 1000.
      return new Date(this.startTime + 2592000000L);
   }

   public int saveAndGetRemainingDays() {
      // Sets the static dirty flag before saving, for callers of isDirty.
      dirty = true;
      this.saveLicense();
      return this.getRemainingDays();
   }

   public int getRemainingDays() {
      Date latestTime = this.findLatestTime();
      Date expiryTime = this.getExpiryDate();
      // Adds half an hour and truncates toward zero. With 19 days 23 hours left the result is 19,
      // and 10 hours past expiry gives −9.5 hours, which truncates to 0 rather than −1.
      int remainingDays = (int)((expiryTime.getTime() - latestTime.getTime() + 1800000L) / 24L / 60L / 60L / 1000L);
      return remainingDays;
   }

   public static boolean isDirty() {
      return dirty;
   }

   private Date findEarliestTime() {
      long earliest = System.currentTimeMillis();
      // Each root gets its own scanner and so its own 100-entry budget. Starting at the clock
      // means the result is never later than now.
      earliest = Math.min(earliest, (new EarliestModifiedScanner(this)).findEarliestModified(AppPaths.getDir((String)null), false));
      earliest = Math.min(earliest, (new EarliestModifiedScanner(this)).findEarliestModified(new File(System.getProperty("user.home"), "visualparadigm"), false));
      earliest = Math.min(earliest, (new EarliestModifiedScanner(this)).findEarliestModified(new File(System.getProperty("user.home"), ".vplls"), false));
      File[] workspaceDirs = WorkspaceManager.getWorkspaceDirs();
      if (workspaceDirs != null) {
         for(File workspaceDir : workspaceDirs) {
            // Workspace folders are scanned deep, while the fixed folders are scanned only one
            // level down.
            earliest = Math.min(earliest, (new EarliestModifiedScanner(this)).findEarliestModified(workspaceDir, true));
         }
      }

      return new Date(earliest);
   }

   public Date findLatestTime() {
      long latest = System.currentTimeMillis();
      // Starting at the clock means the result is never earlier than now. The temporary folder and
      // the install path's parent are scanned here but not in findEarliestTime.
      latest = Math.max(latest, (new LatestModifiedScanner(this)).findLatestModified(new File(System.getProperty("java.io.tmpdir")), false));
      latest = Math.max(latest, (new LatestModifiedScanner(this)).findLatestModified(AppPaths.getDir((String)null), false));
      latest = Math.max(latest, (new LatestModifiedScanner(this)).findLatestModified(new File(System.getProperty("user.home"), "visualparadigm"), false));
      latest = Math.max(latest, (new LatestModifiedScanner(this)).findLatestModified(new File(System.getProperty("user.home"), ".vplls"), false));
      latest = Math.max(latest, (new LatestModifiedScanner(this)).findLatestModified((new File(InstallPaths.getInstallPath())).getParentFile(), false));
      File[] workspaceDirs = WorkspaceManager.getWorkspaceDirs();
      if (workspaceDirs != null) {
         for(File workspaceDir : workspaceDirs) {
            latest = Math.max(latest, (new LatestModifiedScanner(this)).findLatestModified(workspaceDir, true));
         }
      }

      return new Date(latest);
   }

   public void setEdition(short edition) {
      this.edition = edition;
   }

   public short getEdition() {
      return this.edition;
   }

   public static void setDirty(boolean dirty) {
      LicenseManager.dirty = dirty;
   }

   public void resetLicense() {
      // Sets both the field and this product's stored entry to the fixed early date, because
      // saveLicense never changes an existing entry's start time. This leaves isActive answering
      // false.
      this.startTime = (new Date(100, 0, 1)).getTime();
      LicenseEntry license = (LicenseEntry)this.licenses.get(this.getKeyChar() + ProductEnvironment.PLUGINS_DIR);
      if (license != null) {
         license.startTime = this.startTime;
      }

      this.saveLicense();
   }
}
