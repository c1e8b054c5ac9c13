/*
 * Stand-in for the ORM runtime's DDLStatementCollection (org.orm.ertodb), which no registry serves:
 * only the members this project calls. An ordered list of DDL statements, each with the kind of
 * object it creates, alters or drops.
 */
package org.orm.ertodb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DDLStatementCollection {

    /** The kind of database object a statement is about. */
    public enum StatementType {
        TABLE, PK, FK, INDEX, VIEW, SEQUENCE, PROCEDURE, TRIGGER, INSERT
    }

    /** One statement, its text without a terminator, and its kind. */
    public static class DDLStatement {
        private final String statement;
        private final StatementType statementType;

        public DDLStatement(String statement, StatementType statementType) {
            this.statement = statement;
            this.statementType = statementType;
        }

        public String getStatement() {
            return statement;
        }

        public StatementType getStatementType() {
            return statementType;
        }

        public String toString() {
            return statement;
        }
    }

    private final List<DDLStatement> statements = new ArrayList<DDLStatement>();

    public void add(DDLStatement statement) {
        statements.add(statement);
    }

    public void addAll(Collection<DDLStatement> more) {
        statements.addAll(more);
    }

    public void addAll(DDLStatementCollection more) {
        statements.addAll(more.statements);
    }

    public void addTableStatement(String statement) {
        add(new DDLStatement(statement, StatementType.TABLE));
    }

    public void addSequenceStatement(String statement) {
        add(new DDLStatement(statement, StatementType.SEQUENCE));
    }

    public void addProcedureStatement(String statement) {
        add(new DDLStatement(statement, StatementType.PROCEDURE));
    }

    public void addTriggerStatement(String statement) {
        add(new DDLStatement(statement, StatementType.TRIGGER));
    }

    public void addInsertStatement(String statement) {
        add(new DDLStatement(statement, StatementType.INSERT));
    }

    /** The statements, in the order they were added; the list is this collection's own. */
    public List<DDLStatement> getAllDDLStatements() {
        return statements;
    }

    /** The statements' texts, in the order they were added. */
    public String[] getAllStatements() {
        String[] texts = new String[statements.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = statements.get(i).getStatement();
        }
        return texts;
    }

    public int size() {
        return statements.size();
    }

    public DDLStatement get(int index) {
        return statements.get(index);
    }
}
