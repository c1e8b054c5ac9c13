package app.parser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

import app.uml.Parameter2;
import app.uml.Routine;
import app.uml.Section2;
import app.uml.Span;
import app.uml.TypedProperty;

/**
 * Reads the top-level classes of a Java source file into sections, through the Eclipse JDT parser:
 * each section holds the class's fields (operations, one a declared variable) and its methods and
 * constructors (routines; visible marks a constructor). Lines and columns are 1-based: a section's
 * content start is the line of its opening brace and its length the line of its closing brace; an
 * element spans its start offset to its length in lines, a routine from its start index to its end
 * offset in columns (the last character included). A javadoc before a routine is not part of it.
 */
public class SectionParser {

    public Section2[] parse(File file) throws IOException {
        return parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public Section2[] parse(String text) {
        ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
        parser.setKind(ASTParser.K_COMPILATION_UNIT);
        Map<String, String> options = JavaCore.getOptions();
        JavaCore.setComplianceOptions(JavaCore.latestSupportedJavaVersion(), options);
        parser.setCompilerOptions(options);
        parser.setSource(text.toCharArray());
        CompilationUnit unit = (CompilationUnit) parser.createAST(null);
        List<Section2> sections = new ArrayList<Section2>();
        for (Object type : unit.types()) {
            sections.add(section(unit, text, (AbstractTypeDeclaration) type));
        }
        return sections.toArray(new Section2[sections.size()]);
    }

    private Section2 section(CompilationUnit unit, String text, AbstractTypeDeclaration type) {
        Section2 section = new Section2();
        section.setName(type.getName().getIdentifier());
        section.setStartOffset(line(unit, type.getStartPosition()));
        int end = type.getStartPosition() + type.getLength() - 1;
        section.setLength(line(unit, end));
        int brace = text.indexOf('{', type.getName().getStartPosition());
        section.setContentStart(line(unit, brace));
        for (Object o : type.bodyDeclarations()) {
            BodyDeclaration member = (BodyDeclaration) o;
            if (member instanceof FieldDeclaration) {
                for (Object f : ((FieldDeclaration) member).fragments()) {
                    TypedProperty field = new TypedProperty();
                    field.setName(((VariableDeclarationFragment) f).getName().getIdentifier());
                    field.setStartOffset(line(unit, member.getStartPosition()));
                    field.setLength(line(unit, member.getStartPosition() + member.getLength() - 1));
                    section.addOperation(field);
                }
            } else if (member instanceof MethodDeclaration) {
                section.addRoutine(routine(unit, text, (MethodDeclaration) member));
            }
        }
        section.compactLists();
        return section;
    }

    private Routine routine(CompilationUnit unit, String text, MethodDeclaration method) {
        Routine routine = new Routine();
        routine.setName(method.getName().getIdentifier());
        routine.setVisible(method.isConstructor());
        List<Parameter2> parameters = new ArrayList<Parameter2>();
        for (Object p : method.parameters()) {
            SingleVariableDeclaration declaration = (SingleVariableDeclaration) p;
            StringBuilder type = new StringBuilder(declaration.getType().toString());
            for (int i = 0; i < declaration.getExtraDimensions(); i++) {
                type.append("[]");
            }
            if (declaration.isVarargs()) {
                type.append("...");
            }
            Span span = new Span();
            span.setFileName(type.toString());
            Parameter2 parameter = new Parameter2();
            parameter.setName(declaration.getName().getIdentifier());
            parameter.setSpan(span);
            parameters.add(parameter);
        }
        routine.setParameters(parameters.toArray(new Parameter2[parameters.size()]));
        int start = method.getStartPosition();
        ASTNode javadoc = method.getJavadoc();
        if (javadoc != null) {
            start = javadoc.getStartPosition() + javadoc.getLength();
            while (start < text.length() && Character.isWhitespace(text.charAt(start))) {
                start++;
            }
        }
        int end = method.getStartPosition() + method.getLength() - 1;
        routine.setStartOffset(line(unit, start));
        routine.setStartIndex(unit.getColumnNumber(start) + 1);
        routine.setLength(line(unit, end));
        routine.setEndOffset(unit.getColumnNumber(end) + 1);
        return routine;
    }

    private static int line(CompilationUnit unit, int position) {
        return unit.getLineNumber(position);
    }
}
