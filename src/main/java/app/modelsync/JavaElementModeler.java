/*
 * Updates model elements so their properties mirror a Java declaration: reflection modifier bits
 * become visibility, scope, abstract and Java-specific flags, and type, return type, initial value
 * and template parameter text is written from source strings. Attributes, operations and
 * parameters are found by name, operations also by parameter types, or created when missing.
 * Before most writes the current UndoManager2 is asked whether to record, and when it is present,
 * enabled and not running, the old property or a creation event is remembered first so the change
 * can be undone. Java-only flags live in a composite "prineVio" detail element that is created on
 * first use, with a detail type chosen by the element's model type. The constructor's repository
 * is only returned by getRepository; new elements come from each element's own repository.
 */
package app.modelsync;

import java.lang.reflect.Modifier;
import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.model.ModelProperty2;
import app.edit.RenameEdit;
import app.undo.ChangeEvent2;
import app.undo4.UndoManager2;
import v.modelutil.UmlModelUtil;

/**
 * Modify model elements to match java source.
 */
public class JavaElementModeler {

    /**
     * This is the model we are creating or updating.
     */
    private final ModelRepository2 repository;

    /**
     * Returns the repository given to the constructor; no other method here reads it.
     */
    public ModelRepository2 getRepository() {
        return repository;
    }

    public JavaElementModeler(ModelRepository2 repository) {
        this.repository = repository;
    }

    /**
     * Maps reflection modifier bits to a visibility selection, checking public, then private, then
     * protected, and falling back to "package" when none is set; for example Modifier.PUBLIC |
     * Modifier.STATIC gives "public", and 0 gives "package".
     */
    public void setVisibility(ModelElement3 modelElement, int modifiers) {
        String visibitity = "package";
        if (Modifier.isPublic(modifiers)) {
            visibitity = "public";
        } else if (Modifier.isPrivate(modifiers)) {
            visibitity = "private";
        } else if (Modifier.isProtected(modifiers)) {
            visibitity = "protected";
        }
        // Record the old value for undo before changing it
        UndoManager2 undoManager = UndoManager2.getCurrent();
        // The old visibility property is remembered before the set below, so undo can restore it;
        // when there is no manager, it is disabled or it is running, the value is changed without
        // a record.
        if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
            undoManager.remember(modelElement.getModelPropertyByName("visibility"));
        }
        modelElement.setModelPropertyAsStringSelection("visibility", visibitity);

    }

    /**
     * Dispatches on the element's model type: Class, Attribute, Operation and Parameter each get
     * their own set of properties, and a null element, a null type or any other type returns
     * without changing anything.
     */
    public void applyModifiers(ModelElement3 modelElement, int modifiers) {
        UndoManager2 undoManager = UndoManager2.getCurrent();
        // Computed once so every property change in the chosen branch is either recorded or
        // skipped together.
        boolean rememberIt = (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning());
        String modelType = modelElement != null ? modelElement.getModelType() : null;
        if (modelType == null) {
            return;

        } else if ("Class".equals(modelType)) {
            // For a class, visibility and the abstract flag go on the element itself, while final,
            // static and interface go on its Java detail element.
            setVisibility(modelElement, modifiers);

            final boolean isAbstract = Modifier.isAbstract(modifiers);
            final boolean isFinal = Modifier.isFinal(modifiers);
            final boolean isStatic = Modifier.isStatic(modifiers);
            final boolean isInterface = Modifier.isInterface(modifiers);
            if (rememberIt) {
                undoManager.remember(modelElement.getModelPropertyByName("abstract"));
            }
            modelElement.setModelPropertyAsBoolean("abstract", isAbstract);
            ModelElement3 prineVio = modelElement.getModelPropertyAsCompositeMetaModelElement("prineVio");
            // The java detail element is created on first use; its creation and the old prineVio
            // property are both remembered before it is attached, so undo can detach and discard
            // it.
            if (prineVio == null) {
                // A class gets a JavaClassCodeDetail; the other branches create the detail type
                // matching their own model type.
                prineVio = modelElement.getModelRepository().createElement("JavaClassCodeDetail");
                if (rememberIt) {
                    undoManager.remember(new ChangeEvent2(prineVio, true));
                    undoManager.remember(modelElement.getModelPropertyByName("prineVio"));
                }
                modelElement.setModelPropertyAsCompositeMetaModelElement("prineVio", prineVio);
            }
            if (rememberIt) {
                undoManager.remember(prineVio.getModelPropertyByName("javaFinal"));
            }
            // Each flag is remembered right before it is set, so undo restores the detail
            // element's exact prior values, including on a detail element created just above.
            prineVio.setModelPropertyAsBoolean("javaFinal", isFinal);
            if (rememberIt) {
                undoManager.remember(prineVio.getModelPropertyByName("javaStatic"));
            }
            prineVio.setModelPropertyAsBoolean("javaStatic", isStatic);
            if (rememberIt) {
                undoManager.remember(prineVio.getModelPropertyByName("javaInterface"));
            }
            prineVio.setModelPropertyAsBoolean("javaInterface", isInterface);

        } else if ("Attribute".equals(modelType)) {

            // For an attribute, static becomes the "scope" selection ("classifier" when static,
            // otherwise "instance"), and final, transient and volatile go on the detail element.
            setVisibility(modelElement, modifiers);

            final boolean isStatic = Modifier.isStatic(modifiers);
            final boolean isFinal = Modifier.isFinal(modifiers);
            final boolean isTransient = Modifier.isTransient(modifiers);
            final boolean isVolatile = Modifier.isVolatile(modifiers);
            String scope = isStatic ? "classifier" : "instance";
            if (rememberIt) {
                undoManager.remember(modelElement.getModelPropertyByName("scope"));
            }
            modelElement.setModelPropertyAsStringSelection("scope", scope);
            ModelElement3 prineVio = modelElement.getModelPropertyAsCompositeMetaModelElement("prineVio");
            if (prineVio == null) {
                prineVio = modelElement.getModelRepository().createElement("JavaAttributeCodeDetail");
                if (rememberIt) {
                    undoManager.remember(new ChangeEvent2(prineVio, true));
                    undoManager.remember(modelElement.getModelPropertyByName("prineVio"));
                }
                modelElement.setModelPropertyAsCompositeMetaModelElement("prineVio", prineVio);
            }
            if (rememberIt) {
                undoManager.remember(prineVio.getModelPropertyByName("javaFinal"));
            }
            prineVio.setModelPropertyAsBoolean("javaFinal", isFinal);
            if (rememberIt) {
                undoManager.remember(prineVio.getModelPropertyByName("javaTransient"));
            }
            prineVio.setModelPropertyAsBoolean("javaTransient", isTransient);
            if (rememberIt) {
                undoManager.remember(prineVio.getModelPropertyByName("javaVolatile"));
            }
            prineVio.setModelPropertyAsBoolean("javaVolatile", isVolatile);

        } else if ("Operation".equals(modelType)) {

            // For an operation, static sets scope the same way as for attributes and abstract goes
            // on the element, while final, synchronized and native go on the detail element.
            setVisibility(modelElement, modifiers);

            final boolean isStatic = Modifier.isStatic(modifiers);
            final boolean isAbstract = Modifier.isAbstract(modifiers);
            final boolean isFinal = Modifier.isFinal(modifiers);
            final boolean isSynchronized = Modifier.isSynchronized(modifiers);
            final boolean isNative = Modifier.isNative(modifiers);
            String scope = isStatic ? "classifier" : "instance";
            if (rememberIt) {
                undoManager.remember(modelElement.getModelPropertyByName("scope"));
            }
            modelElement.setModelPropertyAsStringSelection("scope", scope);
            if (rememberIt) {
                undoManager.remember(modelElement.getModelPropertyByName("abstract"));
            }
            modelElement.setModelPropertyAsBoolean("abstract", isAbstract);
            ModelElement3 prineVio = modelElement.getModelPropertyAsCompositeMetaModelElement("prineVio");
            if (prineVio == null) {
                prineVio = modelElement.getModelRepository().createElement("JavaOperationCodeDetail");
                if (rememberIt) {
                    undoManager.remember(new ChangeEvent2(prineVio, true));
                    undoManager.remember(modelElement.getModelPropertyByName("prineVio"));
                }
                modelElement.setModelPropertyAsCompositeMetaModelElement("prineVio", prineVio);
            }
            if (rememberIt) {
                undoManager.remember(prineVio.getModelPropertyByName("javaFinal"));
            }
            prineVio.setModelPropertyAsBoolean("javaFinal", isFinal);
            if (rememberIt) {
                undoManager.remember(prineVio.getModelPropertyByName("javaSynchronized"));
            }
            prineVio.setModelPropertyAsBoolean("javaSynchronized", isSynchronized);
            if (rememberIt) {
                undoManager.remember(prineVio.getModelPropertyByName("javaNative"));
            }
            prineVio.setModelPropertyAsBoolean("javaNative", isNative);

        } else if ("Parameter".equals(modelType)) {
            // A parameter carries only the final flag; no visibility or scope is set for it.
            final boolean isFinal = Modifier.isFinal(modifiers);
            ModelElement3 prineVio = modelElement.getModelPropertyAsCompositeMetaModelElement("prineVio");
            if (prineVio == null) {
                prineVio = modelElement.getModelRepository().createElement("JavaParameterCodeDetail");
                if (rememberIt) {
                    undoManager.remember(new ChangeEvent2(prineVio, true));
                    undoManager.remember(modelElement.getModelPropertyByName("prineVio"));
                }
                modelElement.setModelPropertyAsCompositeMetaModelElement("prineVio", prineVio);
            }
            if (rememberIt) {
                undoManager.remember(prineVio.getModelPropertyByName("javaFinal"));
            }
            prineVio.setModelPropertyAsBoolean("javaFinal", isFinal);
        }
    }

    /**
     * Sets the type unless the current type already has that simple or full name.
     *
     * @param modelElement
     * @param typeName
     */
    public void setType(ModelElement3 modelElement, String typeName) {
        // Assumes the element has a "type" property; the cast and the call below rely on it.
        ModelProperty2 typeProperty = (ModelProperty2) modelElement.getModelPropertyByName("type");
        boolean sameType = false;
        ModelElement3 currentType = typeProperty.getMetaModelElementValue();
        if (currentType != null && typeName != null) {
            // Compares against both the simple and the full name of the current type, so for a
            // type named "String" whose full name is "java.lang.String", either string leaves the
            // property untouched; a null type name or an unset current type always leads to a
            // write.
            sameType = typeName.equals(currentType.getName()) || typeName.equals(UmlModelUtil.getInstance().getFullName(currentType));
        }
        if (!sameType) {
            UndoManager2 undoManager = UndoManager2.getCurrent();
            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                undoManager.remember(modelElement.getModelPropertyByName("type"));
            }
            // Written as text, so the same string form given by the source is stored whether or
            // not it names an existing element.
            modelElement.setModelPropertyAsTextMetaModelElement("type", typeName);

        }
    }

    /**
     * @param modelElement
     * @param typeName
     */
    public void setReturnType(ModelElement3 modelElement, String typeName) {
        // Unlike setType, the return type is always remembered and rewritten, even when it already
        // holds the same name.
        UndoManager2 undoManager = UndoManager2.getCurrent();
        if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
            undoManager.remember(modelElement.getModelPropertyByName("returnType"));
        }
        modelElement.setModelPropertyAsTextMetaModelElement("returnType", typeName);
    }

    /**
     * Returns the type as text, or null when the element has no "type" property.
     */
    public String getType(ModelElement3 modelElement) {
        ModelProperty2 typeProperty = (ModelProperty2) modelElement.getModelPropertyByName("type");
        String type = null;
        if (typeProperty != null) {
            type = typeProperty.getValueAsString();
        }
        return type;
    }

    /**
     * Same as getType but for "returnType", giving null when the property is absent.
     */
    public String getReturnType(ModelElement3 modelElement) {
        ModelProperty2 typeProperty = (ModelProperty2) modelElement.getModelPropertyByName("returnType");
        String type = null;
        if (typeProperty != null) {
            type = typeProperty.getValueAsString();
        }
        return type;
    }

    /**
     * Records the old selection first, then stores the given modifier string as the "typeModifier"
     * selection.
     */
    public void setTypeModifier(ModelElement3 modelElement, String typeModifier) {
        UndoManager2 undoManager = UndoManager2.getCurrent();
        if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
            undoManager.remember(modelElement.getModelPropertyByName("typeModifier"));
        }
        modelElement.setModelPropertyAsStringSelection("typeModifier", typeModifier);
    }

    public String getTypeModifier(ModelElement3 modelElement) {
        return modelElement.getModelPropertyAsStringSelection("typeModifier");
    }

    /**
     * Looks for an Attribute child with this name; only when none exists is a new one created, its
     * creation remembered, and then named.
     */
    public ModelElement3 getOrCreateAttribute(ModelElement3 modelElement, String name) {
        ModelElement3 attribute = modelElement.getChildByName("Attribute", name);
        if (attribute == null) {
            attribute = modelElement.createChild("Attribute");
            UndoManager2 undoManager = UndoManager2.getCurrent();
            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                undoManager.remember(new ChangeEvent2(attribute, true));
            }
            // The name is set with setNameForCreate after the creation event is remembered, so
            // naming is part of creation rather than a separate undoable rename.
            attribute.setNameForCreate(name);
        }
        return attribute;
    }

    public void setInitialValue(ModelElement3 modelElement, String initial) {
        UndoManager2 undoManager = UndoManager2.getCurrent();
        if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
            undoManager.remember(modelElement.getModelPropertyByName("initialValue"));
        }
        modelElement.setModelPropertyAsString("initialValue", initial);
    }

    /**
     * Finds the operation with the given name and parameter types, or creates it.
     */
    public ModelElement3 getOrCreateOperation(ModelElement3 modelElement, String name, JavaParameter[] parms, ClosePanelListener pids) {
        // A null parameter array counts as zero parameters, which matches only operations that
        // have no Parameter children.
        int parmCount = parms != null ? parms.length : 0;
        Iterator op_iter = modelElement.childIterator("Operation");
        ModelElement3 operation = null;

        if (op_iter != null) {
            // Stops at the first operation whose name and parameter count match and whose
            // parameters all match by position; later duplicates are never examined.
            while (op_iter.hasNext() && operation == null) {
                ModelElement3 op = (ModelElement3) op_iter.next();
                if (op.getName().equals(name)
                        && op.childrenCount("Parameter") == parmCount) {

                    // Name matches and same number of parameters
                    if (parmCount > 0) {
                        Iterator p_iter = op.childIterator("Parameter");
                        int index = 0;
                        boolean exactMatch = true;
                        // Compares existing parameters with the given ones pair by pair in order
                        // and stops at the first mismatch; for add(int, int), an existing add(int,
                        // long) fails on the second pair and is not chosen.
                        while (p_iter.hasNext() && exactMatch) {

                            exactMatch = parameterMatches((ModelElement3) p_iter.next(), parms[index], pids);
                            index++;
                        }
                        if (exactMatch) {
                            operation = op;
                        }
                    } // No parameters, so the name match is enough.
                    else {
                        operation = op;
                    }
                }
            }
        }

        // When no existing operation matched, a new one is created with only a name; its
        // parameters are left for the caller to add.
        if (operation == null) {
            operation = modelElement.createChild("Operation");
            UndoManager2 undoManager = UndoManager2.getCurrent();
            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                undoManager.remember(new ChangeEvent2(operation, true));
            }
            operation.setNameForCreate(name);
        }
        return operation;
    }

    /**
     * The source type name is first mapped through the listener's lookupTypeName and kept as
     * written when that gives null; the model side uses the listener's name for a resolved type
     * element, or the raw text of the type property when it is unresolved, and the two strings
     * must be equal.
     */
    private boolean parameterMatches(ModelElement3 match, JavaParameter ex, ClosePanelListener pids) {
        ModelProperty2 typeProperty = (ModelProperty2) match.getModelPropertyByName("type");
        String typeName = pids.lookupTypeName(ex.getTypeName());
        if (typeName == null) {
            typeName = ex.getTypeName();
        }
        String actualTypeName;
        ModelElement3 type = typeProperty.getMetaModelElementValue();
        if (type != null) {
            actualTypeName = pids.getTypeName(type);
        } else {
            actualTypeName = typeProperty.getValueAsString();
        }
        return typeName.equals(actualTypeName);
    }

    /**
     * Same find-or-create pattern as getOrCreateAttribute, but over Parameter children of the
     * given element.
     */
    public ModelElement3 getOrCreateParameter(ModelElement3 modelElement, String name) {
        ModelElement3 parameter = modelElement.getChildByName("Parameter", name);
        if (parameter == null) {
            parameter = modelElement.createChild("Parameter");
            UndoManager2 undoManager = UndoManager2.getCurrent();
            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                undoManager.remember(new ChangeEvent2(parameter, true));
            }
            parameter.setNameForCreate(name);
        }
        return parameter;
    }

    /**
     * Static and not recorded for undo; it works directly on the element's "stereotypes" property.
     */
    public static void removeStereotype(ModelElement3 modelElement, String stereotype) {
        StereotypeProperty sprop = (StereotypeProperty) modelElement.getModelPropertyByName("stereotypes");
        sprop.removeStereotype(stereotype);

    }

    /**
     * Also static and not recorded for undo; the element's own repository is passed so the
     * stereotype can be handled within that model.
     */
    public static void addStereotype(ModelElement3 modelElement, String stereotype) {
        StereotypeProperty sprop = (StereotypeProperty) modelElement.getModelPropertyByName("stereotypes");
        sprop.addStereotype(stereotype, modelElement.getModelRepository());
    }

    /**
     * Synchronize the template parameters of the MODEL with types.
     * Parms are simply the type names.
     *
     * @param modelElement
     * @param typeNames
     */
    public void setTemplateParameters(ModelElement3 modelElement, String[] typeNames) {
        ModelElement3 templateParm;

        ModelElementCollection templateParameters = modelElement.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");

        // A null array counts as no type names, so every existing template parameter is removed by
        // the final loop.
        int sourceSize = typeNames != null ? typeNames.length : 0;
        int existingSize = templateParameters.metaModelElementCount();
        ModelRepository2 modelRepository = modelElement.getModelRepository();
        for (int index = 0; index < sourceSize; index++) {
            boolean justCreated = false;
            templateParm = null;
            // Existing template parameters are reused by position and only the extra positions get
            // new elements; with three existing and two names, positions 0 and 1 are reused and
            // position 2 is removed, while with one existing and three names, positions 1 and 2
            // are created.
            if (index < existingSize) {
                templateParm = templateParameters.getMetaModelElementAt(index);
            } else {
                justCreated = true;
                templateParm = modelRepository.createElement("TemplateParameter");
                UndoManager2 undoManager = UndoManager2.getCurrent();
                if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                    undoManager.remember(new ChangeEvent2(templateParm, true));
                }
                // The new element is added at the end, which is its index because indexes below
                // existingSize are already filled.
                templateParameters.addMetaModelElement(templateParm);
            }
            // A template parameter that was just created gets its name via
            // setNameForCreate; an existing one is renamed through an undoable edit.
            UndoManager2 undoManager = null;
            if (justCreated) {
                templateParm.setNameForCreate(null);
            } else {
                undoManager = UndoManager2.getCurrent();
                if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
                    undoManager.remember(new RenameEdit(templateParm));
                }
                // Names are cleared to null in both branches; the type set below is what
                // distinguishes template parameters.
                templateParm.setName(null);
            }
            // setType leaves the type alone when it already carries this simple or full name, so
            // reused parameters with an unchanged type produce no type record.
            setType(templateParm, typeNames[index]);
        }

        // Now kill the unused parameters from the end to the beginning.
        for (int index = existingSize - 1; index >= sourceSize; index--) {
            // Removal runs from the last index down so earlier indexes stay valid while elements
            // are taken out; nothing is removed when there are at least as many names as existing
            // parameters.
            templateParameters.removeMetaModelElementAt(index);
        }
    }
}
