package app.binding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import codegen.style.CodeStyle;
import app.util.Logger;
import app.ejb.mapping2.AnnotationTypes;
import app.model11.ItemNode;
import app.model11.TypeNode;
import app.model11.MethodNode;
import app.model12.AnnotationSet;
import app.model12.AnnotationEntry;
import app.model12.ArrayAnnotation;
import app.model12.ValueExpression;
import app.model12.Resettable;
import app.model12.AttributeList;
import app.model12.ElementGroup;
import app.model12.Annotation2;
import app.mapping4.ActionKind;
import app.mapping4.ClassMapping;
import app.mapping4.ParameterMapping;
import syntax.BeanRepository;
import codegen.style.IndentScope;
import model.convert.TextUtil;
import app.model18.ClassDeclaration;
import app.model18.Attribute2;
import app.model18.MethodDeclaration2;
import app.model18.FieldModel;
import app.signature.TypeSpec;
import app.signature.TypeReference;
import app.util.TypeCompatibility;

/**
 * Updates the JPA annotations of id classes, embeddable classes and the entities using them, and regenerates the
 * equals() and hashCode() bodies of id classes where needed.
 */

public class EntityMappingProcessor {
    /**
     * Id classes and embeddable classes by their qualified names.
     */
    private Map entitiesByName;

    /**
     * Entities which have no id class signature. They are processed in the second step.
     */
    private List unmappedEntities;

    /**
     * Signature of the equals() method as built by {@link #methodSignature(MethodDeclaration2, boolean)} without
     * qualification.
     */
    public static final String EQUALS_SIGNATURE = "equals(Object):boolean";

    /**
     * Signature of the hashCode() method as built by {@link #methodSignature(MethodDeclaration2, boolean)} without
     * qualification.
     */
    public static final String HASHCODE_SIGNATURE = "hashCode():int";

    /**
     * Constructor for the class.
     */
    public EntityMappingProcessor() {
        entitiesByName = new HashMap();
        unmappedEntities = new ArrayList();
    }

    /**
     * Process all the classes in 2 steps. In the first step, id classes and embeddable classes get the embeddable
     * annotation and, where needed, new equals() and hashCode() bodies, while entities get their idClass annotation
     * updated. In the second step, the entities without an id class signature are processed for the embedded and
     * embedded id attributes which refer to the classes found in the first step.
     *
     * @param classes All the classes in the module being processed.
     */
    public void processClasses(ClassDeclaration[] classes) {
        // A null class array is treated as empty, so both steps run over nothing and no entity is
        // queued for step 2.
        int count = classes != null ? classes.length : 0;
        for (int i = 0; i < count; i++) {
            TypeNode type = (TypeNode) classes[i];
            AnnotationSet set = type.getReturnType();
            // Id classes and embeddable classes lose any idClass annotation; embeddable classes
            // also lose the entity annotation, so a class is never both an entity and an
            // embeddable.
            if (type.isIdClass() || type.isEmbedded()) {
                if (null != set) {
                    set.takeAll(AnnotationTypes.idClassAnnotation);
                    if (type.isEmbedded()) {
                        set.takeAll(AnnotationTypes.entityAnnotation);
                    }
                } else {
                    // A class without annotations gets a fresh set so the embeddable annotation
                    // below always has somewhere to go.
                    set = new AnnotationSet();
                    type.setReturnType(set);
                }
                // The containsKey check keeps the embeddable annotation from being added twice
                // when the processor runs over an already-processed class.
                if (!set.containsKey(AnnotationTypes.embeddableAnnotation)) {
                    set.add(new AnnotationEntry(AnnotationTypes.embeddableAnnotation, null));
                }
                // The key is "container.name" when there is a non-blank container name, else the
                // bare name; step 2 looks the key up by the attribute type's simple name.
                String name = type.getEnclosingName();
                String simpleName = type.getName();
                if (name != null && name.trim().length() > 0) {
                    simpleName = name + "." + simpleName;
                }
                // A later class with the same key replaces an earlier one.
                this.entitiesByName.put(simpleName, type);

                // attributes of these kinds force the equals() and hashCode() bodies to be regenerated
                boolean idKeyFound = false;
                Attribute2[] attributes = type.getAttributes();
                int attrCount = attributes != null ? attributes.length : 0;
                for (int j = 0; j < attrCount; j++) {
                    ItemNode item = (ItemNode) attributes[j];
                    ActionKind kind = item.getAction();
                    // A single key attribute of any of these three kinds is enough to regenerate
                    // both bodies, so the scan stops at the first one.
                    if (kind == ActionKind.KEY || kind == ActionKind.GENERATED_KEY
                            || kind == ActionKind.EXCLUDED_KEY) {
                        idKeyFound = true;
                        break;
                    }
                }
                // regenerate the equals() and hashCode() bodies
                MethodDeclaration2[] methods = type.getMethods();
                int methodCount = methods != null ? methods.length : 0;
                for (int j = 0; j < methodCount; j++) {
                    MethodNode method = (MethodNode) methods[j];
                    // The signature is built with getSimpleName(), so it matches
                    // EQUALS_SIGNATURE and HASHCODE_SIGNATURE whether or not the type names
                    // are qualified.
                    String signature = methodSignature(method, true);
                    if (EQUALS_SIGNATURE.equals(signature)) {
                        boolean update = idKeyFound;
                        // equals() is also regenerated if the mapped parent class does not match
                        if (!update) {
                            // Checked only when no key attribute forced an update; the checks run
                            // in order and stop at the first one that asks for regeneration.
                            update = hasMismatchedParent(type);
                        }
                        // or if the mapped argument type does not match
                        if (!update) {
                            // The equals signature guarantees exactly one parameter, so index 0
                            // exists here.
                            update = isTypeMismatch(method.getParameters()[0]);
                        }
                        if (update) {
                            // The simple class name is passed, so the cast in the generated body
                            // reads like "Key otherKey = (Key) other;".
                            method.setBodyText(buildEqualsBody(method, attributes, type.getName(),
                                    false));
                        }
                    } else if (HASHCODE_SIGNATURE.equals(signature)) {
                        // hashCode() is regenerated only for key attributes, unlike equals(),
                        // which also reacts to parent and argument type mismatches.
                        if (idKeyFound) {
                            method.setBodyText(buildHashCodeBody(method, attributes, false));
                        }
                    }
                }
            } else if (null != set) {
                if (set.containsKey(AnnotationTypes.entityAnnotation)) {
                    // an entity is not embeddable
                    set.takeAll(AnnotationTypes.embeddableAnnotation);

                    // A non-null signature means the entity names an id class; the entities
                    // without one are handled in step 2 through their embedded attributes.
                    final String signature = type.getSignature();
                    if (null != signature) {
                        // point the idClass annotation to the id class
                        final boolean useImport = CodeStyle.getInstance().getAddImportInsteadOfQualifiedName();
                        TypeSpec clzzType = null;
                        String idClass = null;
                        // With imports preferred, the annotation value uses the simple name, e.g.
                        // "a.b.Key" gives "Key.class", and the qualified type is attached below so
                        // an import can be added for it.
                        if (useImport) {
                            // A signature without a dot, or with one only at index 0, is used
                            // whole as the simple name.
                            int dot = signature.lastIndexOf(".");
                            String simpleName = dot > 0 ? signature.substring(dot + 1) : signature;
                            clzzType = new TypeSpec(simpleName, signature);
                            idClass = simpleName + ".class";
                        } else {
                            idClass = signature + ".class";
                        }

                        ValueExpression val = null;
                        // An existing idClass annotation is updated in place when its element is a
                        // plain value; otherwise a new value is added to it.
                        ArrayAnnotation array = set.findArrayAnnotation(AnnotationTypes.idClassAnnotation);
                        if (null == array) {
                            array = new ArrayAnnotation(AnnotationTypes.idClassAnnotation, null);
                            val = new ValueExpression(idClass);
                            array.add(val);
                            set.add(array);
                        } else {
                            Resettable item = array.getElement();
                            if (item instanceof ValueExpression) {
                                val = (ValueExpression) item;
                                val.setText(idClass);
                            } else {
                                val = new ValueExpression(idClass);
                                array.add(val);
                            }
                        }

                        // Only the import style sets clzzType; with qualified names the text alone
                        // carries the full class name.
                        if (null != clzzType) {
                            val.setOwner(clzzType);
                        }
                    } else {
                        // processed in step 2
                        unmappedEntities.add(type);
                    }
                } else {
                    // neither an entity nor an id class or embeddable any more
                    set.takeAll(AnnotationTypes.embeddableAnnotation);
                    set.takeAll(AnnotationTypes.idClassAnnotation);
                }
            }
        }

        // step 2: update the embedded and embedded id attributes of the entities without an id class signature
        for (Iterator it = unmappedEntities.iterator(); it.hasNext();) {
            TypeNode type = (TypeNode) it.next();
            // isSpecial() decides which annotation set of each attribute selectType() returns, so
            // the same flag is used for every lookup on this entity.
            boolean typeIsTransient = type.isSpecial();
            ItemNode idKeyProperty = null;
            List idActions = new ArrayList();
            Attribute2[] attributes = type.getAttributes();
            int attrCount = attributes != null ? attributes.length : 0;
            for (int i = 0; i < attrCount; i++) {
                ItemNode item = (ItemNode) attributes[i];
                AnnotationSet set = item.selectType(typeIsTransient);
                if (null != set) {
                    // Attributes with an id annotation are only collected here; they are removed
                    // below, and only if an embedded id is found.
                    if (set.containsKey(AnnotationTypes.idAnnotation)) {
                        idActions.add(item);
                    } else {
                        // The lookup uses the simple type name, matching classes stored with or
                        // without a container name.
                        String name = item.getType().getSimpleName();
                        TypeNode itemType = findEntity(name);
                        if (null != itemType) {
                            if (itemType.isIdClass()) {
                                // Only the first attribute typed with an id class becomes the
                                // embedded id; any later one is reported and has its embedded id
                                // annotations stripped.
                                if (null != idKeyProperty) {
                                    Logger.error("more than 1 EmbeddedId found in " + type.getName());
                                    markAsEmbeddedId(set);
                                } else {
                                    idKeyProperty = item;
                                    if (!set.containsKey(AnnotationTypes.embeddedIdAnnotation)) {
                                        set.add(new AnnotationEntry(AnnotationTypes.embeddedIdAnnotation, null));
                                    }
                                }
                            } else {
                                if (!set.containsKey(AnnotationTypes.embeddedAnnotation)) {
                                    set.add(new AnnotationEntry(AnnotationTypes.embeddedAnnotation, null));
                                }
                            }
                        } else {
                            // An attribute whose type is not a known id class or embeddable loses
                            // any embedded id and override annotations.
                            markAsEmbeddedId(set);
                        }
                    }
                }
            }

            // Without an embedded id the id attributes stay on the entity untouched.
            if (null != idKeyProperty) {
                List attrNames = new ArrayList();
                List attrValues = new ArrayList();
                // remove the id attributes, keeping their column annotations
                for (Iterator it1 = idActions.iterator(); it1.hasNext();) {
                    ItemNode item = (ItemNode) it1.next();
                    AnnotationSet set = item.selectType(typeIsTransient);
                    // An id attribute without a column annotation is still removed, but gives no
                    // override, so keyCount can be smaller than the number of id attributes.
                    Annotation2 anno = set.findFirst(AnnotationTypes.columnAnnotation);
                    if (null != anno) {
                        attrNames.add(item.getName());
                        attrValues.add(anno);
                    }
                    type.removeField(item);
                }
                AnnotationSet idKeyAnnotations = idKeyProperty.selectType(typeIsTransient);
                int keyCount = attrNames.size();
                // a. a single column becomes an attributeOverride on the embedded id
                if (keyCount == 1) {
                    idKeyAnnotations.takeAll(AnnotationTypes.attributeOverridesAnnotation);
                    AttributeList attr = idKeyAnnotations.getOrCreateStringAnnotation(
                            AnnotationTypes.attributeOverrideAnnotation, true, true);
                    copyColumnAttributes((String) attrNames.get(0), (AttributeList) attrValues.get(0), attr);
                } else if (keyCount > 1) {
                    // b. more columns become attributeOverrides
                    idKeyAnnotations.takeAll(AnnotationTypes.attributeOverrideAnnotation);
                    ArrayAnnotation list = idKeyAnnotations.getOrCreateArrayAnnotation(
                            AnnotationTypes.attributeOverridesAnnotation, true, true);
                    ElementGroup group = (ElementGroup) list.getElement();
                    // reuse the existing overrides in order and add new ones where there are not enough
                    int overrideIdx = 0;
                    // The existing overrides are reused in order, e.g. 3 columns over 5 existing
                    // overrides rewrite the first 3 and remove the last 2, while 3 columns over 1
                    // rewrite 1 and add 2.
                    AttributeList[] children = group.takeMatching(AnnotationTypes.attributeOverrideAnnotation, true);
                    int len = children.length;
                    // attrNames and attrValues are filled together, so this iterator always has a
                    // value for each name.
                    Iterator overrides = attrValues.iterator();
                    for (Iterator it1 = attrNames.iterator(); it1.hasNext();) {
                        String name = (String) it1.next();
                        AttributeList overrideChild = (AttributeList) overrides.next();
                        AttributeList attr = null;
                        if (overrideIdx < len) {
                            attr = children[overrideIdx];
                        }
                        if (attr == null) {
                            attr = new AttributeList(AnnotationTypes.attributeOverrideAnnotation, null);
                            copyColumnAttributes(name, overrideChild, attr);
                            group.add(attr);
                        } else {
                            copyColumnAttributes(name, overrideChild, attr);
                        }
                        overrideIdx++;
                    }
                    // remove the overrides left over
                    for (int i = overrideIdx; i < len; i++) {
                        group.remove(children[i]);
                    }
                } else {
                    // no columns: remove the overrides
                    idKeyAnnotations.takeAll(AnnotationTypes.attributeOverrideAnnotation);
                    idKeyAnnotations.takeAll(AnnotationTypes.attributeOverridesAnnotation);
                }
            }
        }
    }

    /**
     * Copy the attributes of the column. Attributes are set only in case the values are different from the defaults,
     * otherwise they are removed.
     *
     * @param name     The name of the override annotation.
     * @param origin   The original column attributes.
     * @param attrList The list which will be updated with new values.
     */
    private void copyColumnAttributes(String name, AttributeList origin, AttributeList attrList) {
        // The override name is the id attribute name; the column attributes come from that
        // attribute's column annotation.
        attrList.setStringValue("name", name, true);
        String columnName = "column";
        Resettable val = attrList.getAttributeValue(columnName);
        // When no column is present the original annotation object is reset and put in as is, so
        // it is shared with the override and not copied.
        if (!(val instanceof AttributeList)) {
            // no column yet: use the original column attributes
            origin.reset();
            attrList.setValue(columnName, origin);
        } else {
            AttributeList column = (AttributeList) val;
            // Each value equal to its default, e.g. length 255 or nullable true, is removed
            // instead of written, so only non-default values remain.
            setStringAttribute(column, "name", origin.getValue("name", true), "");
            setBooleanAttribute(column, "unique", origin.getBoolean("unique", false), false);
            setBooleanAttribute(column, "nullable", origin.getBoolean("nullable", true), true);
            setBooleanAttribute(column, "insertable", origin.getBoolean("insertable", true), true);
            setBooleanAttribute(column, "updatable", origin.getBoolean("updatable", true), true);
            setStringAttribute(column, "columnDefinition", origin.getValue("columnDefinition", true), "");
            setStringAttribute(column, "table", origin.getValue("table", true), "");
            setIntAttribute(column, "length", origin.getInt("length", 255), 255);
            setIntAttribute(column, "precision", origin.getInt("precision", 0), 0);
            setIntAttribute(column, "scale", origin.getInt("scale", 0), 0);
        }
    }

    /**
     * Add a boolean attribute on an attribute list if the added value is not the default one.
     * <p/>
     * If the value to be set is the same as the default one, then the attribute is removed.
     *
     * @param attr         The attribute list on which a new boolean value will be added.
     * @param name         The name of the boolean attribute.
     * @param val          The value for the added attribute.
     * @param defaultValue The default value of the attribute being set.
     */
    private static void setBooleanAttribute(AttributeList attr, String name, boolean val, boolean defaultValue) {
        // The boolean is written as its text "true" or "false".
        if (val != defaultValue) {
            attr.setStringValue(name, String.valueOf(val), false);
        } else {
            attr.removeByName(name);
        }
    }

    /**
     * Add a string attribute on an attribute list if the added value is not the default one.
     * <p/>
     * If the value to be set is the same as the default one, then the attribute is removed.
     *
     * @param attr         The attribute list on which a new string value will be added.
     * @param name         The name of the string attribute.
     * @param value        The value for the added attribute.
     * @param defaultValue The default value of the attribute being set.
     */
    private static void setStringAttribute(AttributeList attr, String name, String value, String defaultValue) {
        // The comparison goes through TextUtil.namesEqual, so its rules for null and case decide
        // when the attribute is removed.
        if (TextUtil.namesEqual(value, defaultValue)) {
            attr.removeByName(name);
        } else {
            attr.setStringValue(name, value, true);
        }
    }

    /**
     * Add an integer attribute on an attribute list if the added value is not the default one.
     * <p/>
     * If the value to be set is the same as the default one, then the attribute is removed.
     *
     * @param attr         The attribute list on which a new integer value will be added.
     * @param name         The name of the integer attribute.
     * @param val          The value for the added attribute.
     * @param defaultValue The default value of the attribute being set.
     */
    private static void setIntAttribute(AttributeList attr, String name, int val, int defaultValue) {
        // The number is written as text, e.g. 30 becomes "30".
        if (val != defaultValue) {
            attr.setStringValue(name, String.valueOf(val), false);
        } else {
            attr.removeByName(name);
        }
    }

    /**
     * Compares the mapped and real field type for compatibility.
     *
     * @param field The field to be compared.
     * @return True if both types are unknown or they are not compatible, or else false.
     */
    private boolean isTypeMismatch(FieldModel field) {
        ParameterMapping mapping = field.getMapping();
        String realType = null;
        String mappedType = null;
        if (null != mapping) {
            realType = mapping.getName();
            ParameterMapping mapped = mapping.getDelegate();
            if (null != mapped) {
                mappedType = mapped.getName();
            }
        }

        // When both names are unknown this counts as a mismatch, so equals() is regenerated.
        if (null == realType && null == mappedType) {
            return true;
        }
        return !TypeCompatibility.isCompatible(realType, mappedType);
    }

    /**
     * Checks if the class in the mapping is compatible with its enclosing mapping.
     *
     * @param type The type to be compared.
     * @return True if both are unknown or they are not compatible, or else false
     */
    private boolean hasMismatchedParent(TypeNode type) {
        ClassMapping mapping = type.getClassMapping();
        String realParent = null;
        String mappedParent = null;
        if (null != mapping) {
            realParent = mapping.getName();
            ClassMapping parent = mapping.getEnclosingClass();
            if (null != parent) {
                mappedParent = parent.getQualifiedName();
            }
        }

        // When both names are unknown this counts as a mismatch, so equals() is regenerated.
        if (null == realParent && null == mappedParent) {
            return true;
        }
        return !TypeCompatibility.isCompatible(realParent, mappedParent);
    }

    /**
     * Builds the hashCode() function body from the attributes of the object.
     *
     * @param method        The hashCode() method whose body has to be built.
     * @param attributes    All the attributes of the object for which hashCode() is to be generated.
     * @param strictMapping True if synthetic attributes have to be read through their getters.
     * @return The String representing the method body of the hashCode() method.
     */
    public static String buildHashCodeBody(MethodDeclaration2 method, Attribute2[] attributes,
            boolean strictMapping) {
        // Statements start on a new line indented two levels; nested statements use three levels.
        String eol = CodeStyle.LINE_SEPARATOR + IndentScope.buildIndent(2);
        StringBuffer code = new StringBuffer();
        int length = attributes != null ? attributes.length : 0;
        code.append(eol);
        String hashCodeDecl = "int hashcode = 0;";
        // With no attributes at all the body delegates to super; with attributes that are all
        // excluded keys the body only declares the sum and returns 0.
        if (length > 0) {
            code.append(hashCodeDecl);
            code.append(eol);
            for (int i = 0; i < length; i++) {
                ItemNode item = (ItemNode) attributes[i];
                // Excluded keys are skipped, matching buildEqualsBody, so objects that are equal
                // also have equal hash codes.
                if (item.getAction() == ActionKind.EXCLUDED_KEY) {
                    continue;
                }
                String name = item.getName();
                // With strict mapping a synthetic attribute is read through its getter, e.g.
                // "name" becomes "getName()".
                if (strictMapping && item.isSynthetic()) {
                    name = accessorName(name, item.getType());
                }
                TypeSpec type = item.getType();
                if (type == null) {
                    type = CodeStyle.getInstance().getDefaultAttributeType();
                }
                String typeName = type.getTypeName();
                if ("boolean".equals(typeName)) {
                    code.append("hashcode += (" + name + "?1:0);");
                } else if ("byte".equals(typeName)) {
                    // byte is tested before the general primitive case, so it gets its own boxed
                    // form.
                    code.append("hashcode += new Byte(" + name + ").intValue();");
                } else if (BeanRepository.isPrimitive(typeName)) {
                    // Other primitives are added as they are, so long and double values rely on
                    // the generated code accepting them in an int sum.
                    code.append("hashcode += ").append(name).append(";");
                } else {
                    // Null references add nothing to the sum.
                    code.append("if (").append(name).append(" != null) {");
                    code.append(CodeStyle.LINE_SEPARATOR + IndentScope.buildIndent(3));
                    code.append("hashcode += " + name + ".hashCode();");
                    code.append(eol);
                    code.append("}");
                }
                code.append(eol);
            }
            code.append("return hashcode;");
        } else {
            code.append("return super.hashCode();");
        }
        return code.toString();
    }

    /**
     * Builds the getter call for an attribute, for example getName().
     */
    private static String accessorName(String attributeName, TypeReference returnType) {
        StringBuffer str = new StringBuffer();
        String getPrefix = "get";
        if (new TypeReference("boolean").equals(returnType)) {
            CodeStyle style = CodeStyle.getInstance();
            if (style.getUseIsPrefixForReturnBooleanGetters()) {
                getPrefix = "is";
            }
        }
        str.append(getPrefix);
        // For a null or empty name only the prefix is returned, without "()".
        if (attributeName != null && attributeName.length() > 0) {
            str.append(Character.toUpperCase(attributeName.charAt(0)));
            if (attributeName.length() > 1) {
                str.append(attributeName.substring(1));
            }
            str.append("()");
        }
        return str.toString();
    }

    /**
     * This method should build the equals() function body so that it can identify the objects.
     *
     * @param method        The method whose body has to be built. This should be the equals() method defined for the
     *                      type.
     * @param attributes    All the attributes of the object for which equals() is to be generated.
     * @param idClass       The name of the class the argument is cast to.
     * @param strictMapping True if synthetic attributes have to be read through their getters.
     * @return The String representing the method body of the equals() method.
     */
    public static String buildEqualsBody(MethodDeclaration2 method, Attribute2[] attributes, String idClass,
            boolean strictMapping) {
        String oldArg = method.getParameters()[0].getName();
        // the local variable holding the cast argument is named after the argument and the class
        String argument = oldArg + idClass;
        StringBuffer code = new StringBuffer();
        String eol = CodeStyle.LINE_SEPARATOR + IndentScope.buildIndent(2);
        int length = attributes != null ? attributes.length : 0;
        for (int i = 0; i < length; i++) {
            ItemNode item = (ItemNode) attributes[i];
            if (item.getAction() == ActionKind.EXCLUDED_KEY) {
                continue;
            }
            String name = item.getName();
            if (strictMapping && item.isSynthetic()) {
                name = accessorName(name, item.getType());
            }
            code.append(eol);
            TypeSpec type = item.getType();
            if (type == null) {
                type = CodeStyle.getInstance().getDefaultAttributeType();
            }
            // Primitives are compared with != and references with equals(), and two null
            // references count as equal.
            if (BeanRepository.isPrimitive(type.getTypeName())) {
                code.append("if (");
                code.append(name);
                code.append("!=");
                code.append(argument);
                code.append(".");
                code.append(name);
                code.append(") {");
                code.append(CodeStyle.LINE_SEPARATOR + IndentScope.buildIndent(3));
                code.append("return false;");
                code.append(eol);
                code.append("}");
            } else {
                code.append("if (").append(name).append(" == null) {");
                code.append(CodeStyle.LINE_SEPARATOR + IndentScope.buildIndent(3));
                code.append("if (").append(argument).append(".").append(name).append(" != null) {");
                code.append(CodeStyle.LINE_SEPARATOR + IndentScope.buildIndent(4));
                code.append("return false;");
                code.append(CodeStyle.LINE_SEPARATOR + IndentScope.buildIndent(3));
                code.append("}");
                code.append(eol);
                code.append("} else if (!");
                code.append(name);
                code.append(".equals(");
                code.append(argument);
                code.append(".");
                code.append(name);
                code.append(")) {");
                code.append(CodeStyle.LINE_SEPARATOR + IndentScope.buildIndent(3));
                code.append("return false;");
                code.append(eol);
                code.append("}");
            }
        }

        StringBuffer groupCode = new StringBuffer();
        // The checks for identity, type and cast are written only when some attribute was
        // compared; if all attributes are excluded or there are none, the body delegates to
        // super.equals().
        if (code.length() > 0) {
            groupCode.append(eol);
            groupCode.append("if (");
            groupCode.append(oldArg);
            groupCode.append("==this) return true;");
            groupCode.append(eol);
            groupCode.append("if (!(");
            groupCode.append(oldArg);
            groupCode.append(" instanceof ");
            groupCode.append(idClass);
            groupCode.append(")) return false;");
            groupCode.append(eol);
            groupCode.append(idClass);
            groupCode.append(" ");
            groupCode.append(argument);
            groupCode.append(" = (");
            groupCode.append(idClass);
            groupCode.append(") ");
            groupCode.append(oldArg);
            groupCode.append(";");
            groupCode.append(code);
            groupCode.append(eol);
            groupCode.append("return true;");
        } else {
            groupCode.append(eol);
            groupCode.append("return super.equals(");
            groupCode.append(oldArg);
            groupCode.append(");");
        }
        return groupCode.toString();
    }

    /**
     * Creates a simple signature for the method. This signature will include the name of the method, the parameter
     * types and the return type. It should look like method_name(p1, p2, ...):return_type, for example
     * methodA(int):void.
     *
     * @param method          The method for which the signature should be built.
     * @param noQualification If true, getSimpleName() of the types is used, else getTypeName().
     * @return A String representation of the whole method signature.
     */
    public static String methodSignature(MethodDeclaration2 method, boolean noQualification) {
        // e.g. a method equals(Object) returning boolean gives "equals(Object):boolean"; a missing
        // return type leaves off the ":" part.
        StringBuffer metDisplay = new StringBuffer(method.getName());
        metDisplay.append("(");
        FieldModel[] params = method.getParameters();
        int paramLength = params != null ? params.length : 0;
        for (int i = 0; i < paramLength; i++) {
            TypeSpec paramType = params[i].getType();
            // A parameter without a type still gets its comma, e.g. "m(, int)".
            if (paramType != null) {
                metDisplay.append(noQualification ? paramType.getSimpleName() : paramType.getTypeName());
            }
            if (i + 1 < paramLength) {
                metDisplay.append(", ");
            }
        }
        metDisplay.append(")");
        TypeSpec type = method.getReturnType();
        if (type != null) {
            metDisplay.append(":");
            metDisplay.append(noQualification ? type.getSimpleName() : type.getTypeName());
        }
        return metDisplay.toString();
    }

    /**
     * Finds a stored id class or embeddable class by its simple name, with or without a container prefix.
     */
    private TypeNode findEntity(String name) {
        TypeNode found = (TypeNode) entitiesByName.get(name);
        for (Iterator it = entitiesByName.entrySet().iterator(); found == null && it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (((String) entry.getKey()).endsWith("." + name)) {
                found = (TypeNode) entry.getValue();
            }
        }
        return found;
    }

    /**
     * Removes the embeddedId, attributeOverride and attributeOverrides annotations from the annotation set.
     *
     * @param set The set from which the annotations are removed.
     */
    private static void markAsEmbeddedId(AnnotationSet set) {
        set.takeAll(AnnotationTypes.embeddedIdAnnotation);
        set.takeAll(AnnotationTypes.attributeOverrideAnnotation);
        set.takeAll(AnnotationTypes.attributeOverridesAnnotation);
    }

}
