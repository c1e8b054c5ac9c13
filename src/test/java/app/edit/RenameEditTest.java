package app.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import app.model.ModelElement3;
import app.undo4.UndoHost;
import app.undo4.UndoManager2;
import app.view.rename.RenameDispatcher;

public class RenameEditTest {

    /** A model element of a type with no renamer of its own, keeping its name and nickname. */
    private static ModelElement3 element(Map<String, Object> state) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
                new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("setName") || name.equals("setNickname")) {
                        state.put(name.substring(3), args[0]);
                        return null;
                    }
                    if (name.equals("getName") || name.equals("getNickname")) {
                        return state.get(name.substring(3));
                    }
                    if (name.equals("getModelType")) {
                        return "Actor";
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
    }

    private static UndoHost host() {
        return (UndoHost) Proxy.newProxyInstance(UndoHost.class.getClassLoader(), new Class<?>[] { UndoHost.class },
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    @Test
    public void undoOfARenameGivesBackTheNameAndRedoTheNewOne() {
        UndoManager2.setSyncHandler(host());
        UndoManager2 history = UndoManager2.getCurrent();
        history.clear();
        history.configure(0, true);
        Map<String, Object> state = new HashMap<>();
        state.put("Name", "Order");
        state.put("Nickname", "Order");
        ModelElement3 element = element(state);

        RenameDispatcher.getInstance().rename(element, "Invoice");
        assertEquals("Invoice", element.getNickname());

        history.undo();
        assertEquals("Order", element.getNickname());
        history.redo();
        assertEquals("Invoice", element.getNickname());
    }

    @Test
    public void undoTakesBackTheNicknameGivenToAnElementThatHadNone() {
        Map<String, Object> state = new HashMap<>();
        state.put("Name", "Order");
        ModelElement3 element = element(state);
        RenameEdit edit = new RenameEdit(element);
        element.setName("Invoice");
        element.setNickname("Invoice");

        edit.undo();
        assertEquals("Order", element.getName());
        assertNull(element.getNickname());
    }
}
