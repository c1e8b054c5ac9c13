package app.viewpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import app.model.Stakeholder;
import app.model.Viewpoint2;
import app.project.Project2;

public class ViewpointEditorPanelTest {

    /**
     * Manage Viewpoints: a viewpoint and a stakeholder made in the dialog and saved are kept in the
     * project's model, and the dialog opened again shows them, linked.
     */
    @Test
    public void savedViewpointsAreReadBackFromTheProject() {
        Project2 project = new Project2();
        ViewpointEditorPanel dialog = new ViewpointEditorPanel(project, null, null);
        Viewpoint2 viewpoint = dialog.viewpointPanel.cloneViewpoint(null);
        viewpoint.setConcerns("cost");
        Stakeholder stakeholder = new Stakeholder(null);
        stakeholder.setName("Architect");
        dialog.getDefaultGroup().addStakeholder(stakeholder);
        viewpoint.addStakeholder(stakeholder);
        stakeholder.addViewpoint(viewpoint);
        assertTrue(dialog.save());

        ViewpointEditorPanel reopened = new ViewpointEditorPanel(project, null, null);
        List<Viewpoint2> viewpoints = reopened.getViewpoints(true);
        assertEquals(1, viewpoints.size());
        assertEquals("Viewpoint", viewpoints.get(0).getName());
        assertEquals("cost", viewpoints.get(0).getConcerns());
        assertEquals("Architect", viewpoints.get(0).getStakeholders(true).next().getName());
        assertEquals(1, reopened.viewpointPanel.table.getRowCount());
    }
}
