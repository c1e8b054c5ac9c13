package app.codesync4;

import app.model18.ClassDeclaration;

/**
 * Consumes one model class during parsing.
 */
public interface ElementConsumer {
    /**
     * Accepts one parsed model class.
     *
     * @param classDecl the parsed class
     */
    void accept(ClassDeclaration classDecl);
}
