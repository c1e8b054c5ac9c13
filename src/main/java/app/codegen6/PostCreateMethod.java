/*
 * Describes the post-create counterpart of a create method on top of MethodBase. Its name is
 * derived from the base generated name. The suffix is always required, yet the suffix text is
 * empty. It has kind code 'O' and no label.
 */
package app.codegen6;

import app.model.wrapper.FeatureWrapper;
import app.model.ModelElement3;

public class PostCreateMethod extends MethodBase
{
    final PostCreateGenerator owner;
    
    protected PostCreateMethod(PostCreateGenerator owner, ModelElement3 element, FeatureWrapper notClass, char kind)
    {
        super(owner, element, notClass, kind);
        this.owner = owner;
    }

    @Override
    public String getGeneratedName()
    {
        String createName = super.getGeneratedName();
        // Drops the first three characters of the base name and prefixes "ejbPost". For example,
        // if the base name were "ejbCreate", this gives "Create" and the result "ejbPostCreate". A
        // base name shorter than three characters throws StringIndexOutOfBoundsException.
        return "ejbPost" + createName.substring(3);
    }
    
    @Override
    public final String getSuffix()
    {
        return "";
    }
    
    @Override
    protected final boolean isSuffixRequired()
    {
        return true; // is always required
    }

    @Override
    public char getKindCode()
    {
        return 'O';
    }
    
    @Override
    public String getLabel()
    {
        return null;
    }
}
