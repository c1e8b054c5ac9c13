package rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Types;

import org.junit.Test;

import app.model.ModelElement3;
import app.orm.ersyn.SynchronizationState2;
import app.project.Project2;
import app.types.DataTypes;

public class RenameHandlerTest {

    @Test
    public void initialValuesAndColumnDefaultsConvertByTheTypeCategory() {
        RenameHandler handler = new RenameHandler(new SynchronizationState2());
        assertEquals("\"abc\"", handler.toInitialValue("abc", DataTypes.get(Types.VARCHAR)));
        assertEquals("abc", handler.toColumnDefault("\"abc\"", DataTypes.get(Types.VARCHAR)));
        assertEquals("'x'", handler.toInitialValue("xyz", DataTypes.get(Types.CHAR)));
        assertEquals("x", handler.toColumnDefault("'x'", DataTypes.get(Types.CHAR)));
        assertEquals("42", handler.toInitialValue("42", DataTypes.get(Types.INTEGER)));
    }

    @Test
    public void declinedRenameIsRecordedAndNotApplied() {
        Project2 project = new Project2();
        ModelElement3 order = project.getModelRepository().createElement("Class", "Order");
        ModelElement3 table = project.getModelRepository().createElement("DBTable", "ORDERS");
        SynchronizationState2 state = new SynchronizationState2();
        RenameHandler handler = new RenameHandler(state);
        handler.setNameAnswer(RenameHandler.DECLINE_ALL);
        assertFalse(handler.confirmRename(order, table, "Order", 0));
        assertNotNull(state.findUnchangedModel(order.getId(), table.getId(), 0));
        // The same name needs no rename at all.
        assertFalse(handler.confirmRename(order, table, "ORDERS", 0));
    }

    @Test
    public void savedInitialValueIsManagedOnceChanged() {
        ModelElement3 qty = new Project2().getModelRepository().createElement("Attribute", "qty");
        qty.setModelPropertyAsString("initialValue", "1");
        RenameHandler handler = new RenameHandler(new SynchronizationState2());
        handler.initialValueChanged(qty);
        assertFalse(handler.isDefaultManaged(qty));
        qty.setModelPropertyAsString("initialValue", "2");
        assertTrue(handler.isDefaultManaged(qty));
    }

    @Test
    public void recordedDefaultValueIsFoundByTheAttributeId() {
        Project2 project = new Project2();
        ModelElement3 qty = project.getModelRepository().createElement("Attribute", "qty");
        ModelElement3 column = project.getModelRepository().createElement("DBColumn", "QTY");
        column.setModelPropertyAsString("defaultValue", "5");
        SynchronizationState2 state = new SynchronizationState2();
        new RenameHandler(state).defaultValueChanged(qty, column, DataTypes.get(Types.INTEGER));
        assertEquals("5", state.findAttrInitialValue(qty.getId()).getDefaultValue());
    }
}
