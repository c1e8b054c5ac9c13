/*
 * Mirrors the home-side method descriptor for remote generators: a public, visible, non-static
 * member named "void" for display and qualified name, with a null value and an owner text joined
 * from the subclass's parameterNames. isNative is true only while the creating remote generator
 * has no default value.
 */
package app.codegen6;

import app.ejb4.ElementBase;
import app.model.ModelElement3;

public abstract class AbstractMethodSignature extends ElementBase {

    /**
     * Remote generator that created this element; isNative queries its getDefaultValue each time.
     */
    final AbstractRemoteGenerator owner;

    protected AbstractMethodSignature(AbstractRemoteGenerator factory, ModelElement3 element)
    {
        super(element);
        this.owner = factory;
    }

    protected abstract String[] parameterNames();

    /**
     * Joins the parameter names into a comma separated list.
     */
    @Override
    public final String getOwner() {
        StringBuffer buffer = new StringBuffer();

        String[] args = parameterNames();
        // A null array is treated as empty, giving "".
        int length = args!=null ? args.length : 0;

        for ( int i=0; i<length; i++ ) {
            buffer.append(args[i]);
            // Separator only between entries: {"x","y"} gives "x, y", and a single name gets no
            // comma.
            if ( i + 1 < length ) buffer.append(", ");
        }
        return buffer.toString();
    }

    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public String getDisplayName() {
        return "void";
    }

    @Override
    public String getQualifiedName() {
        return "void";
    }

    @Override
    public String getPrefix() {
        return null;
    }

     @Override
     public boolean isStatic() {
        return false;
    }

    @Override
    public String getSuffix() {
        return "";
    }

    @Override
    public ModelElement3 resolveElement(ModelElement3 owner) {
        return owner;
    }

      @Override
      public String getDescriptor() {
        return "public";
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isNative() {
       return owner.getDefaultValue() == null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

}
