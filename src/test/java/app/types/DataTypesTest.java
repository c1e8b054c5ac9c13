package app.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.sql.Types;

import org.junit.Test;

import app.model.DataType2;

public class DataTypesTest {

	/** A type name that no type has gives the fallback, not the type of an unset column. */
	@Test
	public void anUnknownNameGivesTheFallback() {
		DataType2 fallback = DataTypes.get(Types.VARCHAR);
		assertSame(fallback, DataTypes.find("nosuchtype", fallback));
	}

	/** NSData, the external type of binary data, is a binary type. */
	@Test
	public void nsDataIsABinaryType() {
		assertEquals(Types.LONGVARBINARY, DataTypes.forExternalType("NSData").getTypeCode());
	}
}
