/*
 * Abstract subclass of NestedClassSignature whose protected constructor only forwards the code
 * element holder.
 */
package app.names;

import app.codesync.CodeElementHolder;
import v.signature.NestedClassSignature;

public abstract class Base extends NestedClassSignature {
    protected Base(CodeElementHolder codeElementHolder) {
        super(codeElementHolder);
    }
}
