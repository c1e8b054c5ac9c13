package app.teamwork2;

import app.teamwork.HistoryEntry;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.util.PathUtil;
import app.checkin.ModelProvider;
import app.checkin.ProjectComparator;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.codesync5.ModelException;
import app.util.Logger;

/**
 * This class is responsible for applying updates to a pre-existing model. This
 * implementation currently uses the ModelDefinition mechanism to write changes 
 * to the stored data.
 */
public class ModelCommitter {
    
    /** True if operating in partial commit mode. */
    private final boolean partialMode;
    /** List of commit results, a list of history lines. */
    private List results = new ArrayList();
    /** Map that records the most recent action performed for an address. */
    private Map historyIndex = new HashMap();
    /** List of entries that are being processed. */
    private List entries;
    /** Map of processed entries for local lookup. */
    private Map entryMap;
    /** The loader used to update the target archive. */
    private DefinitionLoader loader;

//--------------------------------------------------------------------------
// Construction and Loading
//--------------------------------------------------------------------------
    
    /**
     * Constructor, capture the mode of operation.
     * 
     * @param partialMode True if operating in partial commit mode.
     */
    public ModelCommitter(boolean partialMode) {
        this.partialMode = partialMode;
    }
    
    
    /**
     * Commit the model entries in the order of their address length to the
     * target archive. Depending on the action each entry is added, deleted,
     * moved or updated.
     * 
     * @param entries The model entries to commit.
     * @param session The archive session to use.
     * @param loaderFactory Mechanism to create a diagram model implementation.
     * @param entryMap The model entry map.
     * @param exclusionSet A set that manages addresses that have been processed.
     * @throws Exception Thrown if anything goes wrong.
     */
    public void commit(List entries, ArchiveWriter session, ModelProvider loaderFactory, Map entryMap, Collection exclusionSet) throws Exception {
        this.entries = entries;
        this.entryMap = entryMap;
        
        // Sort the entries in shortest address to longest address.
        Collections.sort(entries, new EntryLengthComparator(this));
        
        loader = new DefinitionLoader(session, loaderFactory, entryMap);
        int count = entries.size();
        //output entries
        for (int i = 0; i < count; i++) {
            ModelEntry entry = (ModelEntry) entries.get(i);
            HistoryEntry history = entry.getHistory();
            Logger.debug(i +" "+"lModelModification "+history.getLine());
        }
        for (int i = 0; i < count; i++) {

            ModelEntry entry = (ModelEntry) entries.get(i);
            HistoryEntry history = entry.getHistory();
            ModelDefinition lDefinition = entry.getDefinition();
            if(lDefinition == null) {
            	Logger.warn("ModelDefinition null , history : "+history.getLine());
            	continue;
            }
            
            boolean children = entry.hasChildren();
            
            char lAction = history.getAction();
            // Partial mode strips references to known entries left out of this commit; full mode
            // restores the values saved earlier as modifications.
            if(this.partialMode) {
            	// Deleted elements are not written back, so their references are left alone.
            	if(lAction != 'D') {
            		pruneChildren(entry, lDefinition, "Child");
	                pruneChildren(entry, lDefinition, "FromSimpleRelationships");
	                pruneChildren(entry, lDefinition, "ToSimpleRelationships");
	                pruneEndRelations(entry, lDefinition, "FromEndRelationships");
	                pruneEndRelations(entry, lDefinition, "ToEndRelationships");
            	}
            }
            // Apply Modifications.
            else {
            	applyModifications(entry);
            }
            
            String lAddress = history.getPath();
            char type = history.getType();
            
            switch(lAction) {
	        	case 'M': { // remove from old owner model, add to new owner model
	            
	            	String lOldModel = history.getLine();
	            	// Takes the old owner address from the history line, from index 4 up to the
	            	// last space.
	            	lOldModel = lOldModel.substring(4, lOldModel.lastIndexOf(" "));
	            	
	            	// Remove the element that has been removed from the old model. 
	            	unlinkParent(lOldModel, type, history);
	            	// Skipped when the old parent was already removed, so deleted containers are
	            	// not reopened.
	            	if (!exclusionSet.contains(PathUtil.getParent(lOldModel))) {
		            	DiagramModel lParentLoaderIndex = loader.openLoader(lOldModel, type, false);
		            	
		            	String key = lDefinition.getId();
		            	String ref0 = lParentLoaderIndex.findReference(key);
	                    if (ref0 != null) {
	                    	loader.getSession().delete(lParentLoaderIndex.getEntry(ref0));
	                    	lParentLoaderIndex.removeReference(key);
	                    }
	                    lParentLoaderIndex.removeChild(key);
	                    loader.releaseLoader(lParentLoaderIndex);
	            	}
	            	// Recorded so that later entries under the old address skip their parent
	            	// cleanup.
	            	exclusionSet.add(lOldModel);
	            	
	            	// Link the target element into the new model
                    linkParent(lAddress, type, history);
                    DiagramModel lLoader = loader.loadModel(lAddress, type, children, lDefinition);
                    loader.releaseLoader(lLoader);
                    break;
	        	}

                case 'D': {

                    // Remove the element that has been removed from the destination model. 
                    unlinkParent(lAddress, type, history);
                    if (!exclusionSet.contains(PathUtil.getParent(lAddress))) {
                        DiagramModel lParentLoaderIndex = loader.openLoader(lAddress, type, children);
                        
                        // Only logged; a null loader is skipped.
                        if(lParentLoaderIndex == null) {
                        	Logger.debug("partial commit lParentLoaderIndex null , address : "+lAddress+" | "+history.getLine());
                        } else {
                        
                        String key = lDefinition.getId();
                        String ref = lParentLoaderIndex.findReference(key);
                        if (ref != null) {
                        	loader.getSession().delete(lParentLoaderIndex.getEntry(ref));
                        	lParentLoaderIndex.removeReference(key);
                        }
                        lParentLoaderIndex.removeChild(key);
                        loader.releaseLoader(lParentLoaderIndex);
                        }
                    }
                    // Children of this address, which sort later, then skip their own parent
                    // cleanup.
                    exclusionSet.add(lAddress);
                    break;
                }
                    
                case 'A': {
                    // Link the element into its parent and load it
                    linkParent(lAddress, type, history);
                    DiagramModel lLoader = loader.loadModel(lAddress, type, children, lDefinition);
                    loader.releaseLoader(lLoader);
                    break;
                }
                    
                case 'U': {
                    // Update the selected element.
                    loader.loadModel(lAddress, type, children, lDefinition);
                    break;
                }
                    
                default: {
                }
            }
            // Every entry with a definition is recorded, including unknown actions.
            recordResult(history);
        }
    }

//--------------------------------------------------------------------------
// Parent Links
//--------------------------------------------------------------------------
    
    /**
     * Add a child reference to the element to the definition of its parent,
     * unless the parent is itself among the entries being committed.
     * 
     * @param address The address of the element being updated.
     * @param type The adderss type.
     * @param history The history entry for diagnostic purposes.
     */
    private void linkParent(String address, char type, HistoryEntry history) throws IOException, ModelException {
        
        String parentAddress = PathUtil.getParent(address);
        // Skipped when the parent is itself being committed, since its own entry writes its
        // children.
        if (parentAddress != null && !isPending(PathUtil.toKey(parentAddress))) {
            ModelDefinition definition = loader.readDefinition(parentAddress, type);
            if (definition != null) {
                Object[] children = definition.getChildren();
                ModelReference reference = new ModelReference(address);
                if (children == null) {
                    children = new Object[] { reference };
                } else {
                    // Add the new reference to the list of children.
                    int count = children.length;
                    // Appends without checking for an existing reference, so linking twice adds a
                    // duplicate.
                    Object[] copy = new Object[count + 1];
                    System.arraycopy(children, 0, copy, 0, count);
                    copy[count] = reference;
                    children = copy;
                }
                definition.setChildren(children, false);
                loader.loadModel(parentAddress, type, false, definition);
                recordUpdate(type, parentAddress);
            } else {
                Logger.error("Partial commit cannot read parent definition : "+history.getLine());
            }
        }
    }


    /**
     * Remove the child reference to the specified element if it still exists.
     * The removal is performed on the archive definition.
     *
     * @param address the address of the definition.
     * @param type The model element type.
     * @param history The history entry for diagnostic purposes.
     */
    private void unlinkParent(String address, char type, HistoryEntry history) throws IOException, ModelException {
        
        String parentAddress = PathUtil.getParent(address);
        if (parentAddress != null && !isPending(PathUtil.toKey(parentAddress))) {
            ModelDefinition definition = loader.readDefinition(parentAddress, type);
            if (definition != null) {
                Object[] children = definition.getChildren();
                List children0 = new ArrayList();
                String key = PathUtil.toKey(address);
                if (children != null) {
                    // Copy the current list of children and remove the 
                    // identified child if present.
                    for (Object child: children) {
                        boolean keep = true;
                        if (child instanceof ModelReference) {
                            ModelReference reference = (ModelReference) child;
                            if (reference.getKey().equals(key)) {
                                keep = false;
                            }
                        }
                        if (keep) {
                            children0.add(child);
                        }
                    }
                    
                }
                // An empty list is stored as null rather than an empty array.
                if (children0.isEmpty()) {
                    children = null;
                } else {
                    children = children0.toArray();
                }
                definition.setChildren(children, false);
                loader.loadModel(parentAddress, type, false, definition);
                recordUpdate(type, parentAddress);
            } else {
                Logger.error("Partial commit cannot read parent definition : "+history.getLine());
            }
        }
    }
    

    /**
     * Test that the identified entry is among the entries being committed.
     *
     * @param address The address to check for.
     */
    private boolean isPending(String address) {
        // An entry known to the map but not in the committed list does not count as pending.
        ModelEntry entry = (ModelEntry) entryMap.get(address);
        if (entry != null && entries.contains(entry)) {
            return true;
        }
        return false;
    }

    
    /**
     * Remove the references to known entries that are not being committed from
     * the named property, recording the original values as a modification.
     *
     * @param entry The entry to record the modification on.
     * @param definition The definition to change.
     * @param lable The property name.
     */
    private void pruneChildren(ModelEntry entry, ModelDefinition definition, String lable) {
    	ModelProperty property = definition.getProperty(lable);
        if (property != null) {
            Object[] children = property.getValues();
            if (children != null) {
                ArrayList delete = null;
                for (Object child :children) {
                    if (child instanceof ModelReference) {
                        ModelReference reference = (ModelReference) child;
                        String address = reference.getKey();
                        ModelEntry entry1 = (ModelEntry) entryMap.get(address);
                        // Only references to known entries outside this commit are removed;
                        // unknown addresses stay.
                        if (entry1 != null && !entries.contains(entry1)) {
                            if (delete == null) {
                                delete = new ArrayList();
                            }
                            delete.add(reference);
                        }
                    }
                }
                if (delete != null) {
                    ArrayList keep = new ArrayList(Arrays.asList(children));
                    keep.removeAll(delete);
                    // The full original values are saved so that a later full commit can restore
                    // them.
                    entry.addModification(new Modification(lable, children));
                    // Child references go through setChildren; the other properties take a
                    // ModelReference array and fail if a kept value is of another type.
                    if ("Child".equals(lable)) {
                        definition.setChildren(keep.toArray(), false);
                    } else {
                        property.setReferences((ModelReference[]) keep.toArray(new ModelReference[keep.size()]));
                    }
                }
            }
        }
    }
    

    /**
     * Remove the end relation references to known entries that are not being
     * committed from the named property, recording the original values as a
     * modification.
     *
     * @param entry The entry to record the modification on.
     * @param definition The definition to change.
     * @param lable The property name.
     */
    private void pruneEndRelations(ModelEntry entry, ModelDefinition definition, String lable) throws IOException, ModelException {
    	ModelProperty property = definition.getProperty(lable);
        if (property != null) {
            Object[] children = property.getValues();
            if (children != null) {
                ArrayList delete = null;
                for (Object child :children) {
                    if (child instanceof ModelReference) {
                        ModelReference reference = (ModelReference) child;
                        // End relations are matched by their path converted to an entry key, not
                        // by the reference key.
                        String address = PathUtil.toEntryKey(reference.getPath());
                        ModelEntry entry1 = (ModelEntry) entryMap.get(address);
                        if (entry1 != null && !entries.contains(entry1)) {
                            if (delete == null) {
                                delete = new ArrayList();
                            }
                            delete.add(reference);
                        }
                    }
                }
                if (delete != null) {
                    ArrayList keep = new ArrayList(Arrays.asList(children));
                    keep.removeAll(delete);
                    entry.addModification(new Modification(lable, children));
                    if ("Child".equals(lable)) {
                        definition.setChildren(keep.toArray(), false);
                    } else {
                        property.setReferences((ModelReference[]) keep.toArray(new ModelReference[keep.size()]));
                    }
                }
            }
        }
    }
    

    /**
     * Apply all modifications to the selected properties of the definition.
     *
     * @param entry The entry to modify.
     */
    private void applyModifications(ModelEntry entry) {
        if (entry.hasModifications()) {
            ModelDefinition definition = entry.getDefinition();
            Modification[] modifications = entry.getModifications();
            for (Modification modification :modifications) {
                definition.setProperty(modification.getAddress(), modification.getValues(), false);
            }
        }
    }

    
    /**
     * Return the list of commit results to return to the client.
     *
     * @return The list of results. Never <b>null</b>
     */
    public List getResults() {
        return results;
    }
    
    
    /**
     * Remember the specified operation that was performed so that it can be 
     * reported back to the client.
     * 
     * @param history The entry that has been processed.
     */
    private void recordResult(HistoryEntry history) {
        String key = history.getKey();
        String line = history.getLine();
        if (history.getAction() == 'U') {
            // The update would be unnecessary if the preceeding operation for 
            // the key was an add so just record the add.
            HistoryEntry last = (HistoryEntry) historyIndex.get(key);
            // The check uses historyIndex, which records the last action for each key.
            if (last != null && last.getAction() == 'A') {
                return;
            }
        }
        historyIndex.put(key, history);
        // Lines are kept once each in first-seen order.
        if (!results.contains(line)) {
            results.add(line);
        }
    }
    
    
    /**
     * Create a history entry for the update performed on the addressed element 
     * and record the action in the results.
     * 
     * @param type The element type.
     * @param address The address of the modified item.
     */
    private void recordUpdate(char type, String address) {
        HistoryEntry updated = new HistoryEntry(ProjectComparator.formatHistoryLine(type, 'U', address));
        recordResult(updated);
    }
}
