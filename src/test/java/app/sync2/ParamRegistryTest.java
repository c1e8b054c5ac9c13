package app.sync2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The nickname document table: a cell given in numbered parts reads back as the parts joined in
 * number order, whatever order the lines came in.
 */
public class ParamRegistryTest {

	@Test
	public void partsOfOneCellJoinInNumberOrder() {
		ParamRegistry table = new ParamRegistry();
		table.add("Order", "name", "second ", 1);
		table.add("Order", "name", "first ", 0);
		table.add("Order", "name", "third", 2);
		table.add("Order", "type", "class", 0);

		assertEquals("first second third", table.lookup("Order", "name").value);
		assertEquals("class", table.lookup("Order", "type").value);
		assertEquals(2, table.values().length);
		assertNull(table.lookup("Order", "size"));
	}
}
