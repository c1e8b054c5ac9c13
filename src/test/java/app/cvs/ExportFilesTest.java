package app.cvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Test;

import app.checkin.serial.ExportRevisionsData;

public class ExportFilesTest {

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    /** Each asked version of the project file, and the hash file from version 2 on, is kept under a name of its own. */
    @Test
    public void exportsEachVersionUnderItsOwnName() throws Exception {
        CvsClient client = (CvsClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CvsClient.class},
            (proxy, method, args) -> {
                String path = (String) args[1];
                // The repository holds Shop.vpp and, from version 2, Shop.mmh; no .dif or .gc.
                if (path.endsWith(".vpp") || path.endsWith(".mmh")) {
                    String name = path.substring(path.lastIndexOf('/') + 1);
                    Files.write(new File((File) args[2], name).toPath(), (name + " v" + args[4]).getBytes("UTF-8"));
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            });
        File dir = Files.createTempDirectory("cvs-export").toFile();
        BranchItem project = new BranchItem(new ModuleLocation(new CvsRoot("ext", "tester", "host", "", "/repo"), "models/Shop", "Shop.vpp"));

        ExportRevisionsData data = new ExportFiles(new CvsProvider(client, null)).exportVersions(dir, project, new int[] {1, 3});
        assertEquals("Shop.vpp v1", read(data.getVppsFiles()[0]));
        assertEquals("Shop.vpp v3", read(data.getVppsFiles()[1]));
        assertEquals("Shop.v3.vpp", data.getVppsFiles()[1].getName());
        assertNull(data.getMmhFiles()[0]);
        assertEquals("Shop.mmh v3", read(data.getMmhFiles()[1]));
        assertNull(data.getDifFiles()[1]);
    }
}
