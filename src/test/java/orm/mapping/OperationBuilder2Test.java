package orm.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.dbsettings.GeneratorSettings;
import app.model.ColumnDef;
import app.model.Container2;
import app.model.EntityDef;
import app.model.ForeignKeyRef;
import app.model.Item;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.Relation;
import app.model.StereotypeProperty;
import app.model.Workspace2;
import app.project.Project2;

/** Builds the stored-procedure class of a model class: its operations, parameters and result set. */
public class OperationBuilder2Test {

    private final MemoryModelRepository repository = new MemoryModelRepository(new Project2());

    @Test
    public void buildsTheProcedureRelationOfAClass() {
        ModelElement3 shop = repository.createElement("Package", "shop");
        ModelElement3 order = shop.createChild("Class", "Order");
        ModelElement3 findOpen = order.createChild("Operation", "findOpen");
        findOpen.setModelPropertyAsStringSelection("scope", "classifier");
        ModelElement3 openOrders = shop.createChild("Class", "OpenOrders");
        ((StereotypeProperty) openOrders.getModelPropertyByName("stereotypes")).addStereotype("SP ResultSet", repository);
        openOrders.createChild("Attribute", "id");
        openOrders.createChild("Attribute", "total");
        ((ModelProperty2) findOpen.getModelPropertyByName("returnType")).setValue(openOrders);

        ModelElement3 container = repository.createElement("ProcedureContainer", "orders");
        container.setModelPropertyAsMetaModelElement("classModel", order);
        ModelElement3 procedure = container.createChild("Procedure", "find_open");
        procedure.setModelPropertyAsMetaModelElement("operationModel", findOpen);
        procedure.setModelPropertyAsString("procedureName", "find_open");
        ModelElement3 status = procedure.createChild("ProcedureParameter", "status");
        status.setModelPropertyAsInt("parameterType", 1);
        procedure.createChild("ProcedureParameter", "ret").setModelPropertyAsInt("parameterType", 5);

        GeneratorSettings settings = new GeneratorSettings();
        settings.setHeaderComment("generated");
        Workspace2 ws = new Workspace2();
        new OperationBuilder2(settings).buildOperations(ws, order);

        Item[] items = ws.toArray();
        assertEquals(2, items.length);
        Container2 resultSet = (Container2) items[0];
        assertEquals("OpenOrders", resultSet.getName());
        assertEquals("shop", resultSet.getNamespace());
        assertEquals(2, resultSet.size());
        assertTrue(resultSet.toArray()[0] instanceof ForeignKeyRef);

        Relation relation = (Relation) items[1];
        assertEquals("shop.Order", relation.getQualifiedName());
        assertEquals("generated", relation.getHeader());
        assertEquals(1, relation.size());
        EntityDef operation = (EntityDef) relation.toArray()[0];
        assertEquals("find_open", operation.getProcedureName());
        assertTrue(operation.isStatic());
        // the return parameter (type 5) is left out of the parameters
        assertEquals(1, operation.getParameterCount());
        assertEquals(2, operation.getResultMode());
        ColumnDef result = (ColumnDef) operation.extraArray()[0];
        assertEquals("OpenOrders", result.getName());
    }
}
