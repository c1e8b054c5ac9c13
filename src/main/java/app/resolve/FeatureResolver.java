package app.resolve;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import app.model.Classifier;
import app.model.CompositeElement;
import app.model.FeatureScope;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.Relationship2;

/**
 * Resolves the features (attributes, operations) of a classifier: its own children, and with
 * FeatureScope.ALL also those of the classifiers it generalizes, nearest first, each classifier
 * once (the visited table guards against cyclic generalizations). An inherited feature with the
 * name of one already resolved is overridden and left out, unless keepOverridden is set.
 */
public class FeatureResolver {

    private static final FeatureResolver INSTANCE = new FeatureResolver();

    public static FeatureResolver getInstance() {
        return INSTANCE;
    }

    public ModelElementCollection resolve(Hashtable visited, CompositeElement owner, FeatureScope scope, boolean keepOverridden) {
        ModelElementList features = new ModelElementList();
        collect(visited, owner, scope, keepOverridden, features, new HashSet<String>());
        return features;
    }

    private void collect(Hashtable visited, CompositeElement owner, FeatureScope scope, boolean keepOverridden, ModelElementList features, Set<String> names) {
        if (owner == null || visited.containsKey(owner)) {
            return;
        }
        visited.put(owner, owner);
        Set<String> own = new HashSet<String>();
        for (Iterator it = owner.childIterator(); it != null && it.hasNext();) {
            ModelElement3 feature = (ModelElement3) it.next();
            String key = feature.getModelType() + ":" + feature.getName();
            if (keepOverridden || !names.contains(key)) {
                features.addMetaModelElement(feature);
                own.add(key);
            }
        }
        names.addAll(own);
        if (scope == FeatureScope.ALL && owner instanceof Classifier) {
            Relationship2[] relationships = ((Classifier) owner).toToRelationshipArray();
            for (int i = relationships == null ? -1 : relationships.length - 1; i >= 0; --i) {
                if ("Generalization".equals(relationships[i].getModelType())
                        && relationships[i].getFromModelElement() instanceof CompositeElement) {
                    collect(visited, (CompositeElement) relationships[i].getFromModelElement(), scope, keepOverridden, features, names);
                }
            }
        }
    }
}
