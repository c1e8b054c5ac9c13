package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ModelUtilTest {

    /** The properties of each element made here, by element. */
    private final Map<Object, Map<String, Object>> stores = new java.util.IdentityHashMap<Object, Map<String, Object>>();

    /** Counts the elements that the test repository creates. */
    private final List<ModelElement3> created = new ArrayList<ModelElement3>();

    private final ModelRepository2 repository = (ModelRepository2) Proxy.newProxyInstance(
        ModelRepository2.class.getClassLoader(), new Class<?>[] { ModelRepository2.class }, (proxy, method, args) -> {
            if (method.getName().equals("createElement") && args.length == 1) {
                ModelElement3 element = element(ModelElement3.class, (String) args[0], null);
                created.add(element);
                return element;
            }
            throw new UnsupportedOperationException(method.getName());
        });

    /**
     * An element of the given interface and model type whose properties and children live in maps,
     * as the model keeps them.
     */
    private <T extends ModelElement3> T element(Class<T> type, String modelType, String name) {
        Map<String, Object> properties = new HashMap<String, Object>();
        List<ModelElement3> children = new ArrayList<ModelElement3>();
        InvocationHandler handler = (proxy, method, args) -> {
            String call = method.getName();
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            switch (call) {
            case "getModelType":
                return modelType;
            case "getName":
                return name;
            case "getModelRepository":
                return repository;
            case "createChild": {
                ModelElement3 child = element(TaggedValue.class, (String) args[0], (String) args[1]);
                children.add(child);
                return child;
            }
            case "addChild":
                children.add((ModelElement3) args[0]);
                stores.get(args[0]).put("@parent", proxy);
                return null;
            case "getParent":
                return properties.get("@parent");
            case "fromRelationshipCount":
                return children.size();
            case "getFromRelationshipAt":
                return children.get((Integer) args[0]);
            case "getChildByName":
                for (ModelElement3 child : children) {
                    if (child.getModelType().equals(args[0]) && child.getName().equals(args[1])) {
                        return child;
                    }
                }
                return null;
            case "getValue":
                return properties.get("value");
            case "setValue":
                properties.put("value", args[0]);
                return null;
            default:
            }
            if (call.startsWith("setModelPropertyAs")) {
                properties.put((String) args[0], args[1]);
                return null;
            }
            if (call.startsWith("getModelPropertyAs")) {
                Object value = properties.get((String) args[0]);
                return value == null && call.endsWith("Boolean") ? Boolean.FALSE : value;
            }
            throw new UnsupportedOperationException(call);
        };
        T element = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type, ModelParent.class }, handler));
        stores.put(element, properties);
        return element;
    }

    @Test
    public void aDetailIsFoundOnlyUnderItsOwnModelType() {
        ModelElement3 attribute = element(ModelElement3.class, "Attribute", "id");
        assertNull(ModelUtil.getDetail(attribute, "ORMAttributeDetail", repository));

        ModelElement3 detail = element(ModelElement3.class, "ORMAttributeDetail", null);
        attribute.setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
        assertSame(detail, ModelUtil.getDetail(attribute, "ORMAttributeDetail", repository));
        assertSame(detail, ModelUtil.getOrmDetailOf(attribute));
        assertNull(ModelUtil.getDetail(attribute, "ORMClassDetail", repository));
        assertNull(ModelUtil.getDetail(null, "ORMAttributeDetail", repository));
    }

    @Test
    public void getOrCreateDetailCreatesTheDetailOnceAndAttachesIt() {
        ModelElement3 cls = element(ModelElement3.class, "Class", "Order");
        ModelElement3 detail = ModelUtil.getOrCreateDetail(cls, "ORMClassDetail", repository);
        assertEquals("ORMClassDetail", detail.getModelType());
        assertSame(detail, cls.getModelPropertyAsCompositeMetaModelElement("ormDetail"));
        assertSame(detail, ModelUtil.getOrCreateDetail(cls, "ORMClassDetail", repository));
        assertEquals(1, created.size());
    }

    @Test
    public void anAttributesKeyAndIdGeneratorComeFromTheColumnItMaps() {
        ModelElement3 attribute = element(ModelElement3.class, "Attribute", "id");
        assertFalse(ModelUtil.isPrimaryKey(attribute));
        assertNull(ModelUtil.getIdGenerator(attribute));

        ModelElement3 column = element(ModelElement3.class, "DBColumn", "ID");
        ModelUtil.getOrCreateDetail(attribute, "ORMAttributeDetail", repository)
            .setModelPropertyAsMetaModelElement("columnModel", column);
        assertFalse(ModelUtil.isPrimaryKey(attribute));
        column.setModelPropertyAsBoolean("primaryKey", true);
        assertTrue(ModelUtil.isPrimaryKey(attribute));

        column.setModelPropertyAsStringSelection("idGenerator", "");
        assertNull(ModelUtil.getIdGenerator(attribute));
        column.setModelPropertyAsStringSelection("idGenerator", "assigned");
        assertEquals("assigned", ModelUtil.getIdGenerator(attribute));
    }

    @Test
    public void theTableOfAClassIsTheTableModelOfItsClassDetail() {
        Classifier cls = element(Classifier.class, "Class", "Order");
        assertNull(ModelUtil.getClassTable(cls));
        ModelElement3 table = element(ClassElement.class, "DBTable", "ORDERS");
        ModelUtil.getOrCreateDetail(cls, "ORMClassDetail", repository).setModelPropertyAsMetaModelElement("tableModel", table);
        assertSame(table, ModelUtil.getClassTable(cls));
    }

    @Test
    public void onlyAGeneralizationFromAClassGivesItSubclasses() {
        Classifier cls = element(Classifier.class, "Class", "Shape");
        cls.addChild(element(Relationship2.class, "Association", null));
        assertFalse(ModelUtil.hasSubclasses(cls));
        cls.addChild(element(Relationship2.class, "Generalization", null));
        assertTrue(ModelUtil.hasSubclasses(cls));
    }

    @Test
    public void theTopLevelClassIsTheOutermostEnclosingClassBelowItsPackage() {
        ModelElement3 pkg = element(ModelElement3.class, "Package", "shapes");
        ModelElement3 outer = element(ModelElement3.class, "Class", "Outer");
        ModelElement3 inner = element(ModelElement3.class, "Class", "Inner");
        ModelElement3 attribute = element(ModelElement3.class, "Attribute", "size");
        pkg.addChild(outer);
        outer.addChild(inner);
        inner.addChild(attribute);

        assertSame(outer, ModelUtil.getOutermostClassOrNull(attribute));
        assertSame(outer, ModelUtil.getOutermostClassOrNull(inner));
        assertNull(ModelUtil.getOutermostClassOrNull(outer));
        assertSame(outer, ModelUtil.getTopLevelClass(inner));
        assertSame(outer, ModelUtil.getTopLevelClass(outer));
    }

    @Test
    public void idsAreTheSameWhenEqualOrBothNull() {
        assertTrue(ModelUtil.sameId(null, null));
        assertTrue(ModelUtil.sameId(Integer.valueOf(300), Integer.valueOf(300)));
        assertFalse(ModelUtil.sameId(null, 1));
        assertFalse(ModelUtil.sameId(1, null));
    }

    @Test
    public void aRequirementsKindIsItsKindTaggedValueMadeWhenMissing() {
        Classifier2 requirement = element(Classifier2.class, "Requirement", "R1");
        assertNull(requirement.getKind());
        assertNull(requirement.getTaggedValue("kind"));

        requirement.setKind("Functional");
        TaggedValue kind = requirement.getTaggedValue("kind");
        assertEquals("Functional", kind.getValue());
        assertEquals("TaggedValueContainer",
            requirement.getModelPropertyAsCompositeMetaModelElement("taggedValues").getModelType());

        requirement.setRisk("High");
        requirement.setKind("Performance");
        assertSame(kind, requirement.getTaggedValue("kind"));
        assertEquals("Performance", requirement.getKind());
        assertEquals("High", requirement.getRisk());
        assertEquals(1, created.size());
    }
}
