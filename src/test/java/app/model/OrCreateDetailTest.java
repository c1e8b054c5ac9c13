package app.model;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.project.Project2;

public class OrCreateDetailTest {

    /** Asking an association end for a detail of another type keeps the detail it holds. */
    @Test
    public void detailOfAnotherTypeIsKept() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 end = repository.createElement("AssociationEnd", "items");
        ModelElement3 detail = ModelUtil.getDetail(end, "ORMAssociationEndDetail", repository);
        ModelUtil.getOrCreateDetail(end, "ORMAssociationDetail", repository);
        assertSame(detail, end.getModelPropertyAsCompositeMetaModelElement("ormDetail"));
    }
}
