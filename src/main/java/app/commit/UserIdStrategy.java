/*
 * Base for choosing a replacement user id when a definition's id already appears on another
 * definition. assignUserId fills the map of definition id to user id once per strategy instance
 * through fillUsedIds, then reuses and extends it on later calls, so ids assigned earlier in the
 * same run count as taken. Subclasses supply the scope of that scan, a prepare hook run before any
 * change, storage for the last numeric value and a persist step run after the definition is saved.
 */
package app.commit;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;

abstract class UserIdStrategy {
	
	final UserIdFixer owner;
	private Map<String, String> usedIds;
	
	UserIdStrategy(UserIdFixer lOwner) {
		this.owner = lOwner;
	}
	
	public void assignUserId(DefinitionEntry ir) throws Exception {
		//self-numbering or scan for existing user ids
		Collection usedUserIds = new HashSet();
		boolean skippedOwnDefinition;
		
		if(usedIds == null) {
			usedIds = new HashMap<>();
			fillUsedIds(usedIds);
		}
		String lDefId = ir.getDefinition().getId();
		skippedOwnDefinition = false;
		// The entry's own record is excluded once so it does not clash with itself: for usedIds
		// {d1:"U1", d2:"U1"} and entry d1, only d2's "U1" is collected, and since d1 also holds
		// "U1" it is replaced.
		for(Iterator<String> it = usedIds.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			if(skippedOwnDefinition == false && lDefId.equals(key)) {
				skippedOwnDefinition = true;
			} else {
				usedUserIds.add(usedIds.get(key));
			}
		}
		
		// With no other ids known, nothing can clash and the definition is left unchanged.
		if(!usedUserIds.isEmpty()) {
			prepare(ir);
			ModelDefinition lDefinition = ir.getDefinition();
			String id = owner.readUserId(lDefinition);
			if(usedUserIds.contains(id)) {
				ModelDefinition lTypeID = owner.pendingFor(lDefinition.getType()).getDefinition();
					
				// Candidates are drawn until one is not already in use, and the counter is stored
				// after each draw.
				do {
					UserIdCandidate c = nextCandidate(lTypeID);
					id = c.getUserId();
					saveLastNumericId(c.getLastNumericValue());
				} while(usedUserIds.contains(id));

				// The new id is set in memory, then the definition is saved, then the strategy's
				// own persist step runs.
				lDefinition.setProperty("userID", id, false);
				owner.saveDefinition(ir);
				persist();
				// Recording the new id keeps later calls on this strategy from assigning the same
				// value.
				usedIds.put(lDefinition.getId(), id);
			}
		}
		
	}

	protected abstract void prepare(DefinitionEntry lDefEntry);

	protected abstract void fillUsedIds(Map<String, String> usedIds);
	
	/**
	 * Visits every ModelReference among the root property's items; a reference that fails to load
	 * is logged and skipped.
	 */
	protected void collectUserIds(ModelDefinition lDefinition, Map<String, String> usedIds) {
		ModelProperty gRootProperty = lDefinition.getRootProperty();
		if(gRootProperty != null) {
			Object[] value = gRootProperty.getItems();
			if(value != null) {
				for(int i = 0; i < value.length; i++) {
					Object item = value[i];
					if(item instanceof ModelReference) {
						ModelReference reference = (ModelReference)item;
						try {
							ModelDefinition lElement = owner.loadReference(reference);
							if(lElement != null) {
								collectFromElement(lElement, usedIds);
							}
						} catch (Exception lXcp) {
							app.util.Logger.log(lXcp);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Non-domain types are ignored; a domain element with no usable id, or whose type is not
	 * tracked, is searched through its own children instead of being recorded.
	 */
	protected void collectFromElement(ModelDefinition lElement, Map<String, String> usedIds) {

		String lType = lElement.getType();
		if(owner.domainTypeNames().contains(lType)) {
			String id = null;
			if(owner.isTrackedType(lType)) {
				id = owner.readUserId(lElement);
			}
			if(id == null || id.trim().equals("")) {
				collectUserIds(lElement, usedIds);
			} else {
				usedIds.put(lElement.getId(), id);
			}
		}
	
	}
	
	/**
	 * Builds a candidate carrying the value from loadLastNumericId.
	 */
	private UserIdCandidate nextCandidate(ModelDefinition lTypeDefinition) throws Exception {
		int lastId = loadLastNumericId();
		UserIdCandidate candidate = new UserIdCandidate(owner);
		candidate.setLastNumericValue(lastId);
		return candidate;
	}
	
	protected abstract int loadLastNumericId();

	protected abstract void saveLastNumericId(int value);
	
	protected abstract void persist();
	
}
