package app.bot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import javax.swing.DefaultComboBoxModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.project.Project2;
import app.storage.FileStore;

public class GenerateCodeDialogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static <T> T stub(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : null));
    }

    @Test
    public void okAfterUnreadableSettingsKeepsAndSavesTheChoice() throws Exception {
        File store = folder.getRoot();
        File option = new File(store, "StateMachineTalmeZa/GenerateCodeDialog.option");
        option.getParentFile().mkdirs();
        Files.write(option.toPath(), "<option><language>Java".getBytes("UTF-8"));
        Project2 project = new Project2() {
            public FileStore getFileStore() {
                return new FileStore(store);
            }
        };
        GenerateCodeDialog dialog = new GenerateCodeDialog(project, null, null);
        dialog.classCombo.setModel(new DefaultComboBoxModel(new Object[] {stub(ModelElement3.class)}));
        dialog.diagramCombo.setModel(new DefaultComboBoxModel(new Object[] {stub(Diagram2.class)}));
        dialog.outputPathCombo.setSelectedItem("gen");

        dialog.onOk();

        assertNotNull(dialog.settings);
        assertEquals("gen", dialog.settings.getOutputPath());
        assertEquals("gen", GenerateCodeSettings.load(project).getOutputPath());
    }
}
