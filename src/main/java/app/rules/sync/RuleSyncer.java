/*
 * Copies rule-model elements from the source session's stored definition back into a diagram item,
 * limited to those a container refers to. The elements are conditions, actions and rules, plus the
 * condition-value and action-value links between them. synchronizeRules first calls
 * collectReferences, which reads the destination session's definition and flags item references
 * matching the container as "Server updated". It then finds which of the item's elements and link
 * endpoints the container references and loads the matching source definitions, following value
 * links to their rules, conditions and actions. Serialized copies are written into the item's
 * groups through replaceElements. The five group names serve as keys throughout, so they must
 * match in item, container and stored definitions.
 */
package app.rules.sync;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.ModelUtils;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.model.ModelWriter;
import app.detail.DetailContainer;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.detail.DetailRef;
import app.model.ModelItem;
import app.diff.XmlFileItem;
import app.db.ColumnInfo;
import app.session.Session;
import app.util.Logger;

public class RuleSyncer {

    public void synchronizeRules(DetailItem cipher, DetailContainer detailContainer, Session srcSession,
            Session destSession) {

        // Runs before any group of cipher is rewritten below, so it flags references against the
        // item as it was on entry; it reads destSession, while the restore below reads srcSession.
        collectReferences(cipher, detailContainer, destSession);

        //
        // Collect referenced source IDs
        //
        Set conditions = collectReferencedIds(detailContainer.getGroup("conditions"));
        Set actions = collectReferencedIds(detailContainer.getGroup("actions"));
        Set rules = collectReferencedIds(detailContainer.getGroup("rules"));
        Set conditionValues = collectReferencedIds(detailContainer.getGroup("ruleConditionValues"));
        Set actionValues = collectReferencedIds(detailContainer.getGroup("ruleActionValues"));

        // These sets gather container-referenced IDs that are present in cipher or named by its
        // value links; only their members, and what they lead to, are exported later.
        Set conditionSet = new HashSet();
        Set actionSet = new HashSet();
        Set ruleSet = new HashSet();
        Set conditionValueSet = new HashSet();
        Set actionValueSet = new HashSet();

        //
        // Collect currently referenced IDs
        //
        DetailGroup[] groups = cipher.getGroups();
        // Only cipher's own groups are scanned here; the container supplied just the referenced ID
        // sets above.
        for (DetailGroup group : groups) {
            String name = group.getName();

            Set ids = null;
            Set currentSet = null;

            // A group with any other name leaves ids null and is skipped.
            if ("conditions".equals(name)) {
                ids = conditions;
                currentSet = conditionSet;
            } else if ("actions".equals(name)) {
                ids = actions;
                currentSet = actionSet;
            } else if ("rules".equals(name)) {
                ids = rules;
                currentSet = ruleSet;
            } else if ("ruleConditionValues".equals(name)) {
                ids = conditionValues;
                currentSet = conditionValueSet;
            } else if ("ruleActionValues".equals(name)) {
                ids = actionValues;
                currentSet = actionValueSet;
            }

            if (ids != null) {
                ModelItem[] items = group.getItems();
                if (items != null) {
                    for (ModelItem item : items) {

                        // A DetailItem counts by its own ID. An XmlFileItem counts only in the two
                        // value groups, and there through the rule and the condition or action it
                        // points to, not through its own ID.
                        if (item instanceof DetailItem) {
                            DetailItem childItem = (DetailItem) item;
                            // Membership is checked against the container's referenced IDs, so an
                            // element cipher holds but the container does not reference is never
                            // exported.
                            if (ids.contains(childItem.getId())) {
                                currentSet.add(childItem.getId());
                            }

                        } else if (item instanceof XmlFileItem) {
                            // Each value XML must have "rule" and "condition" children found by
                            // searchChild. Both targets are checked independently against the
                            // container's IDs, so one can be added without the other.
                            ModelDefinition definition = DefinitionLoader.parse(((XmlFileItem) item).getXml());
                            if ("ruleConditionValues".equals(name)) {
                                ModelReference ruleRef = (ModelReference) ModelUtils.searchChild(definition, "rule");
                                if (rules.contains(ruleRef.getTargetId())) {
                                    ruleSet.add(ruleRef.getTargetId());
                                }
                                ModelReference conditionRef = (ModelReference) ModelUtils.searchChild(
                                        definition, "condition");
                                if (conditions.contains(conditionRef.getTargetId())) {
                                    conditionSet.add(conditionRef.getTargetId());
                                }
                                continue;
                            }
                            if ("ruleActionValues".equals(name)) {
                                // Same pattern for action links: the rule target and the action
                                // target are checked separately.
                                ModelReference ruleRef = (ModelReference) ModelUtils.searchChild(definition, "rule");
                                if (rules.contains(ruleRef.getTargetId())) {
                                    ruleSet.add(ruleRef.getTargetId());
                                }
                                ModelReference actionRef = (ModelReference) ModelUtils.searchChild(
                                        definition, "action");
                                if (actions.contains(actionRef.getTargetId())) {
                                    actionSet.add(actionRef.getTargetId());
                                }
                                continue;
                            }
                        }
                    }
                }
            }
        }

        //
        // Exported model definitions of missing model elements
        //
        if (!conditionSet.isEmpty() || !actionSet.isEmpty() || !ruleSet.isEmpty() || !conditionValueSet.isEmpty()
                || !actionValueSet.isEmpty()) {

            // Reached only when a set is non-empty. Export maps are keyed by element ID, so a
            // definition reached by several paths is written once.
            Map exportedConditions = new HashMap();
            Map exportedConditionValues = new HashMap();
            Map exportedActions = new HashMap();
            Map exportedActionValues = new HashMap();
            Map exportedRules = new HashMap();

            // These collect every ID of the matching source property in source order and later
            // become the rewritten group's references.
            List conditionNames = new ArrayList();
            List actionNames = new ArrayList();
            List ruleNames = new ArrayList();

            // The definitions are read from the source session. Without a diagram with this ID
            // there, nothing can be restored.
            ColumnInfo entry = srcSession.getDiagrams().findById(cipher.getId());
            if (entry == null) {
                return;
            }

            // A ModelException here is logged, and whatever was gathered before it is still
            // written back below.
            try {
                ModelDefinition def = DefinitionLoader.load(entry.getContent());

                // Condition Values
                if (!conditionValueSet.isEmpty()) {
                    // The value sections run first because they add the rules, conditions and
                    // actions their links point to into ruleSet, conditionSet and actionSet, which
                    // the later sections read. For example, link v1 pointing at condition c1 and
                    // rule r1, both referenced by the container, makes c1 and r1 export too.
                    ModelProperty property = def.getProperty("ruleConditionValues");
                    if (property != null && property.isPresent()) {
                        ModelDefinition[] definitions = property.getDefinitions();
                        for (ModelDefinition def2 : definitions) {
                            if (conditionValueSet.contains(def2.getId())) {
                                String targetId = def2.getProperty("rule").getReference().getTargetId();
                                if (rules.contains(targetId)) {
                                    ruleSet.add(targetId);
                                }
                                targetId = def2.getProperty("condition").getReference().getTargetId();
                                if (conditions.contains(targetId)) {
                                    conditionSet.add(targetId);
                                }
                                // The link itself is exported whenever it is in conditionValueSet,
                                // whatever its endpoints.
                                exportedConditionValues.put(def2.getId(), def2);
                            }
                        }
                    }
                }

                // Action Values
                if (!actionValueSet.isEmpty()) {
                    // Same as the condition values, with "action" in place of "condition".
                    ModelProperty property = def.getProperty("ruleActionValues");
                    if (property != null && property.isPresent()) {
                        ModelDefinition[] definitions = property.getDefinitions();
                        for (ModelDefinition def2 : definitions) {
                            if (actionValueSet.contains(def2.getId())) {
                                String targetId = def2.getProperty("rule").getReference().getTargetId();
                                if (rules.contains(targetId)) {
                                    ruleSet.add(targetId);
                                }
                                targetId = def2.getProperty("action").getReference().getTargetId();
                                if (actions.contains(targetId)) {
                                    actionSet.add(targetId);
                                }
                                exportedActionValues.put(def2.getId(), def2);
                            }
                        }
                    }
                }

                // Conditions
                if (!conditionSet.isEmpty()) {
                    ModelProperty property = def.getProperty("conditions");
                    if (property != null && property.isPresent()) {
                        ModelDefinition[] definitions = property.getDefinitions();
                        for (ModelDefinition def2 : definitions) {
                            // Every condition ID goes into conditionNames, not just exported ones,
                            // so the group's references later list the full source order.
                            conditionNames.add(def2.getId());
                            if (conditionSet.contains(def2.getId())) {
                                exportedConditions.put(def2.getId(), def2);
                            }
                        }
                    }
                    // Links pointing at a condition in conditionSet are exported when the
                    // container references them. Their rules are not followed further, so a rule
                    // reached only this way is not added.
                    ModelDefinition[] definitions = findMatchingValues(def, "ruleConditionValues",
                            "condition", conditionSet);
                    for (ModelDefinition def2 : definitions) {
                        // The filter is the container's full conditionValues set, not
                        // conditionValueSet, so a link need not be present in cipher to be
                        // restored.
                        if (conditionValues.contains(def2.getId())) {
                            exportedConditionValues.put(def2.getId(), def2);
                        }
                    }
                }

                // Actions
                if (!actionSet.isEmpty()) {
                    ModelProperty property = def.getProperty("actions");
                    if (property != null && property.isPresent()) {
                        ModelDefinition[] definitions = property.getDefinitions();
                        for (ModelDefinition def2 : definitions) {
                            actionNames.add(def2.getId());
                            if (actionSet.contains(def2.getId())) {
                                exportedActions.put(def2.getId(), def2);
                            }
                        }
                    }
                    // As for conditions: action links pointing at a selected action are exported
                    // when the container references them.
                    ModelDefinition[] definitions = findMatchingValues(def, "ruleActionValues",
                            "action", actionSet);
                    for (ModelDefinition def2 : definitions) {
                        if (actionValues.contains(def2.getId())) {
                            exportedActionValues.put(def2.getId(), def2);
                        }
                    }
                }

                // Rules
                if (!ruleSet.isEmpty()) {
                    // This section runs last among the definitions, so ruleSet here includes rules
                    // added by the value sections as well as those found in cipher.
                    ModelProperty property = def.getProperty("rules");
                    if (property != null && property.isPresent()) {
                        ModelDefinition[] definitions = property.getDefinitions();
                        for (ModelDefinition def2 : definitions) {
                            // ruleNames likewise collects every source rule ID, exported or not.
                            ruleNames.add(def2.getId());
                            if (ruleSet.contains(def2.getId())) {
                                exportedRules.put(def2.getId(), def2);
                            }
                        }
                    }
                    // Both link kinds pointing at a selected rule are added, again filtered by the
                    // container's referenced link IDs.
                    ModelDefinition[] definitions = findMatchingValues(def, "ruleConditionValues",
                            "rule", ruleSet);
                    for (ModelDefinition def2 : definitions) {
                        if (conditionValues.contains(def2.getId())) {
                            exportedConditionValues.put(def2.getId(), def2);
                        }
                    }
                    definitions = findMatchingValues(def, "ruleActionValues", "rule", ruleSet);
                    for (ModelDefinition def2 : definitions) {
                        if (actionValues.contains(def2.getId())) {
                            exportedActionValues.put(def2.getId(), def2);
                        }
                    }
                }
            } catch (ModelException e) {
                Logger.log(e);
            }

            if (!exportedConditions.isEmpty()) {
                XmlFileItem[] modelElements = toModelElements(exportedConditions.values());
                // Element groups also replace their references with the full source ID list; the
                // value groups at the end pass null, which leaves their references unchanged.
                replaceElements(cipher, "conditions", modelElements,
                        (String[]) conditionNames.toArray(new String[conditionNames.size()]));
            }
            if (!exportedActions.isEmpty()) {
                XmlFileItem[] modelElements = toModelElements(exportedActions.values());
                replaceElements(cipher, "actions", modelElements,
                        (String[]) actionNames.toArray(new String[actionNames.size()]));
            }
            if (!exportedRules.isEmpty()) {
                XmlFileItem[] modelElements = toModelElements(exportedRules.values());
                replaceElements(cipher, "rules", modelElements,
                        (String[]) ruleNames.toArray(new String[ruleNames.size()]));
            }
            // Value groups are written after the element groups they point to.
            if (!exportedConditionValues.isEmpty()) {
                XmlFileItem[] modelElements = toModelElements(exportedConditionValues.values());
                replaceElements(cipher, "ruleConditionValues", modelElements, null);
            }
            if (!exportedActionValues.isEmpty()) {
                XmlFileItem[] modelElements = toModelElements(exportedActionValues.values());
                replaceElements(cipher, "ruleActionValues", modelElements, null);
            }
        }
    }

    /**
     * Creates file items from the definitions of missing elements.
     */
    private XmlFileItem[] toModelElements(Collection col) {
        List itemList = new ArrayList();

        // col holds ModelDefinition values from an export map; each one is cast, so any other
        // element type would throw ClassCastException.
        for (Iterator i = col.iterator(); i.hasNext();) {
            ModelDefinition def = (ModelDefinition) i.next();
            String id = def.getId();
            // A definition that fails to serialize is logged and skipped, so the returned array
            // can be shorter than col.
            try {
                XmlFileItem item = new XmlFileItem(id, ModelWriter.serialize(def));
                item.setType(def.getType());
                item.setName(def.getName());
                item.setDescription("Model element re-created because it was deleted in server");
                item.markDirty();
                itemList.add(item);
            } catch (IOException e) {
                Logger.log(e);
            }
        }

        return (XmlFileItem[]) itemList.toArray(new XmlFileItem[itemList.size()]);
    }

    /**
     * Override the current elements by the new elements in the project.
     * 
     * @param cipher
     *            the project
     * @param groupName
     *            the name of the group that contains the elements
     * @param items
     *            array of elements
     * @param referenceIds
     *            array of reference ids
     */
    private void replaceElements(DetailItem cipher, String groupName, XmlFileItem[] items, String[] referenceIds) {
        // Groups are matched by exact name and the first match wins; a missing group is created
        // and added to cipher before items are placed.
        DetailGroup group = null;
        DetailGroup[] groups = cipher.getGroups();
        for (DetailGroup g : groups) {
            if (g.getName().equals(groupName)) {
                group = g;
                break;
            }
        }
        if (group == null) {
            group = new DetailGroup(groupName, true);
            cipher.addGroup(group);
        }

        // New items come first in the result, followed by the surviving old ones.
        List itemList = new ArrayList();
        for (XmlFileItem item : items) {
            itemList.add(item);
        }

        // Add current elements in group that are not among the new elements
        ModelItem[] items2 = group.getItems();
        if (items2 != null) {
            for (ModelItem item2 : items2) {
                boolean include = true;
                // Only DetailItem entries are compared by ID; any other kind of existing item is
                // kept even when it shares an ID. For example, new item "c1" over old DetailItems
                // "c1" and "c2" gives [new c1, old c2].
                if (item2 instanceof DetailItem) {
                    DetailItem childItem = (DetailItem) item2;
                    for (XmlFileItem item : items) {
                        if (childItem.getId().equals(item.getId())) {
                            include = false;
                        }
                    }
                }
                if (include) {
                    itemList.add(item2);
                }
            }
        }

        group.setItems((ModelItem[]) itemList.toArray(new ModelItem[itemList.size()]));

        // A null array keeps the group's existing references.
        if (referenceIds != null) {
            group.setReferences(referenceIds);
        }
    }

    /**
     * Returns the definitions under antecedent whose consequent reference targets an ID in
     * referenceIds. For example, "ruleConditionValues", "condition" and {c1} yield every condition
     * link pointing at c1. A missing or absent property gives an empty array.
     */
    private ModelDefinition[] findMatchingValues(ModelDefinition rootDef, String antecedent, String consequent,
            Set referenceIds) {

        List result = new ArrayList();

        ModelProperty property = rootDef.getProperty(antecedent);
        if (property != null && property.isPresent()) {

            ModelDefinition[] values = property.getDefinitions();
            for (ModelDefinition def : values) {
                // property is reused for each value; values was read before the loop, so the
                // reassignment does not affect the iteration.
                property = def.getProperty(consequent);
                if (property != null && property.isPresent()) {
                    String targetId = property.getReference().getTargetId();
                    if (referenceIds.contains(targetId)) {
                        result.add(def);
                    }
                }
            }
        }
        return (ModelDefinition[]) result.toArray(new ModelDefinition[result.size()]);
    }

    /**
     * Only DetailRef items contribute, by reference ID. A null group or item array yields an empty
     * set, which makes every later contains() false for that kind.
     */
    private Set collectReferencedIds(DetailGroup group) {
        Set idSet = new HashSet();
        if (group != null) {
            ModelItem[] items = group.getItems();
            if (items != null) {
                for (ModelItem item : items) {
                    if (item instanceof DetailRef) {
                        idSet.add(((DetailRef) item).getRefId());
                    }
                }
            }
        }
        return idSet;
    }

    private void collectReferences(DetailItem cipher, DetailContainer branch, Session session) {

        // Load definition of model for cipher
        ModelDefinition rootDef = null;
        // A missing diagram or a failed load leaves rootDef null. That disables step 3 and the
        // definition lookup in addRelatedReferences, but not the rest of this method.
        ColumnInfo taskNode = session.getDiagrams().findById(cipher.getId());
        if (taskNode != null) {
            try {
                rootDef = DefinitionLoader.load(taskNode.getContent());
            } catch (ModelException e) {
                Logger.log(e);
            }
        }

        DetailGroup[] groups = cipher.getGroups();

        // Collect IDs of the referenced elements
        Set storedIds = new HashSet();
        // storedIds spans all five groups, so step 3 can tell whether a link endpoint is
        // referenced anywhere in cipher.
        for (DetailGroup group : groups) {
            String name = group.getName();
            if (name.equals("conditions") || name.equals("actions")
                    || name.equals("rules") || name.equals("ruleConditionValues")
                    || name.equals("ruleActionValues")) {
                ModelItem[] items = group.getItems();
                if (items != null) {
                    for (ModelItem item : items) {
                        if (item instanceof DetailRef) {
                            storedIds.add(((DetailRef) item).getRefId());
                        }
                    }
                }
            }
        }

        FilteredSets sets = new FilteredSets(storedIds);

        // Collect IDs of missing elements...
        for (DetailGroup group : groups) {
            // This second pass needs the sets object, which is built from the finished storedIds.
            String name = group.getName();
            if (name.equals("conditions") || name.equals("actions")
                    || name.equals("rules") || name.equals("ruleConditionValues")
                    || name.equals("ruleActionValues")) {
                ModelItem[] items = group.getItems();
                if (items != null) {
                    for (ModelItem item3 : items) {

                        if (item3 instanceof DetailRef) {
                            DetailRef ref = (DetailRef) item3;

                            // Compare ID of reference with ID of child element
                            DetailGroup group2 = branch.getGroup(name);
                            if (group2 != null) {
                                ModelItem[] children = group2.getItems();
                                if (children != null) {
                                    for (ModelItem item : children) {
                                        if (item instanceof DetailItem) {
                                            DetailItem childItem = (DetailItem) item;
                                            if (ref.getRefId().equals(childItem.getId())) {
                                                if (name.equals("ruleConditionValues")
                                                        || name.equals("ruleActionValues")) {
                                                    // A value link also pulls in the condition or
                                                    // action and rule named by this link.
                                                    addRelatedReferences(name, ref, rootDef, sets);
                                                } else if (name.equals("conditions")) {
                                                    sets.conditions.add(ref.getRefId());
                                                } else if (name.equals("actions")) {
                                                    sets.actions.add(ref.getRefId());
                                                } else if (name.equals("rules")) {
                                                    sets.rules.add(ref.getRefId());
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        //
        // 1. Look for missing references in "ruleConditionValues" group of branch
        //
        DetailGroup group = branch.getGroup("ruleConditionValues");
        // Step 1 reads XML value items held by the container itself and adds their endpoints even
        // when cipher has no matching reference.
        if (group != null) {
            ModelItem[] items = group.getItems();
            if (items != null) {
                for (ModelItem item : items) {
                    if (item instanceof XmlFileItem) {
                        XmlFileItem fileItem = (XmlFileItem) item;
                        try {
                            ModelDefinition def = DefinitionLoader.load(fileItem.getXml());
                            // Only definitions with a non-empty name are followed. Index 0 is read
                            // as the condition reference and index 1 as the rule, matching the
                            // requested name order, and either may be null.
                            if (def.getName() != null && !def.getName().equals("")) {
                                Object[] values = ModelUtils.getAttributes(def,
                                        new String[] { "condition", "rule" });
                                if (values[0] != null) {
                                    sets.conditions.add(((ModelReference) values[0]).getTargetId());
                                }
                                if (values[1] != null) {
                                    sets.rules.add(((ModelReference) values[1]).getTargetId());
                                }
                            }
                        } catch (ModelException e) {
                            Logger.log(e);
                        }
                    }
                }
            }
        }

        //
        // 2. Look for missing references in "ruleActionValues" group of branch
        //
        group = branch.getGroup("ruleActionValues");
        if (group != null) {
            ModelItem[] items = group.getItems();
            if (items != null) {
                for (ModelItem item : items) {
                    if (item instanceof XmlFileItem) {
                        XmlFileItem fileItem = (XmlFileItem) item;
                        try {
                            ModelDefinition def = DefinitionLoader.load(fileItem.getXml());
                            // Same as step 1, with the action reference at index 0.
                            if (def.getName() != null && !def.getName().equals("")) {
                                Object[] values = ModelUtils.getAttributes(def,
                                        new String[] { "action", "rule" });
                                if (values[0] != null) {
                                    sets.actions.add(((ModelReference) values[0]).getTargetId());
                                }
                                if (values[1] != null) {
                                    sets.rules.add(((ModelReference) values[1]).getTargetId());
                                }
                            }
                        } catch (ModelException e) {
                            Logger.log(e);
                        }
                    }
                }
            }
        }

        //
        // 3. Search incomplete pairs (condition, rule) in the rule model
        //
        if (rootDef != null && (!sets.conditions.isEmpty() || !sets.actions.isEmpty() || !sets.rules.isEmpty())) {
            // Runs only with rootDef loaded. A link joins conditionValues when at least one
            // endpoint is in sets and no endpoint is in storedIds without also being in sets. For
            // link v1 with condition c1 and rule r1, where sets.conditions holds c1: v1 is skipped
            // if r1 is in storedIds but not in sets.rules, and added if r1 is absent from
            // storedIds.
            ModelProperty property = rootDef.getProperty("ruleConditionValues");
            if (property != null && property.isPresent()) {
                ModelDefinition[] definitions = property.getDefinitions();
                for (ModelDefinition def2 : definitions) {
                    boolean resolved = false;
                    boolean unresolved = false;
                    property = def2.getProperty("condition");
                    // Each endpoint is tested against sets before storedIds, so an ID found in
                    // both counts as resolved.
                    if (property != null && property.isPresent()) {
                        if (sets.conditions.contains(property.getReference().getTargetId())) {
                            resolved = true;
                        } else if (storedIds.contains(property.getReference().getTargetId())) {
                            unresolved = true;
                        }
                    }
                    property = def2.getProperty("rule");
                    if (property != null && property.isPresent()) {
                        if (sets.rules.contains(property.getReference().getTargetId())) {
                            resolved = true;
                        } else if (storedIds.contains(property.getReference().getTargetId())) {
                            unresolved = true;
                        }
                    }
                    if (resolved && !unresolved) {
                        sets.conditionValues.add(def2.getId());
                    }
                }
            }

            // The same test for action links, with "action" in place of "condition".
            property = rootDef.getProperty("ruleActionValues");
            if (property != null && property.isPresent()) {
                ModelDefinition[] definitions = property.getDefinitions();
                for (ModelDefinition def2 : definitions) {
                    boolean resolved = false;
                    boolean unresolved = false;
                    property = def2.getProperty("action");
                    if (property != null && property.isPresent()) {
                        if (sets.actions.contains(property.getReference().getTargetId())) {
                            resolved = true;
                        } else if (storedIds.contains(property.getReference().getTargetId())) {
                            unresolved = true;
                        }
                    }
                    property = def2.getProperty("rule");
                    if (property != null && property.isPresent()) {
                        if (sets.rules.contains(property.getReference().getTargetId())) {
                            resolved = true;
                        } else if (storedIds.contains(property.getReference().getTargetId())) {
                            unresolved = true;
                        }
                    }
                    if (resolved && !unresolved) {
                        sets.actionValues.add(def2.getId());
                    }
                }
            }
        }

        //
        // 4. Mark the affected references as updated by the server
        //
        for (DetailGroup group0 : groups) {
            group = group0;
            String name = group.getName();
            // Only the five named groups select a set; any other group is left alone.
            Set ids = null;
            if ("conditions".equals(name)) {
                ids = sets.conditions;
            } else if ("actions".equals(name)) {
                ids = sets.actions;
            } else if ("rules".equals(name)) {
                ids = sets.rules;
            } else if ("ruleConditionValues".equals(name)) {
                ids = sets.conditionValues;
            } else if ("ruleActionValues".equals(name)) {
                ids = sets.actionValues;
            }
            if (ids != null && !ids.isEmpty()) {
                ModelItem[] items = group.getItems();
                if (items != null) {
                    for (ModelItem item : items) {
                        if (item instanceof DetailRef) {
                            DetailRef ref = (DetailRef) item;
                            if (ids.contains(ref.getRefId())) {
                                // A flagged reference keeps its place and ID; only its note and
                                // dirty state change.
                                ref.setNote("Server updated");
                                ref.markDirty();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the link ID to its value set, then adds the condition or action and rule targets of
     * that link.
     */
    private void addRelatedReferences(String name, DetailRef ref, ModelDefinition rootDef, FilteredSets sets) {

        // Any name other than "ruleConditionValues" is treated as an action link.
        boolean isConditionValue = "ruleConditionValues".equals(name);
        if (isConditionValue) {
            // The link ID is recorded even when rootDef is null or holds no matching definition.
            sets.conditionValues.add(ref.getRefId());
        } else {
            sets.actionValues.add(ref.getRefId());
        }

        //
        // Collect missing values
        //
        if (rootDef != null) {
            // The definition is looked up under the same group name as the reference, and every
            // definition with the link's ID contributes its endpoints.
            ModelProperty property = rootDef.getProperty(name);
            if (property != null && property.isPresent()) {
                ModelDefinition[] definitions = property.getDefinitions();
                for (ModelDefinition def : definitions) {
                    if (!ref.getRefId().equals(def.getId())) {
                        continue;
                    }
                    if (isConditionValue) {
                        property = def.getProperty("condition");
                        if (property != null && property.isPresent()) {
                            ModelReference reference = property.getReference();
                            sets.conditions.add(reference.getTargetId());
                        }
                        // Both branches leave property pointing at "rule", so the shared check
                        // below adds the rule target for either link kind.
                        property = def.getProperty("rule");
                    } else {
                        property = def.getProperty("action");
                        if (property != null && property.isPresent()) {
                            ModelReference reference = property.getReference();
                            sets.actions.add(reference.getTargetId());
                        }
                        property = def.getProperty("rule");
                    }
                    if (property != null && property.isPresent()) {
                        ModelReference reference = property.getReference();
                        sets.rules.add(reference.getTargetId());
                    }
                }
            }
        }
    }
}
