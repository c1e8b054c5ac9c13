package app.ui.menu;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class MemberVisibilityDialogTest {

    /**
     * The member visibility dialog, customized: a member moved to the hidden list and confirmed
     * with OK is kept hidden by the shape, which no longer shows it in its compartment.
     */
    @Test
    public void customizedHidesTheMembersMovedToTheHiddenList() {
        ModelElement3 order = new MemoryModelRepository(new Project2()).createElement("Class", "Order");
        ModelElement3 id = order.createChild("Attribute", "id");
        order.createChild("Attribute", "total");
        MemoryShape shape = (MemoryShape) new MemoryDiagram("ClassDiagram").createShape("Class");
        shape.setModelElement(order);
        shape.getModelType("Attribute").setMode(shape, shape.getModelType("Attribute").customizedMode());

        MemberVisibilityDialog dialog = new MemberVisibilityDialog(shape, "Attributes", "Attribute");
        assertEquals(2, dialog.memberList.getModel().getSize());
        dialog.memberList.setSelectedIndex(0);
        dialog.moveMemberSelected();
        new OkAction(dialog).actionPerformed(null);

        assertEquals(1, shape.memberRows("Attribute").length);
        assertEquals(Arrays.asList(id.getId()), Arrays.asList(shape.getModelType("Attribute").getExcludedIds(shape)));
    }
}
