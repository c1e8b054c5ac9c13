/*
 * Copies edition and floating-license files from a suite installation into the sde folder used by
 * IDE integration. installIntoIde first finds sde/product_edition.properties, looking relative to
 * the working directory and then under InstallPaths. It then reads
 * .vpsuite_installation.properties beside that file and takes its suite property as the source
 * directory. When a target already exists, a failed copy is only warned about. Otherwise the
 * FileNotFoundException is rethrown and logged by the outer IOException handler, which skips any
 * remaining copy.
 */
package app.config2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import app.util.Logger;

public class ProductEditionInstaller {

    /**
     * Holds the source file of the last failed product_edition.properties copy; only that copy
     * sets it, and nothing here clears it.
     */
    public static File lastFailedTarget = null;

    public static void installIntoIde() {
        File productEdition = new File("sde/product_edition.properties");
        if (!productEdition.exists()) {
            // Plain concatenation, so the install path needs its trailing separator. /app/bin/
            // gives /app/bin/sde/product_edition.properties, while /app/bin would give
            // /app/binsde/product_edition.properties.
            String base = InstallPaths.getInstallPath();
            productEdition = new File( base + "sde/product_edition.properties");
        }
        // Nothing happens when the file is absent in both places or when the installation
        // properties file is missing.
        if (productEdition.exists()) {
            File installationInfo = new File(productEdition.getParentFile(), ".vpsuite_installation.properties");
            if (installationInfo.exists()) {
                Properties info = new Properties();
                try {
                    FileReader r = new FileReader(installationInfo);
                    try {
                        info.load(r);
                        String suite = info.getProperty("suite");
                        // A missing "suite" property would make new File(null) throw
                        // NullPointerException, so the copy is skipped in that case.
                        File baseDir = suite == null ? null : new File(suite);

                        if (baseDir != null && baseDir.exists()) {
                            // Prefers resources/product_edition.properties under the suite
                            // directory and falls back to bin/.
                            File pe = new File(baseDir, "resources/product_edition.properties");
                            if (!pe.exists())
                                pe = new File(baseDir, "bin/product_edition.properties");

                            if (pe.exists()) {
                                boolean retried = productEdition.exists();
                                try {
                                    copyFile(pe, productEdition);
                                } catch (FileNotFoundException e) {
                                    lastFailedTarget = pe;
                                    if (retried)
                                        Logger.warn("Fail to copy product_edition.properties into IDE installation directory. \nIf you found that the IDE Integration fail to start in correction then please try to run your IDE with admin/root permission.");
                                    else throw e;
                                }
                            }

                            // Checked whether or not an edition source file was found.
                            File flc = new File(baseDir, "bin/floatinglicense.config");
                            if (flc.exists()) {
                                // The copy keeps the source name and lands beside
                                // product_edition.properties.
                                File fl = new File(productEdition.getParentFile(), flc.getName());
                                boolean retried = fl.exists();
                                try {
                                    copyFile(flc, fl);
                                } catch (FileNotFoundException e) {
                                    if (retried)
                                        Logger.warn("Fail to copy floatinglicense.config into IDE installation directory. \nIf you fail to start IDE integration with correct license then please try run your IDE with admin/root permission.");
                                    else throw e;
                                }
                            }
                        }
                    } finally {
                        // Closes the reader even when loading or copying throws.
                        r.close();
                    }
                } catch (IOException e) {
                    Logger.logError(e);
                }
            }

        }
    }

    /**
     * Opens the source first, so a missing source throws before the target is created.
     * FileOutputStream truncates an existing target and throws FileNotFoundException when the
     * target cannot be opened for writing.
     */
    private static void copyFile(File from, File to) throws FileNotFoundException, IOException {
        FileInputStream fin = new FileInputStream(from);
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(to);
            byte[] buf = new byte[8192];
            int len = fin.read(buf);
            // Copies in 8192-byte chunks until read returns -1 at end of file; finally closes the
            // output stream first.
            while (len > 0) {
                fout.write(buf, 0, len);
                len = fin.read(buf);
            }
        }
        finally {
            if (fout != null)
                fout.close();
            fin.close();
        }

    }
}
