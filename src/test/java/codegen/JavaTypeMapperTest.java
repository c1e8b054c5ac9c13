package codegen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JavaTypeMapperTest {

    @Test
    public void floatMapsToItsWrapperLikeTheOtherPrimitives() {
        assertEquals("Float", new JavaTypeMapper().mapTypeName("float"));
        assertEquals("Double", new JavaTypeMapper().mapTypeName("double"));
    }
}
