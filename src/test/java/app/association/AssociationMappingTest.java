package app.association;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.ejb.mapping2.AnnotationTypes;
import app.ejb.mapping2.ColumnMapping;
import app.ejb.mapping2.EjbBeanSettings;
import app.ejb.mapping2.PersistenceMapping;
import app.model11.ItemNode;
import app.model11.TypeNode;
import app.model12.AnnotationEntry;
import app.model12.AnnotationSet;
import app.model12.AttributeList;

/**
 * An entity's id attribute goes into its source field as JPA annotations and comes back from them.
 */
public class AssociationMappingTest {

    private static EntityClassMapper entity() {
        EntityClassMapper entity = new EntityClassMapper(null);
        entity.setName("Customer");
        EjbBeanSettings bean = new EjbBeanSettings();
        bean.setBeanType((short) 1);
        entity.setBeanSettings(bean);
        return entity;
    }

    @Test
    public void sequenceIdIsWrittenAsAnnotationsAndReadBack() {
        EntityClassMapper entity = entity();
        AssociationMapping id = new AssociationMapping(null);
        id.setName("id");
        entity.addAttribute(id);
        PersistenceMapping persistence = new PersistenceMapping();
        persistence.setIdGenerated(true);
        persistence.setStrategy(PersistenceMapping.STRATEGY_SEQUENCE);
        id.setElementMapper(persistence);

        ItemNode field = new ItemNode();
        id.writeTo(field);

        AnnotationSet annotations = field.getSelectedType(entity.getBeanSettings().usesFieldAccess(entity));
        assertNotNull(annotations.findMarker(AnnotationTypes.idAnnotation));
        AttributeList generated = annotations.findNormal(AnnotationTypes.generatedValueAnnotation);
        assertTrue(generated.getValue("strategy").endsWith("SEQUENCE"));
        assertNotNull(annotations.findNormal(AnnotationTypes.sequenceGeneratorAnnotation));

        AssociationMapping read = new AssociationMapping(null);
        entity().addAttribute(read);
        read.readFrom(field);
        assertTrue(read.getElementMapper().isIdGenerated());
        assertEquals(PersistenceMapping.STRATEGY_SEQUENCE, read.getElementMapper().getStrategy());
    }

    @Test
    public void aRequiredJoinColumnIsWrittenNotNullableAndReadBackRequired() {
        EntityClassMapper entity = entity();
        AssociationMapping customer = new AssociationMapping(null);
        customer.setName("customer");
        entity.addAttribute(customer);
        PersistenceMapping persistence = new PersistenceMapping();
        persistence.setAssociationKind(PersistenceMapping.KIND_MANY_TO_ONE);
        persistence.getForwardColumns().addIfAbsent(new ColumnMapping("customer_id", false, true, null));
        customer.setElementMapper(persistence);

        ItemNode field = new ItemNode();
        customer.writeTo(field);
        AttributeList joinColumn = field.getSelectedType(entity.getBeanSettings().usesFieldAccess(entity))
            .findNormal(AnnotationTypes.joinColumnAnnotation);
        assertEquals("false", joinColumn.getValue("nullable"));

        AssociationMapping read = new AssociationMapping(null);
        entity().addAttribute(read);
        read.readFrom(field);
        assertTrue(read.getElementMapper().getForwardColumns().get(0).isRequired());
    }

    @Test
    public void aClassReadFromItsSourceMatchesItAndWritesItsAnnotationsBack() {
        TypeNode source = new TypeNode();
        AnnotationSet annotations = new AnnotationSet();
        annotations.getOrCreateStringAnnotation(AnnotationTypes.tableAnnotation, true, false);
        source.setReturnType(annotations);

        EntityClassMapper entity = new EntityClassMapper(null);
        entity.readFrom(source);
        assertTrue(entity.matchesModel(source));

        entity.writeTo(source);
        assertFalse(source.getReturnType().isEmpty());
    }

    @Test
    public void aMappedSuperclassIsReadAsAnAbstractPersistableEntity() {
        TypeNode source = new TypeNode();
        AnnotationSet annotations = new AnnotationSet();
        annotations.add(new AnnotationEntry(AnnotationTypes.mappedSuperclassAnnotation, null));
        source.setAnnotations(annotations);

        EntityClassMapper entity = entity();
        EjbBeanSettings bean = entity.getBeanSettings();
        bean.readFrom(source, entity);
        assertEquals(EjbBeanSettings.TYPE_ENTITY, bean.getBeanType());
        assertTrue(bean.isAbstractPersistable());
    }
}
