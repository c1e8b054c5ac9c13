/*
 * Derives finder names with kind 2. Entity methods lose an "ejbFind" prefix and others lose a
 * "find" prefix, each only when more follows, so "ejbFindByName" gives "byName" and "findAll"
 * gives "all". In every case type and descriptor are null and the argument count is 1.
 */
package ejb.naming;

import app.model3.CodeMethod;

public class FinderNaming extends MethodNaming {
    FinderNaming(CodeMethod meth) {
        super(meth);
    }

    @Override
    public String getName() {
    	String name = getMethod().getMethodName();

    	if(isEntity()) {
    		if(name.startsWith("ejbFind") && (name.length() > 7)) {
    			name = uncapitalize(name.substring(7));
    		}
    	} else if(name.startsWith("find") && (name.length() > 4)) {
    		name = uncapitalize(name.substring(4));
     	}

    	return name;
    }

    @Override
    public String getTypeName() {
    	return null;
    }

    @Override
    public String getDescriptor() {
    	return null;
    }

    @Override
    public int getArgumentCount() {
    	return 1;
    }

    @Override
    public int getKind() {
    	return 2;
    }
}
