package app.diagram.link2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.diagram7.DiagramNode;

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
}
