/*
 * Memoizes per-element lookups keyed by element id: the policy id, the search-mode stereotype
 * label, stereotype nicknames and model definitions. stereotypeLabel delegates to
 * RequirementsListPanel.stereotypeText with this same cache, which in turn calls definitionOf and
 * stereotypeNickname, so one instance serves the whole label computation. Every cache fills lazily
 * on first request and is never cleared, so results reflect the model as it was when first read.
 */
package app.search;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.index.ModelIndexCache;
import app.model.ModelDefinition;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.naming.AccessPolicy;

/**
 * ElementInfoCache caches information for a set of model elements.
 */
class ElementInfoCache {

    public ElementInfoCache(ModelRepository2 repository) {
        this.repository = repository;
    }

    public String idOf(ModelElement4 me) {
        // The visited set, not the map, marks an entry as cached, so a null id is cached too
        // instead of being looked up again on every call.
        if (!idVisited.contains(me.getId())) {
            String id = AccessPolicy.getInstance().getId(me);
            ids.put(me.getId(), id);
            idVisited.add(me.getId());
            return id;
        } else {
            return ids.get(me.getId());
        }
    }

    public String stereotypeLabel(ModelElement4 me) {
        if (!textVisited.contains(me.getId())) {
            String s = RequirementsListPanel.stereotypeText(me, this, true);
            texts.put(me.getId(), s);
            textVisited.add(me.getId());
            return s;
        } else {
            return texts.get(me.getId());
        }
    }

    public String stereotypeNickname(String stereotypeId) {
        // Built once from every element of type Stereotype in the repository; stereotypes added
        // afterwards are not seen by this instance.
        if (stereotypeNicknames == null) {
            stereotypeNicknames = new HashMap<String, String>();
            Iterator<ModelElement4> st = repository.getElementsByType("Stereotype");
            while (st.hasNext()) {
                ModelElement4 element = st.next();
                stereotypeNicknames.put(element.getId(), element.getNickname());
            }
        }
        return stereotypeNicknames.get(stereotypeId);
    }

    public ModelDefinition definitionOf(ModelElement4 me) {
        if (indexCache == null) {
            indexCache = new ModelIndexCache(repository.getDatabase());
        }
        return indexCache.getDefinition(me);
    }

    private final ModelRepository2 repository;

    private Map<String, String> stereotypeNicknames = null;

    private ModelIndexCache indexCache;

    private Collection<String> idVisited = new HashSet<String>();

    private Map<String, String> ids = new HashMap<String, String>();

    private Collection<String> textVisited = new HashSet<String>();

    private Map<String, String> texts = new HashMap<String, String>();
}
