package v.workbench;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.junit.Test;

import app.diagram.MemoryGridDiagram;
import app.model.MemoryModelRepository;
import app.project.Project2;

public class GridViewTest {

    /**
     * The grid's type changes from one the repository lacks to another it lacks, so the types on
     * offer keep their count: the chooser offers the new type and shows it as the grid's.
     */
    @Test
    public void chooserOffersTheGridsNewTypeWhenTheCountOfTypesStays() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        repository.createElement("Class", "Order");
        MemoryGridDiagram grid = new MemoryGridDiagram();
        grid.setModelTypes(new String[] { "UseCase" });
        GridView view = new GridView(grid, repository);

        grid.setModelTypes(new String[] { "Actor" });

        JComboBox<?> types = (JComboBox<?>) ((JPanel) view.getComponent(0)).getComponent(1);
        List<Object> offered = new ArrayList<Object>();
        for (int i = 0; i < types.getItemCount(); i++) {
            offered.add(types.getItemAt(i));
        }
        assertEquals("[Actor, Class]", offered.toString());
        assertEquals("Actor", types.getSelectedItem());
    }
}
