/*
 * Presents a data type of the plugin model that is either bound to a ModelElement3 through a
 * ModelPropertyReader or known only by a type name set with r_setTypeString. When bound, names and
 * properties come from the reader; when not, getName and getTypeAsString fall back to the stored
 * type name and getFullPath returns that name alone. A bound type's full path is its name prefixed
 * by the names of its ancestors, joined by a separator that defaults to a colon.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.DataTypeImpl;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;

import java.util.Iterator;

import app.model.ModelElement3;

public class DataTypeWrapper extends DataTypeImpl implements ModelElementHolder {

    private ModelPropertyReader adapter;
    /**
     * Holds the name given through r_setTypeString; it is only read when no reader is bound.
     */
    private String typeString;

    @Override
    public String getName()
    {
        try {
            return adapter.getName();
        } catch (Exception ex) {
            // Any reader failure, including a missing reader, falls back to the type name, so an
            // unbound data type still reports a name.
            return getTypeAsString();
        }
    }

    @Override
    public String getTypeAsString()
    {
        if (adapter != null) {
            return adapter.getPropertyAsString("name");
        }

        return typeString;
    }

    @Override
    public void r_setTypeString(String i_type)
    {
        this.typeString = i_type;
    }

    @Override
    public boolean getPropertyAsBoolean(String propertyName)
    {
        try {
            return adapter.getPropertyAsBoolean(propertyName);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public String getPropertyAsString(String propertyName)
    {
        try {
            return adapter.getPropertyAsString(propertyName);
        } catch (Exception ex) {
            // A failed string read yields an empty string, never null.
            return "";
        }
    }

    @Override
    public int getPropertyAsInt(String propertyName)
    {
        try {
            return adapter.getPropertyAsInt(propertyName);
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public ModelElement getPropertyAsModelElement(String propertyName)
    {
        try {
            return adapter.getPropertyAsModelElement(propertyName);
        } catch (Exception ex) {
            return null;
        }
    }

    public void bind(ModelElement3 element)
    {
        adapter = new ModelPropertyReader(element);
        r_setType(element.getModelType());
        r_setID(element.getId());
    }

    public ModelElement3 getModelElement()
    {
        try {
            return adapter.getModelObject();
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public void r_setModelRepository(ModelRepository r) {
        super.r_setModelRepository(r);
        // A data type the factory made from a name has no reader, so only a bound one is set.
        if (adapter != null) {
            adapter.setModelRepository(r);
        }
    }

    @Override
    public String getFullPath() {
        return getFullPath(":");
    }

    @Override
    public String getFullPath(String separator) {
        ModelElement3 clz = getModelElement();

        // Example: a bound type named Int whose parent is Lang, itself under Root with no parent,
        // with separator ":" gives "Lang:Int" after the first step and "Root:Lang:Int" when Root's
        // null parent ends the walk.
        if (clz != null) {
            return buildFullPath(clz
                                , new StringBuffer(getName())
                                , separator);
        }

        return getTypeAsString();
    }
    
    
    // Prepends the names of all ancestors, each followed by the separator.
    private String buildFullPath(ModelElement3 child, StringBuffer path
            , String separator) {

        // A null child returns whatever path has been built, or an empty string when there is no
        // buffer either.
        if(child != null) {
            ModelElement3 parent = child.getParent();

            if (parent != null) {
                path.insert(0, parent.getName() + separator);
                return buildFullPath(parent, path, separator);
            } else {
                return path.toString();
            }
        } else if (path != null) {
            return path.toString();
        } else {
           return "";
        }
    }


    @Override
    public void disposeModel() {
        super.disposeModel();
    }

    @Override
    public Iterator getStereotype() {
        try { 
            return adapter.getStereotypes();
        } catch (Exception e) {
            return null;
        }
    }


}
