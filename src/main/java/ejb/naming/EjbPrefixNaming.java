/*
 * Names possibly "ejb"-prefixed methods with kind 1. For bean methods the prefix is dropped when
 * more follows, so "ejbActivate" becomes "activate", and type, documentation and count come from
 * the method; otherwise the name is kept, type and descriptor are null and the count is 1.
 */
package ejb.naming;

import app.model3.CodeMethod;

public class EjbPrefixNaming extends MethodNaming {
    EjbPrefixNaming(CodeMethod meth) {
        super(meth);
    }

    @Override
    public String getName() {
        String name = getMethod().getMethodName();

        if((isBeanMethod()) && name.startsWith("ejb") && (name.length() > 3)) {
            name = uncapitalize(name.substring(3));
        }

        return name;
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
        return 1;
    }
}
