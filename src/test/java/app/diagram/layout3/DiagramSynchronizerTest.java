package app.diagram.layout3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.Test;

import app.model.ColumnUtil;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.project.Project2;

/**
 * Tools, Hibernate: Synchronize to Entity Relationship Diagram gives a persistable class its table,
 * Synchronize to Class Diagram gives a table its class.
 */
public class DiagramSynchronizerTest {

    @Test
    public void persistableClassGetsATableWithAColumnPerAttribute() throws Exception {
        Project2 project = new Project2();
        ModelRepository2 repository = project.getRepository();
        ModelElement3 order = repository.createElement("Class", "Order");
        ((StereotypeProperty) order.getModelPropertyByName("stereotypes")).addStereotype("ORM Persistable", repository);
        order.createChild("Attribute", "number").setModelPropertyAsString("type", "int");
        order.createChild("Attribute", "customer").setModelPropertyAsString("type", "String");

        // the synchronization asks to go on, and to type each new column: the user agrees
        Timer agree = agreeToDialogs();
        try {
            new DiagramSynchronizer().syncClassesToTables(project, null, null, null);
        } finally {
            agree.stop();
        }

        ModelElement3 table = null;
        for (Iterator it = repository.getElementsOfType("DBTable"); it.hasNext();) {
            table = (ModelElement3) it.next();
        }
        assertNotNull(table);
        assertEquals("Order", table.getName());
        assertEquals(table, order.getModelPropertyAsCompositeMetaModelElement("ormDetail")
                .getModelPropertyAsMetaModelElement("tableModel"));
        List<String> columns = new ArrayList<>();
        for (Object column : table.toChildrenArray()) {
            columns.add(((ModelElement3) column).getName());
        }
        assertTrue(columns.toString(), columns.contains("number") && columns.contains("customer"));
    }

    @Test
    public void tableGetsAClassWithAnAttributePerColumn() throws Exception {
        Project2 project = new Project2();
        ModelRepository2 repository = project.getRepository();
        ModelElement3 table = repository.createElement("DBTable", "Customer");
        table.setModelPropertyAsInt("persistable", 2);
        ModelElement3 id = table.createChild("DBColumn", "ID");
        id.setModelPropertyAsInt("type", java.sql.Types.INTEGER);
        id.setModelPropertyAsBoolean("primaryKey", true);
        table.createChild("DBColumn", "Name").setModelPropertyAsInt("type", java.sql.Types.VARCHAR);

        Timer agree = agreeToDialogs();
        try {
            new DiagramSynchronizer().syncDiagram(project, null, null, null);
        } finally {
            agree.stop();
        }

        ModelElement3 customer = table.getModelPropertyAsMetaModelElement("classModel");
        assertNotNull(customer);
        assertEquals("Customer", customer.getName());
        List<String> attributes = new ArrayList<>();
        for (Object attribute : customer.toChildrenArray()) {
            attributes.add(((ModelElement3) attribute).getName() + ":" + ((ModelElement3) attribute).getModelPropertyAsString("type"));
        }
        assertTrue(attributes.toString(), attributes.contains("ID:int") && attributes.contains("Name:String"));
    }

    /** A class chosen in Ignore Classes when Synchronizing ("e69") gets no table; the other class gets its own. */
    @Test
    public void ignoredClassGetsNoTable() throws Exception {
        Project2 project = new Project2();
        ModelRepository2 repository = project.getRepository();
        ModelElement3 note = null;
        for (String name : new String[] { "Order", "Note" }) {
            note = repository.createElement("Class", name);
            ((StereotypeProperty) note.getModelPropertyByName("stereotypes")).addStereotype("ORM Persistable", repository);
            note.createChild("Attribute", "number").setModelPropertyAsString("type", "int");
        }
        v.workbench.WorkbenchActions.setIgnored(project, false, java.util.Collections.singletonList(note));

        Timer agree = agreeToDialogs();
        try {
            new DiagramSynchronizer().syncClassesToTables(project, null, null, null);
        } finally {
            agree.stop();
        }

        List<String> tables = new ArrayList<>();
        for (Iterator it = repository.getElementsOfType("DBTable"); it.hasNext();) {
            tables.add(((ModelElement3) it.next()).getName());
        }
        assertTrue(tables.toString(), !tables.contains("Note") && tables.contains("Order"));
    }

    /**
     * With the joined strategy (1) each class keeps its own columns in its own table, and the
     * subclass's table holds the base table's key as its own.
     */
    @Test
    public void joinedSubclassGetsItsOwnTable() throws Exception {
        Project2 project = new Project2();
        ModelRepository2 repository = project.getRepository();
        ModelElement3[] classes = syncAnimalAndDog(project);
        ModelElement3 animal = classes[0];
        ModelElement3 dog = classes[1];

        List<String> columns = new ArrayList<>();
        for (ModelElement3 cls : new ModelElement3[] { animal, dog }) {
            ModelElement3 table = cls.getModelPropertyAsCompositeMetaModelElement("ormDetail").getModelPropertyAsMetaModelElement("tableModel");
            for (Object column : table.toChildrenArray()) {
                columns.add(table.getName() + "." + ((ModelElement3) column).getName());
            }
        }
        assertTrue(columns.toString(), columns.contains("Animal.name") && columns.contains("Dog.breed") && !columns.contains("Dog.name"));
        // Dog's table takes Animal's key through an identifying foreign key from Animal's table; Animal's name is no key
        ModelElement3 animalTable = animal.getModelPropertyAsCompositeMetaModelElement("ormDetail").getModelPropertyAsMetaModelElement("tableModel");
        v.model.ForeignKey key = (v.model.ForeignKey) repository.getElementsOfType("DBForeignKey").next();
        app.model.Column keyColumn = (app.model.Column) key.getColumns().next();
        assertEquals("Animal->Dog identifying ID pk", key.getFromModelElement().getName() + "->" + key.getToModelElement().getName()
                + (key.isIdentifying() ? " identifying " : " ") + keyColumn.getName() + (keyColumn.isPrimaryKey() ? " pk" : ""));
        assertSame(animalTable.getChildByName("DBColumn", "ID"), ColumnUtil.getConstrainedColumns(key).next());
        // typed as the attribute's int, which the DDL writes
        assertEquals(java.sql.Types.INTEGER, keyColumn.getDataType());
        assertFalse(((app.model.Column) animalTable.getChildByName("DBColumn", "name")).isPrimaryKey());
    }

    /** Synchronizing again changes nothing: Animal keeps one ID column, Dog its breed. */
    @Test
    public void secondSynchronizationKeepsTheTables() throws Exception {
        Project2 project = new Project2();
        ModelElement3[] classes = syncAnimalAndDog(project);
        Timer agree = agreeToDialogs();
        try {
            new DiagramSynchronizer().syncClassesToTables(project, null, null, null);
        } finally {
            agree.stop();
        }

        List<String> columns = new ArrayList<>();
        for (ModelElement3 cls : classes) {
            ModelElement3 table = cls.getModelPropertyAsCompositeMetaModelElement("ormDetail").getModelPropertyAsMetaModelElement("tableModel");
            for (Object column : table.toChildrenArray()) {
                columns.add(table.getName() + "." + ((ModelElement3) column).getName());
            }
        }
        assertEquals("[Animal.ID, Animal.name, Dog.breed, Dog.ID]", columns.toString());
    }

    /**
     * Generate Code of the joined subclass: the validation lets it through, and Dog is mapped as a
     * joined-subclass of Animal, keyed by Animal's id column, its table joined to no other class.
     */
    @Test
    public void joinedSubclassIsMappedAsAJoinedSubclass() throws Exception {
        Project2 project = new Project2();
        syncAnimalAndDog(project);
        app.ddl.OrmGenerator generator = new app.ddl.OrmGenerator(project);
        generator.getSettings().setGenerateToString(true);
        generator.getSettings().setGenerateHashCode(false);
        generator.getSettings().setGenerateEquals(false);
        generator.getSettings().setOutputDirectory(java.nio.file.Files.createTempDirectory("orm-target").toString());
        for (app.dbsettings.OrmJarEntry jar : app.dbsettings.OrmJarManager.getInstance(project).getJars()) {
            jar.setSelected(false);
        }
        // the validation asks whether to generate into the default package: the user agrees
        Timer agree = agreeToDialogs();
        try {
            assertTrue(new validation.base.ValidatorGroup(generator.getSettings(), project).validate(null));
        } finally {
            agree.stop();
        }

        app.ddl.GenerationTask task = generator.createTask();
        task.execute();
        String mapping = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(task.getOutput().getOutputPath(),
                "ormmapping", "Animal.hbm.xml")), "UTF-8");
        assertTrue(mapping, mapping.contains("<id name=\"ID\" column=\"ID\" type=\"integer\""));
        assertTrue(mapping, mapping.matches("(?s).*<joined-subclass name=\"Dog\" table=\"Dog\"[^>]*>\\s*<key>\\s*<column name=\"ID\"/>.*"));
        assertFalse(mapping, mapping.contains("<join "));
        // the id, which the database does not fill, has its setter: the mapping sets it by property
        String code = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(task.getOutput().getOutputPath(), "Animal.java")), "UTF-8");
        assertTrue(code, code.contains("void setID(int value)"));
    }

    /**
     * Generate Code ("e16") writes the classes and their mappings into the output path the user
     * gives in its dialog, where the user also makes PostgreSQL the project's database; an
     * operation whose visibility was never chosen has the options' default, public; the project's
     * persistent manager is written beside them.
     */
    @Test
    public void generateCodeWritesIntoTheChosenFolder() throws Exception {
        Project2 project = new Project2();
        syncAnimalAndDog(project)[0].createChild("Operation", "speak");
        String chosen = java.nio.file.Files.createTempDirectory("orm-chosen").toString();
        app.ddl.OrmGenerator generator = new app.ddl.OrmGenerator(project);
        generator.getSettings().setGenerateToString(true);
        generator.getSettings().setGenerateHashCode(false);
        generator.getSettings().setGenerateEquals(false);
        for (app.dbsettings.OrmJarEntry jar : app.dbsettings.OrmJarManager.getInstance(project).getJars()) {
            jar.setSelected(false);
        }
        // the user picks PostgreSQL, ticks it as used, names its driver, types the folder into
        // the output path and presses OK; then agrees to generate into the default package
        Timer type = new Timer(200, e -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && outputField((JDialog) window) != null) {
                    javax.swing.JList list = find((JDialog) window, javax.swing.JList.class);
                    list.setSelectedValue("PostgreSQL", false);
                    find((JDialog) window, javax.swing.JCheckBox.class).setSelected(true);
                    find((JDialog) window, javax.swing.JTextField.class).setText("PostgreSQL");
                    outputField((JDialog) window).setText(chosen);
                }
                if (window instanceof JDialog && window.isShowing()) {
                    press((JDialog) window);
                }
            }
        });
        type.start();
        try {
            generator.generateOrmCodeIfNeeded(null);
        } finally {
            type.stop();
        }
        assertTrue(new java.io.File(chosen, "src/Animal.java").isFile());
        // its mapping beside the sources, where the generated configuration names it
        assertTrue(new java.io.File(chosen, "src/ormmapping/Animal.hbm.xml").isFile());
        String code = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(chosen, "src", "Animal.java")), "UTF-8");
        assertTrue(code, code.contains("public void speak()"));
        // the project's persistent manager, which the generated samples and DAOs call
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(java.nio.file.Paths.get(chosen))) {
            assertTrue(files.anyMatch(f -> f.endsWith("UntitledPersistentManager.java")));
        }
    }

    /** The first component of the type in the container. */
    private static <T> T find(Container container, Class<T> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
            if (component instanceof Container && find((Container) component, type) != null) {
                return find((Container) component, type);
            }
        }
        return null;
    }

    /** The text field after the "Output path" label. */
    private static javax.swing.JTextField outputField(Container container) {
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof javax.swing.JLabel && "Output path".equals(((javax.swing.JLabel) components[i]).getText())) {
                return (javax.swing.JTextField) components[i + 1];
            }
            if (components[i] instanceof Container) {
                javax.swing.JTextField field = outputField((Container) components[i]);
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }

    /** Animal and its subclass Dog (joined strategy, 1), persistable, each with a String attribute, synchronized to tables. */
    private static ModelElement3[] syncAnimalAndDog(Project2 project) {
        ModelRepository2 repository = project.getRepository();
        ModelElement3 animal = repository.createElement("Class", "Animal");
        ModelElement3 dog = repository.createElement("Class", "Dog");
        for (ModelElement3 cls : new ModelElement3[] { animal, dog }) {
            ((StereotypeProperty) cls.getModelPropertyByName("stereotypes")).addStereotype("ORM Persistable", repository);
        }
        animal.createChild("Attribute", "name").setModelPropertyAsString("type", "String");
        dog.createChild("Attribute", "breed").setModelPropertyAsString("type", "String");
        app.model.Relationship2 generalization = (app.model.Relationship2) repository.createElement("Generalization");
        generalization.setFromElement((app.model.Classifier) animal);
        generalization.setToElement((app.model.Classifier) dog);
        app.model.ModelUtil.ensureDetail(dog, "ORMClassDetail", repository).setModelPropertyAsInt("inheritanceStrategy", 1);

        Timer agree = agreeToDialogs();
        try {
            new DiagramSynchronizer().syncClassesToTables(project, null, null, null);
        } finally {
            agree.stop();
        }

        return new ModelElement3[] { animal, dog };
    }

    /** Answers OK (or Yes) to each dialog the synchronization shows, as a user who agrees. */
    private static Timer agreeToDialogs() {
        Timer agree = new Timer(200, e -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    press((JDialog) window);
                }
            }
        });
        agree.start();
        return agree;
    }

    private static boolean press(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof JButton && ("OK".equals(((JButton) component).getText())
                    || "Yes".equals(((JButton) component).getText()))) {
                ((JButton) component).doClick();
                return true;
            }
            if (component instanceof Container && press((Container) component)) {
                return true;
            }
        }
        return false;
    }
}
