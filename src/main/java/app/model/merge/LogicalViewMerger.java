/*
 * Three-way merge of a logical-view model. The committing, working and head definitions are each
 * turned into a tree of slots, and the trees are compared by path. The result either picks one
 * side outright or writes a merged tree into a new ModelDefinition. The call order is: set the
 * three definitions, call detectConflicts, set forceHead, call buildLogicalView, then read
 * getResultView. copyFrom and setSecondary move data from one tree's slots onto another's, so
 * root, changes and conflicts all refer to slots built in detectConflicts.
 */
package app.model.merge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;

import app.model.ModelDefinition;
import app.util.Logger;

public class LogicalViewMerger{

	private ModelDefinition committing;
	private ModelDefinition working;
	private ModelDefinition head;
	
	private ModelDefinition logicalView;
	
	/**
	 * Committing tree with head data copied into it. It is set only when both the committing and
	 * head definitions exist.
	 */
	private PrimarySlot root;
	/**
	 * Head slots whose path is found neither in the committing tree nor among the deleted slots;
	 * buildLogicalView grafts them onto root.
	 */
	private ArrayList changes;
	/**
	 * Deleted slots whose path still exists in the head tree, as returned by relinkElements.
	 */
	private ArrayList conflicts;

	
	private boolean conflictDetected;
	
	private boolean forceCommit = false;
	private boolean forceWorking = false;
	private boolean forceHead = false;
	
	public void setCommitting(ModelDefinition committing) {
		this.committing = committing;
	}
	
	public ModelDefinition getCommitting() {
		return committing;
	}
	
	public void setWorking(ModelDefinition working) {
		this.working = working;
	}
	public ModelDefinition getWorking() {
		return working;
	}
	public void setHead(ModelDefinition head) {
		this.head = head;
	}
	public ModelDefinition getHead() {
		return head;
	}
	
	public boolean hasConflict(){
		
		// A head definition on its own counts as a conflict. Otherwise the root tree or one of the
		// relinked slots must report one.
		if(head!=null) return true;
		if(root!=null && root.isConflicted()) return true;
		if(conflicts!=null){
			for(Slot slot : (ArrayList<Slot>)conflicts){
				if(slot.isConflicted()) return true;
			}
		}
		return false;
	}
	
	public boolean canAutoMerge(){
		// Once a force flag picks a side, no automatic merge is offered.
		if(forceCommit || forceWorking || forceHead) return false;
		
		if(!hasConflict()) return false;
		return true;
	}
	
	public boolean isForceCommit(){
		return	forceCommit;
	}
	
	public boolean isForceWorking(){
		return forceWorking;
	}
	
	public void setForceCommit(boolean force){
		this.forceCommit = force;
	}
	
	public void setForceWorking(boolean force){
		this.forceWorking = force;
	}
	
	public boolean isForceHead(){
		return forceHead;
	}
	
	public void setForceHead(boolean force){
		this.forceHead = force;
	}
	
	public ModelDefinition getLogicalView(){
		return logicalView;
	}
	
	public void buildLogicalView(){
		
		// Runs only after forceHead is set, and only once: the built view is kept, and later calls
		// return early.
		if(!isForceHead()) return;
		
		if(logicalView!=null) return;
		
		if(root!=null){
			ArrayList allChanges;
			{
				allChanges = new ArrayList();
				// Promotes the other side's kind and tertiary definition before grafting, so the
				// written tree reflects the chosen side.
				resetElement(root, root, forceWorking);
				
				if(forceWorking){
					if(conflicts!=null){
						for(Slot slot : (ArrayList<Slot>)conflicts){
							resetElement(slot, root, forceWorking);
						}
					}
					// With forceWorking set, the relinked conflicts are also reset and placed
					// ahead of the plain changes.
					allChanges.addAll(conflicts);
				}
				allChanges.addAll(changes);
				
				if(!allChanges.isEmpty()){
					// Tracks items already placed. Children moved into an existing container are
					// added as well, so later list entries for those slots are skipped.
					HashSet tt = new HashSet();
					int loop = allChanges.size();
					for(int i=0; i<loop; i++){
						ModelItem item = (ModelItem)allChanges.get(i);
						
						if(!tt.contains(item)){
							tt.add(item);
							
							CompositeElement parent = null;
							CompositeElement pslot = item.getParent();
							if(pslot!=null){
								// Finds the parent by path inside root, because the item's own
								// parent may belong to another tree.
								Slot fslot = findByName(pslot.getPath(), root);
								if(fslot instanceof CompositeElement){
									parent = (CompositeElement)fslot;
								}
							}
							// Items with no parent, or whose parent path is not in root, go
							// directly under root.
							if(parent==null){
								parent = root;
							}
							boolean isAdd = true;
							
								// A container whose value matches an existing sibling container is
								// merged into it instead of being added twice. Example: the head
								// adds container "A" with child d while root already has "A". Then
								// d is reparented under root's "A", and the head's "A" is dropped.
								if(item instanceof ContainerElement){
									ContainerElement item2 = (ContainerElement)item;
									ModelItem[] dns = parent.getChildren();
									if(dns!=null){
										String itemName = item2.getPrimary().getValue();
										for(ModelItem citem : dns){
											if(citem instanceof ContainerElement){
												if(itemName.equals(((ContainerElement)citem).getPrimary().getValue())){
													//append childrun
													ContainerElement citem2 = (ContainerElement)citem;
													
													ModelItem[] citems = item2.getChildren();
													if(citems!=null){
														for(ModelItem citem3: citems){
															citem3.setParent(citem2);
															citem2.addChild(citem3);
															tt.add(citem3);
														}
													}
													isAdd = false;
													break;
												}
											}
										}
									}
								}
							
							if(isAdd) parent.addChild(item);		
						}	
					}	
				}
			}
			
			// Wraps the written tree in a fresh root definition. The children of the definitions
			// inside the tree are replaced in place by writeChildren.
			ModelDefinition logicalView = new ModelDefinition();
			logicalView.setName("logicalView");
			logicalView.setValue("logicalView");
			logicalView.setType("logicalView");
			writeChildren(root,logicalView);
			
			this.logicalView = logicalView;
		}
	}
	
	/**
	 * If the slot carries an other-side kind, and either isRightChange is set or the slot is
	 * unchanged ('N'), the other kind and the tertiary definition replace its own, and the
	 * tertiary is cleared. The method then recurses into composite children with the same flag.
	 */
	private void resetElement(Slot slot, PrimarySlot root, boolean isRightChange){

		Slot mslot = slot;
		char left = mslot.getOtherKind();
		if(left!='N'){
			if(isRightChange || mslot.getKind()=='N'){
				mslot.setKind(left);
				mslot.setOtherKind('N');
				mslot.setPrimary(mslot.getTertiary());
				mslot.setTertiary(null);
			}
		}
		
		// Copies the tertiary value over the primary one when the right side wins or the primary
		// is unchanged from the secondary. Example: primary "x", secondary "x" and tertiary "y"
		// become "y". A primary of "z" keeps "z" unless isRightChange is set.
		if(slot.getTertiary()!=null){			
			String right = slot.getTertiary().getValue();
			String asnv = slot.getPrimary().getValue();
			if(right!=null
			&&!right.equals(asnv)
			&&(isRightChange || asnv==null || asnv.equals(slot.getSecondary().getValue()))){
				slot.getPrimary().setValue(right);
			}
		}
		
		if(mslot instanceof CompositeElement){
			
			ModelItem[] diagramNodes = ((CompositeElement)mslot).getChildren();
			if(diagramNodes!=null){
				for(ModelItem mnode : diagramNodes){
					if(mnode instanceof Slot) resetElement((Slot)mnode, root, isRightChange);
				}
			}
		}
	}
	
	/**
	 * Writes depth-first. A composite's own definition has its children rewritten before the
	 * composite is listed under its parent. The parent's child array is then replaced with the
	 * content of each item, in order. A composite with no children leaves its definition's
	 * children untouched.
	 */
	private void writeChildren(CompositeElement parent, ModelDefinition model){
		ModelItem[] mitems = parent.getChildren();
		if(mitems!=null){

			int loop = mitems.length;
			ArrayList newChilds = new ArrayList();
			for(int i=0; i<loop; i++){
				ModelItem mitem = mitems[i];
				
				if(mitem instanceof CompositeElement){
					CompositeElement pitem = ((CompositeElement)mitem);
					
					writeChildren(pitem, pitem.getPrimary());
				}
				
				newChilds.add(mitem.getContent()); 						
			}
			model.setChildren(newChilds.toArray(),false);
		}
	}

	/**
	 * Builds fresh trees from the three definitions on every call; a missing definition gives a
	 * null tree. Returns whether a merge view needs to be shown.
	 */
	public boolean detectConflicts(){

		PrimarySlot committingPs = createRoot(committing);
		PrimarySlot headPs = createRoot(head);
		PrimarySlot workingPs = createRoot(working);
		
		Map<String, Slot> committingDeleted = new HashMap<>();
		if(committingPs!=null){

			// The first pass marks committing slots missing from working as 'A' and gives matched
			// slots the working primary as their secondary. The second pass marks working slots
			// missing from committing as 'D' and collects them by path.
			Hashtable pcommitting = new Hashtable();
			indexElements(workingPs, pcommitting);
			markAdded(committingPs, workingPs, pcommitting);
			// Cleared so the second pass indexes only the committing tree; leftover working paths
			// would hide deletions.
			pcommitting.clear();

			indexElements(committingPs, pcommitting);
			markDeleted(committingPs,workingPs,committingDeleted, pcommitting);

		}

		Map<String, Slot> head2Deleted = new HashMap<>();
		if(headPs!=null){
			
			// Same two passes between head and working. Working slots can be marked 'D' in both
			// passes, so the two deleted maps may share slots.
			Hashtable pcommitting = new Hashtable();
			indexElements(workingPs, pcommitting);
			markAdded(headPs, workingPs, pcommitting);
			pcommitting.clear();
			
			indexElements(headPs, pcommitting);
			markDeleted(headPs,workingPs,head2Deleted, pcommitting);

		}
		
		boolean capturedCommitting = committingPs!=null&&committingPs.childCount()>0;
		boolean capturedHead = headPs!=null&&headPs.childCount()>0;
		boolean capturedWorking = workingPs!=null&&workingPs.childCount()>0;
		
		conflictDetected = capturedCommitting || !committingDeleted.isEmpty();
		
		boolean committingChanged = isChangedElement(committingPs) || !committingDeleted.isEmpty();
		boolean headChanged = isChangedElement(headPs) || !head2Deleted.isEmpty();
		
		boolean decided = false;
		boolean right = false;
		// If committing made no change against working, forceWorking is set, and its result is the
		// head definition. If only head made no change, committing is forced. In both cases, right
		// then tells whether anything is left to show: the other side's changes when working has
		// children, otherwise whether that side has children.
		if(!committingChanged){
			setForceWorking(true);
			if(capturedWorking){
				right = isChangedElement(headPs) || !head2Deleted.isEmpty() || !committingDeleted.isEmpty();
			}else{
				right = capturedHead;
			}
			decided = true;
		}else if(!headChanged){
			setForceCommit(true);
			if(capturedWorking){
				right = isChangedElement(committingPs) || !committingDeleted.isEmpty() || !head2Deleted.isEmpty();
			}else{
				right = capturedCommitting;
			}
			decided = true;
		}
		
		// Only when both trees exist are head slots merged into committing by path and the
		// leftovers stored for buildLogicalView.
		if(committingPs!=null && headPs!=null){

			Hashtable<String, Slot> mPathIndex = new Hashtable();
			
			ArrayList changes = new ArrayList();
					
			indexElements(committingPs, mPathIndex);
			
			classifyChildren(committingPs, headPs, committingDeleted, head2Deleted, changes, mPathIndex);
			
			ArrayList conflicts = relinkElements(committingDeleted, headPs);
			
			this.root = committingPs;
			this.changes = changes;
			this.conflicts = conflicts;
			// A side picked earlier keeps its answer even though the trees are stored.
			if(decided) return right;
			// Otherwise a view is needed if there is any new head slot, any relinked conflict, any
			// committing change, or a non-empty head tree.
			return changes.size()>0||conflicts.size()>0||isChangedElement(committingPs)||capturedHead;

		}
		
		return right;
	}
	
	/**
	 * Maps each slot's path to its slot, depth-first; when two slots share a path, the one visited
	 * last is kept.
	 */
	private void indexElements(Slot slotTree, Hashtable pathIndex){
		
		if(slotTree!=null){
			
			pathIndex.put(slotTree.getPath(), slotTree);
			
			if(slotTree instanceof CompositeElement){
				
				ModelItem[] diagramNodes = ((CompositeElement)slotTree).getChildren();
				if(diagramNodes!=null){
					for(ModelItem mnode : diagramNodes){
						if(mnode instanceof Slot) indexElements((Slot)mnode, pathIndex);
					}
				}
			}
		}
	}
	
	/**
	 * A slot counts as changed when its kind is not 'N', or when its primary and secondary values
	 * differ; otherwise its slot children are checked recursively. Exceptions are logged and
	 * treated as unchanged.
	 */
	private boolean isChangedElement(Slot slot){
		
		if(slot==null) return false;
		try {
			if(slot.getKind()!='N'){
				return true;
			}else if(slot.getPrimary()!=null && slot.getSecondary()!=null){
				String lv = slot.getPrimary().getValue();
				String rv = slot.getSecondary().getValue();

				if(lv!=null || rv!=null){
					// True when exactly one side is null, for example lv "a" and rv null. If it is
					// false, both values are non-null, so the equals call below is safe from
					// nulls.
					if((lv!=null)==(rv==null)){
						return true;
					}else{
						if(!lv.equals(rv)){
							return true;
						}
					}
				}
			}
			
			if(slot instanceof CompositeElement){

				ModelItem[] diagramNodes = ((CompositeElement)slot).getChildren();
				if(diagramNodes!=null){
					for(ModelItem mnode : diagramNodes){
						if(mnode instanceof Slot){
							Slot cslot = (Slot)mnode;
							if(isChangedElement(cslot)) return true;
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.debug(e);
		}
		
		return false;
	}
	
	/**
	 * Keeps only the deleted slots whose path also exists in the given tree, which the caller
	 * passes as the head tree. A match with a non-'N' kind has its data copied onto the deleted
	 * slot.
	 */
	private ArrayList relinkElements(Map slotsToUnmatched, PrimarySlot committingPS){
		
		ArrayList unmatched = new ArrayList();
		
		if(!slotsToUnmatched.isEmpty()){
			
			for(Object key : slotsToUnmatched.keySet()){
				
				Slot slotB = (Slot)slotsToUnmatched.get(key);
				
				Slot slotA = findByName(slotB.getPath(), committingPS); 

				if(slotA!=null){
					
					if(slotA.getKind()!='N'){
						slotB.copyFrom(slotA);
					}
					
					unmatched.add(slotB);
				}
			}
		}
		
		return unmatched;
	}
	
	/**
	 * For each head slot, depth-first: a committing slot at the same path takes its data through
	 * copyFrom. Failing that, a deleted slot at that path takes it. A path found in neither is
	 * recorded as a change. The recursion continues under unmatched composites, so their
	 * descendants are recorded too.
	 */
	private void classifyChildren(PrimarySlot workingPS,CompositeElement headPS
								  , Map committedDeleted, Map pdeleted
								  , ArrayList changes, Hashtable pprimary){

		ModelItem[] diagramNodes = headPS.getChildren();
		if(diagramNodes!=null){
			Slot slot;
			Slot varForm;
			String path;
			
			for(ModelItem mnode : diagramNodes){
					
				if(mnode instanceof Slot){
					
					slot = (Slot)mnode;
					path = slot.getPath();
					
					if(pprimary!=null){
						varForm = (Slot)pprimary.get(path);
					}else{
						varForm = findByName(path, workingPS);
					}
					
					if(varForm!=null){
						
						varForm.copyFrom(slot);
						
					}else{
						
						Slot cmodel = (Slot)committedDeleted.get(path);
						
						if(cmodel!=null){
							
							cmodel.copyFrom(slot);
							
						}else{
							
							changes.add(slot);
						}
					}
					
					if(mnode instanceof CompositeElement){
						classifyChildren(workingPS,(CompositeElement)mnode, committedDeleted, pdeleted, changes, pprimary);
					}
					
				}
			}
		}
	}
	
	/**
	 * Walks the working tree. Each slot whose path is missing from the index (or, when there is no
	 * index, from the other tree) is marked 'D' and stored by path. The children of a deleted
	 * composite are visited as well.
	 */
	private void markDeleted(PrimarySlot committingPS,CompositeElement workingPS
								  , Map committedDeleted, Hashtable pprimary){

		if(workingPS==null) return;
		ModelItem[] diagramNodes = workingPS.getChildren();
		if(diagramNodes!=null){
			Slot slot;
			Slot varForm;
			String path;
			
			for(ModelItem mnode : diagramNodes){
					
				if(mnode instanceof Slot){
					
					slot = (Slot)mnode;
					path = slot.getPath();
					
					if(pprimary!=null){
						varForm = (Slot)pprimary.get(path);
					}else{
						varForm = findByName(path, committingPS);
					}
					
					if(varForm==null){
						slot.setKind('D');
						committedDeleted.put(path, slot);
					}
					
					if(mnode instanceof CompositeElement){
						markDeleted(committingPS,(CompositeElement)mnode, committedDeleted, pprimary);
					}
				}
			}
		}
	}
	/**
	 * Walks the first tree. A slot missing from the index is marked 'A'. A found slot takes the
	 * matching slot's primary as its secondary, which is the base value isChangedElement later
	 * compares against. Items that are not slots are only logged.
	 */
	private void markAdded(CompositeElement committingPS,PrimarySlot workingPS, Hashtable pprimary){

		ModelItem[] diagramNodes = committingPS.getChildren();
		if(diagramNodes!=null){
			Slot slot;
			Slot varForm;
			String path;
			
			for(ModelItem mnode : diagramNodes){
					
				if(mnode instanceof Slot){
					
					slot = (Slot)mnode;
					path = slot.getPath();
					
					if(pprimary!=null){
						varForm = (Slot)pprimary.get(path);
					}else{
						varForm = findByName(path, workingPS);
					}
					
					if(varForm==null){
						slot.setKind('A');
					}else{
						slot.setSecondary(varForm.getPrimary());
					}
					
					if(mnode instanceof CompositeElement){
						markAdded((CompositeElement)mnode, workingPS, pprimary);
					}
				}else{
					
					Logger.error("no Definition not handle : "+mnode.getContent());
				}
			}
		}
		
		
	}
	
	/**
	 * Depth-first search by exact path that returns the first match in child order; returns null
	 * when the path or the tree is null.
	 */
	private Slot findByName(String path, Slot pManaged){
		
		if(path!=null && pManaged!=null){
		
			if(path.equals(pManaged.getPath())){
				return pManaged;
			}else{
				
				if(pManaged instanceof CompositeElement){
					ModelItem[] diagramNodes = ((CompositeElement)pManaged).getChildren();
					if(diagramNodes!=null){
						Slot cslot;
						for(ModelItem mnode : diagramNodes){
							if(mnode instanceof Slot){
								cslot = findByName(path, (Slot)mnode);
								if(cslot!=null) return cslot;
							}
						}
					}				
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Debug helper that logs each item with its depth and index, plus each slot's name and both of
	 * its kinds.
	 */
	private void dumpTree(CompositeElement mParent, int level){
		
		if(mParent!=null){
			ModelItem[] diagramNodes = mParent.getChildren();
			if(diagramNodes!=null){
				int loop = diagramNodes.length;
				for(int i=0; i<loop; i++){
					ModelItem mnode = diagramNodes[i];
					Logger.debug(level+" "+i+" lModel "+mnode );
					if(mnode instanceof Slot){
						Slot cslot = (Slot)mnode;
						Logger.debug("name "+cslot.getPrimary().getValue()+" "+cslot.getKind()+" "+cslot.getOtherKind());
					}
					
					if(mnode instanceof CompositeElement){
						dumpTree((CompositeElement)mnode, level+1);
					}
				}
				
			}
		}
	}
	
	/**
	 * Wraps a definition in a root slot and builds its whole subtree; a null definition gives
	 * null.
	 */
	private PrimarySlot createRoot(ModelDefinition internal){
		
		if(internal==null) return null;
		PrimarySlot root = new PrimarySlot(this, internal);
		buildChildren(root);
		return root;
	}
	
	/**
	 * A child definition of type "Container" becomes a ContainerElement built recursively, and one
	 * of type "Diagram" becomes a DiagramElement. Anything else, including items that are not
	 * definitions, becomes a ConstantSlot, so writeChildren writes it back as it was.
	 */
	private void buildChildren(CompositeElement mParent){
		
		ModelDefinition model = mParent.getPrimary();
		if(model==null) return;
		
		Object[] items = model.getChildren();
		
		if(items!=null){
			ModelItem mnode;
			
			for(Object item : items){
				
				mnode = null;
				
				if(item instanceof ModelDefinition){
					
					model = (ModelDefinition)item;
					String type = model.getType();

					//container
					if(type.equals("Container")){
								
						ContainerElement cnode = new ContainerElement(this, model, mParent);
						buildChildren( cnode );
						
						mnode = cnode;
					
					//diagram
					}else if(type.equals("Diagram")){
						
						mnode = new DiagramElement(this,  model, mParent);
					}
				}
				
				if(mnode==null) mnode = new ConstantSlot(this, item, mParent);
				
				mParent.addChild(mnode);
			}
		}
	}

	public boolean isConflictDetected() {
		return conflictDetected;
	}
	
	public ModelDefinition getResultView(){
		
		// Chooses by flag priority: forceCommit gives committing, forceWorking gives the head
		// definition, forceHead gives the built view. With no flag set, it logs and falls back to
		// committing.
		if(isForceCommit()){
			return getCommitting();
		}else if(isForceWorking()){
			return getHead();
		}else if(isForceHead()){
			return getLogicalView();
		}else{
			Logger.error("getResultLogicalView , conflict not fix , return committing");
			return committing;
		}
	}
}
