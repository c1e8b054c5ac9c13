package app.ast;

/** The visitor type the ODL parser is declared with; node visits go through ParseVisitor. */
public interface ParserVisitor {
}
