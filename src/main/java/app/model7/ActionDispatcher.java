/*
 * Applies and reverts conflict-resolution edits that are stored in a shared ModelContext, keyed by
 * target name. applyAction and revertAction ask an ItemBase for an EditAction and clear whatever
 * is registered under the item's name. They then pass the edit to applyModel or revertModel. Those
 * two either merge the edit into a matching stored composite, or undo the stored edit and execute
 * the new one; on success they store it and recurse into its children and its
 * before/after/inner/outer sub-edits. removeModel undoes a stored edit and cascades through every
 * name and sub-edit it carries, and formatValueMode turns property values into display strings.
 */
package app.model7;

import java.awt.Point;
import java.util.Map;

import app.checkin.MappingParser;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.files.FileBackedInputStream;
import app.undo2.CompositeEditAction;
import app.undo2.EditAction;
import app.util.Logger;
import app.model.ModelDefinition;
import app.model.ModelReference;
import app.model5.PropertyEntry;

public class ActionDispatcher {

    /**
     * Store of executed edits by target name; every lookup, insert and removal in this class goes
     * through it, and it also receives the added/removed/changed notifications.
     */
    private final ModelContext context;

    public ActionDispatcher(ModelContext context) {
        this.context = context;
    }

    void applyAction(ItemBase action) {
        applyActionMode(action, false);
    }

    /**
     * In secondary mode the gate is isDirty and the edit comes from createForceOverwriteAction;
     * otherwise the gate is canEdit and the edit comes from createViewModel. When the gate fails
     * nothing is undone and no notification is sent.
     */
    void applyActionMode(ItemBase action, boolean secondary) {
        boolean b = secondary ? action.isDirty() : action.canEdit();
        if (b) {
            String name = action.getName();
            // The item's previous edit is undone before the new one is built, so the new edit
            // starts from the unmodified model rather than stacking on the old change.
            removeModel(name);
            EditAction sub = secondary ?
                    action.createForceOverwriteAction() :
                    action.createViewModel();
            Logger.info("action " + sub);
            // An edit that names its own target is stored under that name; otherwise it is stored
            // under the item's name.
            if (sub.getName() != null) {
                applyModel(sub.getName(), sub);
            } else {
                applyModel(name, sub);
            }

            context.notifyAdded(action);
        }
    }

    /**
     * Compares the incoming edit with the one already stored under target. If the stored edit is a
     * composite of the same kind, the edit is not executed, and the incoming composite's names are
     * merged into it. For example, stored names {a} plus incoming {b} becomes {a, b}. If the
     * stored edit is not a composite and equals the incoming one, nothing happens. In every other
     * case the old edit is undone and dropped before the new one runs.
     */
    public void applyModel(String target, EditAction edit) {
        EditAction existing = context.getValue(target);
        boolean isModelAlloc = true;

        if (existing != null) {
            if (existing instanceof CompositeEditAction) {
                CompositeEditAction ca = (CompositeEditAction) existing;
                if (ca.isSameKind(edit)) {
                    isModelAlloc = false;
                    if (edit instanceof CompositeEditAction) {
                        for (String nm : ((CompositeEditAction) edit).getNames()) {
                            ca.addName(nm);
                        }
                    }
                }
            } else {
                isModelAlloc = !edit.equals(existing);
            }
        }

        if (isModelAlloc) {
            if (existing != null) {
                existing.undo();
                context.removeValue(target);
            }

            if (edit.execute()) {
                context.putValue(target, edit);

                // A child is only applied when its target is empty or holds an edit of the same
                // kind, so an unrelated edit already stored there is left in place.
                CompositeEditAction[] children = edit.getChildren();
                int T = children == null ? 0 : children.length;
                for (int j = 0; j < T; j++) {
                    CompositeEditAction item = children[j];
                    EditAction current = context.getValue(item.getName());
                    if (current == null || item.isSameKind(current)) {
                        applyModel(item.getName(), item);
                    }
                }

                // Before and outer sub-edits only fill empty targets. The after and inner
                // sub-edits below are always passed on, so they may replace or merge with whatever
                // is stored.
                for (CompositeEditAction sub : new CompositeEditAction[]{edit.getBefore(), edit.getOuter()}) {
                    if (sub != null && context.getValue(sub.getName()) == null) {
                        applyModel(sub.getName(), sub);
                    }
                }
                for (CompositeEditAction sub : new CompositeEditAction[]{edit.getAfter(), edit.getInner()}) {
                    if (sub != null) {
                        applyModel(sub.getName(), sub);
                    }
                }
            } else {
                // When execute fails, the target stays empty because the previous edit was already
                // undone and removed above.
                Logger.info(">>> Action rejected: " + edit + ", " + target);
            }
        }
    }

    /**
     * Mirrors applyActionMode for reverting: the gate is canDelete, the edit comes from
     * createEditor, and listeners are told the item was removed.
     */
    void revertAction(ItemBase action) {
        if (action.canDelete()) {
            String name = action.getName();
            removeModel(name);
            EditAction sub = action.createEditor();
            Logger.info("action " + sub);
            if (sub.getName() != null) {
                revertModel(sub.getName(), sub);
            } else {
                revertModel(name, sub);
            }

            context.notifyRemoved(action);
        }
    }

    /**
     * Uses the same merge rules as applyModel. Replacement goes through removeModel, so the old
     * edit's names and sub-edits are torn down as well. All four sub-edits here only fill targets
     * that are empty, and a failed execute is not logged.
     */
    public void revertModel(String target, EditAction edit) {
        EditAction existing = context.getValue(target);
        boolean isModelAlloc = true;

        if (existing != null) {
            if (existing instanceof CompositeEditAction) {
                CompositeEditAction ca = (CompositeEditAction) existing;
                if (ca.isSameKind(edit)) {
                    isModelAlloc = false;
                    if (edit instanceof CompositeEditAction) {
                        for (String nm : ((CompositeEditAction) edit).getNames()) {
                            ca.addName(nm);
                        }
                    }
                }
            } else {
                isModelAlloc = !edit.equals(existing);
            }
        }

        if (isModelAlloc) {
            removeModel(target);
            if (edit.execute()) {
                context.putValue(target, edit);

                CompositeEditAction[] children = edit.getChildren();
                int T = children == null ? 0 : children.length;
                for (int j = 0; j < T; j++) {
                    CompositeEditAction item = children[j];
                    EditAction current = context.getValue(item.getName());
                    if (current == null || item.isSameKind(current)) {
                        revertModel(item.getName(), item);
                    }
                }

                for (CompositeEditAction sub : new CompositeEditAction[]{edit.getBefore(), edit.getAfter(), edit.getInner(), edit.getOuter()}) {
                    if (sub != null && context.getValue(sub.getName()) == null) {
                        revertModel(sub.getName(), sub);
                    }
                }
            }
        }
    }

    /**
     * Undoes the item's edit without putting anything in its place, then reports the item as
     * changed.
     */
    void discardAction(ItemBase action) {
        String name = action.getName();
        removeModel(name);
        context.notifyChanged(action);
    }

    public boolean hasModel(ItemBase action) {
        String target = action.getName();
        return context.getValue(target) != null;
    }

    /**
     * The entry is removed before recursing. A chain of names that leads back to this target
     * therefore finds nothing and stops instead of looping.
     */
    public void removeModel(String target) {
        EditAction existing = context.getValue(target);
        if (existing != null) {
            existing.undo();
            context.removeValue(target);

            if (existing instanceof CompositeEditAction) {
                for (String nm : ((CompositeEditAction) existing).getNames()) {
                    removeModel(nm);
                }
            }

            CompositeEditAction[] children = existing.getChildren();
            int T = children == null ? 0 : children.length;
            for (int j = 0; j < T; j++) {
                CompositeEditAction item = children[j];
                removeModel(item.getName());
            }
            for (CompositeEditAction sub : new CompositeEditAction[]{existing.getBefore(), existing.getAfter(), existing.getInner(), existing.getOuter()}) {
                if (sub != null) {
                    removeModel(sub.getName());
                }
            }
        }
    }

    public boolean containsModel(String target) {
        return context.getValue(target) != null;
    }

    /**
     * Same as the four-argument form with no lookup, so reference names can only be resolved
     * through table.
     */
    static String formatValue(String key, Object val, Map table) {
        return formatValue(key, val, table, null);
    }

    static String formatValue(String key, Object val, Map table, ElementLookup lookup) {
        return formatValueMode(key, val, table, lookup, false);
    }

    /**
     * Renders a value for display; useSrc picks the source name instead of the display name for
     * referenced elements. Null becomes "(none)". A string is returned unchanged unless key is a
     * transit-method key, in which case its names are resolved through lookup.
     */
    static String formatValueMode(String key, Object val, Map table, ElementLookup lookup, boolean useSrc) {
        if (val == null) {
            return "(none)";
        } else if (val instanceof String) {
            if (MappingParser.isTransitMethod(key)) {
                return MappingParser.resolveNames((String) val, lookup);
            }
            return (String) val;
        } else if (val instanceof Object[]) {
            // Each array element is formatted recursively with the same key. Reference or name
            // arrays are joined by newlines; other arrays are bracketed, so {1, 2} gives "[1, 2]".
            // An empty array gives an empty string rather than "[]".
            StringBuffer txt = new StringBuffer(64);
            if (ModelProperty.isGeneralReference(val) || ModelProperty.isAnyName(val)) {
                Object[] vals = (Object[]) val;
                int T = vals == null ? 0 : vals.length;
                if (T > 0) {
                    for (int j = 0; j < T; j++) {
                        if (j > 0) {
                            txt.append("\n");
                        }
                        txt.append(formatValueMode(key, vals[j], table, lookup, useSrc));
                    }
                }
            } else {
                Object[] vals = (Object[]) val;
                int T = vals == null ? 0 : vals.length;
                if (T > 0) {
                    txt.append("[");
                    for (int j = 0; j < T; j++) {
                        if (j > 0) {
                            txt.append(", ");
                        }
                        txt.append(formatValueMode(key, vals[j], table, lookup, useSrc));
                    }
                    txt.append("]");
                }
            }
            return txt.toString();
        } else if (ModelProperty.isGeneralReference(val) || ModelProperty.isAnyName(val)) {
            if (val instanceof ModelDefinition) {
                return ((ModelDefinition) val).getPackageName();
            } else if (val instanceof ModelReference) {
                // A reference found in table renders as label:type. For example, an element
                // labelled Order of type Class gives "Order:Class", and a null label gives
                // ":Class".
                ModelElement2 elem = (ModelElement2) table.get(((ModelReference) val).getKey());
                if (elem != null) {
                    String formal = elem.getDisplayName();
                    String label = useSrc ? elem.getSourceName() : elem.getDisplayName();
                    if (label == null) {
                        label = "";
                    }
                    return label + ":" + elem.getTypeNameOrDefault();

                } else if (lookup != null) {
                    // A reference missing from table falls back to lookup by name and renders as
                    // package:name. It becomes "(model-ref)" when neither source resolves it.
                    ModelDefinition mdl = lookup.findByName(((ModelReference) val).getName());
                    if (mdl != null) {
                        String pkg = mdl.getPackageName();
                        if (pkg == null) {
                            pkg = "";
                        }
                        return pkg + ":" + mdl.getName();
                    } else {
                        return "(model-ref)";
                    }
                }

                return "(model-ref)";
            } else {
                return "(Model)";
            }
        } else if (val instanceof PropertyEntry) {
            return ((PropertyEntry) val).getName();
        } else if (ModelProperty.isPropertyArray(val)) {
            return "(Property)";
        } else if (val instanceof Point) {
            Point p = (Point) val;
            // A Point(3, 4) renders as "[3, 4]".
            return "[" + p.x + ", " + p.y + "]";
        } else if (val instanceof FileBackedInputStream) {
            return "(File)";
        } else {
            return String.valueOf(val);
        }
    }

}
