package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ColumnTest {

    /** A column whose properties live in a map, as the model keeps them; generated mode as given. */
    private static Column column(Map<String, Object> properties, int generatedMode) {
        InvocationHandler handler = (proxy, method, args) -> {
            String name = method.getName();
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            if (name.equals("getGeneratedMode")) {
                return generatedMode;
            }
            if (name.startsWith("setModelPropertyAs")) {
                properties.put((String) args[0], args[1]);
                return null;
            }
            if (name.startsWith("getModelPropertyAs")) {
                Object value = properties.get((String) args[0]);
                if (value == null && name.endsWith("Int")) {
                    return 0;
                }
                if (value == null && name.endsWith("Boolean")) {
                    return false;
                }
                return value;
            }
            throw new UnsupportedOperationException(name);
        };
        return (Column) Proxy.newProxyInstance(Column.class.getClassLoader(), new Class<?>[] { Column.class }, handler);
    }

    @Test
    public void notNullAndMandatoryClearNullableAndMakeTheColumnRequired() {
        Map<String, Object> properties = new HashMap<String, Object>();
        Column column = column(properties, 0);
        column.setNullable(true);
        assertFalse(column.isRequired());

        column.setNotNull(true);
        assertEquals(Boolean.FALSE, properties.get("nullable"));
        assertTrue(column.isRequired());

        column.setMandatory(false);
        assertTrue(column.isNullable());
    }

    @Test
    public void aDataTypeIsStoredAsItsTypeCodeUnderEveryName() {
        Map<String, Object> properties = new HashMap<String, Object>();
        Column column = column(properties, 0);
        column.setDataType(new DataType2("varchar", java.sql.Types.VARCHAR, 255));
        assertEquals(java.sql.Types.VARCHAR, properties.get("type"));
        assertEquals(java.sql.Types.VARCHAR, column.getTypeCode());
        assertEquals(java.sql.Types.VARCHAR, column.getSqlType());
        assertEquals(java.sql.Types.VARCHAR, column.dataType());
    }

    @Test
    public void onlyAlwaysAndInsertModesAreGenerated() {
        Map<String, Object> properties = new HashMap<String, Object>();
        assertFalse(column(properties, 0).isGenerated());
        assertFalse(column(properties, 1).isGenerated());
        assertTrue(column(properties, 2).isGenerated());
        assertTrue(column(properties, 3).isGenerated());
        assertEquals(3, column(properties, 3).getGenerationType());
    }

    @Test
    public void theMappedAttributeIsTheAttributeModelProperty() {
        Map<String, Object> properties = new HashMap<String, Object>();
        Column column = column(properties, 0);
        assertNull(column.getAssociationEnd());
        AssociationEnd3 attribute = (AssociationEnd3) Proxy.newProxyInstance(AssociationEnd3.class.getClassLoader(),
                new Class<?>[] { AssociationEnd3.class }, (proxy, method, args) -> null);
        column.setAssociationEnd(attribute);
        assertSame(attribute, properties.get("attributeModel"));
        assertSame(attribute, column.getAttributeModel());
    }
}
