/*
 * Carries a parameter's final modifier and annotations between the model's parameter detail and a
 * generated PropertyNode. loadFromParameter, applyToParameter and matchesParameter work on the
 * model side; writeTo, readFrom and isSameAs work on the node. Modifier bits are stored in the
 * node's size field, and each override builds on the superclass result.
 */
package app.association;

import java.lang.reflect.Modifier;

import app.codesync5.ActionBatch;
import app.mapping.impl.Parameter2;
import app.mapping4.ClassMappingRegistry;
import app.model11.PropertyNode;
import app.model12.AnnotationSet;
import codegen.style.CodeStyle;
import model.convert.ModelUtils;
import app.model.AnnotationList;
import app.model.ParameterDetail;
import app.model18.FieldModel;
import app.rules.ParameterRuleSet;

public class ParameterElement extends Parameter2 {

    /**
     * Parameter annotations; in every comparison below, null counts as no annotations.
     */
    private AnnotationSet taggedValues;
    public AnnotationSet getTaggedValues() {
        return this.taggedValues;
    }
    public void setTaggedValues(AnnotationSet aValue) {
        this.taggedValues = aValue;
    }

    /**
     * Modifier bits; only FINAL is exchanged with the model, while the node's size receives the
     * whole int.
     */
    private int modifiers4;
    public void setModifiers(int aValue) {
        this.modifiers4 = aValue;
    }
    public int getModifiers() {
        return this.modifiers4;
    }



    public ParameterElement (ClassMappingRegistry aRegistry) {
        super(aRegistry);
    }

    @Override
    public void loadFromParameter(v.model.Parameter2 oParameter) {
        super.loadFromParameter(oParameter);
        ParameterDetail oDetail = oParameter.getParameterDetail();
        // With no detail, both the modifiers and the annotations keep their previous values.
        if (oDetail != null) {
            int lModifiers = 0;
            if (oDetail.isFinal()) {
                lModifiers |= Modifier.FINAL;
            }
            setModifiers(lModifiers);

            AnnotationList oList = oDetail.getAnnotations();
            AnnotationSet oAnnotations = this.getTaggedValues();
            // An existing set is cleared in place, so an empty source leaves it empty rather than
            // null.
            if (oAnnotations != null) {
                oAnnotations.clear();
            }
            if (oList !=  null && oList.metaModelElementCount() > 0) {
                if (oAnnotations == null) {
                    oAnnotations = new AnnotationSet();
                    this.setTaggedValues(oAnnotations);
                }
                ModelUtils.copyAnnotations(oList, oAnnotations);
            }
        }
    }

    @Override
    public void applyToParameter(v.model.Parameter2 oParameter, ActionBatch oBatch) {
        super.applyToParameter(oParameter, oBatch);
        ParameterDetail oCodeDetail = oParameter.getParameterDetail();
        if (oCodeDetail == null) {
            // Without a code detail a new one is made, so the final flag has a target.
            oCodeDetail = (ParameterDetail)oParameter.getModelRepository().createElement("JavaParameterCodeDetail");
            oParameter.setParameterDetail(oCodeDetail);
        }
        // The final flag is written every time, so clearing the bit clears the model flag too.
        oCodeDetail.setFinal(Modifier.isFinal(modifiers4));

        AnnotationSet oAnnotations = this.getTaggedValues();
        // A null set is passed on as an empty set so syncAnnotations always gets a source.
        if (oAnnotations == null) {
            oAnnotations = new AnnotationSet();
        }
        ModelUtils.syncAnnotations(oAnnotations, oCodeDetail.getAnnotations(), oParameter.getModelRepository(), oBatch);
    }

    @Override
    public boolean matchesParameter(v.model.Parameter2 oParameter) {
        boolean lMatches = super.matchesParameter(oParameter);
        if (!lMatches) {
            return lMatches;
        }

        ParameterDetail oCodeDetail = oParameter.getParameterDetail();
        // Only FINAL is compared against a detail; without one, any non-zero modifiers fail.
        if (oCodeDetail != null) {
            int lModifiers = getModifiers();
            if (oCodeDetail.isFinal() != Modifier.isFinal(lModifiers)) {
                return false;
            }
        } else if (getModifiers() != 0) {
            return false;
        }

        AnnotationSet oAnnotations = this.getTaggedValues();
        if (oCodeDetail != null) {
            // Model annotations are copied into a fresh set for an equals comparison; null tagged
            // values match only an empty set.
            AnnotationSet oAnnotations2 = new AnnotationSet();
            ModelUtils.copyAnnotations(oCodeDetail.getAnnotations(), oAnnotations2);
            if (oAnnotations == null) {
                if (!oAnnotations2.isEmpty()) {
                    return false;
                }
            } else {
                if (!oAnnotations.equals(oAnnotations2)) {
                    return false;
                }
            }
        } else {
            if (oAnnotations != null && !oAnnotations.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isSameAs(FieldModel oField) {
        if (! super.isSameAs(oField)) {
            return false;
        }
        PropertyNode oCheck = (PropertyNode)oField;
        // The whole int is compared, not only the final bit.
        if (getModifiers() != oCheck.getSize()) {
            return false;
        }

        if (getTaggedValues() == null) {
            if (oCheck.getAnnotationSet() != null && !oCheck.getAnnotationSet().isEmpty()) {
                return false;
            }
        } else if (!getTaggedValues().equals(oCheck.getAnnotationSet())) {
            return false;
        }

        return true;
    }

    @Override
    public void writeTo(FieldModel oField) {
        PropertyNode oNode = (PropertyNode)oField;
        ParameterRuleSet oRuleSet = new ParameterRuleSet(oNode);

        super.writeTo(oField);
        // After super.writeTo, a missing, unnamed or blank type falls back to the default
        // parameter type.
        if (oField.getTypeReference() == null ||
                oField.getTypeReference().getName() == null ||
                oField.getTypeReference().getName().trim().length() == 0) {
            oField.setTypeReference(CodeStyle.getInstance().
                getDefaultParameterType());
        }

        oNode.setSize(getModifiers());

        AnnotationSet oAnnotations = oNode.getAnnotationSet();
        AnnotationSet oTaggedValues = this.getTaggedValues();
        if (oTaggedValues != null) {
            if (oAnnotations == null) {
                oAnnotations = new AnnotationSet();
                oNode.setAnnotationSet(oAnnotations);
            }
            // The sets may be one instance after readFrom, and clearing it would then empty both.
            if (oAnnotations != oTaggedValues) {
                oAnnotations.clear();
                oAnnotations.addAll(oTaggedValues);
            }
        } else if (oAnnotations != null) {
            oAnnotations.clear();
        }

        // Parameter rules run last, after every other change to the node.
        oRuleSet.applyParameterRules(this);
    }

    @Override
    public void readFrom(FieldModel oField) {
        super.readFrom(oField);
        PropertyNode oNode = (PropertyNode)oField;
        // Sets the field directly, the same as setModifiers. The tagged values then refer to the
        // node's own set.
        modifiers4 = oNode.getSize();
        setTaggedValues(oNode.getAnnotationSet());
    }

    public int getMappedFlags() {
        return getModifiers();
    }

    public AnnotationSet getMappedAnnotations() {
        return getTaggedValues();
    }
}
