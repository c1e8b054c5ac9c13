package app.diagram.link2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.lang.reflect.Proxy;

import org.junit.Test;

import app.connector.GenericConnector;
import app.diagram7.DiagramNode;
import app.shape4.ArrowHolder;
import app.shape4.ArrowRegistry;
import app.style.Attributes2;

public class FavoriteConnectorsTest {

    @Test
    public void creatingAFavoriteAddsItUnderAFreeNameInNameOrder() {
        LineEndRegistry registry = LineEndRegistry.INSTANCE;
        int before = registry.count();

        CreateFavoriteDialog first = new CreateFavoriteDialog(null);
        CreateFavoriteDialog second = new CreateFavoriteDialog(null);
        first.store();
        second.store();
        DiagramNode created = first.getCreatedConnector();
        DiagramNode numbered = second.getCreatedConnector();

        assertEquals(before + 2, registry.count());
        assertSame(created, registry.findLineEnd(created.getName()));
        assertEquals(created.getName() + "2", numbered.getName());

        ConnectorListModel list = new ConnectorListModel(null);
        int index = 0;
        while (list.getElementAt(index) != created) {
            index++;
        }
        assertSame(numbered, list.getElementAt(index + 1));

        registry.removeLineEnd(created);
        registry.removeLineEnd(numbered);
    }

    /** A red favourite 3 wide, applied to a black connector 1 wide, draws its arrow red and 3 wide too. */
    @Test
    public void applyingAFavoriteDrawsTheArrowsInItsColorAndThickness() {
        final Attributes2 line = new Attributes2();
        final ArrowHolder start = new ArrowHolder();
        final ArrowHolder end = new ArrowHolder();
        GenericConnector connector = (GenericConnector) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {GenericConnector.class},
                (proxy, method, args) -> "getStartEnd".equals(method.getName()) ? start : "getEndEnd".equals(method.getName()) ? end : line);
        DiagramNode favorite = new DiagramNode();
        favorite.setEndAnchor(ConnectorUtils.toLineEnd(ArrowRegistry.getInstance().instantiate("SolidArrow3")));
        favorite.setColor(Color.RED);
        favorite.setThickness(3);

        ConnectorUtils.applyToConnector(connector, favorite);

        assertEquals(Color.RED, line.getColor());
        assertEquals(Color.RED, end.getArrow().getColor());
        assertEquals(3f, end.getArrow().getStrokeWidth(), 0f);
    }
}
