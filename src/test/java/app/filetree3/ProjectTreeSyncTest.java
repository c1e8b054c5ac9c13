package app.filetree3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.model.ModelElement3;
import model.node.Context;
import model.node.FolderNode;

public class ProjectTreeSyncTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A package whose model element left the model: its source folder and its folder node go. */
    @Test
    public void deletesTheSourceFolderOfAPackageNoLongerInTheModel() throws Exception {
        File root = tmp.newFolder("src");
        File acme = new File(root, "acme");
        assertTrue(acme.mkdirs());
        Context context = new Context();
        FolderNode pkg = new FolderNode();
        pkg.setModelElement(packageOutsideTheModel("acme"));
        pkg.setParentFolder(context);
        context.getFiles().add(pkg);
        pkg.addFile(acme, root.getPath());

        ProjectTreeSync sync = new ProjectTreeSync();
        sync.sync(context);
        sync.deleteFolders();

        assertFalse(acme.exists());
        assertTrue(root.exists());
        assertTrue(context.getFiles().isEmpty());
    }

    /** A package element with a name and no repository. */
    private static ModelElement3 packageOutsideTheModel(String name) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
                new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
                    if (method.getName().equals("getName"))
                        return name;
                    if (method.getName().equals("getModelType"))
                        return "Package";
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
                });
    }
}
