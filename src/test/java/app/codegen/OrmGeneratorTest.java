package app.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.codegen4.ProgressMonitor2;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Module2;
import app.model.RelationDef;
import app.model.Workspace2;
import ddl.model.TableList;

/** Generates the Java class of a persistent class through the Java ORM generator. */
public class OrmGeneratorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A progress monitor that only keeps the progress count. */
    private static ProgressMonitor2 monitor(final int[] progress) {
        return (ProgressMonitor2) java.lang.reflect.Proxy.newProxyInstance(ProgressMonitor2.class.getClassLoader(),
                new Class[] { ProgressMonitor2.class }, (proxy, method, args) -> {
                    if (method.getName().equals("setProgress")) progress[0] = (Integer) args[0];
                    if (method.getName().equals("getProgress")) return progress[0];
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
    }

    private static DocElement attribute(Workspace2 ws, Module2 owner, String name, String type, boolean key) {
        DocElement a = new DocElement(ws);
        a.setName(name);
        a.setTypeName(type);
        a.setKey(key);
        a.addColumn(name.toUpperCase(), false, 0);
        owner.add(a);
        RelationDef property = new RelationDef(ws);
        property.setElement(a);
        property.setUnique(true);
        property.setNullable(true);
        owner.add(property);
        return a;
    }

    private String generate(int cascadeLevel) throws Exception {
        GeneratorSettings settings = new GeneratorSettings();
        settings.setCascadeLevel(cascadeLevel);
        return generate(settings);
    }

    private String generate(GeneratorSettings settings) throws Exception {
        Workspace2 ws = new Workspace2();
        ws.setName("shop");
        Module2 customer = new Module2(ws);
        customer.setName("Customer");
        customer.setLabel("Customer");
        customer.setPackageName("shop");
        attribute(ws, customer, "ID", "int", true);
        attribute(ws, customer, "name", "String", false);
        ws.addModule(customer);

        ExtendedOptions out = new ExtendedOptions();
        out.setRootDir(tmp.getRoot().getPath());
        int[] progress = new int[1];
        // as the deployment's base generator sets the adapter up before it generates
        OrmGenerator adapter = new OrmGenerator();
        adapter.setProject(settings);
        adapter.setSettings(new TableList());
        adapter.setPackagePrefix("shop");
        adapter.generateCode(settings, ws, out, monitor(progress));

        assertTrue("one class counted", progress[0] == 1);
        return new String(Files.readAllBytes(new File(out.getOutputRoot(), "shop/Customer.java").toPath()), "UTF-8");
    }

    @Test
    public void writesPersistentClassWithFieldsAndAccessors() throws Exception {
        String java = generate(1);
        assertTrue(java, java.contains("package shop;"));
        assertTrue(java, java.contains("class Customer"));
        assertTrue(java, java.contains("private int ID"));
        assertTrue(java, java.contains("private String name"));
        assertTrue(java, java.contains("public void setName(String value)"));
        assertTrue(java, java.contains("public String getName()"));
        assertTrue(java, java.contains("public static Customer[] listCustomerByQuery(String condition, String orderBy)"));
        assertTrue(java, java.contains("shop.shopPersistentManager.instance().saveObject(this);"));
        // the key column's field, which the database does not fill, gets a getter and a setter
        assertTrue(java, java.contains("public int getID()") && java.contains("public void setID(int value)"));
    }

    @Test
    public void factoryLevelWritesFactoryClass() throws Exception {
        String source = generate(0);
        List<String> written = Arrays.asList(new File(tmp.getRoot(), "src/shop").list());
        assertTrue(written.toString(), written.contains("CustomerFactory.java"));
        String factory = new String(Files.readAllBytes(new File(tmp.getRoot(), "src/shop/CustomerFactory.java").toPath()), "UTF-8");
        assertTrue(factory, factory.contains("class CustomerFactory"));
        assertTrue(factory, factory.contains("createCustomer()"));
        // at this level the finders are the factory's, not the class's
        assertFalse(source, source.contains("listCustomerByQuery"));
    }

    @Test
    public void theTemplatesTestDataFlagWritesTestDataWithoutSamples() throws Exception {
        GeneratorSettings settings = new GeneratorSettings();
        settings.setCascadeLevel(1);
        settings.setGenerateSetters(false);
        settings.setTemplateWriter(new app.dbsettings.DatabaseSettings() {
            @Override
            public boolean isGenerateTestData() {
                return true;
            }
        });
        generate(settings);
        assertTrue(new File(tmp.getRoot(), "src/CreateshopData.java").isFile());
    }

    @Test
    public void qualifiesANestedGenericArgumentWhole() {
        GeneratorSettings settings = new GeneratorSettings();
        settings.setUseSequences(true);
        assertEquals("shop.Catalog<java.util.Map<shop.Key, shop.Item>>",
                OrmGenerator.qualifyTypeName(settings, "Shop.Catalog<java.util.Map<Shop.Key, Shop.Item>>"));
    }
}
