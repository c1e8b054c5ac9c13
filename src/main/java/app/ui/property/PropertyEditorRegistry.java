/*
 * A single shared registry that maps a model type and property name to an editor class, filled
 * once by the private constructor. Each key joins the type and the property with an underscore,
 * such as "UseCase_ucRank". createEditor builds the editor and binds it with init. toLabel and
 * toCode build a fresh unbound editor only to convert between codes and labels.
 */
package app.ui.property;

import java.util.Hashtable;

import app.util.Logger;
import app.model.ModelElement3;

public class PropertyEditorRegistry {
	/**
	 * Created when the class loads, so the table is filled before getInstance can return.
	 */
	private static PropertyEditorRegistry instance = new PropertyEditorRegistry();
	
	public static PropertyEditorRegistry getInstance() {
		return instance;
	}
	
	private PropertyEditorRegistry() {
		register("ORMAttributeDetail", "persistable", YesNoEditor.class);
		register("ORMOperationDetail", "persistable", YesNoEditor.class);
		register("ORMClassDetail", "cache", CacheModeEditor.class);
		register("AssociationEnd", "navigable", TriStateEditor.class);
		register("UseCase", "ucRank", PriorityChoice.class);
		register("BPTask", "processType", ClassifierModifierChoice.class);
		register("BPSubProcess", "processType", ClassifierModifierChoice.class);
		register("BPTask", "status", ActivityStateChoice.class);
		register("BPSubProcess", "status", ActivityStateChoice.class);
		register("BPAssignment", "assignTime", EndpointChoice.class);
		register("ActivityParameterNode", "orderingKind", OrderingKindEditor.class);
		register("ActivityParameterNode", "direction", ParameterDirectionChoice.class);
		register("ObjectNode", "orderingKind", OrderingKindEditor.class);
		register("InputPin", "orderingKind", OrderingKindEditor.class);
		register("OutputPin", "orderingKind", OrderingKindEditor.class);
		register("ValuePin", "orderingKind", OrderingKindEditor.class);
		register("ExpansionNode", "orderingKind", OrderingKindEditor.class);
		register("ExpansionRegion", "mode", ProcessingModeEditor.class);
		register("TaggedValueDefinition", "type", AttributeTypeChoice.class);
        register("Port", "aggregation", AggregationKindChoice.class);
        register("UIProgressBar", "orientation", OrientationEditor.class);
        register("UIScrollBar", "orientation", OrientationEditor.class);
        register("UISeparator", "orientation", OrientationEditor.class);
        register("UISlider", "orientation", OrientationEditor.class);
        register("UITextArea", "horizontalScrollBarPolicy", ScrollBarPolicyEditor.class);
        register("UITextArea", "verticalScrollBarPolicy", CreationPolicyChoice.class);
		
		// Registers the same "dataModel" editor for each listed database type, for example under
		// the key "DBTable_dataModel".
		registerAll(new String[] { 
				"DBTable",
				"DBView",
				"ProcedureContainer",
				"Procedure",
				"ProcedureResultSet",
				"DBTriggerContainer",
				"DBTrigger",
				"DBSequence" }, "dataModel", ModelLevelProperty.class);
		register("AlvoTorAccess", "accessType", DirectionChoice.class);
	}
	
	/**
	 * Instance field initializers run before the constructor body, so this table already exists
	 * when the constructor registers entries, even though it is declared below the constructor.
	 */
	private Hashtable editorClasses = new Hashtable();
		
	/**
	 * Returns null for a key that is not registered. Any failure, whether the class cannot be
	 * instantiated, is not an IntEnumPropertyEditor, or init throws, is logged and also gives
	 * null.
	 */
	public IntEnumPropertyEditor createEditor(ModelElement3 modelElement, String propertyName) {
		try {
			String type = modelElement.getModelType();
			String key = type + "_" + propertyName;
			if(!editorClasses.containsKey(key)) return null;
			// The registered class needs a public no-argument constructor, and each call makes a
			// new editor.
			IntEnumPropertyEditor editor = (IntEnumPropertyEditor)((Class)editorClasses.get(key)).newInstance();
			editor.init(modelElement, propertyName);
			return editor;
		}
		catch(Exception e) {
			Logger.error(e);
			return null;
		}
	}
	
	/**
	 * The label that the editor registered for the type and property shows for the code; null when
	 * no editor is registered or the editor has no label for the code.
	 */
	public String toLabel(String type, String propertyName, int code) {
		Class c = (Class) editorClasses.get(type + "_" + propertyName);
		if(c == null) return null;
		try {
			// The editor is never bound with init. For example, "ORMClassDetail", "cache" and code
			// 2 give "Read-Write".
			return ((IntEnumPropertyEditor) c.newInstance()).toLabel(code);
		}
		catch(Exception e) {
			Logger.error(e);
			return null;
		}
	}

	/**
	 * The code whose label the editor registered for the type and property shows; null when no
	 * editor is registered or the label is none of its labels.
	 */
	public Integer toCode(String type, String propertyName, String label) {
		Class c = (Class) editorClasses.get(type + "_" + propertyName);
		if(c == null) return null;
		try {
			int code = ((IntEnumPropertyEditor) c.newInstance()).fromLabel(label);
			// -1 is the no-match code and becomes null. The shown editors never return it, because
			// they map an unknown label to a default code instead.
			return code == -1 ? null : Integer.valueOf(code);
		}
		catch(Exception e) {
			Logger.error(e);
			return null;
		}
	}
	
	private void registerAll(String[] types, String propertyName, Class c) {
		for(int i = 0; i < types.length; i++) {
			String type = types[i];
			register(type, propertyName, c);
		}
	}
	
	/**
	 * The first registration of a key wins, and later ones with the same type and property are
	 * ignored.
	 */
	private void register(String type, String propertyName, Class c) {
		String key = type + "_" + propertyName;
		if(!editorClasses.containsKey(key)) {
			editorClasses.put(key, c);
		}
	}
	
	/**
	 * True only means a class is registered; createEditor can still return null if it fails.
	 */
	public boolean hasEditor(ModelElement3 modelElement, String propertyName) {
		String type= modelElement.getModelType();
		String key = type + "_" + propertyName;
		return editorClasses.containsKey(key);
	}
	
}
