/*
 * Describes a synthetic remote method named after the generator's code method, with kind code 'c'.
 * It returns null parameter names, so the inherited owner text is "". Its display and qualified
 * names are null in place of "void".
 */
package app.codegen6;

import app.model.ModelElement3;

class RemoteMethodBuilder extends AbstractMethodSignature {
    
    final RemoteInterfaceGenerator outer;

    RemoteMethodBuilder(RemoteInterfaceGenerator outer, ModelElement3 element) {
        super(outer, element);
        this.outer = outer;
    }

    @Override
    protected String[] parameterNames() {
        return null;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public String getQualifiedName() {
        return null;
    }

    @Override
    public String getName29() {
        return outer.getMethod().getMethodName();
    }

      @Override
      public char getKindCode() {
        return 'c';
    }

    @Override
    public boolean isSynthetic() {
        return true;
    }
    }
