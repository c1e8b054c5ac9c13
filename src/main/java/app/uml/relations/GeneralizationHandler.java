/*
 * Links a model element to its supertypes, either as generalization and realization relationships
 * in the repository or, when a name cannot become a fitting relationship, as comma-separated text
 * kept in two string properties of a target element found through getTargetElement. isRealizable
 * decides whether an element counts as an interface, and the set, remove and list methods all
 * branch on it. Writers ask for creation only when they have a value to store, so clearing never
 * makes a target; readers never create. The list methods return relationships first, then the
 * stored text names.
 */
package app.uml.relations;

import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

import app.base3.CyraVio;
import app.codegen7.ModelUtil;
import app.model.wrapper.ClassWrapper;
import app.model3.DataTypeSynch;
import app.model3.NamespaceSynch;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.model.Relationship2;
import app.model.StereotypeSet;

public abstract class GeneralizationHandler extends ClassWrapper
{
    /**
     * Null-safe lookup that never creates the target; every reader in this class goes through it.
     */
    protected ModelElement3 resolveElement(ModelElement3 source)
    {
        return ((source == null) ? null : getTargetElement(source, false));
    }

    protected abstract ModelElement3 getTargetElement(ModelElement3 source, boolean create);

    protected abstract String getAbstractPropertyName();

    /**
     * Using value as the create flag means setting true may create the target, while setting false
     * only updates one that exists.
     */
    public void setAbstract3(ModelElement3 source, boolean value)
    {
        ModelElement3 element = getTargetElement(source, value);

        if (element != null)
        {
            element.setModelPropertyAsBoolean(getAbstractPropertyName(), value);
        }
    }

    /**
     * Reads the boolean stored under getAbstractPropertyName; the list methods treat true on a
     * supertype as final and refuse that supertype.
     */
    @Override
    public boolean isRelationshipSource(ModelElement3 source)
    {
        boolean result = false;
        ModelElement3 element = resolveElement(source);

        if (element != null)
        {
            result = element.getModelPropertyAsBoolean(getAbstractPropertyName());
        }
        return result;
    }

    protected abstract String getInterfacePropertyName();

    /**
     * The property write and the stereotype cleanup are independent: clearing removes both
     * spellings of the stereotype from a PackageElement source even when no target element exists.
     */
    public void setInterface(ModelElement3 source, boolean value)
    {
        ModelElement3 element = getTargetElement(source, value);

        if (element != null)
        {
            element.setModelPropertyAsBoolean(getInterfacePropertyName(),
                value);
        }
        // Clearing the flag also drops any interface stereotype
        if (!value && (source instanceof PackageElement))
        {
            PackageElement elem = (PackageElement) source;
            StereotypeSet ss = elem.getStereotypes();
            ss.removeStereotype("Interface");
            ss.removeStereotype("interface");
        }
    }

    /**
     * An element counts as an interface if its target holds the interface flag or, failing that,
     * it is a PackageElement carrying the stereotype in either spelling.
     */
    @Override
    public boolean isRealizable(ModelElement3 element)
    {
        boolean result = false;
        ModelElement3 derived = resolveElement(element);

        if (derived != null)
        {
            result = derived.getModelPropertyAsBoolean(getInterfacePropertyName());
        }
        // Fall back to an interface stereotype on the element
        if (!result && (element instanceof PackageElement))
        {
            PackageElement elem = (PackageElement) element;
            StereotypeSet set = elem.getStereotypes();
            result = set.hasStereotype("Interface") ||
                set.hasStereotype("interface");
        }
        return result;
    }

    protected abstract String getSupertypePropertyName();

    protected abstract String getSuperinterfacePropertyName();

    /**
     * Resolves the descriptor's qualified name in the source's repository and links the two only
     * when both are interfaces or both are classes, reusing an existing generalization before
     * creating one. Otherwise the plain name is appended to the list under
     * getSuperinterfacePropertyName, and the descriptor receives the relationship, or null for a
     * text-only entry.
     */
    @Override
    public void setGeneralization(ModelElement3 source,
        NamespaceSynch descriptor)
    {
        ModelRepository2 repository = source.getModelRepository();
        ModelElement3 baseClass =
            ((descriptor != null) ? ModelUtil.findClassByName(repository,
                descriptor.getQualifiedName()) : null);
        Relationship2 relationship = null;

        // Example: a class naming an interface fails this test, so no relationship is made and the
        // name is kept as text.
        if ((baseClass != null) &&
            (isRealizable(baseClass) == isRealizable(source)))
        {
            relationship = findGeneralization(baseClass, source);

            if (relationship == null)
            {
                relationship = createGeneralization(baseClass, source);
            }
        }
        // Unresolved names are kept as plain text
        if (relationship == null)
        {
            addSuperinterface(source, descriptor.getName());
        }
        descriptor.setRelationship(relationship);
    }

    /**
     * Deletes the generalization to the named class if one exists; when the name does not resolve
     * or no link is found, the name is taken out of the superinterface text list instead, and the
     * boolean that isStereotypeRemovable returns is not used.
     */
    @Override
    public void removeGeneralization(ModelElement3 source, String supertype)
    {
        ModelRepository2 repository = source.getModelRepository();
        ModelElement3 baseClass =
            ((supertype != null) ? ModelUtil.findClassByName(repository,
                supertype) : null);
        Relationship2 relationship = null;

        if (baseClass != null)
        {
            relationship = findGeneralization(baseClass, source);

            if (relationship != null)
            {
                relationship.delete(null);
            }
        }
        if (relationship == null)
        {
            isStereotypeRemovable(source, supertype);
        }
    }

    /**
     * Builds the supertypes shown for the source: generalization relationships whose supertype
     * passes both checks, then the stored text names. With reject true each refused relationship
     * is logged against the source; with false it is dropped silently. The array mixes
     * Relationship2 objects and Strings, so callers must test each entry's type.
     */
    @Override
    public Object[] listGeneralizations(ModelElement3 source, boolean reject)
    {
        Vector local = new Vector();
        boolean iface = isRealizable(source);
        ModelElement3[] baseClasses =
            ModelUtil.getGeneralizations(source, true);
        int count = ((baseClasses != null) ? baseClasses.length : 0);
        Object[] supertypes;
        int i;
        int j;

        for (i = 0; i < count; i++)
        {
            Relationship2 relationship = (Relationship2) baseClasses[i];
            Classifier baseClass = relationship.getSupertype();

            // The final check runs before the interface check, so such a supertype gets only the
            // final-class message.
            if (isRelationshipSource(baseClass))
            {
                if (reject)
                {
                    String baseName = ModelUtil.getQualifiedName(baseClass);
                    String derivedName = ModelUtil.getQualifiedName(source);

                    CyraVio.logElement(source,
                        "The class " + derivedName +
                        " cannot subclass the final class " + baseName);
                }
            }
            else if (isRealizable(baseClass) != iface)
            {
                if (reject)
                {
                    String baseName = ModelUtil.getQualifiedName(baseClass);
                    String derivedName = ModelUtil.getQualifiedName(source);

                    CyraVio.logElement(source,
                        "The interface " + baseName +
                        " cannot be the superclass of " + derivedName +
                        "; a superclass must be a class");
                }
            }
            else
            {
                local.add(relationship);
            }
        }
        supertypes = null;

        // Classes take their text names from the superinterface property and interfaces from the
        // supertype property, the same places setGeneralization and setRealization store
        // unresolved names for each kind.
        if (!iface)
        {
            supertypes = getStereotypeNames(source);
        }
        else
        {
            supertypes = getStereotypeValues(source);
        }
        count = ((supertypes != null) ? supertypes.length : 0);

        for (j = 0; j < count; j++)
        {
            local.add(supertypes[j]);
        }
        return local.toArray();
    }

    /**
     * Three cases by interface-ness once the name resolves: interface under interface reuses or
     * creates a generalization, class under interface reuses or creates a realization, and a class
     * as base matches neither branch. In that case, and when the name does not resolve, the name
     * is appended to the list under getSupertypePropertyName and the descriptor gets null.
     */
    @Override
    public void setRealization(ModelElement3 source,
        DataTypeSynch descriptor)
    {
        ModelRepository2 repository = source.getModelRepository();
        ModelElement3 baseClass =
            ((descriptor != null) ? ModelUtil.findClassByName(repository,
                descriptor.getQualifiedName()) : null);
        Relationship2 relationship = null;

        if (baseClass != null)
        {
            boolean sourceIface = isRealizable(baseClass);
            boolean derivedIface = isRealizable(source);

            if (sourceIface && derivedIface)
            {
                relationship = findGeneralization(baseClass, source);

                if (relationship == null)
                {
                    relationship = createGeneralization(baseClass, source);
                }
            }
            else if (sourceIface && !derivedIface)
            {
                relationship = findRealization(baseClass, source);

                if (relationship == null)
                {
                    relationship = createRealization(baseClass, source);
                }
            }
        }
        if (relationship == null)
        {
            addSupertype(source, descriptor.getName());
        }
        descriptor.setRelationship(relationship);
    }

    /**
     * Mirrors setRealization: the kind of link searched for follows the same two interface tests,
     * and only a found link is deleted. Otherwise isTagEditable takes the name out of the
     * supertype text list.
     */
    @Override
    public void removeRealization(ModelElement3 source, String supertype)
    {
        ModelRepository2 repository = source.getModelRepository();
        ModelElement3 baseInterface =
            ((supertype != null) ? ModelUtil.findClassByName(repository,
                supertype) : null);
        Relationship2 relationship = null;

        if (baseInterface != null)
        {
            boolean sourceIface = isRealizable(baseInterface);
            boolean derivedIface = isRealizable(source);

            if (sourceIface && derivedIface)
            {
                relationship =
                    findGeneralization(baseInterface, source);
            }
            else if (sourceIface && !derivedIface)
            {
                relationship =
                    findRealization(baseInterface, source);
            }
            if (relationship != null)
            {
                relationship.delete(null);
            }
        }
        if (relationship == null)
        {
            isTagEditable(source, supertype);
        }
    }

    /**
     * Keeps a realization only when its supertype is an interface and the source is not, so for an
     * interface source every realization is refused. Refusals are logged only when reject is true,
     * and text names from the supertype property are appended for classes only.
     */
    @Override
    public Object[] listRealizations(ModelElement3 source, boolean reject)
    {
        Vector local = new Vector();
        boolean derivedIface = isRealizable(source);
        ModelElement3[] baseInterfaces =
            ModelUtil.getRealizations(source, true);
        int count = ((baseInterfaces != null) ? baseInterfaces.length : 0);
        Object[] supertypes;
        int i;
        int j;

        for (i = 0; i < count; i++)
        {
            Relationship2 relationship = (Relationship2) baseInterfaces[i];
            Classifier baseInterface = relationship.getSupertype();

            if (isRelationshipSource(baseInterface))
            {
                if (reject)
                {
                    String baseName =
                        ModelUtil.getQualifiedName(baseInterface);
                    String derivedName = ModelUtil.getQualifiedName(source);

                    CyraVio.logElement(source,
                        "The interface " + derivedName +
                        " cannot subinterface the final interface " +
                        baseName);
                }
            }
            else
            {
                boolean baseIface =
                    isRealizable(baseInterface);

                if (baseIface && (derivedIface != baseIface))
                {
                    local.add(relationship);
                }
                else if (reject)
                {
                    String baseName =
                        ModelUtil.getQualifiedName(baseInterface);
                    String derivedName = ModelUtil.getQualifiedName(source);

                    CyraVio.logElement(source,
                        "The class " + baseName +
                        " cannot be a superinterface of " + derivedName +
                        "; a superinterface must be an interface");
                }
            }
        }
        supertypes = null;

        if (!derivedIface)
        {
            supertypes = getStereotypeValues(source);
            count = ((supertypes != null) ? supertypes.length : 0);

            for (j = 0; j < count; j++)
            {
                local.add(supertypes[j]);
            }
        }
        return local.toArray();
    }

    /**
     * Appends one name to the comma list: null then "A" gives "A", and "A" then "B" gives "A,B".
     * Duplicates are not checked.
     */
    private void addSupertype(ModelElement3 source, String supertype)
    {
        String supertypes = getSupertypes(source);

        if (supertypes == null)
        {
            supertypes = new String();
        }
        if (supertypes.length() > 0)
        {
            supertypes += ",";
        }
        supertypes += supertype;
        storeSupertypes(source, supertypes);
    }

    /**
     * Removes every whole-token match of the name from the supertype list and stores the rest, or
     * null when nothing remains. The indexOf test matches substrings, so for list "HashMap" and
     * name "Map" the list is stored unchanged and the method still returns true.
     */
    @Override
    public boolean isTagEditable(ModelElement3 source, String supertype)
    {
        boolean result = false;
        String supertypes = getSupertypes(source);

        if ((supertypes != null) && (supertypes.indexOf(supertype) >= 0))
        {
            StringBuffer buffer = new StringBuffer();
            StringTokenizer tokens =
                new StringTokenizer(supertypes, ",");

            while (tokens.hasMoreTokens())
            {
                String nextToken = tokens.nextToken();

                if (!nextToken.equals(supertype))
                {
                    if (buffer.length() > 0)
                    {
                        buffer.append(",");
                    }
                    buffer.append(nextToken);
                }
            }
            storeSupertypes(source,
                ((buffer.length() > 0) ? buffer.toString() : null));
            result = true;
        }
        return result;
    }

    /**
     * StringTokenizer skips empty pieces and does not trim, so "A,,B" yields A and B, "A, B"
     * yields "A" and " B", and a null list yields an empty array.
     */
    @Override
    public String[] getStereotypeValues(ModelElement3 source)
    {
        Vector local = new Vector();
        String supertypes = getSupertypes(source);

        if (supertypes != null)
        {
            StringTokenizer st = new StringTokenizer(supertypes, ",");

            while (st.hasMoreTokens())
            {
                local.add(st.nextToken());
            }
        }
        return (String[]) local.toArray(new String[local.size()]);
    }

    /**
     * Storing null clears the property only on an existing target and never creates one; unlike
     * storeSuperinterfaces, a blank string is stored as is.
     */
    private void storeSupertypes(ModelElement3 source, String supertypes)
    {
        ModelElement3 element =
            getTargetElement(source, (supertypes != null));

        if (element != null)
        {
            element.setModelPropertyAsString(getSupertypePropertyName(),
                supertypes);
        }
    }

    public String getSupertypes(ModelElement3 source)
    {
        ModelElement3 element = resolveElement(source);
        String result = null;

        if (element != null)
        {
            result =
                element.getModelPropertyAsString(getSupertypePropertyName());
        }
        return result;
    }

    public void clearSupertypes(ModelElement3 source)
    {
        storeSupertypes(source, null);
    }

    /**
     * Through getStereotypeValues the comparison is exact, with no trimming of stored entries.
     */
    @Override
    public boolean isTagApplicable(ModelElement3 source, String supertype)
    {
        // Only a whole stored name counts, so "Map" is not found in "HashMap".
        return Arrays.asList(getStereotypeValues(source)).contains(supertype);
    }

    private void addSuperinterface(ModelElement3 source, String superinterface)
    {
        String superinterfaces = getSuperinterfaces(source);

        if (superinterfaces == null)
        {
            superinterfaces = new String();
        }
        if (superinterfaces.length() > 0)
        {
            superinterfaces += ",";
        }
        superinterfaces += superinterface;
        storeSuperinterfaces(source, superinterfaces);
    }

    /**
     * Same removal as isTagEditable, substring pre-check included, applied to the superinterface
     * list; an empty remainder becomes null.
     */
    @Override
    public boolean isStereotypeRemovable(ModelElement3 source, String superinterface)
    {
        boolean result = false;
        String superinterfaces = getSuperinterfaces(source);

        if ((superinterfaces != null) &&
            (superinterfaces.indexOf(superinterface) >= 0))
        {
            StringBuffer buffer = new StringBuffer();
            StringTokenizer tokens =
                new StringTokenizer(superinterfaces, ",");

            while (tokens.hasMoreTokens())
            {
                String nextToken = tokens.nextToken();

                if (!nextToken.equals(superinterface))
                {
                    if (buffer.length() > 0)
                    {
                        buffer.append(",");
                    }
                    buffer.append(nextToken);
                }
            }
            storeSuperinterfaces(source,
                ((buffer.length() > 0) ? buffer.toString() : null));
            result = true;
        }
        return result;
    }

    /**
     * Splits the superinterface list as getStereotypeValues splits the supertype list;
     * listGeneralizations reads it for class sources.
     */
    @Override
    public String[] getStereotypeNames(ModelElement3 source)
    {
        Vector local = new Vector();
        String superinterfaces = getSuperinterfaces(source);

        if (superinterfaces != null)
        {
            StringTokenizer st =
                new StringTokenizer(superinterfaces, ",");

            while (st.hasMoreTokens())
            {
                local.add(st.nextToken());
            }
        }
        return (String[]) local.toArray(new String[local.size()]);
    }

    private void storeSuperinterfaces(ModelElement3 source,
        String superinterfaces)
    {
        // A blank list is stored as no value
        if ((superinterfaces != null) &&
            (superinterfaces.trim().length() == 0))
        {
            superinterfaces = null;
        }

        // After the blank check, null both clears the property and prevents creating a target that
        // does not exist yet.
        ModelElement3 element =
            getTargetElement(source, (superinterfaces != null));

        if (element != null)
        {
            element.setModelPropertyAsString(getSuperinterfacePropertyName(),
                superinterfaces);
        }
    }

    public String getSuperinterfaces(ModelElement3 source)
    {
        ModelElement3 element = resolveElement(source);
        String result = null;

        if (element != null)
        {
            result =
                element.getModelPropertyAsString(getSuperinterfacePropertyName());
        }
        return result;
    }

    /**
     * Removes the list from an existing target and never creates one.
     */
    public void clearSuperinterfaces(ModelElement3 source)
    {
        storeSuperinterfaces(source, null);
    }

    @Override
    public boolean isStereotypeApplicable(ModelElement3 source, String superinterface)
    {
        // Only a whole stored name counts, as in isTagApplicable.
        return Arrays.asList(getStereotypeNames(source)).contains(superinterface);
    }

}
