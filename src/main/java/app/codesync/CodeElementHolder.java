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
    public abstract Namespace2 getResourceElement();

    public abstract Namespace getClassElement();

    public abstract NamespaceSynch getMethodElement();

    public abstract DataTypeSynch getParameterElement();

    public abstract SyncableField getFieldElement();

    public abstract AttributeSynch getConstructorElement();

    public abstract CodeMethod getPackageElement();

    public abstract OperationSynch getInterfaceElement();

    public abstract Parameter2 getEnumElement();

    public abstract ParameterSynch getTypeElement();

    public abstract TypeParameter2 getImportElement();

    public abstract Variable getModuleElement();

    public abstract DefaultRoot getSourceElement();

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
}
