package app.codesync;

import app.util.Logger;
import app.model3.AttributeSynch;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.NamespaceSynch;
import app.model3.OperationSynch;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;

/**
 * <p>
 * This class provides a template to add template methods related with persistence requests
 * for the code elements using a convenient persistence handler
 * </p>
 */
public abstract class CodeElementHolder {
    /**
     * Never null after construction, because the constructor assigns a default and the setter
     * refuses null.
     */
    private PersistenceHandler handler;


    public CodeElementHolder() {
        // The default handler ignores every request, so persistence calls made before a real
        // handler is set are silently dropped.
        handler = new PersistenceHandler();
    }

    /**
     * Implementations may return null; EmptyCodeElement-style holders are expected to have no
     * element for some kinds.
     */
    public abstract Namespace2 createRootElement();

    public abstract Namespace createClassElement();

    public abstract NamespaceSynch createTypeElement();

    public abstract DataTypeSynch createEnumElement();

    public abstract SyncableField createFieldElement();

    public abstract AttributeSynch createInterfaceElement();

    public abstract CodeMethod createPackageElement();

    public abstract OperationSynch createConstructorElement();

    public abstract Parameter2 createEnumConstElement();

    public abstract ParameterSynch createMethodElement();

    public abstract TypeParameter2 createImportElement();

    public abstract Variable createModuleElement();

    public abstract DefaultRoot createSourceElement();

    /** The holder that makes the code elements a load of the stored code model adds (codemodel.codesync.CodeModelSync). */
    public CodeElementHolder getSyncContext() {
        return this;
    }

    /**
     * The same elements under the names the code model's own classes ask for them.
     */
    public Namespace2 getResourceElement() {
        return createRootElement();
    }

    public Namespace getClassElement() {
        return createClassElement();
    }

    public NamespaceSynch getMethodElement() {
        return createTypeElement();
    }

    public DataTypeSynch getParameterElement() {
        return createEnumElement();
    }

    public SyncableField getFieldElement() {
        return createFieldElement();
    }

    public AttributeSynch getConstructorElement() {
        return createInterfaceElement();
    }

    public CodeMethod getPackageElement() {
        return createPackageElement();
    }

    public OperationSynch getInterfaceElement() {
        return createConstructorElement();
    }

    public Parameter2 getEnumElement() {
        return createEnumConstElement();
    }

    public ParameterSynch getTypeElement() {
        return createMethodElement();
    }

    public TypeParameter2 getImportElement() {
        return createImportElement();
    }

    public Variable getModuleElement() {
        return createModuleElement();
    }

    public DefaultRoot getSourceElement() {
        return createSourceElement();
    }

    /** A new root of the model that this holder builds (the test IDE's working mode). */
    public DefaultRoot getModelRoot() {
        return createSourceElement();
    }

    /**
     * Sets a new persistence handler; a null handler is logged and ignored.
     *
     * @param handler persistence handler
     */
    public final void setPersistenceHandler(PersistenceHandler handler) {
        // A null handler is refused so that callers of getPersistenceHandler never need a null
        // check.
        if (handler != null) {
            this.handler = handler;
        } else {
            Logger.error("null CodeElementPersistenceHandler");
        }
    }

    /**
     * Returns the default no-op handler until setPersistenceHandler has been called with a
     * non-null value.
     */
    public final PersistenceHandler getPersistenceHandler() {
        return handler;
    }

    // The element kinds under the names the code generators ask for them.
    public Namespace2 createPackage() {
        return createRootElement();
    }

    /** A package to put under another one (the IDE's class sync builds missing parents with it). */
    public Namespace2 createChild() {
        return createPackage();
    }

    public Namespace createClass() {
        return createClassElement();
    }

    public NamespaceSynch createGeneralization() {
        return createTypeElement();
    }

    public DataTypeSynch createRealization() {
        return createEnumElement();
    }

    /** The type a field gets when it has none. */
    public AttributeSynch getSynch() {
        return createFieldType();
    }

    /** A method that stands in for one whose model element moved: a new operation. */
    public CodeMethod createDummy() {
        return createOperation();
    }

    public SyncableField createField() {
        return createFieldElement();
    }

    public AttributeSynch createFieldType() {
        return createInterfaceElement();
    }

    public CodeMethod createOperation() {
        return createPackageElement();
    }

    public OperationSynch createReturnType() {
        return createConstructorElement();
    }

    public Parameter2 createParameter() {
        return createEnumConstElement();
    }

    public ParameterSynch createParameterType() {
        return createMethodElement();
    }

    public TypeParameter2 createTypeParameter() {
        return createImportElement();
    }

    public Variable createVariable() {
        return createModuleElement();
    }

    // The element kinds under the names the JDT and code synchronizers ask for them.
    public Namespace2 createNamespace() {
        return createPackage();
    }

    public Namespace createElement() {
        return createClass();
    }

    public NamespaceSynch createNamespaceSynch() {
        return createGeneralization();
    }

    public NamespaceSynch createNode() {
        return createGeneralization();
    }

    public DataTypeSynch createDataTypeSynch() {
        return createRealization();
    }

    public DataTypeSynch createAttribute() {
        return createRealization();
    }

    public SyncableField createList() {
        return createField();
    }

    public SyncableField createSyncableField() {
        return createField();
    }

    public AttributeSynch createAttributeSynch() {
        return createFieldType();
    }

    public AttributeSynch createAttributeSync() {
        return createFieldType();
    }

    public AttributeSynch createLeaf() {
        return createFieldType();
    }

    public CodeMethod createMethod() {
        return createOperation();
    }

    public CodeMethod createNameList() {
        return createOperation();
    }

    public CodeMethod createCodeMethod() {
        return createOperation();
    }

    public OperationSynch createOperationSynch() {
        return createReturnType();
    }

    public OperationSynch createSynch() {
        return createReturnType();
    }

    public Parameter2 createTerm() {
        return createParameter();
    }

    public ParameterSynch createParameterSynch() {
        return createParameterType();
    }

    public ParameterSynch createParamSynch() {
        return createParameterType();
    }

    /** The holder's content: the root of the code model it makes (its source element). */
    public DefaultRoot getContent() {
        return createSourceElement();
    }
}
