package app.uml.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import app.mapping.impl.CodeSyncEngine;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.OperationMapping;
import app.model.Classifier;
import app.model.DependencyKind;
import app.model.Generalization;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.model.Relationship2;
import app.project.Project2;
import app.signature.ClassKind;
import app.signature.TypeReference;

public class CppSyncerTest {

    @Test
    public void anEnumClassMappingSavedAndLoadedBackGetsAConstantForEachAttribute() {
        Project2 project = new Project2();
        MemoryModelRepository repository = new MemoryModelRepository(project);
        ModelElement3 color = repository.createElement("Model", "root").createChild("Class", "Color");
        ModelElement3 red = color.createChild("Attribute", "RED");
        SyncFactory factory = new SyncFactory();
        CppSyncer codec = new CppSyncer("src");
        CodeSyncEngine registry = new CodeSyncEngine(project, factory, codec, "cpp");

        ClassMapping mapping = factory.createClass(registry);
        mapping.setName("Color");
        mapping.setKind(ClassKind.ENUM);
        mapping.setModelElement(color);
        AttributeMapping attribute = factory.createAttribute(registry);
        attribute.setName("RED");
        attribute.setDefaultValue("1");
        attribute.setModelElement(red);
        mapping.addAttribute(attribute);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        codec.saveClass(mapping, out);

        ClassMapping loaded = codec.loadClass(new ByteArrayInputStream(out.toByteArray()), factory, registry, repository);

        assertTrue(loaded instanceof ClassSync);
        assertSame(color, loaded.getModelElement());
        OperationMapping[] constants = loaded.getOperations();
        assertEquals(1, constants.length);
        assertTrue(constants[0] instanceof ElementSync);
        assertEquals("RED", constants[0].getName());
        assertEquals("1", constants[0].getReturnType());
        assertSame(red, constants[0].getModelElement());
    }

    @Test
    public void anEnumClassMappingSavedAndLoadedBackKeepsEachAttributeOnce() {
        Project2 project = new Project2();
        MemoryModelRepository repository = new MemoryModelRepository(project);
        ModelElement3 color = repository.createElement("Model", "root").createChild("Class", "Color");
        SyncFactory factory = new SyncFactory();
        CppSyncer codec = new CppSyncer("src");
        CodeSyncEngine registry = new CodeSyncEngine(project, factory, codec, "cpp");

        ClassMapping mapping = factory.createClass(registry);
        mapping.setName("Color");
        mapping.setKind(ClassKind.ENUM);
        mapping.setModelElement(color);
        AttributeMapping attribute = factory.createAttribute(registry);
        attribute.setName("RED");
        attribute.setModelElement(color.createChild("Attribute", "RED"));
        mapping.addAttribute(attribute);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        codec.saveClass(mapping, out);

        ClassMapping loaded = codec.loadClass(new ByteArrayInputStream(out.toByteArray()), factory, registry, repository);

        assertEquals(1, loaded.getAttributes().length);
    }

    @Test
    public void aClassLoadedFromTheModelInheritsNothingThroughADependency() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 root = repository.createElement("Model", "root");
        PackageElement shape = (PackageElement) root.createChild("Class", "Shape");
        Relationship2 uses = (Relationship2) repository.createElement("Dependency", "uses");
        uses.setFromModelElement((Classifier) root.createChild("Class", "Canvas"));
        uses.setToModelElement(shape);
        ((app.model.AssociationLink) repository.createElement("Association", "has")).getTo().setClassifier(shape);
        ClassSync sync = (ClassSync) new SyncFactory().createClass(null);

        sync.loadFromElement(shape);

        assertEquals(2, shape.toRelationshipCount()); // the dependency, and the association whose to end it is
        assertEquals(1, shape.toRelationshipEndCount());
        assertEquals(0, sync.getInheritedFeatures().getTypes().length);
    }

    @Test
    public void aClassLoadedFromTheModelGivesEachBaseItsOwnAccess() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 root = repository.createElement("Model", "root");
        PackageElement shape = (PackageElement) root.createChild("Class", "Shape");
        String[] access = {"public", "protected"};
        for (int i = 0; i < access.length; i++) {
            Generalization gen = (Generalization) repository.createElement("Generalization", "g" + i);
            gen.setFromModelElement((Classifier) root.createChild("Class", "Base" + i));
            gen.setToModelElement(shape);
            gen.setKind(DependencyKind.fromValue(access[i]));
        }
        ClassSync sync = (ClassSync) new SyncFactory().createClass(null);

        sync.loadFromElement(shape);

        TypeReference[] bases = sync.getInheritedFeatures().getTypes();
        assertEquals(2, bases.length);
        assertEquals("public", bases[0].getExtraText());
        assertEquals("protected", bases[1].getExtraText());
    }
}
