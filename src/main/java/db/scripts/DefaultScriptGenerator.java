/*
 * Writes a collection of DDL statements to one script file, or to one file per statement kind, and
 * returns the names of the files that matter. generateScripts opens the writers, prints an
 * optional block-comment header, then routes each statement by type through overridable hooks.
 * Block headers, footers and formatStatement wrap procedures, triggers and sequences, while
 * constraint headers, footers and formatSecondaryStatement wrap tables, views, indexes and keys.
 * The header and footer hooks return null here and writeLines skips null, so the base output is
 * each statement ending in a semicolon; subclasses change only the hooks.
 */
package db.scripts;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.dialect.Dialect;
import org.orm.ermodel.ERModel;
import org.orm.ertodb.DDLStatementCollection;
import org.orm.ertodb.DDLStatementCollection.StatementType;

import app.util.Logger;

public class DefaultScriptGenerator implements ScriptGenerator {

	/**
	 * Header and footer hooks return null to emit nothing, because writeLines treats a null array
	 * as no output.
	 */
	public String[] getConstraintHeader(final ERModel model, final Dialect dialect) {
		return null;
	}

	public String[] getConstraintFooter(final ERModel model, final Dialect dialect) {
		return null;
	}

	public String[] getBlockHeader(final ERModel model, final Dialect dialect) {
		return null;
	}

	public String[] getBlockFooter(final ERModel model, final Dialect dialect) {
		return null;
	}

	/**
	 * Used for procedures, triggers and sequences; formatSecondaryStatement serves tables, views,
	 * indexes and keys, so subclasses can format the two groups differently.
	 */
	public String[] formatStatement(final DDLStatementCollection.DDLStatement stmt) {
		return new String[] {terminateStatement(stmt.getStatement())};
	}

	public String[] formatSecondaryStatement(final DDLStatementCollection.DDLStatement stmt) {
		return new String[] {terminateStatement(stmt.getStatement())};
	}

	public String[] getViewHeader() {
		return null;
	}

	/**
	 * Appends a semicolon unless the trimmed text already ends with one; trailing spaces are kept,
	 * so 'create table t (a int)  ' becomes 'create table t (a int)  ;'. A null statement is
	 * returned as null.
	 */
	public static String terminateStatement(final String statement) {
		if ((statement != null) && !statement.trim().endsWith(";")) {
			return statement + ";";
		}
		return statement;
	}

	/**
	 * Prints each non-null entry line by line, splitting on LF or CRLF, so multi-line statements
	 * come out with the writer's own line separator.
	 */
	public static void writeLines(final PrintWriter writer, final String[] lines) {

		if (lines == null) {
			return;
		}
		for (int i = 0; i < lines.length; i++) {
			final String line = lines[i];
			if (null == line) {
				continue;
			}
			final String[] ls = line.split("\\r?\\n");
			for (String l : ls) {
				writer.println(l);
			}
		}

	}

	/**
	 * Returns the table script name first, then, only with separate files, the names of the other
	 * scripts that received at least one statement; those other files are still created on disk
	 * even when left empty.
	 */
	public String[] generateScripts(final ERModel model, final Dialect dialect, final String scriptName, final String headerComment, final String encoding,
								   final DDLStatementCollection ddl, final boolean separateFiles, final String jdkSuffix) {

		PrintWriter tableWriter = null;
		PrintWriter indexWriter = null;
		PrintWriter fkWriter = null;
		PrintWriter pkWriter = null;
		PrintWriter procedureWriter = null;
		PrintWriter triggerWriter = null;
		PrintWriter sequenceWriter = null;
		PrintWriter sampleWriter = null;

		boolean hasIndex = false;
		boolean hasFK = false;
		boolean hasPK = false;
		boolean hasProcedure = false;
		boolean hasTrigger = false;
		boolean hasSequence = false;
		boolean hasSample = false;

		String tableScriptName = null;
		String indexScriptName = null;
		String fkScriptName = null;
		String pkScriptName = null;
		String procedureScriptName = null;
		String triggerScriptName = null;
		String sequenceScriptName = null;
		String sampleScriptName = null;

		try {
			final String fileName = new File(scriptName).getName();
			final String pathName = new File(scriptName).getAbsoluteFile().getParent();
			new File(pathName).mkdirs();
			// The extension is taken from the last dot: 'out/schema.sql' with jdkSuffix S gives
			// prefix 'schema', so separate files are named like 'schema_tableS.sql' and a single
			// file 'schemaS.sql'. A name without a dot makes substring throw, which the catch
			// below only logs.
			final String extension = fileName.substring(fileName.lastIndexOf('.'), fileName.length());
			final String prefix = fileName.substring(0, fileName.length() - extension.length());

			if (separateFiles) {
				tableScriptName = prefix + "_table" + jdkSuffix + extension;
				tableWriter = new PrintWriter(pathName + "/" + tableScriptName, encoding);
				indexScriptName = prefix + "_index" + jdkSuffix + extension;
				indexWriter = new PrintWriter(pathName + "/" + indexScriptName, encoding);
				fkScriptName = prefix + "_fk" + jdkSuffix + extension;
				fkWriter = new PrintWriter(pathName + "/" + fkScriptName, encoding);
				pkScriptName = prefix + "_pk" + jdkSuffix + extension;
				pkWriter = new PrintWriter(pathName + "/" + pkScriptName, encoding);
				procedureScriptName = prefix + "_procedure" + jdkSuffix + extension;
				procedureWriter = new PrintWriter(pathName + "/" + procedureScriptName, encoding);
				triggerScriptName = prefix + "_trigger" + jdkSuffix + extension;
				triggerWriter = new PrintWriter(pathName + "/" + triggerScriptName, encoding);
				sequenceScriptName = prefix + "_sequence" + jdkSuffix + extension;
				sequenceWriter = new PrintWriter(pathName + "/" + sequenceScriptName, encoding);
				sampleScriptName = prefix + "_sample" + jdkSuffix + extension;
				sampleWriter = new PrintWriter(pathName + "/" + sampleScriptName, encoding);
			}
			else {
				// In single-file mode every writer aliases the table writer, so all statement
				// kinds land in one file in input order.
				tableScriptName = prefix + jdkSuffix + extension;
				tableWriter = new PrintWriter(pathName + "/" + tableScriptName, encoding);
				sampleWriter = tableWriter;
				triggerWriter = tableWriter;
				sequenceWriter = tableWriter;
				procedureWriter = tableWriter;
				pkWriter = tableWriter;
				fkWriter = tableWriter;
				indexWriter = tableWriter;
			}

			if ((headerComment != null) && (headerComment.length() > 0)) {
				final String[] lines = headerComment.split("\n");
				final String[] headerLines = new String[lines.length + 2];
				System.arraycopy(lines, 0, headerLines, 1, lines.length);
				headerLines[0] = "/*";
				headerLines[headerLines.length - 1] = "*/";
				writeLines(tableWriter, headerLines);
				// Only separate files need extra copies; in single-file mode the aliases would
				// repeat the header in the same file.
				if (separateFiles) {
					writeLines(pkWriter, headerLines);
					writeLines(fkWriter, headerLines);
					writeLines(indexWriter, headerLines);
					writeLines(procedureWriter, headerLines);
					writeLines(triggerWriter, headerLines);
					writeLines(sequenceWriter, headerLines);
					writeLines(sampleWriter, headerLines);
				}
			}
			if ((ddl != null) && (ddl.size() > 0)) {
				final List<DDLStatementCollection.DDLStatement> statements = ddl.getAllDDLStatements();
				// Tracks the previously written statement so the view header appears where views
				// start after other statements; it is not emitted when a view is the very first
				// statement.
				DDLStatementCollection.DDLStatement last = null;
				for (DDLStatementCollection.DDLStatement stmt : statements) {

					if (stmt.getStatementType() == StatementType.PROCEDURE) {
						hasProcedure = true;
						writeLines(procedureWriter, getBlockHeader(model, dialect));
						writeLines(procedureWriter, formatStatement(stmt));
						writeLines(procedureWriter, getBlockFooter(model, dialect));
						last = stmt;
						continue;
					}

					if (stmt.getStatementType() == StatementType.TRIGGER) {
						hasTrigger = true;
						writeLines(triggerWriter, getBlockHeader(model, dialect));
						writeLines(triggerWriter, formatStatement(stmt));
						writeLines(triggerWriter, getBlockFooter(model, dialect));
						last = stmt;
						continue;
					}

					if (stmt.getStatementType() == StatementType.SEQUENCE) {
						hasSequence = true;
						writeLines(sequenceWriter, getBlockHeader(model, dialect));
						writeLines(sequenceWriter, formatStatement(stmt));
						writeLines(sequenceWriter, getBlockFooter(model, dialect));
						last = stmt;
						continue;
					}

					// Sample inserts bypass the hooks and only get a semicolon.
					if (stmt.getStatementType() == StatementType.INSERT) {
						hasSample = true;
						writeLines(sampleWriter, new String[] {terminateStatement(stmt.getStatement())});
						last = stmt;
						continue;
					}

					// Tables and views set no flag because the table script is always listed.
					if ((stmt.getStatementType() == StatementType.TABLE) || (stmt.getStatementType() == StatementType.VIEW)) {

						if ((stmt.getStatementType() == StatementType.VIEW) && (last != null) && (last.getStatementType() != StatementType.VIEW)) {
							writeLines(tableWriter, getViewHeader());
						}

						writeLines(tableWriter, getConstraintHeader(model, dialect));
						writeLines(tableWriter, formatSecondaryStatement(stmt));
						writeLines(tableWriter, getConstraintFooter(model, dialect));
						last = stmt;
						continue;
					}

					if (stmt.getStatementType() == StatementType.INDEX) {
						hasIndex = true;
						writeLines(indexWriter, getConstraintHeader(model, dialect));
						writeLines(indexWriter, formatSecondaryStatement(stmt));
						writeLines(indexWriter, getConstraintFooter(model, dialect));
						last = stmt;
						continue;
					}

					if (stmt.getStatementType() == StatementType.FK) {
						hasFK = true;
						writeLines(fkWriter, getConstraintHeader(model, dialect));
						writeLines(fkWriter, formatSecondaryStatement(stmt));
						writeLines(fkWriter, getConstraintFooter(model, dialect));
						last = stmt;
						continue;
					}

					if (stmt.getStatementType() == StatementType.PK) {
						hasPK = true;
						writeLines(pkWriter, getConstraintHeader(model, dialect));
						writeLines(pkWriter, formatSecondaryStatement(stmt));
						writeLines(pkWriter, getConstraintFooter(model, dialect));
						last = stmt;
						continue;
					}

					// Ensure all other statements are written to table writer
					writeLines(tableWriter, new String[] {terminateStatement(stmt.getStatement())});
					// Unmatched statement types reach here after going to the table writer with
					// only a semicolon added and no hook output.
					last = stmt;
				}
			}
		} catch (Throwable e) {
			// Any failure, such as an unwritable path or an unknown encoding name, is logged
			// rather than thrown; writers opened so far are closed in finally and the file list is
			// still returned.
			Logger.log(e);
		} finally {
			if (tableWriter != null) {
				tableWriter.close();
			}
			// Other writers are closed only in separate mode, since otherwise they are the same
			// object as the table writer.
			if (separateFiles) {
				if (indexWriter != null) {
					indexWriter.close();
				}
				if (fkWriter != null) {
					fkWriter.close();
				}
				if (pkWriter != null) {
					pkWriter.close();
				}
				if (procedureWriter != null) {
					procedureWriter.close();
				}
				if (triggerWriter != null) {
					triggerWriter.close();
				}
				if (sequenceWriter != null) {
					sequenceWriter.close();
				}
				if (sampleWriter != null) {
					sampleWriter.close();
				}
			}
		}

		final List<String> files = new ArrayList<String>();
		files.add(tableScriptName);
		if (separateFiles) {
			if (hasIndex) {
				files.add(indexScriptName);
			}
			if (hasFK) {
				files.add(fkScriptName);
			}
			if (hasPK) {
				files.add(pkScriptName);
			}
			if (hasProcedure) {
				files.add(procedureScriptName);
			}
			if (hasTrigger) {
				files.add(triggerScriptName);
			}
			if (hasSequence) {
				files.add(sequenceScriptName);
			}
			if (hasSample) {
				files.add(sampleScriptName);
			}
		}
		return files.toArray(new String[files.size()]);
	}
	
}
