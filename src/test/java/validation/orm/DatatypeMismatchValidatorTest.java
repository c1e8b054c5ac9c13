package validation.orm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import app.bus.MessageBus;
import app.dbsettings.GeneratorSettings;
import app.model.ErrorMessage;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class DatatypeMismatchValidatorTest {

    private final MemoryModelRepository repository = new MemoryModelRepository(new Project2());
    private final List<Object> posted = new ArrayList<Object>();
    private final MessageBus.Listener listener = posted::add;

    @After
    public void removeListener() {
        MessageBus.getInstance().removeListener(listener);
    }

    /** A class "Order" whose attribute "total" of the Java type is mapped to a column of the JDBC type. */
    private GeneratorSettings mapping(String javaType, int columnType) {
        ModelElement3 entity = repository.createElement("DBTable", "ORDERS");
        ModelElement3 column = entity.createChild("DBColumn", "TOTAL");
        column.setModelPropertyAsInt("type", columnType);
        ModelElement3 order = repository.createElement("Class", "Order");
        ModelElement3 attribute = order.createChild("Attribute", "total");
        attribute.setModelPropertyAsString("type", javaType);
        ModelElement3 detail = repository.createElement("ORMAttributeDetail");
        detail.setModelPropertyAsMetaModelElement("columnModel", column);
        attribute.setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
        GeneratorSettings settings = new GeneratorSettings();
        settings.setTables(new ModelElement3[] {order});
        MessageBus.getInstance().addListener(listener);
        return settings;
    }

    @Test
    public void reportsAnAttributeWhoseTypeIsOfAnotherCategoryThanItsColumn() throws Exception {
        assertTrue(new DatatypeMismatchValidator(mapping("long", Types.VARCHAR)).validate(null));
        assertEquals(1, posted.size());
        assertEquals("Incompatible datatype found between column TOTAL and attribute total. Please either"
                + " modify the attribute type in class Order or the column type in entity ORDERS.",
                ((ErrorMessage) posted.get(0)).getMessage());
    }

    @Test
    public void acceptsMatchingCategoriesAndUnknownTypes() throws Exception {
        assertTrue(new DatatypeMismatchValidator(mapping("String", Types.VARCHAR)).validate(null));
        assertTrue(new DatatypeMismatchValidator(mapping("Long", Types.BIGINT)).validate(null));
        assertTrue(new DatatypeMismatchValidator(mapping("Money", Types.VARCHAR)).validate(null));
        assertEquals(0, posted.size());
    }
}
