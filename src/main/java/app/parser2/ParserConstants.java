/*
 * Numbers the grammar rules with consecutive ids from 0 to 37, and RULE_IMAGES holds each rule's
 * name at the index equal to its id, so RULE_IMAGES[id] gives the name. For example,
 * RULE_TABLE_NAME is 20 and RULE_IMAGES[20] is "TableName". Adding or removing a rule means
 * changing the constant and the array entry at the same position, or every later name shifts to
 * the wrong id.
 */
package app.parser2;

/**
 * Parser tree node constants.
 */
public interface ParserConstants {
    int RULE_VOID = 0;
    int RULE_FREE_DEFAULT_VALUE = 1;
    int RULE_FREE_TEXT_VALUE = 2;
    int RULE_CONSUME_TO_TERMINATOR = 3;
    int RULE_CONSUME_TO_TERMINATORS = 4;
    int RULE_SQL_STATEMENTS = 5;
    int RULE_CREATE_STATEMENT = 6;
    int RULE_STRING_VALUE = 7;
    int RULE_NAME_VALUE = 8;
    int RULE_BOOLEAN_VALUE = 9;
    int RULE_VALUE = 10;
    int RULE_VALUES = 11;
    int RULE_CREATE_TABLE_DEFINITIONS = 12;
    int RULE_CREATE_TABLE_DEFINITION = 13;
    int RULE_REFERENCE_DEFINITION = 14;
    int RULE_REFERENCE_OPTION = 15;
    int RULE_COLUMN_DEFINITION = 16;
    int RULE_DATA_TYPE = 17;
    int RULE_SPATIAL_TYPE = 18;
    int RULE_INDEX_TYPE = 19;
    int RULE_TABLE_NAME = 20;
    int RULE_NAME = 21;
    int RULE_NAMES = 22;
    int RULE_TABLE_NAMES = 23;
    int RULE_INDEX_COLUMN_NAMES = 24;
    int RULE_INDEX_COLUMN_NAME = 25;
    int RULE_INDEX_OPTIONS = 26;
    int RULE_INDEX_OPTION = 27;
    int RULE_TABLE_OPTIONS = 28;
    int RULE_TABLE_OPTION = 29;
    int RULE_CREATE_DATABASE_SPECIFICATION = 30;
    int RULE_ALTER_STATEMENT = 31;
    int RULE_ALTER_DATABASE_SPECIFICATION = 32;
    int RULE_ALTER_TABLE_SPECIFICATION = 33;
    int RULE_DROP_STATEMENT = 34;
    int RULE_RENAME_STATEMENT = 35;
    int RULE_USER = 36;
    /**
     * As the highest id, 37 makes RULE_IMAGES 38 entries long, so indexing it with any larger
     * value throws ArrayIndexOutOfBoundsException.
     */
    int RULE_PROC_PARAMETER = 37;

    /** Rule names. */
    String[] RULE_IMAGES = {
        "void",
        "FreeDefaultValue",
        "FreeTextValue",
        "ConsumeToTerminator",
        "ConsumeToTerminators",
        "SqlStatements",
        "CreateStatement",
        "StringValue",
        "NameValue",
        "BooleanValue",
        "Value",
        "Values",
        "CreateTableDefinitions",
        "CreateTableDefinition",
        "ReferenceDefinition",
        "ReferenceOption",
        "ColumnDefinition",
        "DataType",
        "SpatialType",
        "IndexType",
        "TableName",
        "Name",
        "Names",
        "TableNames",
        "IndexColumnNames",
        "IndexColumnName",
        "IndexOptions",
        "IndexOption",
        "TableOptions",
        "TableOption",
        "CreateDatabaseSpecification",
        "AlterStatement",
        "AlterDatabaseSpecification",
        "AlterTableSpecification",
        "DropStatement",
        "RenameStatement",
        "User",
        "ProcParameter"
    };
}
