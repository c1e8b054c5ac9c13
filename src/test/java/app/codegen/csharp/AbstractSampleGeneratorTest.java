package app.codegen.csharp;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import app.model.DocElement;
import app.model.Module2;
import app.model.Workspace2;

/** Builds the criteria lines of the C# sample code for references between classes. */
public class AbstractSampleGeneratorTest {

    private static DocElement reference(Workspace2 ws, String name, String target) {
        DocElement ref = new DocElement(ws);
        ref.setName(name);
        ref.setTypeName(target);
        ref.setGenerated(true);
        return ref;
    }

    @Test
    public void twoReferencesToTheSameClassAreNoLoop() {
        Workspace2 ws = new Workspace2();
        Module2 customer = new Module2(ws);
        customer.setName("Customer");
        DocElement name = new DocElement(ws);
        name.setName("name");
        name.setTypeName("string");
        customer.add(name);
        Module2 order = new Module2(ws);
        order.setName("Order");
        order.add(reference(ws, "billTo", "Customer"));
        order.add(reference(ws, "shipTo", "Customer"));

        String lines = new TestDataGenerator().buildCriteriaExpression("c", reference(ws, "order", "Order"),
                Arrays.asList(new ClassModel(order), new ClassModel(customer)));

        assertTrue(lines, lines.contains("c_Order_Customer.name.Eq();"));
    }
}
