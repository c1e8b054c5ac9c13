/*
 * Sorts generate items into export groups and remembers which resource each item maps to. The
 * constructor walks the items once, builds a TypedSource, LinkedSource or ExternalSource for each
 * item that needs one, and files it in one of four lazily created lists: copies, second copies,
 * renames or missing. Three backup actions read from the options are stamped onto the sources as
 * they are added. Afterwards, lookup answers per item, and the count and array getters expose each
 * group.
 */
package app.export3;

import java.io.File;
import java.util.Vector;
import java.util.WeakHashMap;

import app.talmeza.Folder;
import app.talmeza.GenerateItem;
import app.codegen5.GeneratorBase;
import app.codegen7.ModelUtil;
import app.codereader.ClassCodeReader;
import app.codereader.FileCodeReader;
import app.core.SourceFile;
import codegen.engine.CodeGenerateOptions;
import app.model.ModelElement3;
import model.node.TypeNode;
import app.util.Logger;
import app.diagram.source.ExternalSource;
import app.diagram.source.LinkedSource;
import app.diagram.source.ResourceBase;
import app.diagram.source.SourceGroups;
import app.diagram.source.TypedSource;
import app.tree5.TreeResolver;

/**
 * An entry for a generate item in this export model.
 */

public class ExportMapper implements ExportLookup, SourceGroups {

    //  mapped entries
    private WeakHashMap entries = new WeakHashMap();

    //  action setting
    private int firstValue;
    /**
     * The second and third backup actions; the add methods read these three fields, so they must
     * be set before any item is classified.
     */
    private int secondValue;
    private int thirdValue;

    private void setFirstValue(int i) {
        firstValue = i;
    }

    public int getFirstValue() {
        return firstValue;
    }

    private void setSecondValue(int i) {
        secondValue = i;
    }

    public int getSecondValue() {
        return secondValue;
    }

    private void setThirdValue(int i) {
        thirdValue = i;
    }

    public int getThirdValue() {
        return thirdValue;
    }


    /**
     * Create this export model from the given generate items.
     */

    public ExportMapper(GenerateItem[] items, CodeGenerateOptions options, boolean enter, GeneratorBase generator) {

        //  remember actions
        {
            // These setters run before the loop because addCopy, addRename and addSecondCopy copy
            // these values onto each source as it is added: copies get the update action, renames
            // the move action, and second copies the delete action.
            setFirstValue(options.getUpdateFileBackupAction());
            setSecondValue(options.getMoveFileBackupAction());
            setThirdValue(options.getDeleteFileBackupAction());
        }
        //  match each base item
        //  entry handler
        ResourceBase rb;
        for (int i = 0; i < items.length; i++) {
            if (items[i].isClearState()) {
                continue;
            }
            // The cast assumes every generate owner is a TypeNode; a null owner sends the item
            // down the model-based branch.
            TypeNode td = (TypeNode) items[i].getGenerateOwner();
            //  an owner without a model in a repository is taken from its source file
            boolean fn = td != null;
            if (td != null) {
                ModelElement3 cl = td.getModelElement();
                if (cl != null && cl.getModelRepository() != null) {
                    fn = false;
                }
            }
            //  clean it
            String item = null;
            {
                // rb is declared outside the loop, so it must be reset here; otherwise a skipped
                // or failed item would store the previous item's source in entries.
                rb = null;
            }
            // This branch runs only when the owner exists and its model element is null or has no
            // repository.
            if (fn) {
                source.model.SourceFile jf = (source.model.SourceFile) td.getTypeItemOrNull();
                FileCodeReader tfr = jf.findFileInfo();
                boolean failed = false;
                try {
                    // If reading the file text fails, no entry is made for this item.
                    item = tfr.getFileText();
                }
                catch (Throwable t) {
                    Logger.logException(t);
                    failed = true;
                }
                tfr.setFileDeclaration(null);
                // A non-empty file text gets a dot appended so the body label that follows forms a
                // dotted name.
                if (item != null && item.length() > 0) {
                    item = item + '.';
                }
                ClassCodeReader ccr = td.getCodeReader();
                try {
                    item = item + ccr.getBodyStart().label;
                }
                catch (Throwable ex) {
                    Logger.logException(ex);
                    failed = true;
                }
                ccr.setClassDeclaration(null);
                String fp = td.getTypeItemOrNull().getSource().getPath();
                File tf = new File(fp);
                //  check existence
                if (!failed && tf.exists()) {
                    rb = new TypedSource(item, tf.getAbsolutePath());
                    addSecondCopy((TypedSource) rb);
                }
            }
            else {
                ModelElement3 cl = items[i].getClassModel();
                String cr = TreeResolver.resolveName(cl);
                String cp = ModelUtil.getJavaFilePath(cl);
                // For a nested class, the path comes from the outermost class's file. When there
                // is no enclosing type node, the model parent is checked for type "Class".
                // Otherwise the enclosing node's model must be the class's parent.
                if (td == null || td.getEnclosing() == null) {
                    ModelElement3 dl = cl.getParent();
                    if (dl == null || !"Class".equals(dl.getModelType())) {
                        //  top level
                    }
                    else {
                        //  nested
                        cp = ModelUtil.getJavaFilePath(ModelUtil.getOutermostClassOrNull(cl));
                    }
                }
                else {
                    //  nested
                    ModelElement3 dl = td.getEnclosing().getModelElement();
                    if (dl == cl.getParent()) {
                        cp = ModelUtil.getJavaFilePath(ModelUtil.getOutermostClassOrNull(cl));
                    }
                }
                if (items[i].getFileSource() != null) {
                    String sp = items[i].getFileSource().getPath();
                    // The target is the item's file source path, then the platform separator, then
                    // the class's relative Java path.
                    File t = new File(sp + File.separator + cp);
                    String tp = t.getPath();
                    if (tp == null) {
                        Logger.logMessage("fully path of class=" + cr + " is null");
                        continue;
                    }
                    String usedPath = null;
                    SourceFile actualFile = null;
                    if (items[i] != null) {
                        actualFile = items[i].getGeneratedSource();
                    }
                    if (actualFile != null) {
                        usedPath = actualFile.getPath();
                    }
                    //  is the path different now?
                    if (usedPath != null && !tp.equals(usedPath)) {
                        rb = new LinkedSource(cr, usedPath, t.getAbsolutePath());
                        addRename((LinkedSource) rb);
                    }
                    else if (t.exists()) {
                        // update
                        if (items[i].isDirtyState() || items[i].isFrozenState()) {
                            rb = new TypedSource(cr, t.getAbsolutePath());
                            addCopy((TypedSource) rb);
                        }
                    }
                    else {
                        //  missing
                        rb = new ExternalSource(cr, t.getAbsolutePath());
                        addMissing((ExternalSource) rb);
                    }
                }
                else if (enter) {
                    // With enter set and no file source, the class is reported missing with no
                    // path at all.
                    rb = new ExternalSource(cr, null);
                    addMissing((ExternalSource) rb);
                }
                else {
                    // Otherwise the target is resolved against the generator's working directory.
                    // As a side effect, the item's code file name is set, or cleared to null when
                    // no class code is found there.
                    Folder dr = generator.getCache().getWorkingDirSourcePath();
                    File e = new File(dr.getPath() + File.separator + cp);
                    TypeNode code = generator.findClassCode(items[i].getClassModel(), dr.getPath());
                    items[i].setCodeFileName(code == null ? null : code.getCodeFile().getName());
                    rb = new ExternalSource(cr, e.getAbsolutePath());
                    addMissing((ExternalSource) rb);
                }
            }
            // Skipped clear-state items, failed reads and unchanged existing files all reach here
            // with rb null and so stay out of the lookup.
            if (rb != null) {
                entries.put(items[i], rb);
            }
        }
    }

    // ResourceBase lookup
    public ResourceBase lookup(GenerateItem idx) {
        // Returns null for any item the constructor did not map. Because the map holds keys
        // weakly, an entry can vanish once its item is no longer referenced elsewhere.
        return (ResourceBase) entries.get(idx);
    }

    //  SourceGroups implementation
    //  data sets

    private Vector copies = null;
    private Vector secondCopies = null;
    private Vector renames = null;
    private Vector missing = null;

    /**
     * Each add method creates its list on first use, so a group that received nothing stays null.
     */
    private void addCopy(TypedSource e) {
        if (copies == null)
            copies = new Vector();
        e.setKind(getFirstValue());
        copies.add(e);
    }

    private void addSecondCopy(TypedSource e) {
        if (secondCopies == null)
            secondCopies = new Vector();
        e.setKind(getThirdValue());
        secondCopies.add(e);
    }

    private void addRename(LinkedSource e) {
        if (renames == null)
            renames = new Vector();
        e.setKind(getSecondValue());
        renames.add(e);
    }

    /**
     * Unlike the other groups, missing sources are not given a backup action kind.
     */
    private void addMissing(ExternalSource e) {
        if (missing == null)
            missing = new Vector();
        missing.add(e);
    }

    /**
     * Get the number of items in the primary export group.
     */
    public int getCopyCount() {
        // A group that was never created counts as 0.
        if (copies == null)
            return 0;
        return copies.size();
    }

    /**
     * Get the number of items in the secondary export group.
     */
    public int getSecondCopyCount() {
        if (secondCopies == null)
            return 0;
        return secondCopies.size();
    }


    /**
     * Get the number of items in the modified filles group.
     */

    public int getRenameCount() {
        if (renames == null)
            return 0;
        return renames.size();
    }

    //  number of missing models
    public int getMissingCount() {
        if (missing == null)
            return 0;
        return missing.size();
    }

    /**
     * Get detailed list of external files.
     * This is copied from the export model in case further operations
     * are attempted on the objects.
     */

    public ExternalSource[] getExternalSources() {
        if (missing == null)
            return null;
        // Each call builds a new array, so changing it leaves the list intact; the source objects
        // inside are the same instances the map holds. An empty group yields null, not an empty
        // array.
        return (ExternalSource[]) missing.toArray(new ExternalSource[missing.size()]);
    }

    /**
     * Get the detailed list of primary files.
     */
    public TypedSource[] getPrimarySources() {
        if (copies == null)
            return null;
        return (TypedSource[]) copies.toArray(new TypedSource[copies.size()]);
    }

    /**
     * Get the detailed list of secondary files.
     */

    public TypedSource[] getSecondarySources() {
        if (secondCopies == null)
            return null;
        return (TypedSource[]) secondCopies.toArray(new TypedSource[secondCopies.size()]);
    }

    /**
     * Get the detailed list of changed files.
     */

    public LinkedSource[] getLinkedSources() {
        if (renames == null)
            return null;
        return (LinkedSource[]) renames.toArray(new LinkedSource[renames.size()]);
    }
}
