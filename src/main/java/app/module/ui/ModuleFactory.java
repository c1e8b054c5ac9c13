/*
 * Supplies a concrete model element for each kind of code element that the CodeElementHolder base
 * asks for, with one class of this package per create method. The panel classes take this factory
 * as their parent, while the Model* classes are built with no argument. The module and import
 * kinds have no element here, so callers asking for them must handle a null result.
 */
package app.module.ui;

import app.codesync.CodeElementHolder;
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

public class ModuleFactory extends CodeElementHolder {

    @Override
    public Namespace2 createRootElement() {
        // The root keeps this factory as its parent, as do the class, field, package, source and
        // enum-constant elements below.
        return new ActionRootPanel(this);
    }

    @Override
    public NamespaceSynch createTypeElement() {
        return new ModelExtension();
    }


    @Override
    public DataTypeSynch createEnumElement() {
            return new ModelSettings();
    }


    @Override
    public ParameterSynch createMethodElement() {
            return new ModelContext();
    }


    @Override
    public Namespace createClassElement() {
            return new PageGroupAction(this);
    }

    @Override
    public OperationSynch createConstructorElement() {
            return new ModelSupport();
    }

    
    @Override
    public AttributeSynch createInterfaceElement() {
            return new ModelDescriptor();
    }

    
    @Override
    public SyncableField createFieldElement() {
            return new ActionTabPanel(this);
    }

   
    @Override
    public CodeMethod createPackageElement() {
            return new ActionTreePanel(this);
    }

    
    @Override
    public DefaultRoot createSourceElement() {
            return new ActionHeaderPanel(this);
    }


    @Override
    public Parameter2 createEnumConstElement() {
            return new ActionListPanel(this);
    }

    @Override
    public Variable createModuleElement() {
        // No module element exists in this package, so the result is always null.
        return null;
    }

    @Override
    public TypeParameter2 createImportElement() {
        // Import elements are not built here either; callers get null.
        return null;
    }
}
