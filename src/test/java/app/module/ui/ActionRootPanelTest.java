package app.module.ui;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

import app.evlevia.AdapterRegistry;
import app.evlevia.FileObjectAdapter;
import app.model3.Namespace;

public class ActionRootPanelTest {

    /** A package's folders give it a class a Java file, once however often they are synced; other files give none. */
    @Test
    public void eachJavaFileOfTheFoldersIsOneClassOfThePackage() throws Exception {
        FileObject folder = FileUtil.createMemoryFileSystem().getRoot().createFolder("shop");
        for (String name : new String[] {"Order.java", "Customer.java", "notes.txt"}) {
            try (OutputStream out = folder.createData(name).getOutputStream()) {
                out.write("class X {}".getBytes());
            }
        }
        folder.createFolder("util.java");
        // the newer IDEs' file reader, as the plug-in's start installs it (CodeModelInitializer)
        if (AdapterRegistry.getInstance() == null) {
            AdapterRegistry.setInstance(new AdapterRegistry(new FileObjectAdapter(), null));
        }
        ActionRootPanel shop = (ActionRootPanel) new ModuleFactory().createRootElement();
        shop.setName("shop");
        shop.setFiles(new FileObject[] {folder});
        shop.setFiles(new FileObject[] {folder});
        List<String> classes = new ArrayList<String>();
        for (Namespace each : shop.getNamespaceArray()) {
            classes.add(each.getName() + " " + each.getState());
        }
        classes.sort(null);
        assertEquals("[Customer C, Order C]", classes.toString());
    }
}
