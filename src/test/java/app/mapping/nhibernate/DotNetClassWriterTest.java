package app.mapping.nhibernate;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Module2;
import app.model.Workspace2;
import mapping.xml.NHibernateDialect;

public class DotNetClassWriterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A subclass two levels down is written after its root's class, as a class of its own. */
    @Test
    public void writesDepthTwoSubclassAsClassOfItsOwn() throws Exception {
        Workspace2 workspace = new Workspace2();
        Module2 animal = new Module2(workspace);
        animal.setName("Animal");
        animal.setLabel("ANIMAL");
        Module2 dog = new Module2(workspace);
        dog.setName("Dog");
        dog.setLabel("DOG");
        dog.setDepth(2);
        animal.addChild(dog);
        dog.setParent(animal);
        GeneratorSettings settings = new GeneratorSettings();
        ExtendedOptions options = new ExtendedOptions();
        options.setOutputPath(folder.getRoot().getPath());

        new DotNetClassWriter(settings, new NHibernateDialect(), false).writeMapping(settings, animal, options, 0);

        File[] written = new File(options.getOutputRoot(), "ormmapping").listFiles();
        String xml = new String(Files.readAllBytes(written[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("table=\"ANIMAL\""));
        assertTrue(xml, xml.matches("(?s).*<class name=\"Dog, [^\"]*\" table=\"DOG\".*"));
    }
}
