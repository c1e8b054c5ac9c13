package app.cvs;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Test;

public class RevisionExporterTest {

    /** A numbered version is checked out by its version tag, a tag by its own name, and copied over the local project file. */
    @Test
    public void copiesTheCheckedOutVersionOverTheLocalProject() throws Exception {
        CvsClient client = (CvsClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CvsClient.class},
            (proxy, method, args) -> {
                String revision = method.getName().equals("checkoutVersion") ? CvsTagNames.buildTag((String) args[3], (Integer) args[4])
                    : method.getName().equals("checkoutBranch") ? (String) args[3] : null;
                if (revision != null) {
                    Files.write(new File((File) args[2], "Shop.vpp").toPath(), revision.getBytes("UTF-8"));
                }
                return revision != null;
            });
        RevisionExporter exporter = new RevisionExporter(new CvsProvider(client, null));
        File local = new File(Files.createTempDirectory("cvs-revision").toFile(), "Shop.vpp");
        BranchItem project = new BranchItem(new ModuleLocation(new CvsRoot("ext", "tester", "host", "", "/repo"), "models/Shop", "Shop.vpp"));
        project.setLocalPath(local.getPath());
        project.setRevisionNumber(2);

        exporter.exportRevision(project);
        assertEquals("vptw_version_2", new String(Files.readAllBytes(local.toPath()), "UTF-8"));

        project.setBranchName("release1");
        project.setRevision(2);
        exporter.exportRevision(project);
        assertEquals("release1", new String(Files.readAllBytes(local.toPath()), "UTF-8"));
    }
}
