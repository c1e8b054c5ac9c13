package app.attrmap;

import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import org.junit.Test;

import app.diagram.layout3.ElementMapper;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelUtil;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import app.project.Project2;
import naming.ConfigurableNamingStrategy;
import v.model.Association2;

/** Mapping an association to the foreign key that joins the tables of its classes. */
public class AssociationMapperTest {

    private static ModelElement3 persistableClass(ModelRepository2 repository, String name) {
        ModelElement3 cls = repository.createElement("Class", name);
        ((StereotypeProperty) cls.getModelPropertyByName("stereotypes")).addStereotype("ORM Persistable", repository);
        return cls;
    }

    @Test
    public void keptKeyStaysWhenTheTargetClassHasNoTable() {
        Project2 project = new Project2();
        ModelRepository2 repository = project.getRepository();
        ModelElement3 customer = persistableClass(repository, "Customer");
        ModelElement3 order = persistableClass(repository, "Order");
        ModelElement3 orderTable = repository.createElement("DBTable", "Order");
        ModelUtil.getDetail(order, "ORMClassDetail", repository).setModelPropertyAsMetaModelElement("tableModel", orderTable);
        ModelElement3 customerTable = repository.createElement("DBTable", "Customer");
        customerTable.setModelPropertyAsMetaModelElement("classModel", customer);
        Association2 association = (Association2) repository.createElement("Association");
        association.getFrom().setClassifier((Classifier) customer);
        association.getTo().setClassifier((Classifier) order);
        association.getFrom().setModelPropertyAsStringSelection("multiplicity", "1");
        association.getTo().setModelPropertyAsStringSelection("multiplicity", "1");
        Relationship2 key = (Relationship2) repository.createElement("DBForeignKey");
        key.setFromTable((Classifier) orderTable);
        key.setToTable((Classifier) customerTable);
        ModelUtil.getDetail(association.getTo(), "ORMAssociationEndDetail", repository)
                .setModelPropertyAsMetaModelElement("foreignKeyModel", key);

        Relationship2[] keys = new AssociationMapper(new ElementMapper(repository, new ConfigurableNamingStrategy()),
                new ArrayList(), new ArrayList()).mapAssociation(association);

        assertSame(key, keys[0]);
        assertSame(customerTable, key.getToTable());
    }
}
