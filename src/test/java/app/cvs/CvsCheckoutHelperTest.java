package app.cvs;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.vcs.model.NamedItem;

public class CvsCheckoutHelperTest {

    private static final String[] STATUS = {"File: Shop.vpp         \tStatus: Up-to-date", "",
        "   Working revision:\t1.2", "   Repository revision:\t1.2\t/repo/models/Shop/Shop.vpp,v",
        "   Sticky Tag:\t\tvptw_version_2 (revision: 1.2)", "", "   Existing Tags:",
        "\tvptw_version_2           \t(revision: 1.2)", "\tvptw_version_1           \t(revision: 1.1)"};

    @Test
    public void checksOutATaggedVersionAndReadsItsNumberBack() throws Exception {
        final List<String> calls = new ArrayList<String>();
        CvsClient client = (CvsClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CvsClient.class},
            (proxy, method, args) -> {
                if (method.getName().equals("checkoutVersion")) {
                    File folder = (File) args[2];
                    calls.add(args[1] + " " + folder.getName() + " " + args[3] + " " + args[4]);
                    new File(folder, "CVS").mkdirs();
                    Files.write(new File(folder, "Shop.vpp").toPath(), "version 2".getBytes("UTF-8"));
                }
                if (method.getName().equals("listRevisions")) {
                    return new String[] {"", "RCS file: /repo/models/Shop/Shop.vpp,v", "Working file: Shop.vpp"};
                }
                return method.getName().equals("listRepositoryModules") ? STATUS
                    : method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });
        File project = new File(Files.createTempDirectory("cvs-checkout").toFile(), "Shop.vpp");
        BranchItem head = new BranchItem(new ModuleLocation(new CvsRoot("ext", "tester", "host", "", "/repo"), "models/Shop", "Shop.vpp"));

        NamedItem result = new CvsCheckoutHelper(new CvsProvider(client, null)).checkoutProject(head, project.getPath(), 2);
        assertEquals("[models/Shop CVSWorking null 2]", calls.toString());
        assertEquals(2, result.getIndex());
        assertEquals("version 2", new String(Files.readAllBytes(project.toPath()), "UTF-8"));
        // The working copy's own log tells that it holds this project, so a new checkout replaces it unasked.
        String workingFile = new File(new File(project.getParentFile(), "CVSWorking"), "Shop.vpp").getPath();
        CvsCheckoutHelper helper = new CvsCheckoutHelper(new CvsProvider(client, null));
        assertEquals(true, helper.isSameProject(head.getInfo().getRepository(), "models/Shop", workingFile));
        assertEquals(false, helper.isSameProject(head.getInfo().getRepository(), "models/Other", workingFile));
    }
}
