package app.license3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

import license.ui.LicenseManagerDialog;
import license.ui.ProductInfo;

/**
 * The licence key manager that LicenseActivation opens: a made-up key file is not taken, and the
 * manager holds no valid licence after it.
 */
public class LicenseManagerSessionTest {

    @Test
    public void keyManagerRefusesMadeUpKey() throws Exception {
        ProductInfo[] products = {new ProductInfo(1, "Product", "Enterprise", "1.0", "1")};
        LicenseManagerSession session = new LicenseManagerSession(new LicenseActivation(products), null);
        new LicenseManagerDialog(products, session, false);

        File key = File.createTempFile("made-up", ".vpl");
        key.deleteOnExit();
        try (FileWriter out = new FileWriter(key)) {
            out.write("MADE-UP-KEY-1234-5678");
        }
        assertNotEquals(LicenseRepositoryManager.RESULT_SUCCESS,
                LicenseRepositoryManager.getInstance().importLicenseFile(key));
        session.reloadLicenses();
        assertFalse(session.isLicenseValid());
    }
}
