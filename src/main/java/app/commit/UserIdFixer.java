/*
 * Repairs clashing user ids on model elements that take part in a commit. fixUserIds stores the
 * project controller and, when pending definitions exist, disables the controller's cache and
 * visits each element of kind 'a' whose type is tracked. For each, the definition is loaded, its
 * owner is found by following "fromModel", "from" or address links past skipped container types,
 * and a UserIdStrategy is chosen: a numeric strategy kept per owner when the owner is tracked and
 * has its own user id, otherwise one shared project-wide scan. The strategy replaces a clashing id
 * and writes the definition back through the archive writer and the controller's definition cache.
 */
package app.commit;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.registry.DiagramRegistry;
import app.project.IconProvider;
import app.model.ModelCopier;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.codesync5.ModelException;
import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.util.PathUtil;

public class UserIdFixer {

	private static final String USER_ID_KEY = "userID"; //$NON-NLS-1$
	private static final String LAST_NUMERIC_ID_KEY = "userIDLastNumericValue"; //$NON-NLS-1$
	
	/**
	 * Owner types that strategyFor climbs past when looking for the definition that scopes
	 * numbering.
	 */
	private static final Collection<String> SKIPPED_TYPES = new HashSet<>();
	static {
		SKIPPED_TYPES.add("System");
		SKIPPED_TYPES.add("CombinedFragment");
		SKIPPED_TYPES.add("InteractionOperand");
		SKIPPED_TYPES.add("ActivitySwimlane2");
		SKIPPED_TYPES.add("ActivityPartition");
		SKIPPED_TYPES.add("Region");
	}
	
	private static final String BPMN_ELEMENT_TYPE = "BPMNElement";
	/**
	 * Types that share the pending entry stored under "BPMNElement" unless they have an entry of
	 * their own.
	 */
	private static final Collection<String> BPMN_TYPES = new HashSet<>();
	static { 
		BPMN_TYPES.add("BPAssociation");
		BPMN_TYPES.add("BPCallActivity");
		BPMN_TYPES.add("BPCallChoreographyActivity");
		BPMN_TYPES.add("BPChoreographySubProcess");
		BPMN_TYPES.add("BPChoreographyTask");
		BPMN_TYPES.add("BPDataAssociation");
		BPMN_TYPES.add("BPDataInput");
		BPMN_TYPES.add("BPDataObject");
		BPMN_TYPES.add("BPDataOutput");
		BPMN_TYPES.add("BPDataStore");
		BPMN_TYPES.add("BPEndEvent");
		BPMN_TYPES.add("BPGate");
		BPMN_TYPES.add("BPGroup");
		BPMN_TYPES.add("BPIntermediateEvent");
		BPMN_TYPES.add("BPLane");
		BPMN_TYPES.add("BPMessageFlow");
		BPMN_TYPES.add("BPPool");
		BPMN_TYPES.add("BPStartEvent");
		BPMN_TYPES.add("BPSubProcess");
		BPMN_TYPES.add("BPTask");
		BPMN_TYPES.add("BPTextAnnotation");
	}
	
	private Set<String> domainTypes; //cache of domain type names

	private final Map<String, DefinitionEntry> pendingDefinitions = new HashMap<>(); //maps type name to definition entry
	private String projectName;
	
	private app.checkin.ModelElement2[] models;
	
	/**
	 * Set by fixUserIds and read directly by ScanUserIdStrategy to reach the project's root node.
	 */
	app.checkin.MergeCommitController project;
	
	private UserIdStrategy defaultStrategy;
	
	// maps owner definition id to its strategy
	private Map<String, UserIdStrategy> strategies = new HashMap<>();
	
	public void fixUserIds(app.checkin.ModelElement2[] lModels, app.checkin.MergeCommitController project) throws IOException, ModelException {
		// A null or empty array returns before any field is set, so no state changes.
		if(lModels == null || lModels.length <= 0)
			return;
		
		this.models = lModels;
		this.project = project;
		
		prepare();
		
		// The cache is turned off only when pending definitions exist, just before any definition
		// is reloaded or saved.
		if(!pendingDefinitions.isEmpty()) {
			project.setCacheEnabled(false);
			fixModels(lModels);
		}
	}
	
	private void prepare() throws IOException, ModelException {
	}
	
	private void fixModels(app.checkin.ModelElement2[] lModels) {
		for(int i = 0, length = lModels.length; i < length; i++) {
			app.checkin.ModelElement2 lModel = lModels[i];			
			try {
				// Only elements of kind 'a' with a tracked type are handled; everything else is
				// passed over.
				if(lModel.getKind() != 'a' || !isTrackedType(lModel.getTypeNameOrDefault())) {
					continue;
				}
				char lcPendingAction = lModel.getGroup();
				
				app.util.Logger.log(i + " FixUserId lModifiedModel " + lModel.toDisplayString());
				
				// Groups 'N', 'A' and 'M' are always fixed, 'U' only when needsUserIdFix agrees,
				// and any other group is left alone.
				if(lcPendingAction == 'N') {
					fixModel(lModel);
				} else if(lcPendingAction == 'A') {
					fixModel(lModel);
				} else if(lcPendingAction == 'U') {
					if(needsUserIdFix(lModel)) {
						fixModel(lModel);
					}
				} else if(lcPendingAction == 'M') {
					fixModel(lModel);
				}
			
			} catch(Exception lXcp) {
				app.util.Logger.log(lXcp);
			}
		}
	}
	
	/**
	 * True for an element in group 'A', 'U' or 'M' whose pending action is not 'N' but whose
	 * pending action or initial status is 'D'; otherwise true only when its userID property has
	 * kind 'U'.
	 */
	public boolean needsUserIdFix(app.checkin.ModelElement2 lElement) {
		if(lElement.getPendingAction() != 'N' && (lElement.getGroup() == 'A' || lElement.getGroup() == 'U' || lElement.getGroup() == 'M')) {
			if(lElement.getPendingAction() == 'D' || lElement.getInitialStatus() == 'D')
				return true;
		}
		app.checkin.ModelProperty lProperty = lElement.getPropertyList().findProperty(USER_ID_KEY);
		return (lProperty != null && lProperty.getKind() == 'U');
	}
	
	private void fixModel(app.checkin.ModelElement2 lModel) throws Exception {
		ModelDefinition lDefinition = project.loadDefinitionFor(lModel);
		if(lDefinition == null) {
			app.util.Logger.error("read definition failed, address: " + lModel.getId());
			return;
		}
		
		String lUserId = readUserId(lDefinition);
		// A definition with a missing, non-string or blank user id is left untouched.
		if(lUserId == null || "".equals(lUserId.trim()))
			return;
		
		// The element's id serves as the address later used to find the parent node when saving.
		DefinitionEntry ir = new DefinitionEntry(this, lDefinition, lModel.getId());
		UserIdStrategy strategy = strategyFor(ir);
		strategy.assignUserId(ir);
	}
	
	/**
	 * Returns the userID value only when it is a String; a missing property or any other value
	 * type gives null.
	 */
	String readUserId(ModelDefinition lDefinition) {
		ModelProperty lProperty = lDefinition.getProperty(USER_ID_KEY);
		if(lProperty != null) {
			Object value = lProperty.getValue();
			if(value instanceof String) {
				return (String)value;
			}
		}
		return null;
	}
	
	private UserIdStrategy strategyFor(DefinitionEntry e) throws IOException, ModelException {
		DefinitionEntry owner = parentOf(e);
		// Skipped container types are climbed past until a non-skipped owner or the top is
		// reached.
		while(owner != null && isSkippedType(owner)) {
			DefinitionEntry next = parentOf(owner);
			// parentOf returns the element itself when it has neither "fromModel" nor "from", so a
			// parent whose address equals this owner's normalized address ends the climb with null
			// instead of repeating on the same node.
			owner = (next != null && next.getAddress().equals(PathUtil.normalize(owner.getAddress()))) ? null : next;
		}
		// isDomainType defers to isTrackedType, so the owner must be a domain type with a pending
		// entry.
		if(owner != null && isDomainType(owner)) {
			if(hasUserId(owner)) {
				//self-numbering or scan for existing user ids
				String id = owner.getDefinition().getId();
				// Keying by owner definition id makes every element under the same owner share one
				// strategy and its collected ids.
				UserIdStrategy strategy = strategies.get(id);
				if(strategy == null) {
					strategy = new NumericUserIdStrategy(this, owner);
					strategies.put(id, strategy);
				}
				return strategy;
			}
			//now continue to default strategy
		}
		// The scan strategy is created on first need and then reused for all elements without a
		// numbering owner.
		if(defaultStrategy == null) {
			defaultStrategy = new ScanUserIdStrategy(this);
		}
		return defaultStrategy;
	}
	
	private boolean isSkippedType(DefinitionEntry e) {
		return SKIPPED_TYPES.contains(e.getDefinition().getType());
	}
	
	private boolean hasUserId(DefinitionEntry ed) {
		String v = readUserId(ed.getDefinition());
		if(v != null && !v.trim().equals("")) {
			return true;
		} else {
		  	return false;
		}
	}
	
	private boolean isDomainType(DefinitionEntry ir) {
		ModelDefinition lDefinition = ir.getDefinition();
		return isTrackedType(lDefinition.getType());
	}
	
	/**
	 * A type counts only if it is a domain type and its resolved name has a pending entry.
	 */
	boolean isTrackedType(String type) {
		if(domainTypeNames().contains(type)) {
			String name = resolveType(type);
			return pendingDefinitions.containsKey(name);
		}
		return false;
	}
	
	DefinitionEntry pendingFor(String type) {
		String name = resolveType(type);
		return pendingDefinitions.get(name);
	}

	/**
	 * Example: "BPTask" with no pending entry of its own resolves to "BPMNElement", while a type
	 * outside BPMN_TYPES is returned unchanged.
	 */
	private String resolveType(String type) {
		if(!pendingDefinitions.containsKey(type) && BPMN_TYPES.contains(type)) {
			type = BPMN_ELEMENT_TYPE;
		}
		return type;
	}
	
	/**
	 * The parent address comes from the "fromModel" reference, else from the "EndModelElement"
	 * reference inside a "from" definition, else from the element's own normalized address; when a
	 * property is present but yields no reference, the result is null.
	 */
	private DefinitionEntry parentOf(DefinitionEntry lDefinition) throws IOException, ModelException {
		ModelDefinition child = lDefinition.getDefinition();
		String elementName = lDefinition.getAddress();
		String parentAddress = null;
		ModelProperty gParent = child.getProperty("fromModel");
		if(gParent != null) {
			ModelReference lReference = gParent.getReference();
			if(lReference != null) {
				parentAddress = PathUtil.normalize(lReference.getModelName());
			}
		} else {
			ModelProperty gFrom;
			if((gFrom = child.getProperty("from")) != null) {
				Object gValue = gFrom.getValue();
				if(gValue instanceof ModelDefinition) {
					gParent = ((ModelDefinition)gValue).getProperty("EndModelElement");
					if(gParent != null) {
						ModelReference lReference = gParent.getReference();
						if(lReference != null) {
							parentAddress = PathUtil.normalize(lReference.getModelName());
						}
					}					
				}
			} else {
				parentAddress = PathUtil.normalize(elementName);
			}
		}
		if(parentAddress != null) {
			ModelDefinition definition = loadDefinitionByName(parentAddress);
			if(definition != null) {
				return new DefinitionEntry(this, definition, parentAddress);
			}
		}
		return null;
	}
	
	ModelDefinition loadReference(ModelReference reference) throws IOException, ModelException {
		return project.loadDefinition('a', null, reference.getModelName(), reference.getPath());
	}
	
	/**
	 * Unlike loadReference, the path argument is derived from the name itself with
	 * PathUtil.nameOf.
	 */
	ModelDefinition loadDefinitionByName(String lDefinitionName) throws IOException, ModelException {
		return project.loadDefinition('a', null, lDefinitionName, PathUtil.nameOf(lDefinitionName));
	}

	/**
	 * The parent node is looked up by the entry's address at save time.
	 */
	final void saveDefinition(DefinitionEntry ir) throws Exception {
		DiagramModel parent = project.findNodeIn('a', false, ir.getAddress());
		writeDefinition(ir, parent);
	}
	
	/**
	 * A missing parent node is logged and nothing is written; otherwise the definition is written
	 * into the parent, the parent is saved, and only then is the controller's cached copy
	 * replaced.
	 */
	private void writeDefinition(DefinitionEntry ir, DiagramModel lLoaderIndex) throws Exception {
		DiagramModel lParentLoaderIndex = lLoaderIndex;
		if(lParentLoaderIndex == null) {
			app.util.Logger.error("save definition fail, lParentLoaderIndex null, address: " + ir.getAddress());
			return;
		}
		
		ArchiveWriter lSourceIndex = project.getContext();
		lSourceIndex.writeDefinition(ir.getDefinition(), lParentLoaderIndex);
		lSourceIndex.saveModel(lParentLoaderIndex);
		
		project.putDefinition(ir.getAddress(), ir.getDefinition());
		
	}
	
	/**
	 * The name is looked up once; on failure it is logged and cached as the empty string, so later
	 * calls neither retry nor log again.
	 */
	private String projectNameOrEmpty() throws Exception {
		if(projectName == null) {
			ModelDefinition projectRoot = ModelCopier.copyDefinition(project.getContext());
			if(projectRoot != null) {
				projectName = projectRoot.getName();
			}
			if(projectName == null) {
				app.util.Logger.error("check generated id, fail to find project name");
				projectName = "";
			}
		}
		return projectName;
	}
	
	/**
	 * Appends sampleValue to buffer with every occurrence of find replaced by lSubstitute: for
	 * "a-b-c", "-" and "+", it appends "a+", then "b+", then the tail "c". A null or empty
	 * sampleValue appends nothing.
	 */
	protected void appendReplaced(String sampleValue, StringBuffer buffer, String find, String lSubstitute) {
		if(sampleValue == null || sampleValue.length() <= 0)
			return;
		int offset = 0;
		int current = sampleValue.indexOf(find, offset);
		while(current >= 0) {
			buffer.append(sampleValue.substring(offset, current)).append(lSubstitute);
			offset = current + find.length();
			current = sampleValue.indexOf(find, offset);
		}
		if(offset < sampleValue.length()) {
			buffer.append(sampleValue.substring(offset));
		}
	}
	
	/**
	 * A missing property reads as 0, so an unset counter starts from zero.
	 */
	int getIntProperty(ModelDefinition lDefinition, String lKey) {
		ModelProperty property = lDefinition.getProperty(lKey);
		if(property != null) {
			return property.getIntValue();
		} else {
			return 0;
		}
	}
	
	private String getStringProperty(ModelDefinition lDefinition, String lKey) {
		ModelProperty property = lDefinition.getProperty(lKey);
		if(property != null) {
			return property.getStringValue();
		} else {
			return null;
		}		
	}

	private boolean getBooleanProperty(ModelDefinition lDefinition, String lKey) {
		ModelProperty property = lDefinition.getProperty(lKey);
		if(property != null) {
			return property.getBooleanValue();
		} else {
			return false;
		}		
	}
	
	/**
	 * Built on first call from the diagram registry and then reused for the fixer's lifetime.
	 */
	final Set domainTypeNames() {
		if(domainTypes == null) {
			String[] names = DiagramRegistry.getInstance().getElementNames();
			Set s = new HashSet();
			IconProvider icons = IconProvider.getInstance();
			for(int i = 0; i < names.length; i++) {
				String name = names[i];
				// The three container names are never included, even when an icon exists for them.
				if("DomainContainer".equals(name)) {
					continue;
				}
				if("DBTableDomainContainer".equals(name)) {
					continue;
				}
				if("DBColumnDomainContainer".equals(name)) {
					continue;
				}
				// Any other registered name with an icon counts as a domain type; without an icon
				// only Attribute, Operation and DBColumn are kept.
				Object icon = icons.getIcon(name);
				if(icon != null) {
					s.add(name);
					continue;
				}
				if("Attribute".equals(name)) {
					s.add(name);
				} 
				else if("Operation".equals(name)) {
					s.add(name);
				}
				else if("DBColumn".equals(name)) {
					s.add(name);
				}
			}
			this.domainTypes = s;
		}
		return domainTypes;
	}
	
}
