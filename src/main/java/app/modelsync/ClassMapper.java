package app.modelsync;

import java.util.ArrayList;

import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.undo.ChangeEvent2;
import app.undo4.UndoManager2;

/**
 * Contains information about a mapped class.
 */
public class ClassMapper implements ClassFactory {

    /**
     * Direct parent class mapper, if any.
     */
    private ClassMapper parent;

    /**
     * Class model element of this mapper.
     */
    private ModelParent element;

    public ModelElement3 getElement() {
        return element;
    }

    /**
     * Names of supplier model elements, resolved to generalizations.
     */
    private ArrayList supplierNames;

    /**
     * Names of client model elements, resolved to realizations.
     */
    private ArrayList clientNames;

    /**
     * Child class mappers for nested classes.
     */
    private ArrayList children;

    /**
     * Constructor.
     *
     */
    public ClassMapper(ModelRepository2 repository, ModelParent parentElement, String simpleName) {
        // An existing class with this name under the parent is reused, so repeated mapping does
        // not create duplicates.
        if (parentElement != null) {
            element = (ModelParent) parentElement.getChildByName("Class", simpleName);
        }
        if (element == null) {
            if (parentElement == null) {
                // Without a parent the class is created at the repository root.
                element = (ModelParent) repository.createElement("Class");
                UndoManager2 undo = UndoManager2.getCurrent();
                if (undo != null && undo.isEnabled() && !undo.isRunning()) {
                    // The creation is recorded for undo before the name is set.
                    undo.remember(new ChangeEvent2(element, true));
                }
            } else {
                element = (ModelParent) parentElement.createChild("Class");
                UndoManager2 undo = UndoManager2.getCurrent();
                if (undo != null && undo.isEnabled() && !undo.isRunning()) {
                    undo.remember(new ChangeEvent2(element, true));
                }
            }
            // Only a newly created element is named; a reused one keeps its name.
            element.setName(simpleName);
        }
    }

    /**
     * Private constructor.
     */
    private ClassMapper(ModelParent parent, String className) {
        // This constructor needs a non-null parent and is used only for nested classes.
        element = (ModelParent) parent.getChildByName("Class", className);
        if (element == null) {
            element = (ModelParent) parent.createChild("Class");
            UndoManager2 undo = UndoManager2.getCurrent();
            if (undo != null && undo.isEnabled() && !undo.isRunning()) {
                undo.remember(new ChangeEvent2(element, true));
            }
            element.setName(className);
        }
    }

    /**
     * Get the parent model element reference.
     *
     * @return ClassMapper, if any.
     */
    public ClassMapper getParent() {
        return parent;
    }

    /**
     * Get the child class mappers.
     *
     * @return ClassMapper[]
     */
    public ClassMapper[] getChildren() {
        // The children list is created lazily, so an absent list yields an empty array, never
        // null.
        int size = children != null ? children.size() : 0;
        ClassMapper[] result = new ClassMapper[size];
        if (size > 0) {
            children.toArray(result);
        }
        return result;
    }

    /**
     * Create an enumeration class as a child.
     *
     * @return ClassMapper
     */
    public ClassMapper addEnumClass(String className) {
        ClassMapper child = new ClassMapper(element, className);
        // The child is attached before the stereotype changes, so it is already linked to this
        // mapper.
        this.attachChild(child);
        JavaElementModeler.removeStereotype(child.getElement(), "Enum");
        return child;
    }

    /**
     * Create an enumeration data type.
     *
     * @return ClassMapper
     */
    public ClassMapper addEnumDataType(String dataTypeName) {
        ClassMapper child = new ClassMapper(element, dataTypeName);
        this.attachChild(child);
        JavaElementModeler.addStereotype(child.getElement(), "Enum");
        return child;
    }

    /**
     * Attach a child ClassMapper and make this mapper its parent.
     * @param aClass The child class mapper.
     */
    private void attachChild(ClassMapper aClass) {
        // Setting the back-reference here keeps parent and children consistent; callers never set
        // parent directly.
        aClass.parent = this;
        if (children == null) {
            children = new ArrayList();
        }
        children.add(aClass);
    }

    /**
     * Get the supplier names associated with this element.
     *
     * @return String[]
     */
    public String[] getSupplierNames() {
        int size = supplierNames != null ? supplierNames.size() : 0;
        String[] result = new String[size];
        if (size > 0) {
            supplierNames.toArray(result);
        }
        return result;
    }

    /**
     * Add a supplier name, if not already present.
     *
     */
    public void addSupplierName(String qualName) {
        boolean found = false;
        // The list is made on first use; a duplicate name is ignored, so order reflects first
        // insertion.
        if (supplierNames == null) {
            supplierNames = new ArrayList();
        } else {
            found = supplierNames.contains(qualName);
        }
        if (!found) {
            supplierNames.add(qualName);
        }
    }

    /**
     * Get the client names associated with this element.
     *
     * @return String[]
     */
    public String[] getClientNames() {
        int size = clientNames != null ? clientNames.size() : 0;
        String[] result = new String[size];
        if (size > 0) {
            clientNames.toArray(result);
        }
        return result;
    }

    /**
     * Add a client name, if not already present.
     * The name is resolved to a model element later.
     */
    public void addClientName(String qualName) {
        boolean found = false;
        // Same lazy creation and de-duplication as addSupplierName.
        if (clientNames == null) {
            clientNames = new ArrayList();
        } else {
            found = clientNames.contains(qualName);
        }
        if (!found) {
            clientNames.add(qualName);
        }
    }
}
