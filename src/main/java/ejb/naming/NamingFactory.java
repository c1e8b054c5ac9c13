/*
 * Maps a CodeMethod to the naming strategy for its kind: createNaming compares the method's kind
 * character with the CodeMethod constants and delegates to the matching create method. The factory
 * is a lazily created shared instance with no state. Each create method just constructs its
 * subclass, which works here because those constructors are package-private.
 */
package ejb.naming;

import app.model3.CodeMethod;

public class NamingFactory {
    private static NamingFactory instance;
    public static NamingFactory getInstance() {
        if(instance == null) {
            instance = new NamingFactory();
        }
        return instance;
    }
    public MethodNaming createNaming(CodeMethod method) {
        MethodNaming naming = null;
        char type = method.getKind();
        if(type == CodeMethod.PASSTHROUGH_METHOD) {
            naming = createPassthrough(method);
        } else if(type == CodeMethod.EJB_PREFIXED_METHOD) {
            naming = createEjbPrefixed(method);
        } else if(type == CodeMethod.FINDER_METHOD) {
            naming = createFinder(method);
        } else if(type == CodeMethod.HOME_METHOD) {
            naming = createHome(method);
        } else if(type == CodeMethod.SELECT_METHOD) {
            naming = createSelect(method);
        } else {
            // Any kind not matched above, including unknown ones, falls back to DirectNaming, so
            // the result is never null.
            naming = createDirect(method);
        }
        return naming;
    }
    public DirectNaming createDirect(CodeMethod method) {
        return new DirectNaming(method);
    }
    public PassthroughNaming createPassthrough(CodeMethod method) {
       return new PassthroughNaming(method);
    }
    public HomeNaming createHome(CodeMethod method) {
        return new HomeNaming(method);
    }
    public SelectNaming createSelect(CodeMethod method) {
        return new SelectNaming(method);
    }
    public FinderNaming createFinder(CodeMethod method) {
        return new FinderNaming(method);
    }
    public EjbPrefixNaming createEjbPrefixed(CodeMethod method) {
        return new EjbPrefixNaming(method);
    }
}
