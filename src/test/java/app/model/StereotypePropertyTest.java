package app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StereotypePropertyTest {

    @Test
    public void addsEachStereotypeOnceAndRemovesItByName() {
        StereotypeProperty stereotypes = new StereotypeProperty(null, "stereotypes");
        stereotypes.addStereotype("ORM Persistable");
        stereotypes.addStereotype("Entity Bean");
        stereotypes.addStereotype("ORM Persistable");
        assertArrayEquals(new Object[] { "ORM Persistable", "Entity Bean" }, stereotypes.getValues());

        stereotypes.removeStereotype("ORM Persistable");
        assertFalse(stereotypes.hasStereotype("ORM Persistable"));
        assertTrue(stereotypes.contains("Entity Bean"));
    }
}
