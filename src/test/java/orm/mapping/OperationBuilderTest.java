package orm.mapping;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.dbsettings.GeneratorSettings;
import app.model.DocumentationProperty;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.TypeInfo;
import app.model.Workspace2;
import app.project.Project2;

/** The method that the ORM class builder writes for a model operation. */
public class OperationBuilderTest {

    @Test
    public void keepsTheCodeBodyWhenTheReturnTypeIsDocumented() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class", "Order");
        ModelElement3 total = order.createChild("Operation", "total");
        ModelElement3 javaDetail = repository.createElement("JavaOperationCodeDetail");
        ((DocumentationProperty) javaDetail.getModelPropertyByName("documentation")).setText("return sum;");
        total.setModelPropertyAsCompositeMetaModelElement("codeDetail", javaDetail);
        ModelElement3 returnDetail = repository.createElement("DotNetOperationCodeDetail");
        ((DocumentationProperty) returnDetail.getModelPropertyByName("documentation")).setText("the order total");
        total.setModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail", returnDetail);

        TypeInfo method = new OperationBuilder(new GeneratorSettings()).buildOperation(total, new Workspace2());

        assertEquals("return sum;", method.getCodeBody());
    }
}
