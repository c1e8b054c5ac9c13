package app.converter;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.excel.DatabaseNames;
import app.markup.ModelTypeConfig;
import app.markup.Node2;

public class ForeignKeyOrderComparatorTest {

    private static Node2 node(String label, String... commentsAndValues) {
        Node2 node = Node2.create();
        node.setLabel(label);
        for (int i = 0; i < commentsAndValues.length; i += 2) {
            ModelTypeConfig property = ModelTypeConfig.create(commentsAndValues[i], commentsAndValues[i + 1]);
            property.setComment(commentsAndValues[i]);
            node.addProperty(property);
        }
        return node;
    }

    @Test
    public void aMasterGoesBeforeItsDetailAlongAChainOfKeys() {
        Node2 orders = node(DatabaseNames.dbTable, "name", "Orders");
        Node2 lines = node(DatabaseNames.dbTable, "name", "Lines");
        Node2 customers = node(DatabaseNames.dbTable, "name", "Customers");
        Node2 customerOrders = node("Foreign Key", "from", "Customers", "to", "Orders");
        Node2 orderLines = node("Foreign Key", "from", "Orders", "to", "Lines");
        Node2[] elements = { lines, customers, orders, customerOrders, orderLines };

        Arrays.sort(elements, new ForeignKeyOrderComparator(elements, null));

        List<Node2> sorted = Arrays.asList(elements);
        assertTrue(sorted.indexOf(customers) < sorted.indexOf(orders));
        assertTrue(sorted.indexOf(orders) < sorted.indexOf(lines));
    }
}
