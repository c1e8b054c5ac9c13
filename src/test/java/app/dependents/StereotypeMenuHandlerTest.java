package app.dependents;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.StereotypeProperty;
import app.ui.menu.ApplicationContext;

public class StereotypeMenuHandlerTest {

    private final StereotypeProperty stereotypes = new StereotypeProperty(null, "stereotypes");

    private ModelElement3 model() {
        return (ModelElement3) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ModelElement3.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getModelType": return "Class";
                        case "isAllowModifyForLocked": return true;
                        case "getModelPropertyByName": return stereotypes;
                        default: return m.getReturnType() == boolean.class ? false : null;
                    }
                });
    }

    @Test
    public void theMenuAddsAStereotypeOnlyToElementsOfTheNamedType() {
        final ModelElement3 model = model();
        DiagramElement element = (DiagramElement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {DiagramElement.class}, (p, m, a) -> m.getName().equals("getModelElement") ? model : null);
        DiagramMenuBuilder menu = new DiagramMenuBuilder(new ApplicationContext(null, element, null));
        StereotypeMenuHandler handler = new StereotypeMenuHandler(menu, model);

        handler.setStereotype("Actor", null, "entity", true);
        assertFalse(stereotypes.hasStereotype("entity"));

        handler.setStereotype("Class", null, "entity", true);
        assertTrue(stereotypes.hasStereotype("entity"));
    }
}
