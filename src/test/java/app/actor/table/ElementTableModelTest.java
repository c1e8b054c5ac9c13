package app.actor.table;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.model.ModelElement4;

public class ElementTableModelTest {

    private static ModelElement4 element(final String nickname) {
        return (ModelElement4) Proxy.newProxyInstance(ModelElement4.class.getClassLoader(),
                new Class<?>[] { ModelElement4.class },
                (proxy, method, args) -> "getNickname".equals(method.getName()) ? nickname : null);
    }

    @Test
    public void showsTheNicknameCleanedForTheCell() {
        ElementTableModel model = new ElementTableModel();
        model.setElements(new ModelElement4[] { element("\tOrder\nClerk "), element(null) });
        assertEquals(2, model.getRowCount());
        assertEquals("Order Clerk", model.getValueAt(0, 0));
        assertEquals("", model.getValueAt(1, 0));
    }
}
