package orm.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.ForeignKey;
import app.model.Item;
import app.model.Link2;
import app.model.Module2;
import app.model.Workspace2;

/** The primary key and the columns that the ORM class builder adds to an entity class. */
public class KeyColumnBuilderTest {

    private final Workspace2 ws = new Workspace2();

    private Module2 orderClass() {
        Module2 order = new Module2(ws);
        order.setName("Order");
        order.setLabel("ORDERS");
        DocElement id = new DocElement(ws);
        id.setName("orderId");
        id.setKey(true);
        order.add(id);
        DocElement total = new DocElement(ws);
        total.setName("total");
        order.add(total);
        return order;
    }

    @Test
    public void primaryKeyHoldsOnlyTheKeyColumns() {
        Module2 order = orderClass();
        ForeignKey pk = new PrimaryKeyBuilder(new GeneratorSettings()).buildPrimaryKey(ws, order, order.toArray());
        assertEquals("OrderPK", pk.getAlias());
        assertEquals("ORDERS", pk.getTableName());
        assertSame(order, pk.getTable());
        assertEquals(1, pk.size());
        assertSame(order.toArray()[0], pk.toArray()[0]);
    }

    @Test
    public void identityKeyColumnIsFormattedForTheNetLanguage() {
        GeneratorSettings settings = new GeneratorSettings();
        settings.setJavaVersion(1);
        Module2 order = orderClass();
        new ColumnBuilder2(settings).buildColumns(ws, order);
        Item[] members = order.toArray();
        assertEquals(4, members.length);
        assertEquals("ORDER_ID", ((Link2) members[2]).getValue());
        assertEquals("Total", ((Link2) members[3]).getValue());
    }
}
