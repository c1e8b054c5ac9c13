/*
 * Links the elements of a merged model to one another, and offers static helpers that reset
 * element values from a project archive, test for pending or binary content, close change-entry
 * streams and search element trees. checkRelationships first indexes every element id into the
 * addressMap field, then scans for five hook element types, then runs many linking steps for each
 * top-level element, most wrapped so that a failure is only logged. Afterwards it finishes the
 * links, walks relationship chains for cycles and links elements changed on both sides.
 * findElementByPath reads addressMap, so it returns null until checkRelationships has built that
 * map.
 */
package app.checkin.serial;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.archive.ProjectArchive;
import app.branch.ProgressHandler;
import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.checkin.DiagramWriterFactory;
import app.checkin.ElementFilter;
import app.checkin.MappingParser;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.ModelProvider;
import app.checkin.ProjectComparator;
import app.checkin.PropertyList;
import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.util.PathUtil;
import app.files.FileBackedInputStream;
import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.model.tree.DefinitionProperty;
import app.model.ModelDefinition;
import app.model.ModelReference;
import app.util.IdGenerator;
import app.util.Logger;

/**
 * Instances carry per-run state. addressMap is rebuilt by each checkRelationships call and read by
 * the path lookups afterwards. progressListener receives progress values and messages when set.
 * relaxed widens the parent search in sortElementsByDependency. The static members work without an
 * instance and share only the two lazily filled lookup tables below.
 */
public class RelationshipChecker {
    /**
     * Filled on the first isSimpleShape call and kept for the life of the class; holds the type
     * names that count as simple shapes.
     */
    private static Collection simpleShapeNames = null;
    /**
     * Created on the first getSkippedProperties call. Every later call returns this same array
     * instance, so a change one caller makes to it is seen by all callers.
     */
    private static String[] skippedProperties = null;
    /**
     * Optional. While it is null, checkRelationships reports no progress and builds no progress
     * messages, and the cycle walks send no messages either.
     */
    private ProgressHandler progressListener = null;
    /**
     * Maps an element id either to the single ModelElement2 with that id or to a ModelElement2[]
     * when several share it; fillAddressMap fills it from every nesting level. It is replaced on
     * each checkRelationships call and never cleared, so lookups on this instance keep seeing the
     * elements of the last run.
     */
    private HashMap addressMap = null;
    /**
     * Off by default. When on, sortElementsByDependency may also move an element behind a later
     * element whose id names any ancestor of its address, not only its direct parent.
     */
    private boolean relaxed = false;

    /**
     * Entry point of the reset walk. With no parent definition, every top-level element's
     * definition is looked up in the archive by its address; nested elements may then find theirs
     * among the members of the definition found for their parent.
     */
    static public void resetModelValues(DiagramElementSet elements, ArchiveWriter zip, ModelProvider modelProvider) {
        resetValues(elements, (ModelDefinition)null, zip, modelProvider);
    }

    /**
     * Handles one element set: first its elements, then its change entries. Children are visited
     * with the definition found for their parent, or null when none was found, so a child tries
     * the parent's members before the archive is searched. A failure on one element or entry is
     * logged and the loop moves on, so one bad item does not stop the rest.
     */
    static private void resetValues(DiagramElementSet elements, ModelDefinition parentModel, ArchiveWriter zip, ModelProvider modelProvider) {
        if (elements == null)
            return;

        ModelElement2[] memberElements = elements.getElements();

        if (memberElements != null) {
            ModelElement2 aDiagramMember;

            for (int n = 0; n < memberElements.length; n++) {
                aDiagramMember = memberElements[n];

                try {
                    // Elements of change type 'D' are skipped entirely: neither their properties
                    // nor their children are reset.
                    if (aDiagramMember.getChangeType() == 'D')
                        continue;

                    // The model built from the element's kind is used only for the archive lookup
                    // below.
                    DiagramModel model = DiagramWriterFactory.forKind(aDiagramMember.getKind()).createModel(modelProvider);
                    ModelDefinition definition = null;

                    // Search the parent definition's members for a ModelDefinition whose id equals
                    // this element's id. The first match wins; members of other types are ignored.
                    // An exception in this search is logged and leaves the definition null, so the
                    // archive lookup still runs.
                    try {
                        if ((parentModel != null)) {
                            Object[] ar = parentModel.getMembers();

                            if (ar != null) {
                                for (int k = 0, len = ar.length; k < len; k++) {
                                    if (ar[k] instanceof ModelDefinition) {
                                        ModelDefinition aModel = (ModelDefinition)ar[k];

                                        if (aModel.getId().equals(aDiagramMember.getId())) {
                                            definition = aModel;

                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }

                    // Fallback when there was no parent definition or no member matched: the
                    // archive is searched by the element's address.
                    if (definition == null)
                        definition = ProjectComparator.findDefinition(aDiagramMember.getAddress(), zip, model);

                    // Without a definition the properties are left as they were, but the children
                    // are still visited, with a null parent definition.
                    if (definition == null)
                        Logger.warn("resetValueForModel Definition not found : address " + aDiagramMember.getAddress());
                    else
                        resetAttributes(aDiagramMember.getProperties(), definition, (DefinitionProperty)null, zip, modelProvider);

                    DiagramElementSet listMember = aDiagramMember.getChildren();
                    resetValues(listMember, definition, zip, modelProvider);
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        }

        // Change entries of the set: each entry not of change type 'D' whose address yields a
        // stream from the archive has that content copied into a temporary file, and a file-backed
        // stream on that file is attached. An entry for which the archive gives no stream keeps
        // the stream it had.
        ChangeEntry[] arr = elements.getChangeEntries();

        if (arr != null) {
            // One temporary directory serves all entries of this set; each entry gets its own file
            // named by IdGenerator.newId.
            File tempDir = FileUtils.getTempDir("vptw_rvfm");

            for (int j = 0; j < arr.length; j++) {
                try {
                    if (arr[j].getChangeType() == 'D')
                        continue;

                    String address = arr[j].getAddress();
                    InputStream inStream = zip.getInputStream(address);

                    if (inStream != null) {
                        // Keep the archive content in a temporary file that is removed on exit
                        File newFile = new File(tempDir, IdGenerator.newId());

                        // Registering for deletion before the copy means the file is also removed
                        // at exit when the copy fails part way.
                        newFile.deleteOnExit();
                        FileUtils.copyToFile(inStream, newFile);
                        arr[j].setInputStream(new FileBackedInputStream(newFile));
                    }
                } catch (Exception ioEx) {
                    Logger.log(ioEx);
                }
            }
        }
    }

    /**
     * Resets each property in prop against either a model definition, at the top level, or a
     * parent definition property, when nested. parentModelProperty must be non-null whenever
     * parentModel is null, since it is then dereferenced. Both callers keep that rule: resetValues
     * passes a definition it found, and the recursion passes the property it just found together
     * with a null model. Lookups are by property name in both cases.
     */
    static private void resetAttributes(PropertyList prop, ModelDefinition parentModel, DefinitionProperty parentModelProperty, ArchiveWriter zip, ModelProvider modelProvider) {
        if (prop == null) {
            return;
        } else {
            ModelProperty[] memberItems = prop.getProperties();

            if (memberItems != null) {
                for (int n = 0; n < memberItems.length; n++) {
                    DefinitionProperty property = null;
                    ModelProperty propertyItem = memberItems[n];

                    if (parentModel != null) {
                        property = parentModel.getProperty(propertyItem.getName());
                    } else {
                        property = parentModelProperty.getSubProperty(propertyItem.getName());
                    }

                    // A matching definition property supplies the value, reset with the false
                    // flag, and the sub-properties are reset against it. With no match the value
                    // is reset to null with the true flag and the sub-properties are not visited.
                    if (property != null) {
                        propertyItem.resetValue(property.getValue(), false);
                        resetAttributes(propertyItem.getSubPropertyList(), null, property, zip, modelProvider);
                    } else {
                        propertyItem.resetValue(null, true);
                    }

                    // Elements held inside the property are reset through resetModelValues with no
                    // parent definition, so their definitions come from the archive by address.
                    // This runs whether or not a definition property matched.
                    resetModelValues(propertyItem.getChildSet(), zip, modelProvider);
                }
            }
        }
    }

    /**
     * Same test with a null filter, so every element, property and change entry is considered.
     */
    static public boolean hasPendingContent(DiagramElementSet elements) {
        return hasPendingContent(elements, null);
    }

    /**
     * Depth-first test that returns true at the first accepted element that has pending content
     * itself, in its children or in its properties, and otherwise checks the set's change entries.
     * An element the filter rejects is skipped together with its children and properties. A null
     * set, or one with neither elements nor entries, gives false.
     */
    static public boolean hasPendingContent(DiagramElementSet elements, ElementFilter filter) {
        if (elements == null) {
            return false;
        } else {
            // Check elements
            ModelElement2[] memberElements = elements.getElements();

            if (memberElements != null) {
                ModelElement2 aElement;

                for (int n = 0; n < memberElements.length; n++) {
                    aElement = memberElements[n];

                    if ((filter != null) && (!filter.accept(aElement)))
                        continue;

                    if (aElement.hasPendingContent())
                        return true;

                    if (hasPendingContent(aElement.getChildren(), filter))
                        return true;

                    if (hasPendingContent(aElement.getProperties(), filter))
                        return true;
                }
            }

            // Check change entries
            ChangeEntry[] arr = elements.getChangeEntries();
            ChangeEntry entry;

            if (arr != null) {
                for (int n = 0; n < arr.length; n++) {
                    entry = arr[n];

                    if ((filter != null) && (!filter.accept(entry)))
                        continue;

                    if (entry.hasPendingContent()) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * A property counts when it is changed and its name is not transient, or when an element of
     * its child set has pending content. The filter is consulted through acceptDiagram here,
     * whereas elements and change entries go through accept.
     */
    static private boolean hasPendingContent(PropertyList prop, ElementFilter filter) {
        if (prop == null) {
            return false;
        } else {
            ModelProperty[] memberItems = prop.getProperties();

            if (memberItems != null) {
                ModelProperty propertyItem;

                for (int n = 0; n < memberItems.length; n++) {
                    propertyItem = memberItems[n];

                    if (filter != null) {
                        if (!filter.acceptDiagram(propertyItem))
                            continue;
                    }

                    if ((!ModelProperty.isTransient(propertyItem.getName())) && propertyItem.isChanged()) {
                        return true;
                    }

                    if (hasPendingContent(propertyItem.getChildSet(), filter))
                        return true;
                }
            }

            return false;
        }
    }

    /**
     * Only the top level is checked: the set's own elements and change entries, without visiting
     * children or properties.
     */
    static public boolean hasBinaryContent(DiagramElementSet elements) {
        if (elements == null) {
            return false;
        } else {
            // Check elements
            ModelElement2[] memberElements = elements.getElements();

            if (memberElements != null) {
                ModelElement2 aElement;

                for (int n = 0; n < memberElements.length; n++) {
                    aElement = memberElements[n];

                    if (aElement.hasBinaryContent())
                        return true;
                }
            }

            // Check change entries
            ChangeEntry[] arr = elements.getChangeEntries();
            ChangeEntry entry;

            if (arr != null) {
                for (int n = 0; n < arr.length; n++) {
                    entry = arr[n];

                    if (entry.hasBinaryContent())
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Closes the current, base and result streams of each change entry of this set only; nested
     * sets are not visited. Each close is attempted separately, so an IOException on one stream is
     * logged and the other streams are still closed.
     */
    static public void closeInputStreams(DiagramElementSet elements) {
        if (elements == null) {
            return;

        } else {
            // Close the streams of the change entries
            ChangeEntry[] arr = elements.getChangeEntries();
            ChangeEntry entry;

            if (arr != null) {
                for (int n = 0; n < arr.length; n++) {
                    entry = arr[n];

                    closeStream(entry.getInputStream());
                    closeStream(entry.getBaseInputStream());
                    closeStream(entry.getResultInputStream());
                }
            }
        }
    }

    /**
     * Null streams are ignored; an IOException from close is logged instead of thrown.
     */
    static private void closeStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                Logger.log(e);
            }
        }
    }

    /** The named property of the element's definition, or null when the element has no definition. */
    static private DefinitionProperty definitionProperty(ModelElement2 element, String name) {
        ModelDefinition definition = element.getDefinition();
        return (definition == null) ? null : definition.getProperty(name);
    }

    /**
     * Checking here consists only of reordering the top-level elements by dependency.
     */
    public void check(DiagramElementSet elements) {
        sortElements(elements);
    }

    public void sortElements(DiagramElementSet elements) {
        sortElementsByDependency(elements);
    }

    /**
     * Reorders the top-level elements so that an element with a base and change type 'A' or 'M'
     * ends up behind its parent, and an element with a base and change type 'D' ends up in front
     * of its first ancestor. Elements without a base are never moved themselves, only shifted by
     * others. The new order replaces the set's element array; its change entries are kept. Null
     * sets and sets with fewer than two elements are left alone.
     */
    private void sortElementsByDependency(DiagramElementSet elementSet) {
        if (elementSet == null) {
            return;
        }

        ModelElement2[] elements = elementSet.getElements();
        if ((elements == null) || (elements.length <= 1)) {
            return;
        }

        List listUnsorted = new ArrayList();
        int count = elements.length;
        ModelElement2 element;

        // Copy to list so that we can modify order
        for (int i = 0; i < count; i++) {
            listUnsorted.add(elements[i]);
        }

        for (int n = 0; n < count; n++) {
            element = (ModelElement2)listUnsorted.get(n);

            if (!element.hasBase()) {
                continue;
            }

            // Only later positions are searched, using the parent id of the element's address.
            // Example: for [C, P] where C's parent id equals P's id, at n=0 C is removed and
            // reinserted at index 1, giving [P, C]; n is decremented so the next pass looks at
            // index 0 again, which now holds P.
            if ((element.getChangeType() == 'A') || (element.getChangeType() == 'M')) {
                // Move the element behind its parent
                String parentAddress = PathUtil.getParentId(element.getAddress());

                if (parentAddress != null) {
                    for (int j = n + 1; j < count; j++) {
                        if (parentAddress.equals(((ModelElement2)listUnsorted.get(j)).getId())) {
                            listUnsorted.remove(element);
                            listUnsorted.add(j, element);
                            n--;
                            break;
                        } else {
                            // Try searching by ancestor
                            try {
                                // Relaxed mode: a later element whose id names any ancestor of the
                                // address, found by isAncestorNamed, also counts. It is tested
                                // only at positions that are not the direct parent.
                                if ((isRelaxed()) &&
                                    isAncestorNamed(((ModelElement2)listUnsorted.get(j)).getId(), element.getAddress())) {
                                    listUnsorted.remove(element);
                                    listUnsorted.add(j, element);
                                    n--;
                                    break;
                                }
                            } catch (Exception ex) {
                                Logger.log(ex);
                            }
                        }
                    }
                }
            } else if (element.getChangeType() == 'D') {
                // Move the deleted element in front of its first ancestor
                try {
                    String ancestor;

                    // Positions 0 to n are searched for an element whose id names an ancestor of
                    // this element's address. On the first hit the element is moved to that index,
                    // in front of it, and setting j past n ends the search. Example: for [X, P, D]
                    // where P is D's parent, D is moved to index 1, giving [X, D, P].
                    for (int j = 0; j <= n; j++) {
                        ancestor = element.getAddress();

                        if (isAncestorNamed(((ModelElement2)listUnsorted.get(j)).getId(), ancestor)) {
                            listUnsorted.remove(element);
                            listUnsorted.add(j, element);
                            j = n + 1;
                        }
                    }
                } catch (Exception ex) {
                    Logger.log(ex);
                }
            }
        }

        // The reordered list is written back; the change entries are passed through unchanged.
        ModelElement2[] updated = new ModelElement2[listUnsorted.size()];

        listUnsorted.toArray(updated);
        elementSet.setContents(updated, elementSet.getChangeEntries());
    }

    /**
     * Walks up the address one level at a time and returns true when targetName equals the id of
     * any ancestor, beginning with the direct parent. Each round compares targetName with the
     * parent id of the current address, then replaces the address by its parent address; once no
     * parent address remains, the answer is false. A null name or address gives false.
     */
    private boolean isAncestorNamed(String targetName, String address) {
        if ((targetName == null) || (address == null)) {
            return false;
        }

        String parentAddress = address;

        while (true) {
            if (targetName.equals(PathUtil.getParentId(parentAddress))) {
                return true;
            } else {
                parentAddress = PathUtil.getParentAddress(parentAddress);
                if (parentAddress == null) {
                    return false;
                }
            }
        }
    }

    /** Links the merged elements into the working project's model (see checkRelationships). */
    public void apply(DiagramElementSet elements, app.model.ModelRepository2 projectModel, app.model.ModelRepository2 modelIndex) {
        checkRelationships(elements);
    }

    /**
     * Runs with no tag and no base archive, so the hook elements get a null layout tag, and the
     * steps that read the base archive (combined-fragment operands and tag definitions of tagged
     * values) do nothing.
     */
    public void checkRelationships(DiagramElementSet elements) {
        checkRelationships(elements, (String)null, (ProjectArchive)null);
    }

    /**
     * Links each element of the set with the elements it refers to. The address map is built first
     * because findElementByPath and findMatchingElements read it. A null set returns right after
     * the start message, before the map is rebuilt, so the map of the previous run stays in
     * effect. The lists below gather relationships during the main loop for the cycle walks that
     * follow it.
     */
    public void checkRelationships(DiagramElementSet elements, String tag, ProjectArchive baseModel) {
        Logger.info("START checkRelationship ");
        long start = System.currentTimeMillis();
        if (elements == null) {
            return;
        }

        // Created the first time a step needs the base archive and reused for the rest of this
        // run.
        MergeTargetCache mergeTargetModel = null;
        addressMap = buildAddressMap(elements.getElements());
        ArrayList associationClasses = new ArrayList();
        ArrayList generalizations = new ArrayList();
        ArrayList containments = new ArrayList();
        ArrayList messages = new ArrayList();
        // Gathers the tag value owners found in the loop so their tagged values can be updated
        // once all links exist.
        DiagramElementSet extendedMetaModels = null;
        // 0 = not checked yet, 1 = nothing to resolve, 2 = resolve for each element
        int metaRefState = 0;
        // Same three states as metaRefState, for the second form of the dangling-element test.
        int deletedRefState = 0;
        ModelElement2 mainElement;

        ModelElement2[] arr = elements.getElements();

        int count = 0;

        if (arr != null) {
            count = arr.length;
        }

        // The maximum is set only for a non-empty set; setProgress later receives the zero-based
        // index of the element being processed.
        if (progressListener != null) {
            if (count > 0) {
                progressListener.setMaximum(count);
            }
        }

        // Check pre-defined project ID tags
        try {
            // The scan stops once all five recognized hook elements have been found.
            int foundCount = 0;

            // Each element of a hook type adds one, so two elements of the same hook type also
            // advance the count. Only top-level elements are scanned.
            for (int k = 0; k < count; k++) {
                if (foundCount >= 5) {
                    break;
                }

                mainElement = arr[k];

                // Requirement hook: every top-level element of kind 'a' and type Requirement
                // depends on it and is listed in its requirement list. Unlike the other hooks, no
                // definition property is checked.
                if ("GeneratedReqIDs".equals(mainElement.getType())) {
                    foundCount++;

                    mainElement.setLayoutTag(tag);

                    for (int l = 0; l < count; l++) {
                        ModelElement2 referencedElement = arr[l];

                        if (referencedElement.getKind() == 'a') {
                            if ("Requirement".equals(referencedElement.getType())) {
                                referencedElement.addDependency(mainElement);
                                mainElement.getOrCreateRequirementList(true).add(referencedElement);
                            }
                        }
                    }
                } else if ("GeneratedBPIDs".equals(mainElement.getType())) {
                    foundCount++;

                    mainElement.setLayoutTag(tag);

                    for (int l = 0; l < count; l++) {
                        ModelElement2 referencedElement = arr[l];

                        // For this hook and the three below, a candidate of kind 'a' or 'b'
                        // qualifies only when its definition has the named property, here
                        // "bpmnId". Each qualifying element is linked to the hook both ways, and
                        // the hook gets the layout tag.
                        if ((referencedElement.getKind() != 'a') &&
                            (referencedElement.getKind() != 'b')) {
                            continue;
                        }

                        // A referenced element of kind 'a' or 'b' without a definition is skipped.
                        DefinitionProperty p = definitionProperty(referencedElement, "bpmnId");

                        if (p != null) {
                            referencedElement.setAliasOf(mainElement);
                            mainElement.getOrCreateAliasList(true).add(referencedElement);
                        }
                    }
                } else if ("GeneratedUseCaseIDs".equals(mainElement.getType())) {
                    foundCount++;
                    mainElement.setLayoutTag(tag);

                    for (int l = 0; l < count; l++) {
                        ModelElement2 referencedElement = arr[l];

                        if ((referencedElement.getKind() != 'a') &&
                            (referencedElement.getKind() != 'b')) {
                            continue;
                        }

                        DefinitionProperty p = definitionProperty(referencedElement, "useCaseID");

                        if (p != null) {
                            referencedElement.setTagOwner(mainElement);
                            mainElement.getOrCreateTaggedList(true).add(referencedElement);
                        }
                    }
                } else if ("GeneratedActorIDs".equals(mainElement.getType())) {
                    foundCount++;
                    mainElement.setLayoutTag(tag);

                    for (int l = 0; l < count; l++) {
                        ModelElement2 referencedElement = arr[l];

                        if ((referencedElement.getKind() != 'a') &&
                            (referencedElement.getKind() != 'b')) {
                            continue;
                        }

                        DefinitionProperty p = definitionProperty(referencedElement, "actorID");

                        if (p != null) {
                            // Uses the same tagged list as the use case hook, but marks each
                            // element through setActorOwner instead of setTagOwner.
                            referencedElement.setActorOwner(mainElement);
                            mainElement.getOrCreateTaggedList(true).add(referencedElement);
                        }
                    }
                } else if ("GeneratedBusinessRuleIDs".equals(mainElement.getType())) {
                    foundCount++;
                    mainElement.setLayoutTag(tag);

                    for (int l = 0; l < count; l++) {
                        ModelElement2 referencedElement = arr[l];

                        if ((referencedElement.getKind() != 'a') &&
                            (referencedElement.getKind() != 'b')) {
                            continue;
                        }

                        DefinitionProperty p = definitionProperty(referencedElement, "ruleId");

                        if (p != null) {
                            referencedElement.setRuleOwner(mainElement);
                            mainElement.getOrCreateRuleList(true).add(referencedElement);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }

        // Main loop over the top-level elements. Each step looks for one kind of link and records
        // it, usually on both ends. Most steps have their own try block, so a failure in one is
        // logged and the next step still runs for the same element.
        for (int n1 = 0; n1 < count; n1++) {
            mainElement = arr[n1];

            if (progressListener != null) {
                progressListener.setProgress(n1);

                String elementName = mainElement.getName();

                if (elementName == null) {
                    elementName = "";
                }

                // The message reads "Checking relationships... n/count name(id)"; for the third of
                // ten elements named Order with id 7 it is "Checking relationships... 2/10
                // Order(7)".
                progressListener.setMessage("Checking relationships... " + n1 + "/" + count + " " + mainElement.getName() + "(" + mainElement.getId() + ")");
            }

            try {
                ModelDefinition modelDef;

                // Source end: an explicit from address wins. Otherwise the definition is searched
                // in a fixed order: "fromModel", then "EndModelElement" of a ModelDefinition held
                // by "from", then "_fromShape", then "_fromConnector". The first of these that
                // exists supplies the reference; if that reference is null, no source is resolved.
                if ((mainElement.getDefinition() != null) ||
                    (mainElement.getFromAddress() != null)) {
                    String fromModel = mainElement.getFromAddress();

                    if (fromModel == null) {
                        modelDef = mainElement.getDefinition();

                        DefinitionProperty propFromModel = modelDef.getProperty("fromModel");

                        if (propFromModel == null) {
                            // Look for 'from'
                            DefinitionProperty propFrom = modelDef.getProperty("from");

                            if (propFrom != null) {
                                Object value = propFrom.getValue();

                                if (value instanceof ModelDefinition) {
                                    ModelDefinition fromDefinition = (ModelDefinition)value;
                                    propFromModel = fromDefinition.getProperty("EndModelElement");
                                }
                            }
                        }

                        if (propFromModel == null) {
                            propFromModel = mainElement.getDefinition().getProperty("_fromShape");

                            if (propFromModel == null) {
                                propFromModel = mainElement.getDefinition().getProperty("_fromConnector");
                            }
                        }

                        if (propFromModel != null) {
                            ModelReference mr = propFromModel.getReference();

                            if (mr != null) {
                                fromModel = mr.getPath();
                            }
                        }
                    }

                    if (fromModel != null) {
                        // The path is resolved through addressMap by its id, so the source is the
                        // first element indexed under that id.
                        ModelElement2 aSource = findElementByPath(arr, fromModel);

                        if (aSource != null) {
                            mainElement.setFromElement(aSource);
                            aSource.addRelatedElement(mainElement);

                            // An element can reach these lists through both its ends, so every
                            // list checks contains before adding. Messages are collected only when
                            // their "type" property has the int value 2.
                            if ('a' == mainElement.getKind()) {
                                if ("AssociationClass".equals(mainElement.getType())) {
                                    if (!associationClasses.contains(mainElement)) {
                                        associationClasses.add(mainElement);
                                    }
                                } else if (("Generalization".equals(mainElement.getType())) ||
                                           ("Realization".equals(mainElement.getType()))) {
                                    if (!generalizations.contains(mainElement)) {
                                        generalizations.add(mainElement);
                                    }
                                } else if ("Message".equals(mainElement.getType())) {
                                    DefinitionProperty p = mainElement.getDefinition().getProperty("type");

                                    if ((p != null) && (2 == p.getIntValue())) {
                                        if (!messages.contains(mainElement)) {
                                            messages.add(mainElement);
                                        }
                                    }
                                }
                            } else if ('c' == mainElement.getKind()) {
                                if ("Containment".equals(mainElement.getType())) {
                                    if (!containments.contains(mainElement)) {
                                        containments.add(mainElement);
                                    }
                                }
                            }

                            // A foreign key whose source is a table is recorded on that table only
                            // when the table has a "type" value equal to 3.
                            if ("DBTable".equals(aSource.getType())) {
                                if ((aSource.getDefinition() != null) &&
                                    ("DBForeignKey".equals(mainElement.getType()))) {
                                    DefinitionProperty p = aSource.getDefinition().getProperty("type");

                                    if ((p != null) && (p.hasValue()) && (p.getIntValue() == 3)) {
                                        aSource.addForeignKey(mainElement);
                                    }
                                }
                            }
                        }
                    }
                }

                // Target end, resolved the same way through "toModel", "to" with its
                // "EndModelElement", "_toShape" and "_toConnector". The target records the element
                // as a dependent, where the source recorded it as a related element.
                if ((mainElement.getDefinition() != null) ||
                    (mainElement.getToAddress() != null)) {
                    String toModel = mainElement.getToAddress();

                    if (toModel == null) {
                        modelDef = mainElement.getDefinition();

                        DefinitionProperty propToModel = modelDef.getProperty("toModel");

                        if (propToModel == null) {
                            // Look for 'to'
                            DefinitionProperty propTo = modelDef.getProperty("to");

                            if (propTo != null) {
                                Object value = propTo.getValue();

                                if (value instanceof ModelDefinition) {
                                    ModelDefinition toDefinition = (ModelDefinition)value;
                                    propToModel = toDefinition.getProperty("EndModelElement");
                                }
                            }
                        }

                        if (propToModel == null) {
                            propToModel = mainElement.getDefinition().getProperty("_toShape");

                            if (propToModel == null) {
                                propToModel = mainElement.getDefinition().getProperty("_toConnector");
                            }
                        }

                        if (propToModel != null) {
                            ModelReference mr = propToModel.getReference();

                            if (mr != null) {
                                toModel = mr.getPath();
                            }
                        }
                    }

                    if (toModel != null) {
                        ModelElement2 aTarget = findElementByPath(arr, toModel);

                        if (aTarget != null) {
                            mainElement.setToElement(aTarget);
                            aTarget.addDependent(mainElement);

                            if ('a' == mainElement.getKind()) {
                                if ("AssociationClass".equals(mainElement.getType())) {
                                    if (!associationClasses.contains(mainElement)) {
                                        associationClasses.add(mainElement);
                                    }
                                } else if (("Generalization".equals(mainElement.getType())) ||
                                           ("Realization".equals(mainElement.getType()))) {
                                    if (!generalizations.contains(mainElement)) {
                                        generalizations.add(mainElement);
                                    }
                                } else if ("Message".equals(mainElement.getType())) {
                                    DefinitionProperty p = mainElement.getDefinition().getProperty("type");

                                    if ((p != null) && (2 == p.getIntValue())) {
                                        if (!messages.contains(mainElement)) {
                                            messages.add(mainElement);
                                        }
                                    }
                                }
                            } else if ('c' == mainElement.getKind()) {
                                if ("Containment".equals(mainElement.getType())) {
                                    if (!containments.contains(mainElement)) {
                                        containments.add(mainElement);
                                    }
                                }
                            }

                            if ("DBTable".equals(aTarget.getType())) {
                                if ((aTarget.getDefinition() != null) &&
                                    ("DBForeignKey".equals(mainElement.getType()))) {
                                    DefinitionProperty p = aTarget.getDefinition().getProperty("type");

                                    if ((p != null) && (p.hasValue()) && (p.getIntValue() == 3)) {
                                        aTarget.addForeignKey(mainElement);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            // Parent link: the parent address is turned into an id and matched against all indexed
            // elements except this one. The first match adopts the element as a child unless it
            // already holds it.
            try {
                // Set as child of parent
                String parentElementAddress = PathUtil.getParentAddress(mainElement.getAddress());

                if (parentElementAddress != null) {
                    ModelElement2 aParent = null;

                    if (aParent == null) {
                        ModelElement2[] aParentSet = findMatchingElements(arr, PathUtil.toId(
                            parentElementAddress),
                            mainElement);

                        if (aParentSet != null) {
                            aParent = aParentSet[0];
                        }
                    }

                    if ((aParent != null) && (!aParent.hasChild(mainElement))) {
                        aParent.addChild(mainElement);
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // For an element whose base change type is 'M', the owner of its definition's
                // parent address is found by address suffix. The element joins that owner's owned
                // members only when the owner has a base, has change type 'D', and does not
                // already hold it.
                if (mainElement.getBaseChangeType() == 'M') {
                    String modelDefParentModel = PathUtil.getParentAddress(mainElement.getDefinitionAddress());

                    if (modelDefParentModel != null) {
                        ModelElement2 propertyValueOwner = findElementByAddress(arr, modelDefParentModel);

                        if (propertyValueOwner != null) {
                            if ((!propertyValueOwner.getChildren().contains(mainElement)) &&
                                (!propertyValueOwner.hasChild(mainElement))
                                && (propertyValueOwner.hasBase())
                                && (propertyValueOwner.getChangeType() == 'D')) {
                                propertyValueOwner.getOrCreateOwnedMembers(true).addElement(mainElement);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // Meta-model link for kind 'c': the path comes from getMetaModelAddress, or else
                // from the definition's "metaModelElement" reference.
                if (mainElement.getKind() == 'c') {
                    if ((mainElement.getDefinition() != null)
                        || (mainElement.getMetaModelAddress() != null)) {
                        String metaModelElement = mainElement.getMetaModelAddress();

                        if (metaModelElement == null) {
                            DefinitionProperty propDef = mainElement.getDefinition().getProperty("metaModelElement");

                            if (propDef != null) {
                                ModelReference mr = propDef.getReference();

                                if (mr != null) {
                                    metaModelElement = mr.getPath();
                                }
                            }
                        }

                        // Only a path without '#' is resolved here; isQualifiedName treats paths
                        // containing '#' as qualified, and collectAttributeSets gathers those at
                        // the end of the run.
                        if ((metaModelElement == null) ||
                            (metaModelElement.indexOf('#') == -1)) {
                            if (metaModelElement != null) {
                                ModelElement2 propertyValueOwner =
                                    findElementByPath(arr, metaModelElement);
                                ModelElement2[] matches = null;

                                // When the path lookup fails and the path contains '$', the first
                                // element whose id equals the id of the path, other than this
                                // element, is used instead.
                                if (propertyValueOwner == null) {
                                    if (metaModelElement.indexOf('$') != -1) {
                                        matches = findMatchingElements(arr,
                                                                       PathUtil.toId(metaModelElement),
                                                                       mainElement);

                                        if ((matches != null) && (matches.length > 0)) {
                                            propertyValueOwner = matches[0];
                                        }
                                    }
                                }

                                if (propertyValueOwner != null) {
                                    try {
                                        if (metaModelElement.indexOf('$') != -1) {
                                            if (matches == null) {
                                                matches = findMatchingElements(arr,
                                                                               PathUtil.toId(metaModelElement),
                                                                               mainElement);
                                            }

                                            // With several candidates, an owner that has a base
                                            // and change type 'D' is swapped for the first other
                                            // candidate that has no base or has a change type
                                            // other than 'D'. If every other candidate is also 'D'
                                            // with a base, the first choice stays.
                                            if ((matches != null) && (matches.length > 1)
                                                && propertyValueOwner.hasBase()
                                                && propertyValueOwner.getChangeType() == 'D') {
                                                // Prefer a match that is not a deleted element
                                                for (int j = 0, len = matches.length; j < len; j++) {
                                                    ModelElement2 item = matches[j];

                                                    if ((item != propertyValueOwner) &&
                                                        (!item.hasBase() || item.getChangeType() != 'D')) {
                                                        propertyValueOwner = item;

                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.log(e);
                                    }

                                    // The owner records the shape both as a view element and as a
                                    // representation.
                                    propertyValueOwner.addViewElement(mainElement);
                                    propertyValueOwner.addRepresentation(mainElement);
                                }
                            }
                        }

                        ModelProperty property2 =
                                mainElement.getProperties().find("metaModelElement");

                        if (property2 != null) {
                            Object value = property2.getValue();

                            if (value instanceof ModelReference) {
                                findElementByPath(arr, ((ModelReference)value).getPath());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // A shape lists the diagram elements it contains as references in
                // "ContainedDiagramElements". Each reference that resolves by path becomes a
                // contained element; values that are not an Object[], and entries that are not
                // references, are skipped.
                if (mainElement.getKind() == 'c') {
                    if (mainElement.getPropertyCount() > 0) {
                        ModelProperty property2 =
                                mainElement.getProperties().find("ContainedDiagramElements");

                        if (property2 != null) {
                            Object value = property2.getValue();

                            if ((value != null) && (value instanceof Object[])) {
                                Object[] array = (Object[])value;
                                int len = (array == null) ? 0 : array.length;

                                for (int i = 0; i < len; i++) {
                                    if (array[i] instanceof ModelReference) {
                                        String membershipReferencePath =
                                            ((ModelReference)array[i]).getPath();
                                        ModelElement2 membershipReferencedElement =
                                            findElementByPath(arr, membershipReferencePath);

                                        if (membershipReferencedElement != null) {
                                            mainElement.addContainedElement(membershipReferencedElement);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            // The dangling scan runs once, while the first element is handled, over every
            // top-level element and its nested elements. State 1 means nothing qualifies and
            // resolveTypedAttributes is never called; state 2 means it is called for every
            // element. So the scan costs one pass per run, not one per element.
            try {
                if (metaRefState == 0) {
                    metaRefState = 1;

                    for (int i = 0; i < count; i++) {
                        if (isDanglingRelation(arr[i], true)) {
                            metaRefState = 2;

                            break;
                        }
                    }
                }

                if (metaRefState == 2) {
                    resolveTypedAttributes(mainElement, arr, true);
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            // Second pass using the other form of isDanglingRelation, which looks only at elements
            // that have a base and change type 'D'.
            try {
                if (deletedRefState == 0) {
                    deletedRefState = 1;

                    for (int i = 0; i < count; i++) {
                        if (isDanglingRelation(arr[i], false)) {
                            deletedRefState = 2;

                            break;
                        }
                    }
                }

                if (deletedRefState == 2) {
                    resolveTypedAttributes(mainElement, arr, false);
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // Pairs elements sharing an id, recursing through children and property elements.
                linkRelatedElements(arr, mainElement);
            } catch (Exception ex) {
                Logger.log(ex);
            }

            try {
                // For a kind 'b' element with a "parentModel" property, both the current and the
                // base value are resolved twice: by path, to set the property's referenced
                // element, and by address suffix, to register this diagram as a child, or base
                // child, diagram of the element found. The property is stored on the element
                // whether or not anything resolved.
                if ((mainElement.getKind() == 'b') && (mainElement.getPropertyCount() > 0)) {
                    ModelProperty property =
                            mainElement.getProperties().find("parentModel");

                    if (property != null) {
                        if (property.getValue() instanceof ModelReference) {
                            ModelElement2 diagElement =
                                findElementByPath(arr, ((ModelReference)property.getValue()).getPath());

                            if (diagElement != null) {
                                property.setReferencedElement(diagElement);
                            }

                            diagElement =
                                    findElementByAddress(arr, ((ModelReference)property.getValue()).getPath());

                            if (diagElement != null) {
                                diagElement.addChildDiagram(mainElement);
                            }
                        }

                        if (property.getBaseValue() instanceof ModelReference) {
                            ModelElement2 diagElement =
                                findElementByPath(arr, ((ModelReference)property.getBaseValue()).getPath());

                            if (diagElement != null) {
                                property.setReferencedElement(diagElement);
                            }

                            diagElement =
                                    findElementByAddress(arr, ((ModelReference)property.getBaseValue()).getPath());

                            if (diagElement != null) {
                                diagElement.addBaseChildDiagram(mainElement);
                            }
                        }

                        mainElement.setParentModelProperty(property);
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // Set parent shape
                if (mainElement.getKind() == 'c') {
                    String parentDiagramShapeAddress =
                            PathUtil.getParentAddress(mainElement.getAddress());

                    // Only the top-level elements are searched, and the address must be equal,
                    // unlike findElementByAddress, which accepts a suffix. The first match becomes
                    // the parent shape and lists this shape among its child shapes.
                    if (parentDiagramShapeAddress != null) {
                        for (int i = 0; i < count; i++) {
                            if (parentDiagramShapeAddress.equals(arr[i].getAddress())) {
                                mainElement.setParentShape(arr[i]);
                                arr[i].getOrCreateChildShapes(true).addElement(mainElement);

                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            // Link the type and length of the table columns
            if ("DBTable".equals(mainElement.getType())) {
                // Each column's "type" and "length" properties are linked both ways. This step has
                // no try block of its own, so an exception here ends checkRelationships.
                ModelElement2[] members = mainElement.getChildren().getElements();

                if (members != null) {
                    for (ModelElement2 member : members) {
                        if ("DBColumn".equals(member.getType())) {
                            ModelProperty pType = member.getProperties().find("type");
                            ModelProperty pLength = member.getProperties().find("length");

                            if ((pType != null) && (pLength != null)) {
                                pType.addLinkedProperty(pLength);
                                pLength.addLinkedProperty(pType);
                            }
                        }
                    }
                }
            }

            // For a changed "_parent" property of a shape, the base value and the current value
            // are each matched by equal address against the top-level elements; the first match is
            // stored as the base value element or value element.
            try {
                if (mainElement.getKind() == 'c') {
                    ModelProperty property =
                            mainElement.getProperties().find("_parent");

                    if ((property != null) && (property.isChanged())) {
                        Object value = property.getBaseValue();

                        if (value instanceof ModelReference) {
                            String addressRef =
                                    ((ModelReference)value).getPath();
                            ModelElement2 diagElement;

                            for (int k = 0, len = arr.length; k < len; k++) {
                                diagElement = arr[k];

                                if (addressRef.equals(diagElement.getAddress())) {
                                    property.setBaseValueElement(diagElement);

                                    break;
                                }
                            }
                        }

                        value = property.getValue();

                        if (value instanceof ModelReference) {
                            String addressRef =
                                    ((ModelReference)value).getPath();
                            ModelElement2 diagElement;

                            for (int k = 0, len = arr.length; k < len; k++) {
                                diagElement = arr[k];

                                if (addressRef.equals(diagElement.getAddress())) {
                                    property.setValueElement(diagElement);

                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // An element with pending content whose base change type is 'M' or 'D' gets, as
                // definition element, whatever findById returns for the parent id of its
                // definition address.
                if (mainElement.hasPendingContent() &&
                    ((mainElement.getBaseChangeType() == 'M') ||
                     (mainElement.getBaseChangeType() == 'D'))) {
                    String modelDefPathRef = mainElement.getDefinitionAddress();

                    if (modelDefPathRef != null) {
                        modelDefPathRef = PathUtil.getParentId(modelDefPathRef);
                        mainElement.setDefinitionElement(elements.findById(modelDefPathRef));
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // A lane whose parent, by the parent id of its address, is a pool is owned by that
                // pool and listed among its lanes.
                if ("BPLane".equals(mainElement.getType())) {
                    ModelElement2 parentElement =
                            elements.findById(PathUtil.getParentId(mainElement.getAddress()));

                    if ((parentElement != null) &&
                        ("BPPool".equals(parentElement.getType()))) {
                        mainElement.setOwnerElement(parentElement);
                        parentElement.getOrCreateLanes(true).addElement(mainElement);
                    }
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }

            try {
                // Ownership goes two levels down: the frame owns each nested element, and each
                // nested LifeLine owns those of its children whose type is TimeInstance. Other
                // child types of a life line get no owner here.
                if ("TimingFrame".equals(mainElement.getType())) {
                    DiagramElementSet nestedElems = mainElement.getChildren();
                    if (nestedElems != null) {
                        ModelElement2[] nestedArr = nestedElems.getElements();
                        if (nestedArr != null) {
                            for (ModelElement2 nestedElem : nestedArr) {
                                // Frame owns its nested elements
                                nestedElem.setOwnerElement(mainElement);

                                if ("LifeLine".equals(nestedElem.getType())) {
                                    // Life line owns its time instances
                                    DiagramElementSet lifeLineElems = nestedElem.getChildren();
                                    if (lifeLineElems != null) {
                                        ModelElement2[] timeInstanceArr = lifeLineElems.getElements();
                                        if (timeInstanceArr != null) {
                                            for (ModelElement2 timeInstanceElem : timeInstanceArr) {
                                                if ("TimeInstance".equals(timeInstanceElem.getType())) {
                                                    timeInstanceElem.setOwnerElement(nestedElem);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }

            try {
                // A shape whose "metaModelElement" reference has a lane as parent, by the parent
                // id of the reference path, becomes a member of that lane.
                if ('c' == mainElement.getKind()) {
                    ModelDefinition modelDef =
                            mainElement.getDefinition();

                    if (modelDef != null) {
                        DefinitionProperty propDef =
                                modelDef.getProperty("metaModelElement");

                        if (propDef != null) {
                            ModelReference metaModelRef =
                                    propDef.getReference();

                            if (metaModelRef != null) {
                                ModelElement2 parentElement =
                                    elements.findById(PathUtil.getParentId(metaModelRef.getPath()));

                                if ((parentElement != null) &&
                                    ("BPLane".equals(parentElement.getType()))) {
                                    mainElement.setLane(parentElement);
                                    parentElement.getOrCreateLaneMembers(true).addElement(mainElement);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }

            // Pools and lanes list contained shapes by reference in their definition; each
            // reference whose id finds a kind 'c' element links both shapes. Elements of other
            // kinds are ignored.
            try {
                if ((mainElement.getKind() == 'c') &&
                    (("BPPool".equals(mainElement.getType())) ||
                     ("BPLane".equals(mainElement.getType())))) {
                    DefinitionProperty propDef =
                            mainElement.getDefinition().getProperty("ContainedDiagramElements");

                    if (propDef != null) {
                        ModelReference[] ref = propDef.getReferences();

                        if (ref != null) {
                            ModelElement2 containedElement;

                            for (int i = 0; i < ref.length; i++) {
                                containedElement =
                                    elements.findById(PathUtil.toId(ref[i].getPath()));

                                if ((containedElement != null) && (containedElement.getKind() == 'c')) {
                                    mainElement.addContainedShape(containedElement);
                                    containedElement.setContainerShape(mainElement);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }

            try {
                // Partition headers and compartments are attached to the shape named by their
                // "_parent" reference when that element is of kind 'c'.
                if ((mainElement.getKind() == 'c') &&
                    ("ActivityPartitionHeader".equals(mainElement.getType()) ||
                     "ActivitySwimlane2Compartment".equals(mainElement.getType()))) {
                    DefinitionProperty propParent =
                            mainElement.getDefinition().getProperty("_parent");

                    if (propParent != null) {
                        ModelReference ref = propParent.getReference();

                        ModelElement2 parentElement =
                                (elements.findById(PathUtil.toId(ref.getPath())));

                        if ((parentElement != null) &&
                            ('c' == parentElement.getKind())) {
                            parentElement.addContainedShape(mainElement);
                            mainElement.setContainerShape(parentElement);
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }

            try {
                // Link an added use case to its description diagram
                if (mainElement.getKind() == 'a') {
                    if (mainElement.getChangeType() == 'A') {
                        if (mainElement.getBaseChangeType() == 'A') {
                            if ("UseCase".equals(mainElement.getType())) {
                                // The base definition's id is compared with the id of each
                                // description diagram's "_useCase" reference; the first diagram
                                // that matches is used and the scan stops.
                                String useCaseName = mainElement.getBaseDefinition().getId();

                                if (useCaseName != null) {
                                    for (int i = 0; i < count; i++) {
                                        ModelElement2 uDesc = arr[i];
                                        if (uDesc.getKind() == 'b') {
                                            if ("UseCaseDescriptionDiagram".equals(uDesc.getType())) {
                                                DefinitionProperty pp = uDesc.getDefinition().getProperty("_useCase");
                                                if (pp != null) {
                                                    ModelReference ref = pp.getReference();
                                                    if ((ref != null) && useCaseName.equals(ref.getId())) {
                                                        mainElement.setUseCaseDescription(uDesc);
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
            } catch (Exception ex) {
                Logger.log(ex);
            }

            try {
                // Associate tagged values to their respective tag definitions
                ModelProperty property =
                        mainElement.getProperties().find("taggedValues");

                if (property != null) {
                    // The "taggedValues" property holds tag value owners, and each child of an
                    // owner is a tag value. Its "tagDefinition" reference path, cut to its parent
                    // address, is looked up by address suffix. A found definition and the owner
                    // are linked both ways, and the owner is queued for updateTaggedValues after
                    // the loop.
                    ModelElement2[] tags = property.getElements();

                    if (tags != null) {
                        for (ModelElement2 tagValueOwner : tags) {
                            ModelElement2[] tagReference =
                                tagValueOwner.getChildren().getElements();

                            if (tagReference != null) {
                                for (ModelElement2 tagValue : tagReference) {
                                    ModelProperty propDef =
                                            tagValue.getProperties().find("tagDefinition");

                                    if ((propDef != null) && (propDef.getValue() instanceof ModelReference)) {
                                        ModelElement2 tagDefinition =
                                            findElementByAddress(arr,
                                                                 PathUtil.getParentAddress(
                                                ((ModelReference)propDef.getValue()).getPath()));

                                        if (tagDefinition != null) {
                                            tagDefinition.addTagValueOwner(tagValueOwner);
                                            tagValueOwner.setTagDefinitionElement(tagDefinition);

                                            if (extendedMetaModels == null) {
                                                extendedMetaModels = new DiagramElementSet();
                                            }
                                            extendedMetaModels.addElement(tagValueOwner);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }

            try {
                // A kind 'a' element of change type 'U' or 'M' whose base change type is 'D'
                // gathers the addresses of its relationship ends: for End relationships the parent
                // address of each reference path, for Simple relationships the path itself. The
                // HashSet drops repeats. An element found there is added only when it is 'D'
                // without a base, or 'D' on the base side with a base revision above zero.
                if (mainElement.getKind() == 'a') {
                    if (((mainElement.getChangeType() == 'U') || (mainElement.getChangeType() == 'M')) &&
                        (mainElement.getBaseChangeType() == 'D')) {
                        ModelDefinition modelDef = mainElement.getDefinition();
                        Collection parentModelElements = new HashSet();
                        DefinitionProperty propList =
                                modelDef.getProperty("ToEndRelationships");

                        if (propList != null) {
                            ModelReference[] refList = propList.getReferences();

                            if (refList != null) {
                                for (ModelReference ref : refList) {
                                    parentModelElements.add(PathUtil.getParentAddress(
                                        ref.getPath()));
                                }
                            }
                        }

                        propList =
                                modelDef.getProperty("FromEndRelationships");
                        if (propList != null) {
                            ModelReference[] refList = propList.getReferences();

                            if (refList != null) {
                                for (ModelReference ref : refList) {
                                    parentModelElements.add(PathUtil.getParentAddress(
                                        ref.getPath()));
                                }
                            }
                        }

                        propList =
                                modelDef.getProperty("ToSimpleRelationships");
                        if (propList != null) {
                            ModelReference[] refList = propList.getReferences();

                            if (refList != null) {
                                for (ModelReference ref : refList) {
                                    parentModelElements.add(ref.getPath());
                                }
                            }
                        }

                        propList =
                                modelDef.getProperty("FromSimpleRelationships");
                        if (propList != null) {
                            ModelReference[] refList = propList.getReferences();

                            if (refList != null) {
                                for (ModelReference ref : refList) {
                                    parentModelElements.add(ref.getPath());
                                }
                            }
                        }

                        if (!parentModelElements.isEmpty()) {
                            for (Object entry : parentModelElements) {
                                String entityName = (String)entry;
                                ModelElement2 classDef = findElementByPath(arr, entityName);

                                if ((classDef != null) &&
                                    ((!classDef.hasBase() && classDef.getChangeType() == 'D') ||
                                     (classDef.getBaseRevision() > 0 && classDef.getBaseChangeType() == 'D'))) {
                                    mainElement.getOrCreateRelationships(true).addElement(classDef);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }

            try {
                // Collect the shapes of the same shape group
                if (mainElement.getKind() == 'c') {
                    ModelProperty property =
                            mainElement.getProperties().find("_shapeGroup");

                    // Only a changed "_shapeGroup" starts this step, and every top-level element
                    // with that property is compared, this one included. Its base value, or its
                    // current value when it has none, is compared with this element's base value;
                    // then, when it has a base value, its current value is compared with this
                    // element's current value. Example: with base g1 and current g2 it joins when
                    // this element's base is g1 or its current is g2. Each joins once, by id.
                    if ((property != null) && (property.isChanged())) {
                        ModelElement2 child;

                        for (int i = 0, len = arr.length; i < len; i++) {
                            child = arr[i];

                            ModelProperty childProperty =
                                    child.getProperties().find("_shapeGroup");

                            if (childProperty != null) {
                                Object containmentCheckId = null;

                                if (childProperty.hasBaseValue()) {
                                    containmentCheckId = childProperty.getBaseValue();
                                } else if ((!childProperty.hasBaseValue()) ||
                                           (childProperty.getBaseValueCount() > 0)) {
                                    containmentCheckId = childProperty.getValue();
                                }

                                if ((containmentCheckId != null) &&
                                    (containmentCheckId.equals(property.getBaseValue()))) {
                                    DiagramElementSet groupItems = mainElement.getOrCreateShapeGroup(true);

                                    if (groupItems.findById(child.getId()) == null) {
                                        groupItems.addElement(child);
                                    }
                                }

                                containmentCheckId = null;

                                if (childProperty.hasBaseValue()) {
                                    containmentCheckId = childProperty.getValue();
                                }

                                if ((containmentCheckId != null) &&
                                    (containmentCheckId.equals(property.getValue()))) {
                                    DiagramElementSet groupItems = mainElement.getOrCreateShapeGroup(true);

                                    if (groupItems.findById(child.getId()) == null) {
                                        groupItems.addElement(child);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }

            try {
                // An element with no base and change type 'M' is linked as a member, both ways,
                // with each other element that matchesReferencedName accepts for its id and
                // address names. Pairs already linked from the other side are skipped, so a pair
                // is linked once even when both elements pass this step.
                if (!mainElement.hasBase()) {
                    if (mainElement.getChangeType() == 'M') {
                        String elemAddress = mainElement.getAddress();
                        String[] nameCount = PathUtil.splitNames(elemAddress);

                        if (nameCount != null) {
                            List nameList = Arrays.asList(nameCount);
                            String diagElementName = mainElement.getId();
                            ModelElement2 diagElement;

                            for (int i = 0, len = arr.length; i < len; i++) {
                                diagElement = arr[i];

                                if (mainElement == diagElement) {
                                    continue;
                                }

                                // Skip elements that are already linked as members of each other.
                                DiagramElementSet memberModel =
                                    diagElement.getMemberSet(false);

                                if ((memberModel != null) &&
                                    (memberModel.contains(mainElement))) {
                                    continue;
                                }

                                if (matchesReferencedName(diagElementName, nameList, diagElement)) {
                                    mainElement.getMemberSet(true).addElement(diagElement);
                                    diagElement.getMemberSet(true).addElement(mainElement);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }

            // For an Activation shape with a base and base change type 'D', the parent of its
            // meta-model reference path is matched by id, excluding itself. If the first match is
            // an InteractionLifeLine, that line's "activations" property is given to the shape.
            try {
                if ((mainElement.getKind() == 'c') &&
                    ("Activation".equals(mainElement.getType())) &&
                    mainElement.hasBase() && mainElement.getBaseChangeType() == 'D') {
                    String refModel = null;
                    DefinitionProperty propDef =
                        mainElement.getDefinition().getProperty("metaModelElement");

                    if (propDef != null) {
                        refModel = PathUtil.getParentAddress(propDef.getReference().getPath());
                    }

                    if (refModel != null) {
                        ModelElement2[] processStates =
                                findMatchingElements(arr, PathUtil.toId(refModel), mainElement);

                        if ((processStates != null) &&
                            (processStates.length > 0)) {
                            ModelElement2 stateElement = processStates[0];

                            if ("InteractionLifeLine".equals(stateElement.getType())) {
                                ModelProperty states = stateElement.getProperties().find("activations");

                                if (states != null) {
                                    mainElement.setActivations(states);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // An element with a base and change type 'M' is marked inherited when the element
                // with its parent id is sealed or frozen.
                if (mainElement.hasBase() && (mainElement.getChangeType() == 'M')) {
                    String memberParentModel = PathUtil.getParentId(mainElement.getAddress());

                    if (memberParentModel != null) {
                        ModelElement2 propertyValueOwner = elements.findById(memberParentModel);

                        if (propertyValueOwner != null) {
                            if (propertyValueOwner.isSealed() || propertyValueOwner.isFrozen()) {
                                mainElement.setInherited(true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // End owner of a kind 'a' element: the parent of its address when its own change
                // type is 'M', otherwise the parent of its definition address when its base change
                // type is 'M'; resolved through addressMap.
                if (mainElement.getKind() == 'a') {
                    String refEnd = null;

                    if (mainElement.getChangeType() == 'M') {
                        refEnd = PathUtil.getParentAddress(mainElement.getAddress());
                    } else if (mainElement.getBaseChangeType() == 'M') {
                        refEnd = PathUtil.getParentAddress(mainElement.getDefinitionAddress());
                    }

                    if (refEnd != null) {
                        ModelElement2 propertyValueOwner = findElementByPath(arr, refEnd);

                        if (propertyValueOwner != null) {
                            mainElement.setEndOwner(propertyValueOwner);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // Link the interaction operands of a combined fragment
                if ((mainElement.getKind() == 'c') &&
                    ("CombinedFragment".equals(mainElement.getType()))) {
                    ModelDefinition modelDef = null;
                    ModelElement2 opElement = mainElement.getMetaModelElement();

                    // Operands come from the definition of the fragment's meta-model element, or,
                    // when that is not set and a base archive was given, from the definition the
                    // cache resolves for its "metaModelElement" reference.
                    if (opElement != null) {
                        modelDef = opElement.getDefinition();
                    } else if (baseModel != null) {
                        // Retrieve information from base model
                        ModelReference ref =
                                mainElement.getDefinition().getProperty("metaModelElement").getReference();

                        if (ref != null) {
                            // The cache is created at most once per run, by whichever of the two
                            // base-archive steps needs it first.
                            if (mergeTargetModel == null) {
                                mergeTargetModel = new MergeTargetCache(this, baseModel);
                            }

                            modelDef = mergeTargetModel.resolve(ref);
                        }
                    }

                    if (modelDef != null) {
                        DefinitionProperty propDef = modelDef.getOperandsProperty();
                        ModelDefinition[] targetDefs = null;

                        // Only ModelDefinition values of the operands property are kept; other
                        // values are skipped, and an empty result leaves targetDefs null.
                        try {
                            if (propDef != null) {
                                Object[] propArr = propDef.getValues();

                                if (propArr != null) {
                                    ArrayList list = null;

                                    for (int i = 0; i < propArr.length; i++) {
                                        if (propArr[i] instanceof ModelDefinition) {
                                            if (list == null) {
                                                list = new ArrayList();
                                            }

                                            list.add(propArr[i]);
                                        }
                                    }

                                    if (list != null) {
                                        targetDefs = (ModelDefinition[])list.toArray(new ModelDefinition[list.size()]);
                                    }
                                }
                            }
                        } catch (ArrayStoreException ex) {
                            Logger.warn("CombinedFragment get operands error , CombinedFragment id: " +
                                        modelDef.getId());
                            Logger.log(ex);
                        }

                        // Every top-level InteractionOperand shape whose "metaModelElement"
                        // reference id is one of the operand ids is tied to this fragment and
                        // listed as its operand, in array order.
                        if (targetDefs != null) {
                            int len = targetDefs.length;
                            String[] ids = new String[len];

                            for (int i = 0; i < len; i++) {
                                ids[i] = targetDefs[i].getId();
                            }

                            Collection targetDefCollection = Arrays.asList(ids);
                            ModelElement2 diagElement;
                            List operandList = new ArrayList();

                            for (int i = 0; i < count; i++) {
                                diagElement = arr[i];

                                if ((diagElement.getKind() == 'c') && ("InteractionOperand".equals(diagElement.getType()))) {
                                    ModelReference mr =
                                        diagElement.getDefinition().getProperty("metaModelElement").getReference();

                                    if ((mr != null) && targetDefCollection.contains(mr.getId())) {
                                        diagElement.setCombinedFragment(mainElement);
                                        operandList.add(diagElement);
                                    }
                                }
                            }

                            if (!operandList.isEmpty()) {
                                mainElement.setOperands((ModelElement2[])operandList.toArray(new ModelElement2[operandList.size()]));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // Link the documentation entry
                ModelProperty property =
                        mainElement.getProperties().find("documentation");

                // Documentation text lives in a change entry named from the element id; for id u1
                // the entry is "HTMLStringProperties/u1_documentation". When found, the property
                // and the entry are linked both ways.
                if (property != null) {
                    ChangeEntry docEntry =
                            elements.findChangeEntry("HTMLStringProperties/" +
                            mainElement.getId() + "_documentation");

                    if (docEntry != null) {
                        property.getOrCreateChangeEntries(true).add(docEntry);
                        docEntry.getOrCreateReferencingProperties(true).add(property);
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // Find diagrams of the same type with the same name or info
                if (('b' == mainElement.getKind()) && mainElement.hasBase()) {
                    String matchModelType = mainElement.getType();
                    String matchByName = mainElement.getName();
                    String matchByInfo = mainElement.getInfo();
                    List list = null;

                    // Candidates are kind 'b' elements of the same type that either have no base
                    // or have a base revision above zero. A candidate matches when this element's
                    // name, or else its info, equals the candidate's name or info. The element
                    // itself is a candidate when its base revision is above zero.
                    for (ModelElement2 diagram : arr) {
                        if (('b' == diagram.getKind()) && matchModelType.equals(diagram.getType())
                            && (!diagram.hasBase() || (diagram.getBaseRevision() > 0))) {
                            boolean matched = false;

                            if (matchByName != null) {
                                matched = matchByName.equals(diagram.getName()) || matchByName.equals(diagram.getInfo());
                            }

                            if (!matched && (matchByInfo != null)) {
                                matched = matchByInfo.equals(diagram.getName()) || matchByInfo.equals(diagram.getInfo());
                            }

                            if (matched) {
                                if (list == null) {
                                    list = new ArrayList();
                                }

                                list.add(diagram);
                            }
                        }
                    }

                    if ((list != null) && !list.isEmpty()) {
                        mainElement.setMatchingDiagrams((ModelElement2[])list.toArray(new ModelElement2[list.size()]));
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // A swimlane collects its partition cells from the compartment ids of both its
                // current and its base definition; ids with no element in the set are skipped.
                if ((mainElement.getKind() == 'c') && "ActivitySwimlane2".equals(mainElement.getType())) {
                    DefinitionProperty compartmentIds = mainElement.getDefinition().getProperty("compartmentIds");

                    if (compartmentIds != null) {
                        String[] ids = compartmentIds.getStringValues();

                        if (ids != null) {
                            for (String id : ids) {
                                ModelElement2 compartment = elements.findById(id);

                                if (compartment != null) {
                                    mainElement.getOrCreatePartitionCells(true).add(compartment);
                                }
                            }
                        }
                    }

                    ModelDefinition baseDefinition = mainElement.getBaseDefinition();

                    if (baseDefinition != null) {
                        DefinitionProperty baseCompartmentIds = baseDefinition.getProperty("compartmentIds");

                        if (baseCompartmentIds != null) {
                            String[] ids = baseCompartmentIds.getStringValues();

                            if (ids != null) {
                                for (String id : ids) {
                                    ModelElement2 compartment = elements.findById(id);

                                    if (compartment != null) {
                                        mainElement.getOrCreatePartitionCells(true).add(compartment);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // A compartment adds itself to the partition cells of the partitions named by its
                // horizontal and its vertical partition id.
                if ((mainElement.getKind() == 'c') && mainElement.getType().equals("ActivitySwimlane2Compartment")) {
                    ModelDefinition modelDef = mainElement.getDefinition();
                    DefinitionProperty horizontalPartition = modelDef.getProperty("horizontalPartitionId");

                    if (horizontalPartition != null) {
                        String partitionId = horizontalPartition.getStringValue();

                        if (partitionId != null) {
                            ModelElement2 partition = elements.findById(partitionId);

                            if (partition != null) {
                                partition.getOrCreatePartitionCells(true).add(mainElement);
                            }
                        }
                    }

                    DefinitionProperty verticalPartition = modelDef.getProperty("verticalPartitionId");

                    if (verticalPartition != null) {
                        String partitionId = verticalPartition.getStringValue();

                        if (partitionId != null) {
                            ModelElement2 partition = elements.findById(partitionId);

                            if (partition != null) {
                                partition.getOrCreatePartitionCells(true).add(mainElement);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // For a use case whose "useCaseDescriptionDiagramId" changed, kind 'b' elements
                // are scanned until two matches were made: an element with the current id becomes
                // the description diagram, one with the base id the base description diagram. Both
                // values are cast to String, so a value of another type ends this step with a
                // logged exception.
                if ((mainElement.getKind() == 'a') && mainElement.getType().equals("UseCase")) {
                    ModelProperty property = mainElement.getProperties().find("useCaseDescriptionDiagramId");

                    if ((property != null) && property.isChanged()) {
                        String diagramId = (String)property.getValue();
                        String baseDiagramId = (String)property.getBaseValue();
                        int found = 0;

                        for (int i = 0, len = arr.length; (i < len) && (found < 2); i++) {
                            ModelElement2 diagram = arr[i];

                            if (diagram.getKind() == 'b') {
                                if (diagram.getId().equals(diagramId)) {
                                    mainElement.setDescriptionDiagram(diagram);
                                    found++;
                                } else if (diagram.getId().equals(baseDiagramId)) {
                                    mainElement.setBaseDescriptionDiagram(diagram);
                                    found++;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // Each label reference of a glossary is matched by id against the top-level
                // elements; the first match is added as a label element.
                if ((mainElement.getKind() == 'a') && "Glossary".equals(mainElement.getType())) {
                    ModelProperty property = mainElement.getProperties().find("labels");

                    if (property != null) {
                        ModelReference[] labels = property.getDefinitionProperty().getReferences();

                        if (labels != null) {
                            for (ModelReference label : labels) {
                                String labelId = label.getId();

                                for (ModelElement2 candidate : arr) {
                                    if (labelId.equals(candidate.getId())) {
                                        property.addLabelElement(candidate);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // Resolve the tag definitions of added tagged values from the base model
                if ((baseModel != null) && (mainElement.getKind() == 'a') && (mainElement.getChangeType() == 'A')
                    && (mainElement.getBaseChangeType() == 'N')) {
                    ModelProperty property = mainElement.getProperties().find("taggedValues");

                    if (property != null) {
                        ModelElement2[] tags = property.getElements();

                        if ((tags != null) && (tags.length > 0)) {
                            // Only the first element of "taggedValues" is examined, and only when
                            // it is a TaggedValueContainer. Its children of type TaggedValue with
                            // change type 'A' get their tag definition from the base archive
                            // through the shared cache.
                            ModelElement2 tagContainer = tags[0];

                            if ("TaggedValueContainer".equals(tagContainer.getType())) {
                                ModelElement2[] taggedValues = tagContainer.getChildren().getElements();

                                if (taggedValues != null) {
                                    for (ModelElement2 taggedValue : taggedValues) {
                                        if ("TaggedValue".equals(taggedValue.getType()) && (taggedValue.getChangeType() == 'A')) {
                                            DefinitionProperty propDef = taggedValue.getDefinition().getProperty("tagDefinition");

                                            if (propDef != null) {
                                                ModelReference ref = propDef.getReference();

                                                if (mergeTargetModel == null) {
                                                    mergeTargetModel = new MergeTargetCache(this, baseModel);
                                                }

                                                ModelDefinition tagDefinition = mergeTargetModel.resolveTagDefinition(ref, true);

                                                if (tagDefinition != null) {
                                                    taggedValue.setTagDefinition(tagDefinition);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // Merge the references of both added reference containers
                if ((mainElement.getKind() == 'b') && (mainElement.getChangeType() == 'U') && (mainElement.getBaseChangeType() == 'U')) {
                    ModelProperty property = mainElement.getProperties().find("referenceContainerId");

                    if ((property != null) && (property.getChangeType() == 'U') && (property.getBaseChangeType() == 'U')) {
                        ModelElement2 container = null;
                        Object value = property.getValue();

                        // The property's values are ids, used directly as addressMap keys, and
                        // both containers must have change type 'A'. The combined array holds the
                        // current references first and the base references after them: 2 current
                        // and 3 base give 5, with the base ones at indexes 2 to 4. Setting the
                        // base value to the current value afterwards makes both sides of the
                        // property equal.
                        if (value instanceof String) {
                            container = (ModelElement2)addressMap.get((String)value);
                        }

                        if ((container != null) && (container.getChangeType() == 'A')) {
                            Object baseValue = property.getBaseValue();

                            if (baseValue instanceof String) {
                                ModelElement2 baseContainer = (ModelElement2)addressMap.get((String)baseValue);

                                if ((baseContainer != null) && (baseContainer.getChangeType() == 'A')) {
                                    DefinitionProperty references = container.getDefinition().getProperty("references");
                                    Object[] values = references.getValues();
                                    Object[] baseValues = baseContainer.getDefinition().getProperty("references").getValues();

                                    if ((values != null) && (baseValues != null)) {
                                        int length = values.length;
                                        int baseLength = baseValues.length;
                                        ModelDefinition[] combined = new ModelDefinition[length + baseLength];

                                        System.arraycopy(values, 0, combined, 0, length);
                                        System.arraycopy(baseValues, 0, combined, length, baseLength);
                                        references.setValues(combined);
                                        property.setBaseValue(property.getValue(), false);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            try {
                // An enabled tag container gathers every top-level BrainstormNoteTag and
                // BrainstormNote element of the set, wherever it stands.
                if ("BrainstormNoteTagContainer".equals(mainElement.getType()) && mainElement.isEnabled()) {
                    for (int i = 0; i < count; i++) {
                        ModelElement2 item = arr[i];

                        if ("BrainstormNoteTag".equals(item.getType())) {
                            mainElement.getOrCreateBrainstormTags(true).add(item);
                        } else if ("BrainstormNote".equals(item.getType())) {
                            mainElement.getOrCreateBrainstormNotes(true).add(item);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }

            // Called once per element after all its steps, outside any try block.
            mainElement.completeRelationships();
        }

        if (progressListener != null) {
            if (count > 0) {
                progressListener.setMessage("Checking relationships...");
            }
        }

        // Tag value owners are updated only now, after every element's tag definition links have
        // been made in the loop.
        if (extendedMetaModels != null) {
            ModelElement2[] tagOwners = extendedMetaModels.getElements();

            for (ModelElement2 tagOwner : tagOwners) {
                tagOwner.updateTaggedValues();
            }
        }

        // One try block covers the whole loop, so an exception in one element's finishLinking
        // skips the remaining elements.
        try {
            for (int k = 0; k < count; k++) {
                arr[k].finishLinking();
            }

        } catch (Exception e) {
            Logger.log(e);
        }

        // Association classes are grouped by the Association at their source end, or at their
        // target end when the source is not an Association. Each class joining a group is linked
        // both ways with the classes already in it. Example: C1, C2 and C3 on one association give
        // C2 with C1, then C3 with C1 and with C2.
        if (associationClasses.size() > 0) {
            // Association classes that share an association refer to each other
            ModelElement2 association;
            ModelElement2 associationClass;
            ModelElement2[] existingAssociation;

            Map map = new HashMap();
            int size = associationClasses.size();
            ModelElement2[] associationClassArr = new ModelElement2[size];
            associationClasses.toArray(associationClassArr);

            for (int i = 0; i < size; i++) {
                associationClass = associationClassArr[i];

                boolean createdAssoc = false;

                // createdAssoc starts false, so the source end is always tried; the target end is
                // tried only when the source end gave no Association.
                if (!createdAssoc) {
                    association = associationClass.getFromElement();

                    if ((association != null) &&
                        ("Association".equals(association.getType()))) {
                        existingAssociation =
                                (ModelElement2[])map.get(association);

                        if (existingAssociation == null) {
                            map.put(association, new ModelElement2[] {associationClass});
                        } else {
                            int len = existingAssociation.length;
                            ModelElement2[] newAssociations = new ModelElement2[len + 1];

                            for (int i2 = 0; i2 < len; i2++) {
                                associationClass.addReferrer(existingAssociation[i2]);
                                existingAssociation[i2].addReferrer(associationClass);
                                newAssociations[i2] = existingAssociation[i2];
                            }

                            newAssociations[len] = associationClass;
                            map.put(association, newAssociations);
                        }

                        createdAssoc = true;
                    }
                }

                if (!createdAssoc) {
                    association = associationClass.getToElement();

                    if ((association != null) &&
                        ("Association".equals(association.getType()))) {
                        existingAssociation =
                                (ModelElement2[])map.get(association);

                        if (existingAssociation == null) {
                            map.put(association, new ModelElement2[] {associationClass});
                        } else {
                            int len = existingAssociation.length;
                            ModelElement2[] newAssociations = new ModelElement2[len + 1];

                            for (int i2 = 0; i2 < len; i2++) {
                                associationClass.addReferrer(existingAssociation[i2]);
                                existingAssociation[i2].addReferrer(associationClass);
                                newAssociations[i2] = existingAssociation[i2];
                            }

                            newAssociations[len] = associationClass;
                            map.put(association, newAssociations);
                        }

                        createdAssoc = true;
                    }
                }
            }
        }

        // Each generalization or realization starts its own backward walk. A new visited list per
        // start means the same cycle is found again from each relationship on it.
        if (generalizations.size() > 0) {
            int len = generalizations.size();
            ModelElement2[] generalizationArr = new ModelElement2[len];
            generalizations.toArray(generalizationArr);

            for (int j = 0; j < len; j++) {
                ModelElement2 mainGeneralization = generalizationArr[j];

                if (progressListener != null) {
                    progressListener.setMessage("Checking cyclic relationship... " + j +
                                                "/" + len + " " +
                                                mainGeneralization.getName() + "(" +
                                                mainGeneralization.getId() + ")");
                }

                // criticals starts with the target and path with the relationship itself, which
                // sets up the rule that criticals[i] is the target of path[i].
                ModelElement2[] criticals = new ModelElement2[1];
                criticals[0] = mainGeneralization.getToElement();
                ModelElement2[] path = new ModelElement2[1];
                path[0] = mainGeneralization;
                collectCycles(generalizationArr, len, j, criticals, path, new ArrayList(), new TrackLinkResolver());
            }
        }

        if (progressListener != null) {
            progressListener.setMessage("Checking relationships... ");
        }

        // Containments are walked the same way with a different resolver.
        if (containments.size() > 0) {
            int len = containments.size();
            ModelElement2[] cycles = new ModelElement2[len];
            containments.toArray(cycles);

            for (int j = 0; j < len; j++) {
                ModelElement2 containmentElement = cycles[j];
                ModelElement2[] criticals = new ModelElement2[1];
                criticals[0] = containmentElement.getToElement();
                ModelElement2[] path = new ModelElement2[1];
                path[0] = containmentElement;
                collectCycles(cycles, len, j, criticals, path, new ArrayList(), new RevisionLinkResolver());
            }
        }

        // Message chains go through collectMessageCycles, which does not require both ends to be
        // set.
        if (messages.size() > 0) {
            int len = messages.size();
            ModelElement2[] cycles = new ModelElement2[len];
            messages.toArray(cycles);

            for (int j = 0; j < len; j++) {
                ModelElement2 messageElement = cycles[j];
                ModelElement2[] criticals = new ModelElement2[1];
                criticals[0] = messageElement.getToElement();
                ModelElement2[] path = new ModelElement2[1];
                path[0] = messageElement;
                collectMessageCycles(cycles, len, j, criticals, path, new ArrayList(), new BranchLinkResolver(), arr);
            }
        }

        long startTime = System.currentTimeMillis();

        // Links elements changed on both sides and both-create roots; its duration is logged
        // separately.
        checkBothCreateModel(elements);
        Logger.info("checkBothCreateModel time" +
                    (System.currentTimeMillis() - startTime));

        // Properties whose value is a reference path containing '#' are stored on the set as
        // qualified properties, and elements of change type 'A' that have no property array are
        // stored as unresolved elements. Each is set only when something was found.
        try {
            Collection attributes = new ArrayList();
            Collection modRoot = new ArrayList();

            collectAttributeSets(elements.getElements(), attributes, modRoot);

            if (!attributes.isEmpty()) {
                ModelProperty[] arrAttributes = new ModelProperty[attributes.size()];

                attributes.toArray(arrAttributes);
                elements.setQualifiedProperties(arrAttributes);
            }

            if (!modRoot.isEmpty()) {
                ModelElement2[] arMem = new ModelElement2[modRoot.size()];

                modRoot.toArray(arMem);
                elements.setUnresolvedElements(arMem);
            }
        } catch (Exception e) {
            Logger.log(e);
        }

        Logger.info("END checkRelationship " +
                    (System.currentTimeMillis() - start));
        Logger.info("--");
    }

    /**
     * Variant of the meta-model step in the main loop. For a kind 'c' element that has a base and
     * a definition, or that has a meta-model address, the path is resolved by findElementByPath
     * only, without the '$' fallback or the '#' check, and the owner records the shape as view and
     * representation. Since && binds tighter than ||, a meta-model address alone is enough.
     */
    private void resolveMetaModelReference(ModelElement2 mainElement, ModelElement2[] arr) {
        try {
            ModelElement2 propertyValueOwner;
            if (mainElement.getKind() == 'c') {
                if ((mainElement.hasBase()) && (mainElement.getDefinition() != null)
                    || (mainElement.getMetaModelAddress() != null)) {
                    String metaModelElement = mainElement.getMetaModelAddress();
                    if (metaModelElement == null) {
                        DefinitionProperty propDef = mainElement.getDefinition().getProperty("metaModelElement");
                        if (propDef != null) {
                            ModelReference mr = propDef.getReference();
                            if (mr != null) {
                                metaModelElement = mr.getPath();
                            }
                        }
                    }
                    if (metaModelElement != null) {
                        propertyValueOwner = findElementByPath(arr, metaModelElement);
                        if (propertyValueOwner != null) {
                            propertyValueOwner.addViewElement(mainElement);
                            propertyValueOwner.addRepresentation(mainElement);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Two phases. First, elements of change type 'M' on both sides are collected and their
     * referencing properties linked, and for each whose parent id by address equals its parent id
     * by definition address, its chain of parents among the collected elements is linked as peers.
     * Second, both-create roots are collected, stored on the set, and used as the candidates for
     * linkTypedReferences.
     */
    private void checkBothCreateModel(DiagramElementSet diagramElements) {
        ArrayList modelElements = new ArrayList();
        collectModelElements(modelElements, diagramElements, new HashSet());
        if (modelElements.size() > 0) {
            linkReferenceAttributes(modelElements, diagramElements, new HashSet());
            try {
                ModelElement2[] arr = (ModelElement2[]) modelElements.toArray(new ModelElement2[modelElements.size()]);
                for (int i = 0, len = modelElements.size(); i < len; i++) {
                    ModelElement2 memberItem = (ModelElement2) modelElements.get(i);
                    String toRef = PathUtil.getParentId(memberItem.getAddress());
                    String fromRef = PathUtil.getParentId(memberItem.getDefinitionAddress());
                    // Example: for collected A, B and C where C's parent id is B's id and B's
                    // parent id is A's id, starting at C links C with B, then B with A, and stops
                    // when A's parent id matches no collected element.
                    if ((toRef != null) && toRef.equals(fromRef)) {
                        // Link each element of the chain with its parent
                        ModelElement2 current = memberItem;
                        ModelElement2 parent;
                        do {
                            parent = null;
                            String parentId = PathUtil.getParentId(current.getAddress());
                            for (int k = 0; k < arr.length; k++) {
                                if (arr[k].getId().equals(parentId)) {
                                    parent = arr[k];
                                    break;
                                }
                            }
                            if (parent != null) {
                                parent.addBothCreatePeer(current);
                                current.addBothCreatePeer(parent);
                            }
                            current = parent;
                        } while (parent != null);
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        Collection modelRoots = new ArrayList();
        collectBothCreateElements(modelRoots, diagramElements, new HashSet());
        if (modelRoots.size() > 0) {
            ModelElement2[] roots = new ModelElement2[modelRoots.size()];
            modelRoots.toArray(roots);
            diagramElements.setBothCreateElements(roots);
        }
        linkTypedReferences(modelRoots, diagramElements, new HashSet());
    }

    /**
     * Depth-first over elements, their children and their properties' child sets; the visited set
     * makes each element handled once. For each property the base value is used when it has any,
     * else the current value. A reference equal to a candidate's definition address, or starting
     * with it, is recorded on that candidate as a definition reference; the same test on the
     * candidate's address records an address reference. A property matched at least once is set
     * not ignored.
     */
    private void linkReferenceAttributes(Collection modelElements, DiagramElementSet elementList, HashSet visited) {
        ModelElement2[] elementSet = elementList.getElements();
        if (elementSet == null) {
            return;
        }
        for (int i = 0; i < elementSet.length; i++) {
            ModelElement2 currentElement = elementSet[i];
            if (visited.contains(currentElement)) {
                continue;
            }
            visited.add(currentElement);
            // The candidate array is taken again for each element from the collection passed in,
            // which this walk never changes.
            ModelElement2[] elementArray = (ModelElement2[]) modelElements.toArray(new ModelElement2[modelElements.size()]);
            linkReferenceAttributes(modelElements, currentElement.getChildren(), visited);
            PropertyList propertyList = currentElement.getProperties();
            if (propertyList != null) {
                ModelProperty[] qProps = propertyList.getProperties();
                if (qProps != null) {
                    for (int k = 0; k < qProps.length; k++) {
                        ModelProperty currentProperty = qProps[k];
                        Object modelReference = null;
                        if (currentProperty.getBaseValueCount() > 0) {
                            modelReference = currentProperty.getBaseValue();
                        } else {
                            modelReference = currentProperty.getValue();
                        }
                        boolean nameFound = false;
                        if (modelReference instanceof ModelReference) {
                            ModelReference wantedReference = (ModelReference) modelReference;
                            for (int col = 0; col < elementArray.length; col++) {
                                ModelElement2 candidate = elementArray[col];
                                // Prefix matching means a reference whose path merely begins with
                                // a candidate's address also counts, so one property can be
                                // recorded on several candidates.
                                if (wantedReference.equals(candidate.getDefinitionAddress()) || wantedReference.getPath().startsWith(candidate.getDefinitionAddress())) {
                                    candidate.addDefinitionReference(currentProperty);
                                    nameFound = true;
                                }
                                if (wantedReference.equals(candidate.getAddress()) || wantedReference.getPath().startsWith(candidate.getAddress())) {
                                    candidate.addAddressReference(currentProperty);
                                    nameFound = true;
                                }
                            }
                        } else {
                            if (modelReference instanceof ModelReference[]) {
                                ModelReference[] referenceArray = (ModelReference[]) modelReference;
                                for (int q = 0; q < referenceArray.length; q++) {
                                    ModelReference anyReference = referenceArray[q];
                                    for (int col = 0; col < elementArray.length; col++) {
                                        ModelElement2 candidate = elementArray[col];
                                        if (anyReference.equals(candidate.getDefinitionAddress()) || anyReference.getPath().startsWith(candidate.getDefinitionAddress())) {
                                            candidate.addDefinitionReference(currentProperty);
                                            nameFound = true;
                                        }
                                        if (anyReference.equals(candidate.getAddress()) || anyReference.getPath().startsWith(candidate.getAddress())) {
                                            candidate.addAddressReference(currentProperty);
                                            nameFound = true;
                                        }
                                    }
                                }
                            }
                        }
                        linkReferenceAttributes(modelElements, currentProperty.getChildSet(), visited);
                        if (nameFound) {
                            currentProperty.setIgnored(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks like linkReferenceAttributes, but with the both-create roots as candidates and id
     * matching. For a shape, the id of its meta-model path picks the first candidate with the same
     * definition id: the candidate gets it as a typed view and it gets the candidate as model
     * element. Unmatched properties may then be ignored or removed, and removals can move the
     * element to its base revision and change type.
     */
    private void linkTypedReferences(Collection modelDefs2, DiagramElementSet elementList, Collection visited) {
        ModelElement2[] elementSet = elementList.getElements();
        if (elementSet == null) {
            return;
        }
        for (int rel = 0; rel < elementSet.length; rel++) {
            ModelElement2 elem = elementSet[rel];
            if (visited.contains(elem)) {
                continue;
            }
            visited.add(elem);
            ModelElement2[] elementArray = (ModelElement2[]) modelDefs2.toArray(new ModelElement2[modelDefs2.size()]);
            if ('c' == elem.getKind()) {
                // Only shapes without a base, or whose base revision is above zero, are linked to
                // a typed candidate.
                if ((!elem.hasBase()) || (elem.getBaseRevision() > 0)) {
                    String refRef = elem.getMetaModelAddress();
                    if (refRef == null) {
                        ModelDefinition elemModel = elem.getDefinition();
                        if (elemModel != null) {
                            DefinitionProperty modProp = elemModel.getProperty("metaModelElement");
                            if (modProp != null) {
                                ModelReference modelRef = modProp.getReference();
                                if (modelRef != null) {
                                    refRef = modelRef.getPath();
                                }
                            }
                        } else {
                            Logger.warn("set reference , model no definition , " + elem.getName() + " , " + elem.getAddress());
                            Logger.trace();
                        }
                    }
                    if (refRef != null) {
                        String typeName = PathUtil.toId(refRef);
                        for (int col2 = 0, len4 = elementArray.length; col2 < len4; col2++) {
                            ModelElement2 element3 = elementArray[col2];
                            if (typeName.equals(PathUtil.toId(element3.getDefinitionAddress()))) {
                                element3.addTypedView(elem);
                                elem.setModelElement(element3);
                                break;
                            }
                        }
                    }
                }
            }
            linkTypedReferences(modelDefs2, elem.getChildren(), visited);
            PropertyList propertyList = elem.getProperties();
            if (propertyList != null) {
                ModelProperty[] qProps = propertyList.getProperties();
                if (qProps != null) {
                    ArrayList missingAttribs = new ArrayList();
                    int col3;
                    for (int col = 0; col < qProps.length; col++) {
                        ModelProperty currentProperty = qProps[col];
                        Object modelReference = null;
                        if (currentProperty.getBaseValueCount() > 0) {
                            modelReference = currentProperty.getBaseValue();
                        } else {
                            modelReference = currentProperty.getValue();
                        }
                        boolean nameFound = false;
                        // A single reference matches by its id against the id of each candidate's
                        // definition address, or by equality with the candidate's address. Array
                        // values compare each reference by equality only.
                        if (modelReference instanceof ModelReference) {
                            ModelReference wantedReference = (ModelReference) modelReference;
                            String modelRef2 = wantedReference.getId();
                            for (col3 = 0; col3 < elementArray.length; col3++) {
                                ModelElement2 candidate = elementArray[col3];
                                if (modelRef2.equals(PathUtil.toId(candidate.getDefinitionAddress()))) {
                                    candidate.addDefinitionReference(currentProperty);
                                    nameFound = true;
                                }
                                if (wantedReference.equals(candidate.getAddress())) {
                                    candidate.addAddressReference(currentProperty);
                                    nameFound = true;
                                }
                            }
                        } else {
                            if (modelReference instanceof ModelReference[]) {
                                ModelReference[] referenceArray = (ModelReference[]) modelReference;
                                for (int q = 0; q < referenceArray.length; q++) {
                                    ModelReference anyReference = referenceArray[q];
                                    for (col3 = 0; col3 < elementArray.length; col3++) {
                                        ModelElement2 candidate = elementArray[col3];
                                        if (anyReference.equals(candidate.getDefinitionAddress())) {
                                            candidate.addDefinitionReference(currentProperty);
                                            nameFound = true;
                                        }
                                        if (anyReference.equals(candidate.getAddress())) {
                                            candidate.addAddressReference(currentProperty);
                                            nameFound = true;
                                        }
                                    }
                                }
                            } else {
                                // Mapping properties hold a string that MappingParser splits into
                                // rows of one or two references; the first is a target and the
                                // optional second a source. Both are reduced to ids and compared
                                // with the ids of each candidate's definition address and address.
                                if (MappingParser.isMapping(currentProperty.getName())) {
                                    String toRef = (String) modelReference;
                                    String[][] toRefArray = MappingParser.parse(toRef);
                                    for (int toFrom = 0; toFrom < toRefArray.length; toFrom++) {
                                        String refToModel = toRefArray[toFrom][0];
                                        refToModel = (new ModelReference(refToModel)).getId();
                                        String refFromModel = null;
                                        if (toRefArray[toFrom].length > 1) {
                                            refFromModel = toRefArray[toFrom][1];
                                            refFromModel = (new ModelReference(refFromModel)).getId();
                                        }
                                        for (int col4 = 0; col4 < elementArray.length; col4++) {
                                            ModelElement2 candidate = elementArray[col4];
                                            String toModel = new ModelReference(candidate.getDefinitionAddress()).getId();
                                            if (refToModel.equals(toModel) || ((refFromModel != null) && refFromModel.equals(toModel))) {
                                                candidate.addDefinitionReference(currentProperty);
                                                nameFound = true;
                                            }
                                            String fromModel = new ModelReference(candidate.getAddress()).getId();
                                            if (refToModel.equals(fromModel) || ((refFromModel != null) && refFromModel.equals(fromModel))) {
                                                candidate.addAddressReference(currentProperty);
                                                nameFound = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        linkTypedReferences(modelDefs2, currentProperty.getChildSet(), visited);
                        try {
                            // An unmatched property unchanged on both sides (change types 'N' and
                            // 'N', not changed) whose value is one or more ModelDefinition
                            // objects, with an empty child set and not pinned, is marked ignored.
                            if ((!nameFound) && (currentProperty.getChangeType() == 'N') && (currentProperty.getBaseChangeType() == 'N') && !currentProperty.isChanged()) {
                                if ((currentProperty.getValue() instanceof ModelDefinition[]) || (currentProperty.getValue() instanceof ModelDefinition)) {
                                    if ((currentProperty.getChildSet().size() == 0) && !currentProperty.isPinned()) {
                                        currentProperty.setIgnored(true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        // Unmatched removable properties are gathered and removed only after the
                        // loop has gone through the whole array.
                        if ((!nameFound) && currentProperty.isRemovable()) {
                            missingAttribs.add(currentProperty);
                        }
                    }
                    int n = missingAttribs.size();
                    for (col3 = 0; col3 < n; col3++) {
                        ModelProperty missing = (ModelProperty) missingAttribs.get(col3);
                        propertyList.remove(missing);
                    }
                    // An element with a base that had properties removed may take over its base
                    // state. If it is 'U', its name matches its original name, it is neither
                    // modified nor renamed and its version is the loaded one, it takes its base
                    // revision and change type when that revision is above zero (except an
                    // InteractionOperand shape whose base change is 'D'), and is otherwise removed
                    // from its set. Failing that, base revision above zero, base change 'U', info
                    // matching the original name and no protection reset the base to revision 0
                    // and 'N'.
                    if (!missingAttribs.isEmpty()) {
                        if (elem.hasBase()) {
                            if ((elem.getChangeType() == 'U') && ModelElement2.namesMatch(elem.getName(), elem.getOriginalName()) && !elem.isModified(false) && !elem.isRenamed() && elem.getVersion() == elem.getLoadedVersion()) {
                                if (elem.getBaseRevision() > 0) {
                                    if ((elem.getKind() != 'c') || !"InteractionOperand".equals(elem.getType()) || (elem.getBaseChangeType() != 'D')) {
                                        elem.setRevision(elem.getBaseRevision());
                                        elem.setChangeType(elem.getBaseChangeType());
                                    }
                                }
                                else {
                                    elementList.removeElement(elem);
                                }
                            } else {
                                if ((elem.getBaseRevision() > 0) && (elem.getBaseChangeType() == 'U')) {
                                    boolean sameModelRef = ModelElement2.namesMatch(elem.getInfo(), elem.getOriginalName());
                                    if (sameModelRef && !elem.isProtected()) {
                                        elem.setBaseRevision(0);
                                        elem.setBaseChangeType('N');
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects every element, at any depth through children and property child sets, that
     * isBothCreateRoot accepts; the visited set keeps an element from being added twice.
     */
    private void collectBothCreateElements(Collection modRoot, DiagramElementSet diagramElements, Collection visited) {
        ModelElement2 elem;
        ModelElement2[] elementSet = diagramElements.getElements();
        if (elementSet == null) {
            return;
        }
        for (int rel = 0; rel < elementSet.length; rel++) {
            elem = elementSet[rel];
            if (visited.contains(elem)) {
                continue;
            }
            visited.add(elem);
            if (isBothCreateRoot(elem)) {
                modRoot.add(elem);
            }
            collectBothCreateElements(modRoot, elem.getChildren(), visited);
            PropertyList propertyList = elem.getProperties();
            if (propertyList != null) {
                ModelProperty[] qProps = propertyList.getProperties();
                if (qProps != null) {
                    for (int propDex = 0; propDex < qProps.length; propDex++) {
                        ModelProperty pp = qProps[propDex];
                        collectBothCreateElements(modRoot, pp.getChildSet(), visited);
                    }
                }
            }
        }
    }

    /**
     * Same walk as collectBothCreateElements, collecting the elements of change type 'M' on both
     * sides.
     */
    private void collectModelElements(Collection modelElements, DiagramElementSet diagramElements, Collection visited) {
        ModelElement2[] elementSet = diagramElements.getElements();
        if (elementSet == null) {
            return;
        }
        for (int rel = 0; rel < elementSet.length; rel++) {
            ModelElement2 elem = elementSet[rel];
            if (visited.contains(elem)) {
                continue;
            }
            visited.add(elem);
            if (isModifiedOnBothSides(elem)) {
                modelElements.add(elem);
            }
            collectModelElements(modelElements, elem.getChildren(), visited);
            PropertyList propertyList = elem.getProperties();
            if (propertyList != null) {
                ModelProperty[] qProps = propertyList.getProperties();
                if (qProps != null) {
                    for (int propDex = 0; propDex < qProps.length; propDex++) {
                        ModelProperty pp = qProps[propDex];
                        collectModelElements(modelElements, pp.getChildSet(), visited);
                    }
                }
            }
        }
    }

    /**
     * True when both change types are 'A', or when each is 'A' or 'M' and the element's id differs
     * from the id of its definition address. Example: change 'M', base change 'A', id x and
     * definition address id y give true; with both ids x the result is false.
     */
    private boolean isBothCreateRoot(ModelElement2 element) {
        if (element == null) {
            return false;
        }
        if (('A' == element.getChangeType()) && ('A' == element.getBaseChangeType())) {
            return true;
        } else {
            if ((('A' == element.getChangeType()) || ('M' == element.getChangeType())) && (('A' == element.getBaseChangeType()) || ('M' == element.getBaseChangeType())) && !element.getId().equals(PathUtil.toId(element.getDefinitionAddress()))) {
                return true;
            }
        }
        return false;
    }

    private boolean isModifiedOnBothSides(ModelElement2 element) {
        if (element == null) {
            return false;
        }
        if (('M' == element.getChangeType()) && ('M' == element.getBaseChangeType())) {
            return true;
        }
        return false;
    }

    static public ModelElement2 findElement(ModelElement2[] arr, String address) {
        return findElementByAddress(arr, address);
    }

    /**
     * Two passes per level: first any element whose address is a suffix of the given address,
     * then, element by element, the elements inside its properties and then its children. So a
     * match among the given elements wins over any nested one. A null address gives null, and
     * every element searched must have a non-null property list.
     */
    static public ModelElement2 findElementByAddress(ModelElement2[] arr, String address) {
        if (address == null) {
            return null;
        }
        int len = (arr == null) ? 0 : arr.length;
        ModelElement2 item;
        for (int n = 0; n < len; n++) {
            item = arr[n];
            if (address.endsWith(item.getAddress())) {
                return item;
            }
        }
        for (int n = 0; n < len; n++) {
            item = arr[n];
            PropertyList propList = item.getProperties();
            ModelProperty[] propArray = propList.getProperties();
            int propCount = (propArray == null) ? 0 : propArray.length;
            for (int qq = 0; qq < propCount; qq++) {
                ModelElement2 propertyMatch = findElementByAddress(propArray[qq].getElements(), address);
                if (propertyMatch != null) {
                    return propertyMatch;
                }
            }
            ModelElement2 childMatch = findElementByAddress(item.getChildren().getElements(), address);
            if (childMatch != null) {
                return childMatch;
            }
        }
        return null;
    }

    public ModelElement2 lookupElement(ModelElement2[] arr, String refPath) {
        return findElementByPath(arr, refPath);
    }

    /**
     * Returns the first element indexed under the id of refPath, or null when the map has not been
     * built or holds no element with that id.
     */
    public ModelElement2 findElementByPath(ModelElement2[] arr, String refPath) {
        ModelElement2 propertyValueOwner = null;
        if (addressMap != null) {
            String key = (new ModelReference(refPath)).getId();
            ModelElement2[] match = lookupElementsByKey(key, null);
            if ((match != null) && (match.length > 0)) {
                propertyValueOwner = match[0];
            }
        }
        return propertyValueOwner;
    }

    /**
     * With the map built, returns every element indexed under key except child. Before that, the
     * tree is searched for elements whose id is a suffix of key, so the two paths can give
     * different results for ids that end alike. No match in the tree search gives null.
     */
    private ModelElement2[] findMatchingElements(ModelElement2[] arr, String key, ModelElement2 child) {
        if (addressMap != null) {
            return lookupElementsByKey(key, child);
        } else {
            Collection matchListCollection = new ArrayList();
            collectMatchingElements(arr, key, child, matchListCollection);
            if (matchListCollection.size() > 0) {
                ModelElement2[] matchList = new ModelElement2[matchListCollection.size()];
                matchListCollection.toArray(matchList);
                return matchList;
            }
        }
        return null;
    }

    /**
     * A single stored element that is child gives null. For a stored array, child is removed when
     * present and a new array is returned, so the stored array is not changed. With child null the
     * stored array itself is returned.
     */
    private ModelElement2[] lookupElementsByKey(String key, ModelElement2 child) {
        ModelElement2[] matchList = null;
        Object arrMap = addressMap.get(key);
        if (arrMap != null) {
            if (arrMap instanceof ModelElement2) {
                ModelElement2 element = (ModelElement2) arrMap;
                if (element == child) {
                    return null;
                }
                matchList = new ModelElement2[]{element};
            } else {
                matchList = (ModelElement2[]) arrMap;
                if (child != null) {
                    List list = Arrays.asList(matchList);
                    // Leave out the element itself to prevent self references
                    if (list.contains(child)) {
                        List remaining = new ArrayList(list);
                        remaining.remove(child);
                        matchList = (ModelElement2[]) remaining.toArray(new ModelElement2[remaining.size()]);
                    }
                }
            }
        }
        return matchList;
    }

    /**
     * Adds each element other than child whose id is a suffix of searchKey; key ab matches ids ab
     * and b. Then, per element, it recurses into the children unless the element is collapsed, and
     * always into the elements of its properties.
     */
    private void collectMatchingElements(ModelElement2[] arr, String searchKey, ModelElement2 child, Collection matchListCollection) {
        int len = (arr == null) ? 0 : arr.length;
        for (int n = 0; n < len; n++) {
            ModelElement2 item = arr[n];
            if (child == item) {
                continue;
            }
            String compKey = item.getId();
            if (searchKey.endsWith(compKey)) {
                matchListCollection.add(item);
            }
        }
        ModelElement2 item;
        for (int n = 0; n < len; n++) {
            item = arr[n];
            if (!item.isCollapsed()) {
                collectMatchingElements(item.getChildren().getElements(), searchKey, child, matchListCollection);
            }
            PropertyList propList = item.getProperties();
            ModelProperty[] props = propList.getProperties();
            int propCount = (props == null) ? 0 : props.length;
            for (int qq = 0; qq < propCount; qq++) {
                collectMatchingElements(props[qq].getElements(), searchKey, child, matchListCollection);
            }
        }
    }

    /**
     * Exact id match, unlike collectMatchingElements, and children are searched even when
     * collapsed. Matches at one level are added before any nested under it.
     */
    static public void collectElementsByName(ModelElement2[] arr, String quotedName, Collection matchListCollection) {
        int len = (arr == null) ? 0 : arr.length;
        for (int n = 0; n < len; n++) {
            ModelElement2 item = arr[n];
            String compoundName = item.getId();
            if (quotedName.equals(compoundName)) {
                matchListCollection.add(item);
            }
        }
        for (int n = 0; n < len; n++) {
            ModelElement2 item = arr[n];
            collectElementsByName(item.getChildren().getElements(), quotedName, matchListCollection);
            ModelProperty[] props = item.getProperties().getProperties();
            int propCount = (props == null) ? 0 : props.length;
            for (int qq = 0; qq < propCount; qq++) {
                collectElementsByName(props[qq].getElements(), quotedName, matchListCollection);
            }
        }
    }

    /**
     * With simpleElement true an element qualifies when its base change type is 'D' (if it has a
     * base) or its change type is 'D' (if not); with false, only an element with a base and change
     * type 'D' qualifies. The result is true when the element, any child or any element inside a
     * property qualifies.
     */
    private boolean isDanglingRelation(ModelElement2 child, boolean simpleElement) {
        if (simpleElement) {
            if (child.hasBase()) {
                if (child.getBaseChangeType() == 'D') {
                    return true;
                }
            } else {
                if (child.getChangeType() == 'D') {
                    return true;
                }
            }
        } else if (child.hasBase() && (child.getChangeType() == 'D')) {
            return true;
        }
        if (child.hasChildren()) {
            ModelElement2[] arr = child.getChildren().getElements();
            for (int k = 0; k < arr.length; k++) {
                ModelElement2 member = arr[k];
                if (isDanglingRelation(member, simpleElement)) {
                    return true;
                }
            }
        }
        if (child.getPropertyCount() > 0) {
            ModelProperty[] props = child.getProperties().getProperties();
            for (int k = 0; k < props.length; k++) {
                ModelProperty prop = props[k];
                ModelElement2[] values = prop.getElements();
                int len = (values == null) ? 0 : values.length;
                for (int n = 0; n < len; n++) {
                    ModelElement2 elem = values[n];
                    if (isDanglingRelation(elem, simpleElement)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only kind 'a' elements are handled, and the recursion stops at any element of another kind.
     * Each property with a reference value is resolved by path, then, when the path holds '$'
     * after its first character, by address suffix and then by matching ids. A resolved element
     * that passes the same test isDanglingRelation applies for the flag is stored as matched
     * element (true) or deleted element (false).
     */
    private void resolveTypedAttributes(ModelElement2 elem2, ModelElement2[] elementSet, boolean simpleElement) {
        if (elem2.getKind() != 'a') {
            return;
        }
        // Check for element references at property level
        if (elem2.getPropertyCount() > 0) {
            ModelProperty[] props0 = elem2.getProperties().getProperties();
            for (int k = 0, len2 = (props0 == null) ? 0 : props0.length; k < len2; k++) {
                ModelProperty property4 = props0[k];
                Object obj3 = property4.getValue();
                if (obj3 instanceof ModelReference) {
                    ModelElement2 diagRef = findElementByPath(elementSet, ((ModelReference) obj3).getPath());
                    if (diagRef == null) {
                        String address = ((ModelReference) obj3).getPath();
                        // indexOf must be above zero, so a '$' at the very first character does
                        // not start the fallback lookups.
                        if (address.indexOf("$") > 0) {
                            diagRef = findElementByAddress(elementSet, address);
                            if (diagRef == null) {
                                ModelElement2[] diagElems = findMatchingElements(elementSet, PathUtil.toId(address), null);
                                if ((diagElems != null) && (diagElems.length > 0)) {
                                    diagRef = diagElems[0];
                                }
                            }
                        }
                    }
                    if (diagRef != null) {
                        if (simpleElement) {
                            boolean valid = false;
                            if (diagRef.hasBase()) {
                                valid = (diagRef.getBaseChangeType() == 'D');
                            } else {
                                valid = (diagRef.getChangeType() == 'D');
                            }
                            if (valid) {
                                property4.setMatchedElement(diagRef);
                            }
                        } else {
                            boolean valid = false;
                            if (diagRef.hasBase()) {
                                valid = (diagRef.getChangeType() == 'D');
                            }
                            if (valid) {
                                property4.setDeletedElement(diagRef);
                            }
                        }
                    }
                }
                ModelElement2[] arr0 = property4.getElements();
                for (int qq = 0, len4 = (arr0 == null) ? 0 : arr0.length; qq < len4; qq++) {
                    resolveTypedAttributes(arr0[qq], elementSet, simpleElement);
                }
            }
        }
        if (elem2.hasChildren()) {
            ModelElement2[] memberArr = elem2.getChildren().getElements();
            for (int n = 0, len2 = memberArr.length; n < len2; n++) {
                resolveTypedAttributes(memberArr[n], elementSet, simpleElement);
            }
        }
    }

    /**
     * Elements of change type 'D' are paired as deleted counterparts with same-id elements that
     * are neither 'D' nor ModelView; other non-ModelView elements are paired as related with the
     * same kind of matches. ModelView elements pair with nothing, but their children and property
     * elements are still visited. Each pair is recorded on both sides.
     */
    private void linkRelatedElements(ModelElement2[] elementSet, ModelElement2 elem2) {
        if ((elem2.getChangeType() == 'D') || "ModelView".equals(elem2.getType())) {
            if ((elem2.getChangeType() == 'D') && !"ModelView".equals(elem2.getType())) {
                try {
                    String compoundName = elem2.getId();
                    ModelElement2[] matchSet = findMatchingElements(elementSet, compoundName, elem2);
                    for (int o = 0, len3 = (matchSet == null) ? 0 : matchSet.length; o < len3; o++) {
                        ModelElement2 element3 = matchSet[o];
                        if (element3 != null) {
                            if ((element3.getChangeType() != 'D') && !"ModelView".equals(element3.getType())) {
                                elem2.addDeletedCounterpart(element3);
                                element3.addDeletedCounterpart(elem2);
                            }
                        }
                    }
                } catch (Exception e1) {
                    Logger.log(e1);
                }
            }
        } else {
            String compoundName = elem2.getId();
            ModelElement2[] matchSet = findMatchingElements(elementSet, compoundName, elem2);
            for (int o = 0, len3 = (matchSet == null) ? 0 : matchSet.length; o < len3; o++) {
                ModelElement2 element3 = matchSet[o];
                if ((element3 != null) && (element3.getChangeType() != 'D') && !"ModelView".equals(element3.getType())) {
                    elem2.addRelated(element3);
                    element3.addRelated(elem2);
                }
            }
        }
        // Recursive
        if (elem2.hasChildren()) {
            ModelElement2[] memberArr = elem2.getChildren().getElements();
            for (int n = 0, len2 = memberArr.length; n < len2; n++) {
                linkRelatedElements(elementSet, memberArr[n]);
            }
        }
        if (elem2.getPropertyCount() > 0) {
            ModelProperty[] props0 = elem2.getProperties().getProperties();
            for (int k = 0, len2 = (props0 == null) ? 0 : props0.length; k < len2; k++) {
                ModelProperty property4 = props0[k];
                ModelElement2[] arr0 = property4.getElements();
                for (int qq = 0, len4 = (arr0 == null) ? 0 : arr0.length; qq < len4; qq++) {
                    linkRelatedElements(elementSet, arr0[qq]);
                }
            }
        }
    }

    /**
     * Backward walk over relationships. Invariant: criticals[i] is the target of path[i], and
     * path[i+1] ends at the source of path[i]. When the current source equals criticals[x2],
     * path[x2] to the end closes a cycle and every pair in it goes to the resolver. Example: g0
     * from A to B, g1 from C to A, g2 from B to C; from g0 the walk builds [g0, g1, g2], g2's
     * source B is criticals[0], so (g0,g1), (g0,g2) and (g1,g2) are resolved.
     */
    private void collectCycles(ModelElement2[] mainGeneralizationArr, int mainCount, int startIndex, ModelElement2[] criticals, ModelElement2[] path,
                               Collection visited, ConflictResolver modify) {
        ModelElement2 mainGeneralization = mainGeneralizationArr[startIndex];
        visited.add(mainGeneralization);
        if ((mainGeneralization.getFromElement() != null) && (mainGeneralization.getToElement() != null)) {
            int criticalsLen = (criticals == null) ? 0 : criticals.length;
            // A cycle is closed when the source of this relationship is already on the chain
            for (int x2 = 0; x2 < criticalsLen; x2++) {
                if (criticals[x2] == mainGeneralization.getFromElement()) {
                    for (int k = x2; k < criticalsLen; k++) {
                        ModelElement2 toElement = path[k];
                        for (int k2 = k + 1; k2 < criticalsLen; k2++) {
                            modify.resolve(toElement, path[k2]);
                        }
                    }
                }
            }
            // Relationships after the current index that end at the source extend the chain. The
            // extended criticals array is built once and shared by those branches, while each
            // branch gets its own copy of the path.
            ModelElement2 source = mainGeneralization.getFromElement();
            ModelElement2[] copyCriticals = null;
            // Follow the relationships that end at the source
            for (int i = startIndex + 1; i < mainCount; i++) {
                ModelElement2 newGeneralization = mainGeneralizationArr[i];
                if (newGeneralization.getToElement() == source) {
                    if (copyCriticals == null) {
                        copyCriticals = new ModelElement2[criticalsLen + 1];
                        System.arraycopy(criticals, 0, copyCriticals, 0, criticalsLen);
                        copyCriticals[criticalsLen] = source;
                    }
                    ModelElement2[] copyPath = new ModelElement2[criticalsLen + 1];
                    System.arraycopy(path, 0, copyPath, 0, criticalsLen);
                    copyPath[criticalsLen] = newGeneralization;
                    collectCycles(mainGeneralizationArr, mainCount, i, copyCriticals, copyPath, visited, modify);
                }
            }
            // Then relationships before the current index are tried; the scan ends at the first
            // one already visited in this walk, so later earlier-index relationships are not
            // examined.
            for (int i = 0; i < startIndex; i++) {
                ModelElement2 newGeneralization = mainGeneralizationArr[i];
                if (visited.contains(newGeneralization)) {
                    // Prevent repeated processing
                    return;
                }
                if (newGeneralization.getToElement() == source) {
                    if (copyCriticals == null) {
                        copyCriticals = new ModelElement2[criticalsLen + 1];
                        System.arraycopy(criticals, 0, copyCriticals, 0, criticalsLen);
                        copyCriticals[criticalsLen] = source;
                    }
                    ModelElement2[] copyPath = new ModelElement2[criticalsLen + 1];
                    System.arraycopy(path, 0, copyPath, 0, criticalsLen);
                    copyPath[criticalsLen] = newGeneralization;
                    collectCycles(mainGeneralizationArr, mainCount, i, copyCriticals, copyPath, visited, modify);
                }
            }
            return;
        }
    }

    /**
     * Same walk as collectCycles, but it runs even when an end of the message is null; the model
     * array is passed along unchanged.
     */
    private void collectMessageCycles(ModelElement2[] main, int mainCount, int startIndex, ModelElement2[] criticals, ModelElement2[] path,
                                      Collection visited, ConflictResolver conflictResolver, ModelElement2[] model) {
        ModelElement2 mainGeneralization = main[startIndex];
        visited.add(mainGeneralization);
        ModelElement2 source = mainGeneralization.getFromElement();
        int criticalsLen = (criticals == null) ? 0 : criticals.length;
        for (int x2 = 0; x2 < criticalsLen; x2++) {
            if (criticals[x2] == source) {
                for (int k = x2; k < criticalsLen; k++) {
                    ModelElement2 toElement = path[k];
                    for (int k2 = k + 1; k2 < criticalsLen; k2++) {
                        conflictResolver.resolve(toElement, path[k2]);
                    }
                }
            }
        }
        ModelElement2[] copyCriticals = null;
        for (int i = startIndex + 1; i < mainCount; i++) {
            ModelElement2 newGeneralization = main[i];
            if (newGeneralization.getToElement() == source) {
                if (copyCriticals == null) {
                    copyCriticals = new ModelElement2[criticalsLen + 1];
                    System.arraycopy(criticals, 0, copyCriticals, 0, criticalsLen);
                    copyCriticals[criticalsLen] = source;
                }
                ModelElement2[] copyPath = new ModelElement2[criticalsLen + 1];
                System.arraycopy(path, 0, copyPath, 0, criticalsLen);
                copyPath[criticalsLen] = newGeneralization;
                collectMessageCycles(main, mainCount, i, copyCriticals, copyPath, visited, conflictResolver, model);
            }
        }
        for (int i = 0; i < startIndex; i++) {
            ModelElement2 newGeneralization = main[i];
            if (visited.contains(newGeneralization)) {
                // Prevent repeated processing
                return;
            }
            if (newGeneralization.getToElement() == source) {
                if (copyCriticals == null) {
                    copyCriticals = new ModelElement2[criticalsLen + 1];
                    System.arraycopy(criticals, 0, copyCriticals, 0, criticalsLen);
                    copyCriticals[criticalsLen] = source;
                }
                ModelElement2[] copyPath = new ModelElement2[criticalsLen + 1];
                System.arraycopy(path, 0, copyPath, 0, criticalsLen);
                copyPath[criticalsLen] = newGeneralization;
                collectMessageCycles(main, mainCount, i, copyCriticals, copyPath, visited, conflictResolver, model);
            }
        }
    }

    /**
     * An item matches only if it differs in id, is moved on at least one side, its parent address
     * contains quotedName as a substring, and its own id appears in nameList. The second path
     * added is the address before the move.
     */
    public static boolean matches(String quotedName, List nameList, ModelElement2 item) {
        return matchesReferencedName(quotedName, nameList, item);
    }

    /**
     * The parent-address check is a substring test, so quotedName Pkg also matches a parent
     * address containing Pkg2. The item's previous path is checked as well only when it has a base
     * with a revision above zero.
     */
    public static boolean matchesReferencedName(String quotedName, List nameList, ModelElement2 item) {
        if (item.getId().equals(quotedName)) {
            return false;
        }
        if ((item.getChangeType() != 'M') && (item.getBaseChangeType() != 'M')) {
            return false;
        }
        boolean matched = false;
        List paths = null;
        paths = new ArrayList();
        paths.add(item.getAddress());
        if (item.hasBase() && (item.getBaseRevision() > 0)) {
            String itemPath = item.getPreviousPath();
            if ((itemPath != null) && !paths.contains(itemPath)) {
                paths.add(itemPath);
            }
        }
        if ((paths != null) && !paths.isEmpty()) {
            for (int k2 = 0, len3 = paths.size(); k2 < len3; k2++) {
                String name = (String) paths.get(k2);
                String addr = PathUtil.getParentAddress(name);
                if ((addr != null) && (addr.indexOf(quotedName) >= 0)) {
                    matched = true;
                    break;
                }
            }
        }
        if (matched && nameList.contains(item.getId())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds "name:type" for each member of the element's member set that matchesReferencedName
     * accepts for this element's id and address names. Returns null when there is no member set or
     * no member matches.
     */
    public static String[] getReferencingDescriptions(ModelElement2 modelDefinition) {
        DiagramElementSet assocSet = modelDefinition.getMemberSet(false);
        if (assocSet != null) {
            ModelElement2[] arr = assocSet.getElements();
            if (arr != null) {
                ModelElement2 diagElem;
                ArrayList compoundElements = new ArrayList();
                for (int i = 0; i < arr.length; i++) {
                    diagElem = arr[i];
                    String[] nameCount = PathUtil.splitNames(modelDefinition.getAddress());
                    List nameList;
                    if (nameCount != null) {
                        nameList = Arrays.asList(nameCount);
                        if (matchesReferencedName(modelDefinition.getId(), nameList, diagElem)) {
                            compoundElements.add(diagElem.getName() + ":" + diagElem.getType());
                        }
                    }
                }
                if (!compoundElements.isEmpty()) {
                    String[] compoundNames = new String[compoundElements.size()];
                    compoundElements.toArray(compoundNames);
                    return compoundNames;
                }
            }
        }
        return null;
    }

    public void setProgressListener(ProgressHandler progressListener) {
        this.progressListener = progressListener;
    }

    public void setProgressHandler(ProgressHandler progressListener) {
        setProgressListener(progressListener);
    }

    /**
     * A fresh map is built on each call; its build time and number of ids are logged.
     */
    private HashMap buildAddressMap(ModelElement2[] arr) {
        HashMap map = new HashMap();
        long startTime = System.currentTimeMillis();
        Logger.info("build map START");
        fillAddressMap(arr, map);
        Logger.info("build map END time " + (System.currentTimeMillis() - startTime));
        Logger.info("size " + map.keySet().size());
        return map;
    }

    /**
     * All elements of one level are entered before any nested level, then each element's children
     * and property elements follow. So a top-level element always comes first in the array for its
     * id.
     */
    private void fillAddressMap(ModelElement2[] elements, Map map) {
        int len = (elements == null) ? 0 : elements.length;
        for (int n = 0; n < len; n++) {
            ModelElement2 item = elements[n];
            String key = item.getId();
            if (!map.containsKey(key)) {
                map.put(key, item);
            } else {
                // Several elements share the id, keep them as an array
                Object currentValue = map.get(key);
                ModelElement2[] itemSet;
                if (currentValue instanceof ModelElement2) {
                    // On the first collision the earlier item stays first and the new one second.
                    // Later duplicates are appended at the end. So for the same id added as X, Y,
                    // Z the array becomes [X, Y, Z], and match[0] is the first element seen.
                    itemSet = new ModelElement2[]{(ModelElement2) currentValue, item};
                } else {
                    ModelElement2[] originalArray = (ModelElement2[]) currentValue;
                    itemSet = new ModelElement2[originalArray.length + 1];
                    System.arraycopy(originalArray, 0, itemSet, 0, originalArray.length);
                    itemSet[itemSet.length - 1] = item;
                }
                map.put(key, itemSet);
            }
        }
        for (int n = 0; n < len; n++) {
            ModelElement2 item = elements[n];
            fillAddressMap(item.getChildren().getElements(), map);
            ModelProperty[] props = item.getProperties().getProperties();
            int propCount = (props == null) ? 0 : props.length;
            for (int qq = 0; qq < propCount; qq++) {
                fillAddressMap(props[qq].getElements(), map);
            }
        }
    }

    static public String typeLabel(char kind) {
        return getKindLabel(kind);
    }

    /**
     * Any kind other than 'a', 'b' or 'c' gives an empty string.
     */
    static public String getKindLabel(char kind) {
        String label = "";
        switch (kind) {
        case 'a':
            label = LanguageManager.getInstance().translate("Model");
            break;
        case 'b':
            label = LanguageManager.getInstance().translate("Diagram");
            break;
        case 'c':
            label = LanguageManager.getInstance().translate("Diagram Element");
            break;
        }
        return label;
    }

    /**
     * Drops each ModelReference member whose id equals name; ModelDefinition and other members are
     * kept even with that id. The member array is replaced even when nothing was dropped.
     */
    static public void removeOperandByName(ModelDefinition collabModel, String name) {
        if ((collabModel == null) || (name == null)) {
            return;
        }
        Object[] arr = collabModel.getMembers();
        if (arr != null) {
            List list = new ArrayList();
            boolean isMatch;
            for (int k = 0; k < arr.length; k++) {
                isMatch = false;
                Object item = arr[k];
                if (item instanceof ModelReference) {
                    if (((ModelReference) item).getId().equals(name)) {
                        isMatch = true;
                    }
                }
                if (!isMatch) {
                    list.add(item);
                }
            }
            collabModel.setMembers(list.toArray(), false);
        }
    }

    /**
     * Adds a reference built from name unless a ModelReference or ModelDefinition member already
     * has its id. When the definition has no member array nothing is added.
     */
    static public void addOperandIfMissing(ModelDefinition collabModel, String name) {
        if ((collabModel == null) || (name == null)) {
            return;
        }
        // name is wrapped in a ModelReference so that its id, not the raw name, is compared with
        // the members' ids.
        ModelReference modelRef = new ModelReference(name);
        Object[] arr = collabModel.getMembers();
        if (arr != null) {
            boolean isMatch = false;
            for (int k = 0; k < arr.length; k++) {
                Object item = arr[k];
                if (item instanceof ModelReference) {
                    if (((ModelReference) item).getId().equals(modelRef.getId())) {
                        isMatch = true;
                        break;
                    }
                }
                else if (item instanceof ModelDefinition) {
                    if (((ModelDefinition) item).getId().equals(modelRef.getId())) {
                        isMatch = true;
                        break;
                    }
                }
            }
            if (!isMatch) {
                Object[] copy = new Object[arr.length + 1];
                System.arraycopy(arr, 0, copy, 0, arr.length);
                copy[copy.length - 1] = modelRef;
                collabModel.setMembers(copy, false);
            }
        }
    }

    /**
     * Mutual recursion with collectReferencingAttributes through current and base property
     * elements. An element without a property array is recorded as unmergeable when its change
     * type is 'A'; elements that have properties are not recorded here.
     */
    private void collectAttributeSets(ModelElement2[] mayHaveAnchors, Collection anchoredMembers, Collection unmergeables) {
        if (mayHaveAnchors == null) {
            return;
        }
        ModelProperty[] propertyList;
        ModelElement2[] arr;
        if ((arr = mayHaveAnchors) != null) {
            for (int j = 0; j < arr.length; j++) {
                propertyList = arr[j].getProperties().getProperties();
                if (propertyList != null) {
                    collectReferencingAttributes(propertyList, anchoredMembers, unmergeables);
                } else {
                    if (arr[j].getChangeType() == 'A') {
                        unmergeables.add(arr[j]);
                    }
                }
            }
        }
    }

    /**
     * A property is anchored when its value is a reference path containing '#'. Whether or not it
     * is, both its current and its base elements are walked the same way.
     */
    private void collectReferencingAttributes(ModelProperty[] propertyList, Collection anchoredMembers, Collection unmergeables) {
        if (propertyList == null) {
            return;
        }
        ModelProperty attribute;
        for (int i = 0; i < propertyList.length; i++) {
            attribute = propertyList[i];
            if (isQualifiedName(attribute.getValue())) {
                anchoredMembers.add(attribute);
            }
            collectAttributeSets(attribute.getElements(), anchoredMembers, unmergeables);
            collectAttributeSets(attribute.getBaseElements(), anchoredMembers, unmergeables);
        }
    }

    /**
     * Whether a merged model has conflicts for the user to resolve: elements that the merge table
     * lists, as the commit dialog tests before it builds its conflicts table.
     */
    public static boolean hasConflicts(DiagramElementSet set) {
        return hasModifiedElementsMatching(set, app.conflict.MergeTablePanel.createFilter());
    }

    /**
     * Whether the set holds, at any depth, an element that still needs persisting (as the merge
     * table lists them) and that the filter accepts.
     */
    public static boolean hasModifiedElementsMatching(DiagramElementSet set, app.checkin.ElementFilter filter) {
        // Walks getNodes at the top level and getChildren below. The filter is consulted only for
        // nodes that need persisting, and must be non-null whenever one does.
        ModelElement2[] nodes = set == null ? null : set.getNodes();
        if (nodes != null) {
            for (ModelElement2 node : nodes) {
                if (node.needsPersist() && filter.acceptElement(node)) {
                    return true;
                }
                if (node.hasChildren() && hasModifiedElementsMatching(node.getChildren(), filter)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The shape groups of a shape: its entries are "value" wrappers that each hold the group's
     * "id", so entries are matched by that id rather than by position.
     */
    public static boolean isShapeAnchor(ModelProperty property) {
        return property != null && "_shapeGroups".equals(property.getName());
    }

    /**
     * A reference with path a#b is qualified, one with path a/b is not, and values that are not
     * references never are.
     */
    public static boolean isQualifiedName(Object attributeValue) {
        // Name must contain object delimiter
        if (attributeValue instanceof ModelReference) {
            return ((ModelReference) attributeValue).getPath().indexOf('#') != -1;
        }
        return false;
    }

    /**
     * True only for a property named "layers" whose direct parent property is "_layersModel" and
     * is owned by a kind 'b' element.
     */
    static public boolean isLayerModelAttribute(ModelProperty existing) {
        if (existing != null) {
            if ("layers".equals(existing.getName())) {
                ModelProperty parentProperty = existing.getParentProperty();
                if (parentProperty != null) {
                    if ("_layersModel".equals(parentProperty.getName())) {
                        ModelElement2 parentModelElement = parentProperty.getOwnerElement();
                        if (parentModelElement != null) {
                            if (parentModelElement.getKind() == 'b') {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Compares by getKey; entries that are not ModelProperty are ignored, and attribute must be
     * non-null whenever the list is non-null.
     */
    static public boolean containsAttributeNamed(Collection attributeList, ModelProperty attribute) {
        if (attributeList != null) {
            String name = attribute.getKey();
            for (Object obj : attributeList) {
                if (obj instanceof ModelProperty) {
                    if (name.equals(((ModelProperty) obj).getKey())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Climbs through parent properties until one has an owner element; null when none has one.
     */
    static public ModelElement2 getOwnerElement(ModelProperty property) {
        if (property != null) {
            ModelElement2 modelElement = property.getOwnerElement();
            if (modelElement != null) {
                return modelElement;
            } else {
                ModelProperty parentProperty = property.getParentProperty();
                if (parentProperty != null) {
                    return getOwnerElement(parentProperty);
                }
            }
        }
        return null;
    }

    /**
     * Returns the topmost ancestor property: for p3 under p2 under p1 it returns p1; a property
     * without a parent gives null.
     */
    static public ModelProperty getParentAttribute(ModelProperty property) {
        if (property != null) {
            ModelProperty parentProperty = property.getParentProperty();
            if (parentProperty != null) {
                ModelProperty realParent = getParentAttribute(parentProperty);
                if (realParent == null) {
                    return parentProperty;
                }
                return realParent;
            }
        }
        return null;
    }

    /**
     * Only kind 'c' elements can be simple shapes, and their type must be in the fixed name set.
     */
    static public boolean isSimpleShape(ModelElement2 elem) {
        if ((elem != null) && (elem.getKind() == 'c')) {
            return getSimpleShapeNames().contains(elem.getType());
        }
        return false;
    }

    private static Collection getSimpleShapeNames() {
        if (simpleShapeNames == null) {
            simpleShapeNames = new HashSet();
            simpleShapeNames.add("SEArc");
            simpleShapeNames.add("SEBezierSurfaceTextShape");
            simpleShapeNames.add("SEChord");
            simpleShapeNames.add("SECurveShape");
            simpleShapeNames.add("SEDiamond");
            simpleShapeNames.add("SEDoubleArrowShape");
            simpleShapeNames.add("SEEllipse");
            simpleShapeNames.add("SEHexagon");
            simpleShapeNames.add("SEIsoscelesTrapezoid");
            simpleShapeNames.add("SEIsoscelesTriangle");
            simpleShapeNames.add("SELabelLine");
            simpleShapeNames.add("SEParallelogram");
            simpleShapeNames.add("SEPie");
            simpleShapeNames.add("SERectangleShape");
            simpleShapeNames.add("SERegularPolygonShape");
            simpleShapeNames.add("SERoundRectangleShape");
            simpleShapeNames.add("SERoundedRectangle");
            simpleShapeNames.add("SESingleArrowShape");
            simpleShapeNames.add("SESpiralShape");
            simpleShapeNames.add("SEText");
            simpleShapeNames.add("SETrapezoid");
        }
        return simpleShapeNames;
    }

    /**
     * The names are fixed and the array is built only on the first call.
     */
    public static String[] getSkippedProperties() {
        if (skippedProperties == null) {
            skippedProperties = new String[]{"objectId", "objectType", "rotateAngle", "_arrow", "_lineFormat", "_fillFormat", "_fontFormat", "_shadow", "_shapeBasePoint", "_curveList", "ctrl1Direction", "ctrl1Len", "ctrl2Len", "ctrl3Len", "ctrl4Len", "startPoint", "endPoint", "_shape", "_affineTransform", "_rect", "_arc", "_regularPolygon"};
        }
        return skippedProperties;
    }

    public void setRelaxed(boolean relaxed) {
        this.relaxed = relaxed;
    }

    public boolean isRelaxed() {
        return this.relaxed;
    }
}
