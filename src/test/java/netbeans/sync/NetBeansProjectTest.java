package netbeans.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import app.codegen.sync.GenerationContext;
import app.codesync.CodeElementHolder;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace2;
import app.module.ui.PageGroupAction;
import update.wizard.PackageCollector;

public class NetBeansProjectTest {

    @Test
    public void workingModeInstallsARootWhosePackagesAreFoundByName() {
        NetBeansProject sync = new NetBeansProject();
        sync.setIdeProject(new GenerationContext());
        sync.setWorkingMode(true);
        DefaultRoot root = sync.getUmlRoot();
        assertEquals('2', root.getState());

        CodeElementHolder factory = root.getFactory();
        Namespace2 shop = factory.createRootElement();
        shop.setName("shop");
        root.addSubNamespace(shop);
        Namespace2 orders = factory.createRootElement();
        orders.setName("orders");
        shop.addSubNamespace(orders);
        PageGroupAction order = (PageGroupAction) factory.createClassElement();
        order.setName("Order");
        orders.addSubNamespace(order);

        assertArrayEquals(new ModelElement2[] {orders}, sync.getElementsFor("shop.orders"));
        assertNull(sync.getElementsFor("shop.billing"));
        assertEquals("shop.orders", order.getPackageName());
    }

    @Test
    public void syncClassesTaskRunsToItsEndWithTheClassesItMapped() {
        NetBeansProject sync = new NetBeansProject();
        sync.setIdeProject(new GenerationContext());
        sync.setWorkingMode(true);
        Vector classes = new Vector();
        PackageCollector collector = new PackageCollector();
        collector.start(classes, new Object[0], sync.getUmlRoot(), null, sync);
        collector.execute();
        assertEquals(1, collector.getTotal());
        assertEquals(1, collector.getWorked());
        // the first commit's collector maps no package, so it adds no class
        assertTrue(classes.isEmpty());
    }
}
