package app.action2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.context.Context;
import app.literal.NamedDescription;
import app.model13.Schema;

/** An alteration that carries a description changes the remarks of the table it names. */
public class TableDescriptionTest {

    @Test
    public void descriptionBecomesTheRemarksAndTheNameStays() {
        Context context = new Context(0);
        Schema table = new Schema(context.getDatabase());
        table.setSchemaName("orders");
        context.getDatabase().addObject(table);

        assertTrue(new NamedDescription("orders", "all orders").apply(context));
        assertEquals("orders", table.getSchemaName());
        assertEquals("all orders", table.getRemarks());
    }
}
