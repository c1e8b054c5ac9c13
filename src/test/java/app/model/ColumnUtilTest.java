package app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ColumnUtilTest {

    /**
     * An element of the given interface whose answers are in the map (by method name), with its
     * children and its from and to relationships in lists, as the model keeps them.
     */
    private static <T> T element(Class<T> type, Map<String, Object> answers, List<ModelElement3> children,
            List<Relationship2> from, List<Relationship2> to) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            switch (method.getName()) {
            case "childIterator":
                return children.stream().filter(c -> c.getModelType().equals(args[0])).iterator();
            case "fromRelationshipCount":
                return from.size();
            case "getFromRelationshipAt":
                return from.get((Integer) args[0]);
            case "toRelationshipCount":
                return to.size();
            case "getToRelationshipAt":
                return to.get((Integer) args[0]);
            case "getModelPropertyAsCompositeMetaModelElementCollection":
            case "getModelPropertyAsMetaModelElement":
                return answers.get(args[0]);
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            default:
                return answers.get(method.getName());
            }
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler));
    }

    private final List<ModelElement3> orderColumns = new ArrayList<ModelElement3>();
    private final List<Relationship2> customerFrom = new ArrayList<Relationship2>();
    private final List<Relationship2> orderTo = new ArrayList<Relationship2>();
    private final Classifier customer = element(Classifier.class, Map.of("getModelType", "DBTable"),
        new ArrayList<ModelElement3>(), customerFrom, new ArrayList<Relationship2>());
    private final Classifier order = element(Classifier.class, Map.of("getModelType", "DBTable"),
        orderColumns, new ArrayList<Relationship2>(), orderTo);

    private Relationship2 foreignKey(String modelType) {
        Relationship2 relationship = element(Relationship2.class,
            Map.of("getModelType", modelType, "getFromModelElement", customer, "getToModelElement", order),
            null, null, null);
        customerFrom.add(relationship);
        orderTo.add(relationship);
        return relationship;
    }

    /** A column of the order table, constrained by the foreign keys given. */
    private ModelElement3 column(String name, Relationship2... foreignKeys) {
        ModelElementList constraints = new ModelElementList();
        for (Relationship2 foreignKey : foreignKeys) {
            constraints.addMetaModelElement(element(ModelElement3.class, Map.of("foreignKey", foreignKey), null, null, null));
        }
        Map<String, Object> answers = new HashMap<String, Object>();
        answers.put("getModelType", "DBColumn");
        answers.put("getName", name);
        answers.put("getId", name);
        answers.put("foreignKeyConstraints", constraints);
        ModelElement3 column = element(ModelElement3.class, answers, null, null, null);
        orderColumns.add(column);
        return column;
    }

    @Test
    public void aForeignKeysColumnsAreThoseItsConstraintsAreOnInTableOrder() {
        Relationship2 customerKey = foreignKey("DBForeignKey");
        Relationship2 otherKey = foreignKey("DBForeignKey");
        ModelElement3 id = column("id");
        ModelElement3 customerId = column("customer_id", customerKey);
        ModelElement3 customerBranch = column("customer_branch", otherKey, customerKey);

        List<Object> columns = new ArrayList<Object>();
        for (Iterator it = ColumnUtil.getForeignKeyColumns(customerKey); it.hasNext();) {
            columns.add(it.next());
        }
        assertEquals(Arrays.asList(customerId, customerBranch), columns);
        assertTrue(ColumnUtil.isForeignKey(customerId));
        assertFalse(ColumnUtil.isForeignKey(id));
    }

    @Test
    public void foreignKeysBetweenTwoTablesAreFoundFromEitherSide() {
        Relationship2 key = foreignKey("DBForeignKey");
        foreignKey("DBOtherRelationship");

        assertArrayEquals(new Relationship2[] { key }, ColumnUtil.findForeignKeysBetween(customer, order));
        assertArrayEquals(new Relationship2[] { key }, ColumnUtil.findForeignKeysBetween(order, customer));
        assertEquals(0, ColumnUtil.findForeignKeysBetween(order, order).length);
    }
}
