package app.xmi.importer;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;

/** Merges the tagged values an XMI import read without their definition into the stereotype's. */
public class TaggedValueMergerTest {

    private final List<ModelElement3> all = new ArrayList<ModelElement3>();

    private final ModelRepository2 repository = (ModelRepository2) Proxy.newProxyInstance(
        ModelRepository2.class.getClassLoader(), new Class<?>[] { ModelRepository2.class },
        (proxy, method, args) -> all.toArray(new ModelElement3[0]));

    /** An element of the given type and name whose properties and children are plain values. */
    private ModelElement3 element(String type, String name, Map<String, Object> props) {
        List<ModelElement3> children = new ArrayList<ModelElement3>();
        ModelElement3 e = (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
            new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getName": return name;
                case "getModelType": return type;
                case "getModelRepository": return repository;
                case "getModelPropertyAsCompositeMetaModelElement":
                case "getModelPropertyAsMetaModelElement": return props.get(args[0]);
                case "getModelPropertyByName":
                    ModelProperty p = new ModelProperty((String) args[0]);
                    p.setValue(props.get(args[0]));
                    return p;
                case "setModelPropertyAsTextMetaModelElement": props.put((String) args[0], args[1]); return null;
                case "childrenCount": return children.size();
                case "toChildrenArray": return children.toArray(new ModelElement3[0]);
                case "removeChild": children.remove(args[0]); return null;
                case "addChild": children.add((ModelElement3) args[0]); return null;
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                default: throw new UnsupportedOperationException(method.getName());
                }
            });
        all.add(e);
        return e;
    }

    private static Map<String, Object> props(Object... pairs) {
        Map<String, Object> m = new HashMap<String, Object>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private ModelElement3 container(ModelElement3... children) {
        ModelElement3 c = element("Container", null, props());
        for (ModelElement3 child : children) {
            c.addChild(child);
        }
        return c;
    }

    @Test
    public void dropsValuesThatRepeatTheirDefinitionAndMovesTheOthersToTheDefinedValue() {
        ModelElement3 tableDef = element("TaggedValueDefinition", "table", props("defaultValue", "T"));
        ModelElement3 schemaDef = element("TaggedValueDefinition", "schema", props("defaultValue", "S"));
        ModelElement3 ownerDef = element("TaggedValueDefinition", "owner", props("defaultValue", ""));
        element("Stereotype", "entity",
            props("taggedValueDefinitions", container(tableDef, schemaDef, ownerDef)));

        ModelElement3 sameAsDefault = element("TaggedValue", "table", props("value", "T"));
        ModelElement3 undefined = element("TaggedValue", "author", props("value", "x"));
        ModelElement3 changed = element("TaggedValue", "schema", props("value", "S2"));
        Map<String, Object> definedProps = props("value", "S", "tagDefinition", schemaDef);
        ModelElement3 defined = element("TaggedValue", "schema", definedProps);
        ModelElement3 noCounterpart = element("TaggedValue", "owner", props("value", "me"));
        ModelElement3 tags = container(sameAsDefault, undefined, changed, defined, noCounterpart);
        ModelElement3 base = element("Class", "Order", props("taggedValues", tags));

        TaggedValueMerger.mergeTaggedValues(base, "entity");

        assertEquals(Arrays.asList(undefined, defined, noCounterpart), Arrays.asList(tags.toChildrenArray("TaggedValue")));
        assertEquals("S2", definedProps.get("value"));
    }
}
