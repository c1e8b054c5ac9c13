package app.diagram2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jidesoft.grid.Property;

import app.diagram.MemoryDiagram;
import app.preferences.DefaultColors;
import app.property.ColorProperty;
import app.propertyeditor.PropertyPanel;

public class DiagramPropertySourceTest {

    /** A diagram's rows show the grid colour of a new diagram: the diagram options' default. */
    @Test
    public void gridColorRowShowsTheDefaultGridColor() {
        DiagramPropertySource source = new DiagramPropertySource(new PropertyPanel());
        source.attachDiagram(new MemoryDiagram("ClassDiagram"));
        Property grid = null;
        for (Object row : source.getSortedProperties())
            if ("Grid".equals(((Property) row).getName()))
                grid = (Property) row;
        Property color = null;
        for (Object row : grid.getChildren())
            if ("Grid:Color".equals(((Property) row).getName()))
                color = (Property) row;
        assertEquals(ColorProperty.describeColor(DefaultColors.GRID_COLOR_DEFAULT), ((ColorProperty) color).getDisplayValue());
    }

    /** A diagram without a name takes the name the user enters. */
    @Test
    public void aDiagramWithoutNameTakesANewName() {
        DiagramPropertySource source = new DiagramPropertySource(new PropertyPanel());
        MemoryDiagram diagram = new MemoryDiagram("ClassDiagram");
        source.attachDiagram(diagram);
        assertTrue(source.setValue("Name", "Orders"));
        assertEquals("Orders", diagram.getName());
    }
}
