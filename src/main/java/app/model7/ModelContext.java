/*
 * Holds the state shared by the work on one model project and routes each change request either to
 * the object that carries it out or to a check made here. Elements, properties and change entries
 * are wrapped in a new ItemBase adapter on every call and passed to the shared ActionDispatcher.
 * The other change kinds are checked flag by flag here and handed to one of the toggler handlers
 * created in the constructor. Each kind has add, remove and purge methods that act, plus can-add,
 * can-remove and is-locked queries. The constructor builds a name index and runs the ProjectLoader
 * at once, listeners hear of changes through the notify methods, and dispose closes the lazily
 * opened documents.
 */
package app.model7;

import java.awt.Component;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.diagram4.DiagramOrder;
import app.docs2.EntryState;
import app.model.merge.ParserState;
import app.model.merge.ProjectDocument;
import app.model.merge.ProjectItemState;
import app.model.merge.ProjectMergeItem;
import app.model.merge.SortState;
import app.model.merge.ViewBuilder;
import app.model.merge.ViewNode;
import app.report.model.ReportEntry;
import app.report.model.ReportOptions;
import app.undo2.EditAction;
import app2.DiagramElementClassRegistry;
import app.util.Logger;
import app.project.Project2;
import app.schema.ElementSchema;
import app.archive.ArchiveWriter;

public class ModelContext
{
    /**
     * Named EditAction values set and read by callers through putValue, getValue and removeValue.
     * A second put under the same key replaces the first. Because the field is final, dispose
     * empties this map but keeps the instance.
     */
    private final Map values;
    private ActionDispatcher tracker;
    private ModelStateToggler tableHandler;
    private WindowToggles fieldHandler;
    private DiagramViewToggles linkHandler;    
    private ViewToggles noteHandler;
    private SubDiagramManager frameHandler;
    private ShapeToggles groupHandler;
    private DrawingToggles shapeHandler;
    private ConnectorToggles rangeHandler;
    private ModelTreeSynchronizer schemaHolder;
    /**
     * Element name to ModelElement2, filled by buildModelIndex in the constructor. Dispose sets it
     * to null, so getModelIndex and getElementMap return null after dispose.
     */
    private Map modelIndex;    
    /**
     * Created on the first loadSchema call and maps a client id to the schema the registry
     * returned for it. A null result is stored too, but it counts as missing on the next lookup.
     */
    private Map schemaCache;   
    private Component parentComponent;
    private final ArchiveWriter settings;
    private DiagramElementSet project;    
    private ProjectLoader projectLoader;    
    /**
     * Fixed at construction and reported through isReadOnly.
     */
    private final boolean readOnly;    
    private File baseFile;
    private File remoteFile;
    private final InputStream inputStream;
    /**
     * Null until addListener first receives a non-null listener, so the notify methods do nothing
     * before then. Entries are kept in registration order, and the same listener may appear twice.
     */
    private List listeners;
    private File file;
    private File secondaryFile;
    /**
     * Opened lazily from file by getPrimaryDocument and closed by dispose. The secondary document
     * follows the same pattern with secondaryFile.
     */
    private Project2 primaryDocument;
    private Project2 secondaryDocument;    

    /**
     * Every handler is created and the index is built before loading starts, and loading runs
     * inside the constructor, so the caller receives an already loaded context. A null project
     * gives an empty model index.
     */
    public ModelContext(DiagramElementSet project, InputStream inputStream, ArchiveWriter settings, boolean readOnly, Component parentComponent)
    {
        values = new HashMap(); 
        // The dispatcher is created first because the ModelTreeSynchronizer built below receives
        // it. It also gets this context while most other fields are still null.
        tracker = new ActionDispatcher(this);
        tableHandler = new ModelStateToggler();
        fieldHandler = new WindowToggles();
        linkHandler = new DiagramViewToggles();
        noteHandler = new ViewToggles();
        frameHandler = new SubDiagramManager();
        groupHandler = new ShapeToggles();
        shapeHandler = new DrawingToggles();
        rangeHandler = new ConnectorToggles();
        schemaHolder = new ModelTreeSynchronizer(tracker);
        
        this.project = project;
        this.inputStream = inputStream;
        this.settings = settings;   
        this.readOnly = readOnly;
        this.parentComponent = parentComponent;

        // Built before the loader is created, so the index is already in place while load runs
        // with this context.
        buildModelIndex();
       
        projectLoader = new ProjectLoader(this);

        // Uses the same project, stream and settings just stored. reloadProject later runs this
        // loader again through execute.
        projectLoader.load(project, inputStream, settings);
    }
        
    public Component getParentComponent()
    {
        return parentComponent;
    }  
    
    public InputStream getInputStream()
    {
        return inputStream;
    }
    
    public ArchiveWriter getSettings()
    {
        return settings;
    }    
    
    public DiagramElementSet getProject()
    {
        return project;
    }      

    /** The base revision's project file that the merge compares against; null for none. */
    public void setBaseFile(File baseFile)
    {
        this.baseFile = baseFile;
    }

    /** The server's project file that the merge takes changes from; null for none. */
    public void setRemoteFile(File remoteFile)
    {
        this.remoteFile = remoteFile;
    }
    
    /**
     * Fills a fresh map and assigns it at the end, replacing any earlier index rather than merging
     * into it. A null project or a null node array leaves the map empty.
     */
    private void buildModelIndex()
    {
        Map index = new HashMap();
        ModelElement2[] nodes = project == null ? null : project.getNodes();
        int count = nodes == null? 0 : nodes.length;

        for (int i = 0; i < count; i++)        
        {
            ModelElement2 node = nodes[i];
            // Each top-level node is walked recursively by indexRecord, and every level writes
            // into this one map.
            indexRecord(index, node);
        }
        
        modelIndex = index;
    }
    
    // Indexes the element by name, then its children and the elements reached through its properties.
    private void indexRecord(Map index, ModelElement2 record)
    {        
        // Put replaces any earlier element with the same name, so with duplicates the one visited
        // last wins. For a root A whose child is also named A, the root is stored first and its
        // child after, so the index ends up holding the child.
        String fullName = record.getName(); 

        index.put(fullName, record);

        // Children are indexed before the connectors of the element's properties, so a connector
        // with the same name as a child overrides it in the index.
        if (record.hasChildren())
        {
            ModelElement2[] data = record.getChildren().getNodes();
            int count = data == null? 0 : data.length;

            for (int i = 0; i < count; i++)        
            {
                ModelElement2 element = data[i];
                indexRecord(index, element);
            }
        }   
        
        if (record.getPropertyCount() > 0)
        {
            // Only the connectors reached through properties are added; the properties themselves
            // are not stored in the index.
            ModelProperty[] data = record.getPropertyList().getItems();
            int count = data == null? 0 : data.length;

            for (int i = 0; i < count; i++)        
            {
                ModelProperty p = data[i];
                
                // A null connector array is treated as empty.
                ModelElement2[] nodes = p.getConnectors();
                int ncount = nodes == null? 0 : nodes.length;

                for (int j = 0; j < ncount; j++)        
                {
                    ModelElement2 n = nodes[j];
                    indexRecord(index, n);
                }                    
            }
        }
    }    
    
    public Map getModelIndex()
    {
        return modelIndex;
    }    
        
    public void putValue(String key, EditAction value)
    {
        values.put(key, value);
    }
    
    public EditAction getValue(String key)
    {
        return (EditAction)values.get(key);
    }    
    
    public void removeValue(String key)
    {
        values.remove(key);
    }    
        
    // Schema instances are created by reflection and cached per model type.
    public ElementSchema loadSchema(String clientId)
    {   
        ElementSchema schema = null;
        
        // On the first call the cache is created before the lookup, so even a failed first lookup
        // leaves an empty cache and later calls take the else branch.
        if (schemaCache == null)
        {
            schemaCache = new HashMap();
            
            try
            {
                schema = app.model.ModelRegistry.getInstance().getSchema(clientId);
                
                schemaCache.put(clientId, schema);
            }
            catch (Throwable ex)
            {
                // A failed lookup is logged and nothing is cached, so the method returns null and
                // the next call for that id tries the registry again.
                Logger.error("Model's schema not found: " + clientId);
                Logger.exception(ex);
            }            
        }
        else
        {
            schema = (ElementSchema)schemaCache.get(clientId);
            
            // A cached null counts as a miss, so an id whose registry lookup returned null is
            // looked up again on every call.
            if (schema == null)
            {    
                try
                {
                    schema = app.model.ModelRegistry.getInstance().getSchema(clientId);
                    
                    schemaCache.put(clientId, schema);
                }
                catch (Exception ex)
                {
                    Logger.error("Model's schema not found: " + clientId);
                    Logger.exception(ex);
                }            
            }
        }
        
        return schema;        
    }    
        
    /**
     * Wraps the element in a new ModelSyncAction and applies it through the dispatcher. This
     * happens only when the adapter reports itself present and the dispatcher holds no model under
     * the adapter's name; otherwise the call does nothing.
     */
    public void addRecord(ModelElement2 element)
    {
        ItemBase adapter = new ModelSyncAction(element, this);
        
        if (adapter.isPresent())
        {
            if (!tracker.containsModel(adapter.getName()))
            {
                tracker.applyAction(adapter);
            }
        }
    }
    
    /**
     * Uses the same two guards as addRecord but reverts instead of applying. The revert therefore
     * runs only while the dispatcher holds no model under that name.
     */
    public void removeRecord(ModelElement2 element)
    {
        ItemBase adapter = new ModelSyncAction(element, this);

        if (adapter.isPresent())
        {     
            if (!tracker.containsModel(adapter.getName()))
            {
                tracker.revertAction(adapter);
            }
        }
    }
    
    /**
     * Discards with no presence or name check, so the request reaches the dispatcher for any
     * element.
     */
    public void purgeRecord(ModelElement2 element)
    {
        ModelSyncAction adapter = new ModelSyncAction(element, this);
        tracker.discardAction(adapter);
    }    
    
    /**
     * Mirrors addRecord's guards and then asks the adapter's canEdit. When either guard fails it
     * returns false without calling canEdit.
     */
    public boolean canAddRecord(ModelElement2 element)
    {
        boolean result = false;
        
        ItemBase adapter = new ModelSyncAction(element, this);
        
        if (adapter.isPresent())
        {
            if (!tracker.containsModel(adapter.getName()))
            {
                result = adapter.canEdit();
            }
        }
        
        return result;
    }
    
    /**
     * Same guards as removeRecord, answered by the adapter's canDelete.
     */
    public boolean canRemoveRecord(ModelElement2 element)
    {
        boolean result = false;
        
        ItemBase adapter = new ModelSyncAction(element, this);

        if (adapter.isPresent())
        {     
            if (!tracker.containsModel(adapter.getName()))
            {
                result = adapter.canDelete();
            }
        }
        
        return result;
    } 
    
    /**
     * Asks the dispatcher by adapter object rather than by name, through hasModel, with no
     * presence check.
     */
    public boolean isRecordLocked(ModelElement2 element)
    {
        ModelSyncAction adapter = new ModelSyncAction(element, this);
        boolean result = tracker.hasModel(adapter);        
        
        return result;
    }    
     
    /**
     * Property counterpart of addRecord. The ModelElementAdapter also receives the parent
     * component and true, and the same present-and-unknown-name gate decides whether applyAction
     * runs.
     */
    public void addItem(ModelProperty element)
    {
        ItemBase adapter = new ModelElementAdapter(element, parentComponent, true, this);
        
        if (adapter.isPresent())
        {
            if (!tracker.containsModel(adapter.getName()))
            {
                tracker.applyAction(adapter);
            }
        }
    }
    
    /**
     * Reverts under the same present-and-unknown-name gate as addItem.
     */
    public void removeItem(ModelProperty element)
    {
        ItemBase adapter = new ModelElementAdapter(element, parentComponent, true, this);

        if (adapter.isPresent())
        {     
            if (!tracker.containsModel(adapter.getName()))
            {
                tracker.revertAction(adapter);
            }
        }
    }
    
    /**
     * No guard, as in purgeRecord, so discardAction runs for every property passed in.
     */
    public void purgeItem(ModelProperty element)
    {
        ModelElementAdapter adapter = new ModelElementAdapter(element, parentComponent, true, this);
        tracker.discardAction(adapter);
    }    
    
    /**
     * False unless both guards pass; then the adapter's canEdit decides.
     */
    public boolean canAddItem(ModelProperty element)
    {
        boolean result = false;
        
        ItemBase adapter = new ModelElementAdapter(element, parentComponent, true, this);
        
        if (adapter.isPresent())
        {
            if (!tracker.containsModel(adapter.getName()))
            {
                result = adapter.canEdit();
            }
        }
        
        return result;
    }
    
    /**
     * False unless both guards pass; then the adapter's canDelete decides.
     */
    public boolean canRemoveItem(ModelProperty element)
    {
        boolean result = false;
        
        ItemBase adapter = new ModelElementAdapter(element, parentComponent, true, this);

        if (adapter.isPresent())
        {     
            if (!tracker.containsModel(adapter.getName()))
            {
                result = adapter.canDelete();
            }
        }
        
        return result;
    } 
    
    /**
     * Looked up by a freshly built adapter through hasModel, as with records.
     */
    public boolean isItemLocked(ModelProperty element)
    {
        ModelElementAdapter adapter = new ModelElementAdapter(element, parentComponent, true, this);
        boolean result = tracker.hasModel(adapter);        
        
        return result;
    }    
    
    /**
     * Change-entry counterpart, wrapping the entry in a ProjectEntryItem with the parent
     * component. The gates match addRecord and addItem.
     */
    public void addElement(ChangeEntry element)
    {
        ItemBase adapter = new ProjectEntryItem(element, parentComponent, this);
        
        if (adapter.isPresent())
        {
            if (!tracker.containsModel(adapter.getName()))
            {
                tracker.applyAction(adapter);
            }
        }
    }
    
    public void removeElement(ChangeEntry element)
    {
        ItemBase adapter = new ProjectEntryItem(element, parentComponent, this);

        if (adapter.isPresent())
        {     
            if (!tracker.containsModel(adapter.getName()))
            {
                tracker.revertAction(adapter);
            }
        }
    }
    
    public void purgeElement(ChangeEntry element)
    {
        ProjectEntryItem adapter = new ProjectEntryItem(element, parentComponent, this);
        tracker.discardAction(adapter);
    }    
    
    public boolean canAddElement(ChangeEntry element)
    {
        boolean result = false;
        
        ItemBase adapter = new ProjectEntryItem(element, parentComponent, this);
        
        if (adapter.isPresent())
        {
            if (!tracker.containsModel(adapter.getName()))
            {
                result = adapter.canEdit();
            }
        }
        
        return result;
    }
    
    public boolean canRemoveElement(ChangeEntry element)
    {
        boolean result = false;
        
        ItemBase adapter = new ProjectEntryItem(element, parentComponent, this);

        if (adapter.isPresent())
        {     
            if (!tracker.containsModel(adapter.getName()))
            {
                result = adapter.canDelete();
            }
        }
        
        return result;
    } 
    
    /**
     * Like the other adapter lock tests, this builds a fresh ProjectEntryItem and asks hasModel,
     * with no presence check.
     */
    public boolean isElementLocked(ChangeEntry element)
    {
        ProjectEntryItem adapter = new ProjectEntryItem(element, parentComponent, this);
        boolean result = tracker.hasModel(adapter);        
        
        return result;
    }
            
    /**
     * Works on the document directly instead of through the dispatcher, and does nothing unless
     * the document has model changes.
     */
    public void addRow(ProjectDocument element)
    {
            if (element.hasModelChanges())
            {
                if (element.hasNameChanges())
                {
                    // A name change is applied only when neither side created the document. The
                    // type change below applies only when neither side modified it, and the two
                    // are decided independently.
                    if (!(element.isLocalCreated() || element.isRemoteCreated()))
                    {
                        tableHandler.applyNameChange(element);
                    }
                }
                
                if (element.hasTypeChanges())
                {
                    if (!(element.isLocalModified() || element.isRemoteModified()))
                    {
                        tableHandler.applyTypeChange(element);
                    }
                }
                
                // The property handler is used without a null check, so it must be non-null
                // whenever the document has model changes. A null item array is skipped.
                ProjectMergeItem[] props = element.getPropertyHandler().getItems();
                
                if (props != null)
                {
                    for (ProjectMergeItem prop : props)
                    {
                        // Marks only properties that need merging and are neither merged nor
                        // resolved yet, so a property that is already resolved keeps its state.
                        if (prop.needsMerge())
                        {
                            if (!(prop.isMerged() || prop.isResolved()))
                            {
                                prop.markMerged();
                            }                        
                        }
                    }
                }                
            }
    }    
    
    /**
     * Same gates as addRow, but it reverts the name and type changes and calls commitResolution on
     * each open property instead of markMerged.
     */
    public void removeRow(ProjectDocument element)
    {
        if (element.hasModelChanges())
        {
            if (element.hasNameChanges())
            {
                if (!(element.isLocalCreated() || element.isRemoteCreated()))
                {
                    tableHandler.revertNameChange(element);
                }
            }

            if (element.hasTypeChanges())
            {
                if (!(element.isLocalModified() || element.isRemoteModified()))
                {
                    tableHandler.revertTypeChange(element);
                }
            }

            ProjectMergeItem[] props = element.getPropertyHandler().getItems();

            if (props != null)
            {
                for (ProjectMergeItem prop : props)
                {
                    if (prop.needsMerge())
                    {
                        if (!(prop.isMerged() || prop.isResolved()))
                        {
                            prop.commitResolution();
                        }                        
                    }
                }
            }
        }
    }
    
    /**
     * Runs only for a document without model changes, with the gates reversed. The name change is
     * discarded when either side created the document, and the type change when either side
     * modified it. Every merged or resolved property is reset.
     */
    public void purgeRow(ProjectDocument element)
    {
        if (!element.hasModelChanges())
        {
                if (element.isLocalCreated() || element.isRemoteCreated())
                {
                    tableHandler.discardNameChange(element);
                }
                
                if (element.isLocalModified() || element.isRemoteModified())
                {
                    tableHandler.discardTypeChange(element);
                }
                
                ProjectMergeItem[] props = element.getPropertyHandler().getItems();
                
                if (props != null)
                {
                    for (ProjectMergeItem prop : props)
                    {
                        if (prop.isMerged() || prop.isResolved())
                        {
                            prop.reset();
                        }                        
                    }
                }                  
        }
    }    
    
    /**
     * Returns true at the first test that passes, and only when there are model changes. The tests
     * are, in order: neither side created the document, neither side modified it, or some property
     * is neither merged nor resolved. Example: a document created locally and modified remotely,
     * with every property merged, gives false.
     */
    public boolean canAddRow(ProjectDocument element)
    {
        if (element.hasModelChanges())
        {
            if (!(element.isLocalCreated() || element.isRemoteCreated()))
            {
                return true;
            }

            if (!(element.isLocalModified() || element.isRemoteModified()))
            {
                return true;
            }

            ProjectMergeItem[] props = element.getPropertyHandler().getItems();

            if (props != null)
            {
                for (ProjectMergeItem prop : props)
                {
                    if (!(prop.isMerged() || prop.isResolved()))
                    {
                        return true;
                    }
                }
            }               
         }
        
        return false;
    }
    
    /**
     * Gives the same answer as canAddRow for every document.
     */
    public boolean canRemoveRow(ProjectDocument element)
    {
        if (element.hasModelChanges())
        {
            if (!(element.isLocalCreated() || element.isRemoteCreated()))
            {
                return true;
            }

            if (!(element.isLocalModified() || element.isRemoteModified()))
            {
                return true;
            }

            ProjectMergeItem[] props = element.getPropertyHandler().getItems();

            if (props != null)
            {
                for (ProjectMergeItem prop : props)
                {
                    if (!(prop.isMerged() || prop.isResolved()))
                    {
                        return true;
                    }
                }
            }               
         }        
        
        return false;
    }
        
    /**
     * True only for a document without model changes that was created or modified on either side,
     * or that has a merged or resolved property. A document with model changes is never locked.
     */
    public boolean isRowLocked(ProjectDocument element)
    {
        if (!element.hasModelChanges())
        {
            if (element.isLocalCreated() || element.isRemoteCreated())
            {
                return true;
            }

            if (element.isLocalModified() || element.isRemoteModified())
            {
                return true;
            }

            ProjectMergeItem[] props = element.getPropertyHandler().getItems();

            if (props != null)
            {
                for (ProjectMergeItem prop : props)
                {
                    if (prop.isMerged() || prop.isResolved())
                    {
                        return true;
                    }
                }
            }               
         }        
        
        return false;
    }    
    
    /**
     * The primary and secondary halves are decided separately, so one call may apply both, one or
     * neither. With a position change and only the end changed, the primary half is skipped and
     * the secondary half is applied.
     */
    public void addCell(ParserState element)
    {
        if (element.hasPositionChange())
        {
            if (!element.isStartOffsetChanged() && 
                !element.isEndChanged())
            {
                linkHandler.applyPrimary(element);
            }

            if (!element.isStartIndexChanged() && 
                !element.isFollowsChanged())
            {
                linkHandler.applySecondary(element);
            }
        }
    }
    
    /**
     * Reverts the same halves that addCell would apply, under identical conditions.
     */
    public void removeCell(ParserState element)
    {
        if (element.hasPositionChange())
        {
            if (!element.isStartOffsetChanged() && 
                !element.isEndChanged())
            {
                linkHandler.revertPrimary(element);
            }

            if (!element.isStartIndexChanged() && 
                !element.isFollowsChanged())
            {
                linkHandler.revertSecondary(element);
            }
        }
    }
 
    /**
     * Runs only without a position change and discards each half whose own two flags show a
     * change.
     */
    public void purgeCell(ParserState element)
    {
        if (!element.hasPositionChange())
        {
            if (element.isStartOffsetChanged() || 
                element.isEndChanged())
            {
                linkHandler.discardPrimary(element);
            }

            if (element.isStartIndexChanged() || 
                element.isFollowsChanged())
            {
                linkHandler.discardSecondary(element);
            }
        }
    }    
    
    /**
     * True when either half would be applied by addCell.
     */
    public boolean canAddCell(ParserState element)
    {
        if (element.hasPositionChange())
        {
            if (!element.isStartOffsetChanged() && 
                !element.isEndChanged())
            {
                return true;
            }

            if (!element.isStartIndexChanged() && 
                !element.isFollowsChanged())
            {
                return true;
            }
        }
        
        return false;
    }
    
    public boolean canRemoveCell(ParserState element)
    {
        if (element.hasPositionChange())
        {
            if (!element.isStartOffsetChanged() && 
                !element.isEndChanged())
            {
                return true;
            }

            if (!element.isStartIndexChanged() && 
                !element.isFollowsChanged())
            {
                return true;
            }
        }
        
        return false;
    }   
    
    /**
     * Locked when there is no position change but any of the four per-half flags is set.
     */
    public boolean isCellLocked(ParserState element)
    {
        if (!element.hasPositionChange())
        {
            if (element.isStartOffsetChanged() || 
                element.isEndChanged())
            {
                return true;
            }

            if (element.isStartIndexChanged() || 
                element.isFollowsChanged())
            {
                return true;
            }
        }
        
        return false;
    }      
    
    /**
     * Sets columnFixed when the sort changed and neither flag is set yet. Example: with
     * sortChanged true and both flags false, canAddAnchor is true; addAnchor then sets
     * columnFixed, and canAddAnchor turns false.
     */
    public void addAnchor(SortState element)
    {
        if (element.isSortChanged())
        {
            if (!element.isColumnFixed())
            {
                if (!element.isUseSaved())
                {
                    element.setColumnFixed(true);
                }
            } 
        }
    }    
    
    /**
     * Same gate as addAnchor, but it records the choice by setting useSaved instead. Either call
     * therefore closes the gate for both methods.
     */
    public void removeAnchor(SortState element)
    {
        if (element.isSortChanged())
        {
            if (!element.isColumnFixed())
            {
                if (!element.isUseSaved())
                {
                    element.setUseSaved(true);
                }
            } 
        }

    }
    
    /**
     * With the sort unchanged, clears both flags if either is set. This reopens add and remove
     * once the sort reports a change again.
     */
    public void purgeAnchor(SortState element)
    {
        if (!element.isSortChanged())
        {
            if (element.isColumnFixed() || 
                element.isUseSaved())
            {
                element.setColumnFixed(false);
                element.setUseSaved(false);
            }
        }
    }    
    
    public boolean canAddAnchor(SortState element)
    {
        if (element.isSortChanged())
        {
            if (!element.isColumnFixed())
            {
                if (!element.isUseSaved())
                {
                    return true;
                }
            } 
        }
        
        return false;
    }
    
    public boolean canRemoveAnchor(SortState element)
    {
        if (element.isSortChanged())
        {
            if (!element.isColumnFixed())
            {
                if (!element.isUseSaved())
                {
                    return true;
                }
            } 
        }
        
        return false;
    } 
    
    /**
     * Locked while the sort is unchanged and a flag is still set, which is the case that
     * purgeAnchor clears.
     */
    public boolean isAnchorLocked(SortState element)
    {
        if (!element.isSortChanged())
        {
            if (element.isColumnFixed() || 
                element.isUseSaved())
            {
                return true;
            }
        }
        
        return false;
    }     
    
    /**
     * Applies through the view toggles only for a clean builder that shows neither hidden nor
     * filtered items. The grouped flag plays no part here.
     */
    public void addBorder(ViewBuilder element)
    {
        if (element.isClean())
        {
            if (!element.isHiddenShown())
            {
                if (!element.isFilteredShown())
                {
                    noteHandler.apply(element);
                }
            }
        }
    }
    
    public void removeBorder(ViewBuilder element)
    {
        if (element.isClean())
        {
            if (!element.isHiddenShown())
            {
                if (!element.isFilteredShown())
                {
                    noteHandler.revert(element);
                }
            }
        }
    }
 
    /**
     * The discard side checks the grouped flag as well, so a builder that is not clean and shows
     * only grouped items is discarded.
     */
    public void purgeBorder(ViewBuilder element)
    {
        if (!element.isClean())
        {
            if (element.isHiddenShown() || 
                element.isFilteredShown() || 
                element.isGroupedShown())
            {
                noteHandler.discard(element);
            }
        }
    }    
    
    public boolean canAddBorder(ViewBuilder element)
    {
        if (element.isClean())
        {
            if (!element.isHiddenShown())
            {
                if (!element.isFilteredShown())
                {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    public boolean canRemoveBorder(ViewBuilder element)
    {
        if (element.isClean())
        {
            if (!element.isHiddenShown())
            {
                if (!element.isFilteredShown())
                {
                    return true;
                }
            }
        }
        
        return false;
    } 
    
    /**
     * Unlike purgeBorder, this also requires hasChanges. A builder that is not clean but reports
     * no changes is therefore not locked, even when purgeBorder would discard it.
     */
    public boolean isBorderLocked(ViewBuilder element)
    {
        if (!element.isClean() && element.hasChanges())
        {
            if (element.isHiddenShown() || 
                element.isFilteredShown() || 
                element.isGroupedShown())
            {
                return true;
            }
        }
        
        return false;
    }   

    /**
     * Sub-diagram counterpart that applies for a leaf node that is neither added nor removed. The
     * moved flag is not checked here.
     */
    public void addComment(ViewNode element)
    {
        if (element.isLeaf())
        {
            if (!element.isAdded())
            {
                if (!element.isRemoved())
                {
                    frameHandler.apply(element);
                }
            }
        }
    }
    
    public void removeComment(ViewNode element)
    {
        if (element.isLeaf())
        {
            if (!element.isAdded())
            {
                if (!element.isRemoved())
                {
                    frameHandler.revert(element);
                }
            }
        }
    }
 
    /**
     * Discards only non-leaf nodes that were added, removed or moved.
     */
    public void purgeComment(ViewNode element)
    {
        if (!element.isLeaf())
        {
            if (element.isAdded() || 
                element.isRemoved() || 
                element.isMoved())
            {
                frameHandler.discard(element);
            }
        }
    }    
    
    public boolean canAddComment(ViewNode element)
    {
        if (element.isLeaf())
        {
            if (!element.isAdded())
            {
                if (!element.isRemoved())
                {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    public boolean canRemoveComment(ViewNode element)
    {
        if (element.isLeaf())
        {
            if (!element.isAdded())
            {
                if (!element.isRemoved())
                {
                    return true;
                }
            }
        }
        
        return false;
    } 
    
    /**
     * Adds an isContainer test on top of purgeComment's conditions, so a non-leaf node that is not
     * a container is never locked.
     */
    public boolean isCommentLocked(ViewNode element)
    {
        if (!element.isLeaf())
        {
            if (element.isContainer())
            {
                if (element.isAdded() || 
                    element.isRemoved() || 
                    element.isMoved())
                {
                    return true;
                }
            }
        }
        
        return false;
    }     

    /**
     * Applies through the window toggles while the base is pending and the state is neither
     * resolved nor skipped.
     */
    public void addWidget(ProjectItemState element)
    {
        if (element.isPendingBase())
        {
            if (!element.isResolved())
            {
                if (!element.isSkipped())
                {
                    fieldHandler.apply(element);
                }
            }
        }
    }
    
    public void removeWidget(ProjectItemState element)
    {
        if (element.isPendingBase())
        {
            if (!element.isResolved())
            {
                if (!element.isSkipped())
                {
                    fieldHandler.revert(element);
                }
            }
        }
    }
 
    /**
     * Once the base is no longer pending, a resolved or skipped state is discarded.
     */
    public void purgeWidget(ProjectItemState element)
    {
        if (!element.isPendingBase())
        {
            if (element.isResolved() || 
                element.isSkipped())
            {
                fieldHandler.discard(element);
            }
        }
    }    
    
    public boolean canAddWidget(ProjectItemState element)
    {
        if (element.isPendingBase())
        {
            if (!element.isResolved())
            {
                if (!element.isSkipped())
                {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    public boolean canRemoveWidget(ProjectItemState element)
    {
        if (element.isPendingBase())
        {
            if (!element.isResolved())
            {
                if (!element.isSkipped())
                {
                    return true;
                }
            }
        }

        return false;
    } 
    
    /**
     * Locked in exactly the cases where purgeWidget would discard.
     */
    public boolean isWidgetLocked(ProjectItemState element)
    {
        if (!element.isPendingBase())
        {
            if (element.isResolved() || 
                element.isSkipped())
            {
                return true;
            }
        }
        
        return false;
    }     
    
    /**
     * Applies through the drawing toggles when a restore is needed and neither the text nor the
     * options changed.
     */
    public void addChart(ReportOptions element)
    {
        if (element.needsRestore())
        {
            if (!element.getTextChanged())
            {
                if (!element.getOptionsChanged())
                {
                    shapeHandler.apply(element);
                }
            }
        }
    }
    
    public void removeChart(ReportOptions element)
    {
        if (element.needsRestore())
        {
            if (!element.getTextChanged())
            {
                if (!element.getOptionsChanged())
                {
                    shapeHandler.revert(element);
                }
            }
        }
    }
 
    /**
     * With no restore needed, discards when the text or the options changed.
     */
    public void purgeChart(ReportOptions element)
    {
        if (!element.needsRestore())
        {
            if (element.getTextChanged() || 
                element.getOptionsChanged())
            {
                shapeHandler.discard(element);
            }
        }
    }    
    
    public boolean canAddChart(ReportOptions element)
    {
        if (element.needsRestore())
        {
            if (!element.getTextChanged())
            {
                if (!element.getOptionsChanged())
                {
                    return true;
                }
            }
        }

    return false;
    }
    
    public boolean canRemoveChart(ReportOptions element)
    {
        if (element.needsRestore())
        {
            if (!element.getTextChanged())
            {
                if (!element.getOptionsChanged())
                {
                    return true;
                }
            }
        }

    return false;
    } 
    
    /**
     * Locked in exactly the cases where purgeChart would discard.
     */
    public boolean isChartLocked(ReportOptions element)
    {
        if (!element.needsRestore())
        {
            if (element.getTextChanged() || 
                element.getOptionsChanged())
            {
                return true;
            }
        }
        
        return false;
    }  
    
    /**
     * Three independent field pairs are each applied by their own shape-toggle method: title and
     * author, document title and comment, remarks and footer. A pair is applied only when neither
     * of its fields changed. With only the author changed, the first pair is skipped and the other
     * two are applied.
     */
    public void addReportEntry(ReportEntry element)
    {
        if (element.hasTextChanges())
        {
            if (!element.getTitleChanged() && !element.getAuthorChanged())
            {
                groupHandler.applyFirst(element);
            }
            
            if (!element.getDocumentTitleChanged() && !element.getCommentChanged())
            {
                groupHandler.applySecond(element);
            }
            
            if (!element.getRemarksChanged() && !element.getFooterChanged())
            {
                groupHandler.applyThird(element);
            }            
        }
    }
    
    public void removeReportEntry(ReportEntry element)
    {
        if (element.hasTextChanges())
        {
            if (!element.getTitleChanged() && !element.getAuthorChanged())
            {
                groupHandler.revertFirst(element);
            }
            
            if (!element.getDocumentTitleChanged() && !element.getCommentChanged())
            {
                groupHandler.revertSecond(element);
            }
            
            if (!element.getRemarksChanged() && !element.getFooterChanged())
            {
                groupHandler.revertThird(element);
            }            
        }        
    }    

    /**
     * Without text changes, discards each pair in which either field changed.
     */
    public void purgeReportEntry(ReportEntry element)
    {
        if (!element.hasTextChanges())
        {
            if (element.getTitleChanged() || element.getAuthorChanged())
            {
                groupHandler.discardFirst(element);
            }
            
            if (element.getDocumentTitleChanged() || element.getCommentChanged())
            {
                groupHandler.discardSecond(element);
            }
            
            if (element.getRemarksChanged() || element.getFooterChanged())
            {
                groupHandler.discardThird(element);
            }            
        }        
    }        
    
    /**
     * True when any of the three pairs would be applied by addReportEntry.
     */
    public boolean canAddReportEntry(ReportEntry element)
    {
        if (element.hasTextChanges())
        {
            if (!element.getTitleChanged() && !element.getAuthorChanged())
            {
                return true;
            }
            
            if (!element.getDocumentTitleChanged() && !element.getCommentChanged())
            {
                return true;
            }
            
            if (!element.getRemarksChanged() && !element.getFooterChanged())
            {
                return true;
            }            
        }        
        
        return false;
    }
    
    public boolean canRemoveReportEntry(ReportEntry element)
    {
        if (element.hasTextChanges())
        {
            if (!element.getTitleChanged() && !element.getAuthorChanged())
            {
                return true;
            }
            
            if (!element.getDocumentTitleChanged() && !element.getCommentChanged())
            {
                return true;
            }
            
            if (!element.getRemarksChanged() && !element.getFooterChanged())
            {
                return true;
            }            
        }        
        
        return false;
    }    

    /**
     * Locked when there are no text changes yet some pair still shows a changed field.
     */
    public boolean isReportEntryLocked(ReportEntry element)
    {
        if (!element.hasTextChanges())
        {
            if (element.getTitleChanged() || element.getAuthorChanged())
            {
                return true;
            }
            
            if (element.getDocumentTitleChanged() || element.getCommentChanged())
            {
                return true;
            }
            
            if (element.getRemarksChanged() || element.getFooterChanged())
            {
                return true;
            }            
        }        
        
        return false;
    }          
    
    /**
     * Applies through the connector toggles when reordering is allowed and the order is neither
     * dirty nor disabled.
     */
    public void addOrder(DiagramOrder element)
    {
        if (element.canReorder())
        {
            if (!element.isDirty())
            {
                if (!element.isDisabled())
                {
                    rangeHandler.apply(element);
                }
            }
        }
    }
    
    public void removeOrder(DiagramOrder element)
    {
        if (element.canReorder())
        {
            if (!element.isDirty())
            {
                if (!element.isDisabled())
                {
                    rangeHandler.revert(element);
                }
            }
        }
    }
 
    /**
     * Discards when reordering is not allowed and the order is dirty or disabled.
     */
    public void purgeOrder(DiagramOrder element)
    {
        if (!element.canReorder())
        {
            if (element.isDirty() || 
                element.isDisabled())
            {
                rangeHandler.discard(element);
            }
        }
    }    
    
    public boolean canAddOrder(DiagramOrder element)
    {
        if (element.canReorder())
        {
            if (!element.isDirty())
            {
                if (!element.isDisabled())
                {
                    return true;
                }
            }
        }

        return false;
    }
    
    public boolean canRemoveOrder(DiagramOrder element)
    {
        if (element.canReorder())
        {
            if (!element.isDirty())
            {
                if (!element.isDisabled())
                {
                    return true;
                }
            }
        }

        return false;
    }
    
    /**
     * Locked in exactly the cases where purgeOrder would discard.
     */
    public boolean isOrderLocked(DiagramOrder element)
    {
        if (!element.canReorder())
        {
            if (element.isDirty() || 
                element.isDisabled())
            {
                return true;
            }
        }
        
        return false;
    }         
    
    /**
     * A pending translation sends the entry's editor nodes to the tree synchronizer. removeNote
     * sends viewer nodes instead, under the same test.
     */
    public void addNote(EntryState element)
    {
        if (element.hasPendingTranslation())
        {
            schemaHolder.addEditorNodes(element);
        }
    }
    
    public void removeNote(EntryState element)
    {
        if (element.hasPendingTranslation())
        {
            schemaHolder.addViewerNodes(element);
        }
    }
 
    /**
     * Removes the nodes with no check on the entry.
     */
    public void purgeNote(EntryState element)
    {
        schemaHolder.removeNodes(element);
    }    
    
    public boolean canAddNote(EntryState element)
    {
        return element.hasPendingTranslation();
    }
    
    public boolean canRemoveNote(EntryState element)
    {
        return element.hasPendingTranslation();
    }
    
    /**
     * Locked only with no pending translation, and then only when the entry is hidden or marked.
     */
    public boolean isNoteLocked(EntryState element)
    {
        if (!element.hasPendingTranslation())
        {
            return element.isHidden() || element.isMarked();
        }
        
        return false;
    }    
    
    public ActionDispatcher getTracker()
    {
        return tracker;
    }    

    /**
     * Several handlers have two getters returning the same field: getTableHandler and
     * getModelStateToggler, getFieldHandler and getWindowToggles, getNoteHandler and
     * getViewToggles, getFrameHandler and getSubDiagramManager, getLinkHandler and
     * getDiagramViewToggles, getGroupHandler and getShapeToggles, getShapeHandler and
     * getDrawingToggles.
     */
    public ModelStateToggler getTableHandler()
    {
        return tableHandler;
    }
    
    public WindowToggles getFieldHandler()
    {
        return fieldHandler;
    }
    
    public ConnectorToggles getRangeHandler()
    {
        return rangeHandler;
    }  
    
    public ViewToggles getNoteHandler()
    {
        return noteHandler;
    }      

    public SubDiagramManager getFrameHandler()
    {
        return frameHandler;
    }     
    
    
    // The handlers the conflict panels resolve through.

    public ModelStateToggler getModelStateToggler()
    {
        return tableHandler;
    }

    public WindowToggles getWindowToggles()
    {
        return fieldHandler;
    }

    public DiagramViewToggles getDiagramViewToggles()
    {
        return linkHandler;
    }

    public ViewToggles getViewToggles()
    {
        return noteHandler;
    }

    public SubDiagramManager getSubDiagramManager()
    {
        return frameHandler;
    }

    public ShapeToggles getShapeToggles()
    {
        return groupHandler;
    }

    public DrawingToggles getDrawingToggles()
    {
        return shapeHandler;
    }

    /**
     * Delegates to getSchemaHolder, just as getElementMap delegates to getModelIndex, so each pair
     * always returns the same object.
     */
    public ModelTreeSynchronizer getSynchronizer()
    {
        return getSchemaHolder();
    }

    public Map getElementMap()
    {
        return getModelIndex();
    }

    public ModelTreeSynchronizer getSchemaHolder()
    {
        return schemaHolder;
    }

    public DiagramViewToggles getLinkHandler()
    {
        return linkHandler;
    }

    public ShapeToggles getGroupHandler()
    {
        return groupHandler;
    }

    public DrawingToggles getShapeHandler()
    {
        return shapeHandler;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    /**
     * Runs the loader created in the constructor again. Dispose sets the loader field to null, so
     * this must be called before dispose.
     */
    public void reloadProject()
    {
        projectLoader.execute();
    }
        
    public ProjectLoader getProjectLoader()
    {
        return projectLoader;
    }

    /**
     * One ValueHolder wraps the value and is passed to every listener in registration order. The
     * size is read once before the loop, so a listener added during dispatch is not called for
     * this notice.
     */
    public void notifyAdded(Object value)
    {
        if (listeners != null)
        {
            int count = listeners.size();
            ValueHolder arg = new ValueHolder();
            arg.setValue(value);

            for (int i=0; i<count; i++)
            {
                LoadListener listener = (LoadListener)listeners.get(i);
                listener.onAdded(arg);
            }
        }
    }
    
    /**
     * Same dispatch as notifyAdded, calling onRemoved with one shared holder.
     */
    public void notifyRemoved(Object value)
    {
        if (listeners != null)
        {
            int count = listeners.size();
            ValueHolder arg = new ValueHolder();
            arg.setValue(value);

            for (int i=0; i<count; i++)
            {
                LoadListener listener = (LoadListener)listeners.get(i);
                listener.onRemoved(arg);
            }
        }
    }
    
    /**
     * Same dispatch as notifyAdded, calling onChanged with one shared holder.
     */
    public void notifyChanged(Object value)
    {
        if (listeners != null)
        {
            int count = listeners.size();
            ValueHolder arg = new ValueHolder();
            arg.setValue(value);

            for (int i=0; i<count; i++)
            {
                LoadListener listener = (LoadListener)listeners.get(i);
                listener.onChanged(arg);
            }
        }
    }
        
    // What the property conflict panel reports once it applied, reverted or reset an item itself:
    // the same notices the action dispatcher sends for its own apply, revert and discard.

    public void markApplied(ItemBase item)
    {
        notifyAdded(item);
    }

    public void markReverted(ItemBase item)
    {
        notifyRemoved(item);
    }

    public void markReset(ItemBase item)
    {
        notifyChanged(item);
    }

    /**
     * Ignores null and creates the list lazily. A listener added twice is called twice for each
     * notice.
     */
    public void addListener(LoadListener listener)
    {
        if (listener != null)
        {
            if (listeners == null)
            {
                listeners = new ArrayList();
            }
            
            listeners.add(listener);
        }
    }        
    
    /**
     * A document already opened by getPrimaryDocument stays cached, so a new file takes effect
     * only after dispose has cleared that document.
     */
    public void setFile(File file)
    {
        this.file = file;
    }    
    
    public void setSecondaryFile(File value)
    {
        secondaryFile = value;
    }    
    
    /**
     * Opens the file on first use, passing false as the second argument to open, and reuses that
     * Project2 until dispose. Returns null while no file is set.
     */
    public Project2 getPrimaryDocument()
    {
        if (file != null)
        {
            if (primaryDocument == null)
            {
                primaryDocument = new Project2();
                primaryDocument.open(file, false);
            }

            return primaryDocument;
        }
        
        return null;
    }
    
    public Project2 getSecondaryDocument()
    {
        if (secondaryFile != null)
        {
            if (secondaryDocument == null)
            {
                secondaryDocument = new Project2();
                secondaryDocument.open(secondaryFile, false);
            }

            return secondaryDocument;
        }
        
        return null;
    }    

    /**
     * Closes both opened documents and clears the value map, index, schema cache and listener
     * list. The handlers, the dispatcher and the file fields are left as they are, so getFile and
     * the handler getters still answer afterwards.
     */
    public void dispose()
    {
        if (primaryDocument != null)
        {
            primaryDocument.close();
            primaryDocument = null;
        }
        
        if (secondaryDocument != null)
        {
            secondaryDocument.close();
            secondaryDocument = null;
        }
        
        values.clear();
        
        if (modelIndex != null)
        {
            modelIndex.clear();
            modelIndex = null;
        }
        
        if (schemaCache != null)
        {
            schemaCache.clear();
            schemaCache = null;
        }
        
        // Clearing the loader means reloadProject can no longer be used once dispose has run.
        project = null;
        projectLoader = null;
        
        if (listeners != null)
        {
            listeners.clear();
            listeners = null;
        }
    }
        
    public File getFile()
    {
        return file;
    }    
}
