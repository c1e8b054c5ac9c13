package app.sourceparser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;

import app.ast.ParseException;
import app.ast2.JavaParser;

/**
 * Reads the classes and methods a Java source declares. The parsing is handed on to Eclipse JDT
 * (through the project's JavaParser); this class keeps what the source browser lists.
 */
public class SourceParser {

    private final InputStream in;

    private final String encoding;

    /** Reads the source from the stream, in the encoding given, or the system's when it is null. */
    public SourceParser(InputStream in, String encoding) {
        this.in = in;
        this.encoding = encoding;
    }

    public ParsedUnit parse() throws ParseException {
        String text;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                bytes.write(buffer, 0, n);
            }
            text = new String(bytes.toByteArray(), encoding == null ? Charset.defaultCharset() : Charset.forName(encoding));
        } catch (IOException | IllegalArgumentException e) {
            throw new ParseException("Cannot read the source: " + e.getMessage(), e);
        }
        CompilationUnit unit = JavaParser.parseUnit(text);
        ParsedUnit parsed = new ParsedUnit();
        for (Object type : unit.types()) {
            parsed.addClass(toClass((AbstractTypeDeclaration) type));
        }
        return parsed;
    }

    private static ClassMember toClass(AbstractTypeDeclaration type) {
        ClassMember member = new ClassMember(type.getName().getIdentifier());
        for (Object body : (List<?>) type.bodyDeclarations()) {
            if (body instanceof MethodDeclaration) {
                member.addMember(toMethod((MethodDeclaration) body));
            } else if (body instanceof AbstractTypeDeclaration) {
                member.addMember(toClass((AbstractTypeDeclaration) body));
            }
        }
        return member;
    }

    private static MethodMember toMethod(MethodDeclaration method) {
        StringBuilder text = new StringBuilder(method.getName().getIdentifier()).append('(');
        List<?> parameters = method.parameters();
        for (int i = 0; i < parameters.size(); i++) {
            SingleVariableDeclaration parameter = (SingleVariableDeclaration) parameters.get(i);
            text.append(i > 0 ? ", " : "").append(parameter.getType()).append(parameter.isVarargs() ? "..." : "");
        }
        text.append(')');
        if (!method.isConstructor() && method.getReturnType2() != null) {
            text.append(" : ").append(method.getReturnType2());
        }
        return new MethodMember(method.getName().getIdentifier(), text.toString(), ((BodyDeclaration) method).getModifiers());
    }
}
