package app.report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.visio.model.Chapter2;
import app.visio.model.Lead;
import app.visio.model.Step;

/** Reads a PowerDesigner model file into the index the importer synchronizes with the project. */
public class PowerDesignerReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String table(String id, String name, String columnId, String column, String keyId) {
        return "<o:Table Id=\"" + id + "\"><a:ObjectID>" + id + "-guid</a:ObjectID><a:Name>" + name + "</a:Name><a:Code>" + name
                + "</a:Code><c:Columns><o:Column Id=\"" + columnId + "\"><a:ObjectID>" + columnId + "-guid</a:ObjectID><a:Name>" + column
                + "</a:Name><a:Code>" + column + "</a:Code></o:Column></c:Columns>"
                + "<c:Keys><o:Key Id=\"" + keyId + "\"><a:Name>PK</a:Name><a:Code>PK</a:Code><c:Key.Columns><o:Column Ref=\"" + columnId
                + "\"/></c:Key.Columns></o:Key></c:Keys><c:PrimaryKey><o:Key Ref=\"" + keyId + "\"/></c:PrimaryKey></o:Table>";
    }

    private ObjectIndex read(String model) throws Exception {
        File file = folder.newFile("model.pdm");
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Model xmlns:a=\"attribute\" xmlns:c=\"collection\" xmlns:o=\"object\">"
                + "<o:RootObject Id=\"o1\"><c:Children>" + model + "</c:Children></o:RootObject></Model>").getBytes(StandardCharsets.UTF_8));
        return new LogicalModelReader(new ReportBuilder(null), 0, false).readModel(file);
    }

    @Test
    public void readsTablesColumnsKeysAndTheReferenceBetweenThem() throws Exception {
        ObjectIndex index = read("<o:Model Id=\"o2\"><a:Name>Shop</a:Name><a:Code>SHOP</a:Code><c:Tables>"
                + table("o10", "Customer", "o11", "id", "o12") + table("o20", "Orders", "o21", "customer_id", "o22")
                + "</c:Tables><c:References><o:Reference Id=\"o30\"><a:ObjectID>o30-guid</a:ObjectID><a:Name>owns</a:Name><a:Code>owns</a:Code>"
                + "<a:Cardinality>0..*</a:Cardinality><c:ParentTable><o:Table Ref=\"o10\"/></c:ParentTable><c:ChildTable><o:Table Ref=\"o20\"/></c:ChildTable>"
                + "</o:Reference></c:References></o:Model>");
        assertNotNull(index);
        assertEquals(2, index.getIndexes().length);
        Chapter2 customer = index.getIndexModel("o10");
        assertEquals("Customer", customer.getName());
        Step[] columns = customer.getColumns();
        assertEquals(1, columns.length);
        assertEquals("id", columns[0].getName());
        assertTrue(columns[0].isPrimaryKey());
        assertNull(customer.getConstraints());
        Lead[] references = index.getSequences();
        assertEquals(1, references.length);
        assertSame(customer, references[0].getParentEntity());
        assertSame(index.getIndexModel("o20"), references[0].getChildEntity());
    }

    @Test
    public void aFileWithoutAModelIsRefused() throws Exception {
        assertNull(read("<o:Other Id=\"o2\"/>"));
    }
}
