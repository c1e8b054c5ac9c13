package app.sqlparser;

/**
 * The token kinds of the SQL Server DDL grammar that SqlParser reads. tokenImage gives each kind's
 * literal text quoted (keywords and symbols, which SqlParserTokenManager matches in any case) or its
 * name in angle brackets; a kind that no rule of SqlParser names stands empty (null). The keyword
 * kinds follow the grammar's alphabetical list of reserved words from ADD (50) to WRITETEXT (232),
 * after the words that may also serve as names (13 to 49).
 */
public interface SqlParserConstants {

    int EOF = 0;
    int GO = 12;
    int NUMBER = 245;
    int STRING_LITERAL = 255;
    int IDENTIFIER = 256;
    int QUOTED_IDENTIFIER = 257;
    int VARIABLE = 258;
    int SEMICOLON = 263;

    String[] tokenImage = {
            "<EOF>", null, null, null, null, null, null,
            null, null, null, null, null, "\"GO\"", "\"NO\"", "\"MAX\"", null, null, null, null,
            "\"ACTION\"", "\"CONTENT\"", "\"DOCUMENT\"", "\"PERSISTED\"", "\"PAD_INDEX\"", null, null,
            "\"TEXTIMAGE_ON\"", "\"IGNORE_DUP_KEY\"", "\"STATISTICS_NORECOMPUTE\"", "\"ALLOW_ROW_LOCKS\"",
            "\"ALLOW_PAGE_LOCKS\"", "\"MOVE\"", "\"ENABLE\"", "\"ONLINE\"", "\"SWITCH\"", "\"MAXDOP\"",
            "\"DISABLE\"", "\"PARTITION\"", "\"SORT_IN_TEMPDB\"", "\"INCLUDE\"", "\"DROP_EXISTING\"",
            "\"REBUILD\"", "\"REORGANIZE\"", "\"LOB_COMPACTION\"", "\"CALLER\"", "\"AFTER\"", "\"SELF\"",
            "\"OWNER\"", "\"INSTEAD\"", "\"ENCRYPTION\"", "\"ADD\"", "\"ALL\"", "\"ALTER\"", "\"AND\"", "\"ANY\"",
            "\"AS\"", "\"ASC\"", "\"AUTHORIZATION\"", "\"BACKUP\"", "\"BEGIN\"", "\"BETWEEN\"", "\"BREAK\"",
            "\"BROWSE\"", "\"BULK\"", "\"BY\"", "\"CASCADE\"", "\"CASE\"", "\"CHECK\"", "\"CHECKPOINT\"",
            "\"CLOSE\"", "\"CLUSTERED\"", "\"COALESCE\"", "\"COLLATE\"", "\"COLUMN\"", "\"COMMIT\"",
            "\"COMPUTE\"", "\"CONSTRAINT\"", "\"CONTAINS\"", "\"CONTAINSTABLE\"", "\"CONTINUE\"", "\"CONVERT\"",
            "\"CREATE\"", "\"CROSS\"", "\"CURRENT\"", "\"CURRENT_DATE\"", "\"CURRENT_TIME\"",
            "\"CURRENT_TIMESTAMP\"", "\"CURRENT_USER\"", "\"CURSOR\"", "\"DATABASE\"", "\"DBCC\"",
            "\"DEALLOCATE\"", "\"DECLARE\"", "\"DEFAULT\"", "\"DELETE\"", "\"DENY\"", "\"DESC\"", "\"DISK\"",
            "\"DISTINCT\"", "\"DISTRIBUTED\"", "\"DOUBLE\"", "\"DROP\"", "\"DUMMY\"", "\"DUMP\"", "\"ELSE\"",
            "\"END\"", "\"ERRLVL\"", "\"ESCAPE\"", "\"EXCEPT\"", "\"EXEC\"", "\"EXECUTE\"", "\"EXISTS\"",
            "\"EXIT\"", "\"EXTERNAL\"", "\"FETCH\"", "\"FILE\"", "\"FILLFACTOR\"", "\"FOR\"", "\"FOREIGN\"",
            "\"FREETEXT\"", "\"FREETEXTTABLE\"", "\"FROM\"", "\"FULL\"", "\"FUNCTION\"", "\"GOTO\"", "\"GRANT\"",
            "\"GROUP\"", "\"HAVING\"", "\"HOLDLOCK\"", "\"IDENTITY\"", "\"IDENTITY_INSERT\"", "\"IDENTITYCOL\"",
            "\"IF\"", "\"IN\"", "\"INDEX\"", "\"INNER\"", "\"INSERT\"", "\"INTERSECT\"", "\"INTO\"", "\"IS\"",
            "\"JOIN\"", "\"KEY\"", "\"KILL\"", "\"LEFT\"", "\"LIKE\"", "\"LINENO\"", "\"LOAD\"", "\"NATIONAL\"",
            "\"NOCHECK\"", "\"NONCLUSTERED\"", "\"NOT\"", "\"NULL\"", "\"NULLIF\"", "\"OF\"", "\"OFF\"",
            "\"OFFSETS\"", "\"ON\"", "\"OPEN\"", "\"OPENDATASOURCE\"", "\"OPENQUERY\"", "\"OPENROWSET\"",
            "\"OPENXML\"", "\"OPTION\"", "\"OR\"", "\"ORDER\"", "\"OUT\"", "\"OUTER\"", null, "\"OUTPUT\"",
            "\"OVER\"", "\"PERCENT\"", "\"PLAN\"", "\"PRECISION\"", "\"PRIMARY\"", "\"PRINT\"", "\"PROC\"",
            "\"PROCEDURE\"", "\"PUBLIC\"", "\"RAISERROR\"", "\"READ\"", "\"READONLY\"", "\"READTEXT\"",
            "\"RECONFIGURE\"", "\"REFERENCES\"", "\"REPLICATION\"", "\"RESTORE\"", "\"RESTRICT\"", "\"RETURN\"",
            "\"REVERT\"", "\"REVOKE\"", "\"RIGHT\"", "\"ROLLBACK\"", "\"ROWCOUNT\"", "\"ROWGUIDCOL\"", "\"RULE\"",
            "\"SAVE\"", "\"SCHEMA\"", "\"SELECT\"", "\"SESSION_USER\"", "\"SET\"", "\"SETUSER\"", "\"SHUTDOWN\"",
            "\"SOME\"", "\"SPARSE\"", "\"STATISTICS\"", "\"SYSTEM_USER\"", "\"TABLE\"", "\"TABLESAMPLE\"",
            "\"TEXTSIZE\"", "\"THEN\"", "\"TO\"", "\"TOP\"", "\"TRAN\"", "\"TRANSACTION\"", "\"TRIGGER\"",
            "\"TRUNCATE\"", "\"TSEQUAL\"", "\"UNION\"", "\"UNIQUE\"", "\"UNPIVOT\"", "\"UPDATE\"",
            "\"UPDATETEXT\"", "\"USE\"", "\"USER\"", "\"VALUES\"", "\"VARYING\"", "\"VIEW\"", "\"WAITFOR\"",
            "\"WHEN\"", "\"WHERE\"", "\"WHILE\"", "\"WITH\"", "\"WRITETEXT\"", "\"sp_addextendedproperty\"",
            "\"@name\"", "\"@value\"", "\"@level0type\"", "\"@level0name\"", "\"@level1type\"", "\"@level1name\"",
            "\"@level2type\"", "\"@level2name\"", "\"sys\"", "\"LOCK_ESCALATION\"", "\"AUTO\"", "<NUMBER>", null,
            null, null, null, null, null, null, null, null, "<STRING_LITERAL>", "<IDENTIFIER>",
            "<QUOTED_IDENTIFIER>", "<VARIABLE>", null, null, "\"(\"", "\")\"", "\";\"", "\",\"", null, "\"+\"",
            "\"*\"", "\"-\"", "\"/\"", "\"%\"", "\"&\"", "\"|\"", "\"^\"", "\"=\"", "\"<>\"", "\"!=\"", "\">\"",
            "\">=\"", "\"<\"", "\"<=\"", "\"!<\"", "\"!>\"", null, "\"~\"", "\".\""
    };
}
