package app.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.diagram7.DiagramCategory;
import app.preferences.ApplicationSettings;
import app.settings2.OptionsRegistry;

public class EnterpriseProfileSetupTest {

    @Test
    public void theEnterpriseModelingCategoryIsRenamed() {
        ApplicationSettings ui = OptionsRegistry.getInstance().getUiOptions();
        DiagramCategory other = new DiagramCategory("Business Modeling");
        DiagramCategory enterprise = new DiagramCategory("Enterprise Modeling");
        ui.addDiagramCategory(other);
        ui.addDiagramCategory(enterprise);
        try {
            new EnterpriseProfileSetup().configure(OptionsRegistry.getInstance());

            assertEquals("Enterprise Architecture", enterprise.getName());
            assertEquals("Enterprise Architecture", enterprise.getTitle());
            assertEquals("Business Modeling", other.getName());
            assertNull(ui.getCategory("Enterprise Modeling"));
        } finally {
            ui.removeDiagramCategory(other);
            ui.removeDiagramCategory(enterprise);
        }
    }
}
