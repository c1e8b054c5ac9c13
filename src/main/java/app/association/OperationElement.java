/*
 * Carries an operation's Java-specific state between the model element and a generated method
 * declaration: modifier bits (final, synchronized, native), a kind flag marking an operation named
 * like its owner, annotations, and optional bean operation code. loadFromAssocEnd reads this state
 * from the model element, applyToAssocEnd writes it back, and matchesAssocEnd compares the two.
 * writeTo fills a MethodNode (a body template for newly added operations, a collection return
 * type, modifiers, annotations, code), readFrom reads the node back, and isSameAs compares them.
 * Whether operation code is kept depends on the owner's bean type being 1 or 2; the mapping must
 * be an EntityClassMapper or the casts fail.
 */
package app.association;

import java.lang.reflect.Modifier;
import java.util.regex.Matcher;

import app.codesync5.ActionBatch;
import app.ejb.mapping2.CodeMapper;
import app.ejb.mapping2.EjbBeanSettings;
import app.ejb.mapping2.OperationCode;
import app.lookup3.ModelLookup;
import app.mapping.impl.Operation2;
import app.mapping4.ActionKind;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.binding2.ModeConstants;
import app.model11.MethodNode;
import app.model12.AnnotationSet;
import codegen.style.CodeStyle;
import codegen.style.IndentScope;
import model.convert.ModelUtils;
import app.util.TypeCompatibility;
import app.model.AnnotationList;
import app.model.CodeDetail;
import app.model.DependencyKind;
import app.model.ModelElement3;
import app.model18.MethodDeclaration2;
import app.signature.ClassKind;
import app.signature.TypeReference;
import app.signature.TypeSpec;
import app.rules.FieldRuleSet;

public class OperationElement extends Operation2 implements ModeConstants {
    /**
     * Put in front of the element type name in the method documentation when collection returns
     * are not typed with generics.
     */
    private static final String ASSOCIATION_TYPE_LABEL = "Association Type";
    /**
     * Annotations of the operation; in every comparison below, null is treated as no annotations.
     */
    private AnnotationSet taggedValues2;

    public AnnotationSet getTaggedValues() {
        return this.taggedValues2;
    }

    public void setTaggedValues(AnnotationSet aValue) {
        this.taggedValues2 = aValue;
    }

    /**
     * java.lang.reflect.Modifier bits; only FINAL, SYNCHRONIZED and NATIVE travel to and from the
     * model, while writeTo and readFrom copy the whole int through the node's size field.
     */
    private int modifiers3;

    public void setModifiers(int aValue) {
        this.modifiers3 = aValue;
    }

    public int getModifiers() {
        return this.modifiers3;
    }

    /**
     * 1 when the operation's name equals its owner's name (see isNameDerivedFromParent), otherwise
     * 0; stored in the node's flags.
     */
    private short kind;

    public short getKind() {
        return this.kind;
    }

    public void setKind(short aValue) {
        this.kind = aValue;
    }

    /**
     * Bean-specific operation code; loading and reading leave it non-null only while the owner's
     * bean type is 1 or 2.
     */
    private OperationCode detail;

    public OperationCode getDetail() {
        return this.detail;
    }

    public void setDetail(OperationCode aValue) {
        this.detail = aValue;
    }

    public OperationElement(ClassMappingRegistry aRegistry) {
        super(aRegistry);
    }

    @Override
    public void loadFromAssocEnd(app.model.OperationElement oAssocEnd) {
        super.loadFromAssocEnd(oAssocEnd);
        setKind(isNameDerivedFromParent(oAssocEnd) ? (short) 1 : (short) 0);
        CodeDetail oDetail = oAssocEnd.getCodeDetail();
        if (oDetail != null) {
            // Only FINAL, SYNCHRONIZED and NATIVE are read; other modifier bits are never set
            // here, and with no code detail the modifiers are cleared.
            int lModifiers = 0;
            if (oDetail.isFinal()) {
                lModifiers |= Modifier.FINAL;
            }
            if (oDetail.isSynchronized()) {
                lModifiers |= Modifier.SYNCHRONIZED;
            }
            if (oDetail.isNative()) {
                lModifiers |= Modifier.NATIVE;
            }
            setModifiers(lModifiers);
        } else {
            setModifiers(0);
        }
        // Annotations are updated only when a code detail exists; without one, the previous tagged
        // values stay as they were.
        oDetail = oAssocEnd.getCodeDetail();
        if (oDetail != null) {
            AnnotationList oList = oDetail.getAnnotations();
            AnnotationSet oAnnotations = this.getTaggedValues();
            if (oAnnotations != null) {
                // An existing set is cleared in place, so an empty source leaves an empty set
                // rather than null; a null set stays null unless there is something to copy.
                oAnnotations.clear();
            }
            if (oList != null && oList.metaModelElementCount() > 0) {
                if (oAnnotations == null) {
                    oAnnotations = new AnnotationSet();
                    this.setTaggedValues(oAnnotations);
                }
                ModelUtils.copyAnnotations(oList, oAnnotations);
            }
        }

        // Only bean types 1 and 2 carry extra operation code
        EjbBeanSettings oSettings = ((EntityClassMapper) this.getDelegate().getOwnerMapping()).getBeanSettings();
        // The owner mapping is cast here, which requires it to be an EntityClassMapper.
        boolean lEntity = oSettings != null && oSettings.getBeanType() == 1;
        boolean lSession = oSettings != null && oSettings.getBeanType() == 2;
        // Any other bean type drops the code; types 1 and 2 reuse or create it and fill it from
        // the model element.
        if (!(lEntity || lSession)) {
            this.setDetail(null);
        } else {
            OperationCode oCode = this.getDetail();
            if (oCode == null) {
                oCode = new OperationCode();
                this.setDetail(oCode);
            }
            oCode.applyToBuffer(oAssocEnd);
        }


    }

    @Override
    public void applyToAssocEnd(app.model.OperationElement oAssocEnd, ActionBatch oBatch) {
        super.applyToAssocEnd(oAssocEnd, oBatch);
        CodeDetail oCodeDetail = oAssocEnd.getCodeDetail();
        if (oCodeDetail == null) {
            // Without a code detail a new one is made, so the modifier writes below have a target.
            oCodeDetail = (CodeDetail) oAssocEnd.getModelRepository().createElement("JavaOperationCodeDetail");
            oAssocEnd.setCodeDetail(oCodeDetail);
        }
        // All three flags are written every time, so a bit cleared in the modifiers also clears
        // the model flag.
        oCodeDetail.setFinal(Modifier.isFinal(modifiers3));
        oCodeDetail.setSynchronized(Modifier.isSynchronized(modifiers3));
        oCodeDetail.setNative(Modifier.isNative(modifiers3));

        AnnotationSet oAnnotations = this.getTaggedValues();
        // A null set is passed on as an empty set so syncAnnotations always gets a source.
        if (oAnnotations == null) {
            oAnnotations = new AnnotationSet();
        }
        // The detail is fetched again here; it cannot be null after the block above.
        ModelUtils.syncAnnotations(oAnnotations, oAssocEnd.getCodeDetail().getAnnotations(), oAssocEnd.getModelRepository(), oBatch);

        OperationCode oCode = getDetail();
        if (oCode != null) {
            oCode.removeFromBuffer(oAssocEnd);
        }


    }


    /**
     * True only for a non-Java model, a null or whitespace-only alias, and a name equal to the
     * parent's. Example: operation "Order" in class "Order" with no alias gives true; the same
     * with alias "create" gives false. The element's name and parent must be non-null when this
     * branch runs.
     */
    private boolean isNameDerivedFromParent(app.model.OperationElement oAssocEnd) {
        boolean lDerived = false;
        if (!ClassKind.JAVA.equals(this.getDelegate().getModelInfo())) {
            String lAlias = oAssocEnd.getAlias();
            if (lAlias == null || lAlias.trim().length() == 0) {
                ModelElement3 oParent = oAssocEnd.getParent();
                lDerived = oAssocEnd.getName().equals(oParent.getName());
            }
        }
        return lDerived;
    }

    @Override
    public boolean matchesAssocEnd(app.model.OperationElement oAssocEnd) {
        boolean lMatches = super.matchesAssocEnd(oAssocEnd);
        if (!lMatches) {
            return lMatches;
        }

        boolean lDerivedName = isNameDerivedFromParent(oAssocEnd);
        // The stored kind must agree with the name check. Kind 1 needs a derived name, and a
        // derived name needs kind 1. A kind other than 0 or 1 passes only when the name is not
        // derived.
        if (lDerivedName == true && this.getKind() != 1) {
            return false;
        }
        if (lDerivedName == false && this.getKind() == 1) {
            return false;
        }

        CodeDetail oDetail = oAssocEnd.getCodeDetail();
        if (oDetail != null) {
            // Only the three flags are compared, so extra bits in the int (for example from a
            // node's size) do not cause a mismatch. With no detail, any non-zero value fails.
            int lModifiers = this.getModifiers();
            if (oDetail.isFinal() != Modifier.isFinal(lModifiers)) {
                return false;
            }
            if (oDetail.isSynchronized() != Modifier.isSynchronized(lModifiers)) {
                return false;
            }
            if (oDetail.isNative() != Modifier.isNative(lModifiers)) {
                return false;
            }
        } else if (this.getModifiers() != 0) {
            return false;
        }

        oDetail = oAssocEnd.getCodeDetail();
        AnnotationSet oAnnotations = this.getTaggedValues();
        if (oDetail != null) {
            // Model annotations are copied into a fresh set so they can be compared by equals;
            // null tagged values match only an empty model set.
            AnnotationSet oAnnotations2 = new AnnotationSet();
            ModelUtils.copyAnnotations(oDetail.getAnnotations(), oAnnotations2);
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

        EjbBeanSettings oSettings = ((EntityClassMapper) this.getDelegate().getOwnerMapping()).getBeanSettings();
        // Here the flag covers both bean types 1 and 2. Stored code requires one of them and a
        // matching buffer, and missing code requires neither.
        boolean lEntity = oSettings != null && (oSettings.getBeanType() == 1 || oSettings.getBeanType() == 2);
        OperationCode oCode = this.getDetail();
        if (oCode != null) {
            if (lEntity == false) {
                return false;
            }
            if (!oCode.matchesBuffer(oAssocEnd)) {
                return false;
            }
        } else if (oCode == null && lEntity != false) {
            return false;
        }

        return true;
    }

    @Override
    public void writeTo(MethodDeclaration2 oMethod) {
        // The declaration must be a MethodNode for the casts in this method.
        MethodNode oMethodNode = (MethodNode) oMethod;
        FieldRuleSet oRules = new FieldRuleSet(oMethodNode);

        // The return type is taken before super.writeTo runs; lMultiplicity comes from the owner
        // spec when there is one, else from this operation.
        TypeReference oReturnType = oMethod.getReturnType();
        String lMultiplicity;
        if (oMethod.getOwnerSpec() != null) {
            lMultiplicity = oMethod.getOwnerSpec().getMultiplicity();
        } else {
            lMultiplicity = getMultiplicity();
        }

        // Body text is generated only for operations marked ADDED; for the others the body is left
        // unchanged.
        if (this.getOwner() == ActionKind.ADDED) {
            // Pick the setter, getter or generic operation template
            ClassMapping oMapping = this.getDelegate();
            // Templates are indented one level deeper than the class nesting. Each newline in a
            // template becomes the line separator plus this indent, so multi-line bodies stay
            // aligned.
            int lDepth = 1 + ModelLookup.getInstance().countDepth(oMapping);
            String oIndent = CodeStyle.LINE_SEPARATOR + IndentScope.buildIndent(lDepth);
            boolean lHandled = false;
            String lName = this.getName();

            // A setter needs a "set" prefix, exactly one parameter, and a null or void feature.
            if (lName.startsWith("set") && this.getEnds().length == 1 && (this.getFeature() == null || this.getFeature().getTypeName().equals("void"))) {
                if (lName.length() >= 4) {
                    // Example: "setTotal" gives attribute "total". A bare "set" fails the length
                    // check and falls back to the generic template.
                    String lAttribute = Character.toLowerCase(lName.charAt(3)) + lName.substring(4);
                    AttributeMapping[] oAttributes = this.getDelegate().getAttributes();
                    for (int i = 0; i < oAttributes.length; i++) {
                        if (oAttributes[i].getName().equals(lAttribute)) {
                            // The parameter's feature must match the attribute's. A matching name
                            // with another feature stops the search through break and leaves
                            // lHandled false.
                            if (oAttributes[i].getFeature().equals(this.getEnds()[0].getFeature())) {
                                // Attribute and parameter names go through quoteReplacement so
                                // that a $ or \ in them is inserted literally.
                                oMethodNode.setBodyText(oIndent + CodeStyle.getInstance().
                                        getSetterTemplate().replaceAll("\\{class\\}", oMapping.getName()).
                                        replaceAll("\\{attribute\\}", Matcher.quoteReplacement(oAttributes[i].getName())).
                                        replaceAll("\\{parameter\\}", Matcher.quoteReplacement(this.getEnds()[0].getName())).
                                        replaceAll("\n", oIndent));
                                lHandled = true;
                            }
                            break;
                        }
                    }
                }
            } else if (lName.startsWith("is") || lName.startsWith("get")) {
                String lAttribute = null;
                boolean lBoolean = false;
                // "isActive" gives "active" and marks a boolean getter; "getTotal" gives "total".
                if (lName.startsWith("is")) {
                    lAttribute = lName.substring(2);
                    lBoolean = true;
                } else {
                    lAttribute = lName.substring(3);
                }
                // A bare "is" or "get" leaves an empty name and falls through to the generic
                // template.
                if (lAttribute.length() > 0) {
                    lAttribute = Character.toLowerCase(lAttribute.charAt(0)) + lAttribute.substring(1);
                    AttributeMapping[] oAttributes = this.getDelegate().getAttributes();
                    for (int i = 0; i < oAttributes.length; i++) {
                        if (oAttributes[i].getName().equals(lAttribute)) {
                            // A matching attribute must have this operation's feature, and an "is"
                            // getter must also return boolean or java.lang.Boolean.
                            if (oAttributes[i].getFeature().equals(this.getFeature())
                                    && (lBoolean == false
                                    || "boolean".equals(getFeature().getTypeName())
                                    || "java.lang.Boolean".equals(this.getFeature().getTypeName()))) {
                                oMethodNode.setBodyText(oIndent + CodeStyle.getInstance().
                                        getGetterTemplate().replaceAll("\\{class\\}", oMapping.getName()).
                                        replaceAll("\\{attribute\\}", Matcher.quoteReplacement(oAttributes[i].getName())).
                                        replaceAll("\n", oIndent));
                                lHandled = true;
                            }
                            break;
                        }
                    }
                }
            }

            // Any operation not recognized as a matching setter or getter gets the generic
            // template with {operation} set to its name.
            if (!lHandled) {
                oMethodNode.setBodyText(oIndent + CodeStyle.getInstance().
                        getOperationTemplate().replaceAll("\\{class\\}", oMapping.getName()).
                        replaceAll("\\{operation\\}", lName).
                        replaceAll("\n", oIndent));
            }


        }


        super.writeTo(oMethod);
        // the access word from the public flag, as applyToAssocEnd writes it to the model
        oMethodNode.setVisibility(getVisibility());

        // A blank multiplicity on the written return type counts as none.
        String oMultiplicity = null;
        if (oMethod.getReturnType() != null )
            oMultiplicity = oMethod.getReturnType().getMultiplicity();
        if (oMultiplicity != null && oMultiplicity.trim().length() == 0) {
            oMultiplicity = null;
        }
        // Multi-valued result without its own multiplicity: apply the configured collection type
        if ((oMultiplicity == null) && ("*".equals(getMultiplicity()))) {
            if (CodeStyle.getInstance().getCollectionType() == 0) {

                TypeSpec oSpec = CodeStyle.getInstance().getDataTypeForAssociationCollectionType();
                // The existing return type's spec replaces the configured collection type when the
                // operation is not DEFAULT, the earlier multiplicity is "*", and the earlier
                // return type had no multiplicity of its own.
                if (oReturnType != null
                        && this.getOwner() != ActionKind.DEFAULT
                        && "*".equals(lMultiplicity)
                        && ((oReturnType.getMultiplicity() == null) ||
                        (oReturnType.getMultiplicity().trim().length() == 0))) {
                    oSpec = oReturnType.getTypeSpec();
                }
                TypeReference oResult2 = new TypeReference(oSpec);
                // With generics, the element type is copied into the new reference; otherwise it
                // is recorded in the documentation instead.
                if (CodeStyle.getInstance().getUsingJavaGenericsToDefineTypeInReturnedColl()) {
                    oResult2.copyFrom(this.getFeature());
                } else {
                    String lDoc = oMethod.getDocumentation();
                    // A separator is added only between existing text and the label; a null
                    // documentation counts as empty.
                    if (lDoc != null && lDoc.trim().length() > 0) {
                        lDoc += CodeStyle.LINE_SEPARATOR;
                    } else if (lDoc == null) {
                        lDoc = "";
                    }
                    // Example: documentation "Returns orders" with feature type Order becomes
                    // "Returns orders", a line separator, then "Association Type = Order".
                    oMethod.setDocumentation(lDoc + ASSOCIATION_TYPE_LABEL + " = " + this.getFeature().getTypeName());
                }
                oMethod.setReturnType(oResult2);
            } else if (CodeStyle.getInstance().getCollectionType() == 1) {
                TypeReference oResult2 = TypeReference.arrayOf(oMethod.getReturnType());
                oResult2.appendSuffix("[]");
                oMethod.setReturnType(oResult2);
            }
        }

        // Modifiers go to the node's size and kind to its flags; readFrom and isSameAs read these
        // same fields.
        oMethodNode.setSize(getModifiers());
        oMethodNode.setFlags(getKind());
        AnnotationSet oAnnotations = oMethodNode.getAnnotationSet();
        AnnotationSet oTaggedValues = this.getTaggedValues();
        if (oTaggedValues != null) {
            if (oAnnotations == null) {
                oAnnotations = new AnnotationSet();
                oMethodNode.setAnnotationSet(oAnnotations);
            }
            // After readFrom both may be one instance, and clearing it would then empty both; the
            // copy is skipped in that case.
            if (oAnnotations != oTaggedValues) {
                oAnnotations.clear();
                oAnnotations.addAll(oTaggedValues);
            }
        } else if (oAnnotations != null) {
            oAnnotations.clear();
        }

        // Stored operation code is applied to the node; without it, CodeMapper fills the node from
        // the operation.
        OperationCode oCode = this.getDetail();
        if (oCode != null) {
            oCode.applyToEntity(oMethodNode);
        } else {
            CodeMapper.applyFromOperation(oMethodNode);
        }

        // Field rules run last, after every other change to the node.
        oRules.applyFieldRules(this);

    }

    @Override
    public void readFrom(MethodDeclaration2 oMethod) {
        // For Java models, the element's dependency kind goes onto the declaration before
        // super.readFrom; null or UNSPECIFIED is replaced by the DEFAULT value.
        if (ClassKind.JAVA.equals(this.getDelegate().getModelInfo())) {
            app.model.OperationElement oEnd = (app.model.OperationElement) this.getModelElement();
            DependencyKind oKind = oEnd != null ? oEnd.getDependencyKind() : null;
            oMethod.setDependencyKind(oKind != null &&
                    !(DependencyKind.UNSPECIFIED.getValue().equals(oKind.getValue())) ? oKind.getValue() : DependencyKind.DEFAULT.getValue());
        }
        super.readFrom(oMethod);
        MethodNode oNode = (MethodNode) oMethod;
        // The tagged values now refer to the node's own annotation set, not a copy, which is why
        // writeTo checks identity before clearing.
        setModifiers(oNode.getSize());
        setKind(oNode.getFlags());
        setTaggedValues(oNode.getAnnotationSet());

        // Unlike the model-side methods, this casts the delegate itself rather than its owner
        // mapping.
        EntityClassMapper oMapper = (EntityClassMapper) this.getDelegate();
        EjbBeanSettings oSettings = oMapper.getBeanSettings();

        boolean lEntity = oSettings != null && oSettings.getBeanType() == 1;
        boolean lSession = oSettings != null && oSettings.getBeanType() == 2;
        // The same bean-type rule as loading: other types drop the code, while types 1 and 2 fill
        // it from the node and mapper.
        if (!(lEntity || lSession)) {
            if (this.getDetail() != null)
                this.setDetail(null);
        } else {
            OperationCode oCode = this.getDetail();
            if (oCode == null) {
                oCode = new OperationCode();
                this.setDetail(oCode);
            }
            oCode.removeFromEntity(oNode, oMapper);
        }
    }

    @Override
    public boolean isSameAs(MethodDeclaration2 oMethod) {
        if (!super.isSameAs(oMethod)) {
            return false;
        }
        String lDependencyKind = oMethod.getDependencyKind();
        // On a Java model, a null or UNSPECIFIED dependency kind fails unless the type name is
        // compatible with the DEFAULT value.
        if (ClassKind.JAVA.equals(this.getDelegate().getModelInfo()) &&
                (lDependencyKind == null || DependencyKind.UNSPECIFIED.getValue().equals(lDependencyKind)) &&
                !TypeCompatibility.isCompatible(this.getTypeName(), DependencyKind.DEFAULT.getValue())) {
            return false;
        }
        MethodNode oCheck = (MethodNode) oMethod;
        // The whole int is compared here, unlike matchesAssocEnd, which checks only three bits.
        if (getModifiers() != oCheck.getSize()) {
            return false;
        }
        if (getKind() != oCheck.getFlags()) {
            return false;
        }

        // Null tagged values match a null or empty node set.
        if (getTaggedValues() == null) {
            if (oCheck.getAnnotationSet() != null && !oCheck.getAnnotationSet().isEmpty()) {
                return false;
            }
        } else if (!getTaggedValues().equals(oCheck.getAnnotationSet())) {
            return false;
        }

        EntityClassMapper oMapper = (EntityClassMapper) this.getDelegate();
        EjbBeanSettings oSettings = oMapper.getBeanSettings();
        boolean lEntity = oSettings != null && oSettings.getBeanType() == 1;
        boolean lSession = oSettings != null && oSettings.getBeanType() == 2;
        OperationCode oCode = this.getDetail();
        // Code must be present exactly when the bean type is 1 or 2, and must then match the node.
        if (!(lEntity || lSession)) {
            if (oCode != null) {
                return false;
            }
        } else {
            if (oCode == null) {
                return false;
            }
            if (!oCode.matchesEntity(oCheck, oMapper)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Exposes the modifier bits and annotations under mapped names.
     */
    public int getMappedFlags() {
        return getModifiers();
    }

    public AnnotationSet getMappedAnnotations() {
        return getTaggedValues();
    }

    /** The type the operation returns, its feature. */
    public TypeReference getTypeReference() {
        return getFeature();
    }

    /** What the sync does with the operation (add, modify ...), as the entity processor marks it. */
    private app.mapping4.ActionKind action;

    public app.mapping4.ActionKind getAction() {
        return action;
    }

    /**
     * This overload sets action, not kind; the argument type chooses which field is written.
     */
    public void setKind(app.mapping4.ActionKind action) {
        this.action = action;
    }
}
