package netbeans.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import app.codegen.nb.ProjectSourceProvider;
import app.codegen.sync.GenerationContext;
import app.codesync.CodeElementHolder;
import app.core.IdeSession;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SyncableField;
import app.module.ui.PageGroupAction;
import app.project.Project2;
import app.uml.model.ModelFactory;
import update.wizard.PackageCollector;
import v.handler.OperationHandler;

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
        // the collector maps no package, so it adds no class
        assertTrue(classes.isEmpty());
    }

    @Test
    public void anAttributeAddedInTheModelIsWrittenWithItsClass() {
        ModelElement3 order = new MemoryModelRepository(new Project2()).createElement("Class");
        Namespace code = ModelFactory.getInstance().createClass();
        code.setModelElement(order);
        SyncableField total = code.getFactory().createField();
        code.addChild(total);
        total.setModelElement(order.createChild("Attribute", "total"));
        final List<ModelElement3> written = new ArrayList<ModelElement3>();
        OperationHandler handler = IdeSession.getInstance().getOperationHandler();
        IdeSession.getInstance().setOperationHandler(new ProjectSourceProvider() {
            @Override
            public void execute(Component frame, Project2 project, ModelElement3[] elements) {
                written.addAll(Arrays.asList(elements));
            }
        });
        try {
            // the update from the model hands on the new attribute alone, its class being in code already
            new NetBeansProject().applyElements(new ModelElement2[] {total});
        } finally {
            IdeSession.getInstance().setOperationHandler(handler);
        }
        assertEquals(List.of(order), written);
    }
}
