package codegen;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CppTypeMapperTest {

    @Test
    public void plainCharIsABuiltInType() {
        assertTrue(new CppTypeMapper().isPrimitiveType("char"));
        assertTrue(new CppTypeMapper().isPrimitiveType("double"));
    }
}
