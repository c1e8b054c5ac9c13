package codegen.statemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bot.GenerateCodeSettings;
import app.core.CommandLine;

public class VbNetGeneratorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private GenerateCodeSettings settings(File out) throws Exception {
        Constructor<GenerateCodeSettings> c = GenerateCodeSettings.class.getDeclaredConstructor();
        c.setAccessible(true);
        GenerateCodeSettings settings = c.newInstance();
        settings.setOutputPath(out.getPath());
        return settings;
    }

    @Test
    public void templatesAreWrittenIntoTheNamespaceFolderWithItsDeclaration() throws Exception {
        File out = tmp.getRoot();
        new File(out, "Shop" + File.separator + "Orders").mkdirs();
        new VbNetGenerator().writeTemplates(settings(out), new CommandLine(), "Shop.Orders");

        File context = new File(out, "Shop" + File.separator + "Orders" + File.separator + "FSMContext.vb");
        String text = new String(Files.readAllBytes(context.toPath()), "UTF-8");
        assertTrue(text.contains("Namespace Shop.Orders"));
        assertTrue(text.contains("End Namespace"));
        assertTrue(!text.contains("${"));
        assertEquals(4, new File(out, "Shop" + File.separator + "Orders").list().length);
    }

    @Test
    public void withoutNamespaceTheMarkersAreBlankedInTheOutputFolder() throws Exception {
        File out = tmp.getRoot();
        new VbNetGenerator().writeTemplates(settings(out), new CommandLine(), null);

        String text = new String(Files.readAllBytes(new File(out, "State.vb").toPath()), "UTF-8");
        assertTrue(text.contains("Public Class State"));
        assertTrue(!text.contains("Namespace"));
    }
}
