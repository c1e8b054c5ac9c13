/*
 * Shared base for REST code generators, holding the operations, options and parent component given
 * at construction. collectModels walks from each operation's request and parameters through
 * associations and supertypes to gather every entity that needs code. The naming helpers turn
 * model elements into dotted package paths, simple or qualified type names and property types.
 * Subclasses implement generate() and emit UTF-8 files through createWriter or writeTemplate.
 */
package app.generator2;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.Classifier;
import app.model.Generalization;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.PackageElement;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.Representation;
import app.model.RestOperation;

public abstract class RestGeneratorBase {

    /**
     * List of RestOperation objects which defines REST resources.
     */
    protected final RestOperation[] resources;

    /**
     * Parent GUI component.
     */
    protected final Component component;

    /**
     * RestGen options.
     */
    protected final RestOptions options;

    /**
     * Creates new RestGeneratorBase instance.
     *
     * @param resources the REST resources to generate code for.
     * @param options   the options of generation.
     * @param component the parent UI component.
     */
    public RestGeneratorBase(RestOperation[] resources, RestOptions options, Component component) {
        // The array and objects are kept as passed, with no copy and no null check, so later
        // changes to the caller's array are seen by the generator.
        this.resources = resources;
        this.options = options;
        this.component = component;
    }

    /**
     * Performs whole code generation.
     *
     * @throws RestGenerationException if error occurs.
     */
    public abstract void generate() throws RestGenerationException;

    /**
     * Returns the resource name from the options, which stays null until
     * RestOptions.setResourceName is called.
     */
    protected String getServiceName() {
        return options.getResourceName();
    }

    /**
     * Collect all entities and their associations.
     *
     * @return List of entities for which code generation is required.
     */
    protected PackageElement[] collectModels() {
        // The set doubles as the visited set for collectRelated, so an entity reachable from
        // several resources, or from itself through a cycle, is gathered once.
        Set entitiesSet = new HashSet();

        for (RestOperation resource : resources) {
            // A request without associations gives null here and contributes no root entity; its
            // parameters are still collected.
            PackageElement mainEntity = getRootEntity(resource);

            if (mainEntity != null) {
                collectRelated(mainEntity, entitiesSet);
            }

            Map<Integer, PackageElement> params = getParameterMap(resource);

            for (PackageElement entity : params.values()) {
                collectRelated(entity, entitiesSet);
            }
        }

        // The order of the returned array follows HashSet iteration and is therefore unspecified.
        PackageElement[] ents = (PackageElement[]) entitiesSet.toArray(new PackageElement[entitiesSet.size()]);

        return ents;
    }

    protected PackageElement getRootEntity(RestOperation resource) {
        Representation rep = resource.getRequest();
        // getRelationshipEnds lists to-ends before from-ends, and RestModelValidator rejects
        // requests with more than one association, so after a passing validation index 0 is the
        // only entity.
        AssociationEnd2[] associations = getRelationshipEnds(rep);

        if (associations.length > 0) {
            return associations[0].getEntity();
        }
        return null;
    }

    protected Map<Integer, PackageElement> getParameterMap(RestOperation resource) {
        // Keys come from the association name: the part before a dash, or else the whole name,
        // parsed as an integer, otherwise null. For example "2 - id" gives 2 (dash at index 2, "2
        // " trimmed), "-3" gives -3 because a dash at index 0 is not cut, and "id" gives null.
        AssociationEnd2[] paramAssociations = getRelationshipEnds(resource.getParameters());
        Map<Integer, PackageElement> result = new HashMap<Integer, PackageElement>();

        for (AssociationEnd2 paramAssoc : paramAssociations) {
            String parameterName = paramAssoc.getAssociation().getName();
            if (parameterName == null || parameterName.trim().length() == 0) {
                // unnamed parameter
                result.put(null, paramAssoc.getEntity());
                continue;
            }
            int indx = parameterName.indexOf('-');  // NOI18N
            if (indx > 0) {
                parameterName = parameterName.substring(0, indx).trim();
            }
            Integer index = null;
            try {
                // Without a dash the name is parsed untrimmed, so " 2" throws
                // NumberFormatException and lands under the null key.
                index = Integer.parseInt(parameterName);
            } catch  (NumberFormatException nfe) {
                index = null;
            }
            // HashMap allows a null key, and a later end with the same key replaces an earlier
            // one, so of several unnamed or non-numeric parameters only the last survives.
            result.put(index, paramAssoc.getEntity());
        }
        return result;
    }

    protected void collectRelated(PackageElement entity, Collection<PackageElement> collected) {
        // Adding before descending is what ends the recursion: with A associated to B and B to A,
        // the second visit to A finds it already collected and returns.
        if (collected.contains(entity)) {
            return; // breaking recursion
        }

        collected.add(entity);

        AssociationEnd2[] associations = getRelationshipEnds(entity);

        for (AssociationEnd2 association : associations) {
            // Ends without an entity are skipped; both directions of each association are followed
            // because getRelationshipEnds returns to-ends and from-ends.
            PackageElement related = association.getEntity();

            if (related != null) {
                collectRelated(related, collected);
            }
        }

        /*
         * Add the targets of generalizations and interface generalizations.
         */
        Relationship2[] rels = entity.toToRelationshipArray();

        for (int i = 0; i < rels.length; i++) {
            Relationship2 r = rels[i];

            // Supertypes are collected recursively, together with their own associations and
            // supertypes.
            if ((r instanceof Generalization) || (r instanceof InterfaceGeneralization)) {
                Classifier genEntity = r.getTarget();

                // Targets that are not PackageElement instances are neither collected nor
                // descended into.
                if (genEntity instanceof PackageElement) {
                    collectRelated((PackageElement)genEntity, collected);
                }

            }
        }

    }

    /**
     * Only AssociationEnd2 ends are kept, to-ends first and then from-ends; a null array counts as
     * empty, so the result is never null but may be empty. RestModelValidator calls this static
     * method too, so the ordering affects both classes.
     */
    protected static AssociationEnd2[] getRelationshipEnds(Classifier clf) {
        List allEnds = new ArrayList();
        RelationshipEnd2[] toEnds = clf.toToRelationshipEndArray();

        if (toEnds != null) {
            for (RelationshipEnd2 end : toEnds) {
                if (end instanceof AssociationEnd2)
                    allEnds.add(end);
            }
        }

        RelationshipEnd2[] fromEnds = clf.toFromRelationshipEndArray();

        if (fromEnds != null) {
            for (RelationshipEnd2 end : fromEnds) {
                if (end instanceof AssociationEnd2)
                    allEnds.add(end);
            }
        }

        return (AssociationEnd2[])allEnds.toArray(new AssociationEnd2[allEnds.size()]);
    }

    /*
     * Get package path for given Entity
     * return updated path
     * eg if the entity is in the package org.samples.petstore
     * string returned would be org.samples.petstore
     */
    protected String getPackagePath(ModelElement3 me) {
        // Walks from the nearest parent to the root, prepending each Package parent's name with
        // spaces turned into underscores and passing over other parent kinds. For Package "org"
        // containing Package "my samples" containing the element, the loop builds "my_samples"
        // then "org.my_samples". No parent, or no Package ancestor, gives null rather than an
        // empty string.
        ModelParent mp = me.getParent();

        if (mp != null) {
            StringBuffer packagePath = new StringBuffer();

            do {
                // replace all spaces with underscores
                String packageName = mp.getName().replaceAll(" ", "_");  // NOI18N

                if (mp.getModelType().equals("Package"))  // NOI18N
                {
                    if (packagePath.length() > 0) {
                        packagePath.insert(0, '.');
                    }
                    packagePath.insert(0, packageName);
                }
                mp = mp.getParent();
            } while (mp != null);

            String ns = packagePath.toString();

            if (ns.length() == 0) {
                ns = null;
            }
            return ns;
        }
        return null;
    }

    /**
     * Only Generalization targets count here; each name is made relative to clf through
     * getTypeName, so a supertype in the same package appears unqualified.
     */
    protected String[] getSupertypeNames(PackageElement clf) {
        List allGeneralizations = new ArrayList();
        Relationship2[] rels = clf.toToRelationshipArray();

        for (int i = 0; i < rels.length; i++) {
            Relationship2 r = rels[i];

            if (r instanceof Generalization) {
                Classifier genEntity = ((Generalization)r).getTarget();

                if (genEntity instanceof PackageElement) {
                    String name = getTypeName((PackageElement)genEntity, clf);
                    allGeneralizations.add(name);
                }
            }
        }
        return (String[])allGeneralizations.toArray(new String[allGeneralizations.size()]);
    }

    /**
     * Collects the targets of InterfaceGeneralization relationships found in the same
     * to-relationship array, named relative to clf as in getSupertypeNames.
     */
    protected String[] getSubtypeNames(PackageElement clf) {
        List allInterfaces = new ArrayList();
        Relationship2[] rels = clf.toToRelationshipArray();

        for (int i = 0; i < rels.length; i++) {
            Relationship2 r = rels[i];

            if (r instanceof InterfaceGeneralization) {
                Classifier genEntity = ((InterfaceGeneralization)r).getTarget();

                if (genEntity instanceof PackageElement) {
                    String name = getTypeName((PackageElement)genEntity, clf);
                    allInterfaces.add(name);
                }
            }
        }
        return (String[])allInterfaces.toArray(new String[allInterfaces.size()]);
    }

    /**
     * If given PackageElement is in the same parent package as the model element then
     * the direct package name is returned; otherwise the full package name is returned
     */
    protected String getTypeName(PackageElement type, ModelElement3 referrerElement) {
        if (type == null) {
            return null;
        }

        // Identical parents, including both being null, mean the same package at once.
        boolean samePackage = referrerElement.getParent() == type.getParent();

        // Different parent objects can still count as one package when the dotted paths match,
        // e.g. two entities in separate non-package containers under Package "org" both give
        // "org".
        if (!samePackage && referrerElement.getParent() != null && type.getParent() != null) {
            String referrerElementPkgPath = getPackagePath(referrerElement);
            String typePkgPath = getPackagePath((ModelElement3)type);
            samePackage = referrerElementPkgPath == null ? typePkgPath == null
                    : referrerElementPkgPath.equals(typePkgPath);
        }

        return samePackage ? type.getName() : getQualifiedName((ModelElement3)type);
    }

    protected String getMultiplicitySuffix(AssociationEnd2 aend) {
        String multiplicity = aend.getMultiplicity();

        // Only the exact strings "*", "1..*" and "0..*" yield "[]"; "0..1", "2..*" or a null
        // multiplicity yield an empty suffix, and the literal-first equals keeps null from
        // throwing.
        if ("*".equals(multiplicity) || "1..*".equals(multiplicity) || "0..*".equals(multiplicity)) // NOI18N
        {
            // multiplicity indicates an array
            return "[]";  // NOI18N
        } else
            return "";  // NOI18N
    }

    /*
     * method to remove all spaces in a given string
     */
    protected String stripSpaces(String toStrip) {
        // Only the space character is removed; tabs and other whitespace stay, and a null argument
        // throws NullPointerException.
        return toStrip.replaceAll(" ", "");  // NOI18N
    }

    protected String getQualifiedName(ModelElement3 me) {
        String path = getPackagePath(me);

        if ((path == null) || (path.length() <= 0)) {
            return me.getName();
        }

        // The element's own name is appended unchanged, so only package segments get underscores:
        // "org.my_samples" and "Pet" give "org.my_samples.Pet".
        return path + "." + me.getName();  // NOI18N
    }

    protected String getPropertyTypeName(AssociationEnd3 ae) {
        // A modelled type wins and is written fully qualified; the free-text type string is the
        // fallback.
        ModelElement3 me = ae.getType();

        if (me != null) {
            return getQualifiedName(me);
        }
        return ae.getTypeString();
    }

    protected String getPropertyTypeNameFor(AssociationEnd3 ae, ModelElement3 me) {
        // The element type is named relative to me only when it is a PackageElement and me is
        // given; other element types are qualified, and with no element type a blank or missing
        // type string becomes "String".
        ModelElement3 elemType = ae.getElementType();
        String type;

        if (elemType != null) {
            if ((elemType instanceof PackageElement) && (me != null)) {
                type = getTypeName((PackageElement)elemType, me);
            } else {
                type = getQualifiedName(elemType);
            }
        } else {
            type = ae.getElementTypeString();
            if (type == null || type.trim().length() == 0) {
                type = "String";  // NOI18N
            }
        }

        return type;
    }

    protected String getPropertyDocumentation(AssociationEnd3 ae) {
        String doc = ae.getDocumentation();

        // Null documentation is returned as an empty string; any other value, whitespace included,
        // is returned as is.
        if (doc != null) {
            return doc;
        }

        return "";  // NOI18N
    }


    protected String getDocumentation(ModelElement3 me, boolean asHtml) {
        if (asHtml) {
            return me.getModelPropertyAsHTMLString("documentation", true);  // NOI18N
        } else {
            return me.getModelPropertyAsString("documentation");  // NOI18N
        }
    }

    /**
     * Creates UTF-8 encoded output.
     *
     * @param file the target file
     * @return a UTF-8 writer for the file
     * @throws java.io.UnsupportedEncodingException
     * @throws java.io.FileNotFoundException
     */
    protected Writer createWriter(File file) throws UnsupportedEncodingException, FileNotFoundException {
        // FileOutputStream creates or truncates the file and throws FileNotFoundException when the
        // parent directory is missing; the caller owns the returned writer and must close it.
        return new OutputStreamWriter(new FileOutputStream(file), "utf-8");
    }

    /** Writes the template merged with the context to the file and closes it; with no template the file is left empty. */
    protected void writeTemplate(Template template, VelocityContext context, File file) throws IOException {
        Writer writer = createWriter(file);
        // Closing in finally releases the file even when merge throws; the exception still
        // propagates and the partly written file stays on disk.
        try {
            if (template != null)
                template.merge(context, writer);
            writer.flush();
        } finally {
            writer.close();
        }
    }
}
