package app.codesync2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.project.Project2;
import app.scripting.Languages;
import app.scripting.ScriptManager;
import codegen.engine.TalmeZa;

public class SyncVisitorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private void write(File folder, String name, String text) throws Exception {
        Files.write(new File(folder, name).toPath(), text.getBytes());
    }

    /**
     * Instant Reverse of a source folder, run twice as a user reverses again after a change: the
     * second run finds the super class that the first made, and links it.
     */
    @Test
    public void reversesModifiersNestedTypesSuperTypesAndAssociations() throws Exception {
        Project2 project = new Project2();
        project.saveAs(tmp.newFile("p.vpp"));
        File src = tmp.newFolder("src");
        File zoo = new File(src, "zoo");
        zoo.mkdir();
        write(zoo, "Animal.java", "package zoo;\npublic abstract class Animal {\n protected String name;\n}\n");
        write(zoo, "Dog.java", "package zoo;\nimport java.util.List;\npublic class Dog extends Animal {\n"
                + " private static final int LEGS = 4;\n Animal[] friends;\n public Dog(String n) { name = n; }\n"
                + " static class Bone { int size; }\n}\n");
        ScriptManager manager = new ScriptManager(project);
        manager.getCodeGenOption().getGenerator(TalmeZa.JAVA_LANGUAGE).getSourcePaths().addNodeByPath(src.getPath());
        manager.buildReport(Languages.JAVA_LANGUAGE).run();
        manager.buildReport(Languages.JAVA_LANGUAGE).run();

        ModelElement3 dog = project.findClass("Dog");
        ModelElement3 legs = dog.getChildByName("Attribute", "LEGS");
        assertEquals("private", legs.getModelPropertyAsString("visibility"));
        assertTrue(legs.getModelPropertyAsBoolean("static"));
        assertTrue(legs.getModelPropertyAsBoolean("final"));
        assertEquals("[]", dog.getChildByName("Attribute", "friends").getModelPropertyAsString("typeModifier"));
        assertEquals("String", dog.getChildByName("Operation", "Dog").getChildByName("Parameter", "n").getModelPropertyAsString("type"));
        assertEquals("int", dog.getChildByName("Class", "Bone").getChildByName("Attribute", "size").getModelPropertyAsString("type"));

        Classifier animal = (Classifier) project.findClass("Animal");
        Relationship2 generalization = animal.getFromRelationshipAt(0);
        assertEquals("Generalization", generalization.getModelType());
        assertEquals(dog, generalization.getToModelElement());
        Relationship2 association = ((Classifier) dog).getFromRelationshipAt(0);
        assertEquals("Association", association.getModelType());
        assertEquals(animal, association.getToModelElement());
        assertNotNull(project.getRepository().findElement("AssociationEnd", "friends"));
    }
}
