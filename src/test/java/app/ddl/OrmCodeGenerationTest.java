package app.ddl;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import app.dbmodel.MessageLog;
import app.dbsettings.OrmJarEntry;
import app.dbsettings.OrmJarManager;
import app.model.ModelElement3;
import app.model17.Attribute2;
import app.model17.Entity;
import app.orm.schema.OrmSchemaBuilder;
import app.project.Project2;

public class OrmCodeGenerationTest {

    /** The Java ORM generation writes the mapping and the class of a persistable class mapped to a table. */
    @Test
    public void writesTheMappingAndTheClassOfAPersistableClass() throws Exception {
        Project2 project = new Project2();
        Entity entity = new Entity("Person");
        entity.setClassName("Person");
        entity.setTableName("PERSON");
        Attribute2 attribute = new Attribute2(entity, true);
        attribute.setName("name");
        attribute.setColumnName("NAME");
        attribute.setTypes("varchar", "NSString", String.class);
        entity.addAttribute(attribute);
        new OrmSchemaBuilder().build(new Entity[] { entity }, null, project, new MessageLog());
        for (ModelElement3 element : project.getModelRepository().getRootElements()) {
            if ("Class".equals(element.getModelType())) {
                element.toChildrenArray()[0].setModelPropertyAsStringSelection("scope", "instance");
            } else if ("DBTable".equals(element.getModelType())) {
                element.toChildrenArray()[0].setModelPropertyAsInt("type", java.sql.Types.VARCHAR);
            }
        }
        OrmGenerator generator = new OrmGenerator(project);
        generator.getSettings().setGenerateToString(true);
        generator.getSettings().setGenerateHashCode(false);
        generator.getSettings().setGenerateEquals(false);
        File target = Files.createTempDirectory("orm-target").toFile();
        generator.getSettings().setOutputDirectory(target.getAbsolutePath());
        for (OrmJarEntry jar : OrmJarManager.getInstance(project).getJars()) {
            jar.setSelected(false);
        }

        GenerationTask task = generator.createTask();
        task.execute();

        File src = new File(task.getOutput().getOutputPath());
        String mapping = new String(Files.readAllBytes(new File(src, "ormmapping/Person.hbm.xml").toPath()), "UTF-8");
        assertTrue(mapping, mapping.contains("<class name=\"Person\" table=\"PERSON\""));
        assertTrue(mapping, mapping.contains("column=\"NAME\""));
        String code = new String(Files.readAllBytes(new File(src, "Person.java").toPath()), "UTF-8");
        assertTrue(code, code.contains("public class Person") && code.contains("public String getName()"));
    }
}
