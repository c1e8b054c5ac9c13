package app.codegen.csharp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.codegen4.ProgressMonitor2;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Field2;
import app.model.Group;
import app.model.Module2;
import app.model.RelationDef;
import app.model.Workspace2;
import ddl.model.TableList;

/** Generates the C# class of a persistent class, and its DAO, through the C# ORM generator. */
public class OrmGeneratorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesClassAndDaoAtTheDaoLevel() throws Exception {
        Workspace2 ws = new Workspace2();
        ws.setName("Shop");
        Module2 customer = new Module2(ws);
        customer.setName("Customer");
        customer.setLabel("Customer");
        customer.setPackageName("Shop");
        DocElement id = new DocElement(ws);
        id.setName("ID");
        id.setTypeName("int");
        id.setKey(true);
        id.addColumn("ID", false, 0);
        customer.add(id);
        RelationDef property = new RelationDef(ws);
        property.setElement(id);
        property.setUnique(true);
        property.setNullable(true);
        customer.add(property);
        ws.addModule(customer);

        GeneratorSettings settings = new GeneratorSettings();
        settings.setCascadeLevel(3);
        ExtendedOptions out = new ExtendedOptions();
        out.setRootDir(tmp.getRoot().getPath());
        final int[] progress = new int[1];
        ProgressMonitor2 monitor = (ProgressMonitor2) java.lang.reflect.Proxy.newProxyInstance(
                ProgressMonitor2.class.getClassLoader(), new Class[] { ProgressMonitor2.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("setProgress")) progress[0] = (Integer) args[0];
                    if (method.getName().equals("getProgress")) return progress[0];
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });

        // as the deployment's base generator sets the adapter up before it generates
        OrmGenerator adapter = new OrmGenerator();
        adapter.setProject(settings);
        adapter.setSettings(new TableList());
        adapter.setPackagePrefix("Shop");
        adapter.generateCode(settings, ws, out, monitor);

        assertTrue(progress[0] == 1);
        File dir = new File(out.getOutputRoot(), "Shop");
        String written = Arrays.toString(dir.list());
        assertTrue(written, new File(dir, "Customer.cs").exists());
        String cs = new String(Files.readAllBytes(new File(dir, "Customer.cs").toPath()), "UTF-8");
        assertTrue(cs, cs.contains("namespace Shop"));
        assertTrue(cs, cs.contains("class Customer"));
        assertTrue(written, written.contains("DAO"));
    }

    @Test
    public void testDataAtCascadeLevelFourDoesNotAbortGeneration() throws Exception {
        Workspace2 ws = new Workspace2();
        ws.setName("Shop");
        Module2 customer = new Module2(ws);
        customer.setName("Customer");
        customer.setPackageName("Shop");
        DocElement id = new DocElement(ws);
        id.setName("ID");
        id.setTypeName("int");
        id.setKey(true);
        id.addColumn("ID", false, 0);
        customer.add(id);
        ws.addModule(customer);
        GeneratorSettings settings = new GeneratorSettings();
        settings.setCascadeLevel(4);
        settings.getXmlWriter().setGenerateCSSample(true);
        ExtendedOptions out = new ExtendedOptions();
        out.setRootDir(tmp.getRoot().getPath());
        ProgressMonitor2 monitor = (ProgressMonitor2) java.lang.reflect.Proxy.newProxyInstance(
                ProgressMonitor2.class.getClassLoader(), new Class[] { ProgressMonitor2.class },
                (proxy, method, args) -> method.getReturnType() == int.class ? 0
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);

        OrmGenerator adapter = new OrmGenerator();
        adapter.setProject(settings);
        adapter.setSettings(new TableList());
        adapter.setPackagePrefix("Shop");
        adapter.generateCode(settings, ws, out, monitor);

        assertTrue(new File(out.getOutputRoot(), "Shop/Customer.cs").exists());
    }

    /** A component's association member, whose parent is no module, gets its initializer. */
    @Test
    public void writesTheInitializerOfAComponentsAssociation() {
        Workspace2 ws = new Workspace2();
        Field2 orders = new Field2(ws);
        orders.setTypeName("orders");
        orders.setTargetClass("Shop.Order");
        orders.setCollectionType("Set");
        orders.setMultiplicity("*");
        new Group(ws).add(orders);
        StringBuffer cs = new StringBuffer();
        OrmGenerator adapter = new OrmGenerator();
        adapter.setPackagePrefix("Shop");
        new AssociationGenerator().writeInitializer(orders, adapter, new CSharpWriter(cs, 2, true, 1));
        assertEquals("orders = new Shop.OrderSetCollection(this, _OrmAdapter, Shop.ORMConstants.KEY_ORDERS, Shop.ORMConstants.KEY_MUL_MANY_TO_MANY);", cs.toString().trim());
    }

    @Test
    public void aComponentClassWithoutInterfacesIsWritten() throws Exception {
        Workspace2 ws = new Workspace2();
        ws.setName("Shop");
        Group address = new Group(ws);
        address.setName("Address");
        address.setPackageName("Shop");
        ExtendedOptions out = new ExtendedOptions();
        out.setRootDir(tmp.getRoot().getPath());

        new ComponentClassGenerator().generate(new GeneratorSettings(), address, new OrmGenerator(), null, out);

        String cs = new String(Files.readAllBytes(new File(out.getOutputRoot(), "Shop/Address.cs").toPath()), "UTF-8");
        assertTrue(cs, cs.contains("public class Address {"));
    }
}
