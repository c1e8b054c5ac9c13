/*
 * Base for property rows that hold child rows: reset() clears the children, then has the subclass
 * refill them through refreshChildren, and subclasses also supply canExpand and countItems.
 * Clearing removes each child from this row and from the property model. It also drops the model
 * element of any ElementProvider child value from getChildModels().
 */
package app.property;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Property;

import java.util.Collection;
import java.util.List;

import app.diagram2.PropertySource;
import model.property.ElementProvider;

public abstract class ParentProperty extends ElementProperty {

    public ParentProperty(PropertySource model,
        ElementProperty aParent, String anInternalName,
        String aDisplayName,
        Class theTypePropertyValue,
        ConverterContext converterContext,
	       EditorContext theRendererEditorContext,
        List theChildStyledElementProperties) {
       super(model, aParent, anInternalName, aDisplayName, theTypePropertyValue, converterContext, theRendererEditorContext, theChildStyledElementProperties);
   }
    @Override
    public boolean isCollapsible() {
        return true;
    }

    public boolean isCollapsible2() {
        return false;
    }

    /**
     * removes all child properties and their elements from the child models
     */
    protected void clearChildren() {
        // A childless row skips all the work, including the removeProperties call on the model.
        if (super.getChildrenCount()>0) {
            Collection children= getChildModels();
            // The children are copied into an array first so that removeChild does not change the
            // list being walked, and the walk runs from the last child to the first.
            Property[] pChildren= new Property[super.getChildrenCount()];
            super.getChildren().toArray(pChildren);
            for (int i=(pChildren.length)-1; i >= 0; i--) {
                super.removeChild(pChildren[i]);
                Object val=((ElementProperty)pChildren[i]).getValue();
                if (val instanceof ElementProvider)
                    children.remove(((ElementProvider)val).getModelElement());
            }

            super.getModel().removeProperties(pChildren);
        }
    }

    abstract protected void refreshChildren();

    /**
     * Clearing first lets refreshChildren start from empty lists.
     */
    public void reset() {
        clearChildren();
        refreshChildren();
    }

    protected abstract boolean canExpand();

    protected abstract int countItems();

}
