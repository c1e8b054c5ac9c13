/*
 * Maps an XMI element onto a relationship model element in two steps, because `prepare` does
 * nothing. `createCore` creates the element under the configured name, then copies name,
 * visibility, the leaf flag, an optional weight and an optional guard text. `resolveReferences`
 * then reads the "source" and "target" attributes, looks each up in the context and sets them as
 * the relationship's ends. It casts the element from `getModelElement` to `Relationship`, so the
 * created element must be one.
 */
package app.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.report.ImportError;
import app.model.CallBehaviorProvider;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xmi.util2.XmiValues;
import app.xml.XmlElement;

public abstract class ControlFlow extends AbstractElementMapper implements CallBehaviorProvider, NameResolver {

    private String name;

    public ControlFlow(final String name) {
        this.name = name;
    }

    protected void setName(final String name) {
        this.name = name;
    }

    protected String getName() {
        return this.name;
    }

    /**
     * `getDisplayName` returns the "source" attribute and `getLabel` the "target" attribute, each
     * read with null as the default. These are the same two values `resolveReferences` uses for
     * the ends.
     */
    public final String getDisplayName(XmlElement xmle, DiagramContext context) {
    	return XmiUtil.readString(xmle, "source", null, context);
	}

	public final String getLabel(XmlElement xmle, DiagramContext context) {
		return XmiUtil.readString(xmle, "target", null, context);
	}

    
    @Override
	protected void prepare(XmlElement xmle, DiagramContext context) {
		
	}

    @Override
	protected ModelElement3 createCore(XmlElement xmle, ModelElement3 owner,
			ModelProperty mp, DiagramContext context) {
		final String myname = this.getName();
        ModelElement3 me = this.createModelElement(xmle, myname, XmiPropertyIo.readAnchorName(xmle, context), context, owner, mp, this);

        XmiPropertyIo.importName(xmle, me, context);

        XmiPropertyIo.importVisibility(xmle, me, context);

        XmiPropertyIo.importBoolean(xmle, me, "isLeaf", "leaf");

        // 权重依次取自 weight 属性、value 属性或 weight 子元素
        String weightValue = xmle.getAttributeOrDefault("weight", (String) null);
        if (weightValue == null) {
            weightValue = xmle.getAttributeOrDefault("value", (String) null);
        }
        // An empty weight attribute does not fall back to the value attribute, only to the weight
        // child. For example, weight="" with value="3" yields the child's text, or no weight at
        // all if there is no child.
        if (weightValue == null || weightValue.length() == 0) {
            final XmlElement xmle2 = xmle.getChild("weight", 0);
            if (xmle2 != null) {
                weightValue = XmiValues.getTextValue(xmle2, null);
            }
        }
        // Empty text is never stored, so the weight property exists only when one of the three
        // sources gave non-empty text.
        if (weightValue != null && weightValue.length() > 0) {
            me.setModelPropertyAsString("weight", weightValue);
        }

        final XmlElement xmle2 = xmle.getChild("guard", 0);
        if (xmle2 != null) {
            String guardValue = XmiValues.getTextValue(xmle2, null);
            // Unlike weight, an empty guard text is still stored; only a null result is skipped.
            if (guardValue != null)
                me.setModelPropertyAsString("guard", guardValue);
        }
        
        return me;
	}

    @Override
    protected void resolveReferences(final DiagramContext context) {
        final XmlElement xmle = super.getXmlElement();
        final ModelElement3 me = super.getModelElement();

        final String label = XmiUtil.readString(xmle, "source", null, context);
        final String targetId = XmiUtil.readString(xmle, "target", null, context);
        final Relationship rm = (Relationship) me;

        // An end whose lookup yields nothing, or something other than a `Classifier`, is left
        // unset and no error is reported for it.
        final ModelElement3 source = context.findModel(label);
        if (source instanceof Classifier) {
            rm.setSource((Classifier) source);
        }
        final ModelElement3 target = context.findModel(targetId);
        if (target instanceof Classifier) {
            rm.setTarget((Classifier) target);
        }
        // An error is recorded only when both attribute reads returned null; one missing end alone
        // passes silently.
        if (label == null && targetId == null) {
            context.addError(new ImportError(rm, context.getProject(), xmle));
        }
    }

	
}
