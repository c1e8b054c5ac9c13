package parse.go;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.signature.MemberList;
import app.signature.TypeReference;

public class TypeRegistryTest {

	/** Type text with nested arguments, wildcards and a modifier becomes type references. */
	@Test
	public void parsesGenericTypes() {
		MemberList types = TypeRegistry.getInstance().parse("Map<String, List<? extends Number>>, public Comparable<?>");
		assertEquals(2, types.size());
		TypeReference map = types.getTypeAt(0);
		assertEquals("Map", map.getFullName());
		TypeReference[] args = map.getArgumentArray();
		assertEquals("String", args[0].getFullName());
		TypeReference bound = args[1].getArgumentArray()[0];
		assertEquals(TypeReference.KIND_EXTENDS, bound.getKind());
		assertEquals("Number", bound.getFullName());
		TypeReference comparable = types.getTypeAt(1);
		assertEquals("public", comparable.getTypeModifier());
		assertEquals(TypeReference.KIND_UNBOUNDED, comparable.getArgumentArray()[0].getKind());
	}
}
