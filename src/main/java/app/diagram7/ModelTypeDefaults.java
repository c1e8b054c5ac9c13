/*
 * Describes one model type's id format entry, made of a type name, label, priority, default value
 * and enabled flag, and fills a DefaultColors option set with such entries. addDefaultTypes copies
 * the prefix, digit count and suffix stored in the registry's options into five entries.
 * addCoreTypes adds fixed values from the constants instead, plus the process diagram entry.
 * update adds only the fixed entries whose type is not yet present, and repair first drops
 * duplicate and untyped entries and then calls update.
 */
package app.diagram7;

import app.preferences.DefaultColors;
import app.preferences.RequirementDiagramPreferences;
import app.settings2.OptionsRegistry;

public class ModelTypeDefaults {
	
	/**
	 * Fixed values for each built-in type, grouped as label, priority, default value and enabled
	 * flag in the order addCoreTypes and update pass them. BPMN_ELEMENT_NAME is the type name
	 * itself, while the other _NAME constants are used as labels.
	 */
	public static final String BPMN_ELEMENT_NAME = "BPMNElement";
	public static final String BP_PREFIX = "BP";
	public static final int BP_LEVEL = 2;
	public static final String BP_DEFAULT = "";
	public static final boolean BP_FLAG = false;
	
	public static final String ACTOR_NAME = "AC";
	public static final int ACTOR_LEVEL = 2;
	public static final String ACTOR_DEFAULT = "";
	public static final boolean ACTOR_FLAG = false;
	
	public static final String USECASE_NAME = "UC";
	public static final int USECASE_LEVEL = 2;
	public static final String USECASE_DEFAULT = "";
	public static final boolean USECASE_FLAG = false;
	
	public static final String REQUIREMENT_NAME = "REQ";
	public static final int REQUIREMENT_LEVEL = 3;
	public static final String REQUIREMENT_DEFAULT = "";
	public static final boolean REQUIREMENT_FLAG = false;
	
	public static final String BUSINESS_RULE_NAME = "BR";
	public static final int BUSINESS_RULE_LEVEL = 3;
	public static final String BUSINESS_RULE_DEFAULT = "";
	public static final boolean BUSINESS_RULE_FLAG = false;
	
	public static final String PERT_TASK_DEFAULT = "";
	public static final int PERT_TASK_LEVEL = 3;
	public static final String PERT_TASK_EMPTY = "";
	public static final boolean PERT_TASK_FLAG = false;
	
	public static final String DIAGRAM_DEFAULT = "";
	public static final int DIAGRAM_LEVEL = -1;
	public static final String DIAGRAM_EMPTY = "";
	public static final boolean DIAGRAM_FLAG = false;
	
	public static final String USER_STORY_NAME = "US";
	public static final int USER_STORY_LEVEL = 3;
	public static final String USER_STORY_DEFAULT = "";
	public static final boolean USER_STORY_FLAG = false;
	
	/**
	 * type is the key that addMissing looks entries up by and that repair deduplicates on.
	 */
	private String type;
	private String label;
	private int priority;
	private String defaultValue;
	/**
	 * Starts false; only addTypeEntry sets it, so the entries made by addDefaultTypes stay
	 * disabled.
	 */
	private boolean enabled = false;
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public String getDefaultValue() {
		return defaultValue;
	}
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Builds five entries from stored options. BPMN element, actor, use case and business rule
	 * read the diagram options, and the requirement entry reads the requirement diagram options,
	 * yet all five are added to the diagram options. The digit count becomes the priority and the
	 * suffix becomes the default value. This method makes no check for entries already present.
	 */
	public static void addDefaultTypes(OptionsRegistry registry) {
		DefaultColors diagramOptions = registry.getDiagramOptions();
		
		ModelTypeDefaults type = new ModelTypeDefaults();
		type.setType(BPMN_ELEMENT_NAME);
		type.setLabel(diagramOptions.getBpdIdPrefix());
		type.setPriority(diagramOptions.getBpdIdNumOfDigits());
		type.setDefaultValue(diagramOptions.getBpdIdSuffix());
		diagramOptions.addFormatModel(type);
		
		type = new ModelTypeDefaults();
		type.setType("Actor");
		type.setLabel(diagramOptions.getActorIdPrefix());
		type.setPriority(diagramOptions.getActorIdNumOfDigits());
		type.setDefaultValue(diagramOptions.getActorIdSuffix());
		diagramOptions.addFormatModel(type);
		
		type = new ModelTypeDefaults();
		type.setType("UseCase");
		type.setLabel(diagramOptions.getUseCaseIdPrefix());
		type.setPriority(diagramOptions.getUseCaseIdNumOfDigits());
		type.setDefaultValue(diagramOptions.getUseCaseIdSuffix());
		diagramOptions.addFormatModel(type);
		
		RequirementDiagramPreferences reqOptions = registry.getRequirementDiagramOptions();
		type = new ModelTypeDefaults();
		type.setType("Requirement");
		type.setLabel(reqOptions.getReqDidPrefix());
		type.setPriority(reqOptions.getReqDidNumOfDigits());
		type.setDefaultValue(reqOptions.getReqDidSuffix());
		diagramOptions.addFormatModel(type);
		
		type = new ModelTypeDefaults();
		type.setType("BusinessRule");
		type.setLabel(diagramOptions.getBusinessRuleIDPrefix());
		type.setPriority(diagramOptions.getBusinessRuleIdNumOfDigits());
		type.setDefaultValue(diagramOptions.getBusinessRuleIdSuffix());
		diagramOptions.addFormatModel(type);
	}
	
	/**
	 * Adds the five core types from the constants, then the process diagram entry; the PERT task
	 * entry is added only through addPertTask or update.
	 */
	public static void addCoreTypes(OptionsRegistry registry) {
		DefaultColors diagramOptions = registry.getDiagramOptions();
		addTypeEntry(diagramOptions, BPMN_ELEMENT_NAME, BP_PREFIX, BP_LEVEL, BP_DEFAULT, BP_FLAG);
		addTypeEntry(diagramOptions, "Actor", ACTOR_NAME, ACTOR_LEVEL, ACTOR_DEFAULT, ACTOR_FLAG);
		addTypeEntry(diagramOptions, "UseCase", USECASE_NAME, USECASE_LEVEL, USECASE_DEFAULT, USECASE_FLAG);
		addTypeEntry(diagramOptions, "Requirement", REQUIREMENT_NAME, REQUIREMENT_LEVEL, REQUIREMENT_DEFAULT, REQUIREMENT_FLAG);
		addTypeEntry(diagramOptions, "BusinessRule", BUSINESS_RULE_NAME, BUSINESS_RULE_LEVEL, BUSINESS_RULE_DEFAULT, BUSINESS_RULE_FLAG);
		
		addProcessDiagram(diagramOptions);
	}
	
	/**
	 * Adds a new PERT task entry without checking for an existing one; update is the checked path.
	 */
	public static void addPertTask(DefaultColors diagramOptions) {
		addTypeEntry(diagramOptions, "PERTTask", PERT_TASK_EMPTY, PERT_TASK_LEVEL, PERT_TASK_DEFAULT, PERT_TASK_FLAG);
	}
	
	public static void addProcessDiagram(DefaultColors diagramOptions) {
		addTypeEntry(diagramOptions, "BusinessProcessDiagram", DIAGRAM_EMPTY, DIAGRAM_LEVEL, DIAGRAM_DEFAULT, DIAGRAM_FLAG);
	}
	
	/**
	 * Shared builder for every fixed entry; unlike addDefaultTypes, it also sets the enabled flag.
	 */
	private static void addTypeEntry(DefaultColors diagramOptions, String type, String label, int priority, String defaultValue, boolean flag) {
		ModelTypeDefaults newType = new ModelTypeDefaults();
		newType.setType(type);
		newType.setLabel(label);
		newType.setPriority(priority);
		newType.setDefaultValue(defaultValue);
		newType.setEnabled(flag);
		diagramOptions.addFormatModel(newType);
	}

	/*
	 * The id format of a model type under the names the settings' upgrade uses: its name is the
	 * type, its prefix the label, its priority scheme the priority and its suffix the default value,
	 * as addDefaultTypes fills them from the stored id options.
	 */
	public void setName(String name) {
		setType(name);
	}

	public void setPrefix(String prefix) {
		setLabel(prefix);
	}

	public void setPriorityScheme(int priorityScheme) {
		setPriority(priorityScheme);
	}

	public void setSuffix(String suffix) {
		setDefaultValue(suffix);
	}

	/**
	 * Runs only the stored-options path, not addCoreTypes.
	 */
	public static void installAll(OptionsRegistry registry) {
		addDefaultTypes(registry);
	}

	/**
	 * Adds the fixed entry of each core type, the PERT task and the process diagram that the
	 * options lack; entries already there keep their settings.
	 */
	public static void update(DefaultColors diagramOptions) {
		addMissing(diagramOptions, BPMN_ELEMENT_NAME, BP_PREFIX, BP_LEVEL, BP_DEFAULT, BP_FLAG);
		addMissing(diagramOptions, "Actor", ACTOR_NAME, ACTOR_LEVEL, ACTOR_DEFAULT, ACTOR_FLAG);
		addMissing(diagramOptions, "UseCase", USECASE_NAME, USECASE_LEVEL, USECASE_DEFAULT, USECASE_FLAG);
		addMissing(diagramOptions, "Requirement", REQUIREMENT_NAME, REQUIREMENT_LEVEL, REQUIREMENT_DEFAULT, REQUIREMENT_FLAG);
		addMissing(diagramOptions, "BusinessRule", BUSINESS_RULE_NAME, BUSINESS_RULE_LEVEL, BUSINESS_RULE_DEFAULT, BUSINESS_RULE_FLAG);
		addMissing(diagramOptions, "PERTTask", PERT_TASK_EMPTY, PERT_TASK_LEVEL, PERT_TASK_DEFAULT, PERT_TASK_FLAG);
		addMissing(diagramOptions, "BusinessProcessDiagram", DIAGRAM_EMPTY, DIAGRAM_LEVEL, DIAGRAM_DEFAULT, DIAGRAM_FLAG);
	}

	/**
	 * Removes every later entry of a type already held and entries without a type, then adds the
	 * missing fixed entries.
	 */
	public static void repair(DefaultColors diagramOptions) {
		// Keeps the first entry of each type in array order; HashSet.add returns false for a type
		// already seen, so that later entry is removed. Example: entries Actor, Actor, an untyped
		// entry and UseCase leave Actor and UseCase, and update then adds the other fixed types. A
		// null array skips straight to update.
		ModelTypeDefaults[] entries = diagramOptions.getFormatModels();
		java.util.Set<String> seen = new java.util.HashSet<>();
		for (int i = 0; entries != null && i < entries.length; i++) {
			if (entries[i].getType() == null || !seen.add(entries[i].getType())) {
				diagramOptions.removeFormatModel(entries[i]);
			}
		}
		update(diagramOptions);
	}

	/**
	 * Lookup is by type name only, so an entry with a different label or priority still counts as
	 * present and is left alone.
	 */
	private static void addMissing(DefaultColors diagramOptions, String type, String label, int priority, String defaultValue, boolean flag) {
		if (diagramOptions.findFormatModel(type) == null) {
			addTypeEntry(diagramOptions, type, label, priority, defaultValue, flag);
		}
	}

}
