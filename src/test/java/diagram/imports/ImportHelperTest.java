package diagram.imports;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.diagram.Connector;
import app.model.ModelRegistry;

public class ImportHelperTest {

    @Test
    public void createElementMakesTheShapeThatDrawsTheModelType() {
        Connector connector = (Connector) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Connector.class}, (proxy, method, args) -> null);
        ModelRegistry.getInstance().register("Generalization", () -> connector);

        ImportHelper helper = new ImportHelper() {
        };

        assertSame(connector, helper.createElement("Generalization", null));
    }
}
