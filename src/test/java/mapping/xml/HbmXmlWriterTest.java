package mapping.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Module2;
import app.model.Workspace2;

/** Writes the Hibernate mapping file of a persistent class. */
public class HbmXmlWriterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesClassTableIdAndProperty() throws Exception {
        Workspace2 ws = new Workspace2();
        ws.setName("shop");
        Module2 customer = shopClass(ws, "Customer", "CUSTOMER");
        DocElement name = new DocElement(ws);
        name.setName("name");
        name.setTypeName("String");
        name.setFullName("string");
        name.addColumn("NAME", false, 255);
        customer.add(name);
        ws.addModule(customer);

        String xml = writeMapping(customer);
        assertTrue(xml, xml.contains("<class name=\"shop.Customer\""));
        assertTrue(xml, xml.contains("table=\"CUSTOMER\""));
        assertTrue(xml, xml.contains("<id name=\"ID\""));
        assertTrue(xml, xml.contains("<generator class=\"native\""));
        assertTrue(xml, xml.contains("<property name=\"name\""));
        assertTrue(xml, xml.contains("column=\"NAME\"") || xml.contains("name=\"NAME\""));
    }

    /** A column the database fills on insert carries one generated attribute. */
    @Test
    public void writesGeneratedOnceForTheGeneratedColumn() throws Exception {
        Workspace2 ws = new Workspace2();
        ws.setName("shop");
        Module2 order = shopClass(ws, "Order", "ORDERS");
        DocElement created = new DocElement(ws);
        created.setName("created");
        created.setTypeName("int");
        created.setFullName("integer");
        created.addColumn("CREATED", false, 0);
        created.setGeneratedMode("insert");
        order.add(created);
        order.setGeneratedColumn("CREATED");
        ws.addModule(order);

        String xml = writeMapping(order);
        int start = xml.indexOf("<property name=\"created\"");
        assertTrue(xml, start >= 0);
        String tag = xml.substring(start, xml.indexOf(">", start));
        assertEquals(tag, tag.indexOf(" generated="), tag.lastIndexOf(" generated="));
    }

    /** A class of the package shop mapped to the given table, with its native generated key ID. */
    private static Module2 shopClass(Workspace2 ws, String name, String table) {
        Module2 module = new Module2(ws);
        module.setName(name);
        module.setLabel(table);
        module.setPackageName("shop");
        DocElement id = new DocElement(ws);
        id.setName("ID");
        id.setTypeName("int");
        id.setFullName("integer");
        id.setKey(true);
        id.setIdGenerator("native");
        id.addColumn("ID", false, 0);
        module.add(id);
        return module;
    }

    /** Writes the mapping file of a class of the package shop and gives its text. */
    private String writeMapping(Module2 module) throws Exception {
        GeneratorSettings settings = new GeneratorSettings();
        ExtendedOptions out = new ExtendedOptions();
        out.setRootDir(tmp.getRoot().getPath());
        new HbmXmlWriter(settings, new HibernateDialect(), false).writeMapping(settings, module, out, 0);

        File file = new File(out.getOutputRoot(), "ormmapping/shop/" + module.getName() + ".hbm.xml");
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
