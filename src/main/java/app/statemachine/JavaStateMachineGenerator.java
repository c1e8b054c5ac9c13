/*
 * Writes the target class's Java source file into a directory derived from its package. When the
 * file does not exist, a whole class is built from the model; when it does, the file is parsed
 * into sections and missing members are inserted into its lines. Merging edits a LineBuffer while
 * the parsed Section2 holds line positions, so every insertion is followed by shiftOffsets to keep
 * later positions pointing at the same code. Whether existing transition methods are rewritten
 * depends on the project's regenerate setting.
 */
package app.statemachine;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import app.bot.GenerateCodeSettings;
import app.core.CommandLine;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.parser.SectionParser;
import app.util.Logger;
import app.uml.Routine;
import app.uml.Section2;
import app.uml.TypedProperty;

public class JavaStateMachineGenerator extends CodeGenerator {

	/**
	 * Must match the _fsm name JavaCodeGen writes, since it is used to detect an existing context
	 * field.
	 */
	private static final String fsmFieldName = "_fsm";

	public JavaStateMachineGenerator(GenerateCodeSettings gcp) {
		super(gcp);
	}

	@Override
	public void generate(CommandLine commands) {
		PrintWriter pw = null;
		try {
			File file = null;
			String str = null;
			ModelElement3 target = super.getProject().getTargetClass();
			String outPath = super.getProject().getOutputPath();
			File outDir = null;
			// Example: package "com.my app" gives the relative directory com/my_app on a system
			// whose separator is /.
			if (target.getParent() != null) {
				String packageName = NameUtil.getQualifiedName(target.getParent());
				char fileSeparator = File.separatorChar;
				String relPath = packageName.replace('.', fileSeparator).replace(' ', '_');
				outDir = new File(outPath, relPath);
			}
			else {
				outDir = new File(outPath);
			}
			file = new File(outDir, IdentifierUtil.toIdentifier(target.getName()) + ".java");
			if (file.exists()) {
				// load file into SectionParser
				SectionParser sp = new SectionParser();
				Section2[] sections = sp.parse(file);
				boolean found = false;
				// Stops at the first section named exactly like the target; the raw model name is
				// compared, not its identifier form. If no section matches, str stays null and an
				// error is logged without touching the file.
				for (int i=0; i < sections.length && (!found); i++) {
					Section2 section = sections[i];
					if (section.getName().equals(target.getName())) {
						found = true;
						str = mergeIntoExisting(target, section, file);
					}
				}
			}
			else {
				str = buildJavaClass(target);
			}
			if (str != null) {
				// Directories are created only when there is text to write; FileWriter replaces
				// any existing content.
				outDir.mkdirs();
				pw = new PrintWriter(new FileWriter(file));
				pw.print(str);
			}
			else {
				Logger.logError("Failed to generate state machine code!");
			}
		}
		catch (IOException ioe) {
			// I/O failures are logged rather than passed to the caller.
			Logger.logException(ioe);
		}
		finally {
			// close I/O resources
			if (pw != null) {
				pw.close();
			}
		}
	}

	/**
	 * Emits, in order: package line, _fsm field, attributes, the no-argument constructor,
	 * getContext, then each operation. A target without a parent gets no package line.
	 */
	private String buildJavaClass(ModelElement3 target) {
		CodeWriter cw = new CodeWriter();
		String packageName = target.getParent() == null ? "" : NameUtil.getQualifiedName(target.getParent());
		if (packageName.length() > 0) {
			packageName = packageName.replace(' ', '_');
			cw.append("package ").append(packageName).appendLine(";");
			cw.appendLine("");
		}
		cw.append("public class ");
		String className = IdentifierUtil.toIdentifier(target.getName());
		cw.append(className).appendLine(" {");
		cw.indent();
		cw.appendLine(JavaCodeGen.contextFieldDeclaration(className), true);
		cw.appendLine("");
		Iterator attributes = target.childIterator("Attribute");
		if (attributes != null) {
			while (attributes.hasNext()) {
				ModelElement3 attribute = (ModelElement3)attributes.next();
				cw.appendLine(JavaCodeGen.attributeDeclaration(attribute), true);
				cw.appendLine("");
			}
		}
		cw.appendLine(JavaCodeGen.constructorDeclaration(className));
		cw.appendLine("");
		cw.appendLine(JavaCodeGen.getContextMethod(className));
		cw.appendLine("");
		Iterator operations = target.childIterator("Operation");
		if (operations != null) {
			while (operations.hasNext()) {
				ModelElement3 opr = (ModelElement3) operations.next();
				// Constructors are skipped because constructorDeclaration already provided one;
				// isTriggered decides between delegate and stub.
				if (!isConstructor(opr)) {
					if (isTriggered(opr)) {
						cw.appendLine(JavaCodeGen.operationDelegate(opr));
					}
					else {
						cw.appendLine(JavaCodeGen.methodStub(opr));
					}
				}
			}
		}
		cw.outdent();
		cw.append("}");
		return (cw.toString());
	}

	/**
	 * Returns the edited file text; an IOException from loading the file reaches the handler in
	 * generate.
	 */
	private String mergeIntoExisting(ModelElement3 target, Section2 oldSection, File existingFile) throws IOException {
		LineBuffer lb = new LineBuffer();
		lb.loadFile(existingFile);
		int insertedLines;
		int endOfAttributes;
		TypedProperty contextFieldDecl = oldSection.findOperation(fsmFieldName);
		if (contextFieldDecl == null) {
			String code = JavaCodeGen.contextFieldDeclaration(target.getName());
			// The field goes at the start of the body and endOfAttributes is set just past it, so
			// missing attributes are inserted after the context field.
			insertedLines = lb.insertLines(oldSection.getBodyStartLine(), code, 1);
			endOfAttributes = oldSection.getBodyStartLine() + insertedLines;
			// need to account for newly added lines
			oldSection.shiftOffsets(oldSection.getBodyStartLine(), insertedLines);
		}
		else {
			endOfAttributes = contextFieldDecl.getDeclarationEndLine();
		}
		// Looks for a no-argument constructor; one with parameters does not count.
		Routine constructor = oldSection.findRoutine(target.getName()+"()", true);
		// add a constructor if none exist
		if (constructor == null) {
			String code = JavaCodeGen.constructorDeclaration(
					target.getName());
			// New members are inserted at getClosingLine()-1, near the end of the class body, and
			// the section is shifted from that same line.
			insertedLines = lb.insertLines(
					oldSection.getClosingLine()-1, code, 1);
			oldSection.shiftOffsets(
					oldSection.getClosingLine()-1, insertedLines);
		}
		Routine contextGetter = oldSection.findRoutine("getContext()", false);
		// add a contextGetter if none exist
		if (contextGetter == null) {
			String code = JavaCodeGen.getContextMethod(
					target.getName());
			insertedLines = lb.insertLines(
					oldSection.getClosingLine()-1, code, 1);
			oldSection.shiftOffsets(
					oldSection.getClosingLine()-1, insertedLines);
		}
		Iterator attributes = target.childIterator("Attribute");
		if (attributes != null) {
			while (attributes.hasNext()) {
				ModelElement3 attr = (ModelElement3)attributes.next();
				String code = JavaCodeGen.attributeDeclaration(attr);
				TypedProperty typedProp = oldSection.findOperation(attr.getName());
				if (typedProp == null) {
					insertedLines = lb.insertLines(endOfAttributes, code, 1);
					oldSection.shiftOffsets(endOfAttributes, insertedLines);
				}
			}
		}
		Iterator operations = target.childIterator("Operation");
		if (operations != null) {
			while (operations.hasNext()) {
				ModelElement3 opr = (ModelElement3) operations.next();
				boolean isConstructor = opr.getName().equals(opr.getParent().getName());
				// Only a parameterless constructor is skipped; constructors with parameters are
				// looked up and added like other operations.
				if (isConstructor && opr.childrenCount("Parameter") == 0) {
					// Since a constructor was already generated above, no need
					// to do anything more here.
					continue;
				}
				boolean isTriggered = isTriggered(opr);
				String code;
				if (isTriggered) {
					code = JavaCodeGen.operationDelegate(opr);
				}
				else {
					code = JavaCodeGen.methodStub(opr);
				}
				// Example: operation move with parameters int and String is looked up as "move(int
				// ,String)", the format getRoutineSignature produces.
				Routine routine = oldSection.findRoutine(getRoutineSignature(opr), isConstructor);
				if (routine == null) {
					// insert new routine
					insertedLines = lb.insertLines(
							oldSection.getClosingLine()-1, code, 1);
					oldSection.shiftOffsets(
							oldSection.getClosingLine()-1, insertedLines);
				}
				else if (isTriggered && getProject().isRegenerateTransitionMethods()) {
					// Replaces the routine's whole span, from its start line and column to its end
					// line and column, each reduced by one, then shifts later positions by the
					// count replaceLines returns.
					insertedLines = lb.replaceLines(routine.getStartLine()-1, routine.getStartColumn()-1, routine.getEndLine()-1, routine.getEndColumn() - 1, code);
					oldSection.shiftOffsets(routine.getStartLine()-1, insertedLines);
				}
			}
		}
		return (lb.toString());
	}

	/**
	 * The operation's name and parameter types in the form of a parsed routine's display name,
	 * which findRoutine matches.
	 */
	private String getRoutineSignature(ModelElement3 operation) {
		StringBuffer sb = new StringBuffer(operation.getName()).append("(");
		Iterator parameters = operation.childIterator("Parameter");
		if (parameters != null) {
			while (parameters.hasNext()) {
				sb.append(NameUtil.getTypeName((ModelElement3) parameters.next(), "type", "typeModifier"));
				if (parameters.hasNext()) {
					sb.append(" ,");
				}
			}
		}
		return sb.append(")").toString();
	}
}
