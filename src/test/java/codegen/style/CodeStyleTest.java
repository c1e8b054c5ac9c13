package codegen.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CodeStyleTest {

    @Test
    public void associationCollectionTypeIsAKnownTypeOrANewSpec() {
        CodeStyle style = new CodeStyle();
        assertSame(KnownTypes.collection, style.getDataTypeForAssociationCollectionType());

        style.setDataTypeForAssociationCollectionType("ArrayList");
        assertSame(KnownTypes.arrayList, style.getDataTypeForAssociationCollectionType());

        style.setDataTypeForAssociationCollectionType("com.acme.Bag");
        assertEquals("Bag", style.getDataTypeForAssociationCollectionType().getName());
        assertEquals("com.acme.Bag", style.getDataTypeForAssociationCollectionType().getQualifiedName());
    }
}
