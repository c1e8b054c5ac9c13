/*
 * Reports a method's naming data unchanged: name, owner type, documentation and parameter count
 * all come straight from the wrapped CodeMethod whatever the container's mode, and the kind is 0.
 */
package ejb.naming;

import app.model3.CodeMethod;

public class DirectNaming extends MethodNaming {
    DirectNaming(CodeMethod meth) {
        super(meth);
    }

    @Override
    public String getName() {
        return getMethod().getMethodName();
    }

    @Override
    public String getTypeName() {
        return getMethod().owner();
    }

    @Override
    public String getDescriptor() {
        return getMethod().getDocumentation();
    }

    @Override
    public int getArgumentCount() {
        return getMethod().getParameterCount();
    }

    @Override
    public int getKind() {
        return 0;
    }
}
