/*
 * Keeps the method name as it is and reports kind 0, the same as DirectNaming. For bean methods,
 * type, documentation and parameter count come from the method; otherwise type and descriptor are
 * null and the count is 1.
 */
package ejb.naming;

import app.model3.CodeMethod;

public class PassthroughNaming extends MethodNaming {
    PassthroughNaming(CodeMethod meth) {
        super(meth);
    }

    @Override
    public String getName() {
        return getMethod().getMethodName();
    }

    @Override
    public String getTypeName() {
        return isBeanMethod()?getMethod().owner():null;
    }

    @Override
    public String getDescriptor() {
        return isBeanMethod()?getMethod().getDocumentation():null;
    }

    @Override
    public int getArgumentCount() {
        return isBeanMethod()?getMethod().getParameterCount():1;
    }

    @Override
    public int getKind() {
        return 0;
    }
}
