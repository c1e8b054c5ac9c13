package app.model12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.signature.TypeSpec;

public class AnnotationSetTest {

    private static final TypeSpec ID_CLASS = new TypeSpec("IdClass", "javax.persistence.IdClass");
    private static final TypeSpec EMBEDDABLE = new TypeSpec("Embeddable", "javax.persistence.Embeddable");

    /** A class's annotations: a marker, a single value read back, and a value list kept as a group. */
    @Test
    public void annotationsAreFoundByTypeAndTheirValuesRead() {
        AnnotationSet set = new AnnotationSet();
        set.add(new AnnotationEntry(EMBEDDABLE, null));
        ArrayAnnotation idClass = new ArrayAnnotation(ID_CLASS, null);
        idClass.add(new ValueExpression("OrderKey"));
        set.add(idClass);

        assertEquals("OrderKey", set.getValueText(ID_CLASS));
        assertSame(idClass, set.findArrayAnnotation(ID_CLASS));
        assertTrue(set.findAnnotationRef(EMBEDDABLE) instanceof AnnotationEntry);
        assertNull(set.findArrayAnnotation(EMBEDDABLE));

        idClass.add(new ValueExpression("LineKey"));
        ElementGroup group = (ElementGroup) idClass.getElement();
        assertEquals(2, group.size());
        assertEquals("LineKey", ((ValueExpression) group.get(1)).getText());
        assertNull(set.getValueText(ID_CLASS));
    }

    /** A group-valued annotation is made once, and other matches go when asked. */
    @Test
    public void aGroupValuedAnnotationIsCreatedOnceAndOthersRemoved() {
        AnnotationSet set = new AnnotationSet();
        set.add(new AnnotationEntry(ID_CLASS, null));
        ArrayAnnotation made = set.getOrCreateArrayAnnotation(ID_CLASS, true, true);
        assertTrue(made.getElement() instanceof ElementGroup);
        assertSame(made, set.getOrCreateArrayAnnotation(ID_CLASS, true, false));
        assertEquals(1, set.size());
    }

    /** A list or group made beside another annotation of the same type is in the set, so edits to it are kept. */
    @Test
    public void aCreatedAnnotationIsInTheSetBesideAnotherOfTheSameType() {
        AnnotationSet set = new AnnotationSet();
        set.add(new AnnotationEntry(ID_CLASS, null));
        AttributeList list = set.getOrCreateStringAnnotation(ID_CLASS, true, false);
        assertSame(list, set.findFirstStringAnnotation(ID_CLASS));

        ArrayAnnotation made = set.getOrCreateArrayAnnotation(ID_CLASS, true, false);
        assertSame(made, set.findArrayAnnotation(ID_CLASS));
    }
}
