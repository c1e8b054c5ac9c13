package app.teamwork3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import app.net.session.SyncOptions;

/** The permissions a client sends to the team server are read back as they were granted. */
public class PermissionCodecTest {

    @Test
    public void grantedPermissionsAreReadBack() throws Exception {
        SyncOptions granted = new SyncOptions();
        granted.setCreateBranch(true);
        granted.setConfigViewpoints(true);
        PermissionCodec codec = new PermissionCodec();

        SyncOptions read = codec.parsePermissions(
                new ByteArrayInputStream(codec.toXml(granted).getBytes("UTF-8")));

        assertTrue(read.isCreateBranch());
        assertTrue(read.isConfigViewpoints());
        assertFalse(read.isDeleteBranch());
        assertFalse(read.isAccessLockedContent());
    }
}
