package model.convert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.TemplateBindInfo;
import app.model.TypeBindDetails;
import app.model.TypeBindList;
import app.signature.TypeReference;

/**
 * Model helpers of code engineering: an element's path name (its qualified name, as a type
 * reference names a class), lookups of classes and packages by path name, the package that holds a
 * class, and the classes in a selection.
 */
public final class ModelUtils {

    private static final String CLASS = "Class";

    private ModelUtils() {
    }

    /**
     * The association ends that stand as the element's attributes: the navigable, named far ends
     * of its associations.
     */
    public static app.model.AssociationEnd[] getRelationshipEnds(ModelElement3 element) {
        return app.model.ModelUtil.getNavigableAssociationEnds(element);
    }

    /** The names of the element's parents and its own joined by ".", the repository root left out. */
    public static String getPathName(ModelElement4 element) {
        return NameUtil.getQualifiedName(element);
    }

    /** The first element of one of the model types whose path name is the given one, or null. */
    public static ModelElement3 findElement(ModelRepository2 repository, String[] modelTypes, String pathName) {
        for (Iterator it = repository.elementsOfType(modelTypes); it.hasNext();) {
            ModelElement3 element = (ModelElement3) it.next();
            if (getPathName(element).equals(pathName)) {
                return element;
            }
        }
        return null;
    }

    public static ModelElement3 findPackage(ModelRepository2 repository, String pathName) {
        return findElement(repository, new String[] {"Package"}, pathName);
    }

    /**
     * What holds the element's outermost class: its parent, or for a nested class the parent of
     * the class it is nested in; callers check whether that is a package.
     */
    public static ModelParent getRootPackage(ModelElement3 element) {
        ModelParent parent = element.getParent();
        while (parent != null && CLASS.equals(parent.getModelType())) {
            parent = parent.getParent();
        }
        return parent;
    }

    /** The classes among the elements, and those held anywhere below the other elements. */
    public static ModelElement3[] collectClassesIn(ModelElement3[] elements) {
        List<ModelElement3> classes = new ArrayList<ModelElement3>();
        for (ModelElement3 element : elements) {
            collectClasses(element, classes);
        }
        return classes.toArray(new ModelElement3[classes.size()]);
    }

    /**
     * Fills the template binding with the type reference: the type bound (the class or data type
     * of that name, else the name), its modifier, and one parameter binding for each type
     * argument, bound the same way.
     */
    public static void applyTypeRef(TypeReference info, TemplateBindInfo binding, ModelRepository2 repository) {
        ModelElement3 type = findElement(repository, new String[] {CLASS, "DataType"}, info.getTypeName());
        if (type != null) {
            binding.setBoundElement(type);
            info.setResolvedElement(type);
        } else {
            binding.setTypeName(info.getTypeName());
        }
        binding.setTypeModifier(info.getTypeModifier());
        TypeBindList list = new TypeBindList();
        for (TypeReference argument : info.getTypeArguments()) {
            TypeBindDetails details = (TypeBindDetails) repository.createElement("TemplateTypeBindDetails");
            TemplateBindInfo inner = (TemplateBindInfo) repository.createElement("TemplateTypeBindInfo");
            applyTypeRef(argument, inner, repository);
            details.setBindInfo(inner);
            list.add(details);
        }
        binding.setBindList(list);
    }

    private static void collectClasses(ModelElement3 element, List<ModelElement3> classes) {
        if (CLASS.equals(element.getModelType())) {
            classes.add(element);
            return;
        }
        for (Iterator it = element.childIterator(); it.hasNext();) {
            collectClasses((ModelElement3) it.next(), classes);
        }
    }
}
