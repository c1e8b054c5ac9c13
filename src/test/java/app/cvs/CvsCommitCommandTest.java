package app.cvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Test;

import app.checkin.serial.CommitUpdateResult;
import app.commit.CommitCheckTask;

public class CvsCommitCommandTest {

    @Test
    public void keepsTheLocalPropertiesWhenTheServerHasANewerVersion() throws Exception {
        CvsClient client = (CvsClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CvsClient.class},
            (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE
                : method.getReturnType() == String[].class ? new String[0] : null);
        File project = new File(Files.createTempDirectory("cvs-commit").toFile(), "Shop.vpp");
        File working = new File(project.getParentFile(), "CVSWorking");
        working.mkdirs();
        File prop = new File(working, "Shop.prop");
        Files.write(prop.toPath(), "local".getBytes("UTF-8"));
        BranchItem head = new BranchItem(new ModuleLocation(new CvsRoot("ext", "tester", "host", "", "/repo"), "models/Shop", "Shop.vpp"));
        final CommitUpdateResult newer = new CommitUpdateResult();
        CommitCheckTask check = new CommitCheckTask(null, head, null, 1, null, null) {
            @Override
            public CommitUpdateResult runNewerVersionCheck(int aCommitVersion) {
                return newer;
            }
        };

        CommitUpdateResult result = new CvsCommitCommand(new CvsProvider(client, null))
            .uploadFiles(null, project, null, head, null, 2, null, null, false, check, null);
        assertEquals(newer, result);
        assertTrue(prop.exists());
        assertEquals("local", new String(Files.readAllBytes(prop.toPath()), "UTF-8"));
    }
}
