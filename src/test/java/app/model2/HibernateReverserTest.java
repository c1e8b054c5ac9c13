package app.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dbsettings.GeneratorSettings;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

public class HibernateReverserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mappingFilesBecomeClassesInTheirPackageMappedToTheirTables() throws Exception {
        Files.write(new File(folder.getRoot(), "Person.hbm.xml").toPath(), (
                "<hibernate-mapping package=\"shop\">"
                + "<class name=\"Person\" table=\"PERSON\"/>"
                + "<class name=\"Order\" table=\"ORDERS\"/>"
                + "</hibernate-mapping>").getBytes("UTF-8"));
        Files.write(new File(folder.getRoot(), "ignored.xml").toPath(), "<x/>".getBytes("UTF-8"));

        Project2 project = new Project2();
        HibernateReverser reverser = new HibernateReverser(project, new GeneratorSettings());
        reverser.scanDirectory(folder.getRoot(), false, true);
        reverser.buildAssociations();

        ModelRepository2 repository = project.getRepository();
        ModelElement3 shop = repository.findRoot("Package", "shop");
        assertNotNull(shop);
        ModelElement3 person = repository.findElement("Class", "Person", shop);
        assertNotNull(person);
        assertNull(repository.findElement("Class", "Person", (ModelElement3) null));
        ModelElement3 table = reverser.getTable(person);
        assertEquals("PERSON", table.getName());
        assertEquals(person, table.getModelPropertyAsMetaModelElement("classModel"));
        assertEquals("ORDERS", reverser.getTable(repository.findElement("Class", "Order", shop)).getName());
    }

    @Test
    public void arrayWithAnUnknownElementTypeStillBecomesAnArrayAttribute() throws Exception {
        Files.write(new File(folder.getRoot(), "Person.hbm.xml").toPath(), (
                "<hibernate-mapping package=\"shop\">"
                + "<class name=\"Person\" table=\"PERSON\">"
                + "<array name=\"nicknames\" table=\"NICKNAME\">"
                + "<key column=\"PERSON_ID\"/><index column=\"IDX\"/>"
                + "<element column=\"NICK\" type=\"nickname\"/>"
                + "</array></class>"
                + "</hibernate-mapping>").getBytes("UTF-8"));

        Project2 project = new Project2();
        HibernateReverser reverser = new HibernateReverser(project, new GeneratorSettings());
        reverser.scanDirectory(folder.getRoot(), false, true);

        ModelRepository2 repository = project.getRepository();
        ModelElement3 person = repository.findElement("Class", "Person", repository.findRoot("Package", "shop"));
        ModelElement3 nicknames = person.getChildByName("Attribute", "nicknames");
        assertNotNull(nicknames);
        assertEquals("[]", nicknames.getModelPropertyAsString("typeModifier"));
    }
}
