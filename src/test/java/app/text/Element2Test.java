package app.text;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import app.links.TextLink;

public class Element2Test {

    @Test
    public void aLinkIsNotFoundAtItsOldOffsetAfterTheTextChanges() throws Exception {
        Element2 cell = new Element2(null, null, null, null, null, null, null, null);
        cell.setText("see Order");
        cell.setLinks(Arrays.asList(new TextLink("Order", 4, 9, null)));
        assertNotNull(Element2.linkAt(cell, 5));
        cell.getDocument().insertString(0, "please ", null);
        assertNull(Element2.linkAt(cell, 5));
    }
}
