/*
 * Merges the list of linked projects between project model trees and archives, matching projects
 * by their projectId property. Callers set the current, other and previous trees, then call
 * mergeProjects, which builds the result tree and reports whether it differs from the other tree;
 * save then refreshes the result's project paths from the archive in projectFile. The static
 * helpers work on the linkprojects node at the root of an archive's model. They copy absolutePath
 * and path between matching projects and write the model back to project/.project when something
 * was copied.
 */
package app.model.merge;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import app.archive.ProjectArchive;
import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.codesync5.ModelException;
import app.model.ModelCopier;
import app.model.ArchiveModelSource;
import app.model.source.ModelSource;
import app.model.tree.DefinitionProperty;
import app.model.ModelDefinition;
import app.model.ModelReference;
import app.tree5.FileUtils;
import app.util.Logger;

public class ProjectsMerger
{
    /**
     * Property that holds the project definitions, both in the trees passed to mergeProjects and
     * inside each linkprojects node.
     */
    private static final String projectsKey = "projects";

    private ModelDefinition currentTree;
    private ModelDefinition otherTree;
    private ModelDefinition previousTree;
    /**
     * Set by mergeProjects and null until then; save and getResultTree depend on it.
     */
    private ModelDefinition resultTree;
    /**
     * The archive that save reads; it must be set before save is called.
     */
    private File projectFile;

    public void setCurrentTree(ModelDefinition value)
    {
        currentTree = value;
    }

    public void setOtherTree(ModelDefinition value)
    {
        otherTree = value;
    }

    public void setPreviousTree(ModelDefinition value)
    {
        previousTree = value;
    }

    /**
     * Without a current tree, the previous tree becomes the result unchanged. Otherwise the
     * current tree is updated in place and becomes the result. The return value compares the
     * result with otherTree, not with the two trees that were merged.
     */
    public boolean mergeProjects(DiagramElementSet elementSet)
    {
        // Merge only : projects
        if (currentTree == null)
        {
            resultTree = previousTree;
        }
        else
        {
            // If the previous tree has no projects property, the current tree is kept as it is.
            if (previousTree != null)
            {
                DefinitionProperty otherValue = previousTree.getProperty(projectsKey);
                DefinitionProperty currentValue = currentTree.getProperty(projectsKey);

                if (otherValue != null)
                {
                    Object[] mergedValue = null;

                    if (currentValue == null)
                    {
                        // The current tree has no projects, so the previous tree's values are
                        // taken whole.
                        mergedValue = otherValue.getValues();
                    }
                    else
                    {
                        // Previous projects go first; a current project is appended only when its
                        // projectId is new. remaps maps a current id to the id that the previous
                        // tree already uses for the same project.
                        List<Object> merged = new ArrayList<Object>();
                        Map<String, String> remaps = new Hashtable<String, String>();
                        Map<String, ModelDefinition> originalTreeValue = new Hashtable<String, ModelDefinition>();

                        ModelDefinition[] defs = otherValue.getDefinitions();

                        if (defs != null)
                        {
                            for (ModelDefinition def : defs)
                            {
                                // Every definition needs a projectId property. A later duplicate
                                // projectId replaces the earlier one in the map, but both stay in
                                // the list.
                                originalTreeValue.put(def.getProperty("projectId").getStringValue(),
                                        def);
                                merged.add(def);
                            }
                        }

                        defs = currentValue.getDefinitions();

                        if (defs != null)
                        {
                            for (ModelDefinition def : defs)
                            {
                                ModelDefinition origDef = originalTreeValue.get(def.getProperty(
                                        "projectId").getStringValue());

                                if (origDef != null)
                                {
                                    // Same project in both trees: its id must be the same
                                    String origId = origDef.getProperty("id").getStringValue();
                                    String currId = def.getProperty("id").getStringValue();

                                    // Set the id to one being used by the other model
                                    remaps.put(currId, origId);
                                    // The previous definition stays in the list but takes the
                                    // current definition's absolutePath and path. Example:
                                    // previous P1 with id x, and current P1 with id y plus P2,
                                    // give [P1 with the current paths, P2] and map y to x.
                                    copyProjectPaths(origDef, def);
                                }
                                else
                                {
                                    merged.add(def);
                                }
                            }
                        }

                        // An empty list leaves mergedValue null, and setProperty then receives
                        // null.
                        if (!merged.isEmpty())
                        {
                            mergedValue = merged.toArray();
                        }

                        // References to the current ids are rewritten in every diagram and hidden
                        // node of the element set, so they point at the ids kept from the previous
                        // tree.
                        if ((!remaps.isEmpty()) && (elementSet != null))
                        {
                            ModelProperty[] diagrams = elementSet.getDiagrams();

                            if (diagrams != null)
                            {
                                for (ModelProperty diagram : diagrams)
                                {
                                    remapProjectPaths((ModelDefinition) diagram.getValue(), remaps);
                                }
                            }

                            ModelElement2[] nodes = elementSet.getHiddenNodes();

                            if (nodes != null)
                            {
                                for (ModelElement2 node : nodes)
                                {
                                    remapProjectPaths(node.getModel(), remaps);
                                }
                            }
                        }
                    }

                    currentTree.setProperty(projectsKey, mergedValue, false);
                }
            }

            resultTree = currentTree;
        }

        boolean result = false;

        ModelDefinition[] defs = null;

        if ((resultTree != null) && (resultTree.getProperty(projectsKey) != null))
        {
            defs = resultTree.getProperty(projectsKey).getDefinitions();
        }

        ModelDefinition[] otherDefs = null;

        if ((otherTree != null) && (otherTree.getProperty(projectsKey) != null))
        {
            otherDefs = otherTree.getProperty(projectsKey).getDefinitions();
        }

        // Only one side having definitions counts as a change; both lacking them does not.
        if (otherDefs == null)
        {
            result = (defs != null);
        }
        else if (defs == null)
        {
            result = true;
        }
        else
        {
            // Definitions are compared position by position, so the same projects in another order
            // count as different. Differing lengths always count as a change.
            if (defs.length == otherDefs.length)
            {
                for (int i = 0, c = defs.length; i < c; ++i)
                {
                    if (!sameProject(defs[i], otherDefs[i]))
                    {
                        result = true;
                        break;
                    }
                }
            }
            else
            {
                result = true;
            }
        }

        return result;
    }

    /**
     * Walks every property of the definition, recursing into nested definitions and definition
     * arrays and passing any other value to remapPathValue. The definition must have properties;
     * changes are made in place.
     */
    @SuppressWarnings("unchecked")
    private void remapProjectPaths(ModelDefinition def, Map<String, String> remaps)
    {
        DefinitionProperty[] props = def.getProperties();

        for (DefinitionProperty prop : props)
        {
            Object value = prop.getValue();

            if (value instanceof ModelDefinition)
            {
                remapProjectPaths((ModelDefinition) value, remaps);
            }
            else if (value instanceof ModelDefinition[])
            {
                for (ModelDefinition def1 : (ModelDefinition[]) value)
                {
                    remapProjectPaths(def1, remaps);
                }
            }
            else
            {
                remapPathValue(value, remaps);
            }
        }
    }

    /**
     * For a reference of the form id#rest, everything from the first '#' is kept and the part
     * before it is swapped when remaps has an entry. Example: "y#abc" with y mapped to x becomes
     * "x#abc". References without '#', unmapped ids and other value types are left alone; arrays
     * are handled element by element.
     */
    private void remapPathValue(Object value, Map<String, String> remaps)
    {
        if (value instanceof ModelReference)
        {
            ModelReference ref = (ModelReference) value;
            String reff = ref.getReference();
            int p = reff.indexOf('#');

            if (p != -1)
            {
                String origId = reff.substring(0, p);
                String remapId = remaps.get(origId);

                if (remapId != null)
                {
                    ref.setReference(remapId + ref.getReference().substring(p));
                }
            }
        }
        else if (value instanceof ModelReference[])
        {
            for (ModelReference ref : (ModelReference[]) value)
            {
                remapPathValue(ref, remaps);
            }
        }
    }

    /**
     * Two definitions are the same project only when projectId, absolutePath, path and id all
     * match by string value.
     */
    private boolean sameProject(ModelDefinition def1, ModelDefinition def2)
    {
        return (sameValue(def1.getProperty("projectId"), def2.getProperty("projectId")))
                && (sameValue(def1.getProperty("absolutePath"), def2.getProperty("absolutePath")))
                && (sameValue(def1.getProperty("path"), def2.getProperty("path")))
                && (sameValue(def1.getProperty("id"), def2.getProperty("id")));
    }

    /**
     * Two missing properties count as equal; one missing property does not. Otherwise the string
     * values are compared, with two nulls counting as equal.
     */
    private boolean sameValue(DefinitionProperty prop1, DefinitionProperty prop2)
    {
        boolean result = false;

        if (prop1 == null)
        {
            result = (prop2 == null ? true : false);
        }
        else if (prop2 != null)
        {
            result = equalStrings(prop1.getStringValue(), prop2.getStringValue());
        }

        return result;
    }

    private boolean equalStrings(String s1, String s2)
    {
        if (s1 == null)
        {
            return (s2 == null) ? true : false;
        }
        else
        {
            return s1.equals(s2);
        }
    }

    /**
     * Reads the linkprojects node from projectFile and copies its absolutePath and path into the
     * matching projects of the result tree; this method makes no write call of its own. Any
     * failure is only logged, and the archive is disposed in every case.
     */
    public void save()
    {
        ProjectArchive archive = new ProjectArchive();

        try
        {
            archive.openFile(projectFile, false);

            updateMatchingProjects(resultTree, readLinkProjects(archive));
        }
        catch(Exception e)
        {
            Logger.log(e);
        }
        finally
        {
            archive.dispose();
        }
    }

    /**
     * Copies only absolutePath and path from src to tgt; projectId and id are untouched. Both
     * definitions must carry both properties.
     */
    private static void copyProjectPaths(ModelDefinition tgt, ModelDefinition src)
    {
        tgt.getProperty("absolutePath").setStringValue(
                src.getProperty("absolutePath").getStringValue());
        tgt.getProperty("path").setStringValue(src.getProperty("path").getStringValue());
    }

    public ModelDefinition getDefinition()
    {
        return getResultTree();
    }

    public ModelDefinition getResultTree()
    {
        return resultTree;
    }

    public void setProjectFile(File projectFile)
    {
        this.projectFile = projectFile;
    }

    /**
     * Takes the paths from the modified archive's linked projects and copies them into the
     * matching projects of the original archive's model. When any projectId matched, it writes
     * that model back to project/.project through the original archive's source. True means at
     * least one match, even if the paths were already equal; a null archive on either side gives
     * false.
     */
    public static boolean hasLinkedProjectChanges(ProjectArchive original, ProjectArchive modified)
            throws IOException, ModelException
    {
        boolean result = false;

        if ((original != null) && (modified != null))
        {
            ModelDefinition origLinkProjects = readLinkProjects(modified);
            ModelSource currentSource = new ArchiveModelSource(original);
            ModelDefinition currentTree = ModelCopier.readModel(currentSource);

            result = updateMatchingProjects(findLinkProjectsNode(currentTree), origLinkProjects);

            if (result)
            {
                currentSource.write(currentTree, "project/.project");
            }
        }

        return result;
    }

    /**
     * tgt and src are linkprojects-style nodes; a null on either side returns false, and tgt must
     * carry a projects property. Source definitions are keyed by projectId, with the last one
     * winning on duplicates. Every target with a matching id takes the source's paths.
     */
    private static boolean updateMatchingProjects(ModelDefinition tgt, ModelDefinition src)
    {
        boolean result = false;

        ModelDefinition currentLinkProjects = tgt;
        ModelDefinition origLinkProjects = src;

        if ((currentLinkProjects == null) || (origLinkProjects == null))
        {

        }
        else
        {
            ModelDefinition[] defs = currentLinkProjects.getProperty(projectsKey).getDefinitions();

            if ((defs != null) && (defs.length > 0))
            {
                // Figure out the source archives
                ModelDefinition[] origDefs = origLinkProjects.getProperty(projectsKey)
                        .getDefinitions();

                if ((origDefs != null) && (origDefs.length > 0))
                {
                    // Locate by id
                    Map<String, ModelDefinition> byIdMap = new HashMap<String, ModelDefinition>();

                    for (ModelDefinition def : origDefs)
                    {
                        byIdMap.put(def.getProperty("projectId").getStringValue(), def);
                    }

                    for (ModelDefinition def : defs)
                    {
                        ModelDefinition origDef = byIdMap.get(def.getProperty("projectId")
                                .getStringValue());

                        if (origDef != null)
                        {
                            copyProjectPaths(def, origDef);
                            result = true;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Reads the whole model of the archive and returns its linkprojects node, or null if it has
     * none.
     */
    public static ModelDefinition readLinkProjects(ProjectArchive archive) throws IOException,
            ModelException
    {
        return findLinkProjectsNode(ModelCopier.readModel(new ArchiveModelSource(archive)));
    }

    /**
     * Returns the first root definition whose type name is linkprojects. Returns null when the
     * root property, its definitions or such a node is missing.
     */
    public static ModelDefinition findLinkProjectsNode(ModelDefinition def)
    {
        DefinitionProperty property = def.getRootProperty();

        if (property != null)
        {
            ModelDefinition[] defs = property.getDefinitions();

            if (defs != null)
            {
                for (ModelDefinition t : defs)
                {
                    if ("linkprojects".equals(t.getTypeName()))
                    {
                        return t;
                    }
                }
            }
        }

        return null;
    }

    /* Compare the linked project nodes of the original & modified archives.
     * The original's linked projects node is written into a copy of the modified
     * archive, which is then saved back to the modified file.
     */
    public static void mergeLinkedProjects(File original, File modified)
    {
        // Does nothing unless both files are given and exist.
        if ((original != null) && (original.exists()) && (modified != null) && (modified.exists()))
        {
            boolean dirty = false;

            ProjectArchive origArchive = new ProjectArchive();
            ProjectArchive modifiedArchive = new ProjectArchive();
            File modifiedCopyTemp = null;

            try
            {
                origArchive.openFile(original, false);

                ArchiveModelSource currentSource = new ArchiveModelSource(origArchive);
                ModelDefinition currentTree = ModelCopier.readModel(currentSource);

                // The modified archive is opened on a temporary copy and saved over the modified
                // file at the end, so the file being read is not the one being replaced.
                modifiedCopyTemp = File.createTempFile("vp_clpbd", "vpp");
                FileUtils.copyFile(modified, modifiedCopyTemp);
                modifiedArchive.openFile(modifiedCopyTemp, false);

                ModelSource otherSource = new ArchiveModelSource(modifiedArchive);
                ModelDefinition otherTree = ModelCopier.readModel(otherSource);
                ModelDefinition origLinkProjects = findLinkProjectsNode(currentTree);
                ModelDefinition modifiedLinkProjects = findLinkProjectsNode(otherTree);

                // The original has no linked projects, so this branch removes them from the tree
                // loaded from the modified copy. The modified copy is written only from its own tree.
                if (origLinkProjects == null)
                {
                    if (modifiedLinkProjects != null)
                    {
                        // Remove the linked projects node
                        DefinitionProperty rootProperty = otherTree.getRootProperty();

                        if (rootProperty != null)
                        {
                            ModelDefinition[] defs = rootProperty.getDefinitions();

                            if (defs != null)
                            {
                                List<ModelDefinition> fwdList = new ArrayList<ModelDefinition>();

                                for (ModelDefinition def : defs)
                                {
                                    if (!"linkprojects".equals(def.getTypeName()))
                                    {
                                        fwdList.add(def);
                                    }
                                }

                                // Drops every linkprojects node, not just the first, and keeps the
                                // other root definitions in their order.
                                rootProperty.setDefinitions((fwdList == null) ? null
                                        : fwdList.toArray(new ModelDefinition[fwdList.size()]));
                                dirty = true;
                            }
                        }
                    }
                }
                else
                {
                    if (modifiedLinkProjects != null)
                    {
                        // Replace the linked projects node for the target
                        DefinitionProperty rootProperty = otherTree.getRootProperty();

                        if (rootProperty != null)
                        {
                            ModelDefinition[] defs = rootProperty.getDefinitions();

                            if (defs != null)
                            {
                                // Only the first linkprojects entry is replaced; the array is
                                // changed in place and then set back.
                                for (int i = 0, cc = defs.length; i < cc; ++i)
                                {
                                    if ("linkprojects".equals(defs[i].getTypeName()))
                                    {
                                        defs[i] = origLinkProjects;
                                        break;
                                    }
                                }
                            }

                            rootProperty.setDefinitions(defs);
                            dirty = true;
                        }
                    }
                    else
                    {
                        // Add the linked projects node
                        List<ModelDefinition> tgtList = new ArrayList<ModelDefinition>();
                        DefinitionProperty rootProperty = otherTree.getRootProperty();
                        ModelDefinition[] defs = rootProperty.getDefinitions();

                        if (defs != null)
                        {
                            tgtList.addAll(Arrays.asList(defs));
                        }

                        // The original node is appended after the existing root definitions.
                        tgtList.add(origLinkProjects);
                        rootProperty.setDefinitions(tgtList.toArray(new ModelDefinition[tgtList
                                .size()]));
                        dirty = true;
                    }
                }

                // When neither archive has a linkprojects node, nothing changed and nothing is
                // saved.
                if (dirty)
                {
                    otherSource.write(otherTree, "project/.project");
                    modifiedArchive.save(modified);
                }
            }
            catch(Exception e)
            {
                Logger.log(e);
            }
            finally
            {
                origArchive.dispose();
                modifiedArchive.dispose();

                // The temporary copy is removed whether or not the merge succeeded; earlier
                // failures are only logged.
                if (modifiedCopyTemp != null)
                {
                    modifiedCopyTemp.delete();
                }
            }
        }
    }

    /**
     * Only delegates to updateLinkedProjectPaths.
     */
    public static void merge(ProjectArchive archive, File refFile, File copyFile)
    {
        updateLinkedProjectPaths(archive, refFile, copyFile);
    }

    /**
     * Copies paths from copyFile's linked projects into the linked projects of archive, but only
     * for projects whose projectId is not listed in refFile. Example: archive lists A, B and C,
     * refFile lists A, and copyFile lists B and C, so B and C take the copy's paths and A keeps
     * its own. The passed archive is read and written but never disposed here; the two archives
     * created here are disposed in every case.
     */
    public static void updateLinkedProjectPaths(ProjectArchive archive, File refFile, File copyFile)
    {
        if (copyFile == null)
        {
            return;
        }

        ProjectArchive archive1 = new ProjectArchive();
        ProjectArchive archive2 = new ProjectArchive();

        try
        {
            // Load current
            ModelSource currSrc = new ArchiveModelSource(archive);
            ModelDefinition currentTree = ModelCopier.readModel(currSrc);
            boolean needSave = false;

            // Figure out the target archive
            ModelDefinition currentLinkProjects = findLinkProjectsNode(currentTree);
            ModelDefinition[] defs = null;

            if (currentLinkProjects != null)
            {
                defs = currentLinkProjects.getProperty(projectsKey).getDefinitions();
            }

            // Linked projects found?
            if ((defs == null) || (defs.length < 1))
            {
                return;
            }

            archive2.openFile(copyFile, false);

            ModelDefinition copyValue = readLinkProjects(archive2);

            // A copy without a linkprojects node leaves everything unchanged, and refFile is then
            // never opened.
            if (copyValue != null)
            {
                archive1.openFile(refFile, false);

                ModelDefinition refValue = readLinkProjects(archive1);
                ModelDefinition[] refDefs;
                Collection<String> defsHash = new HashSet<String>();

                // Add project ids already listed in the reference file
                if (refValue != null)
                {
                    refDefs = refValue.getProperty(projectsKey).getDefinitions();

                    if (refDefs != null)
                    {
                        for (ModelDefinition def : refDefs)
                        {
                            defsHash.add(def.getProperty("projectId").getStringValue());
                        }
                    }
                }

                // Add project paths of the copy
                Map<String, ModelDefinition> origDefMap = new HashMap<String, ModelDefinition>();

                refDefs = copyValue.getProperty(projectsKey).getDefinitions();

                if (refDefs != null)
                {
                    for (ModelDefinition def : refDefs)
                    {
                        origDefMap.put(def.getProperty("projectId").getStringValue(), def);
                    }
                }

                // Now actually merge
                for (int i = 0, c = defs.length; i < c; i++)
                {
                    ModelDefinition targetDef = defs[i];
                    String projectId = targetDef.getProperty("projectId").getStringValue();

                    if (!defsHash.contains(projectId))
                    {
                        ModelDefinition refProjDef = origDefMap.get(projectId);

                        if (refProjDef != null)
                        {
                            copyProjectPaths(targetDef, refProjDef);
                            needSave = true;
                        }
                    }
                }

                // The model is written back only when at least one project took new paths.
                if (needSave)
                {
                    currSrc.write(currentTree, "project/.project");
                }
            }
        }
        catch(Exception e)
        {
            Logger.log(e);
        }
        finally
        {
            archive1.dispose();
            archive2.dispose();
        }
    }

}
