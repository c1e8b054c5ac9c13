/*
 * Decides which history entries to keep by id. attach builds a set of accepted ids from the given
 * names and from the meta model element ids that the named type's values point to. matches checks
 * an entry's id, or for kind 'c' also its canonical path, against that set. Until attach has
 * produced a non-empty set, matches rejects every entry.
 */
package app.teamwork2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import app.checkin.MappingHandler;
import app.session.Session;
import app.index.ModelIndexCache;
import app.util.PathUtil;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.util.Logger;

/**
 * Filters incoming checkin log history entries to limit it to a particular set
 * of names.
 */
public class HistoryFilter implements MappingHandler {

    /**
     * Names (IDs) that the filter accepts.
     */
    private final String[] names;

    /**
     * ID of the model whose values supply further accepted IDs.
     */
    private final String typeName;

    /**
     * Collection of accepted IDs.
     */
    private Collection<String> allowedNames;

    /**
     * Constructor.
     *
     * @param names
     * @param typeName
     */
    public HistoryFilter(final String[] names, final String typeName) {
        this.names = names;
        this.typeName = typeName;
    }

    /**
     * (Re)attaches the handler to a new package context.
     *
     * @param session
     */
    public void attach(final Session session) {
        // Example: names {A}, and the type's value property references S1 and S2, whose
        // metaModelElement ids are M1 and M2; the result is [M1, M2, A].
        Collection allowed = null;
        if ((names != null)) {
            allowed = Arrays.asList(names);
        }
        if (typeName != null) {
            // Any failure during the lookup is logged and the names alone are kept, since allowed
            // is only replaced after the loop finishes.
            try {
                ModelIndexCache cache = new ModelIndexCache(session);
                ModelDefinition typeDef = cache.find(new ModelReference(typeName));
                if (typeDef != null) {
                    ModelProperty values = typeDef.getValueProperty();
                    if (values != null) {
                        Object[] stereos = values.getValues();
                        if (stereos != null) { // Collect the meta model element IDs of the referenced values.
                            ArrayList list = new ArrayList();
                            for (Object stereo : stereos) {
                                if (stereo instanceof ModelReference) {
                                    ModelDefinition stereoDef = cache.find((ModelReference) stereo);
                                    if (stereoDef != null) {
                                        ModelProperty meta = stereoDef.getProperty("metaModelElement");
                                        if (meta != null) {
                                            ModelReference metaRef = meta.getReference();
                                            if (metaRef != null) {
                                                list.add(metaRef.getId());
                                            }
                                        }
                                    }
                                }
                            }
                            if (!list.isEmpty()) { // Merge with the given names.
                                if ((allowed == null) || allowed.isEmpty()) {
                                    allowed = list;
                                } else {
                                    // The names are merged into the new ArrayList rather than the
                                    // other way round because the list from Arrays.asList has a
                                    // fixed size and cannot grow.
                                    list.addAll(allowed);
                                    allowed = list;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }
        }
        if ((allowed != null) && !allowed.isEmpty()) {
            // Each attach adds to the existing set rather than replacing it, so ids from earlier
            // sessions stay accepted.
            if (allowedNames == null) {
                allowedNames = new HashSet();
            }
            allowedNames.addAll(allowed);
        }
    }

    /**
     * Returns true if the filter accepts a particular change entry.
     *
     * @param id
     * @param kind
     * @param path
     */
    public boolean matches(final String id, final char kind, final String path) {
        if (allowedNames != null)
        {
            if (id.equals("OhMlYXiGAqAKegVg")) {
                Logger.log("aHistoryFilter.accept() 1  " + allowedNames.size());
            }
            if (allowedNames.contains(id)) {
                return true;
            }
            // For kind 'c' an id miss still succeeds when the canonical form of the path is in the
            // set; other kinds only match by id.
            if (kind == 'c') {
                final String canonical = PathUtil.canonicalName(path);
                if (allowedNames.contains(canonical)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String[] getNames() {
        return names;
    }

    public boolean isValid() {
        return false;
    }

    /**
     * Returns the type model id given at construction, which may be null.
     */
    public String getLabel() {
        return typeName;
    }

}
