package app.undo2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.checkin.ModelElement2;

public class ElementDependencyChangeTest {

    @Test
    public void theDeleteOfADiagramWhoseChildNodeRefersBackToItIsBuilt() {
        ModelElement2 diagram = new ModelElement2('b', 'D', "Main", "Main", 1, null, 0);
        ModelElement2 shape = new ModelElement2('c', 'D', "Shape", "Main$Shape", 1, null, 0);
        diagram.getChildren().addNode(shape);
        shape.addReferencedBy(diagram);

        ElementDependencyChange change = new ElementDependencyChange(diagram);

        assertEquals("Main", change.getName());
    }
}
