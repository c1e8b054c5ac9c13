/*
 * Static helpers that rewrite, in place, a list of items built from the new session so that
 * entries already present in the old session become DetailItem change records, or are re-attached
 * under existing old-session elements. Each method takes the item list (which it mutates), item
 * references and the old and new sessions, and looks up existing elements through the old
 * session's store. The methods share no state and do not call one another, so each can run on its
 * own. Several stop after the first matching container, and items inserted or removed during a
 * loop are balanced by index adjustments so that no neighbour is skipped.
 */
package app.sync2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.ModelUtils;
import app.util.Logger;
import app.session.Session;
import app.diagram.DiagramElement2;
import app.change.SimpleItem;
import app.model.NameUtil;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelWriter;
import app.changes.ChangeKind;
import app.diff.ChangeState;
import app.diff.DescribableItem;
import app.items.DescriptionItem;
import app.items.DetailBlock;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.model.ItemRef;
import app.items.ItemTypeRef;
import app.model.ModelItem;
import app.diff.XmlFileItem;
import app.merge.ValueMerger;

public class ModelMigrator {

    /**
     * For each auto attribute or auto column container, diffs its old and new definitions and, in
     * the container's matching group, turns local XML children that exist by name on the remote
     * side into DetailItems carrying the attributes that were set. The refs argument is not read.
     */
    public static void migrateAutoContainers(List<ModelItem> items, List<ItemRef> refs, Session oldSession, Session newSession) {
        Iterator<ModelItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            ModelItem modelItem = iterator.next();
            if (!(modelItem instanceof DetailItem)) continue;
            DetailItem detailItem = (DetailItem) modelItem;
            DetailGroup[] groups = detailItem.getGroups();

            // do this only for auto model containers
            if (!detailItem.getTypeName().equals("AutoAttributeTypeModelContainer") && !detailItem.getTypeName().equals("AutoColumnTypeModelContainer"))
                continue;

            // This reset runs before the definitions are loaded, so a container skipped on a load
            // error is still left visible and not dirty.
            detailItem.setDirty(false);
            detailItem.setHidden(false);

            DetailBlock block = new DetailBlock();

            // compare the container definitions of both sessions
            DiagramElement2 oldElement = oldSession.getStore().getElement(detailItem.getId());
            DiagramElement2 newDxElement = newSession.getStore().getElement(detailItem.getId());
            ModelDefinition oldDef = null, newDef = null;
            // If loading fails the error is logged and the container is skipped.
            try {
                oldDef = DefinitionLoader.load(oldElement.getDefinition());
                // An element missing from the new session is diffed against an empty definition,
                // so the container is still processed.
                newDef = newDxElement == null ? new ModelDefinition() : DefinitionLoader.load(newDxElement.getDefinition());
            } catch (ModelException e) {
                Logger.logException(e);
                continue;
            }
            // The diff fills the fresh block, and the block's group of the same name becomes the
            // remote side for the matching below.
            new ModelDiffMerger().diffBlockProperties(block, oldDef, newDef);

            // The container type picks the group to rewrite: attribute containers use
            // "autoAttributes", column containers use "autoColumns".
            String autoContainerGroupName = detailItem.getTypeName().equals("AutoAttributeTypeModelContainer") ? "autoAttributes" : "autoColumns";
            for (DetailGroup group : groups) {
                if (!group.getName().equals(autoContainerGroupName)) continue;

                group.setExpanded(false); // collapse the auto container
                DetailGroup remoteGroup = block.getGroup(autoContainerGroupName);

                // Only the first group with the expected name is handled; if the diff produced no
                // such group, the container is left with only its collapse applied.
                if (remoteGroup == null) break;

                ModelItem[] groupChildren = group.getChildren();
                if (groupChildren == null) break;
                ModelItem[] remoteGroupChildren = remoteGroup.getChildren();
                // Edits go to a separate list while the original array is iterated, and the array
                // is written back at the end.
                List iChildren = new ArrayList(Arrays.asList(groupChildren));

                for (ModelItem child : groupChildren) {
                    if (child instanceof XmlFileItem) {
                        XmlFileItem xmlItem = (XmlFileItem) child;
                        String name = xmlItem.getName();

                        if (remoteGroupChildren != null)
                            for (ModelItem c : remoteGroupChildren)
                                if (c instanceof XmlFileItem) {
                                    XmlFileItem xmlC = (XmlFileItem) c;
                                    // Local and remote children are paired by name alone, and only
                                    // the first remote match is used.
                                    if (xmlC.getName().equals(name)) {// ready for conversion child item
                                        iChildren.remove(xmlItem);
                                        // Both values are read from the local child's definition:
                                        // index 0 holds "type" and index 1 holds "defaultValue".
                                        Object[] attrs = ModelUtils.getAttributes(xmlItem.getDefinition(), new String[]{"type", "defaultValue"});
                                        DetailItem detailItem1 = new DetailItem(xmlC.getId());
                                        detailItem1.setName(xmlC.getName());
                                        detailItem1.setTypeName(xmlC.getTypeName());
                                        detailItem1.addChange(new ChangeState(ChangeKind.ATTRIBUTE, "type", null, attrs[0]));
                                        if (attrs[1] != null)
                                            detailItem1.addChange(new ChangeState(ChangeKind.ATTRIBUTE, "defaultValue", null, attrs[1]));
                                        // The converted item is appended rather than put in the
                                        // old slot, so children [A, B] with A matched become [B,
                                        // A'].
                                        iChildren.add(detailItem1);
                                        break;
                                    }
                                }
                    } else if (child instanceof DetailItem) {
                        // Children that are already DetailItems keep their states, but each state
                        // is reset to not pending with no value.
                        DetailItem detailItem1 = (DetailItem) child;
                        detailItem1.setDirty(false);
                        for (ChangeState state : detailItem1.getStates()) {
                            state.setPending(false);
                            state.setValue(null);
                        }
                    }
                }
                group.setChildren((ModelItem[]) iChildren.toArray(new ModelItem[iChildren.size()]));
                break;
            }

        }

    }

    /**
     * Replaces the first auto container XML item in the list with a DetailItem built from the
     * first ItemTypeRef of the same type name, turning each child definition into an XmlFileItem
     * under one group. The loop ends after that first container, whether it was expanded, left in
     * place or marked as an error.
     */
    public static void expandAutoContainer(List<ModelItem> list, List<ItemRef> refs) {
        for (int i = 0; i < list.size(); i++) {
            ModelItem modelItem = list.get(i);
            if (!(modelItem instanceof XmlFileItem)) continue;
            XmlFileItem xmlItem = (XmlFileItem) modelItem;
            if (!xmlItem.getTypeName().equals("AutoAttributeTypeModelContainer") && !xmlItem.getTypeName().equals("AutoColumnTypeModelContainer"))
                continue;

            String autoContainerGroupName = xmlItem.getTypeName().equals("AutoAttributeTypeModelContainer") ? "autoAttributes" : "autoColumns";

            Object text = ModelUtils.searchChild(xmlItem.getDefinition(), autoContainerGroupName);
            // Only an array result is expanded; any other result marks the item with an error and
            // leaves it in the list.
            if (text instanceof Object[]) {
                Iterator<ItemRef> iRefs = refs.iterator();
                while (iRefs.hasNext()) {
                    ItemRef ref = iRefs.next();
                    if (ref instanceof ItemTypeRef) {
                        ItemTypeRef itemTypeRef = (ItemTypeRef) ref;
                        // The first reference whose type name equals the container's supplies the
                        // new item's id and display name; with no such reference the XML item
                        // stays as it is.
                        if (xmlItem.getTypeName().equals(itemTypeRef.getTypeName())) {
                            // convert auto container to new detail item
                            DetailItem detailItem = new DetailItem(itemTypeRef.getId());
                            detailItem.setName(itemTypeRef.getDisplayName());
                            detailItem.setTypeName(itemTypeRef.getTypeName());

                            List children = new ArrayList();
                            Object[] containers = (Object[]) text;
                            for (Object o : containers)
                                if (o instanceof ModelDefinition) {
                                    ModelDefinition def = (ModelDefinition) o;
                                    // A definition that fails to serialize is logged and left out,
                                    // so the group can hold fewer children than the array has
                                    // definitions.
                                    try {
                                        XmlFileItem xmlItem1 = new XmlFileItem(def.getId(), ModelWriter.toXml(def));
                                        xmlItem1.setName(def.getName());
                                        xmlItem1.setTypeName(def.getTypeName());
                                        children.add(xmlItem1);
                                    } catch (IllegalStateException e) {
                                        Logger.logException(e);
                                    }
                                }
                            DetailGroup group = new DetailGroup(autoContainerGroupName, true);
                            group.setChildren((ModelItem[]) children.toArray(new ModelItem[children.size()]));

                            detailItem.addGroup(group);
                            // The container is replaced at the same index, so the list keeps its
                            // length and order.
                            list.remove(i);
                            list.add(i, detailItem);
                            break;
                        }
                    }
                }
            } else
                xmlItem.setError("Empty container");
            // This break ends the outer loop, so any later auto containers in the list are not
            // examined.
            break;
        }
    }

    /**
     * Turns the first model order list container into a DetailItem for the existing old-session
     * element, carrying a "useCasePriorityList" change and, when the old element has a list too, a
     * merged value. If the new definition has no list, the container is removed instead.
     */
    public static void migrateModelOrderList(List<ModelItem> list, List<ItemRef> refs, Session oldSession, Session newSession) {
        for (int i = 0; i < list.size(); i++) {
            ModelItem modelItem = list.get(i);
            if (!(modelItem instanceof XmlFileItem)) continue;

            XmlFileItem xmlItem = (XmlFileItem) modelItem;
            if (!xmlItem.getTypeName().equals("ModelOrderListContainer")) continue;

            DiagramElement2[] elements = oldSession.getStore().getElementsOf(xmlItem.getTypeName());
            // With no element of this type in the old session, the container is left as it is and
            // the search ends.
            if (elements == null || elements.length <= 0) {
                break;
            }

            Object text = ModelUtils.searchChild(xmlItem.getDefinition(), "useCasePriorityList");
            if (text instanceof Object[]) {
                // The DetailItem takes the identity of the first old element of this type, not the
                // id of the XML item.
                DetailItem detailItem = new DetailItem(elements[0].getId());
                detailItem.setName(elements[0].getName());
                detailItem.setTypeName(elements[0].getType());

                Object oldText = ModelUtils.searchChild(elements[0].getDefinition(), "useCasePriorityList");
                // The change starts with no old value and the new list as its value.
                ChangeState change = new ChangeState(ChangeKind.ATTRIBUTE, "useCasePriorityList", null, text);
                detailItem.addChange(change);
                if (oldText instanceof Object[]) {
                    CommitWriter.isTypedValue(change, oldText, detailItem.getTypeName());
                    // The merge reads the change's old value rather than oldText, so it sees
                    // whatever isTypedValue left on the change; the two calls must stay in this
                    // order.
                    change.setMerged(ValueMerger.mergeValues((Object[]) change.getOldValue(), (Object[]) text));
                }

                list.remove(i);
                list.add(i, detailItem);
            } else {// remove container
                // Removing the container and breaking at once is safe because no later item is
                // visited.
                list.remove(i);
                break;
            }

            break;
        }
    }

    /**
     * When the old session already has a member container, removes the new container and
     * re-parents every TasifierMember XML item to the existing one. Members whose "tasifierId"
     * matches an old member are replaced by a DetailItem with a name change, or simply dropped if
     * the name is unchanged.
     */
    public static void migrateTasifierMembers(List<ModelItem> list, List<ItemRef> refs, Session oldSession, Session newSession) {
        // Old members are fetched from the store on the first member found and reused for the rest
        // of the loop.
        DiagramElement2[] oldTMembers = null;
        for (int i = 0; i < list.size(); i++) {
            ModelItem modelItem = list.get(i);
            if (!(modelItem instanceof XmlFileItem)) continue;

            XmlFileItem xmlItem = (XmlFileItem) modelItem;
            if (xmlItem.getTypeName().equals("TasifierMemberContainer")) {
                DiagramElement2[] elements = oldSession.getStore().getElementsOf(xmlItem.getTypeName());
                if (elements == null || elements.length <= 0) continue;
                // The index is stepped back so that the item moved into this slot by the removal
                // is visited next.
                list.remove(i);
                i--;
                // Only members still held as XML items are re-parented, so members converted
                // earlier in the loop keep no parent change.
                for (int i1 = 0; i1 < list.size(); i1++) {
                    ModelItem qq = list.get(i1);
                    if (qq instanceof XmlFileItem && ((XmlFileItem) qq).getTypeName().equals("TasifierMember")) {
                        XmlFileItem tMember = (XmlFileItem) qq;
                        tMember.setParentId(elements[0].getId());
                    }
                }
            } else if (xmlItem.getTypeName().equals("TasifierMember")) {
                if (oldTMembers == null)
                    oldTMembers = oldSession.getStore().getElementsOf(xmlItem.getTypeName());
                if (oldTMembers == null) continue;
                Object text = ModelUtils.searchChild(xmlItem.getDefinition(), "tasifierId");
                // Ids that are not Long values are not matched, and such members stay in the list.
                if (text instanceof Long) {
                    Long tasifierId = (Long) text;

                    for (DiagramElement2 oTMember : oldTMembers) {
                        text = ModelUtils.searchChild(oTMember.getDefinition(), "tasifierId");
                        if (text instanceof Long) {
                            Long ntId = (Long) text;
                            if (tasifierId.longValue() == ntId.longValue()) {
                                // The XML member is removed first; it is then either replaced at
                                // the same index or the index is stepped back.
                                list.remove(i);// replace the xml item by a detail item of the existing member
                                DetailItem detailItem = new DetailItem(oTMember.getId());
                                detailItem.setName(oTMember.getName());
                                detailItem.setTypeName(oTMember.getType());
                                String oName = oTMember.getName();
                                String nName = xmlItem.getName();
                                // A missing old name counts as a change, so the change records a
                                // null old value and the new name.
                                if (oName == null || !oName.equals(nName)) {
                                    detailItem.addChange(new ChangeState(ChangeKind.ATTRIBUTE, "name", oName, nName));
                                    list.add(i, detailItem);
                                } else
                                    i--;// unchanged name, nothing to add
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * For each AlvoTorGrouping XML item owned by an "EAWorkItemFormArtifact" element of the old
     * session, finds the old grouping with the same owner and name, removes the new item and
     * re-parents the items it owned to the old grouping.
     */
    public static void migrateAlvoTorGrouping(List<ModelItem> list, List<ItemRef> refs, Session oldSession, Session session) {
        DiagramElement2[] groups = null;
        for (int i = 0; i < list.size(); i++) {
            ModelItem modelItem = list.get(i);
            if (!(modelItem instanceof XmlFileItem)) continue;

            XmlFileItem xmlDef = (XmlFileItem) modelItem;
            if (!xmlDef.getTypeName().equals("AlvoTorGrouping")) continue;

            String parentId = xmlDef.getOwnerId();
            if (parentId == null) continue;
            DiagramElement2 parent = oldSession.getStore().getElement(parentId);
            if (parent == null) continue;
            // Groupings whose owner has any other type, or whose owner is absent from the old
            // session, are kept unchanged.
            if (!"EAWorkItemFormArtifact".equals(parent.getType()))
                continue;

            // Old groupings are looked up by owner id, type and the new item's name; the first one
            // found receives the children.
            DiagramElement2[] elements = oldSession.getStore().findElements(parentId, "AlvoTorGrouping", xmlDef.getName());
            if (elements == null || elements.length <= 0) continue;

            // The index is stepped back so that the item moved into this slot is still visited.
            list.remove(i);
            i--;

            for (int i1 = 0; i1 < list.size(); i1++) {
                ModelItem qq = list.get(i1);

                // Children are matched by owner id equal to the removed grouping's id, wherever
                // they sit in the list.
                if (qq instanceof XmlFileItem && xmlDef.getId().equals(((XmlFileItem) qq).getOwnerId())) {
                    // groups ready for convertion, move all children to current found id
                    ((XmlFileItem) qq).setParentId(elements[0].getId());
                }
            }
        }
    }

    /**
     * Handles shells like the member case: a shell container already in the old session is removed
     * and every Shell XML item is re-parented to it. A Shell whose "modelAddress" matches an old
     * shell becomes a DetailItem holding only the references that the old shell lacks.
     */
    public static void migrateShells(List<ModelItem> list, List<ItemRef> refs, Session oldSession, Session session) {
        DiagramElement2[] shells = null;
        for (int i = 0; i < list.size(); i++) {
            ModelItem modelItem = list.get(i);
            if (!(modelItem instanceof XmlFileItem)) continue;

            XmlFileItem xmlDef = (XmlFileItem) modelItem;
            // Shell items met before the container have already been turned into DetailItems, so
            // the re-parenting below reaches only the shells that are still XML items.
            if (xmlDef.getTypeName().equals("ShellContainer")) {
                DiagramElement2[] elements = oldSession.getStore().getElementsOf(xmlDef.getTypeName());
                if (elements == null || elements.length <= 0) continue;
                list.remove(i);
                i--;
                for (int i1 = 0; i1 < list.size(); i1++) {
                    ModelItem qq = list.get(i1);

                    if (qq instanceof XmlFileItem && (((XmlFileItem) qq).getTypeName()).equals("Shell")) {
                        ((XmlFileItem) qq).setParentId(elements[0].getId());
                    }
                }
            } else {
                if (!xmlDef.getTypeName().equals("Shell")) continue;
                // Old shells are fetched once and reused; the lookup is repeated only while it
                // keeps returning null.
                if (shells == null)
                    shells = oldSession.getStore().getElementsOf(xmlDef.getTypeName());
                if (shells == null) continue;
                Object text = ModelUtils.searchChild(xmlDef.getDefinition(), "modelAddress");
                if (!(text instanceof String)) continue;

                String localAddress = (String) text;
                for (DiagramElement2 shell : shells) {
                    text = ModelUtils.searchChild(shell.getDefinition(), "modelAddress");
                    // Addresses are compared with NameUtil.matchesAddress, and the first old shell
                    // that matches is used.
                    if (text instanceof String && NameUtil.matchesAddress(localAddress, (String) text)) {

                        DetailItem detailItem = new DetailItem(shell.getId());
                        detailItem.setName(shell.getName());
                        detailItem.setTypeName(shell.getType());

                        Object oldReferencesList = ModelUtils.searchChild(shell.getDefinition(), "references");
                        Object referencesList = ModelUtils.searchChild(xmlDef.getDefinition(), "references");

                        DetailGroup group = new DetailGroup("references", true);
                        detailItem.addGroup(group);

                        // collect keys of the references of the old element
                        Set<String> oldRefs = new HashSet<>();
                        if (oldReferencesList instanceof Object[]) {
                            Object[] oldArray = (Object[]) oldReferencesList;
                            for (Object o : oldArray)
                                if (o instanceof ModelDefinition) {
                                    ModelDefinition def = (ModelDefinition) o;
                                    String key = referenceKey(def);
                                    oldRefs.add(key);
                                }

                        }

                        // transform the new references to items
                        List children = new ArrayList();
                        if (referencesList instanceof Object[]) {

                            Object[] items = (Object[]) referencesList;
                            for (Object o : items)
                                if (o instanceof ModelDefinition) {
                                    ModelDefinition def = (ModelDefinition) o;

                                    String key = referenceKey(def);
                                    // Only references whose key is absent on the old shell are
                                    // added, so a shell with no new references gets an empty
                                    // group.
                                    if (!oldRefs.contains(key))
                                        try {
                                            XmlFileItem xmlItem = new XmlFileItem(def.getId(), ModelWriter.toXml(def));
                                            xmlItem.setName(def.getName());
                                            xmlItem.setTypeName(def.getTypeName());
                                            children.add(xmlItem);
                                        } catch (IllegalStateException e) {
                                            Logger.logException(e);
                                        }
                                }
                        }

                        group.setChildren((ModelItem[]) children.toArray(new ModelItem[children.size()]));

                        // The item is replaced at the same index, so no index adjustment is needed
                        // before the loop moves on.
                        list.remove(i);
                        list.add(i, detailItem);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds the key from the "type" value and the "url" text joined by "_", leaving a part out
     * when it is missing: type 3 with url "a/b" gives "3_a/b", and neither gives "_".
     */
    private static String referenceKey(ModelDefinition def) {
        StringBuffer buffer = new StringBuffer();
        ModelProperty pType = def.getProperty("type");
        if (pType != null && pType.hasValue())
            buffer.append(String.valueOf(pType.getValue()));
        buffer.append("_");
        ModelProperty pUrl = def.getProperty("url");
        if (pUrl != null && pUrl.hasValue())
            buffer.append(pUrl.getText());
        return buffer.toString();
    }


    /**
     * Replaces use case, user story, statement, actor and association XML items that exist in the
     * old session with filtered DetailItems, and drops use case description diagrams already
     * indexed in the old session. Returns a map from use case id to the value of its "userID"
     * change, which is empty when no use case has one.
     */
    public static Map<String, String> collectUseCases(List<ModelItem> items, List<ItemRef> refs, Session oldSession, Session newSession) {
        Map<String, String> userIds = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            ModelItem modelItem = items.get(i);
            if (modelItem instanceof XmlFileItem) {
                XmlFileItem xmlDef = (XmlFileItem) modelItem;
                if (xmlDef.getTypeName().equals("UseCase") || xmlDef.getTypeName().equals("UserStory") || xmlDef.getTypeName().equals("UseCaseStatement") || xmlDef.getTypeName().equals("Actor") || xmlDef.getTypeName().equals("Association")) {

                    String uCId = xmlDef.getId();
                    DiagramElement2 uC = oldSession.getStore().getElement(uCId);
                    // Items absent from the old session are new and stay as XML items.
                    if (uC == null) continue;
                    items.remove(i);

                    // create and fill detail item
                    DetailItem detailItem = new DetailItem(xmlDef.getId());
                    detailItem.setName(xmlDef.getName());
                    detailItem.setTypeName(xmlDef.getTypeName());
                    // The new definition is passed first and the old one second.
                    new ModelDiffMerger().diffElements(detailItem, xmlDef.getDefinition(), uC.getDefinition());
                    // The userID is recorded before the states are filtered below, so it is kept
                    // even if its state is later removed.
                    if (xmlDef.getTypeName().equals("UseCase") && detailItem.getStates() != null)
                        for (ChangeState state : detailItem.getStates())
                            if ("userID".equals(state.getName())) {
                                userIds.put(xmlDef.getId(), (String) state.getValue());
                                break;
                            }

                    // drop changes without an old value, resolve the others
                    if (detailItem.getStates() != null)
                        for (ChangeState state : detailItem.getStates()) {
                            // States with no old value, or an empty one, are removed when they
                            // have a new value and kept when they have none.
                            if (state.getOldValue() == null || "".equals(state.getOldValue())) {
                                if (state.getValue() != null)
                                    detailItem.remove(state);
                            } else {
                                Object nV = state.getValue();
                                // An empty or missing new value leaves the state untouched,
                                // override included.
                                if (nV == null || "".equals(nV)) continue;
                                state.setOverride(null);
                                // The override is cleared first, so a state ends with either an
                                // override or a value set from the new value, depending on
                                // isTypedValue.
                                if (CommitWriter.isTypedValue(state, nV, xmlDef.getTypeName()))
                                    state.setOverride(nV);
                                else
                                    state.setValue(nV);
                            }
                        }

                    // remove all description items
                    DescribableItem[] items1 = detailItem.getDescribables();
                    if (items1 != null)
                        for (DescribableItem descriptionItem : items1)
                            if (descriptionItem instanceof DescriptionItem) {
                                detailItem.remove(descriptionItem);
                            }

                    // remove all description items from groups
                    DetailGroup[] groups = detailItem.getGroups();
                    if (groups != null)
                        for (DetailGroup descriptionItemGroup : groups) {
                            ModelItem[] children = descriptionItemGroup.getChildren();

                            if (children == null) continue;
                            List iChildren = new ArrayList();
                            for (ModelItem child : children)
                                if (!(child instanceof DescriptionItem)) {
                                    iChildren.add(child);
                                }
                            // A group is rewritten only when something was removed, and it is
                            // removed as a whole when only description items were in it.
                            if (iChildren.size() != children.length) {
                                if (iChildren.isEmpty())
                                    detailItem.remove(descriptionItemGroup);
                                else
                                    descriptionItemGroup.setChildren((ModelItem[]) iChildren.toArray(new ModelItem[iChildren.size()]));
                            }
                        }
                    // The DetailItem goes into the slot of the removed XML item.
                    items.add(i, detailItem);

                    List uCChildren = xmlDef.getChildren();
                    if (uCChildren != null && !uCChildren.isEmpty()) {
                        // The XML item's children follow right after it, and i skips past them so
                        // they are not examined by this loop.
                        items.addAll(i + 1, uCChildren);
                        i += uCChildren.size();
                    }
                }
            } else if ((Object) modelItem instanceof SimpleItem)
                if ("UseCaseDescriptionDiagram".equals(((SimpleItem) (Object) modelItem).getDiagramType()) && oldSession.getIndex().find(((SimpleItem) (Object) modelItem).getId()) != null) {
                    items.remove(i);
                    i--;
                }

        }
        return userIds;
    }


}
