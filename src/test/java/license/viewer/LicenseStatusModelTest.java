package license.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import app.license4.LicenseKey;
import v.table.LicenseRow;

/**
 * The licence viewer's table of a key file's keys: a key whose date has passed is expired, and
 * the expired keys are listed only while "show expired" is on.
 */
public class LicenseStatusModelTest {

    private static LicenseKey keyDated(long offsetMillis) {
        LicenseKey key = new LicenseKey();
        key.setDate(new Date(System.currentTimeMillis() + offsetMillis));
        return key;
    }

    @Test
    public void expiredKeysAreListedOnlyWhenShown() {
        LicenseKey valid = keyDated(365L * 24 * 3600 * 1000);
        LicenseKey expired = keyDated(-24L * 3600 * 1000);
        LicenseStatusModel model = new LicenseStatusModel();
        model.setLicenses(new LicenseKey[] { valid, expired });
        assertEquals(2, model.getRowCount());

        model.setShowExpired(false);
        assertEquals(1, model.getRowCount());
        LicenseRow row = (LicenseRow) model.getValueAt(0, 4);
        assertSame(valid, row.getLicense());
        assertTrue(row.isValid());
    }
}
