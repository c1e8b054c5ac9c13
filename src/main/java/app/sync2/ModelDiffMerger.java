/*
 * Turns two model sessions and a list of change records into one ordered list of ModelItem objects
 * that describes how they differ. merge first handles the node, link and element records that
 * collapseChanges has folded. It then appends project file, resource, nickname and document
 * changes, and finally attaches owners to folder items. Most branches search the shared result
 * list by id and remove, replace or reorder entries, so the order of the records decides what
 * survives. The comparison methods parse definition text with DefinitionLoader and walk
 * properties, sub definitions and children, writing ChangeState entries, item bindings, groups and
 * nested items into the target passed in. compareElements fills the instance maps
 * pendingReferences and ownerByChildName, which merge reads at its end; nothing here clears them,
 * so they keep entries from earlier calls on the same instance.
 */
package app.sync2;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app2.DiagramElementClassRegistry;
import app.settings.ElementPropertyStore;
import app.properties.PropertyStore;
import app.changes.AttributeItem;
import app.changes.BinaryItem;
import app.changes.ChangeList;
import app.diff.ChangeState;
import app.changes.ChangeTarget;
import app.changes.ChangeType;
import app.changes.ChildItem;
import app.changes.ComponentItem;
import app.model.ConnectorItem;
import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.changes.DocumentChanges;
import app.changes.DocumentItem;
import app.changes.ElementChanges;
import app.changes.ElementItem;
import app.changes.FlagItem;
import app.changes.FolderItem;
import app.changes.GroupedChanges;
import app.model.ItemBinding;
import app.changes.MissingItem;
import app.model.ModelItem;
import app.model.ReferenceItem;
import app.changes.ResourceAdded;
import app.changes.ResourceDiff;
import app.changes.ResourceRemoved;
import app.model.RuleB;
import app.changes.ShapeItem;
import app.changes.StringItem;
import app.diff.XmlFileItem;
import app.util.NameComparer;
import app.debug.DebugMode;
import app.diagram.Diagram2;
import app.project.IconProvider;
import app.host.HostException;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.util.Logger;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.model.ModelWriter;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.util.PathUtil;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.session.ChangeRecord;
import app.db.ColumnInfo;
import app.diagram.DiagramElement2;
import app.project.ProjectFile;
import app.session.ResourceChange;
import app.session.Session;
import app.db.TokenUtils;
import app.values.ValueLookup;
import v.mergestage.MergeWorkspace;

/**
 * Each instance carries owner bookkeeping and an optional extra ignore set between calls. The
 * ignore key sets below are static, shared by every instance and filled once when the class is
 * initialised.
 */
public class ModelDiffMerger
{
   /**
    * Kind code handed to compareDefinitions for document and project definitions. It selects
    * ignoredProjectKeys there, and defaultValue returns null for it, so a property present on one
    * side only is compared against null.
    */
   private static final char propertyKindCode = 'p';
   
   /**
    * Keys skipped on both sides when compareDefinitions runs with kind 'a'. A key listed here
    * never yields a change, even when only one side has it. Every set except geometryKeys contains
    * "Child".
    */
   private static Set<String> ignoredAttributeKeys = new HashSet<String>();
   /**
    * Ignore set for kind 'b'. Unlike the attribute set, it also skips lastModified and does not
    * skip the quality keys or userIDParent.
    */
   private static Set<String> ignoredLinkKeys;
   /**
    * Ignore set for kind 'c' when the registry does not report the first definition's model type
    * as a connector, so x, y, width and height of such elements remain comparable.
    */
   private static Set<String> ignoredConnectorKeys;
   /**
    * Ignore set for kind 'c' when the first definition's model type is a connector, so bounds
    * changes of connectors are left out of the comparison entirely.
    */
   private static Set<String> connectorGeometryKeys;
   /**
    * Used for kind 'p' in compareDefinitions and always in compareDocumentProperties.
    * compareDocumentProperties reads no other set and does not add extraIgnoredKeys.
    */
   private static Set<String> ignoredProjectKeys;
   /**
    * Not an ignore set. merge uses it to pick out the geometry changes of an element update, which
    * are split off into a separate ConnectorItem attached to the attribute item of the element's
    * parent. Besides the four bounds it covers the caption model and _parent.
    */
   private static Set<String> geometryKeys;
   
   /**
    * Folder items that compareElements created for children found only in the second definition,
    * keyed by child id. The last step of merge removes an entry once ownerByChildName names its
    * owner; unresolved entries stay.
    */
   private Map<String, FolderItem> pendingReferences = new HashMap<String, FolderItem>();
   /**
    * Maps a child id to its parent id. compareElements writes it for children found only in the
    * first definition, and indexOwners writes it while walking parsed diagram files. A later put
    * for the same child id overwrites the earlier parent.
    */
   private Map<String, String> ownerByChildName = new HashMap<String, String>();
   /**
    * Additional keys that compareDefinitions skips; null means none. The field keeps the caller's
    * set object itself, so changes made to that set afterwards affect later comparisons.
    */
   private Set<String> extraIgnoredKeys = null;
   
   static {
      // Runs once when the class is initialised. The sets remain mutable HashSets afterwards and
      // are read by every instance.
      ignoredAttributeKeys.add("Child");
      ignoredAttributeKeys.add("pmLastModified");
      ignoredAttributeKeys.add("pmCreateDateTime");
      ignoredAttributeKeys.add("qualityScore");
      ignoredAttributeKeys.add("qualityReason");
      ignoredAttributeKeys.add("userIDParent");
      ignoredAttributeKeys.add("referencedByDiagramIds");
      ignoredAttributeKeys.add("referencedByModelAddresses");
      
      ignoredLinkKeys = new HashSet<String>();
      ignoredLinkKeys.add("Child");
      ignoredLinkKeys.add("pmLastModified");
      ignoredLinkKeys.add("pmCreateDateTime");
      ignoredLinkKeys.add("lastModified");
      ignoredLinkKeys.add("referencedByDiagramIds");
      ignoredLinkKeys.add("referencedByModelAddresses");
      
      ignoredConnectorKeys = new HashSet<String>();
      ignoredConnectorKeys.add("Child");
      ignoredConnectorKeys.add("referencedByDiagramIds");
      ignoredConnectorKeys.add("referencedByModelAddresses");

      connectorGeometryKeys = new HashSet<String>();
      connectorGeometryKeys.add("Child");
      connectorGeometryKeys.add("x");
      connectorGeometryKeys.add("y");
      connectorGeometryKeys.add("width");
      connectorGeometryKeys.add("height");

      ignoredProjectKeys = new HashSet<String>();
      ignoredProjectKeys.add("diagramOpenInfos");
      ignoredProjectKeys.add("teamwork");
      ignoredProjectKeys.add("checkinUserName");
      ignoredProjectKeys.add("dateTime");
      ignoredProjectKeys.add("commitComment");
      ignoredProjectKeys.add("version");
      ignoredProjectKeys.add("patchNo");
      ignoredProjectKeys.add("projectPublisherBasePath");
      ignoredProjectKeys.add("moreThan1Diagram");
      ignoredProjectKeys.add("Child");
      
      geometryKeys = new HashSet<String>();
      geometryKeys.add("x");
      geometryKeys.add("y");
      geometryKeys.add("width");
      geometryKeys.add("height");
      geometryKeys.add("_captionUIModel");
      geometryKeys.add("_parent");
   }
   
   /**
    * Applies to every later compareDefinitions call on this instance, including those nested
    * inside compareElements and merge. Passing null goes back to the per-kind sets alone.
    */
   public void setExtraIgnoredKeys(Set<String> extraIgnoredKeys) {
      this.extraIgnoredKeys = extraIgnoredKeys;
   }

   /**
    * Runs the whole comparison in seven ordered steps. session1 supplies the state of added,
    * modified and updated entries; session2 supplies the state they are compared against and the
    * state of deleted entries. Step 2 moves components to the front, step 6 inserts the document
    * item before them, and the other steps append. modelFile1 and modelFile2 are only attached to
    * the document item. A HostException from checkDiagramSupported ends the call, and the list
    * built so far is lost with it.
    */
   public List<ModelItem> merge(Session session1, Session session2, File modelFile1, File modelFile2, List<ChangeRecord> changeRecords) 
      throws HostException 
   {
      // Every branch below searches this list linearly by id, so the work grows with records times
      // items. An item's position matters to the 'M' branch, which looks for diagram files that
      // come after an attribute item.
      List<ModelItem> modelItems = new ArrayList<ModelItem>();
      // keys are prefixed with 'A' for added diagram files and 'M' for modified attributes
      Map<String, ModelItem> addedDiagrams = new HashMap<String, ModelItem>();
      // Element items whose parent diagram has no file item yet, keyed by parent id. If the
      // parent's add record comes later, they move from the top level into the new XmlFileItem.
      Map<String, List<RuleB>> rulesPerOwner = new HashMap<String, List<RuleB>>();
      // Deleted element items keyed by parent id. When the parent node's delete record later
      // creates a FolderItem, the list is taken out of this map and its items move from the top
      // level into the folder.
      Map<String, List<ChildItem>> childItemsPerOwner = new HashMap<String, List<ChildItem>>();
      // Connector updates that carry geometry changes but whose parent has no attribute item yet,
      // keyed by parent id. A later 'M' record for that parent moves their geometry changes under
      // the new attribute item.
      Map<String, List<ConnectorItem>> connectorItemsPerOwner = new HashMap<String, List<ConnectorItem>>();
      // Element ids whose update record already ran the connector comparison, so a repeated 'U'
      // for the same id builds nothing new. The id is added before comparing, so it counts even
      // when no changes result.
      Set<String> processedConnectors = new HashSet<String>();
      
      // diagram files that were added and deleted again; removed from the result at the end
      Map<String, ModelItem> deletedDiagrams = new HashMap<String, ModelItem>();
      
      // Debug only: the workspace receives the raw records here and the collapsed ones below.
      // collapseChanges changes the type of some record objects in place, and those objects are
      // the same ones passed here.
      if (DebugMode.isActive()) {
         MergeWorkspace.instance().setIncludedItems(changeRecords);
      }
      
      // record kind:  'a' = model node, 'b' = link, 'c' = diagram element
      // record type:  'A' = add, 'D' = delete, 'M' = modify, 'U' = update
      List<ChangeRecord> recordsToProceed = collapseChanges(changeRecords);
      
      if (DebugMode.isActive()) {
         MergeWorkspace.instance().setExcludedItems(recordsToProceed);
      }
      
      // DetailItems of WFDState nodes. After all records are handled, each one receives the full
      // id set, so an item created early still learns of WFDState diagrams met in later records.
      List<DetailItem> wfdIxdeVan = new ArrayList<DetailItem>();
      Set<String> wfdDiagramIds = new HashSet<String>();
      
      // ------------------------------------------------------------------------
      // (1)
      // ------------------------------------------------------------------------
      for (ChangeRecord record : recordsToProceed)
      {
         // For kind 'c' this may be replaced below by its last ':' segment; the other kinds use
         // the id as given.
         String fqName = record.getId();
         
         if (record.getKind() == 'a')
         {
            switch (record.getType())
            {
               // Node add, with three outcomes. The record is skipped; or a folder item left by an
               // earlier delete turns it into a DetailItem; or a new XmlFileItem is built from
               // session1's node.
               case 'A':
               {
                  // A second add for an id that already has a file item is skipped. If a delete
                  // record had marked that file for removal, the marker is taken away instead, so
                  // the file created by the first add survives the clean-up after step 2.1.
                  if (deletedDiagrams.remove('A' + fqName) != null ||
                      addedDiagrams.containsKey('A' + fqName))
                  {
                     continue;
                  }
                  
                  // A match means a delete record handled earlier created a FolderItem for this id
                  // or listed the id as some folder's sub folder.
                  boolean foundFolder = false;
                  int size = modelItems.size();
                  for (int i = 0; i < size; i++)
                  {
                     ModelItem item = modelItems.get(i);
                     if (item instanceof FolderItem)
                     {
                        FolderItem folder = (FolderItem)item;
                        
                        // The folder is replaced at its own position by one fresh FolderItem per
                        // sub folder, named from session2's nodes, and its children are appended
                        // to the end of the list. The break ends the search, so only the first
                        // such folder is handled.
                        if (folder.getFqName().equals(fqName))
                        {
                           foundFolder = true;
                           modelItems.remove(i);
                           size--;
                           
                           // For each sub folder, create a new empty folder
                           List<String> subFolders = folder.getSubFolders();
                           if (subFolders != null)
                           {
                              for (String subFolderName : subFolders)
                              {
                                 FolderItem newSubFolder = new FolderItem(subFolderName);
                                 DiagramElement2 element = session2.getNodes().get(subFolderName);
                                 if (element != null) {
                                    newSubFolder.setName(element.getName());
                                    newSubFolder.setType(element.getType());
                                    newSubFolder.setDefinition(element.getDefinition());
                                 }
                                 modelItems.add(i, newSubFolder);
                                 i++;
                                 size++;
                              }
                           }
                           
                           List<ModelItem> mergedModelFiles = folder.getChildren();
                           if (mergedModelFiles != null)
                           {
                              modelItems.addAll(mergedModelFiles);
                              i += mergedModelFiles.size();
                              size += mergedModelFiles.size();
                           }
                           
                           i--;
                           break;
                        }
                        
                        // A folder that lists this id as a sub folder loses that entry. The search
                        // goes on, so every folder listing the id is updated.
                        if (folder.getSubFolders() != null && folder.getSubFolders().contains(fqName))
                        {
                           foundFolder = true;
                           folder.getSubFolders().remove(fqName);
                        }
                     }
                  }
                  
                  // No folder found, so this is a plain addition. If session1 has no node for the
                  // id, nothing is added and no 'A' key is stored, so element adds for this parent
                  // stay at the top level.
                  if (!foundFolder)
                  {
                     DiagramElement2 element = session1.getNodes().get(fqName);
                     if (element != null)
                     {
                        XmlFileItem diagramFile = new XmlFileItem(fqName, element == null ? null : element.getDefinition());
                        if (element != null) {
                           diagramFile.setName(element.getName());
                           diagramFile.setType(element.getType());
                           diagramFile.setParentId(element.getParentId());
                           
                           // WFDState ids are collected here, but only DetailItems go into
                           // wfdIxdeVan; XmlFileItems get no id set.
                           if ("WFDState".equals(element.getType())) {
                              wfdDiagramIds.add(fqName);
                           }
                        }
                        modelItems.add(diagramFile);
                        
                        // Rules collected earlier for this diagram become children of the diagram file
                        List<RuleB> rulesForDiagramFile = rulesPerOwner.get(diagramFile.getFqName());
                        if (rulesForDiagramFile != null) {
                           for (RuleB rule : rulesForDiagramFile) {
                              diagramFile.addChild(rule);
                              // Taking the rule off the top level leaves it only under its diagram
                              // file.
                              modelItems.remove(rule);
                           }
                        }
                        
                        // The 'A'-prefixed key lets element add records that come later attach
                        // their ElementItems directly to this file, and lets a repeated add record
                        // be skipped.
                        addedDiagrams.put('A' + diagramFile.getFqName(), diagramFile);
                     }
                  }
                  else
                  {
                     // The add follows a delete, so the node is reported as a DetailItem with name
                     // and type from session1. Unlike the 'U' branch, no definitions are compared
                     // here.
                     DetailItem detailFile = new DetailItem(fqName);
                     DiagramElement2 element = session1.getNodes().get(fqName);
                     if (element != null) {
                        detailFile.setName(element.getName());
                        detailFile.setType(element.getType());
                        
                        if ("WFDState".equals(element.getType())) {
                           wfdDiagramIds.add(fqName);
                           wfdIxdeVan.add(detailFile);
                        }
                     }
                     modelItems.add(detailFile);
                  }
                  break;
               }
               // Node delete. A file item added earlier in this merge is marked for removal, and
               // detail and attribute items for the id are dropped. Folders of the node's children
               // in session2 are absorbed. If no file item existed, a FolderItem describing the
               // deleted node is added.
               case 'D':
               {
                  int size = modelItems.size();
                  // Child ids come from session2, where the deleted node still exists. They are
                  // matched against folder items created by earlier delete records.
                  String[] subDiagrams = session2.getNodes().getChildIds(fqName);
                  List<ModelItem> folderMergedModels = new ArrayList<ModelItem>();
                  boolean toAdd = true;
                  List<String> updatedFolders = null;
                  
                  for (int i = 0; i < size; i++)
                  {
                     ModelItem item = modelItems.get(i);
                     if (item instanceof XmlFileItem)
                     {
                        XmlFileItem modelFile = (XmlFileItem) item;
                        if (modelFile.getFqName().equals(fqName))
                        {
                           toAdd = false;
                           // The file stays in the list for now and is removed after step 2.1; a
                           // later add of the same id takes the marker away again.
                           deletedDiagrams.put('A' + fqName, modelFile);
                        }
                     }
                     else if (item instanceof DetailItem)
                     {
                        DetailItem detailItem = (DetailItem)item;
                        if (detailItem.getFqName().equals(fqName))
                        {
                           modelItems.remove(i);
                           size--;
                           i--;
                        }
                     }
                     else if (item instanceof AttributeItem)
                     {
                        AttributeItem attributeItem = (AttributeItem)item;
                        if (attributeItem.getFqName().equals(fqName))
                        {
                           modelItems.remove(i);
                           size--;
                           i--;
                           // Dropping the 'M' key stops later connector updates from attaching
                           // geometry to the removed attribute item.
                           addedDiagrams.remove('M' + fqName);
                        }
                     }
                     else if (item instanceof FolderItem)
                     {
                        // Folders of deleted children are folded into this node's folder: their
                        // ids and their own sub folder ids become its sub folder list, and their
                        // children become its children. Example: deleting P after its child C1,
                        // which had sub folder G, gives P's folder the sub folders C1 and G.
                        FolderItem folder = (FolderItem) item;
                        String label = folder.getFqName();
                        
                        for (String subDiagram : subDiagrams)
                        {
                           if (label.equals(subDiagram))
                           {
                              if (updatedFolders == null) {
                                 updatedFolders = new ArrayList<String>();
                              }
                              updatedFolders.add(subDiagram);
                              List<String> nestedFolders = folder.getSubFolders();
                              if (nestedFolders != null) {
                                 updatedFolders.addAll(nestedFolders);
                              }
                              
                              modelItems.remove(i);
                              size--;
                              i--;
                              
                              List<ModelItem> folderChildren = folder.getChildren();
                              if (folderChildren != null)
                              {
                                 folderMergedModels.addAll(folderChildren);
                              }
                              break;
                           }
                        }
                     }
                  }
                  
                  // toAdd is false only when a file item for this id was found, so an add followed
                  // by a delete leaves no folder behind.
                  if (toAdd)
                  {
                     FolderItem diagramFile = new FolderItem(fqName);
                     // This is null when no child folder was absorbed, and readers of
                     // getSubFolders check for that, as the 'A' branch does.
                     diagramFile.setSubFolders(updatedFolders);
                     
                     DiagramElement2 element = session2.getNodes().get(fqName);
                     if (element != null) {
                        diagramFile.setName(element.getName());
                        String type = element.getType();
                        diagramFile.setType(type);
                        diagramFile.setDefinition(element.getDefinition());
                        
                        // Folders of these two report types are still listed but marked not valid.
                        if ("ReportDiagramDetailsContainer".equals(type) ||
                            "ReportDiagramDetails".equals(type)) {
                           diagramFile.setValid(false);
                        }
                     }
                     
                     // Deleted elements parked under this node's id move into the folder. remove()
                     // makes sure the parked list is used only once.
                     List<ChildItem> childItems = childItemsPerOwner.remove(fqName);
                     if (childItems != null)
                     {
                        diagramFile.addChildren(childItems);
                        modelItems.removeAll(childItems);
                     }
                     
                     // The children of absorbed folders are cast to RuleB, so they must be rule
                     // items; anything else raises a ClassCastException here.
                     for (ModelItem child : folderMergedModels) {
                        diagramFile.addChild((RuleB)child);
                     }
                     modelItems.add(diagramFile);
                  }
                  break;
               }
               // Node modify. The record's new value and the value it is compared with are both
               // node ids. The new one is looked up in session1. The old one is session2's parent
               // id of the node, or the new value of an earlier attribute item for it.
               case 'M':
               {
                  boolean exists = false;
                  int size = modelItems.size();
                  boolean afterCommitId = false;
                  
                  String prevValue = null;
                  for (int i = 0; i < size; i++) {
                     ModelItem item = modelItems.get(i);
                     // An attribute item for the same node from an earlier record is updated in
                     // place, but only when no diagram file or folder item follows it in the list.
                     // Otherwise a second attribute item is appended after them.
                     if (item instanceof AttributeItem && ((AttributeItem)item).getFqName().equals(fqName))
                     {
                        AttributeItem attrItem = (AttributeItem)item;
                        afterCommitId = true;
                        prevValue = attrItem.getNewValue();
                        
                        // make sure no diagram file is modified after this one
                        boolean diagramFileExists = false;
                        for (int iterCount = i+1; iterCount < size; iterCount++)
                        {
                           ModelItem nextItem = modelItems.get(iterCount);
                           if (nextItem instanceof XmlFileItem || nextItem instanceof FolderItem)
                           {
                              diagramFileExists = true;
                              break;
                           }
                        }
                        
                        if (!diagramFileExists)
                        {
                           exists = true;
                           // In-place update: the record's value replaces the item's new value,
                           // and it is cleared to null when it names no node in session1. Example:
                           // a move from P to Q followed by a move back to P leaves old value P
                           // and new value P, and step 2.1 drops the item.
                           attrItem.setNewValue(record.getNewValue());
                           if (record.getNewValue() != null) {
                              DiagramElement2 element = session1.getNodes().get(record.getNewValue());
                              if (element != null) {
                                 attrItem.setNewType(element.getType());
                                 attrItem.setNewName(element.getName());
                                 break;
                              }
                              attrItem.setNewValue(null);
                           }
                           break;
                        }
                     } else if (item instanceof XmlFileItem && ((XmlFileItem) item).getFqName().equals(fqName)) {
                        // A node added in this merge already carries its new state, so no
                        // attribute item is made for it.
                        exists = true;
                        break;
                     }
                  }
                  // No item was updated in place, so a new attribute item is built. When an
                  // earlier item was passed over because a diagram file follows it, that item's
                  // new value becomes this item's old value, chaining the two.
                  if (!exists)
                  {
                     AttributeItem attribute = new AttributeItem(fqName, record.getNewValue());
                     
                     DiagramElement2 element1 = session1.getNodes().get(fqName);
                     if (element1 != null) {
                        attribute.setName(element1.getName());
                        attribute.setType(element1.getType());
                        
                        if (record.getNewValue() != null) {
                           DiagramElement2 newTarget = session1.getNodes().get(record.getNewValue());
                           if (newTarget != null) {
                              attribute.setNewType(newTarget.getType());
                              attribute.setNewName(newTarget.getName());
                           }
                        }
                        
                        // session2's copy supplies the old value and the old target's name and
                        // type. Without it, the item is added with no old value.
                        DiagramElement2 previous = session2.getNodes().get(fqName);
                        if (previous != null)
                        {
                           String oldCommitId;
                           if (afterCommitId) {
                              oldCommitId = prevValue;
                           } else {
                              oldCommitId = previous.getParentId();
                           }
                           
                           // Equal old and new values drop the record. continue moves on to the
                           // next record, so no attribute item and no 'M' key are stored.
                           if (TokenUtils.equalsNullSafe(oldCommitId, record.getNewValue())) {
                              continue;
                           }
                           attribute.setOldValue(oldCommitId);
                           
                           DiagramElement2 oldTarget = session2.getNodes().get(oldCommitId);
                           if (oldTarget != null) {
                              attribute.setOldType(oldTarget.getType());
                              attribute.setOldName(oldTarget.getName());
                           }
                        }
                     }
                     
                     // Connector updates parked for this node hand their geometry changes over to
                     // copies attached to the new attribute item. Whatever non-geometry changes
                     // remain keep the parked connector at the top level.
                     List<ConnectorItem> attachedConnectors = connectorItemsPerOwner.get(fqName);
                     if (attachedConnectors != null && !attachedConnectors.isEmpty()) {
                        for (ConnectorItem connectorItem : attachedConnectors) {
                           ConnectorItem newConnectorItem = new ConnectorItem(connectorItem.getId(), connectorItem.getModelType());
                           newConnectorItem.setName(connectorItem.getName());
                           newConnectorItem.setType(connectorItem.getType());
                           
                           for (ChangeState connectorChange : connectorItem.getChanges()) {
                              if (geometryKeys.contains(connectorChange.getKey())) {
                                 connectorItem.removeChange(connectorChange);
                                 newConnectorItem.addChange(connectorChange);
                              }
                           }
                           
                           attribute.addConnector(newConnectorItem);
                           
                           // a connector without remaining changes is no longer needed on its own
                           if (connectorItem.getChanges().length == 0) {
                              // The parked connector was already added to the list when it was
                              // parked, so this removes that top-level entry.
                              modelItems.remove(connectorItem);
                           }
                        }
                        // The parked list is consumed so that a later 'M' for the same node does
                        // not move the same changes again.
                        connectorItemsPerOwner.remove(fqName);
                     }
                     
                     modelItems.add(attribute);
                     
                     // The 'M' key lets later connector updates of elements under this node attach
                     // geometry directly; the node 'D' branch removes it again if the node is
                     // deleted.
                     addedDiagrams.put('M' + fqName, attribute);
                  }
                  break;
               }
               // Node update. A detail item already in the list is moved to the end, and a file
               // item added in this merge covers the update. Otherwise a DetailItem is filled by
               // comparing session1's definition with session2's.
               case 'U':
               {
                  boolean toBeMoved = false;
                  for (ModelItem item : modelItems)
                  {
                     if (item instanceof DetailItem && ((DetailItem)item).getFqName().equals(fqName))
                     {
                        // move to the end of the list
                        modelItems.remove(item);
                        // Moving the item to the end places it after items added since it was
                        // created. Removing from the list inside the for-each is tolerated only
                        // because break follows at once.
                        modelItems.add(item);
                        toBeMoved = true;
                        break;
                     }
                     if (item instanceof XmlFileItem && ((XmlFileItem) item).getFqName().equals(fqName))
                     {
                        toBeMoved = true;
                        break;
                     }
                  }
                  
                  if (!toBeMoved)
                  {
                     DetailItem detailItem = new DetailItem(fqName);
                     DiagramElement2 element = session1.getNodes().get(fqName);
                     if (element != null)
                     {
                        detailItem.setName(element.getName());
                        detailItem.setType(element.getType());
                        
                        DiagramElement2 e2 = session2.getNodes().get(fqName);
                        if (e2 != null) {
                           // diffElements parses session1's definition as the first side and
                           // session2's as the second. The item is kept only when that produced
                           // changes.
                           diffElements(detailItem, element.getDefinition(), e2.getDefinition());
                           
                           // The WFDState id is recorded even when the item has no changes and is
                           // discarded.
                           if ("WFDState".equals(element.getType())) {
                              wfdDiagramIds.add(fqName);
                           }
                           
                           if (detailItem.hasChanges()) {
                              if ("WFDState".equals(detailItem.getElementType())) {
                                 wfdIxdeVan.add(detailItem);
                              }
                              modelItems.add(detailItem);
                           }
                        }
                     }
                  }
                  break;
               }
               default:
                  break;
            }
         }
         else if (record.getKind() == 'b')
         {
            switch (record.getType())
            {
               // Link add. A ReferenceItem left by an earlier delete of the same link is replaced
               // by a MissingItem, so a delete then add is reported like an update. Otherwise a
               // ComponentItem is built from session1's link.
               case 'A':
               {
                  boolean exists = false;
                  int size = modelItems.size();
                  
                  for (int i = 0; i < size; i++)
                  {
                     ModelItem item = modelItems.get(i);
                     if (item instanceof ReferenceItem && ((ReferenceItem) item).getName().equals(fqName))
                     {
                        exists = true;
                        modelItems.remove(i);
                        size--;
                        i--;
                        break;
                     }
                  }
                  
                  if (!exists)
                  {
                     ColumnInfo resultSetEntry = session1.getLinks().get(fqName);
                     if (resultSetEntry == null)
                     {
                        // Without a session1 entry, a ComponentItem with no definition is still
                        // added.
                        modelItems.add(new ComponentItem(fqName, null));
                     }
                     else
                     {
                        // An unsupported diagram type ends the merge here with a HostException
                        // before any item is added for the link.
                        checkDiagramSupported(resultSetEntry, session1);
                        
                        ComponentItem componentFile = new ComponentItem(fqName, resultSetEntry.getDefinition());
                        componentFile.setTitle(resultSetEntry.getName());
                        componentFile.setType(resultSetEntry.getType());
                        componentFile.setDiagramType(resultSetEntry.getDiagramType());
                        
                        modelItems.add(componentFile);
                     }
                  }
                  else
                  {
                     modelItems.add(new MissingItem(fqName));
                  }
                  break;
               }
               // Link delete. A ComponentItem added earlier in this merge cancels out with the
               // delete. A MissingItem for the link is dropped, but the delete is still reported
               // as a ReferenceItem.
               case 'D':
               {
                  int size = modelItems.size();
                  boolean toAdd = true;
                  for (int i = 0; i < size; i++)
                  {
                     ModelItem item = modelItems.get(i);
                     if (item instanceof ComponentItem)
                     {
                        ComponentItem componentItem = (ComponentItem)item;
                        if (componentItem.getName().equals(fqName))
                        {
                           toAdd = false;
                           modelItems.remove(i);
                           size--;
                           i--;
                        }
                     }
                     else if (item instanceof MissingItem && ((MissingItem) item).getName().equals(fqName))
                     {
                        modelItems.remove(i);
                        size--;
                        i--;
                     }
                  }
                  
                  if (toAdd)
                  {
                     ReferenceItem componentFile = new ReferenceItem(fqName);
                     ColumnInfo resultSetEntry = session2.getLinks().get(fqName);
                     if (resultSetEntry != null)
                     {
                        // The support check reads chart types from session1's nodes, even though
                        // the link entry here comes from session2.
                        checkDiagramSupported(resultSetEntry, session1);
                        
                        componentFile.setType(resultSetEntry.getType());
                        componentFile.setDiagramType(resultSetEntry.getDiagramType());
                     }
                     modelItems.add(componentFile);
                  }
                  break;
               }
               // Link update. A MissingItem left by an earlier record is removed and rebuilt; if a
               // ComponentItem already exists, the add covers the update.
               case 'U':
               {
                  boolean exists = false;
                  for (ModelItem item : modelItems)
                  {
                     if (item instanceof MissingItem && ((MissingItem) item).getName().equals(fqName))
                     {
                        modelItems.remove(item);
                        break;
                     }
                     if (item instanceof ComponentItem && ((ComponentItem) item).getName().equals(fqName))
                     {
                        exists = true;
                        break;
                     }
                  }
                  
                  if (!exists)
                  {
                     MissingItem componentFile = new MissingItem(fqName);
                     // Everything below needs the link in session1; without it the record adds
                     // nothing.
                     ColumnInfo resultSetEntry = session1.getLinks().get(fqName);
                     if (resultSetEntry != null)
                     {
                        checkDiagramSupported(resultSetEntry, session1);
                        
                        componentFile.setType(resultSetEntry.getType());
                        componentFile.setDiagramType(resultSetEntry.getDiagramType());
                        
                        String strDiagramType = resultSetEntry.getDefinition();
                        if (strDiagramType != null)
                        {
                           try
                           {
                              // The child names of a multiple children property are copied onto
                              // the item, while a single-valued one only produces a warning. A
                              // parse error is logged and the item is still compared.
                              ModelProperty rootProperty = DefinitionLoader.load(strDiagramType).getChildrenProperty();
                              if (rootProperty != null)
                              {
                                 if (rootProperty.isMultiple())
                                 {
                                    ModelReference[] childReferences = rootProperty.getReferences();
                                    String[] childLabels = new String[childReferences.length];
                                    for (int j = 0; j < childLabels.length; j++)
                                    {
                                       childLabels[j] = childReferences[j].getName();
                                    }
                                    componentFile.setChildIds(childLabels);
                                 } else {
                                    Logger.warn("Diagram's child is null: " + resultSetEntry.getId() + ", " + resultSetEntry.getType() + ", " + resultSetEntry.getDiagramType());
                                 }
                              }
                           } catch (ModelException e) {
                              Logger.error(e);
                           }
                        }
                        
                        // compare with the previous one to see if there is any modification
                        ColumnInfo previousEntry = session2.getLinks().get(fqName);
                        // Without a session2 entry there is nothing to compare with, and the item
                        // is not added.
                        if (previousEntry != null) {
                           compareDefinitionStrings(componentFile,
                             resultSetEntry.getDefinition(), previousEntry.getDefinition(),
                             record.getKind());
                           
                           // The item is kept when a compared property differs, or when the child
                           // reference lists differ. The else-if call takes the String overload of
                           // sameContent, the more specific match for two String arguments, which
                           // returns true for differing lists.
                           if (componentFile.getChanges().length > 0)
                           {
                              modelItems.add(componentFile);
                           }
                           else if (sameContent(resultSetEntry.getDefinition(), previousEntry.getDefinition()))
                           {
                              modelItems.add(componentFile);
                           }
                        }
                     }
                  }
                  break;
               }
               default:
                  break;
            }
         }
         else if (record.getKind() == 'c')
         {
            // a qualified id whose last segment is a known element is reduced to that segment
            String rootFqName = fqName;
            // Example: an id "d1:e7" becomes "e7" when session1 has an element e7; otherwise the
            // whole id is kept.
            int index = fqName.lastIndexOf(':');
            if (index >= 0) {
               String elemId = fqName.substring(index + 1);
               if (session1.getElements().get(elemId) != null) {
                  rootFqName = elemId;
                  // setId changes the caller's record object, because collapseChanges keeps the
                  // same record objects in its list.
                  record.setId(elemId);
               }
            }
            
            switch (record.getType())
            {
               // Element add. A ChildItem from an earlier delete turns the add into a
               // ConnectorItem with session1's model type. Otherwise an ElementItem is made, and
               // it goes under its parent's file item when that parent was added in this merge.
               case 'A':
               {
                  boolean exists = false;
                  int size = modelItems.size();
                  
                  for (int i = 0; i < size; i++)
                  {
                     ModelItem item = modelItems.get(i);
                     if (item instanceof ChildItem && ((ChildItem)item).getId().equals(rootFqName))
                     {
                        exists = true;
                        modelItems.remove(i);
                        size--;
                        i--;
                        break;
                     }
                  }
                  
                  if (!exists)
                  {
                     DiagramElement2 modelElement = session1.getElements().get(rootFqName);
                     if (modelElement == null)
                     {
                        // An element absent from session1 is still reported, with no model type or
                        // definition.
                        modelItems.add(new ElementItem(rootFqName, null, null));
                     }
                     else
                     {
                        DescribableItem diagramFile = null;
                        if (modelElement.getParentId() != null){
                           diagramFile = (DescribableItem) addedDiagrams.get('A' + modelElement.getParentId());
                        }
                        
                        ElementItem newModelItem = new ElementItem(rootFqName, modelElement.getModelType(), modelElement.getDefinition());
                        newModelItem.setDocumentId(modelElement.getDocumentId());
                        newModelItem.setName(modelElement.getName());
                        newModelItem.setType(modelElement.getType());
                        
                        // Without an added parent file, the element stays at the top level and is
                        // parked under its parent id. The node 'A' branch moves it under the file
                        // if the parent's add comes later.
                        if (diagramFile == null) {
                           modelItems.add(newModelItem);
                           
                           if (modelElement.getParentId() != null) {
                              List<RuleB> rulesForCurrentDiagram = rulesPerOwner.get(modelElement.getParentId());
                              if (rulesForCurrentDiagram == null) {
                                 rulesForCurrentDiagram = new ArrayList<RuleB>();
                                 rulesPerOwner.put(modelElement.getParentId(), rulesForCurrentDiagram);
                              }
                              rulesForCurrentDiagram.add(newModelItem);
                           }
                        } else {
                           // the diagram was added in this change set, so the element belongs to it
                           diagramFile.addChild(newModelItem);
                        }
                     }
                  }
                  else
                  {
                     DiagramElement2 modelChildNode = session1.getElements().get(rootFqName);
                     modelItems.add(new ConnectorItem(rootFqName, modelChildNode == null ? null : modelChildNode.getModelType()));
                  }
                  break;
               }
               // Element delete. Items for the element added or changed earlier in this merge are
               // removed. A match against an ElementItem, or a rule inside an added file, cancels
               // the delete; otherwise a ChildItem describing session2's element is added.
               case 'D':
               {
                  int size = modelItems.size();
                  boolean toAdd = true;
                  for (int i = 0; i < size; i++)
                  {
                     ModelItem item = modelItems.get(i);
                     if (item instanceof ElementItem)
                     {
                        if (((ElementItem)item).getId().equals(rootFqName))
                        {
                           toAdd = false;
                           modelItems.remove(i);
                           size--;
                           i--;
                        }
                     }
                     else if (item instanceof ConnectorItem)
                     {
                        // Connector and shape items are dropped, but toAdd stays true, so the
                        // delete is still reported.
                        if (((ConnectorItem)item).getId().equals(rootFqName))
                        {
                           modelItems.remove(i);
                           size--;
                           i--;
                        }
                     }
                     else if (item instanceof ShapeItem)
                     {
                        if (((ShapeItem)item).getId().equals(rootFqName))
                        {
                           modelItems.remove(i);
                           size--;
                           i--;
                        }
                     }
                     else if (item instanceof XmlFileItem)
                     {
                        // Rules inside diagram files added in this merge are searched too, so an
                        // element added under a new file and then deleted vanishes from that file.
                        XmlFileItem diagramFile = (XmlFileItem) item;
                        for (RuleB childItem : diagramFile.getRules()) {
                           if (childItem.getId().equals(rootFqName)) {
                              diagramFile.getChildren().remove(childItem);
                              toAdd = false;
                           }
                        }
                     }
                  }
                  if (toAdd)
                  {
                     ChildItem newModelItem = new ChildItem(rootFqName);
                     DiagramElement2 modelElement = session2.getElements().get(rootFqName);
                     if (modelElement != null) {
                        newModelItem.setName(modelElement.getName());
                        newModelItem.setType(modelElement.getType());
                        newModelItem.setModelType(modelElement.getModelType());
                        newModelItem.setDocumentId(modelElement.getDocumentId());
                        
                        // The parent id comes from the element, or else from the parent of its
                        // path. Only the element's own parent id is used for parking below, so a
                        // parent taken from the path never has the item moved into its folder.
                        String parentId = modelElement.getParentId();
                        if (parentId == null) {
                           String path = modelElement.getPath();
                           if (path != null) {
                              parentId = PathUtil.parentOf(path);
                           }
                        }
                        newModelItem.setParentId(parentId);
                     }
                     modelItems.add(newModelItem);
                     
                     if (modelElement != null) {
                        String parentId = modelElement.getParentId();
                        if (parentId != null) {
                           List<ChildItem> childItemForCurrentDiagram = childItemsPerOwner.get(parentId);
                           if (childItemForCurrentDiagram == null) {
                              childItemForCurrentDiagram = new ArrayList<ChildItem>();
                              childItemsPerOwner.put(parentId, childItemForCurrentDiagram);
                           }
                           childItemForCurrentDiagram.add(newModelItem);
                        }
                     }
                  }
                  break;
               }
               // Element modify. If an ElementItem was added for it in this merge, the add covers
               // the change. Otherwise a ShapeItem carries the record's new value, with name and
               // type from session1 and the document id from session2.
               case 'M':
               {
                  boolean exists = false;
                  for (ModelItem item : modelItems)
                  {
                     if (item instanceof ElementItem && ((ElementItem)item).getId().equals(rootFqName))
                     {
                        exists = true;
                        break;
                     }
                  }
                  
                  if (!exists)
                  {
                     ShapeItem shapeItem = new ShapeItem(rootFqName, record.getNewValue());
                     DiagramElement2 modelChildNode = session1.getElements().get(rootFqName);
                     if (modelChildNode != null)
                     {
                        shapeItem.setName(modelChildNode.getName());
                        shapeItem.setType(modelChildNode.getType());
                        DiagramElement2 previous = session2.getElements().get(rootFqName);
                        if (previous != null)
                        {
                           shapeItem.setDocumentId(previous.getDocumentId());
                        }
                     }
                     modelItems.add(shapeItem);
                  }
                  break;
               }
               // Element update. An existing ConnectorItem is moved to the end, and an ElementItem
               // added in this merge covers the update. Otherwise session1's definition is
               // compared with session2's under kind 'c'.
               case 'U':
               {
                  boolean exists = false;
                  boolean connectorDetected = false;
                  for (ModelItem item: modelItems)
                  {
                     if (item instanceof ConnectorItem && ((ConnectorItem)item).getId().equals(rootFqName))
                     {
                        // move to the end so the change is detected after the add
                        modelItems.remove(item);
                        modelItems.add(item);
                        connectorDetected = true;
                        break;
                     }
                     if (item instanceof ElementItem && ((ElementItem)item).getId().equals(rootFqName))
                     {
                        exists = true;
                        break;
                     }
                  }
                  
                  // processedConnectors stops a second update record for the same element from
                  // running the comparison again.
                  if (!exists && !connectorDetected && !processedConnectors.contains(rootFqName))
                  {
                     processedConnectors.add(rootFqName);
                     
                     ConnectorItem connectorItem = new ConnectorItem(rootFqName, null);
                     
                     DiagramElement2 modelElement = session1.getElements().get(rootFqName);
                     if (modelElement != null)
                     {
                        connectorItem.setModelType(modelElement.getModelType());
                        connectorItem.setName(modelElement.getName());
                        connectorItem.setType(modelElement.getType());
                        
                        // compare with the previous one to see if there is any modification
                        DiagramElement2 modelChildNode = session2.getElements().get(rootFqName);
                        if (modelChildNode != null)
                        {
                           compareDefinitionStrings(connectorItem,
                             modelElement.getDefinition(), modelChildNode.getDefinition(),
                             record.getKind());
                           
                           ChangeState[] changes = connectorItem.getChanges();
                           if (changes.length > 0)
                           {
                              // Looks for an attribute item created by a node 'M' record for the
                              // element's parent.
                              DescribableItem addedParent = (DescribableItem) addedDiagrams.get('M' + modelElement.getParentId());
                              
                              if (addedParent == null)
                              {
                                 // geometry changes are kept until the owning attribute item is created
                                 boolean canBeMerged = false;
                                 for (ChangeState geometryChangeToCheck : changes) {
                                    if (geometryKeys.contains(geometryChangeToCheck.getKey())) {
                                       canBeMerged = true;
                                       break;
                                    }
                                 }
                                 
                                 // Parking happens only when at least one change key is in
                                 // geometryKeys. The connector is still added at the top level
                                 // below; the later 'M' branch takes its geometry changes and
                                 // removes it if nothing is left.
                                 if (canBeMerged) {
                                    List<ConnectorItem> connectorChangesForElement = connectorItemsPerOwner.get(modelElement.getParentId());
                                    if (connectorChangesForElement == null) {
                                       connectorChangesForElement = new ArrayList<ConnectorItem>();
                                       connectorItemsPerOwner.put(modelElement.getParentId(), connectorChangesForElement);
                                    }
                                    connectorChangesForElement.add(connectorItem);
                                 }
                              } else {
                                 // The parent already has an attribute item, so geometry changes
                                 // move into a copy attached to it and the other changes stay on
                                 // this connector. Example: changes to x and name split into a
                                 // child copy holding x and a top-level connector holding name.
                                 List<ChangeState> connectorInformationList = new ArrayList<ChangeState>();
                                 for (ChangeState tmpChange : changes) {
                                    String target = tmpChange.getKey();
                                    if (geometryKeys.contains(target)) {
                                       connectorInformationList.add(tmpChange);
                                       connectorItem.removeChange(tmpChange);
                                    }
                                 }
                                 
                                 if (connectorInformationList.isEmpty() == false) {
                                    ConnectorItem newConnectorInformation = new ConnectorItem(rootFqName, connectorItem.getModelType());
                                    newConnectorInformation.setName(connectorItem.getName());
                                    newConnectorInformation.setType(connectorItem.getType());
                                    
                                    for (ChangeState tmpChange2 : connectorInformationList) {
                                       newConnectorInformation.addChange(tmpChange2);
                                    }
                                    addedParent.addChild(newConnectorInformation);
                                 }
                              }
                              
                              // A connector whose changes all moved to the attribute item is not
                              // added at all.
                              if (connectorItem.getChanges().length > 0) {
                                 modelItems.add(connectorItem);
                              }
                           }
                        }
                     }
                  }
                  break;
               }
               default:
                  break;
            }
         }
      }
      
      // This runs after the loop, so every collected DetailItem gets the ids from all records.
      for (DetailItem action : wfdIxdeVan) {
         action.setWfdDiagramIds(wfdDiagramIds);
      }
    
      // ------------------------------------------------------------------------
      // (2)
      // ------------------------------------------------------------------------
      int firstReferenceIndex = 0;
      // Step 2 moves every ComponentItem to the front, keeping their relative order, and marks
      // items of element type UseCaseStatement as deferred. Example: X, C1, Y, C2 becomes C1, C2,
      // X, Y.
      int size = modelItems.size();
      for (int i = 0; i < size; i++)
      {
         ModelItem item = modelItems.get(i);
         if (item instanceof ComponentItem)
         {
            // components go to the front
            modelItems.remove(i);
            // Removing at i and inserting at or before i shifts only items already visited, so
            // every later item is still visited once and size stays correct.
            modelItems.add(firstReferenceIndex++, item);
         }
         else if (item instanceof DescribableItem && "UseCaseStatement".equals(((DescribableItem) item).getElementType()))
         {
            item.markDeferred();
         }
      }

      // ------------------------------------------------------------------------
      // (2.1)
      // ------------------------------------------------------------------------
      // Attribute items whose old and new values are equal are dropped; their children
      // are merged into matching top level items or appended to the list.
      for (int i=0; i<size; i++)
      {
         // This uses the size from step 2, which the moves there did not change.
         ModelItem item = modelItems.get(i);
         if (item instanceof AttributeItem) {
            AttributeItem attr = (AttributeItem)item;
            String oldValue = attr.getOldValue();
            String newValue = attr.getNewValue();
            // Equal values mean the node ended where it started, for example after moving back and
            // forth, or both values are null, so the attribute item itself carries nothing.
            if (TokenUtils.equalsNullSafe(oldValue, newValue)) {
               List<ModelItem> childItems = attr.getChildren();
               modelItems.remove(i);
               i--;
               size--;
               if (childItems != null && !childItems.isEmpty()) {
                  for (ModelItem childItem : childItems) {
                     RuleB childItem2 = (RuleB)childItem;
                     boolean found = false;
                     // Children are matched by RuleB id against top-level items. For two
                     // connectors, the child's changes are added to the existing one; any other
                     // match just drops the child. Unmatched children are appended and counted in
                     // size.
                     for (int j=0; j<size; j++) {
                        ModelItem aItem = modelItems.get(j);
                        if (aItem instanceof RuleB) {
                           RuleB aItem2 = (RuleB)aItem;
                           if (aItem2.getId().equals(childItem2.getId())) {
                              found = true;
                              
                              if (aItem2 instanceof ConnectorItem && childItem2 instanceof ConnectorItem) {
                                 ConnectorItem connectorItem = (ConnectorItem)aItem2;
                                 
                                 ChangeState[] childItemChanges = ((ConnectorItem)childItem2).getChanges();
                                 for (ChangeState childItemChange : childItemChanges) {
                                    connectorItem.addChange(childItemChange);
                                 }
                              }
                           }
                        }
                     }
                     if (!found) {
                        modelItems.add(childItem2);
                        size++;
                     }
                  }
               }
            }
         }
      }
      
      // Removes the file items of diagrams that were added and then deleted in this merge. A later
      // add record had already taken its marker out in step 1.
      for (ModelItem deletedItem : deletedDiagrams.values()) {
         modelItems.remove(deletedItem);
      }
      
      // ---------------------------------------------------------------------------------------------
      // (3) Project file changes
      // ---------------------------------------------------------------------------------------------
      ProjectFile[] files = session1.getProjectFiles().getAll();
      // Step 3 considers every project file of session1. A file matched by one of the skip lists
      // produces no item at all, so skip is false inside the block that builds items.
      for (ProjectFile file : files)
      {
         boolean skip = false;
         
         String[] paths = SyncConstants.EXCLUDED_PATHS;
         for (String path : paths) {
            if (file.getPath().equals(path)) {
               skip = true;
               // The nicknameWhenSave path is exempt from this list and from the nickname
               // directory list below, so it can still produce an item unless another list catches
               // it.
               if ("nickname/nicknameWhenSave".equals(path)) {
                  skip = false;
               }
               break;
            }
         }
         
         if (!skip)
         {
            for (String path : SyncConstants.DEFAULT_SKIP_PATHS) {
               if (file.getPath().equals(path)) {
                  skip = true;
                  break;
               }
            }
         }
         
         if (!skip)
         {
            // This list and the next are compared by prefix, so a listed directory skips
            // everything below it.
            for (String path : SyncConstants.SYNC_DIRS_EXTENDED) {
               if (file.getPath().startsWith(path)) {
                  skip = true;
                  break;
               }
            }
         }
         
         if (!skip)
         {
            for (String path : SyncConstants.DEFAULT_SKIP_NAMES) {
               if (file.getPath().startsWith(path)) {
                  skip = true;
                  break;
               }
            }
         }
         
         if (!skip)
         {
            for (String path : SyncConstants.NICKNAME_DIRS) {
               if (file.getPath().startsWith(path)) {
                  if (!"nickname/nicknameWhenSave".equals(file.getPath())) {
                     skip = true;
                  }
                  break;
               }
            }
         }
         
         if (!skip)
         {
            // Settings files, matched by exact path or by a prefix in an option directory, become
            // deferred items. License files become invalid items. Both are still added.
            boolean isSettingsFile = false;
            for (String settingsFile : SyncConstants.SETTINGS_FILES) {
               if (file.getPath().equals(settingsFile)) {
                  isSettingsFile = true;
                  break;
               }
            }
            for (String optionDir : SyncConstants.OPTION_DIRS) {
               if (file.getPath().startsWith(optionDir)) {
                  isSettingsFile = true;
                  break;
               }
            }
            
            boolean isLicenseFile = false;
            if (CommitWriter.isLicenseFile(file.getPath())) {
               isLicenseFile = true;
            }
            
            switch (file.getKind()) {
            case 'c':
            {
               ModelItem projectFile = new StringItem(file.getPath(), file.getValue());
               // setSkipped receives false here, since skipped files never reach this switch.
               projectFile.setSkipped(skip);
               projectFile.setValid(!isLicenseFile);
               if (isSettingsFile) {
                  projectFile.markDeferred();
               }
               modelItems.add(projectFile);
               break;
            }
            case 'd':
            {
               FlagItem projectFile = new FlagItem(file.getPath());
               projectFile.setSkipped(skip);
               projectFile.setValid(!isLicenseFile);
               if (isSettingsFile) {
                  projectFile.markDeferred();
               }
               modelItems.add(projectFile);
               break;
            }
            case 'u':
            {
               // only sent when the content differs from the previous one
               byte[] curValues = file.getValue();
               BinaryItem projectFile = new BinaryItem(file.getPath(), curValues);
               projectFile.setSkipped(skip);
               projectFile.setValid(!isLicenseFile);
               if (isSettingsFile) {
                  projectFile.markDeferred();
               }
               
               // The bytes are compared one by one with session2's file. Null counts as length
               // zero, so null against an empty array counts as equal and produces no item.
               // Example: 1, 2 against 1, 3 differ at index 1, and the item is added with the
               // previous bytes.
               boolean areEqual = false;
               ProjectFile prevFile = session2.getProjectFiles().get(file.getPath());
               if (prevFile != null) {
                  byte[] prevValues = prevFile.getValue();
                  int newLength = curValues == null ? 0 : curValues.length;
                  int prevLength = prevValues == null ? 0 : prevValues.length;
                  if (prevLength == newLength) {
                     areEqual = true;
                     for (int index = 0; index < newLength; index++) {
                        if (prevValues[index] != curValues[index]) {
                           areEqual = false;
                           break;
                        }
                     }
                  }
                  // The previous bytes are kept even when the lengths differ. Without a session2
                  // file, the item is always added and has no previous value.
                  projectFile.setPreviousValue(prevValues);
               }
               if (!areEqual) {
                  modelItems.add(projectFile);
               }
               break;
            }
            default:
               break;
            }
         }
      }

      // ---------------------------------------------------------------------------------------------
      // (4) Resources changes
      // ---------------------------------------------------------------------------------------------
      Map<String, ResourceChange> remainingResources = new HashMap<String, ResourceChange>();
      List<ResourceChange> unpairedDeletions = new ArrayList<ResourceChange>();
      // Step 4 makes two passes over session1's resource table. The first indexes deletions by
      // model type; the second turns creations and updates into items. A null table skips the
      // step.
      ResourceChange[] currentResources = session1.getResourceTable().getAll();
      if (currentResources != null) {
         for (ResourceChange change : currentResources) {
            // Deleted resources are indexed by model type so that a created resource of the same
            // type can be paired with one as a rename. Only the last deletion per type can be paired.
            if (change.getState() == 'd') {
               // Example: deletions X and Y of type T, then creation Z of type T. Y replaces X in
               // the map and X becomes unpaired; Z pairs with Y as a rename from Y to Z; X is
               // reported as removed.
               ResourceChange replaced = remainingResources.put(change.getModelType(), change);
               if (replaced != null) {
                  unpairedDeletions.add(replaced);
               }
            }
         }

         for (ResourceChange change : currentResources) {
            switch (change.getState()) {
            case 'c': {
               // remove() lets each deletion pair with at most one creation.
               ResourceChange prevChange = remainingResources.remove(change.getModelType());
               if (prevChange != null) {
                  // a delete and an add of the same resource form a rename
                  ResourceDiff diff = new ResourceDiff();
                  diff.setName(prevChange.getId());
                  diff.setNewName(change.getId());
                  diff.setType(prevChange.getModelType());

                  // The created resource is compared with session2's entry under the deleted id.
                  // addSequenceChanges reads every field of that entry, so it must exist there.
                  addSequenceChanges(diff, change, session2.getResourceTable().get(prevChange.getId()));
                  modelItems.add(diff);
                  break;
               }
               // No deletion of the same model type remains, so the resource is new.
               modelItems.add(new ResourceAdded(change.getId(),
                                                change.getModelType(), change.getPrefix(), change.getSuffix(),
                                                change.getDigits(), change.getFormat(), change.getLastNumericValue()));
               break;
            }
            case 'u': {
               ResourceDiff diff = new ResourceDiff();
               diff.setName(change.getId());
               diff.setType(change.getModelType());

               // The same applies here: session2 must hold the updated resource under the same id.
               addSequenceChanges(diff, change, session2.getResourceTable().get(change.getId()));
               modelItems.add(diff);
               break;
            }
            default:
               break;
            }
         }

         // Unpaired deletions are reported last. The leftovers taken from the map come in HashMap
         // iteration order, which is unspecified.
         unpairedDeletions.addAll(remainingResources.values());
         for (ResourceChange change : unpairedDeletions) {
            ResourceRemoved removed = new ResourceRemoved();
            removed.setName(change.getId());
            modelItems.add(removed);
         }
      }

      // ---------------------------------------------------------------------------------------------
      // (5) Nickname changes
      // ---------------------------------------------------------------------------------------------
      NicknameSync.syncAttributes(files, session1, session2, modelItems);
      
      // ---------------------------------------------------------------------------------------------
      // (6) Document
      // ---------------------------------------------------------------------------------------------
      DocumentItem docChange = new DocumentItem(session1.getDocument().getId(), session1.getDocument().getName());
      docChange.setName(session1.getDocument().getDefinition());

      // The document's definitions are compared with session1's as the first side. Plain
      // properties, definition-valued properties and children each add changes or bindings.
      diffDiagramStrings(docChange, session1.getDocument().getDefinition(), session2.getDocument().getDefinition());
      // An unchanged document is still inserted first, but marked invalid.
      if (docChange.getChanges().length <= 0 && docChange.getBindings().length <= 0) {
         docChange.setValid(false);
         modelItems.add(0, docChange);
      } else {
         ItemBinding[] bindings = docChange.getBindings();
         if (bindings != null) {
            for (ItemBinding binding : bindings) {
               // The projectId change inside the teamwork binding is dropped from the document's
               // report.
               if (binding.getId().equals("teamwork")) {
                  ChangeState[] changes = binding.getChanges();
                  if (changes != null) {
                     for (ChangeState change : changes) {
                        if (change.getKey().equals("projectId")) {
                           binding.removeChange(change);
                        }
                     }
                  }
               }
            }
         }
         
         // The two model files are attached only when modelFile2 is given.
         if (modelFile2 != null) {
            docChange.setFiles(modelFile1, modelFile2);
         }
         // Inserting at index 0 puts the document before the components that step 2 moved to the
         // front.
         modelItems.add(0, docChange);
      }
      
      // ------------------------------------------------------------------------
      // (7) Resolve the owners of deleted folders
      // ------------------------------------------------------------------------
      Object[] changes = pendingReferences.entrySet().toArray(new Map.Entry[pendingReferences.size()]);
      // Step 7 iterates a copy of the entries, so resolved entries can be removed from
      // pendingReferences inside the loop. Each resolved folder is marked as owned, with the
      // parent id found.
      for (int i = 0; i < changes.length; i++) {
         Map.Entry entry = (Map.Entry)changes[i];

         String referenceName = (String)entry.getKey();
         if (ownerByChildName.containsKey(referenceName)) {
            FolderItem referenceContainer = (FolderItem)entry.getValue();
            referenceContainer.setOwner(true, ownerByChildName.get(referenceName));
            pendingReferences.remove(referenceName);
         }
      }
      
      // owners nested inside other items are looked up in their definitions
      if (!pendingReferences.isEmpty()) {
         // Only top-level items and the DetailItems nested in them are walked. Each XmlFileItem's
         // definition is parsed and its child tree indexed, and then the remaining folders are
         // tried again.
         for (ModelItem item : modelItems) {
            resolveNested(item);
         }
         
         changes = pendingReferences.entrySet().toArray(new Map.Entry[pendingReferences.size()]);
         for (int i = 0; i < changes.length; i++) {
            Map.Entry entry = (Map.Entry)changes[i];

            String referenceName = (String)entry.getKey();
            if (ownerByChildName.containsKey(referenceName)) {
               FolderItem referenceContainer = (FolderItem)entry.getValue();
               referenceContainer.setOwner(true, ownerByChildName.get(referenceName));
               pendingReferences.remove(referenceName);
            }
         }
      }
      
      return modelItems;
   }
   
   /**
    * Recurses through DetailItem child items and parses and indexes XmlFileItems; any other item
    * type is ignored. A parse failure is logged, and that file adds no owners.
    */
   private void resolveNested(ModelItem item) {
      if (item instanceof DetailItem) {
         DescribableItem[] changes = ((DetailItem)item).getChildItems();
         if (changes != null) {
            for (DescribableItem change : changes) {
               resolveNested(change);
            }
         }
      } else if (item instanceof XmlFileItem) {
         String definition = ((XmlFileItem)item).getDefinition();
         try {
            indexOwners(DefinitionLoader.load(definition));
         } catch (ModelException e) {
            Logger.error(e);
         }
      }
   }
   
   /**
    * Works depth first: every definition in a multiple children property maps to the id of the
    * definition holding it. Example: A holding B holding C records B to A and C to B. A
    * single-valued children property or entries that are not definitions add nothing.
    */
   private void indexOwners(ModelDefinition definition) {
      ModelProperty rootElements = definition.getChildrenProperty();
      if (rootElements != null && rootElements.isMultiple()) {
         for (Object descriptorObj : (Object[])rootElements.getValue()) {
            if (descriptorObj instanceof ModelDefinition) {
               ModelDefinition descriptor = (ModelDefinition)descriptorObj;
               ownerByChildName.put(descriptor.getId(), definition.getId());
               indexOwners(descriptor);
            }
         }
      }
   }

   /**
    * Compares five counter fields. Each difference becomes a modified entry whose third argument
    * is the third parameter's value and whose fourth is the second parameter's. The second
    * parameter's model type, prefix and suffix are dereferenced, so they must not be null.
    * Example: digits 4 against 5 with equal other fields give one "digits" entry.
    */
   void addSequenceChanges(ChangeTarget prevFile, ResourceChange prevChange, ResourceChange change) {
      if (!prevChange.getModelType().equals(change.getModelType())) {
         prevFile.addChange(new ChangeState(ChangeType.MODIFIED, "modelType", change.getModelType(), prevChange.getModelType()));
      }
      if (prevChange.getDigits() != change.getDigits()) {
         prevFile.addChange(new ChangeState(ChangeType.MODIFIED, "digits", change.getDigits(), prevChange.getDigits()));
      }
      if (prevChange.getLastNumericValue() != change.getLastNumericValue()) {
         prevFile.addChange(new ChangeState(ChangeType.MODIFIED, "lastNumericValue", change.getLastNumericValue(), prevChange.getLastNumericValue()));
      }
      if (!prevChange.getPrefix().equals(change.getPrefix())) {
         prevFile.addChange(new ChangeState(ChangeType.MODIFIED, "prefix", change.getPrefix(), prevChange.getPrefix()));
      }
      if (!prevChange.getSuffix().equals(change.getSuffix())) {
         prevFile.addChange(new ChangeState(ChangeType.MODIFIED, "suffix", change.getSuffix(), prevChange.getSuffix()));
      }
   }

   /**
    * Returns normally for supported types and for the two flag-gated types that pass their checks.
    * Every other case ends in a HostException whose message names the diagram, the current edition
    * and the edition the type requires.
    */
   private void checkDiagramSupported(ColumnInfo resultSetEntry, Session session1) throws HostException 
   {
      String diagramType = resultSetEntry.getDiagramType();
      // The description diagram is checked as a use case diagram.
      if ("UseCaseDescriptionDiagram".equals(diagramType)) {
         diagramType = "UseCaseDiagram";
      }
      if (!Diagram2.isSupported(diagramType)) {
         if ("EJBDiagram".equals(diagramType)) {
            if (PlatformFlags.ejbDiagramsEnabled) {
               return;
            }
         } else if ("ChartDiagram".equals(diagramType) && PlatformFlags.chartDiagramsEnabled) {
            // a chart diagram is accepted when its chart type has exactly the codes r, a, c and i
            try {
               // The link's definition names a chart type node in session1, and that node's codes
               // property decides. Parse errors are logged and fall through to the exception.
               ModelProperty chartTypeProperty = DefinitionLoader.load(resultSetEntry.getDefinition()).getProperty("chartTypeId");
               if (chartTypeProperty != null) {
                  String chartTypeId = chartTypeProperty.getText();
                  if (chartTypeId != null) {
                     DiagramElement2 element = session1.getNodes().get(chartTypeId);
                     if (element != null) {
                        ModelProperty codesProperty = DefinitionLoader.load(element.getDefinition()).getProperty("codes");
                        if (codesProperty != null) {
                           ModelDefinition[] codes = codesProperty.getDefinitions();
                           boolean allHas = true;
                           Set<String> codeSet = new HashSet<String>(Arrays.asList(new String[] { "r", "a", "c", "i" }));
                           for (ModelDefinition code : codes) {
                              if (!codeSet.remove(code.getProperty("code").getText().toLowerCase())) {
                                 allHas = false;
                                 break;
                              }
                           }
                           if (allHas && codeSet.isEmpty()) {
                              return;
                           }
                        }
                     }
                  }
               }
            } catch (ModelException e) {
               Logger.error(e);
            }
         }
         String diagramDescription = IconProvider.getInstance().getDisplayName(diagramType);
         String translatedName;
         // Report diagrams use a fixed translated label instead of the icon provider's display
         // name.
         if ("ReportDiagram".equals(diagramType)) {
            translatedName = Translator.translate("Doc. Composer");
         } else {
            translatedName = Translator.translate(diagramDescription);
         }
         throw new HostException(
            LanguageManager.getInstance().format(
               "{0} is not supported in {1}. Please switch to {2} and try again.",
                  new String[] {
                     translatedName,
                     ProductEnvironment.getEditionLabel(),
                     ProductEnvironment.getProductShortName() + " " + PlatformFlags.describeLevel(Diagram2.requiredEdition(diagramType))
                  }
            )
         );
      }
   }
   
   /**
    * Walks the records in order and matches them by id only, whatever their kind. A delete after a
    * pending add removes every earlier record with that id and is dropped itself. An add after a
    * pending delete removes every earlier record with that id and is kept as 'U'. Examples: A x, M
    * x, D x gives nothing; D x, M y, A x gives M y, U x; A x, D x, A x gives A x.
    */
   private List<ChangeRecord> collapseChanges(List<ChangeRecord> changeRecords)
   {
      // The result is a new list, but it holds the same record objects, so setType changes them
      // for the caller too.
      List<ChangeRecord> recordList = new ArrayList<ChangeRecord>(changeRecords.size());
      
      Map<String, ChangeRecord> addedDiagrams = new HashMap<String, ChangeRecord>();
      Map<String, ChangeRecord> prunedDiagrams = new HashMap<String, ChangeRecord>();
      
      for (ChangeRecord record : changeRecords) {
         char type = record.getType();
         boolean keep = true;
         
         if (type == 'A') {
            String id = record.getId();
            
            // After the conversion the id is in neither map, so a later delete of it is kept as a
            // plain delete.
            ChangeRecord prunedRecord = prunedDiagrams.remove(id);
            if (prunedRecord != null) {
               // a delete followed by an add becomes an update
               recordList.remove(prunedRecord);
               record.setType('U');
               
               // Iterating an array copy lets records be removed from recordList during the loop.
               ChangeRecord[] allRecords = recordList.toArray(new ChangeRecord[recordList.size()]);
               for (ChangeRecord testRecord : allRecords) {
                  if (testRecord.getId().equals(id)) {
                     recordList.remove(testRecord);
                  }
               }
            } else {
               addedDiagrams.put(record.getId(), record);
            }
         } else if (type == 'D') {
            String id = record.getId();
            
            if (addedDiagrams.remove(id) != null) {
               // an add followed by a delete cancels out
               ChangeRecord[] allRecords = recordList.toArray(new ChangeRecord[recordList.size()]);
               for (ChangeRecord testRecord : allRecords) {
                  if (testRecord.getId().equals(id)) {
                     recordList.remove(testRecord);
                  }
               }
               keep = false;
            } else {
               prunedDiagrams.put(record.getId(), record);
            }
         }
         
         if (keep) {
            recordList.add(record);
         }
      }
      
      return recordList;
   }

   /**
    * Parses both texts; if either fails to parse, the error is logged and nothing is compared.
    * Plain values go through compareDefinitions with ignoreNulls false, definition-valued
    * properties through compareDocumentProperties, and children through compareChildDefinitions,
    * where an absent children property counts as no children.
    */
   public void diffDiagramStrings(DocumentItem item, String original, String modified)
   {
      ModelDefinition before;
      try {
         before = DefinitionLoader.load(original);
         ModelDefinition after = DefinitionLoader.load(modified);
         
         compareDefinitions(item, before, after, propertyKindCode, false);
         
         compareDocumentProperties(item, before, after);
         
         compareChildDefinitions(item, before.getChildrenProperty() == null ? null : before.getChildrenProperty().getDefinitions(),
                                 after.getChildrenProperty() == null ? null : after.getChildrenProperty().getDefinitions());
      } catch (ModelException e) {
         Logger.error(e);
      }
   }
   
   /** The changes of an element's definition (original) against another (modified; none: against nothing). */
   public void diffDocumentStrings(ElementChanges item, String original, String modified) {
      diffElements(item, original, modified);
   }

   /**
    * Runs the same three steps as diffDiagramStrings, except that both definitions must have a
    * children property, since it is read without a null check.
    */
   public void diffDocumentStrings(DocumentChanges documentItem, String original, String modified)
   {
      ModelDefinition before;
      try {
         before = DefinitionLoader.load(original);
         ModelDefinition after = DefinitionLoader.load(modified);
         
         compareDefinitions(documentItem, before, after, propertyKindCode, false);
         
         compareDocumentProperties(documentItem, before, after);
         
         compareChildDefinitions(documentItem, before.getChildrenProperty().getDefinitions(), after.getChildrenProperty().getDefinitions());
      } catch (ModelException e) {
         Logger.error(e);
      }
   }
   
   /**
    * Children are matched by bindingKey. A binding's index is its position in the first list, and
    * its old index is the position in the second. Only children that are ModelDefinitions take
    * part, and a later child with the same key replaces an earlier one in the map.
    */
   private void compareChildDefinitions(ChangeList modelFile, ModelDefinition[] oldChildren, ModelDefinition[] newChildren) {
      // A child missing from the second list is reported as added, one missing from the first
      // as deleted, and one present in both is compared for modifications.
      Map<String, ModelDefinition> newChildList1 = new HashMap<String, ModelDefinition>();
      Map<String, Integer> newChildPosition = new HashMap<String, Integer>();
      if (newChildren != null) {
         for (int i = 0; i < newChildren.length; i++) {
            Object newChild = newChildren[i];
            if (newChild instanceof ModelDefinition) {
               ModelDefinition newChild2 = (ModelDefinition)newChild;
               
               String id = bindingKey(newChild2);
               newChildList1.put(id, newChild2);
               newChildPosition.put(id, i);
            }
         }
      }
      
      if (oldChildren != null) {
         for (int i = 0; i < oldChildren.length; i++) {
            Object oldChild = oldChildren[i];
            if (oldChild instanceof ModelDefinition) {
               ModelDefinition oldChild2 = (ModelDefinition)oldChild;
               String id = bindingKey(oldChild2);
               // remove() leaves in the map only the children that were not matched, which the
               // last loop reports.
               ModelDefinition newChild = newChildList1.remove(id);
               
               if (newChild == null) {
                  ItemBinding change = new ItemBinding(oldChild2.getName(), ChangeType.ADDED);
                  change.setName(oldChild2.getId());
                  change.setIndex(i);
                  
                  // An added child is compared against nothing, so all its values, definition
                  // properties and children are reported under the binding.
                  compareDocumentProperties(change, oldChild2, null);
                  compareDefinitions(change, oldChild2, null, propertyKindCode, false);
                  compareChildDefinitions(change, oldChild2.getChildrenProperty() == null ? null : oldChild2.getChildrenProperty().getDefinitions(), null);
                  
                  modelFile.addBinding(change);
               } else {
                  ItemBinding change2 = new ItemBinding(oldChild2.getName(), ChangeType.MODIFIED);
                  change2.setName(oldChild2.getId());
                  change2.setIndex(i);
                  change2.setOldIndex(newChildPosition.get(id));
                  
                  compareDocumentProperties(change2, oldChild2, newChild);
                  compareDefinitions(change2, oldChild2, newChild, propertyKindCode, false);
                  compareChildDefinitions(change2, oldChild2.getChildrenProperty() == null ? null : oldChild2.getChildrenProperty().getDefinitions(),
                                          newChild.getChildrenProperty() == null ? null : newChild.getChildrenProperty().getDefinitions());
                  
                  // A binding for a matched child is kept only when the recursive comparisons
                  // marked it modified.
                  if (change2.isModified()) {
                     modelFile.addBinding(change2);
                     
                     // project links always carry their identifying values
                     String defId = change2.getId();
                     // A project link with value changes gets extra entries carrying the first
                     // definition's value on both sides: projectId and id unless projectId
                     // changed, twProjectId when present and unchanged, and path unless it
                     // changed. A project link modified only through nested bindings is removed
                     // again. projectId and path must exist on such a link.
                     if (defId.equals("linkproject") || defId.equals("linkprojectrev")) {
                        ChangeState[] statusChanges = change2.getChanges();
                        if (statusChanges.length > 0) {
                           boolean hasStatusChange = false;
                           boolean hasStatusChange2 = false;
                           boolean hasStatusChange3 = false;
                           for (ChangeState statusChange : statusChanges) {
                              if (statusChange.getKey().equals("projectId")) {
                                 hasStatusChange = true;
                              } else if (statusChange.getKey().equals("twProjectId")) {
                                 hasStatusChange2 = true;
                              } else if (statusChange.getKey().equals("path")) {
                                 hasStatusChange3 = true;
                              }
                           }
                           if (!hasStatusChange) {
                              Object statusValue = oldChild2.getProperty("projectId").getValue();
                              change2.addChange(new ChangeState(ChangeType.MODIFIED, "projectId", statusValue, statusValue));
                              
                              Object statusValue2 = oldChild2.getProperty("id").getValue();
                              change2.addChange(new ChangeState(ChangeType.MODIFIED, "id", statusValue2, statusValue2));
                           }
                           if (!hasStatusChange2 && oldChild2.getProperty("twProjectId") != null) {
                              Object statusValue2 = oldChild2.getProperty("twProjectId").getValue();
                              change2.addChange(new ChangeState(ChangeType.MODIFIED, "twProjectId", statusValue2, statusValue2));
                           }
                           if (!hasStatusChange3) {
                              Object statusValue3 = oldChild2.getProperty("path").getValue();
                              change2.addChange(new ChangeState(ChangeType.MODIFIED, "path", statusValue3, statusValue3));
                           }
                        } else {
                           modelFile.removeBinding(change2);
                        }
                     }
                  }
               }
            }
         }
      }
      
      // Children left in the map exist only in the second list, and they become deleted bindings
      // with their second-list position.
      for (ModelDefinition v : newChildList1.values()) {
         ItemBinding change = new ItemBinding(v.getName(), ChangeType.DELETED);
         change.setName(v.getId());
         change.setOldIndex(newChildPosition.get(bindingKey(v)));
         
         modelFile.addBinding(change);
         
         String defId = change.getId();
         // For linkprojects, an empty projects list is compared with the deleted definition. The
         // empty array holds no definitions, so "projects" comes out as a modified binding whose
         // nested bindings report each project as deleted.
         if (defId.equals("linkprojects")) {
            ModelDefinition oldRef = new ModelDefinition();
            oldRef.setProperty("projects", new ModelDefinition[0], false);

            compareDocumentProperties(change, oldRef, v);
            continue;
         }
         if (defId.equals("linkproject") || defId.equals("linkprojectrev")) {
            // A deleted project link still carries its projectId, with the same value on both
            // sides.
            Object value = v.getProperty("projectId").getValue();
            change.addChange(new ChangeState(ChangeType.MODIFIED, "projectId", value, value));
         }
      }
   }
   
   /**
    * Project links are keyed by their projectId, so two links to the same project match even when
    * their ids differ; without a projectId, the id is used. The value is cast to String, so it
    * must be a String or null. Example: a linkproject with projectId P is keyed P.
    */
   private String bindingKey(ModelDefinition modelDef) {
      String defId = modelDef.getId();
      if ("linkproject".equals(defId) || "linkprojectrev".equals(defId)) {
         String projectId = (String)modelDef.getPropertyValue("projectId");
         if (projectId != null) {
            defId = projectId;
         }
      }
      return defId;
   }
   
   /**
    * Compares only properties that hold definitions, always with ignoredProjectKeys and without
    * extraIgnoredKeys. A property only in the first definition becomes an added binding, one in
    * both that differs a modified binding, and one only in the second a deleted binding. A null
    * second definition makes every such property of the first count as added.
    */
   private void compareDocumentProperties(ChangeList modelFile, ModelDefinition originalDocumentProperty, ModelDefinition modifyingDocumentProperty) {
      Map<String, ModelProperty> newChildList1 = new HashMap<String, ModelProperty>();
      Map<String, Integer> newChildPosition = new HashMap<String, Integer>();
      
      Set<String> ignoredDocumentProperties = ignoredProjectKeys;
      
      ModelProperty[] properties;
      if (modifyingDocumentProperty != null) {
         properties = modifyingDocumentProperty.getProperties();
         for (int i = 0; i < properties.length; i++) {
            ModelProperty modifyingProperty = properties[i];
            String key = modifyingProperty.getKey();
            if (ignoredDocumentProperties != null && ignoredDocumentProperties.contains(key)) {
               continue;
            }
            
            if (holdsDefinitions(modifyingProperty)) {
               newChildList1.put(key, modifyingProperty);
               newChildPosition.put(key, i);
            }
         }
      }
      
      properties = originalDocumentProperty.getProperties();
      for (int i = 0; i < properties.length; i++) {
         ModelProperty originalProperty = properties[i];
         String key = originalProperty.getKey();
         ModelProperty modifyingProperty = newChildList1.remove(key);
         
         if (ignoredDocumentProperties != null && ignoredDocumentProperties.contains(key)) {
            continue;
         }
         
         // The property counts when either side holds definitions, so a definition list that is
         // empty on one side is still compared.
         if (holdsDefinitions(originalProperty) || modifyingProperty != null && holdsDefinitions(modifyingProperty)) {
            // An added single definition becomes the binding itself, named by its id and filled by
            // comparing against nothing; its children are not compared here. A list gets one
            // nested added binding per element, indexed by its position.
            if (modifyingProperty == null) {
               ItemBinding change = new ItemBinding(originalProperty.getKey(), ChangeType.ADDED);
               modelFile.addBinding(change);
               
               Object classValue = originalProperty.getValue();
               if (classValue instanceof ModelDefinition) {
                  ModelDefinition subModelDef = (ModelDefinition)classValue;
                  change.setName(subModelDef.getId());
                  change.setIndex(i);
                  
                  compareDefinitions(change, subModelDef, null, propertyKindCode, false);
                  compareDocumentProperties(change, subModelDef, null);
                  
               } else {
                  // Each element must be a ModelDefinition, or the cast fails.
                  Object[] subModels = (Object[])classValue;
                  for (int j = 0; j < subModels.length; j++) {
                     ModelDefinition subModelDef = (ModelDefinition)subModels[j];
                     
                     ItemBinding propertyChange = new ItemBinding(subModelDef.getName(), ChangeType.ADDED);
                     propertyChange.setIndex(j);
                     propertyChange.setName(subModelDef.getId());
                     
                     compareDefinitions(propertyChange, subModelDef, null, propertyKindCode, false);
                     compareDocumentProperties(propertyChange, subModelDef, null);
                     change.addBinding(propertyChange);
                  }
               }
               
            } else if (!sameProperty(modifyingProperty, originalProperty)) {
               ItemBinding change = new ItemBinding(originalProperty.getKey(), ChangeType.MODIFIED);
               
               Object oldValue = originalProperty.getValue();
               Object newValue = modifyingProperty.getValue();
               // Both values must have the same shape: when the first is a single definition, the
               // second is cast to one; otherwise both are cast to arrays.
               if (oldValue instanceof ModelDefinition) {
                  ModelDefinition oldDef = (ModelDefinition)oldValue;
                  change.setName(((ModelDefinition)newValue).getId());
                  change.setIndex(i);
                  change.setOldIndex(newChildPosition.get(originalProperty.getKey()));
                  
                  compareDefinitions(change, oldDef, (ModelDefinition)newValue, propertyKindCode, false);
                  compareDocumentProperties(change, oldDef, (ModelDefinition)newValue);
                  
                  ModelProperty oldDefChildren = oldDef.getChildrenProperty();
                  ModelProperty newDefChildren = ((ModelDefinition)newValue).getChildrenProperty();
                  compareChildDefinitions(change, oldDefChildren == null ? null : oldDefChildren.getDefinitions(),
                                          newDefChildren == null ? null : newDefChildren.getDefinitions());
               } else {
                  Object[] olds = (Object[])oldValue;
                  ModelDefinition[] subModelDefs1 = new ModelDefinition[olds.length];
                  Object[] news = (Object[])newValue;
                  ModelDefinition[] subModelDefs2 = new ModelDefinition[news.length];
                  
                  // The elements are copied into ModelDefinition arrays so that
                  // compareChildDefinitions can match them by key. An element that is not a
                  // definition would make arraycopy throw an ArrayStoreException.
                  System.arraycopy(olds, 0, subModelDefs1, 0, olds.length);
                  System.arraycopy(news, 0, subModelDefs2, 0, news.length);
                  
                  compareChildDefinitions(change, subModelDefs1, subModelDefs2);
               }
               
               // The binding is recorded only when something below it changed.
               if (change.isModified()) {
                  modelFile.addBinding(change);
               }
            }
         }
      }
      
      for (ModelProperty modifyingProperty : newChildList1.values()) {
         // properties only present in the second definition signify deletions
         ItemBinding change = new ItemBinding(modifyingProperty.getKey(), ChangeType.DELETED);
         // The deleted binding is named by the definition's id only for a single definition; a
         // list leaves it unnamed.
         Object classValue = modifyingProperty.getValue();
         if (classValue instanceof ModelDefinition) {
            change.setName(((ModelDefinition)classValue).getId());
         }
         
         change.setOldIndex(newChildPosition.get(modifyingProperty.getKey()));
         modelFile.addBinding(change);
      }
   }
   
   /**
    * The first text is always parsed. A null second text compares the first against nothing, so
    * every property is checked against its default and every child is reported as an XmlFileItem.
    * Parse errors are logged and leave the target unchanged.
    */
   public void diffElements(ElementChanges modelfile, String modified, String original) {
      try {
         compareElements(modelfile, DefinitionLoader.load(modified), original == null ? null : DefinitionLoader.load(original));
      } catch (ModelException e) {
         Logger.error(e);
      }
   }
   
   /** Fills the block with the changes of the properties of its two definitions (children aside). */
   public void diffBlockProperties(ElementChanges block, ModelDefinition oldDef, ModelDefinition newDef) {
      // A null first definition leaves the block untouched, because compareDefinitions reads the
      // first definition unconditionally.
      if (oldDef != null) {
         compareDefinitions(block, oldDef, newDef, 'a', true);
      }
   }
   
   /** Fills the item with the changes of the element's definition against the other one (none: against nothing). */
   public void populate(ElementChanges item, String definition, String otherDefinition) {
      diffElements(item, definition, otherDefinition);
   }
   
   /**
    * Uses kind 'a' with ignoreNulls true, so definition-valued properties are compared too and
    * reported as groups when the target is a GroupedChanges. Children are then matched by id.
    * Children only in the first definition become XmlFileItems and owner entries, matched ones
    * become DetailItems filled recursively, and children only in the second become FolderItems
    * queued for owner resolution.
    */
   public void compareElements(ElementChanges modelFile, ModelDefinition oldModelDef, ModelDefinition newModelDef) {
      compareDefinitions(modelFile, oldModelDef, newModelDef, 'a', true);
      
      Object[] associationChildren = oldModelDef.getChildren();
      // A null second definition counts as having no children.
      Object[] newChildList = newModelDef == null ? new Object[0] : newModelDef.getChildren();
      
      Map<String, ModelDefinition> newChildList1 = new HashMap<String, ModelDefinition>();
      if (newChildList != null) {
         for (Object newChild : newChildList) {
            if (newChild instanceof ModelDefinition) {
               ModelDefinition newChild2 = (ModelDefinition)newChild;
               newChildList1.put(newChild2.getId(), newChild2);
            }
         }
      }
      
      if (associationChildren != null) {
         for (Object oldChild : associationChildren) {
            if (oldChild instanceof ModelDefinition) {
               ModelDefinition oldChild2 = (ModelDefinition)oldChild;
               String name = oldChild2.getId();
               ModelDefinition newChild = newChildList1.remove(name);
               
               // The child is serialized with ModelWriter and tied to this definition's id, both
               // on the item and in ownerByChildName. If serializing fails, the child is logged
               // and skipped.
               if (newChild == null) {
                  try {
                     XmlFileItem modelFile2 = new XmlFileItem(name, ModelWriter.toXml(oldChild2));
                     modelFile2.setName(oldChild2.getName());
                     modelFile2.setType(oldChild2.getModelType());
                     modelFile2.setParentId(oldModelDef.getId());
                     modelFile.addItem(modelFile2);
                     
                     ownerByChildName.put(name, oldModelDef.getId());
                  } catch (IllegalStateException e) {
                     Logger.error(e);
                  }
               } else {
                  // The item is kept only when the recursion found something, so unchanged
                  // children leave no item.
                  DetailItem modelFile2 = new DetailItem(name);
                  modelFile2.setName(oldChild2.getName());
                  modelFile2.setType(oldChild2.getModelType());
                  compareElements(modelFile2, oldChild2, newChild);
                  if (modelFile2.hasChanges()) {
                     modelFile.addItem(modelFile2);
                  }
               }
            }
         }
         
         // report the child order when it differs
         int childrenCount = newChildList != null ? newChildList.length : 0;
         // The order differs when the counts differ or some position holds different ids, and then
         // the first definition's child ids are recorded as the order. Example: a, b against b, a
         // differ at index 0, so the order a, b is set. valueText must not return null for a
         // second-side child, since equals is called on it.
         int newChildrenCount = associationChildren.length;
         boolean isSame = true;
         if (newChildrenCount == childrenCount) {
            for (int index = 0; index < childrenCount; index++) {
               Object newChild = newChildList[index];
               Object oldChild = associationChildren[index];
               if (!valueText(newChild).equals(valueText(oldChild))) {
                  isSame = false;
                  break;
               }
            }
         } else {
            isSame = false;
         }
         if (!isSame) {
            String[] newChildNames = new String[associationChildren.length];
            for (int index = 0; index < newChildNames.length; index++) {
               newChildNames[index] = valueText(associationChildren[index]);
            }
            modelFile.setChildOrder(newChildNames);
         }
      }
      
      // This runs even when the first definition has no children. Each folder is registered in
      // pendingReferences so that merge can attach an owner later.
      for (ModelDefinition v : newChildList1.values()) {
         String name = v.getId();
         FolderItem items = new FolderItem(name);
         items.setName(v.getName());
         items.setType(v.getModelType());
         try {
            items.setDefinition(ModelWriter.toXml(v));
         } catch (IllegalStateException e) {
            Logger.error(e);
         }
         modelFile.addItem(items);
         
         pendingReferences.put(name, items);
      }
   }
   
   /**
    * Definitions are identified by id and references by name; any other child yields null.
    */
   private String valueText(Object decl)
   {
      if (decl instanceof ModelDefinition)
      {
         return ((ModelDefinition) decl).getId();
      }
      if (decl instanceof ModelReference)
      {
         return ((ModelReference) decl).getName();
      }
      return null;
   }

   /** The two values hold the same content: both null, equal, or arrays of equal elements. */
   public static boolean sameContent(Object value1, Object value2)
   {
      // Objects.deepEquals also compares nested arrays and primitive arrays element by element.
      return java.util.Objects.deepEquals(value1, value2);
   }

   // returns true when the child references of the two definitions differ
   private boolean sameContent(String tableName1, String tableName2)
   {
      // A parse failure keeps the initial true, so the caller keeps its item. Children arrays that
      // are the same reference, including both null, give false, and one null gives true. Equal
      // lengths are compared name by name, with each child cast to ModelReference. Example: x, y
      // against x, z stop at index 1 and return true.
      boolean answer = true;
      try {
         ModelDefinition definition2 = DefinitionLoader.load(tableName1);
         ModelDefinition definition3 = DefinitionLoader.load(tableName2);
         Object[] diagrams1Property = definition2.getChildren();
         Object[] diagrams2Property = definition3.getChildren();
         if (diagrams1Property == diagrams2Property)
         {
            answer = false;
         }
         else if (diagrams1Property != null && diagrams2Property != null)
         {
            if (diagrams1Property.length == diagrams2Property.length)
            {
               boolean equal = true;
               for (int i = 0; equal && i < diagrams2Property.length; i++)
               {
                  ModelReference ref1 = (ModelReference) diagrams1Property[i];
                  ModelReference ref2 = (ModelReference) diagrams2Property[i];
                  equal = ref1.getName().equals(ref2.getName());
               }
               answer = !equal;
            }
            else
            {
               answer = true;
            }
         }
         else
         {
            answer = true;
         }
      }
      catch (ModelException e) {
         Logger.error(e);
      }
      return answer;
   }
   
   /**
    * Always compares with ignoreNulls true. A null second text compares against nothing, and a
    * parse error is logged with the target left as it was.
    */
   public void compareDefinitionStrings(ChangeTarget modelFile, String document1, String document2, char type)
   {
      try {
         compareDefinitions(modelFile, DefinitionLoader.load(document1), document2 == null ? null : DefinitionLoader.load(document2), type, true);
      } catch (ModelException e) {
         Logger.error(e);
      }
   }

   /** The changes between two definition texts, under the name the copier calls. */
   public void diffEntityStrings(ChangeTarget target, String document1, String document2, char type) {
      compareDefinitionStrings(target, document1, document2, type);
   }

   /** The changes of one element's definition against another's, into the item (diffElements). */
   public void diffValues(ElementChanges item, String modified, String original) {
      diffElements(item, modified, original);
   }

   /** The changes of one element's definition against another's, into the item (diffElements). */
   public void diffElement(ElementChanges item, String modified, String original) {
      diffElements(item, modified, original);
   }

   /** The changes between two definitions, of the kind given, into the target (compareDefinitions). */
   public void diffEntity(ChangeTarget target, ModelDefinition oldDef, ModelDefinition newDef, char type, boolean ignoreNulls) {
      compareDefinitions(target, oldDef, newDef, type, ignoreNulls);
   }

   /** The changes between two element definition texts ('c', elements). */
   public void diffElementStrings(ChangeTarget target, String document1, String document2) {
      compareDefinitionStrings(target, document1, document2, 'c');
   }

   /** The changes of an element's definition text from the old side to the new, into the target ('c', elements). */
   public void compare(ChangeTarget target, String oldDefinition, String newDefinition) {
      compareDefinitionStrings(target, oldDefinition, newDefinition, 'c');
   }

   /** The changes from the old definition text to the new, of the kind given, into the target. */
   public void compare(ChangeTarget target, String oldDefinition, String newDefinition, char type) {
      compareDefinitionStrings(target, oldDefinition, newDefinition, type);
   }

   /** The changes of an element from the old definition to the new, children included (compareElements). */
   public void compare(ElementChanges target, ModelDefinition oldDef, ModelDefinition newDef) {
      compareElements(target, oldDef, newDef);
   }

   // type is 'a', 'b', 'c' or 'p' for attributes, links, elements or project properties
   public void compareDefinitions(ChangeTarget change, ModelDefinition oldModelDef,
                                    ModelDefinition newModelDef, char type, boolean ignoreNulls)
   {
      // Fills the target in this order: name and model type, the properties present in the first
      // definition, the properties only in the second, then either the geometry completion or the
      // tagged value rule. Every entry passes the second definition's value, or the default when
      // it lacks the key, as its third argument and the first's as its fourth. With ignoreNulls
      // false, properties holding definitions are skipped on both sides. The first definition must
      // not be null.
      Map<String, ModelProperty> newAttributes = new HashMap<String, ModelProperty>();
      Set<String> ignoredAttributes;

      switch (type) {
         case 'a':
            ignoredAttributes = ignoredAttributeKeys;
            break;
         case 'b':
            ignoredAttributes = ignoredLinkKeys;
            break;
         case 'c':
            // The connector test reads the first definition's model type, so kind 'c' picks its
            // set before the second definition is looked at.
            if (DiagramElementClassRegistry.instance.isConnector(oldModelDef.getModelType()) == true) {
               ignoredAttributes = connectorGeometryKeys;
            } else {
               ignoredAttributes = ignoredConnectorKeys;
            }
            break;
         case 'p':
            ignoredAttributes = ignoredProjectKeys;
            break;
         default:
            ignoredAttributes = null;
            break;
      }

      if (extraIgnoredKeys != null) {
         if (ignoredAttributes == null) {
            ignoredAttributes = extraIgnoredKeys;
         } else {
            // A copy is merged so that the static sets never take in extra keys.
            Set<String> newIgnoredSet = new HashSet<String>(ignoredAttributes);
            newIgnoredSet.addAll(extraIgnoredKeys);
            ignoredAttributes = newIgnoredSet;
         }
      }

      if (newModelDef != null) {
         // Names are not compared for kind 'c'. For kind 'a', REST request and response bodies
         // skip the name change as well.
         if (type != 'c' && !TokenUtils.equalsNullSafe(oldModelDef.getName(), newModelDef.getName())) {
            boolean forceAdd = true;
            if (type == 'a') {
               String defType = oldModelDef.getModelType();
               if ("RestResourceRequestBody".equals(defType) || "RestResourceResponseBody".equals(defType)) {
                  forceAdd = false;
               }
            }
            
            if (forceAdd) {
               change.addChange(new ChangeState(ChangeType.MODIFIED, "name", newModelDef.getName(), oldModelDef.getName()));
            }
         }

         // Model types are compared with equals, so the first definition's model type must not be
         // null.
         if (!oldModelDef.getModelType().equals(newModelDef.getModelType())) {
            change.addChange(new ChangeState(ChangeType.MODIFIED, "modelType", newModelDef.getModelType(), oldModelDef.getModelType()));
         }

         ModelProperty[] properties = newModelDef.getProperties();
         for (ModelProperty property : properties) {
            String key = property.getKey();
            if (ignoredAttributes != null && ignoredAttributes.contains(key)) {
               continue;
            }
            // Skipping definition-valued properties here also keeps them out of the loop for
            // second-only properties.
            if (ignoreNulls || !holdsDefinitions(property)) {
               newAttributes.put(key, property);
            }
         }
      }
      
      Set<String> modifiedGeometryAttributes = new HashSet<String>();
      
      ModelProperty[] oldProperties = oldModelDef.getProperties();
      for (ModelProperty oldProperty : oldProperties) {
         String key = oldProperty.getKey();
         ModelProperty property = newAttributes.remove(key);
         
         if (ignoredAttributes != null && ignoredAttributes.contains(key)) {
            continue;
         }
         
         // Definition-valued properties reach this point only with ignoreNulls true. They become
         // groups only for GroupedChanges targets; otherwise they fall through to the plain
         // comparisons below.
         if (ignoreNulls || !holdsDefinitions(oldProperty)) {
            if (change instanceof GroupedChanges && holdsDefinitions(oldProperty)) {
               // sub definitions are reported as groups of items
               GroupedChanges groupChange = (GroupedChanges) change;
               
               Object classValue = oldProperty.getValue();
               if (classValue instanceof ModelDefinition) {
                  ModelDefinition subModelDef = (ModelDefinition) classValue;
                  // Absent in the second definition: the whole sub definition is reported as one
                  // serialized item in a single-item group, and a serialization failure drops the
                  // group.
                  if (property == null) {
                     DetailGroup detailGroup = new DetailGroup(key, false);
                     try {
                        XmlFileItem xmlFile = new XmlFileItem(subModelDef.getId(), ModelWriter.toXml(subModelDef));
                        xmlFile.setName(subModelDef.getName());
                        xmlFile.setType(subModelDef.getModelType());
                        detailGroup.addItem(xmlFile);
                        
                        groupChange.addGroup(detailGroup);
                     } catch (IllegalStateException e) {
                        Logger.error(e);
                     }
                  } else if (!sameProperty(property, oldProperty)) {
                     Object newValue = property.getValue();
                     // A replacement of another type, as NameComparer judges it, is reported as a
                     // plain property change. Otherwise the two definitions are compared in a
                     // DetailItem, which is added only when something changed.
                     if (newValue instanceof ModelDefinition &&
                         !NameComparer.isSameType(((ModelDefinition) newValue).getModelType(),
                                                  subModelDef.getModelType())) {
                        addPropertyChange(change, oldProperty, key, property);
                     } else {
                        DetailGroup detailGroup = new DetailGroup(key, false);
                        ModelDefinition newChild = property.getDefinition();
                        DetailItem changedNode = new DetailItem(newChild.getId());
                        changedNode.setName(newChild.getName());
                        changedNode.setType(newChild.getModelType());
                        
                        // Giving the first definition the second's id makes items created inside
                        // compareElements record that id as their parent. This changes the loaded
                        // definition object.
                        subModelDef.setId(newChild.getId());
                        
                        compareElements(changedNode, subModelDef, newChild);
                        if (changedNode.hasChanges()) {
                           detailGroup.addItem(changedNode);
                           groupChange.addGroup(detailGroup);
                        }
                     }
                  }
               } else if (classValue instanceof Object[]) {
                  // A list of definitions absent in the second definition: every element is
                  // serialized into the group, and the order records their ids. Failed elements
                  // are logged and left out of both.
                  if (property == null) {
                     // all definitions are added
                     DetailGroup detailGroup = new DetailGroup(key, true);
                     
                     List<ModelItem> modelItems1 = new ArrayList<ModelItem>();
                     List<String> orderedDocuments = new ArrayList<String>();
                     
                     for (Object value : (Object[])classValue) {
                        try {
                           ModelDefinition value2 = (ModelDefinition) value;
                           XmlFileItem xmlFile = new XmlFileItem(
                                                         value2.getId(),
                                                         ModelWriter.toXml(value2));
                           xmlFile.setName(value2.getName());
                           xmlFile.setType(value2.getModelType());
                           modelItems1.add(xmlFile);
                           
                           orderedDocuments.add(value2.getId());
                        } catch (IllegalStateException e) {
                           Logger.error(e);
                        }
                     }
                     detailGroup.setItems(modelItems1.toArray(new ModelItem[modelItems1.size()]));
                     detailGroup.setOrder(orderedDocuments.toArray(new String[orderedDocuments.size()]));
                     
                     groupChange.addGroup(detailGroup);
                  } else {
                     // Both sides hold lists. The second side's elements are catalogued by id and
                     // its order seeds oldOrder; the first side's order becomes newOrder.
                     List<ModelItem> modelItems1 = new ArrayList<ModelItem>();
                     
                     HashMap<String, ModelDefinition> documentCatalog = new HashMap<String, ModelDefinition>();
                     List<String> oldOrder = new ArrayList<String>();
                     List<String> newOrder = new ArrayList<String>();
                     ModelDefinition[] documentDefs = property.getDefinitions();
                     if (documentDefs != null) {
                        for (ModelDefinition def : documentDefs) {
                           documentCatalog.put(def.getId(), def);
                           oldOrder.add(def.getId());
                        }
                     }
                     
                     Object[] newValuee = (Object[])classValue;
                     int size3 = newValuee.length;
                     for (int iterCount3 = 0; iterCount3 < size3; iterCount3++)
                     {
                        ModelDefinition newDefinition1 = (ModelDefinition)newValuee[iterCount3];
                        newOrder.add(newDefinition1.getId());
                        
                        // A first-side element absent from the catalog is reported as a serialized
                        // item, and its id is appended to oldOrder. A matched element that differs
                        // is compared in a DetailItem, with the first-side element passed as the
                        // first definition.
                        ModelDefinition documentDef2 = documentCatalog.remove(newDefinition1.getId());
                        if (documentDef2 == null) {
                           try {
                              XmlFileItem xmlFile = new XmlFileItem(
                                                            newDefinition1.getId(),
                                                            ModelWriter.toXml(newDefinition1));
                              xmlFile.setName(newDefinition1.getName());
                              xmlFile.setType(newDefinition1.getModelType());
                              modelItems1.add(xmlFile);
                              oldOrder.add(newDefinition1.getId());
                           } catch (IllegalStateException e) {
                              Logger.error(e);
                           }
                        } else if (!sameValue(documentDef2, newDefinition1)) {
                           DetailItem detailFile = new DetailItem(newDefinition1.getId());
                           detailFile.setName(newDefinition1.getName());
                           detailFile.setType(newDefinition1.getModelType());
                           
                           compareElements(detailFile, newDefinition1, documentDef2);
                           if (detailFile.hasChanges()) {
                              modelItems1.add(detailFile);
                           }
                        }
                     }
                     
                     // definitions left in the catalog were deleted
                     for (ModelDefinition removedDef : documentCatalog.values()) {
                        // Catalog leftovers exist only on the second side; they are reported as
                        // FolderItems, and their ids leave oldOrder.
                        FolderItem diagramFile = new FolderItem(removedDef.getId());
                        diagramFile.setName(removedDef.getName());
                        diagramFile.setType(removedDef.getModelType());
                        try {
                           diagramFile.setDefinition(ModelWriter.toXml(removedDef));
                        } catch (IllegalStateException e) {
                           Logger.error(e);
                        }
                        modelItems1.add(diagramFile);
                        oldOrder.remove(removedDef.getId());
                     }
                  
                     // With no items collected, only the order is compared, over oldOrder's
                     // length. Example: second side a, b and first side b, a differ at index 0, so
                     // a group carrying the order b, a is added.
                     if (modelItems1.isEmpty()) {
                        // only the order may have changed
                        boolean useOrderChange = false;
                        int numElements = oldOrder.size();
                        for (int index = 0; index < numElements; index++) {
                           if (!oldOrder.get(index).equals(newOrder.get(index))) {
                              useOrderChange = true;
                              break;
                           }
                        }
                        
                        if (useOrderChange) {
                           DetailGroup detailGroup = new DetailGroup(key, true);
                           detailGroup.setOrder(newOrder.toArray(new String[newOrder.size()]));
                           groupChange.addGroup(detailGroup);
                        }
                        continue;
                     }
                     // The items and the first side's order are sent together in one group.
                     DetailGroup detailGroup = new DetailGroup(key, true);
                     detailGroup.setItems(modelItems1.toArray(new ModelItem[modelItems1.size()]));
                     detailGroup.setOrder(newOrder.toArray(new String[newOrder.size()]));
                     groupChange.addGroup(detailGroup);
                  }
               }
            } else if (property == null) {
               // Present only in the first definition, so the value is compared with the stored
               // default and nothing is reported when they are equal. Example: kind 'c' "x" of 10L
               // with no stored default is compared with 0L and gives an entry with 0 and 10; a
               // value of 0L gives none.
               ChangeState targetChange = changeFor(type, oldModelDef.getModelType(), key, oldProperty.getValue());
               if (targetChange != null) {
                  change.addChange(targetChange);
               }
            } else if (!sameFilteredProperty(property, oldProperty, type == 'c')) {
               // Differing values give an entry. For kind 'c' the caption model is filtered first,
               // and changed bounds are remembered for the completion step below.
               addPropertyChange(change, oldProperty, key, property);
               if (type == 'c' && (
                       key.equals("x") ||
                       key.equals("y") ||
                       key.equals("width") ||
                       key.equals("height"))) {
                  modifiedGeometryAttributes.add(key);
               }
            }
         }
      }
      
      // properties only present in the second definition
      for (ModelProperty property : newAttributes.values()) {
         // For GroupedChanges targets with ignoreNulls true, second-only properties holding
         // definitions become a group of FolderItems: one folder per list element, or one for a
         // single definition. A serialization failure leaves a folder without a definition.
         if (holdsDefinitions(property) && ignoreNulls &&
             change instanceof GroupedChanges) {
            GroupedChanges gChange = (GroupedChanges) change;
            DetailGroup detailGroup = new DetailGroup(property.getKey(), true);
            if (property.getValue() instanceof Object[]) {
               ModelDefinition[] documentDefs = property.getDefinitions();
               ModelItem[] items = new ModelItem[documentDefs.length];
               for (int index = 0; index < documentDefs.length; index++) {
                  ModelDefinition definition = documentDefs[index];
                  FolderItem folderItem = new FolderItem(definition.getId());
                  folderItem.setName(definition.getName());
                  folderItem.setType(definition.getModelType());
                  try {
                     folderItem.setDefinition(ModelWriter.toXml(definition));
                  } catch (IllegalStateException e) {
                     Logger.error(e);
                  }
                  
                  items[index] = folderItem;
               }
               detailGroup.setItems(items);
            } else {
               ModelDefinition definition = property.getDefinition();
               FolderItem folderItem = new FolderItem(definition.getId());
               folderItem.setName(definition.getName());
               folderItem.setType(definition.getModelType());
               
               try {
                  folderItem.setDefinition(ModelWriter.toXml(definition));
               } catch (IllegalStateException e) {
                  Logger.error(e);
               }
               detailGroup.addItem(folderItem);
            }
            gChange.addGroup(detailGroup);
            continue;
         }
         // Every other second-only property is compared with its default, with the second's value
         // as the third argument. Example: a flag that is true only in the second definition, with
         // a default of false, gives an entry.
         ChangeState targetChange = reverseChangeFor(type, oldModelDef.getModelType(), property.getKey(), property.getValue());
         if (targetChange != null) {
            change.addChange(targetChange);
         }
      }
      
      // Runs only for kind 'c' after a bounds change, so the four bounds are sent together.
      // Example: x changed from 5 to 7 while y, width and height stayed equal, and all four become
      // entries, as long as both definitions have them.
      if (modifiedGeometryAttributes.isEmpty() == false && newModelDef != null) {
         // when part of the geometry changed, the unchanged part is sent as well
         if (!modifiedGeometryAttributes.contains("x")) {
            ModelProperty oldProperty = oldModelDef.getProperty("x");
            ModelProperty newProperty = newModelDef.getProperty("x");
            if (oldProperty != null && newProperty != null) {
               addPropertyChange(change, oldProperty, oldProperty.getKey(), newProperty);
            }
         }
         if (!modifiedGeometryAttributes.contains("y")) {
            ModelProperty oldProperty = oldModelDef.getProperty("y");
            ModelProperty newProperty = newModelDef.getProperty("y");
            if (oldProperty != null && newProperty != null) {
               addPropertyChange(change, oldProperty, oldProperty.getKey(), newProperty);
            }
         }
         if (!modifiedGeometryAttributes.contains("width")) {
            ModelProperty oldProperty = oldModelDef.getProperty("width");
            ModelProperty newProperty = newModelDef.getProperty("width");
            if (oldProperty != null && newProperty != null) {
               addPropertyChange(change, oldProperty, oldProperty.getKey(), newProperty);
            }
         }
         if (!modifiedGeometryAttributes.contains("height")) {
            ModelProperty oldProperty = oldModelDef.getProperty("height");
            ModelProperty newProperty = newModelDef.getProperty("height");
            if (oldProperty != null && newProperty != null) {
               addPropertyChange(change, oldProperty, oldProperty.getKey(), newProperty);
            }
         }
      } else if (type == 'a' && "TaggedValue".equals(oldModelDef.getModelType())) {
         // a value change of a tagged value is sent together with its type
         ChangeState[] changes = change.getChanges();
         // Tagged values of kind 'a' reach this point, since kind 'a' never records bounds
         // changes. A value change without a type change gets a type entry added.
         if (changes != null) {
            boolean hasValueString = false;
            boolean hasTypeString = false;
            for (ChangeState changeState : changes) {
               if ("value_string".equals(changeState.getKey())) {
                  hasValueString = true;
               } else if ("type".equals(changeState.getKey())) {
                  hasTypeString = true;
               }
            }
            
            if (hasValueString && !hasTypeString) {
               ModelProperty oldProperty = oldModelDef.getProperty("type");
               ModelProperty newProperty = newModelDef == null ? null : newModelDef.getProperty("type");
               // A type absent on either side falls back to the attribute default, and the second
               // definition's type goes third, as in the other entries.
               Object defaultValue = defaultValue('a', "TaggedValue", "type");
               Object oldValue = newProperty == null ? defaultValue : newProperty.getValue();
               Object newValue = oldProperty == null ? defaultValue : oldProperty.getValue();
               change.addChange(new ChangeState(ChangeType.MODIFIED, "type", oldValue, newValue));
            }
         }
      }
   }
   
   /**
    * The property exists only in the first definition, and the stored default stands in for the
    * absent second value. Returns null when sameValue counts them equal, so the caller adds
    * nothing.
    */
   private ChangeState changeFor(char type, String tablename, String key, Object oldValue) {
      Object newValue = oldValue;
      Object value = defaultValue(type, tablename, key);
      if (!sameValue(value, newValue)) {
         ChangeState productChange = new ChangeState(ChangeType.MODIFIED, key, value, newValue);
         return productChange;
      } else {
         return null;
      }
   }
   
   /**
    * Kind 'a' reads ValueLookup, 'b' reads PropertyStore and 'c' reads ElementPropertyStore.
    * pmAuthor has no default for 'a' and 'b', and 'p' or any other kind gets null.
    */
   private Object defaultValue(char type, String tablename, String key) {
      Object value = null;
      switch (type) {
      case 'a':
         value = "pmAuthor".equals(key) ? null : ValueLookup.defaultValue(tablename, key);
         break;
      case 'b':
         value = "pmAuthor".equals(key) ? null : PropertyStore.defaultValue(tablename, key);
         break;
      case 'c':
         value = ElementPropertyStore.defaultValue(tablename, key);
         // Bounds without a stored default count as 0L, which matches the Long class that
         // sameValue requires.
         if (value == null && ("x".equals(key) || "y".equals(key) || "width".equals(key) || "height".equals(key))) {
            // no cached geometry
            value = 0L;
         }
         break;
      default:
         break;
      }
      // Colours become an array of four Longs, red, green, blue and alpha, so they compare with
      // stored colour arrays; sameValue treats a Color as different from everything. Example:
      // opaque red becomes 255, 0, 0, 255.
      if (value instanceof Color) {
         // Convert color value to the array of long
         Object[] changingValue = new Object[4];
         int currentIndex = 0;
         Color color = (Color)value;
         changingValue[currentIndex++] = (long)color.getRed();
         changingValue[currentIndex++] = (long)color.getGreen();
         changingValue[currentIndex++] = (long)color.getBlue();
         changingValue[currentIndex++] = (long)color.getAlpha();
         value = changingValue;
      }
      
      return value;
   }
   
   /**
    * The property exists only in the second definition. Its value goes third and the default
    * fourth, and null is returned when they count as equal.
    */
   private ChangeState reverseChangeFor(char type, String tablename, String key, Object oldValue) {
      // for the reverse direction the values are switched around
      Object newValue = defaultValue(type, tablename, key);
      if (!sameValue(oldValue, newValue)) {
         ChangeState productChange = new ChangeState(ChangeType.MODIFIED, key, oldValue, newValue);
         return productChange;
      } else {
         return null;
      }
   }
   
   private void addPropertyChange(ChangeTarget changedModel, ModelProperty a, String key, ModelProperty b) {
      // b belongs to the second definition and a to the first, matching the argument order of the
      // other entries.
      changedModel.addChange(new ChangeState(ChangeType.MODIFIED, key, b.getValue(), a.getValue()));
   }
   
   // true when the property holds a definition or a non-empty array of definitions
   private boolean holdsDefinitions(ModelProperty property) {
      // Only the first element of an array is checked, and an empty array counts as plain, so an
      // empty definition list is compared as a value.
      Object af = property.getValue();
      if (af instanceof ModelDefinition) {
         return true;
      }
      if (af instanceof Object[]) {
         Object[] docProps = (Object[])af;
         if (docProps.length > 0 && docProps[0] instanceof ModelDefinition) {
            return true;
         }
      }
      return false;
   }

   private static boolean sameProperty(ModelProperty a, ModelProperty b) {
      return sameFilteredProperty(a, b, false);
   }

   private static boolean sameFilteredProperty(ModelProperty a, ModelProperty b, boolean isElement) {
      // for elements, unset internalWidth/internalHeight entries of _captionUIModel are ignored
      if (isElement && a.getKey().equals("_captionUIModel")) {
         // For an element's caption model, internalWidth and internalHeight entries equal to
         // Integer.MIN_VALUE are dropped on both sides before comparing. Example: internalWidth at
         // MIN_VALUE, internalHeight 40 and a font entry keep internalHeight and font. setValue
         // changes both properties, so later reads see the filtered lists.
         ModelProperty[] oldProperties = a.getSubProperties();
         List<ModelProperty> newProperties = new ArrayList<ModelProperty>(oldProperties.length);
         for (ModelProperty oldProp : oldProperties) {
            if (!(oldProp.getKey().equals("internalWidth") || oldProp.getKey().equals("internalHeight"))
                || oldProp.getLongValue() != -2147483648L) {
               newProperties.add(oldProp);
            }
         }
         a.setValue((Object) newProperties.toArray(new Object[newProperties.size()]));
         
         ModelProperty[] newUIProperties = b.getSubProperties();
         List<ModelProperty> newProperties2 = new ArrayList<ModelProperty>(newUIProperties.length);
         for (ModelProperty newUIProp : newUIProperties) {
            if (!(newUIProp.getKey().equals("internalWidth") || newUIProp.getKey().equals("internalHeight"))
                || newUIProp.getLongValue() != -2147483648L) {
               newProperties2.add(newUIProp);
            }
         }
         b.setValue((Object) newProperties2.toArray(new Object[newProperties2.size()]));
      }
      return sameValue(a.getValue(), b.getValue());
   }

   /** Whether a property's two values count as the same (sameValue), so its change is dropped. */
   public static boolean isEquivalent(Object a, Object b) {
      return sameValue(a, b);
   }

   /**
    * An exact class match is required, so Long 1 and Integer 1 differ. Arrays compare element by
    * element, recursively. Long, Boolean, Double and String use equals. References compare uri,
    * type and path segments. Definitions compare kind, name, model type and the first argument's
    * properties.
    */
   public static boolean sameValue(Object a, Object b) {
      if (a == null && b == null) {
         return true;
      }
      
      // One side is null and the other is not.
      if (a == null && b != null || b == null && a != null) {
         return false;
      }

      if (a.getClass().equals(b.getClass()) == false) {
         return false;
      }

      if (a instanceof Object[]) {
         if (b instanceof Object[]) {
            Object[] value1 = (Object[])a;
            Object[] value2 = (Object[])b;
            
            if (value1.length != value2.length) {
               return false;
            }
            
            for (int i = 0; i < value1.length; i++) {
               if (sameValue(value1[i], value2[i]) == false) {
                  return false;
               }
            }
            
            return true;
         }
         return false;
      }
      if (b instanceof Object[]) {
         return false;
      }
      
      // Double.equals counts NaN equal to NaN and counts 0.0 as different from -0.0.
      if ((a instanceof Long) || (a instanceof Boolean) || (a instanceof Double) || (a instanceof String)) {
         return a.equals(b);
      }
      
      if (a instanceof ModelReference) {
         ModelReference newValue = (ModelReference)a;
         ModelReference oldValue = (ModelReference)b;
         
         // The uri and type must match first, and references with no further path segment then
         // count as equal. The first reference's type must not be null.
         if (!TokenUtils.equalsNullSafe(newValue.getUri(), oldValue.getUri())) {
            return false;
         } else if (!newValue.getType().equals(oldValue.getType())) {
            return false;
         }
         
         boolean hasNextValue = newValue.hasNext();
         if (hasNextValue != oldValue.hasNext()) {
            return false;
         } else if (!hasNextValue) {
            return true;
         }
         // Both paths are normalized and walked segment by segment: every name must match, and
         // both must end together.
         ModelReference newValue2 = new ModelReference(PathUtil.normalize(newValue.getPath()));
         ModelReference oldValue2 = new ModelReference(PathUtil.normalize(oldValue.getPath()));
         
         while (newValue2.hasNext()) {
            if (!oldValue2.hasNext()) {
               return false;
            }
            if (!TokenUtils.equalsNullSafe(newValue2.getName(), oldValue2.getName())) {
               return false;
            }
            newValue2 = new ModelReference(PathUtil.normalize(newValue2.getRemainder()));
            oldValue2 = new ModelReference(PathUtil.normalize(oldValue2.getRemainder()));
         }
         
         return TokenUtils.equalsNullSafe(newValue2.getName(), oldValue2.getName());
      } else if (a instanceof ModelProperty) {
         return sameProperty((ModelProperty)a, (ModelProperty)b);
      } else if (a instanceof ModelDefinition) {
         ModelDefinition newDef = (ModelDefinition)a;
         ModelDefinition oldDef = (ModelDefinition)b;
         
         // Only the first definition's properties are checked, and each must exist on the second
         // with the same value. Extra properties on the second side do not matter, so swapping the
         // arguments can change the result.
         if (newDef.getKind() != oldDef.getKind()) {
            return false;
         }
         
         if (!TokenUtils.equalsNullSafe(newDef.getName(), oldDef.getName())) {
            return false;
         } else if (!newDef.getModelType().equals(oldDef.getModelType())) {
            return false;
         }
         
         ModelProperty[] properties = newDef.getProperties();
         for (int i = 0; i < properties.length; i++) {
            ModelProperty newProperty = properties[i];
            ModelProperty oldProperty = oldDef.getProperty(properties[i].getKey());
            if (oldProperty == null) {
               return false;
            } else if (!sameProperty(newProperty, oldProperty)) {
               return false;
            }
         }
         return true;
      }
      
      // Values of any other class are treated as different, even the same instance.
      return false;
   }

}
