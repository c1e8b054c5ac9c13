package app.dbsettings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParameterListTest {

	/**
	 * A connection's parameter text is read pair by pair (split at the first '=', a token without
	 * one skipped, a blank token ending the list) and written back as "name=value;" pairs.
	 */
	@Test
	public void readsAndWritesNameValuePairs() {
		ParameterList list = new ParameterList();
		list.parse("ssl=true;url=a=b;junk; ;late=1");
		assertEquals(2, list.size());
		assertEquals("a=b", list.get(1).getValue());
		list.update(0, "ssl", "false");
		assertEquals("ssl=false;url=a=b;", list.serialize());
	}
}
