package app.ui.undo;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.undo4.UndoHost;
import app.undo4.UndoManager2;

public class CommandHistoryTest
{
    private final List<String> log = new ArrayList<String>();
    private final CommandHistory commands = CommandHistory.getInstance();
    private UndoManager2 history;

    /** A diagram, element or model element whose bean attributes live in a map. */
    private <T> T make(Class<T> type, final String name)
    {
        final Map<String, Object> values = new HashMap<String, Object>();
        InvocationHandler handler = new InvocationHandler()
        {
            public Object invoke(Object proxy, Method method, Object[] args)
            {
                String m = method.getName();
                Class<?> result = method.getReturnType();
                if (m.startsWith("set") && args != null && args.length == 1)
                {
                    values.put(m.substring(3), args[0]);
                }
                else if (m.equals("delete") || m.equals("undelete"))
                {
                    log.add(m + " " + name);
                }
                else if (m.startsWith("get") && values.containsKey(m.substring(3)))
                {
                    return values.get(m.substring(3));
                }
                else if (m.startsWith("is") && values.containsKey(m.substring(2)))
                {
                    return values.get(m.substring(2));
                }
                if (result == boolean.class)
                {
                    return false;
                }
                if (result == int.class)
                {
                    return 0;
                }
                return result == String.class || result == Object.class ? name : null;
            }
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler));
    }

    @Before
    public void setUp()
    {
        UndoManager2.setSyncHandler(make(UndoHost.class, "host"));
        history = UndoManager2.getCurrent();
        history.clear();
        history.configure(0, true);
    }

    @Test
    public void undoingADiagramValueChangeRestoresTheOldValue()
    {
        Diagram2 diagram = make(Diagram2.class, "Main");
        diagram.setConnectorStyle(1);
        commands.recordValueChange(diagram, "connectorStyle", int.class);
        diagram.setConnectorStyle(3);

        assertEquals(1, history.undoCount());
        assertEquals("Change connectorStyle of Main \"Main\"", history.peekUndo().getDisplayName());
        history.undo();
        assertEquals(1, diagram.getConnectorStyle());
        history.redo();
        assertEquals(3, diagram.getConnectorStyle());
    }

    @Test
    public void addedElementIsDeletedOnUndoAndRemovedElementComesBack()
    {
        ModelElement3 added = make(ModelElement3.class, "A");
        ModelElement3 removed = make(ModelElement3.class, "B");
        commands.recordAdd(added);
        commands.recordDelete(removed);
        removed.delete(null);

        history.undo();
        history.undo();
        history.redo();
        assertEquals("[delete B, undelete B, delete A, undelete A]", log.toString());
    }

    @Test
    public void aTransactionIsCommittedAsOneStep()
    {
        DiagramElement shape = make(DiagramElement.class, "Box");
        ModelElement3 element = make(ModelElement3.class, "C");
        shape.setVisible(true);
        commands.beginUndo("Hide");
        commands.recordAttributeChange(shape, "visible", boolean.class);
        shape.setVisible(false);
        commands.recordAdd(element);
        commands.endUndo();
        commands.endUndo();

        assertEquals(1, history.undoCount());
        assertEquals(0, history.groupCount());
        assertEquals("Hide", history.peekUndo().getDisplayName());
        history.undo();
        assertEquals(true, shape.isVisible());
        assertEquals("[delete C]", log.toString());
    }
}
