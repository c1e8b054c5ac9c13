/*
 * Derives select-method naming with kind 4, stripping an "ejbSelect" prefix whenever more follows,
 * so "ejbSelectByCity" becomes "byCity" whatever the container's mode. Type, documentation and
 * parameter count come straight from the method.
 */
package ejb.naming;

import app.model3.CodeMethod;

public class SelectNaming extends MethodNaming {
    SelectNaming(CodeMethod meth) {
        super(meth);
    }

    @Override
    public String getName() {
        String name = getMethod().getMethodName();

        if(name.startsWith("ejbSelect") && (name.length() > 9)) {
            name = uncapitalize(name.substring(9));
        }

        return name;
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
        return 4;
    }
}
