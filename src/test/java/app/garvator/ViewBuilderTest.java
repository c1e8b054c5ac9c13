package app.garvator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.orm.ermodel.ERModel;
import org.orm.ermodel.ERView;

import v.byu.GarvaTorContext;
import app.model.ModelElement3;
import app.project.Project2;

public class ViewBuilderTest {

    /** A view of the project's database model becomes a view of the ER model, by its trimmed name. */
    @Test
    public void buildsAViewOfTheModel() {
        Project2 project = new Project2();
        ModelElement3 view = project.getModel().createElement("DBView", "v_orders ");
        ERView erView = new ViewBuilder(new GarvaTorContext()).buildView(new ERModel(), view);
        assertEquals("v_orders", erView.getName());
    }
}
