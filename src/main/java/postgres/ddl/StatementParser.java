package postgres.ddl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.action2.ActionRunner;
import app.action2.ColumnAddBuilder;
import app.action2.ColumnBuilder;
import app.action2.ColumnOptionBuilder;
import app.action2.FieldAction;
import app.action2.ForeignKeyBuilder;
import app.action2.IndexBuilder;
import app.action2.ObjectCommentBuilder;
import app.action2.RemoveItemAction;
import app.action2.SequenceBuilder;
import app.action2.SizedColumnBuilder;
import app.action2.TableAlterBuilder;
import app.action2.TableBuilder;
import app.action2.TableScopedBuilder;
import app.action2.ToggleAction;
import app.finder.ElementFinder;
import app.model13.Column;
import app.model13.Schema;

/**
 * Reads the statements of a PostgreSQL DDL file and hands those that shape the database model to
 * an ActionRunner as actions: CREATE TABLE, VIEW, INDEX, SEQUENCE, FUNCTION, PROCEDURE and
 * TRIGGER, ALTER TABLE (columns and constraints), DROP TABLE and COMMENT ON TABLE. Every other
 * statement, CREATE SCHEMA included, is read up to its semicolon and left out; the data of COPY
 * FROM stdin is skipped up to its "\." line. A statement of the first kind that breaks the grammar
 * stops the parse with a SqlSyntaxException that tells where; text that makes no token throws a
 * ParseFailure.
 *
 * Unquoted names are folded to lower case, quoted ones keep their case, as PostgreSQL does.
 */
public class StatementParser implements PostgresToken {

   private static final Map<String, Integer> KEYWORDS = new HashMap<String, Integer>();
   private static final Map<String, Integer> OPERATORS = new HashMap<String, Integer>();
   private static final int LONGEST_OPERATOR = 4;

   /** Words that PostgreSQL reserves: they can't name a table or a column unless quoted. */
   private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList("all", "analyse",
         "analyze", "and", "any", "array", "as", "asc", "asymmetric", "both", "case", "cast", "check",
         "collate", "column", "constraint", "create", "current_date", "current_role", "current_time",
         "current_timestamp", "current_user", "default", "deferrable", "desc", "distinct", "do",
         "else", "end", "except", "false", "for", "foreign", "from", "grant", "group", "having", "in",
         "initially", "intersect", "into", "leading", "limit", "localtime", "localtimestamp", "not",
         "null", "offset", "on", "only", "or", "order", "placing", "primary", "references", "select",
         "session_user", "some", "symmetric", "table", "then", "to", "trailing", "true", "union",
         "unique", "user", "using", "variadic", "when", "where", "with"));

   /** Words that stop a column's DEFAULT expression. */
   private static final Set<String> COLUMN_CONSTRAINT_WORDS = new HashSet<String>(Arrays.asList("not",
         "null", "primary", "unique", "check", "references", "constraint", "default", "collate",
         "generated"));

   static {
      // kinds below 12 are white space and comment marks
      for (int kind = BACKSLASH_DOT; kind < TOKEN_IMAGES.length; kind++) {
         String image = TOKEN_IMAGES[kind];
         if (image.length() < 3 || image.charAt(0) != '"') {
            continue;
         }
         String text = image.substring(1, image.length() - 1).replaceAll("\\\\(.)", "$1");
         if (text.trim().isEmpty()) {
            continue;
         }
         Map<String, Integer> map = Character.isLetter(text.charAt(0)) ? KEYWORDS : OPERATORS;
         if (!map.containsKey(text)) {
            map.put(text, kind);
         }
      }
   }

   private static final int DOT = OPERATORS.get(".");

   private Lexer lexer;
   private ParseToken token;
   private ParseToken statementStart;
   private ActionRunner runner;

   public StatementParser(InputStream stream, String encoding) {
      reset(stream, encoding);
   }

   /** Starts over on a new input; the parser keeps nothing of the last one. */
   public void reset(InputStream stream, String encoding) {
      lexer = new Lexer(read(stream, encoding));
      token = new ParseToken(-1, "");
   }

   private static String read(InputStream stream, String encoding) {
      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         byte[] buffer = new byte[8192];
         for (int n; (n = stream.read(buffer)) > 0;) {
            bytes.write(buffer, 0, n);
         }
         Charset charset = encoding != null ? Charset.forName(encoding) : StandardCharsets.UTF_8;
         return new String(bytes.toByteArray(), charset);
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   /** Reads every statement of the input, adding the actions of those it knows to the runner. */
   public void parse(ActionRunner runner) throws SqlSyntaxException {
      this.runner = runner;
      while (peek().kind != END_OF_INPUT) {
         statement();
      }
   }

   // ---- statements

   private void statement() throws SqlSyntaxException {
      statementStart = peek();
      switch (statementStart.kind) {
      case SEMICOLON:
      case BACKSLASH_DOT:
         consume();
         break;
      case KW_CREATE:
         create();
         break;
      case KW_ALTER:
         if (peek(2).kind == KW_TABLE) {
            alterTable();
         } else {
            skipStatement();
         }
         break;
      case KW_DROP:
         if (peek(2).kind == KW_TABLE) {
            dropTable();
         } else {
            skipStatement();
         }
         break;
      case KW_COMMENT:
         if (peek(2).kind == KW_ON && peek(3).kind == KW_TABLE) {
            commentOnTable();
         } else {
            skipStatement();
         }
         break;
      case KW_COPY:
         boolean fromStdin = skipStatement();
         if (fromStdin) {
            lexer.skipCopyData();
         }
         break;
      default:
         skipStatement();
      }
   }

   private void create() throws SqlSyntaxException {
      expect(KW_CREATE);
      if (accept(KW_OR)) {
         expect(KW_REPLACE);
      }
      boolean temporary = false;
      while (true) {
         if (accept(KW_GLOBAL) || accept(KW_LOCAL)) {
            continue;
         }
         if (accept(KW_TEMP) || accept(KW_TEMPORARY)) {
            temporary = true;
         } else if (!accept(KW_UNLOGGED) && !acceptWord("materialized") && !acceptWord("recursive")) {
            break;
         }
      }
      ParseToken next = peek();
      if (next.kind == KW_TABLE) {
         createTable(temporary);
      } else if (next.kind == KW_UNIQUE || next.kind == KW_INDEX) {
         createIndex();
      } else if (isWord(next, "view")) {
         createView();
      } else if (isWord(next, "sequence")) {
         createSequence();
      } else if (next.kind == KW_FUNCTION || isWord(next, "procedure")) {
         createRoutine();
      } else if (next.kind == KW_TRIGGER || next.kind == KW_CONSTRAINT && peek(2).kind == KW_TRIGGER) {
         createTrigger();
      } else {
         skipStatement();
      }
   }

   private void createTable(boolean temporary) throws SqlSyntaxException {
      expect(KW_TABLE);
      boolean ifNotExists = acceptIfNotExists();
      String[] name = qualifiedName();
      PostgresTable table = new PostgresTable(join(name), temporary, ifNotExists);
      runner.addAction(table);
      if (accept(KW_AS)) {
         table.relatedTable = firstSourceTable();
         endStatement();
         return;
      }
      if (peek().kind != LPAREN) {
         // OF type, PARTITION OF parent: the columns come from elsewhere
         skipStatement();
         return;
      }
      expect(LPAREN);
      if (peek().kind != RPAREN) {
         do {
            tableElement(table, name);
         } while (accept(COMMA));
      }
      expect(RPAREN);
      if (accept(KW_INHERITS)) {
         expect(LPAREN);
         table.relatedTable = last(qualifiedName());
         while (accept(COMMA)) {
            qualifiedName();
         }
         expect(RPAREN);
      }
      // storage options, ON COMMIT, TABLESPACE, PARTITION BY: not part of the model
      skipStatement();
   }

   private void tableElement(PostgresTable table, String[] tableName) throws SqlSyntaxException {
      if (startsTableConstraint()) {
         tableConstraint(table, tableName);
      } else if (accept(KW_LIKE)) {
         table.relatedTable = last(qualifiedName());
         while (accept(KW_INCLUDING) || accept(KW_EXCLUDING)) {
            consume();
         }
      } else {
         columnDefinition(table, tableName);
      }
   }

   private boolean startsTableConstraint() {
      int kind = peek().kind;
      return kind == KW_CONSTRAINT || kind == KW_PRIMARY || kind == KW_UNIQUE || kind == KW_CHECK
            || kind == KW_FOREIGN || kind == KW_EXCLUDE;
   }

   private void columnDefinition(TableScopedBuilder owner, String[] tableName) throws SqlSyntaxException {
      String name = normalize(identifier().image);
      PostgresColumn column = new PostgresColumn(owner, name);
      String type = dataType(column);
      column.setTypeName(type);
      column.identity = type.endsWith("serial") || type.startsWith("serial");
      if (column.identity) {
         column.setAutoIncrement(false);
      }
      runner.addAction(column);
      String constraintName = null;
      while (true) {
         if (accept(KW_CONSTRAINT)) {
            constraintName = normalize(identifier().image);
            continue;
         }
         if (accept(KW_NOT)) {
            if (accept(KW_DEFERRABLE)) {
               continue;
            }
            expect(KW_NULL);
            column.setAutoIncrement(false);
         } else if (accept(KW_NULL)) {
            column.setAutoIncrement(true);
         } else if (accept(KW_DEFAULT)) {
            column.setDefaultValue(expression(COLUMN_CONSTRAINT_WORDS));
         } else if (accept(KW_PRIMARY)) {
            expect(KW_KEY);
            column.setAutoIncrement(false);
            PostgresKey key = new PostgresKey(owner, PostgresKey.PRIMARY, name(constraintName, tableName, null, "pkey"));
            key.columns = new String[] { name };
            runner.addAction(key);
         } else if (accept(KW_UNIQUE)) {
            PostgresKey key = new PostgresKey(owner, PostgresKey.UNIQUE, name(constraintName, tableName, name, "key"));
            key.columns = new String[] { name };
            runner.addAction(key);
         } else if (accept(KW_CHECK)) {
            PostgresKey key = new PostgresKey(owner, PostgresKey.CHECK, name(constraintName, tableName, name, "check"));
            key.expression = parenthesized();
            runner.addAction(key);
         } else if (accept(KW_REFERENCES)) {
            PostgresKey key = new PostgresKey(owner, PostgresKey.FOREIGN, name(constraintName, tableName, name, "fkey"));
            key.columns = new String[] { name };
            references(key);
            runner.addAction(key);
         } else if (accept(KW_COLLATE)) {
            qualifiedName();
         } else if (acceptWord("generated")) {
            generated(column);
         } else if (accept(KW_DEFERRABLE)) {
            continue;
         } else if (accept(KW_INITIALLY)) {
            identifier();
         } else {
            break;
         }
         constraintName = null;
      }
   }

   /** GENERATED ALWAYS AS (expression) STORED, or GENERATED ALWAYS|BY DEFAULT AS IDENTITY. */
   private void generated(PostgresColumn column) throws SqlSyntaxException {
      if (!acceptWord("always")) {
         expectWord("by");
         expect(KW_DEFAULT);
      }
      expect(KW_AS);
      if (acceptWord("identity")) {
         column.identity = true;
         column.setAutoIncrement(false);
         if (peek().kind == LPAREN) {
            parenthesized();
         }
      } else {
         column.setComputedExpression(parenthesized());
         acceptWord("stored");
      }
   }

   private void tableConstraint(TableScopedBuilder owner, String[] tableName) throws SqlSyntaxException {
      String constraintName = null;
      if (accept(KW_CONSTRAINT)) {
         constraintName = normalize(identifier().image);
      }
      PostgresKey key;
      if (accept(KW_PRIMARY)) {
         expect(KW_KEY);
         key = new PostgresKey(owner, PostgresKey.PRIMARY, name(constraintName, tableName, null, "pkey"));
         key.columns = nameList();
      } else if (accept(KW_UNIQUE)) {
         if (accept(KW_NULLS)) {
            accept(KW_NOT);
            expect(KW_DISTINCT);
         }
         String[] columns = nameList();
         key = new PostgresKey(owner, PostgresKey.UNIQUE, name(constraintName, tableName, String.join("_", columns), "key"));
         key.columns = columns;
      } else if (accept(KW_CHECK)) {
         key = new PostgresKey(owner, PostgresKey.CHECK, name(constraintName, tableName, null, "check"));
         key.expression = parenthesized();
      } else if (accept(KW_FOREIGN)) {
         expect(KW_KEY);
         String[] columns = nameList();
         key = new PostgresKey(owner, PostgresKey.FOREIGN, name(constraintName, tableName, String.join("_", columns), "fkey"));
         key.columns = columns;
         expect(KW_REFERENCES);
         references(key);
      } else if (accept(KW_EXCLUDE)) {
         skipToListEnd();
         return;
      } else {
         throw error(KW_PRIMARY, KW_UNIQUE, KW_CHECK, KW_FOREIGN, KW_EXCLUDE);
      }
      runner.addAction(key);
      // DEFERRABLE, INITIALLY, NO INHERIT, USING INDEX TABLESPACE, INCLUDE, WITH: not modelled
      skipToListEnd();
   }

   /** REFERENCES table [(columns)] [MATCH kind] [ON DELETE|UPDATE action]... */
   private void references(PostgresKey key) throws SqlSyntaxException {
      String[] table = qualifiedName();
      key.referencedTable = normalize(table[table.length - 1]);
      key.referencedSchema = table.length > 1 ? normalize(table[table.length - 2]) : null;
      if (peek().kind == LPAREN) {
         key.referencedColumns = nameList();
      }
      while (true) {
         if (accept(KW_MATCH)) {
            identifier();
         } else if (accept(KW_ON)) {
            if (!accept(KW_DELETE)) {
               expect(KW_UPDATE);
            }
            if (accept(KW_NO)) {
               expect(KW_ACTION);
            } else if (accept(KW_SET)) {
               if (!accept(KW_NULL)) {
                  expect(KW_DEFAULT);
               }
            } else if (!accept(KW_RESTRICT)) {
               expect(KW_CASCADE);
            }
         } else {
            return;
         }
      }
   }

   private void createIndex() throws SqlSyntaxException {
      boolean unique = accept(KW_UNIQUE);
      expect(KW_INDEX);
      acceptWord("concurrently");
      boolean ifNotExists = acceptIfNotExists();
      String indexName = null;
      if (ifNotExists || peek().kind != KW_ON) {
         indexName = normalize(identifier().image);
      }
      expect(KW_ON);
      accept(KW_ONLY);
      String[] tableName = qualifiedName();
      PostgresAlter table = new PostgresAlter(tableName);
      runner.addAction(table);
      PostgresKey index = new PostgresKey(table, unique ? PostgresKey.UNIQUE : 0, indexName);
      index.createIndex = true;
      if (accept(KW_USING)) {
         index.setComment(identifier().image.toLowerCase(Locale.ROOT));
      }
      expect(LPAREN);
      List<String> columns = new ArrayList<String>();
      do {
         // a column, or an expression that names no column
         if (isName(peek()) && peek(2).kind != LPAREN && peek(2).kind != DOT) {
            columns.add(normalize(consume().image));
         } else if (peek().kind != LPAREN && !isName(peek())) {
            throw error(IDENTIFIER, LPAREN);
         }
         // the expression, COLLATE, operator class, ASC/DESC, NULLS FIRST/LAST
         skipToListEnd();
      } while (accept(COMMA));
      expect(RPAREN);
      index.columns = columns.toArray(new String[columns.size()]);
      runner.addAction(index);
      // INCLUDE, WITH, TABLESPACE, WHERE: not modelled
      skipStatement();
   }

   private void createView() throws SqlSyntaxException {
      expectWord("view");
      boolean ifNotExists = acceptIfNotExists();
      PostgresTable view = new PostgresTable(join(qualifiedName()), false, ifNotExists);
      runner.addAction(view);
      if (peek().kind == LPAREN) {
         nameList();
      }
      if (accept(KW_WITH)) {
         parenthesized();
      }
      expect(KW_AS);
      view.relatedTable = firstSourceTable();
      endStatement();
   }

   private void createSequence() throws SqlSyntaxException {
      expectWord("sequence");
      acceptIfNotExists();
      runner.addAction(new PostgresRoutine(join(qualifiedName())));
      // INCREMENT, START, CACHE, OWNED BY...: not modelled
      skipStatement();
   }

   /**
    * CREATE FUNCTION or PROCEDURE name ([mode] [name] type [DEFAULT value], ...) ... AS body: a
    * procedure with its parameters, whose remarks hold the body.
    */
   private void createRoutine() throws SqlSyntaxException {
      consume();
      PostgresRoutine routine = new PostgresRoutine(join(qualifiedName()));
      runner.addAction(routine);
      expect(LPAREN);
      int order = 0;
      if (peek().kind != RPAREN) {
         do {
            ColumnOptionBuilder parameter = new ColumnOptionBuilder(routine) {
            };
            if (!accept(KW_IN) && !accept(KW_OUT) && !accept(KW_INOUT)) {
               accept(KW_VARIADIC);
            }
            if (startsNamedParameter()) {
               parameter.setName(normalize(identifier().image));
            }
            parameter.setTypeName(dataType(parameter));
            parameter.setOrder(++order);
            if (accept(KW_DEFAULT) || accept(EQ)) {
               expression(new HashSet<String>());
            }
            runner.addAction(parameter);
         } while (accept(COMMA));
      }
      expect(RPAREN);
      while (peek().kind != SEMICOLON && peek().kind != END_OF_INPUT) {
         ParseToken next = consume();
         if (next.kind == KW_AS && isLiteral(peek())) {
            routine.setComment(literalText(consume()));
         }
      }
      endStatement();
   }

   /** Whether the next two tokens are a parameter's name and the start of its type. */
   private boolean startsNamedParameter() {
      ParseToken first = peek();
      ParseToken second = peek(2);
      if (!isName(first) || !(isName(second) || second.kind == KW_CHARACTER)) {
         return false;
      }
      String word = first.image.toLowerCase(Locale.ROOT);
      String following = second.image.toLowerCase(Locale.ROOT);
      boolean typeGoesOn = (word.equals("double") && following.equals("precision"))
            || (following.equals("varying")) || following.equals("with") || following.equals("without");
      return !typeGoesOn;
   }

   /**
    * CREATE [CONSTRAINT] TRIGGER name BEFORE|AFTER|INSTEAD OF events ON table ...: a trigger
    * whose comment is the statement's text.
    */
   private void createTrigger() throws SqlSyntaxException {
      accept(KW_CONSTRAINT);
      expect(KW_TRIGGER);
      ForeignKeyBuilder trigger = new ForeignKeyBuilder() {
      };
      trigger.setColumnName(normalize(identifier().image));
      String timing;
      if (accept(KW_BEFORE)) {
         timing = "BEFORE";
      } else if (accept(KW_AFTER)) {
         timing = "AFTER";
      } else {
         expect(KW_INSTEAD);
         expect(KW_OF);
         timing = "INSTEAD OF";
      }
      trigger.setReferencedTable(timing);
      StringBuilder events = new StringBuilder();
      do {
         int kind = peek().kind;
         if (kind != KW_INSERT && kind != KW_UPDATE && kind != KW_DELETE && kind != KW_TRUNCATE) {
            throw error(KW_INSERT, KW_UPDATE, KW_DELETE, KW_TRUNCATE);
         }
         ParseToken event = consume();
         events.append(events.length() > 0 ? " OR " : "").append(event.image.toUpperCase(Locale.ROOT));
         if (event.kind == KW_UPDATE && accept(KW_OF)) {
            do {
               identifier();
            } while (accept(COMMA));
         }
      } while (accept(KW_OR));
      trigger.setReferencedColumn(events.toString());
      expect(KW_ON);
      trigger.setName(last(qualifiedName()));
      while (peek().kind != SEMICOLON && peek().kind != END_OF_INPUT) {
         consume();
      }
      trigger.setRuleName(lexer.text(statementStart, token));
      runner.addAction(trigger);
      endStatement();
   }

   private void alterTable() throws SqlSyntaxException {
      expect(KW_ALTER);
      expect(KW_TABLE);
      acceptIfExists();
      accept(KW_ONLY);
      String[] tableName = qualifiedName();
      accept(STAR);
      PostgresAlter table = new PostgresAlter(tableName);
      runner.addAction(table);
      do {
         alterAction(table, tableName);
      } while (accept(COMMA));
      endStatement();
   }

   private void alterAction(PostgresAlter table, String[] tableName) throws SqlSyntaxException {
      if (accept(KW_ADD)) {
         if (accept(KW_COLUMN)) {
            acceptIfNotExists();
            columnDefinition(table, tableName);
         } else if (startsTableConstraint()) {
            tableConstraint(table, tableName);
         } else {
            columnDefinition(table, tableName);
         }
      } else if (accept(KW_DROP)) {
         if (accept(KW_CONSTRAINT)) {
            acceptIfExists();
            runner.addAction(new PostgresDropConstraint(table, normalize(identifier().image)));
         } else {
            accept(KW_COLUMN);
            acceptIfExists();
            runner.addAction(new PostgresDropColumn(table, normalize(identifier().image)));
         }
         skipToListEnd();
      } else if (accept(KW_ALTER)) {
         accept(KW_COLUMN);
         PostgresColumnChange column = new PostgresColumnChange(table, normalize(identifier().image));
         if (accept(KW_SET)) {
            if (accept(KW_DEFAULT)) {
               column.setDefaultValue(expression(new HashSet<String>()));
            } else if (accept(KW_NOT)) {
               expect(KW_NULL);
               column.setAutoIncrement(false);
            } else if (acceptWord("data")) {
               expect(KW_TYPE);
               column.setTypeName(dataType(column));
            } else {
               skipToListEnd();
               return;
            }
         } else if (accept(KW_DROP)) {
            if (accept(KW_DEFAULT)) {
               column.setDefaultValue(null);
            } else if (accept(KW_NOT)) {
               expect(KW_NULL);
               column.setAutoIncrement(true);
            } else {
               skipToListEnd();
               return;
            }
         } else if (accept(KW_TYPE)) {
            column.setTypeName(dataType(column));
         }
         runner.addAction(column);
         skipToListEnd();
      } else {
         // OWNER TO, RENAME, SET, ENABLE, CLUSTER ON...: not modelled
         skipToListEnd();
      }
   }

   private void dropTable() throws SqlSyntaxException {
      expect(KW_DROP);
      expect(KW_TABLE);
      boolean ifExists = acceptIfExists();
      do {
         runner.addAction(new PostgresDropTable(last(qualifiedName()), ifExists));
      } while (accept(COMMA));
      if (!accept(KW_CASCADE)) {
         accept(KW_RESTRICT);
      }
      endStatement();
   }

   private void commentOnTable() throws SqlSyntaxException {
      expect(KW_COMMENT);
      expect(KW_ON);
      expect(KW_TABLE);
      ObjectCommentBuilder comment = new ObjectCommentBuilder(last(qualifiedName()));
      expect(KW_IS);
      if (!accept(KW_NULL)) {
         if (!isLiteral(peek())) {
            throw error(SINGLE_QUOTE_STRING_LITERAL, KW_NULL);
         }
         comment.setComment(literalText(consume()));
      }
      runner.addAction(comment);
      endStatement();
   }

   // ---- parts of statements

   /** The text of a data type, with its size and scale given to the column. */
   private String dataType(SizedColumnBuilder column) throws SqlSyntaxException {
      StringBuilder type = new StringBuilder();
      String[] name = qualifiedName();
      String word = normalize(name[name.length - 1]);
      type.append(name.length > 1 ? join(name) : word);
      if (word.equals("double") && accept(KW_PRECISION)) {
         type.append(" precision");
      } else if ((word.equals("character") || word.equals("char") || word.equals("bit")
            || word.equals("national")) && accept(KW_VARYING)) {
         type.append(" varying");
      } else if (word.equals("interval")) {
         while (peek().kind >= KW_DAY && peek().kind <= KW_MILLENNIUM || peek().kind == KW_TO) {
            consume();
         }
      }
      if (accept(LPAREN)) {
         column.parseSize(expect(INTEGER_LITERAL).image);
         if (accept(COMMA)) {
            column.parseScale(expect(INTEGER_LITERAL).image);
         }
         expect(RPAREN);
      }
      if (word.equals("timestamp") || word.equals("time")) {
         if (accept(KW_WITH)) {
            expect(KW_TIME);
            expect(KW_ZONE);
            type.append(" with time zone");
         } else if (accept(KW_WITHOUT)) {
            expect(KW_TIME);
            expect(KW_ZONE);
         }
      }
      while (accept(LBRACKET)) {
         accept(INTEGER_LITERAL);
         expect(RBRACKET);
         type.append("[]");
      }
      if (accept(KW_ARRAY)) {
         type.append("[]");
      }
      return type.toString();
   }

   /** (name, ...) as normalized names. */
   private String[] nameList() throws SqlSyntaxException {
      expect(LPAREN);
      List<String> names = new ArrayList<String>();
      do {
         names.add(normalize(identifier().image));
      } while (accept(COMMA));
      expect(RPAREN);
      return names.toArray(new String[names.size()]);
   }

   /** The parts of a dotted name as written, quotes kept. */
   private String[] qualifiedName() throws SqlSyntaxException {
      List<String> parts = new ArrayList<String>();
      parts.add(identifier().image);
      while (accept(DOT)) {
         parts.add(identifier().image);
      }
      return parts.toArray(new String[parts.size()]);
   }

   private ParseToken identifier() throws SqlSyntaxException {
      if (!isName(peek())) {
         throw error(IDENTIFIER);
      }
      return consume();
   }

   private static boolean isName(ParseToken t) {
      if (t.kind == IDENTIFIER || t.kind == DOUBLE_QUOTE_STRING_LITERAL) {
         return true;
      }
      return isKeyword(t) && !RESERVED.contains(t.image.toLowerCase(Locale.ROOT));
   }

   private static boolean isKeyword(ParseToken t) {
      return t.kind >= KW_BEGIN && t.kind < NUMERAL;
   }

   /**
    * The text of an expression, up to a comma, a closing parenthesis or a semicolon outside
    * parentheses, or to one of the stop words. At least one token is read.
    */
   private String expression(Set<String> stopWords) throws SqlSyntaxException {
      ParseToken first = peek();
      if (first.kind == END_OF_INPUT || first.kind == SEMICOLON || first.kind == COMMA || first.kind == RPAREN) {
         throw error(IDENTIFIER);
      }
      int depth = 0;
      do {
         ParseToken t = consume();
         if (t.kind == LPAREN || t.kind == LBRACKET) {
            depth++;
         } else if (t.kind == RPAREN || t.kind == RBRACKET) {
            depth--;
         }
         ParseToken next = peek();
         if (next.kind == END_OF_INPUT || next.kind == SEMICOLON) {
            break;
         }
         if (depth == 0 && (next.kind == COMMA || next.kind == RPAREN
               || stopWords.contains(next.image.toLowerCase(Locale.ROOT)))) {
            break;
         }
      } while (depth >= 0);
      if (depth > 0) {
         throw error(RPAREN);
      }
      return lexer.text(first, token);
   }

   /** ( ... ) with balanced parentheses: the text inside. */
   private String parenthesized() throws SqlSyntaxException {
      expect(LPAREN);
      if (accept(RPAREN)) {
         return "";
      }
      ParseToken first = peek();
      int depth = 0;
      while (true) {
         ParseToken next = peek();
         if (next.kind == END_OF_INPUT || next.kind == SEMICOLON) {
            throw error(RPAREN);
         }
         if (next.kind == RPAREN && depth == 0) {
            break;
         }
         if (next.kind == LPAREN) {
            depth++;
         } else if (next.kind == RPAREN) {
            depth--;
         }
         consume();
      }
      String text = lexer.text(first, token);
      expect(RPAREN);
      return text;
   }

   /** Reads a query up to the end of the statement and gives the first table after FROM. */
   private String firstSourceTable() throws SqlSyntaxException {
      String table = null;
      List<Boolean> queries = new ArrayList<Boolean>();
      while (peek().kind != SEMICOLON && peek().kind != END_OF_INPUT) {
         ParseToken t = consume();
         if (t.kind == LPAREN) {
            queries.add(isWord(peek(), "select"));
         } else if (t.kind == RPAREN && !queries.isEmpty()) {
            queries.remove(queries.size() - 1);
         } else if (t.kind == KW_FROM && table == null && (queries.isEmpty() || queries.get(queries.size() - 1))
               && isName(peek())) {
            table = last(qualifiedName());
         }
      }
      return table;
   }

   /** The name a constraint gets from PostgreSQL when the statement gives none. */
   private static String name(String given, String[] table, String column, String suffix) {
      if (given != null) {
         return given;
      }
      String tableName = normalize(table[table.length - 1]);
      return column == null ? tableName + "_" + suffix : tableName + "_" + column + "_" + suffix;
   }

   /** Skips to the comma or closing parenthesis that ends a list item, or to the statement end. */
   private void skipToListEnd() {
      int depth = 0;
      while (true) {
         ParseToken next = peek();
         if (next.kind == END_OF_INPUT || next.kind == SEMICOLON
               || depth == 0 && (next.kind == COMMA || next.kind == RPAREN)) {
            return;
         }
         if (next.kind == LPAREN) {
            depth++;
         } else if (next.kind == RPAREN) {
            depth--;
         }
         consume();
      }
   }

   /**
    * Skips to the semicolon that ends the statement, and past it. Tells whether the statement read
    * FROM stdin, as COPY does before its data.
    */
   private boolean skipStatement() {
      boolean fromStdin = false;
      while (peek().kind != SEMICOLON && peek().kind != END_OF_INPUT) {
         if (consume().kind == KW_FROM && isWord(peek(), "stdin")) {
            fromStdin = true;
         }
      }
      accept(SEMICOLON);
      return fromStdin;
   }

   private void endStatement() throws SqlSyntaxException {
      if (peek().kind != END_OF_INPUT) {
         expect(SEMICOLON);
      }
   }

   private boolean acceptIfNotExists() throws SqlSyntaxException {
      if (accept(KW_IF)) {
         expect(KW_NOT);
         expect(KW_EXISTS);
         return true;
      }
      return false;
   }

   private boolean acceptIfExists() throws SqlSyntaxException {
      if (accept(KW_IF)) {
         expect(KW_EXISTS);
         return true;
      }
      return false;
   }

   // ---- tokens

   private ParseToken peek() {
      return peek(1);
   }

   /** The token n places after the last one read. */
   private ParseToken peek(int n) {
      ParseToken t = token;
      for (int i = 0; i < n; i++) {
         if (t.next == null) {
            t.next = lexer.next();
         }
         t = t.next;
      }
      return t;
   }

   private ParseToken consume() {
      token = peek();
      return token;
   }

   private boolean accept(int kind) {
      if (peek().kind == kind) {
         consume();
         return true;
      }
      return false;
   }

   private ParseToken expect(int kind) throws SqlSyntaxException {
      if (peek().kind != kind) {
         throw error(kind);
      }
      return consume();
   }

   private static boolean isWord(ParseToken t, String word) {
      return (t.kind == IDENTIFIER || isKeyword(t)) && t.image.equalsIgnoreCase(word);
   }

   private boolean acceptWord(String word) {
      if (isWord(peek(), word)) {
         consume();
         return true;
      }
      return false;
   }

   private void expectWord(String word) throws SqlSyntaxException {
      if (!acceptWord(word)) {
         throw error(IDENTIFIER);
      }
   }

   private SqlSyntaxException error(int... expected) {
      int[][] sequences = new int[expected.length][];
      for (int i = 0; i < expected.length; i++) {
         sequences[i] = new int[] { expected[i] };
      }
      return new SqlSyntaxException(token, sequences, TOKEN_IMAGES);
   }

   private static boolean isLiteral(ParseToken t) {
      return t.kind == SINGLE_QUOTE_STRING_LITERAL || t.kind == STRING_CONSTANT_LITERAL
            || t.kind == DOLLAR_QUOTE_STRING_LITERAL;
   }

   /** The value of a string literal: 'it''s' is it's, $tag$text$tag$ is text. */
   static String literalText(ParseToken t) {
      String image = t.image;
      if (t.kind == DOLLAR_QUOTE_STRING_LITERAL) {
         int tag = image.indexOf('$', 1) + 1;
         return image.substring(tag, image.length() - tag);
      }
      int start = image.indexOf('\'');
      String text = image.substring(start + 1, image.length() - 1).replace("''", "'");
      return t.kind == STRING_CONSTANT_LITERAL ? text.replaceAll("\\\\(.)", "$1") : text;
   }

   /** A name as PostgreSQL takes it: "Mixed ""Case""" is Mixed "Case", Plain is plain. */
   static String normalize(String name) {
      if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) {
         return name.substring(1, name.length() - 1).replace("\"\"", "\"");
      }
      return name.toLowerCase(Locale.ROOT);
   }

   private static String join(String[] parts) {
      return String.join(".", parts);
   }

   private static String last(String[] parts) {
      return normalize(parts[parts.length - 1]);
   }

   // ---- the lexer

   /** Splits the input into tokens, skipping white space and comments. */
   private static final class Lexer {
      private final String input;
      private int offset;
      private int line = 1;
      private int column = 1;

      Lexer(String input) {
         this.input = input;
      }

      /** The input from the start of the first token to the end of the last. */
      String text(ParseToken first, ParseToken last) {
         return input.substring(first.beginOffset, Math.max(first.beginOffset, last.endOffset));
      }

      ParseToken next() {
         skipSpaceAndComments();
         int start = offset;
         int startLine = line;
         int startColumn = column;
         int kind;
         if (offset >= input.length()) {
            kind = END_OF_INPUT;
         } else {
            char c = input.charAt(offset);
            if ((c == 'e' || c == 'E') && at(offset + 1) == '\'') {
               advance(1);
               quoted('\'', true, "string");
               kind = STRING_CONSTANT_LITERAL;
            } else if (Character.isLetter(c) || c == '_') {
               while (offset < input.length() && (Character.isLetterOrDigit(at(offset)) || at(offset) == '_'
                     || at(offset) == '$')) {
                  advance(1);
               }
               Integer keyword = KEYWORDS.get(input.substring(start, offset).toLowerCase(Locale.ROOT));
               kind = keyword != null ? keyword : IDENTIFIER;
            } else if (c == '"') {
               quoted('"', false, "quoted identifier");
               kind = DOUBLE_QUOTE_STRING_LITERAL;
            } else if (c == '\'') {
               quoted('\'', false, "string");
               kind = SINGLE_QUOTE_STRING_LITERAL;
            } else if (c == '$' && Character.isDigit(at(offset + 1))) {
               advance(1);
               while (Character.isDigit(at(offset))) {
                  advance(1);
               }
               kind = VARIABLE;
            } else if (c == '$') {
               dollarQuoted();
               kind = DOLLAR_QUOTE_STRING_LITERAL;
            } else if (Character.isDigit(c) || c == '.' && Character.isDigit(at(offset + 1))) {
               kind = number();
            } else {
               kind = operator();
            }
         }
         ParseToken t = new ParseToken(kind, input.substring(start, offset));
         t.beginLine = startLine;
         t.beginColumn = startColumn;
         t.beginOffset = start;
         t.endOffset = offset;
         return t;
      }

      /** Skips the rest of the line, then the data lines of COPY up to the line "\.". */
      void skipCopyData() {
         while (true) {
            int end = input.indexOf('\n', offset);
            advance((end < 0 ? input.length() : end + 1) - offset);
            if (end < 0 || input.startsWith("\\.", offset)) {
               return;
            }
         }
      }

      private char at(int index) {
         return index < input.length() ? input.charAt(index) : '\0';
      }

      private void advance(int count) {
         for (int i = 0; i < count; i++) {
            if (input.charAt(offset) == '\n') {
               line++;
               column = 1;
            } else {
               column++;
            }
            offset++;
         }
      }

      private void skipSpaceAndComments() {
         while (offset < input.length()) {
            char c = input.charAt(offset);
            if (Character.isWhitespace(c)) {
               advance(1);
            } else if (c == '-' && at(offset + 1) == '-' || c == '\\' && Character.isLetter(at(offset + 1))) {
               // a comment, or a psql command such as \connect: to the end of the line
               while (offset < input.length() && input.charAt(offset) != '\n') {
                  advance(1);
               }
            } else if (c == '/' && at(offset + 1) == '*') {
               int startLine = line;
               int startColumn = column;
               int depth = 0;
               do {
                  if (offset >= input.length()) {
                     throw new ParseFailure("The comment is not closed.", startLine, startColumn);
                  }
                  if (input.startsWith("/*", offset)) {
                     depth++;
                     advance(2);
                  } else if (input.startsWith("*/", offset)) {
                     depth--;
                     advance(2);
                  } else {
                     advance(1);
                  }
               } while (depth > 0);
            } else {
               return;
            }
         }
      }

      /** A text in quotes; a doubled quote stands for one, and a backslash escapes in E'...'. */
      private void quoted(char quote, boolean escapes, String what) {
         int startLine = line;
         int startColumn = column;
         advance(1);
         while (true) {
            if (offset >= input.length()) {
               throw new ParseFailure("The " + what + " is not closed.", startLine, startColumn);
            }
            char c = input.charAt(offset);
            if (escapes && c == '\\' && offset + 1 < input.length()) {
               advance(2);
            } else if (c == quote && at(offset + 1) == quote) {
               advance(2);
            } else if (c == quote) {
               advance(1);
               return;
            } else {
               advance(1);
            }
         }
      }

      /** $$text$$ or $tag$text$tag$. */
      private void dollarQuoted() {
         int startLine = line;
         int startColumn = column;
         int end = offset + 1;
         while (end < input.length() && (Character.isLetterOrDigit(input.charAt(end)) || input.charAt(end) == '_')) {
            end++;
         }
         if (at(end) != '$') {
            throw new ParseFailure("Encountered: \"$\"", startLine, startColumn);
         }
         String tag = input.substring(offset, end + 1);
         int close = input.indexOf(tag, end + 1);
         if (close < 0) {
            throw new ParseFailure("The " + tag + " quoted text is not closed.", startLine, startColumn);
         }
         advance(close + tag.length() - offset);
      }

      private int number() {
         int kind = INTEGER_LITERAL;
         while (Character.isDigit(at(offset))) {
            advance(1);
         }
         if (at(offset) == '.' && at(offset + 1) != '.') {
            kind = FLOATING_POINT_LITERAL;
            advance(1);
            while (Character.isDigit(at(offset))) {
               advance(1);
            }
         }
         if ((at(offset) == 'e' || at(offset) == 'E')
               && (Character.isDigit(at(offset + 1)) || (at(offset + 1) == '+' || at(offset + 1) == '-')
                     && Character.isDigit(at(offset + 2)))) {
            kind = FLOATING_POINT_LITERAL;
            advance(2);
            while (Character.isDigit(at(offset))) {
               advance(1);
            }
         }
         return kind;
      }

      private int operator() {
         for (int length = LONGEST_OPERATOR; length > 0; length--) {
            if (offset + length <= input.length()) {
               Integer kind = OPERATORS.get(input.substring(offset, offset + length));
               if (kind != null) {
                  advance(length);
                  return kind;
               }
            }
         }
         throw new ParseFailure("Encountered: \"" + input.charAt(offset) + "\"", line, column);
      }
   }

   // ---- the actions of PostgreSQL statements

   /** CREATE TABLE or VIEW: a table, whose columns a view or LIKE takes from a related table. */
   private static final class PostgresTable extends TableBuilder {
      private final boolean temporary;
      private final boolean ifNotExists;
      String relatedTable;

      PostgresTable(String qualifiedName, boolean temporary, boolean ifNotExists) {
         super(qualifiedName);
         this.temporary = temporary;
         this.ifNotExists = ifNotExists;
      }

      @Override
      protected String quoteName(String text) {
         return normalize(text);
      }

      @Override
      protected boolean isSkipIfExists() {
         return ifNotExists;
      }

      @Override
      protected boolean isTemporary() {
         return temporary;
      }

      @Override
      protected String getRelatedTable() {
         return relatedTable;
      }
   }

   /** The table that ALTER TABLE, CREATE INDEX or a constraint works on. */
   private static final class PostgresAlter extends TableAlterBuilder {
      private final String schemaName;
      private final String tableName;

      PostgresAlter(String[] name) {
         tableName = normalize(name[name.length - 1]);
         schemaName = name.length > 1 ? normalize(name[name.length - 2]) : null;
      }

      @Override
      protected String getSchemaName() {
         return schemaName;
      }

      @Override
      protected String getTableName() {
         return tableName;
      }

      @Override
      protected boolean hasRemarks() {
         return false;
      }

      @Override
      protected String getRemarks() {
         return null;
      }
   }

   /** A column definition; NOT NULL is given through setAutoIncrement(false). */
   private static final class PostgresColumn extends ColumnAddBuilder {
      private final String name;
      private String defaultValue;
      boolean identity;

      PostgresColumn(TableScopedBuilder owner, String name) {
         super(owner);
         this.name = name;
      }

      @Override
      public String getColumnLabel() {
         return name;
      }

      @Override
      public String getDefaultValue() {
         return defaultValue;
      }

      @Override
      public void setDefaultValue(String value) {
         defaultValue = value;
      }

      @Override
      protected int getJdbcType() {
         return Types.OTHER;
      }

      @Override
      protected String getCharset() {
         return null;
      }

      @Override
      protected boolean isIdentityRequired() {
         return identity;
      }

      @Override
      protected short getPosition() {
         return POSITION_END;
      }

      @Override
      protected String getAfterColumnName() {
         return null;
      }
   }

   /** ALTER COLUMN: a new type, default or null rule for an existing column. */
   private static final class PostgresColumnChange extends ColumnBuilder {
      private final String name;

      PostgresColumnChange(TableScopedBuilder owner, String name) {
         super(owner);
         this.name = name;
      }

      @Override
      public String getColumnLabel() {
         return name;
      }

      @Override
      protected int getJdbcType() {
         return Types.OTHER;
      }

      @Override
      protected String getDefaultValueText() {
         return null;
      }

      @Override
      protected boolean isIdentityColumn() {
         return false;
      }

      @Override
      protected boolean isIdentityAllowed() {
         return false;
      }

      @Override
      protected boolean isDefaultValueRequired() {
         return false;
      }

      @Override
      protected short getPosition() {
         return POSITION_END;
      }

      @Override
      protected String getAfterColumnName() {
         return null;
      }
   }

   /** A primary, unique, foreign key or check constraint, or a created index. */
   private static final class PostgresKey extends IndexBuilder {
      static final int PRIMARY = 1;
      static final int UNIQUE = 2;
      static final int FOREIGN = 3;
      static final int CHECK = 4;

      private final int kind;
      private final String name;
      boolean createIndex;
      String[] columns;
      String referencedSchema;
      String referencedTable;
      String[] referencedColumns;
      String expression;

      PostgresKey(TableScopedBuilder table, int kind, String name) {
         super(table);
         this.kind = kind;
         this.name = name;
         setSchemaName(name);
         setIndexed(kind == UNIQUE);
      }

      @Override
      public boolean isPrimaryKey() {
         return kind == PRIMARY;
      }

      @Override
      public boolean isUniqueKey() {
         return kind == UNIQUE;
      }

      @Override
      public boolean isForeignKey() {
         return kind == FOREIGN;
      }

      @Override
      public boolean isCheckConstraint() {
         return kind == CHECK;
      }

      @Override
      protected boolean isCreateIndex() {
         return createIndex;
      }

      @Override
      protected String getIndexName() {
         return name;
      }

      @Override
      protected String getTableName() {
         return null;
      }

      @Override
      protected String[] getColumnNames() {
         return columns;
      }

      @Override
      protected String getReferencedTable() {
         return referencedTable;
      }

      @Override
      protected String getReferencedSchema() {
         return referencedSchema;
      }

      @Override
      protected String[] getReferencedColumnNames() {
         return referencedColumns;
      }

      @Override
      protected String getTargetName() {
         return expression;
      }
   }

   /**
    * DROP CONSTRAINT: what it removes depends on the table when it runs: the primary key, the
    * foreign-key references of that name, or else the index or unique key of that name.
    */
   private static final class PostgresDropConstraint extends FieldAction {
      private final String name;

      PostgresDropConstraint(TableScopedBuilder table, String name) {
         super(table);
         this.name = name;
      }

      @Override
      protected String getName() {
         return name;
      }

      private static final int RESET = 1;
      private static final int COLUMN_DEF = 2;
      private static final int TABLE = 3;
      private int mode;

      /** Decided on the first question, when the runner reaches the action, and kept. */
      private int mode() {
         Schema table = getTargetTable();
         if (mode == 0 && table != null) {
            mode = name.equals(table.getCollation()) ? RESET : TABLE;
            for (Object column : table.getColumns()) {
               if (ElementFinder.getInstance().findAttributeByName((Column) column, name) != null) {
                  mode = COLUMN_DEF;
               }
            }
         }
         return mode;
      }

      @Override
      public boolean isResetMode() {
         return mode() == RESET;
      }

      @Override
      public boolean isColumnDefMode() {
         return mode() == COLUMN_DEF;
      }

      @Override
      public boolean isTableMode() {
         return mode() == TABLE;
      }
   }

   private static final class PostgresDropColumn extends RemoveItemAction {
      private final String name;

      PostgresDropColumn(TableScopedBuilder table, String name) {
         super(table);
         this.name = name;
      }

      @Override
      protected String getColumnLabel() {
         return name;
      }
   }

   private static final class PostgresDropTable extends ToggleAction {
      private final String name;
      private final boolean ifExists;

      PostgresDropTable(String name, boolean ifExists) {
         this.name = name;
         this.ifExists = ifExists;
      }

      @Override
      protected String getName() {
         return name;
      }

      @Override
      protected boolean isCreatable() {
         return ifExists;
      }
   }

   /** CREATE SEQUENCE, FUNCTION or PROCEDURE: a procedure of the model. */
   private static final class PostgresRoutine extends SequenceBuilder {
      PostgresRoutine(String qualifiedName) {
         super(qualifiedName);
      }

      @Override
      protected String quoteName(String text) {
         return normalize(text);
      }
   }
}
