/*
 * Collects the sheet labels for database modeling: tables, views, columns, indexes, domains,
 * foreign keys, procedures and triggers, plus their property columns. Element-kind labels go
 * through IconProvider.translate once, when the interface is initialized, while property labels
 * stay fixed literals.
 */
package app.excel;

import app.project.IconProvider;

/**
 * DatabaseNames.java - database name defintions.
 */
public interface DatabaseNames {
	String partialValue = "Partial";
	String arrayValue = "Array";
	String normalValue = "Normal";
	String dbTable = IconProvider.getInstance().translate("DBTable");
	String discriminatorColumn = "Discriminator Column";
	String versionColumn = "Version Column";
	String ddlClauses = "DDL Clauses";
	String dbView = IconProvider.getInstance().translate("DBView");
	String dbColumn = IconProvider.getInstance().translate("DBColumn");
	String dbIndex = IconProvider.getInstance().translate("DBIndex");
	String foreignKey = "Foreign Key";
	String tableName = "Table";
	String referenceName = "Reference";
	/**
	 * The numbered pairs give separate phrase and cardinality labels for end 1 and end 2 of a
	 * reference.
	 */
	String phrase1 = "Phrase1";
	String cardinality1 = "Cardinality1";
	String phrase2 = "Phrase2";
	String cardinality2 = "Cardinality2";
	String userType = "User type";
	String fkColumn = "FK Column";
	/**
	 * nameProperty and typeProperty are plain "Name" and "Type", the same text as
	 * ClassifierNames.type, so a label alone does not show which definition set it came from.
	 */
	String nameProperty = "Name";
	String dbTableDomain = IconProvider.getInstance().translate("DBTableDomain");
	String dbColumnDomain = IconProvider.getInstance().translate("DBColumnDomain");
	String procedureContainer = IconProvider.getInstance().translate("ProcedureContainer");
	String procedure = IconProvider.getInstance().translate("Procedure");
	String procedureParameter = "Procedure Parameter";
	String typeProperty = "Type";
	String resultSet = "ResultSet";
	String dbTriggerContainer = IconProvider.getInstance().translate("DBTriggerContainer");
	String triggerName = "Trigger";
	String returnResultSet = "Return resultset";
}
