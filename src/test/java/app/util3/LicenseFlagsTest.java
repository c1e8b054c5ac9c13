package app.util3;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * No licence grants an edition or the ac option on this machine, so the licence flags refuse.
 */
public class LicenseFlagsTest {

    @Test
    public void withoutLicenceNoEnterpriseLayoutNorDocGeneration() {
        assertFalse(LicenseFlags.isEnterpriseEnabled());
        assertFalse(LicenseFlags.isAcEnabled());
        assertFalse(LicenseFlags.isDocEnabled());
        assertFalse(LicenseFlags.isDocGenerationAllowed());
    }
}
