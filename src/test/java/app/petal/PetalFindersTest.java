package app.petal;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import cb.parser.PetalParser;
import cb.petal.ClassCategory;
import cb.petal.ClassDiagram;
import cb.petal.ClassView;
import cb.petal.PetalFile;
import cb.petal.PetalObject;

import org.junit.Before;
import org.junit.Test;

/** The finders that the Rose importer uses on a model read from a small .mdl file. */
public class PetalFindersTest {

    private PetalFile file;

    private ClassCategory logical;

    @Before
    public void parse() {
        PetalParser parser = PetalParser.createParser(getClass().getResourceAsStream("shop.mdl"));
        file = parser.parse();
        logical = file.getLogicalCategory();
    }

    @Test
    public void findsTheModelObjectOfAViewByItsQuidu() {
        ClassDiagram diagram = (ClassDiagram) logical.getLogicalPresentations().get(0);
        ClassView view = (ClassView) diagram.getItems().get(1);

        PetalObject found = new QuidFinder(view).findByQuid(view.getQuidu());

        assertSame(logical.getLogicalModels().get(1), found);
    }

    @Test
    public void aNodeOutsideAFileFindsNothing() {
        PetalObject order = (PetalObject) logical.getLogicalModels().get(0);
        order.setParent(null);

        assertNull(new QuidFinder(order).findByQuid("3F0000000020"));
    }

    @Test
    public void findsAClassByNameWithoutGoingIntoItsOperationOfTheSameName() {
        PetalObject found = new NameFinder(logical).findByName("Order");

        assertSame(logical.getLogicalModels().get(0), found);
    }
}
