package app.layout.distribute;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.diagram.DiagramElement;
import app.diagram.MemoryDiagram;
import app.diagram.MemoryFigure;
import app.diagram.MemoryShape;

public class DistributorFactoryTest {

    /**
     * Spacing shapes horizontally ('h') leaves the outer ones in place and moves the inner one so
     * the gaps are equal, with the shape nested in it.
     */
    @Test
    public void horizontalSpacingEvensTheGaps() {
        MemoryDiagram diagram = new MemoryDiagram("ClassDiagram");
        DiagramElement left = diagram.createShape("Class");
        left.setBounds(0, 10, 60, 40);
        DiagramElement right = diagram.createShape("Class");
        right.setBounds(300, 10, 60, 40);
        DiagramElement middle = diagram.createShape("Package");
        middle.setBounds(70, 80, 60, 40);
        DiagramElement nested = diagram.createShape("Class");
        nested.setBounds(75, 85, 20, 20);
        ((MemoryShape) middle).addChild((MemoryShape) nested);

        DistributorFactory.createDistributor('h').distribute(MemoryFigure.of(new DiagramElement[] {right, middle, left}));

        assertEquals(0, (int) left.getX());
        assertEquals(300, (int) right.getX());
        assertEquals(150, (int) middle.getX());
        assertEquals(80, (int) middle.getY());
        assertEquals(155, (int) nested.getX());
    }
}
