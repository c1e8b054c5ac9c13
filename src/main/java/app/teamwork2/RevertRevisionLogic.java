/*
 * Reverses the model and file changes recorded for one revision into a DiagramElementSet, and
 * checks whether two project archives hold equivalent content. createModifiedModels reads the
 * model histories from a ModificationsArchive and adds synthetic parent updates through
 * expandHistories. It turns each history into an inverted ModelElement2 in the merge set, then
 * inverts the file histories into ChangeEntry objects whose old content is copied into temp-file
 * streams kept in tempStreams. removeDeletedModels works from the deletedModels collected by
 * earlier createModifiedModels calls. compareVpp opens both archives as zips and as Project2
 * models, and walks the first archive's entries, comparing bytes, history lists, index children or
 * model definitions as each entry kind needs.
 */
package app.teamwork2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import app.files.FileBackedInputStream;
import app.tree5.FileUtils;
import app.files.ModificationsArchive;
import app.util.PathUtils;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.codesync5.ModelException;
import app.util.Logger;
import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.checkin.DiagramWriterFactory;
import app.checkin.ModelElement2;
import app.checkin.ModelProvider;
import app.checkin.ProjectComparator;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.util.PathUtil;
import app.archive.Entry;
import app.archive.ProjectArchive;
import teamwork.update.ProjectFiles;
import app.project.Project2;

public class RevertRevisionLogic
{
    /**
     * FileBackedInputStream objects created while inverting file histories; they are only added
     * here and handed out through getTempStreams, and nothing in this class closes them.
     */
    private Collection tempStreams = new HashSet();
    /**
     * Elements that createModifiedModels created for 'D' histories. The set is created on first
     * use and kept across calls, so it accumulates over every call on this instance;
     * removeDeletedModels reads it.
     */
    private Collection deletedModels;
    
    public Collection getTempStreams()
    {
        return tempStreams;
    }
    
    /**
     * Works in two phases on the same merge set. First each model history line is parsed
     * (character 0 the model kind, character 2 the change kind, the path from index 4), a
     * definition is found for it and the element's status is inverted. Then the file histories are
     * inverted and their old content is attached as streams. Elements already in aMergeElementSet
     * are updated in place, missing ones are added, so the order of histories matters when two
     * lines share a canonical path.
     */
    public void createModifiedModels(DiagramElementSet aMergeElementSet, ModificationsArchive aModifications, ProjectArchive aSourceArchive, ProjectArchive aTargetArchive, Map aModelPathRenameMap, Map aModelQualifiedPathRenameMap) throws ZipException, IOException
    {
        Logger.debug("RR createModifiedModels rev : " + aModifications.getTeamworkVersion());
        
        // The target archive's source and provider are only used by the lenient comparisons of the
        // 'U' and 'M' cases below.
        ArchiveModelSource lTargetModelSource = new ArchiveModelSource(aTargetArchive);
        ModelProvider lDefinitionCache = new ModelProvider(lTargetModelSource);
        
        // The source archive is where the pre-revision version of updated or moved models is read
        // from.
        ArchiveModelSource aSourceModelSource = new ArchiveModelSource(aSourceArchive);
        ModelProvider aSourceModelProvider = new ModelProvider(aSourceModelSource);

        // With no model histories the model phase is skipped entirely, but the file phase below
        // still runs.
        String[] lModelChangelist = aModifications.getHistories();
        
        if ( lModelChangelist != null )
        {
            // expandHistories may append synthetic update lines for parent paths, and it fills
            // lParentChanges with pairs that tie each originating change (label) to a parent path
            // or to its appended update line (path).
            Collection lParentChanges = new HashSet();
            lModelChangelist = expandHistories(lModelChangelist, lParentChanges);
            
            // Created on first need; holds appended update lines whose originating deletion could
            // not be loaded, so those updates are skipped when the loop reaches them at the end of
            // the array.
            Collection lIgnore = null;
            
            for (int j = 0; j < lModelChangelist.length; j++)
            {
                String lChange = lModelChangelist[j];
                if ( lIgnore != null && lIgnore.contains(lChange) )
                {
                    continue;
                }
                char lChangeType = lChange.charAt(2);
                String lPath = lChange.substring(4);
                char lModelType = lChange.charAt(0);
                // A 'b' kind whose path is not already in canonical form is handled as kind 'c'
                // for the rest of this line's processing.
                if ( lModelType == 'b' )
                {
                    String lCanonicalPath = PathUtil.canonicalName(lPath);
                    if ( lPath.equals(lCanonicalPath) == false)
                    {
                        lModelType = 'c';
                    }
                }
                String lCurrentElementPath = lPath;
                String lCurrentCanonicalElementPath;
                // A move's path text holds the old and new path separated by a space; the element
                // is keyed by the canonical form of the text before the first space, so "p1 p2" is
                // keyed by canonicalName("p1").
                if (lChangeType == 'M')
                {
                    lCurrentCanonicalElementPath = PathUtil.canonicalName(lPath.substring(0,lPath.indexOf(" ")));
                }
                else
                {
                    lCurrentCanonicalElementPath = PathUtil.canonicalName(lPath);
                }
                // One-element array so loadModel can report a stamp back; in the update and move
                // branch nothing writes it, so the stamp stays -1 there.
                int[] aModelStamp =
                {
                    -1
                };
                ModelDefinition lModelDefinition = null;
                // Added and deleted models are loaded from the modifications archive itself, keyed
                // by the canonical path.
                if ( ('D' == lChangeType) ||  ('A' == lChangeType) )
                {
                    lModelDefinition = aModifications.loadModel(lCurrentCanonicalElementPath, aModelStamp);
                    if ( lModelDefinition == null )
                    {
                        Logger.debug(">>> Historied model not found in mmh: " + lChange + ", " + -1);
                        // A deletion with no stored model cannot be restored, so it is dropped
                        // along with every synthetic parent update that was derived from it; an
                        // addition with no stored model still goes on with a null definition.
                        if ( 'D' == lChangeType )
                        {
                            Logger.debug("ignore History " + lChange + ", " + -1);
                            if (!lParentChanges.isEmpty())
                            {
                                Iterator lIter = lParentChanges.iterator();
                                while ( lIter.hasNext() == true)
                                {
                                    StringPair pair = (StringPair)lIter.next();
                                    if (lChange.equals(pair.getLabel()))
                                    {
                                        if (lIgnore  == null)
                                            lIgnore = new HashSet();
                                        lIgnore.add(pair.getPath());
                                    }
                                }
                            }
                            continue;
                        }
                    }
                }
                else
                {
                    // Every other change kind, including updates and moves, is resolved by reading
                    // the history model from the source archive and then locating the definition
                    // it had before the revision.
                    if ('M' == lChangeType)
                    {
                        lCurrentElementPath = lPath.substring(0, lPath.indexOf(" "));
                    }
                    // The writer is chosen by the model kind and given both the canonical and the
                    // raw element path; a null read result leaves the definition null.
                    DiagramModel lHistoryModel = DiagramWriterFactory.writerForKind(lModelType, null, lCurrentCanonicalElementPath, lCurrentElementPath).read(aSourceModelProvider);
                    try
                    {
                        if ( lHistoryModel != null )
                        {
                            lModelDefinition = ProjectComparator.findPreviousModel(lCurrentElementPath, aSourceModelSource, lHistoryModel);
                        }
                    }
                    catch (ModelException ex)
                    {
                        Logger.debug(ex);
                    }
                    if (lModelDefinition == null)
                    {
                        Logger.debug(">>> Historied model not found in previous project, ignore: " + lChange + ", " + aModelStamp[0]);
                        continue;
                    }
                }
                
                // For updates and moves this is -1; for adds and deletes it is whatever loadModel
                // stored.
                int lStamp = aModelStamp[0];
                // Elements are looked up by canonical path, so a second history for the same model
                // reuses and further modifies the element made for the first one.
                ModelElement2 lCurrentElement = aMergeElementSet.findNodeById(lCurrentCanonicalElementPath);
                boolean lCreated = false;
                if (lCurrentElement == null)
                {
                    lCreated = true;
                    // New elements start at position -1 and take the raw change line as their
                    // fixed name until a case below replaces it.
                    lCurrentElement = new ModelElement2(lModelType, lChangeType, lCurrentCanonicalElementPath, lPath, -1, lModelDefinition, lStamp);
                    lCurrentElement.setFixedName(lChange);
                    aMergeElementSet.addElement(lCurrentElement);
                    // Only elements created here for deletions are remembered; a deletion that
                    // hits an existing element is not recorded.
                    if (lChangeType == 'D')
                    {
                        if (deletedModels == null)
                            deletedModels = new HashSet();
                        deletedModels.add(lCurrentElement);
                    }
                }
                // Each case writes the inverse of the recorded change onto the element.
                switch(lChangeType)
                {
                    case 'A':
                        // an addition is reverted by marking the model as deleted
                        char lChangeOverride = 'D';
                        
                        // When the element carries a parent name, that name becomes its id before
                        // the fixed name is rebuilt from kind, 'D' and id.
                        String lParent = lCurrentElement.getParentName();
                        if (lParent != null)
                            lCurrentElement.setElementId(lParent);
                        
                        lCurrentElement.setStatus(lChangeOverride);
                        lCurrentElement.setFixedName(ProjectComparator.computeFixedName(lCurrentElement.getKind(), lChangeOverride, lCurrentElement.getId()));
                        break;
                    case 'D':
                        // a deletion is reverted by adding the model back
                        lChangeOverride = 'A';
                        // Restoring onto an existing element already grouped as deleted: if its id
                        // differs from this path, the restore becomes a move from the old id, kept
                        // in the parent name. Sealing makes a later 'M' history for this element
                        // take the definition directly instead of comparing it.
                        if ( lCreated == false && lCurrentElement.getGroup() == 'D')
                        {
                            String lElementsTargetParent = lCurrentElement.getId();
                            if ( lElementsTargetParent.equals(lPath)  == false)
                            {
                                lChangeOverride = 'M';
                                lCurrentElement.setParentName(lElementsTargetParent);
                            }
                            lCurrentElement.setSealed(true);
                        }
                        else if (lCurrentElement.getGroup() == 'M')
                        {
                            lChangeOverride = 'M';
                        }
                        
                        // In every branch of this case the restored element takes the loaded
                        // definition, this path as id and the loaded stamp as position before it
                        // is committed.
                        lCurrentElement.setStatus(lChangeOverride);
                        lCurrentElement.setModel(lModelDefinition);
                        lCurrentElement.setElementId(lPath);
                        lCurrentElement.setPosition(lStamp);
                        ProjectComparator.commitElement(lCurrentElement);
                        break;
                    case 'U':
                        // A lenient comparator matches the previous definition against the target
                        // archive, using the rename maps and cached target definitions; the
                        // resulting group decides which branch below applies.
                        ProjectComparator lModelMerger = createModelUpdater();
                        lModelMerger.compareElement(lCurrentElement, lModelDefinition, lPath, aModifications, lTargetModelSource, -1, aModelPathRenameMap, aModelQualifiedPathRenameMap, lDefinitionCache, false, false, true);
                        // Added or moved elements adopt the previous definition; the old id is
                        // kept as parent name only when none is set yet, and the id becomes this
                        // path.
                        if (lCurrentElement.getGroup() == 'A' || lCurrentElement.getGroup() == 'M')
                        {
                            lCurrentElement.setModel(lModelDefinition);
                            if ( lCurrentElement.getParentName() == null )
                                lCurrentElement.setParentName(lCurrentElement.getId());
                            lCurrentElement.setElementId(lPath);
                            lCurrentElement.setPosition(lStamp);
                        }
                        else if (lCurrentElement.getGroup() == 'D')
                        {
                            // For an element grouped as deleted, the location to restore into is
                            // its parent name, falling back to its id. If that differs from this
                            // path the status becomes a move from that location, otherwise a plain
                            // update.
                            String lElementsTargetParent = (lCurrentElement.getParentName() != null) ? lCurrentElement.getParentName() : lCurrentElement.getId();
                            lChangeOverride = 'U';
                            if ( lPath.equals(lElementsTargetParent)  == false)
                            {
                                lChangeOverride = 'M';
                                lCurrentElement.setParentName(lElementsTargetParent);
                                lCurrentElement.setElementId(lPath);
                            }
                            lCurrentElement.setStatus(lChangeOverride);
                            ProjectComparator.commitElement(lCurrentElement);
                        }
                        break;
                    case 'M':
                    {
                        // Split at the last space: for "p1 p2" the old path is "p1" and the new
                        // path "p2". The element is pointed back at the old path.
                        int lSpace = lPath.lastIndexOf(" ");
                        String lOldPath = lPath.substring(0,lSpace);
                        String lNewPath = lPath.substring(lSpace + 1);
                        lCurrentElement.setElementId(lOldPath);
                        // An already set parent name is kept, so an earlier case's choice of
                        // source location wins over this move's new path.
                        if (lCurrentElement.getParentName() == null)
                        {
                            lCurrentElement.setParentName(lNewPath);
                        }
                        // A sealed element (see the deletion case) takes the definition as is;
                        // others are compared leniently against the target at the new path.
                        if (lCurrentElement.isSealed() == true)
                        {
                            lCurrentElement.setModel(lModelDefinition);
                        }
                        else
                        {
                            ProjectComparator lModelUpdater = createModelUpdater();
                            lModelUpdater.compareElement(lCurrentElement, lModelDefinition, lNewPath, aModifications, lTargetModelSource, -1, aModelPathRenameMap, aModelQualifiedPathRenameMap, lDefinitionCache, false, false, true);
                        }
                        // After comparison an element grouped as added is placed back at the old
                        // path with the loaded stamp; a sealed one is marked as a move instead.
                        if (lCurrentElement.getGroup() == 'A')
                        {
                            lCurrentElement.setModel(lModelDefinition);
                            lCurrentElement.setElementId(lOldPath);
                            lCurrentElement.setPosition(lStamp);
                            if (lCurrentElement.isSealed() == true)
                            {
                                lCurrentElement.setStatus('M');
                            }
                        }
                        else if (lCurrentElement.getGroup() == 'U')
                        {
                            lCurrentElement.setStatus('M');
                        }
                        ProjectComparator.commitElement(lCurrentElement);
                    }
                // The default case leaves any other change kind without a status change.
                break;
                default:
                }
            }
        }
        
        
        // The temp folder is created only when the first file needs content; streamIndex names the
        // temp files 0, 1, 2, ... within it.
        File aTempFileInputStreamFolder = null;
        int streamIndex = 0;
        String[] lFileChangeList = aModifications.getFileHistories();
        
        int lFileCount = (lFileChangeList == null) ? 0 : lFileChangeList.length;
        
        for (int i = 0; i < lFileCount; i++)
        {
            String lChange = lFileChangeList[i];
            char lModelType = lChange.charAt(0);
            // The file path runs from index 2 up to the next ':' after it, so "U:abc:9" yields
            // "abc"; a line with no ':' after index 2 makes substring throw.
            String lPath = lChange.substring(2, lChange.indexOf(":", 2));
            // An existing entry for this path is reused; otherwise a new entry starts with the
            // recorded change letter and position -1.
            ChangeEntry lEntry = aMergeElementSet.findLinkById(lPath);
            
            if (lEntry == null)
            {
                lEntry = new ChangeEntry(lModelType, lPath, -1);
                aMergeElementSet.addChange(lEntry);
            }
            // invert the recorded file change
            if (lModelType == 'D')
            {
                lEntry.setType('A');
            }
            else if (lModelType == 'A')
            {
                lEntry.setType('D');
            }
            else if (lModelType == 'U')
            {
                if (lEntry.getGroup() == 'D')
                {
                    lEntry.setType(lModelType);
                }
            }
        
            // Entries to be deleted need no content; every other entry gets its pre-revision bytes
            // as the old stream.
            if (lEntry.getGroup() != 'D')
            {
                InputStream aContent = null;
                try
                {
                    // The source archive entry is preferred; otherwise the copy kept under
                    // "files/" in the modifications archive is used. Any exception is logged and
                    // leaves the content null.
                    Entry theEntry = aSourceArchive.findEntry(lPath);
                    if ( theEntry != null )
                    {
                        aContent = theEntry.openInputStream();
                    }
                    else
                    {
                        aContent = aModifications.getEntryStream("files/" + lPath, false);
                    }
                }
                catch (Exception e)
                {
                    Logger.debug(e);
                }
                if (aTempFileInputStreamFolder == null)
                    aTempFileInputStreamFolder = FileUtils.createTempDirectory("tw_inputStreams_RRL_CMMS");
                // The temp file is named and marked for deletion on exit before it is known
                // whether it will be written.
                File lTempFile = new File(aTempFileInputStreamFolder, String.valueOf(streamIndex++));
                lTempFile.deleteOnExit();
                // A file to be restored whose old content cannot be found anywhere is dropped from
                // the merge set.
                if ( aContent == null && lModelType == 'D' )
                {
                    aMergeElementSet.removeChange(lEntry);
                }
                else
                {
                    try
                    {
                        // The content is copied to disk and replaced by a file-backed stream,
                        // which is registered in tempStreams. If copying fails, the exception is
                        // logged and the stream opened above is what gets set as the old stream.
                        FileUtils.copyToFile(aContent, lTempFile);
                        aContent = new FileBackedInputStream(lTempFile);
                        tempStreams.add(aContent);
                    }
                    catch (Exception ex)
                    {
                        Logger.debug(ex);
                    }
                
                    lEntry.setOldStream(aContent);
                }
            }
       }
    }
    
    /**
     * Lenient comparators are used for the update and move cases of createModifiedModels.
     */
    private ProjectComparator createModelUpdater()
    {
        ProjectComparator lModelUpdater = new ProjectComparator();
        lModelUpdater.setLenient(true);
        return lModelUpdater;
    }
    
    /**
     * Removes from aResultSet every node that is still grouped as deleted and is contained in
     * deletedModels, that is, an element createModifiedModels created for a deletion that was
     * never turned into a restore. Does nothing before such elements exist.
     */
    public void removeDeletedModels(DiagramElementSet aResultSet)
    {
        if (deletedModels != null && !deletedModels.isEmpty())
        {
            ModelElement2[] lElements = aResultSet.getNodes();
            if (lElements != null)
            {
                for (int i = 0; i < lElements.length; i++)
                {
                    if (lElements[i].getGroup() == 'D' && deletedModels.contains(lElements[i]))
                    {
                        aResultSet.removeElement(lElements[i]);
                    }
                }
            }
        }
    }
    
    /**
     * Returns the history lines plus one synthetic 'a'/'U' line for each parent path that a
     * kind-'a' addition, deletion or move touches but that no history line covers. For adds and
     * deletes the parent is the top-level parent of the path. For moves it is the top-level parent
     * of the old path (only when that is not itself nested) and the direct parent of the new path.
     * outPairs receives (change, parent) pairs whose paths are rewritten to the appended lines.
     * Without additions the input array itself is returned.
     */
    private String[] expandHistories(String[] aHistories, Collection outPairs)
    {
        // Canonical paths of every history line (the old path for moves), used to decide which
        // parents are already covered.
        Collection lPaths = new HashSet();
        Collection lParentChanges = null;
        
        for (int j = 0; j < aHistories.length; j++)
        {
            String lChange = aHistories[j];
            char lChangeType = lChange.charAt(2);
            String lPath = lChange.substring(4);
            char lModelType = lChange.charAt(0);
            if ( lModelType == 'b' )
            {
                String lCanonicalPath = PathUtil.canonicalName(lPath);
                if ( lPath.equals(lCanonicalPath) == false)
                {
                    lModelType = 'c';
                }
            }
            String lElement = null;
        
            String lCurrentElementPath = null;
            String lCurrentCanonicalElementPath = null;
            
            String lParent = null;
            
            if (lChangeType == 'M')
            {
                int lSpace = lPath.lastIndexOf(" ");
                lParent = lPath.substring(0,lSpace);
                lElement = lPath.substring(lSpace + 1);
                lCurrentElementPath = lParent;
            }
            else
            {
                lCurrentElementPath = lPath;
            }
            lCurrentCanonicalElementPath = PathUtil.canonicalName(lCurrentElementPath);
            lPaths.add(lCurrentCanonicalElementPath);
            // Only kind 'a' lines contribute parents; lines of other kinds only add their path to
            // lPaths.
            if (lModelType != 'a')
            {
                continue;
            }
            if (lParentChanges == null)
            {
                lParentChanges = new HashSet();
            }
            // Updates of kind 'a' add no parent; only moves, additions and deletions do.
            if ( ('A' != lChangeType) && ('D' != lChangeType) )
            {
                if ( 'M' == lChangeType )
                {
                    String aParent = resolveTopLevel(lParent);
                    if ( aParent != null && isNestedName(aParent) == false)
                    {
                        lParentChanges.add(aParent);
                        outPairs.add(new StringPair(this, lChange, aParent));
                    }
                    String lCore = PathUtil.parentOf(lElement);
                    if (lCore != null)
                    {
                        lParentChanges.add(lCore);
                        outPairs.add(new StringPair(this, lChange, lCore));
                    }
                }
            }
            else
            {
                String aParent = resolveTopLevel(lCurrentElementPath);
                if ( aParent != null )
                {
                    lParentChanges.add(aParent);
                    outPairs.add(new StringPair(this, lChange, aParent));
                }
            }
            
        }
        // Each parent is tested once because lParentChanges is a set; the order of appended lines
        // follows HashSet iteration and is not fixed.
        List lResult = null;
        if ( lParentChanges != null && lParentChanges.isEmpty() == false)
        {
            Iterator lIter = lParentChanges.iterator();
            while(lIter.hasNext() == true)
            {
                String aChange = (String)lIter.next();
                // A parent whose canonical form is already the subject of some history line needs
                // no synthetic update, and its pairs keep the raw parent path.
                if ( lPaths.contains(PathUtil.canonicalName(aChange)) == false)
                {
                    if (lResult == null)
                    {
                        lResult = new ArrayList();
                        // The result starts as a full copy of the input, so the original lines
                        // keep their positions and synthetic lines follow them.
                        lResult.addAll(Arrays.asList(aHistories));
                    }
                    
                    String lChange = ProjectComparator.computeFixedName('a', 'U', aChange);
                    lResult.add(lChange);
                    // update outPairs with lChange
                    Iterator lItPairs = outPairs.iterator();
                    while (lItPairs.hasNext() == true)
                    {
                        StringPair pair = (StringPair)lItPairs.next();
                        if (pair.getPath().equals(aChange))
                        {
                            pair.setPath(lChange);
                        }
                    }
                }
            }
        }
        if (lResult != null)
        {
            return (String[])lResult.toArray(new String[lResult.size()]);
        }
        return aHistories;
    }
    
    /**
     * Takes the parent of the path, then keeps stepping up while the result is a nested name, so
     * the first ancestor that isNestedName rejects is returned. A null path gives null, and a null
     * parent also ends the walk.
     */
    private String resolveTopLevel(String aStartingPath)
    {
        String aResult = null;
        if (aStartingPath != null)
        {
            aResult = PathUtil.parentOf(aStartingPath);
            while (isNestedName(aResult) == true)
            {
                aResult = PathUtil.parentOf(aResult);
            }
        }
        return aResult;
    }
    
    /**
     * A path is nested when its last '$' comes after its last ':'. For "A:B$C" the '$' is at 3 and
     * the ':' at 1, so true; "A$B:C" gives false; a path with neither character gives -1 > -1,
     * false.
     */
    private boolean isNestedName(String aPath)
    {
        if (aPath != null)
        {
            int lChildStart = aPath.lastIndexOf('$');
            int lClassifierEnd = aPath.lastIndexOf(':');
            return lChildStart > lClassifierEnd;
        }
        return false;
    }

    /**
     * Returns true when every entry of the first archive has an equivalent in the second, judged
     * per entry kind; any failure or exception gives false. Only the first archive's entries drive
     * the loop, and names left in the second list afterwards are not examined. Both zips and both
     * loaded projects are released in the finally block.
     */
    public boolean compareVpp(File aFirstVpp, File aResultVpp)
    {
        ZipFile vpp1 = null;
        ZipFile vpp2 = null;
        Project2 lProject1 = null;
        Project2 lProject2 = null;
        
        try
        {
            vpp1 = new ZipFile(aFirstVpp);
            vpp2 = new ZipFile(aResultVpp);
            
            List lEntries1List = listEntryNames(vpp1);
            List lEntries2List = listEntryNames(vpp2);
            // The model modification histories are removed only from the second archive's list;
            // the file histories are removed from both.
            lEntries2List.remove("project/.modelModificationHistories");
            
            lEntries1List.remove("project/.fileHistories");
            lEntries2List.remove("project/.fileHistories");
            
            // Diagnostic only: when debug logging is on and the counts differ, names missing on
            // either side are logged; this never changes the result.
            if (Logger.isDebugEnabled())
            {
                if (lEntries1List.size() != lEntries2List.size())
                {
                    Logger.debug("RevertRevisionLogic compareVPP entry size not same : ");
                    
                    int lCount = lEntries1List.size();
                    for (int ti = 0; ti < lCount; ti++)
                    {
                        String entryName = (String)lEntries1List.get(ti);
                        if (lEntries2List.contains(entryName) == false)
                            Logger.debug("not found in 2 : " + entryName);
                    }
                    
                    lCount = lEntries2List.size();
                    for (int ti = 0; ti < lCount; ti++)
                    {
                        String entryName = (String)lEntries2List.get(ti);
                        if (lEntries1List.contains(entryName) == false)
                            Logger.debug("not found in 1 : " + entryName);
                    }
                }
            }
            
                    // Both archives are also loaded as projects so that model and index entries
                    // can be compared through their archive writers, not only byte by byte.
                    lProject1 = new Project2();
                    ProjectFiles.load(lProject1, aFirstVpp);
                    ArchiveWriter lModelCache1 = lProject1.getArchive().getArchiveWriter();
            
                    lProject2 = new Project2();
                    ProjectFiles.load(lProject2, aResultVpp);
                    ArchiveWriter lModelCache2 = lProject2.getArchive().getArchiveWriter();
            
            // Per-archive memo sets of paths already judged skippable by compareModelEntry, shared
            // across the whole loop so parent checks are not repeated.
            Collection lEqualModelSet1 = new HashSet();
            Collection lEqualModelSet2 = new HashSet();
            
            int lEntryCount1 = lEntries1List.size();
            // iterate over entries in vpp1
            for (int i = 0; i < lEntryCount1; i++)
            {
                String lPath = (String)lEntries1List.get(i);
                // Model-like entries are those under model/, diagram/ or hiddenmodel/; only their
                // .vmd files and .modelIndices files get model-aware comparison.
                boolean lIsModel = lPath.startsWith("model/") || lPath.startsWith("diagram/") || lPath.startsWith("hiddenmodel/");
                boolean lIsVmdPath = lPath.endsWith(".vmd") && lIsModel;
                boolean lIsIndexPath = lPath.endsWith("/.modelIndices") && lIsModel;
                boolean lContained = lEntries2List.contains(lPath);
                boolean lIgnored = false;
                if (lIsVmdPath == false && lIsIndexPath == false)
                {
                    if (lContained == false)
                    {
                        Logger.error("RevertRevisionLogic compare VPP entry not found : " + lPath);
                        if (isIgnorableVps(lPath))
                        {
                            Logger.error("Revert Revision ignore entry: " + lPath);
                            lIgnored = true;
                        }
                        else
                        {
                            return false;
                        }
                    }
                }
                // The second list is trimmed as names are matched; lContained was captured
                // beforehand for the branches below.
                lEntries2List.remove(lPath);
                boolean lCompareFlag;
                if (lIgnored)
                {
                    lCompareFlag = true;
                }
                else if ("project/.project".equals(lPath))
                {
                    lCompareFlag = true;
                }
                else if ("project/.fileHistories".equals(lPath))
                {
                    InputStream lStream1 = vpp1.getInputStream(vpp1.getEntry(lPath));
                    InputStream lStream2 = vpp2.getInputStream(vpp2.getEntry(lPath));
                    lCompareFlag = compareHistoryStreams(lStream1, lStream2);
                    lStream1.close();
                    lStream2.close();
                }
                else if(lPath.endsWith(".modelIndices"))
                {
                    // An index at the same path is first compared byte for byte.
                    if (lContained)
                    {
                        lCompareFlag = compareZipEntry(lPath, vpp1, vpp2);
                    }
                    else
                    {
                        lCompareFlag = false;
                        // path to the models folder
                        String lParentPath = PathUtils.parentPath(lPath);
                        
                        DiagramModel lParentModel = lModelCache1.findModel(null, null, normalizeIndexPath(lParentPath));
                        if (lParentModel != null)
                        {
                            boolean lChildNameFound = false;
                            String[] lChildNames = lParentModel.getChildNames();
                            if (lChildNames != null)
                            {
                                Collection lChildrenNames = Arrays.asList(lChildNames);
                                Iterator lIt = lChildrenNames.iterator();
                                while(lIt.hasNext() == true)
                                {
                                    String lChildName = (String)lIt.next();
                                    if (lParentPath.equals(lChildName))
                                    {
                                        lChildNameFound = true;
                                        break;
                                    }
                                }
                            }
                            if (lChildNameFound == false)
                            {
                                lCompareFlag = true;
                            }
                        }
                    }
                    // Indices that differ in bytes, or whose folder is still referenced, are
                    // compared by their valid child and nested names instead.
                    if (lCompareFlag == false)
                    {
                        lCompareFlag = compareIndexEntries(lPath, lModelCache1, lModelCache2);
                    }
                }
                else if (lIsVmdPath)
                {
                    // A model file is first compared byte for byte when present in both archives.
                    // If it is missing from the second, it is still accepted when
                    // compareModelEntry finds it detached from its parent in the first archive.
                    if (lContained)
                    {
                        lCompareFlag = compareZipEntry(lPath, vpp1, vpp2);
                    }
                    else
                    {
                        lCompareFlag = compareModelEntry(lModelCache1, lPath, lEqualModelSet1);
                    }
                    if (lCompareFlag == false)
                    {
                        // The same path is used in the second archive only when the file is there
                        // and still attached to its parent. Otherwise compareModelOf looks the
                        // model up by identifier, since it may have moved.
                        boolean lSamePath = lContained;
                        if (lSamePath)
                        {
                            lSamePath = !compareModelEntry(lModelCache2, lPath, lEqualModelSet2);
                        }
                        lCompareFlag = compareModelOf(lPath, lSamePath, lModelCache1, lModelCache2);
                    }
                }
                else
                {
                    // Any other entry must match byte for byte, except that differing .vps shape
                    // files are accepted.
                    lCompareFlag = compareZipEntry(lPath, vpp1, vpp2);
                    if (lCompareFlag == false && isIgnorableVps(lPath))
                    {
                        Logger.error("Revert Revision found vps file different and ignore , path: " + lPath);
                        lCompareFlag = true;
                    }
                }
                if (lCompareFlag == false)
                {
                    Logger.error("RevertRevisionLogic compareVPP found different : " + lPath);
                    Logger.debug("aFirstVpp " + aFirstVpp);
                    Logger.debug("aResultVpp " + aResultVpp);
                    return false;
                }
            }
        }
        catch (Exception e)
        {
            Logger.debug(e);
            return false;
        }
        finally
        {
            if (vpp1 != null)
            {
                try
                {
                    vpp1.close();
                }
                catch (IOException ex3)
                {
                    Logger.debug(ex3);
                }
            }
            if (vpp2 != null)
            {
                try
                {
                    vpp2.close();
                }
                catch (IOException ex4)
                {
                    Logger.debug(ex4);
                }
            }
        
            if (lProject1 != null)
            {
                lProject1.dispose();
            }
            if (lProject2 != null)
            {
                lProject2.dispose();
            }
        }
        
        return true;
    }
    
    /**
     * True only for entries under vpdiagramshapes/ ending in .vps.
     */
    private boolean isIgnorableVps(String aPath)
    {
        return aPath.startsWith("vpdiagramshapes/") && aPath.endsWith(".vps");
    }
    
    /**
     * Returns true when the model file at aPath can be left out of the comparison: it was already
     * judged so, or its identifier is not among the nested names of the model at its normalized
     * index path, or that parent is already memoized or detached (isParentChanged). True results
     * add aPath, and in the parent case the parent path too, to outCompareList. A missing
     * definition or parent model gives false.
     */
    private boolean compareModelEntry(ArchiveWriter aArchiveWriter, String aPath, Collection outCompareList) throws IOException, ModelException
    {
        boolean lCompareFlag = false;
        if (outCompareList.contains(aPath))
        {
            return true;
        }
        String lNormalizePath = normalizeIndexPath(aPath);
        
        ModelDefinition lDefinition = aArchiveWriter.findDefinition(aPath);
        if ( lDefinition != null )
        {
            String lId = lDefinition.getIdentifier();
            
            DiagramModel lParentModel = aArchiveWriter.findModel(null, null, lNormalizePath);
            if ( lParentModel != null )
            {
                boolean lNameFound = false;
                String[] lNestedNames = lParentModel.getNestedNames();
                if (lNestedNames != null)
                {
                    List lNames = Arrays.asList(lNestedNames);
                    
                    Iterator lNamesIt = lNames.iterator();
                    while (lNamesIt.hasNext() == true)
                    {
                        String lName = (String)lNamesIt.next();
                        if (lId.equals(lName))
                        {
                            lNameFound = true;
                            break;
                        }
                    }
                }
                if (lNameFound == false)
                {
                    lCompareFlag = true;
                }
                else
                {
                    String lParentModelPath = lParentModel.getArchivePath();
                    if (outCompareList.contains(lParentModelPath) || isParentChanged(aArchiveWriter, lParentModel))
                    {
                        lCompareFlag = true;
                        outCompareList.add(lParentModelPath);
                    }
                }
            }
        }
        if (lCompareFlag == true)
        {
            outCompareList.add(aPath);
        }
        return lCompareFlag;
    }
    
    /**
     * Walks from aStartModel up through the models at each normalized archive path. It returns
     * true as soon as a parent is missing, has no entry names, or has no entry whose resolved
     * nested path equals the current model's archive path. Reaching a null normalized path ends
     * the walk with false, and a null start also gives false.
     */
    private boolean isParentChanged(ArchiveWriter aArchiveWriter, DiagramModel aStartModel)
    {
        boolean lParentChanged = false;
        if ( aStartModel != null )
        {
            DiagramModel lCurrentModel = aStartModel;
            DiagramModel lParentModel;
            while (lCurrentModel != null)
            {
                String lIndex = lCurrentModel.getArchivePath();
                lIndex = normalizeIndexPath(lIndex);
                if ( lIndex == null )
                {
                    break;
                }
                lParentModel = aArchiveWriter.findModel(null, null, lIndex);
                if ( lParentModel == null )
                {
                    lParentChanged = true;
                    break;
                }
                String[] lChildNames = lParentModel.getEntryNames();
                if ( lChildNames == null || lChildNames.length < 1 )
                {
                    lParentChanged = true;
                    break;
                }
                String lChildPath = lCurrentModel.getArchivePath();
                boolean lChildNameFound = false;
                if ( lChildNames != null )
                {
                    for (int j = 0; j < lChildNames.length && lChildNameFound == false; j++)
                    {
                        String lPath = lParentModel.getNestedPath(lChildNames[j]);
                        String lMappedPath = lParentModel.resolveName(lPath);
                        if ( lChildPath.equals(lMappedPath) )
                        {
                            lChildNameFound = true;
                        }
                    }
                }
                if ( lChildNameFound == false )
                {
                    lParentChanged = true;
                    break;
                }
                lCurrentModel = lParentModel;
            }
        }
        return lParentChanged;
    }
    
    /**
     * Byte comparison of one entry in both zips; compareVpp calls it only for names present in
     * both archives.
     */
    private boolean compareZipEntry(String aPath, ZipFile aZip1, ZipFile aZip2) throws IOException
    {
        boolean lCompareFlag;
        InputStream lStream1 = aZip1.getInputStream(aZip1.getEntry(aPath));
        InputStream lStream2 = aZip2.getInputStream(aZip2.getEntry(aPath));
        lCompareFlag = FileUtils.streamsEqual(lStream1, lStream2);
        lStream1.close();
        lStream2.close();
        return lCompareFlag;
    }
    
    /**
     * With pCompareFlag set, the definition at the same path in the second cache is used.
     * Otherwise the first definition's identifier is resolved in the second cache under the model
     * at the path's first segment. A second definition that cannot be found gives false; a found
     * pair goes to compareModelDefinition.
     */
    private boolean compareModelOf(String aPath, boolean pCompareFlag, ArchiveWriter aModelCache1, ArchiveWriter aModelCache2) throws IOException, ModelException
    {
        ModelDefinition lModelDefinition1 = aModelCache1.findDefinition(aPath);
        ModelDefinition lModelDefinition2 = null;
        
        if (pCompareFlag)
        {
            lModelDefinition2 = aModelCache2.findDefinition(aPath);
        }
        else
        {
            String lId = lModelDefinition1.getIdentifier();
            DiagramModel lCurrentParentModel = aModelCache2.findModel(null, "", PathUtils.firstSegment(aPath));
            
            lModelDefinition2 = ProjectComparator.resolveDefinition(lId, aModelCache2, lCurrentParentModel, true);
        }
        if (lModelDefinition2 != null)
            return compareModelDefinition(lModelDefinition1, lModelDefinition2);
        return false;
    }
    
    /**
     * Compares the folder behind an index entry in both archives by its valid child names and
     * nested names. For "model/a/.modelIndices" the folder path is "model/a". When the second
     * folder is missing, detached or empty while the first has content, the code searches upward
     * for a common ancestor and walks back down the second archive to find the counterpart folder,
     * since it may have been moved.
     */
    private boolean compareIndexEntries(String aPath, ArchiveWriter aModelCache1, ArchiveWriter aModelCache2)
    
    {
        boolean lCompareFlag = false;
        String[] lChildNames1 = null;
        String[] lNestedNames1 = null;
        String[] lChildNames2 = null;
        String[] lNestedNames2 = null;
        
        String lParentIndexPath = aPath.substring(0, aPath.length() - "/.modelIndices".length());
        
        DiagramModel lParentModel1 = aModelCache1.findModel(null, "", lParentIndexPath);
        DiagramModel lParentModel2 = aModelCache2.findModel(null, "", lParentIndexPath);
        // A second-side folder whose parent chain is broken counts as absent.
        if ( isParentChanged(aModelCache2, lParentModel2) )
        {
            lParentModel2 = null;
        }
        lChildNames1 = filterValidChildren(lParentModel1, aModelCache1);
        lNestedNames1 = lParentModel1.getNestedNames();
        if (lParentModel2 != null)
        {
            lChildNames2 = filterValidChildren(lParentModel2, aModelCache2);
            lNestedNames2 = lParentModel2.getNestedNames();
        }
        // Empty arrays are turned into null so that "no names" compares the same whichever form it
        // takes.
        lChildNames1 = emptyToNull(lChildNames1);
        lChildNames2 = emptyToNull(lChildNames2);
        lNestedNames1 = emptyToNull(lNestedNames1);
        lNestedNames2 = emptyToNull(lNestedNames2);
        
        if ( lChildNames1 != null || lNestedNames1 != null )
        {
            if ( lChildNames2 == null && lNestedNames2 == null )
            {
                
                // lIndexPaths and lIndexObjects hold, from the top down, the first-archive folders
                // between the current ancestor and the original folder, paired by position.
                DiagramModel lChildIndexModel1 = lParentModel1;
                String lChildPath = lParentIndexPath;
                
                List lIndexPaths = new ArrayList();
                List lIndexObjects = new ArrayList();
                
                lIndexPaths.add(lParentIndexPath);
                lIndexObjects.add(lChildIndexModel1);
                do
                {
                    // Each round moves one level up from lChildPath; when the first archive has no
                    // model there, lChildPath stays null and the search ends with the second side
                    // still empty.
                    String lParentIndexPath2 = normalizeIndexPath(lChildPath);
                    Logger.debug("lParentIndexPath " + lParentIndexPath2);
                    lChildPath = null;
                    DiagramModel lParentIndexModel1 = aModelCache1.findModel(null, "", lParentIndexPath2);
                    lChildIndexModel1 = lParentIndexModel1;
                    DiagramModel lChildIndexModel2 = null;
                    if (lChildIndexModel1 != null)
                    {
                        lChildIndexModel2 = aModelCache2.findModel(null, "", lParentIndexPath2);
                        if (lChildIndexModel2 != null)
                        {
                            // With the ancestor present in both archives, descend level by level:
                            // find the entry of the current first-archive model whose resolved
                            // path is the recorded path, then follow the same entry name in the
                            // second archive. Any missing step aborts the descent.
                            if (lIndexPaths != null)
                            {
                                int lIndexPathCount = lIndexPaths.size();
                                for (int k = 0; k < lIndexPathCount; k++)
                                {
                                    String lPath = (String)lIndexPaths.get(k);
                                    Logger.debug("lChildIndexPath1 " + lPath);
                                    DiagramModel lObject = (DiagramModel)lIndexObjects.get(k);
                                    
                                    String[] lChildren1 = lChildIndexModel1.getEntryNames();
                                    String lChildChild1 = null;
                                    for (int i = 0; i < lChildren1.length; i++)
                                    {
                                        String lPath2 = lChildIndexModel1.getNestedPath(lChildren1[i]);
                                        String lMappedPath = lChildIndexModel1.resolveName(lPath2);
                                        if (lPath.equals(lMappedPath))
                                        {
                                            lChildChild1 = lChildren1[i];
                                            break;
                                        }
                                    }
                                    if (lChildChild1 != null)
                                    {
                                        String lTempPath1 = lChildIndexModel2.getNestedPath(lChildChild1);
                                        if (lTempPath1 != null)
                                            lChildIndexModel2 = aModelCache2.findModel(lChildIndexModel2, "", lTempPath1);
                                        else
                                            lChildIndexModel2 = null;
                                    }
                                    else
                                    {
                                        lChildIndexModel2 = null;
                                    }
                                    if (lChildIndexModel2 == null)
                                        break;
                                    lChildIndexModel1 = lObject;
                                }
                            }
                            // The descent counts only if the folder reached in the second archive
                            // has valid children or nested names; otherwise the search continues
                            // one level higher.
                            if (lChildIndexModel2 != null)
                            {
                                lChildNames2 = filterValidChildren(lChildIndexModel2, aModelCache2);
                                lNestedNames2 = lChildIndexModel2.getNestedNames();
                                lChildNames2 = emptyToNull(lChildNames2);
                                lNestedNames2 = emptyToNull(lNestedNames2);
                                if ( lChildNames2 == null && lNestedNames2 == null )
                                {
                                    lChildIndexModel2 = null;
                                }
                            }
                        }
                        // No counterpart at this level, so this ancestor is prepended to the
                        // recorded chain and becomes the starting point of the next round.
                        if (lChildIndexModel2 == null)
                        {
                            lChildPath = lParentIndexPath2;
                            lIndexPaths.add(0, lParentIndexPath2);
                            lIndexObjects.add(0, lParentIndexModel1);
                            
                        }
                    }
                }
                while (lChildPath != null);
            }
        }
        lChildNames2 = emptyToNull(lChildNames2);
        lNestedNames2 = emptyToNull(lNestedNames2);
        // Both name lists must have the same length and every first name must occur in the second.
        lCompareFlag = sameElements(lChildNames1, lChildNames2) && sameElements(lNestedNames1, lNestedNames2);
        return lCompareFlag;
    }
    
    /**
     * Returns the parent of the path, but when that parent's own parent is "model" the result
     * collapses to "model", so direct children of the model root share one index location.
     */
    private String normalizeIndexPath(String aParentIndexPath)
    {
        String lNormalizePath = PathUtils.parentPath(aParentIndexPath);
        if ( lNormalizePath != null )
        {
            String lSub2 = PathUtils.parentPath(lNormalizePath);
            if ("model".equals(lSub2))
                lNormalizePath = lSub2;
        }
        return lNormalizePath;
    }
    
    /**
     * Returns the parent's entry names without those whose model cannot be found or has,
     * recursively, no valid children and no nested names. The original array is returned when
     * nothing is removed, and null when the parent has no entry names.
     */
    private String[] filterValidChildren(DiagramModel aParentModel, ArchiveWriter aModelCache)
    {
        String[] lChildNames1 = aParentModel.getEntryNames();
        if ( lChildNames1 != null )
        {
            List lRemoveNames = null;
            for (int i = 0, sz = lChildNames1.length; i < sz; i++)
            {
                String lPath2 = lChildNames1[i];
                String lFullPath = aParentModel.getNestedPath(lPath2);
                DiagramModel lChildModel = aModelCache.findModel(aParentModel, lPath2, lFullPath);
                boolean lRemoveFlag = false;
                if (lChildModel == null)
                {
                    lRemoveFlag = true;
                }
                else
                {
                    String[] lChildChildren1 = filterValidChildren(lChildModel, aModelCache);
                    String[] lChildNested1 = lChildModel.getNestedNames();
                    if ((lChildChildren1 == null || lChildChildren1.length < 1) && (lChildNested1 == null || lChildNested1.length < 1))
                    {
                        lRemoveFlag = true;
                    }
                }
                if (lRemoveFlag == true)
                {
                    if (lRemoveNames == null)
                        lRemoveNames = new ArrayList();
                    lRemoveNames.add(lPath2);
                }
            }
            if (lRemoveNames != null && lRemoveNames.isEmpty() == false)
            {
                List lChildNamesArray = new ArrayList(Arrays.asList(lChildNames1));
                lChildNamesArray.removeAll(lRemoveNames);
                return (String[])lChildNamesArray.toArray(new String[lChildNamesArray.size()]);
            }
        }
        return lChildNames1;
    }
    
    /**
     * Definitions match when identifiers and type names are equal (nulls allowed) and their
     * children and properties match. Each child of the first needs a child with the same
     * identifier in the second. Nested definitions are compared recursively, while references only
     * need a same-identifier counterpart. Matches are not used up, so only the equal child count
     * guards multiplicity. Any other child type fails.
     */
    private boolean compareModelDefinition(ModelDefinition aDefinition1, ModelDefinition aDefinition2)
    {
        if ( ModelElement2.equalsNullable(aDefinition1.getIdentifier(), aDefinition2.getIdentifier()) == false)
        {
            return false;
        }
        if ( ModelElement2.equalsNullable(aDefinition1.getTypeName(), aDefinition2.getTypeName()) == false)
        {
            return false;
        }
        Object[] lChildren1 = aDefinition1.getChildren();
        Object[] lChildren2 = aDefinition2.getChildren();
        // If only one side has children, sameLength fails and the method returns before the loop,
        // so the loop always has two arrays.
        if ( lChildren1 != null || lChildren2 != null )
        {
            if ( sameLength(lChildren1, lChildren2) == false )
            {
                Logger.debug("compareModelDefinition child array size not same, aDefinition1 Id: " + aDefinition1.getIdentifier());
                return false;
            }
            for (int i = 0; i < lChildren1.length; i++)
            {
                Object lChild1 = lChildren1[i];
                boolean lCompareFlag = false;
                if (lChild1 instanceof ModelDefinition)
                {
                    ModelDefinition lPack1ChildPackage = (ModelDefinition)lChild1;
                    ModelDefinition lFoundPack2ChildPackage = null;
                    String lName = lPack1ChildPackage.getIdentifier();
                    for (int j = 0; j < lChildren2.length; j++)
                    {
                        Object lChild2 = lChildren2[j];
                        if ( (lChild2 instanceof ModelDefinition) == true)
                        {
                            if ( lName.equals(((ModelDefinition)lChild2).getIdentifier()) == true)
                            {
                                lFoundPack2ChildPackage = (ModelDefinition)lChild2;
                                break;
                            }
                        }
                    }
                    if (lFoundPack2ChildPackage != null)
                    {
                        lCompareFlag = compareModelDefinition(lPack1ChildPackage, lFoundPack2ChildPackage);
                    }
                }
                else if (lChild1 instanceof ModelReference)
                {
                    ModelReference lItem1 = (ModelReference)lChild1;
                    ModelReference lFoundItem2 = null;
                    String id = lItem1.getIdentifier();
                    for (int k = 0; k < lChildren2.length; k++)
                    {
                        if ((lChildren2[k] instanceof ModelReference) == true)
                        {
                            if (id.equals(((ModelReference)lChildren2[k]).getIdentifier()))
                            {
                                lFoundItem2 = (ModelReference)lChildren2[k];
                                break;
                            }
                        }
                    }
                    lCompareFlag = lFoundItem2 != null;
                }
                else
                {
                    Logger.error("unknown object : " + lChild1);
                }
                if (lCompareFlag == false)
                {
                    return false;
                }
            }
        }
        // Properties are paired by name, and each match is taken out of lAvailable so it can pair
        // only once. A first-side property without a partner is fine only when its value is null.
        ModelProperty[] lProperties1 = aDefinition1.getProperties();
        ModelProperty[] lProperties2 = aDefinition2.getProperties();
        if ( lProperties1 != null || lProperties2 != null )
        {
            // A null lProperties2 or lProperties1 counts as a side with no properties.
            List lAvailable = new ArrayList();
            if (lProperties2 != null)
            {
                lAvailable.addAll(Arrays.asList(lProperties2));
            }
            boolean lCompareFlag = false;
            for (int ti = 0; lProperties1 != null && ti < lProperties1.length; ti++)
            {
                ModelProperty prop = lProperties1[ti];
                String pslashn = prop.getName();
                boolean skip = false;
                ModelProperty lProp2 = findProperty(lAvailable, pslashn);
                if (lProp2 != null)
                {
                    lAvailable.remove(lProp2);
                    if (skip)
                    {
                        lCompareFlag = true;
                    }
                    else if ("Child".equals(pslashn) && isAttributeArray(prop.getValue()) && isAttributeArray(prop.getValue()))
                    {
                        // A "Child" property holding more than one reference is compared by
                        // identifiers regardless of order; other properties go through
                        // compareProperty.
                        lCompareFlag = compareItemArrays(prop.getReferences(), lProp2.getReferences());
                    }
                    else
                    {
                        lCompareFlag = compareProperty(prop, lProp2);
                    }
                }
                else
                {
                    lCompareFlag = skip || hasNoValue(prop);
                }
                if (lCompareFlag == false)
                {
                    Logger.debug("different prop , lPropertyName " + pslashn);
                    return false;
                }
            }
            // Properties left over on the second side are tolerated only when their values are
            // null.
            if (lAvailable.isEmpty() == false)
            {
                int lCount2 = lAvailable.size();
                for (int ti = 0; ti < lCount2; ti++)
                {
                    ModelProperty unmapped = (ModelProperty)lAvailable.get(ti);
                    if ( hasNoValue(unmapped) == false)
                    {
                        Logger.debug("different prop at 2 , lPropertyName " + unmapped.getName());
                        return false;
                    }
                }
            }
        }
        
        return true;
    }
    
    /**
     * Compares two reference arrays as multisets of identifiers: equal lengths, and each first
     * reference consumes one same-identifier reference from the second. [x, y] against [y, x] is
     * true; [x, x] against [x, y] is false because the second x finds nothing left.
     */
    private boolean compareItemArrays(ModelReference[] value1, ModelReference[] value2)
    {
        if ( value1 == null && value2 == null )
        {
            return true;
        }
        if ( value1 == null || value2 == null || value1.length != value2.length )
        {
            return false;
        }
        List lAvailable = new ArrayList(Arrays.asList(value2));
        for (int tj = 0; tj < value1.length; tj++)
        {
            ModelReference item1 = value1[tj];
            String id = item1.getIdentifier();
            boolean lFound = false;
            int skipped = 0;
            for (int count = lAvailable.size(); skipped < count; skipped++)
            {
                ModelReference item2 = (ModelReference)lAvailable.get(skipped);
                if (id.equals(item2.getIdentifier()) == true)
                {
                    lFound = true;
                    lAvailable.remove(skipped);
                    break;
                }
            }
            if (lFound == false)
            {
                return false;
            }
        }
        return lAvailable.isEmpty();
    }
    
    /**
     * True only for an Object[] with more than one element, all of them ModelReference; a
     * one-element or empty array gives false.
     */
    private boolean isAttributeArray(Object obj)
    {
        if ( obj instanceof Object[] )
        {
            Object[] array = (Object[])obj;
            int length = array.length;
            if (length > 1) {
                for (int i = 0; i < length; i++) {
                    if (false == (array[i] instanceof ModelReference)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
    
    /**
     * Only a null value counts as no value; an empty array or string does not.
     */
    private boolean hasNoValue(ModelProperty aProperty)
    {
        Object aPropValue = aProperty.getValue();
        return aPropValue == null;
        
    }
    
    /**
     * Returns the first property with exactly this name, or null.
     */
    private ModelProperty findProperty(List aProperties, String aName)
    {
        int i = 0;
        for (int lCount = aProperties.size(); i < lCount; i++)
        {
            ModelProperty lProperty = (ModelProperty)aProperties.get(i);
            if (lProperty.getName().equals(aName) == true)
                return lProperty;
        }
        return null;
    }
    
    private boolean compareProperty(ModelProperty aProperty1, ModelProperty aProperty2)
    {
        return compareValues(aProperty1, aProperty2);
    }
    
    private boolean compareValues(Object value1, Object value2)
    {
        return compareValuesStrict(value1, value2, false);
    }
    
    /**
     * Both null match. One null side fails, except that with lEmptyIsNull set a null side matches
     * an empty array; compareValues always passes false. Arrays are compared position by position
     * first. If that fails and both arrays hold only definitions and references, elements are
     * matched by identifier regardless of order. Properties compare their values, references their
     * identifiers, definitions via compareModelDefinition, and anything else via equals.
     */
    private boolean compareValuesStrict(Object value1, Object value2, boolean lEmptyIsNull)
    {
        if ( (value1 == null) || (value2 == null) )
        {
            if ( ( (value1 == null) && (value2 == null) ) )
            {
                return true;
            }
            if (lEmptyIsNull)
            {
                Object lPresent = (value1 != null) ? value1 : value2;
                if ( lPresent.getClass().isArray())
                {
                    if ( ((Object[])lPresent).length == 0)
                        return true;
                }
            }
            return false;
        }
        if ( value1.getClass().isArray() )
        {
            if ( value2.getClass().isArray() )
            {
                Object[] valueArray1 = (Object[])value1;
                Object[] valueArray2 = (Object[])value2;
                int len = valueArray1.length;
                if ( len != valueArray2.length )
                {
                    return false;
                }
                
                boolean lCheckPathNames = false;
                for (int i = 0; i < len; i++)
                {
                    if (compareValues(valueArray1[i], valueArray2[i]) == false)
                    {
                        lCheckPathNames = true;
                        break;
                    }
                }
                
                if ( lCheckPathNames == false )
                {
                    return true;
                }
                try
                {
                    // fall back to matching elements by identifier, regardless of order
                    boolean lDoNotSortFlag = false;
                    // Both arrays are scanned for elements that are neither definitions nor
                    // references; any such element rules out identifier matching, and the method
                    // then ends in the final false.
                    for (int j = 0; j < len && !lDoNotSortFlag; j++)
                    {
                        if ( (valueArray1[j] instanceof ModelDefinition) == false && (valueArray1[j] instanceof ModelReference) == false )
                        {
                            lDoNotSortFlag = true;
                            break;
                        }
                    }
                    if (lDoNotSortFlag == false)
                    {
                        for (int j = 0; j < len && !lDoNotSortFlag; j++)
                        {
                            if ( (valueArray2[j] instanceof ModelDefinition) == false && (valueArray2[j] instanceof ModelReference) == false )
                            {
                                lDoNotSortFlag = true;
                                break;
                            }
                        }
                    }
                    if (lDoNotSortFlag == false)
                    {
                        // Each first-side definition is compared with the second-side definition
                        // of the same identifier, and each reference only needs a same-identifier
                        // reference. A first element with no counterpart fails.
                        for (int aIndex1 = 0; aIndex1 < len; aIndex1++)
                        {
                            lCheckPathNames = false;
                            
                            Object anObject1 = valueArray1[aIndex1];
                            if (anObject1 instanceof ModelDefinition)
                            {
                                String name = ((ModelDefinition)anObject1).getIdentifier();
                                for (int bIndex2 = 0; bIndex2 < len; bIndex2++)
                                {
                                    Object anObject2 = valueArray2[bIndex2];
                                    if ( (anObject2 instanceof ModelDefinition) == true)
                                    {
                                        if ( name.equals( ( ( ModelDefinition)anObject2).getIdentifier() ) == true)
                                        {
                                            lCheckPathNames = compareValues(valueArray1[aIndex1], anObject2);
                                            break;
                                        }
                                    }
                                }
                            }
                            else if (anObject1 instanceof ModelReference)
                            {
                                String names = ((ModelReference)anObject1).getIdentifier();
                                for (int k = 0; k < len; k++)
                                {
                                    Object lObject2 = valueArray2[k];
                                    if (lObject2 instanceof ModelReference)
                                    {
                                        if (names.equals(((ModelReference)lObject2).getIdentifier()) == true)
                                        {
                                            lCheckPathNames = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            
                            if (lCheckPathNames == false)
                            {
                                return false;
                            }
                        }
                        return true;
                    }
                }
                catch (Exception anException)
                {
                    Logger.debug(anException);
                    return false;
                }
            }
            else
            {
                return false;
            }
        }
        else if (value1 instanceof ModelProperty && value2 instanceof ModelProperty)
        {
            value1 = ( (ModelProperty)value1).getValue();
            value2 = ( (ModelProperty)value2).getValue();
            
            return compareValues(value1, value2);
        }
        else if (value1 instanceof ModelReference && value2 instanceof ModelReference)
        {
            String name1 = ((ModelReference)value1).getIdentifier();
            String name2 = ((ModelReference)value2).getIdentifier();
            return name1.equals(name2);
        }
        else if ( (value1 instanceof ModelDefinition) && (value2 instanceof ModelDefinition) )
        {
            if ( compareModelDefinition((ModelDefinition)value1, (ModelDefinition)value2))
            {
                return true;
            }
            return false;
        }
        else if (value1 == null && value2 == null || value1 != null && value1.equals(value2))
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Two nulls have equal length; one null never matches an array, even an empty one.
     */
    private boolean sameLength(Object[] aValues1, Object[] aValues2)
    {
        if (aValues1 == null && aValues2 == null)
        {
            return true;
        }
        if ( (aValues1 == null) || (aValues2 == null) )
        {
            return false;
        }
        return aValues1.length == aValues2.length;
    }
    
    private String[] emptyToNull(String[] aValues)
    {
        if (aValues != null && aValues.length == 0)
            return null;
        return aValues;
    }
    
    /**
     * Same length and every element of aValues occurs in aValuesMixedContent; counts of repeats
     * are not checked, so ["a", "a"] against ["a", "b"] gives true.
     */
    private boolean sameElements(String[] aValues, String[] aValuesMixedContent)
    {
        if (aValues == null && aValuesMixedContent == null)
        {
            return true;
        }
        if ( (aValues == null) || (aValuesMixedContent == null) || (aValues.length != aValuesMixedContent.length) )
        {
            return false;
        }
        Collection lCollection = Arrays.asList(aValuesMixedContent);
        for (int i = 0, count1 = aValues.length; i < count1; i++)
        {
            boolean lFoundFlag = false;
            String lValue = aValues[i];
            if (lCollection.contains(lValue))
            {
                lFoundFlag = true;
            }
            if (lFoundFlag == false)
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Collects every entry name of the zip in the order the zip enumerates them.
     */
    private List listEntryNames(ZipFile aZipFile)
    {
        List lEntryNameList = new ArrayList();
        Enumeration entries2 = aZipFile.entries();
        while ( entries2.hasMoreElements() == true)
        {
            ZipEntry lEntry2 = (ZipEntry)entries2.nextElement();
            lEntryNameList.add(lEntry2.getName());
        }
        return lEntryNameList;
    }
    
    /**
     * The two history files match when, after filtering, they have the same number of lines and
     * every first-side line occurs on the second side; line order does not matter.
     */
    private boolean compareHistoryStreams(InputStream aStream1, InputStream aStream2) throws IOException
    {
        List desc1 = readEntryNames(aStream1);
        List desc2 = readEntryNames(aStream2);
        
        if (desc1.size() != desc2.size())
            return false;
        
        int i = 0;
        for (int count = desc1.size(); i < count; i++)
        {
            String entry = (String)desc1.get(i);
            if (desc2.contains(entry) == false)
            {
                Logger.error("compareDotFileHistory found different : " + entry);
                return false;
            }
        }
        return true;
    }
    
    /**
     * Reads the stream line by line with the platform default charset, leaving out lines for the
     * project descriptor and for vpdiagramshapes/ entries, which compareVpp treats as equal
     * anyway. The reader is closed here.
     */
    private List readEntryNames(InputStream aStream1) throws IOException
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(aStream1));
        
        List result = new ArrayList();
        for (String line = reader.readLine(); line != null; line = reader.readLine())
        {
            if (!line.startsWith("project/.project"))
            {
                if (!line.startsWith("vpdiagramshapes/"))
                    result.add(line);
            }
        }
        reader.close();
        return result;
    }
}
