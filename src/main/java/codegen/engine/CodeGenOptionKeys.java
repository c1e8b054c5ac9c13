/*
 * Names the XML attribute keys that CodeGenerateOptions and CodeReverseOptions use to save and
 * load their values; both classes implement this interface so they can use the keys unqualified.
 */
package codegen.engine;

public interface CodeGenOptionKeys {
	/**
	 * Also used as the property name passed to TalmeZa.notifyPropertyChanged when realtime
	 * generation is switched on.
	 */
	String GENERATE_SOURCE_IN_REALTIME = "generateSourceFileInRealtimeCodeGen";
	String GENERATE_ASSOCIATION = "generateAssociation";
	String GENERATE_UNNAMED_ASSOCIATION_ENDS = "generateUnnamedAssociationEnds";
	String GENERATE_DEPENDENCY = "generateDependency";
	String REVERSE_BEFORE_GENERATION = "reverseBeforeGeneration";
	String HANDLE_TYPE_OF_ELEMENT_DELETED = "handleTypeOfElementDeletedFromModel";
	String USE_SPACE_TO_REPLACE_TAB = "useSpaceToReplaceTab";
	String NUMBER_OF_SPACE_FOR_TAB = "numberOfSpaceForTab";
	String DEFAULT_UPDATE_FILE_BACKUP_ACTION = "defaultUpdateFileBackupAction";
	String DEFAULT_MOVE_FILE_BACKUP_ACTION = "defaultMoveFileBackupAction";
	String DEFAULT_DELETE_FILE_BACKUP_ACTION = "defaultDeleteFileBackupAction";
	String REVERSE_ASSOCIATION_TYPE = "reverseAssociationType";
	String REMOVE_MODEL_ACCORDING_TO_CODE = "removeModelAccordingToCode";
}
