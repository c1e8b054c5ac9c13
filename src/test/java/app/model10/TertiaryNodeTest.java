package app.model10;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TertiaryNodeTest {

    @Test
    public void boundCanBeCleared() {
        ModelController model = new ModelController();
        TertiaryNode node = new TertiaryNode("T", model, null);
        node.setBound(new ParameterTypeNode("P", model));
        node.setBound(null);
        assertNull(node.getBound());
    }
}
