package app.ui.handlers2;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;

import org.junit.Test;

import app.diagram.MemoryDiagram;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;
import app.shape.SubsystemModel;
import app.split.NoOpPaneEventHandler;
import app.undo4.UndoHost;
import app.undo4.UndoManager2;

public class ClassFigureTest {

    private static void send(ClassFigure figure, int id, int y) {
        figure.dispatchEvent(new MouseEvent(figure, id, 0L, MouseEvent.BUTTON1_DOWN_MASK, 50, y, 1, false,
                MouseEvent.BUTTON1));
    }

    /**
     * Dragging the bottom border of a subsystem's specification area resizes it on the shape, one
     * undo step that gives the old height back; a shape option changed on the shape afterwards
     * reaches the figure through the shape's listener.
     */
    @Test
    public void draggingTheSpecificationBorderResizesTheShapeUndoably() {
        UndoManager2.setSyncHandler((UndoHost) Proxy.newProxyInstance(UndoHost.class.getClassLoader(),
                new Class<?>[] { UndoHost.class },
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
        UndoManager2 history = UndoManager2.getCurrent();
        history.clear();
        history.configure(0, true);
        ModelElement3 subsystem = new MemoryModelRepository(new Project2()).createElement("Subsystem", "Billing");
        subsystem.createChild("Operation", "charge");
        SubsystemModel shape = (SubsystemModel) new MemoryDiagram("ComponentDiagram").createShape("Subsystem");
        shape.setModelElement(subsystem);
        shape.setSpecificationVisible(true);
        shape.setSpecificationHeight(40);

        ClassFigure figure = new ClassFigure(new NoOpPaneEventHandler());
        figure.setView(shape);
        figure.setSize(200, 150);
        send(figure, MouseEvent.MOUSE_MOVED, 40);
        send(figure, MouseEvent.MOUSE_PRESSED, 40);
        send(figure, MouseEvent.MOUSE_DRAGGED, 80);
        send(figure, MouseEvent.MOUSE_RELEASED, 80);
        assertEquals(80, shape.getSpecificationHeight());

        history.undo();
        assertEquals(40, shape.getSpecificationHeight());

        shape.setVisibilityStyle(2);
        assertEquals(2, figure.getVisibilityStyle());
    }
}
