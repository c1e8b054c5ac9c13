/*
 * Holds the one LiteralImpl member being worked on, alongside the classifier model, parsed unit,
 * cache map and path resolver that UnitContext keeps; the member is fixed when the context is
 * built.
 */
package app.imports3;

import java.util.Map;

import org.eclipse.jdt.core.dom.CompilationUnit;

import app.binding2.PathResolver;
import app.model16.ClassifierImpl;
import app.model16.LiteralImpl;

public class MemberContext extends UnitContext {

    /**
     * Set once in the constructor.
     */
    private final LiteralImpl member;

    public MemberContext( LiteralImpl member, ClassifierImpl model, CompilationUnit unit, Map cache, PathResolver resolver ) {
        super( model, unit, cache, resolver );
        this.member = member;
    }

    public LiteralImpl getMember() {
        return member;
    }

}
