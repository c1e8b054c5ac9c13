/*
 * Supplies a fixed method element for home generators: a public, visible member whose display and
 * qualified names are "void", whose value is null and whose owner text is joined from the
 * subclass's parameterNames. Subclasses supply only parameterNames. isNative depends on the
 * creating generator's default value.
 */
package app.codegen6;

import app.ejb4.ElementBase;
import app.model.ModelElement3;

public abstract class AbstractMethodDescriptor extends ElementBase {
    
    /**
     * Generator that created this element; isNative reads its default value on every call.
     */
    final AbstractHomeGenerator owner;

    protected AbstractMethodDescriptor(AbstractHomeGenerator factory, ModelElement3 element)
    {
        super(element);
        this.owner = factory;
    }

    @Override
    public String getDescriptor() {
        return "public";
    }

    @Override
    public boolean isVisible() {
        return true;
    }


    /**
     * Joins the parameter names into a comma separated list.
     */
    @Override
    public final String getOwner() {
        StringBuffer buffer = new StringBuffer();

        String[] args = parameterNames();
        // A null array counts as zero names, so the result is then "".
        int length = args!=null ? args.length : 0;

        for ( int i=0; i<length; i++ ) {
            buffer.append(args[i]);
            // The separator goes only between entries: {"a","b","c"} gives "a, b, c" and {"a"}
            // gives "a".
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
    public String getSuffix() {
        return "";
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

    protected abstract String[] parameterNames();

    @Override
    public ModelElement3 resolveElement(ModelElement3 owner) {
        return owner;
    }
 }
