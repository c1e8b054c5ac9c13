/*
 * Builds the signed online activation URL and performs offline activation from a pasted code. The
 * online path gathers form fields, has them signed, then serializes them as an encoded query
 * string. The offline path checks a fixed trailing marker on the Base64-decoded code, unzips the
 * bytes before it, enforces a 30-minute age on the embedded timestamp and imports any license file
 * into the local repository. It reports the outcome through a FlagSet.
 */
package app.license3;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.i18n.LanguageManager;
import app.license4.FlagSet;
import app.util.Logger;
import resources.MachineInfo;
import app.http.FormField;
import app.dialog.Dialogs;
import license.codec.Base64Codec;

public class ActivationUtil {


  /**
   * Exactly one of accessCode or serialNumber is sent: a non-null access code wins and the serial
   * number is dropped. The email field is added only when email is non-null.
   */
  public static String buildActivationUrl(String accessCode, String serialNumber, String name, String email) {
    StringBuffer url = new StringBuffer();
    // Host and path are produced at run time by LicenseActivation.decodeString from the integer
    // arrays and appended after the scheme.
    url.append("https" + "://" + LicenseActivation.decodeString(new int[] { 94, 110, 41, 113, 100, 110, 112, 92, 103, 40, 107, 92, 109, 92, 95, 100, 98, 104, 41, 94, 106, 104 }));


    url.append(LicenseActivation.decodeString(new int[] { 42, 66, 96, 105, 96, 109, 92, 111, 96, 74, 97, 97, 103, 100, 105, 96, 70, 96, 116, 78, 96, 109, 113, 103, 96, 111 }));

    List formFields = new ArrayList();
    if (accessCode != null) {
      formFields.add(new FormField("code", accessCode));
    } else {
      formFields.add(new FormField("sn", serialNumber));
    }
    formFields.add(new FormField("name", name));
    formFields.add(new FormField("inst", MachineInfo.getInstallationId()));
    // The current time in milliseconds goes with the request so the receiver can tell when it was
    // built.
    formFields.add(new FormField("t", String.valueOf(System.currentTimeMillis())));
    formFields.add(new FormField("os", System.getProperty("os.name")));

    String comp;
    try {
      // If the local host name cannot be resolved, the literal Unknown is sent, so the request is
      // still built.
      comp = InetAddress.getLocalHost().getHostName();
    } catch (UnknownHostException e) {
      comp = "Unknown";
    }
    formFields.add(new FormField("c", comp));
    formFields.add(new FormField("s", System.getProperty("user.name")));
    if (email != null) {
      formFields.add(new FormField("email", email));
    }

    // Called only after every field is in the list, so whatever the signer adds or computes covers
    // the complete set.
    LicenseHashSigner.addSignatureWithSalt(formFields, "SIGNING_SALT_PLACEHOLDER");
    url.append("?");
    for (int i = 0; i < formFields.size(); i++) {
      if (i > 0) {
        url.append("&");
      }
      FormField f = (FormField) formFields.get(i);
      // A field named hash goes out under the short key h; every other field keeps its name.
      if (f.name.equals("hash")) {
        url.append("h");
      } else {
        url.append(f.name);
      }
      String v = f.value;
      try {
        // If UTF-8 encoding fails, the error is logged and the raw value is appended unencoded.
        v = URLEncoder.encode(v, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        Logger.error(e);
      }
      url.append("=").append(v);
    }
    return url.toString();
  }



  /**
   * Returns a FlagSet with trial on and enabled off when the code is malformed or too old.
   * Otherwise enabled reflects the last license import, or the FlagSet defaults if the archive
   * holds no license entry.
   */
  public static FlagSet activateOffline(Component parentComponent, String serialNumber) {

    FlagSet flag = new FlagSet();

    boolean validResponse = true;
    byte response[] = "RESPONSE_MARKER_PLACEHOLDER".getBytes();
    byte data[] = Base64Codec.decode(serialNumber.trim());
    // A null decode, or data shorter than the marker, fails before any comparison, so the indexing
    // below never goes negative.
    if (data == null || data.length < response.length) {
      validResponse = false;
    }

    if (validResponse) {
      for (int i = 0; i < response.length; i++) {
        // The marker is compared against the tail of the data. For example, with an 8-byte marker
        // and 100 data bytes, data[92] through data[99] are checked.
        if (response[i] != data[data.length - response.length + i]) {
          validResponse = false;
          break;
        }
      }
    }

    if (!validResponse) {
      Dialogs.showMessage(parentComponent, LanguageManager.getInstance().translate("Invalid code entered. Offline activation failed."),
        LanguageManager.getInstance().translate("Activation"), 0);
      flag.setTrial(true);
      flag.setEnabled(false);
      return flag;
    } else {
      // decode real data
      byte realData[] = new byte[data.length -response.length];
      System.arraycopy(data, 0, realData, 0, realData.length);

      ZipInputStream zIn = new ZipInputStream(new ByteArrayInputStream(realData));
      try {
        ZipEntry e = zIn.getNextEntry();
        while (e != null) {
          String name = e.getName();
          if (name.equals("response.txt")) {
            String time = LicenseActivation.readStreamAsString(zIn);
            // The entry's text is read as epoch milliseconds.
            long t = Long.parseLong(time);

            // valid response
            long t2 = System.currentTimeMillis();
            int cookieExpiryInterval = 1000 * 60 * 30; // expire after 30 minutes
            // For example, t = 1,000,000 and a current time of 2,900,000 give a difference of
            // 1,900,000, which exceeds 1,800,000 and times out. Entries are handled in archive
            // order, so a license entry placed before this one is imported before the check runs.
            if (t2 - t > cookieExpiryInterval) {
              Dialogs.showMessage(parentComponent, LanguageManager.getInstance().translate("Activation timed out"),
                LanguageManager.getInstance().translate("Activation"), 0);
              flag.setTrial(true);
              flag.setEnabled(false);
              return flag;
            }
          } else if (name.endsWith(".vpl")) {
            // A unique temp file is used because the stream is saved to disk before the import.
            File uniqueVPLFile = File.createTempFile("license", ".vpl");
            LicenseActivation.saveStreamToFile(zIn, uniqueVPLFile);
            // The local repository is emptied before the import and refreshed after it, so only
            // the imported licenses remain visible.
            LicenseRepositoryManager.getInstance().getLocalRepository().purge();
            // An import result of 0 enables the flag; any other result disables it.
            flag.setEnabled(LicenseRepositoryManager.getInstance().importLicenseFile(uniqueVPLFile) == 0);
            LicenseRepositoryManager.getInstance().getLocalRepository().refresh();
            // If the file cannot be deleted now, it is scheduled for removal at JVM exit instead.
            if (!uniqueVPLFile.delete()) {
              // failed to delete
              uniqueVPLFile.deleteOnExit();
            }
          } else {
            // ignore other files
          }
          zIn.closeEntry();
          e = zIn.getNextEntry();
        }
      } catch (IOException e1) {
        // An I/O error stops reading the entries and is only logged. The flag is returned as it
        // stood at that point.
        Logger.error(e1);
      } finally {
        try {
          zIn.close();
        } catch (IOException e1) {
          Logger.error(e1);
        }
      }

    }

    return flag;
  }

}
