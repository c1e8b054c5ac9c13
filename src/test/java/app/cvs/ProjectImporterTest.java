package app.cvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.vcs.model.ItemConstants;
import app.vcs.model.ItemRef;

public class ProjectImporterTest {

    private final List<String> calls = new ArrayList<String>();

    /** A CVS client whose commands all succeed; the checkout creates the folder it is given. */
    private CvsProvider provider() {
        CvsClient client = (CvsClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CvsClient.class},
            (proxy, method, args) -> {
                calls.add(method.getName());
                if (method.getName().equals("checkout")) {
                    ((File) args[2]).mkdirs();
                }
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });
        return new CvsProvider(client, null);
    }

    private static ItemConstants target(String relativePath) {
        ItemConstants data = new ItemConstants();
        data.setParent(new ConnectedItem(new CvsRoot("ext", "tester", "host", "", "/repo")));
        data.setUrl(relativePath);
        data.setPath("Shop");
        data.setBranch("first import");
        return data;
    }

    @Test
    public void importsTheProjectFileIntoItsWorkingFolderAndTagsTheFirstVersion() throws Exception {
        File dir = Files.createTempDirectory("cvs-import").toFile();
        File vpp = new File(dir, "Shop.vpp");
        Files.write(vpp.toPath(), "model".getBytes("UTF-8"));
        File other = new File(dir, "other.txt");
        Files.write(other.toPath(), new byte[0]);
        assertNull(new ProjectImporter(provider()).importProject(target("models/Shop"), vpp));
        other.delete();

        assertEquals("Cannot import file under repository root.", new ProjectImporter(provider()).importProject(target(" "), vpp).getErrorMessage());
        calls.clear();
        ItemRef done = new ProjectImporter(provider()).importProject(target("models/Shop"), vpp);
        assertEquals("models/Shop/Shop.vpp", done.getItem().getUrl());
        assertEquals("model", new String(Files.readAllBytes(new File(dir, "CVSWorking/Shop.vpp").toPath()), "UTF-8"));
        assertEquals("[mergeDiff, checkout, removeFile, resolveTag, listRevisions, commitFilesForce, connect]", calls.toString());

    }
}
