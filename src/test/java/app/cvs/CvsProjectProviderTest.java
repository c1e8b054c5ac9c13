package app.cvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.checkin.serial.ProjectInfo;

public class CvsProjectProviderTest {

    @Test
    public void fetchesAVersionOfABranchByItsTag() throws Exception {
        final List<String> tags = new ArrayList<String>();
        CvsClient client = (CvsClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CvsClient.class},
            (proxy, method, args) -> {
                String tag = (String) args[3];
                tags.add(((String[]) args[1])[0] + " " + tag);
                // The server knows version 3 of branch dev only.
                if (tag.equals("vptw_branch_dev_version_3")) {
                    Files.write(new File((File) args[2], "Shop.vpp").toPath(), "dev 3".getBytes("UTF-8"));
                }
                return Boolean.TRUE;
            });
        BranchItem dev = new BranchItem(new ModuleLocation(new CvsRoot("ext", "tester", "host", "", "/repo"), "models/Shop", "Shop.vpp"));
        dev.setBranchName("dev");

        CvsProjectProvider provider = new CvsProjectProvider(client);
        ProjectInfo version = provider.createItem(dev, 3, false);
        try {
            assertEquals("dev 3", new String(version.getStream().readAllBytes(), "UTF-8"));
        } finally {
            version.getStream().close();
        }
        assertEquals(3, version.getVersion());
        assertNull(provider.createItem(dev, 4, false));
        assertEquals("[models/Shop/Shop.vpp vptw_branch_dev_version_3, models/Shop/Shop.vpp vptw_branch_dev_version_4]", tags.toString());
    }
}
