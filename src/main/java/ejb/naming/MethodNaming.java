/*
 * Base for the method naming strategies. It keeps the wrapped CodeMethod and, when constructed,
 * classifies the method's container by its mode character into flags that subclasses read to
 * choose between bean-specific and plain results. Subclasses supply the name, type name,
 * descriptor, argument count and a numeric kind.
 */
package ejb.naming;

import app.model3.CodeMethod;
import app.model3.Namespace;

public abstract class MethodNaming {
    private CodeMethod method;
    private boolean readable;
    private boolean writable;
    private boolean entity;
    private boolean session;
    private boolean message;
    public abstract String getName();
    public abstract String getTypeName();
    public abstract String getDescriptor();
    public abstract int getArgumentCount();
    public abstract int getKind();
    protected MethodNaming(CodeMethod meth) {
        method = meth;
         Namespace cmeth = (Namespace)meth.getContainer();
        // A null container is treated as 'u', which sets no flag. 'e', 's' and 'm' each set one
        // bean flag; any other character sets readable for 'h' or 'o' and writable for 'l' or 'o',
        // so 'o' sets both.
        char c = (cmeth != null)?cmeth.getMode():'u';
        if(c == 'e') {
            entity = true;
        } else if(c == 's') {
            session = true;
        } else if(c == 'm') {
            message = true;
        } else {
            readable = (c == 'h') || (c == 'o');
            writable = (c == 'l') || (c == 'o');
        }
    }
    final protected boolean isReadable() {
        return readable;
    }
    final protected boolean isWritable() {
        return writable;
    }
    final protected boolean isEntity() {
        return entity;
    }
    final protected boolean isSession() {
        return session;
    }
    final protected boolean isMessage() {
        return message;
    }
    final protected boolean isBeanMethod() {
        return isEntity() || isSession() || isMessage();
    }
    /**
     * Throws StringIndexOutOfBoundsException on an empty string, so the subclasses strip a prefix
     * only when more characters follow it.
     */
    static public String uncapitalize(String s) {
        StringBuffer b = new StringBuffer();
        int l = s.length();
        b.append(Character.toLowerCase(s.charAt(0)));
        if(l > 1) {
            b.append(s.substring(1));
        }
        return b.toString();
    }
    protected CodeMethod getMethod() {
        return method;
    }
}
