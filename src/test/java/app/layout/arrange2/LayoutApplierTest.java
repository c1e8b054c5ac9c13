package app.layout.arrange2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.diagram.DiagramElement;
import app.diagram.MemoryDiagram;
import app.diagram.MemoryFigure;
import app.diagram.MemoryLayoutDiagram;
import app.diagram.MemoryShape;

public class LayoutApplierTest {

    /**
     * A shape selected with the shape it is nested in is not distributed on its own: it moves
     * once, with its parent.
     */
    @Test
    public void aNestedShapeMovesOnlyWithItsParent() {
        MemoryDiagram diagram = new MemoryDiagram("ClassDiagram");
        DiagramElement left = diagram.createShape("Class");
        left.setBounds(0, 0, 60, 40);
        DiagramElement parent = diagram.createShape("Package");
        parent.setBounds(40, 100, 100, 80);
        DiagramElement nested = diagram.createShape("Class");
        nested.setBounds(50, 110, 20, 20);
        ((MemoryShape) parent).addChild((MemoryShape) nested);
        DiagramElement right = diagram.createShape("Class");
        right.setBounds(300, 0, 60, 40);

        LayoutApplier.getInstance().applyDistribution(MemoryFigure.of(new DiagramElement[] {left, parent, nested, right}),
                new MemoryLayoutDiagram(diagram), 'l');

        assertEquals(150, (int) parent.getX());
        assertEquals(160, (int) nested.getX());
    }
}
