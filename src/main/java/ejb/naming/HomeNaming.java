/*
 * Derives home-method naming with kind 3. Only in an entity container is an "ejbHome" prefix
 * stripped, so "ejbHomeTotal" becomes "total", and only there do type, documentation and parameter
 * count come from the method; elsewhere those are null, null and 1.
 */
package ejb.naming;

import app.model3.CodeMethod;

public class HomeNaming extends MethodNaming {
    HomeNaming(CodeMethod meth) {
        super(meth);
    }

    @Override
    public String getName() {
        String name = getMethod().getMethodName();

        if(isEntity() && name.startsWith("ejbHome") && (name.length() > 7)) {
            name = uncapitalize(name.substring(7));
        }

        return name;
    }

    @Override
    public String getTypeName() {
        return isEntity()?getMethod().owner():null;
    }

    @Override
    public String getDescriptor() {
        return isEntity()?getMethod().getDocumentation():null;
    }

    @Override
    public int getArgumentCount() {
        return isEntity()?getMethod().getParameterCount():1;
    }

    @Override
    public int getKind() {
        return 3;
    }
}
