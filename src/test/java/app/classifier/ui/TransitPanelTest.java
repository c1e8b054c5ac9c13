package app.classifier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.dependents.Context2;
import app.dependents.EditorPage;
import app.dependents.ForwardingNotifier;
import app.dependents.ModelPage;
import app.dependents.PaneFactory;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.LinkUtil;
import app.project.Project2;

public class TransitPanelTest {

    @Test
    public void theTraceabilityPageListsTheTransitsAndAppliesARemovedOne() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class", "Order");
        ModelElement3 invoice = repository.createElement("Class", "Invoice");
        ModelElement3 customer = repository.createElement("Class", "Customer");
        LinkUtil.addTransit(order, null, invoice, null);
        LinkUtil.addTransit(customer, null, order, null);
        EditorPage descriptor = new EditorPage();
        descriptor.setComponentType("TraceabilityContainer");
        descriptor.setTabTitle("Traceability");

        ModelPage page = PaneFactory.getInstance().createContainer(descriptor, repository, order, new Context2());
        TransitPanel panel = (TransitPanel) page;
        panel.activate();
        TransitTableModel model = panel.getModel();
        assertEquals(2, model.getRowCount());
        TransitRow from = model.getRow(0);
        TransitRow to = model.getRow(1);
        assertEquals(TransitRow.TYPE_FROM, from.getType());
        assertSame(customer, from.getTransit().getModelElement());
        assertEquals(TransitRow.TYPE_TO, to.getType());
        assertSame(invoice, to.getTransit().getModelElement());
        assertFalse(panel.isModified());

        model.removeRow(to);
        assertTrue(panel.isModified());
        panel.apply(new ForwardingNotifier());
        assertEquals(0, LinkUtil.toLinks(order).length);
        assertEquals(0, LinkUtil.fromLinks(invoice).length);
        assertEquals(1, LinkUtil.fromLinks(order).length);
        assertFalse(panel.isModified());
    }
}
