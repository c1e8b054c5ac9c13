/*
 * Reads a .mmh modifications archive into a CheckinLog2. The checkin user, description, time and
 * project hash are copied from the archive header. collectRecords then turns each history string
 * into a ModelElement2, and a writer chosen per element sorts it into ChangeBuckets. Each
 * non-empty bucket becomes one array on the log. Any other file type, or any exception while
 * reading, yields null instead of a log.
 */
package app.teamwork2;

import app.teamwork.HistoryEntry;
import java.io.File;
import java.util.Collection;

import app.checkin.ChangeBuckets;
import app.checkin.DiagramElementSet;
import app.checkin.DiagramWriter;
import app.checkin.DiagramWriterFactory;
import app.checkin.ModelElement2;
import app.checkin.serial.CheckinLog2;
import app.checkin.serial.ResultBase;
import app.files.ModificationsArchive;
import app.util.PathUtil;
import app.model.ModelDefinition;
import app.util.Logger;

/**
 * Builds a checkin log from the changes recorded in a .mmh modifications archive.
 */
public class ModelLoader {

    /**
     * Loads the checkin log of a .mmh archive. The root directory is not used.
     *
     * @param root root directory (unused)
     * @param wif path of the archive
     * @param ver current version
     * @param isGenDef
     * @param isGenCat
     * @param isGenRel
     * @param isGenElDef
     * @param isGenVal
     * @param showStereo
     */
    public CheckinLog2 loadModel(File root, String wif, int ver, boolean isGenDef, boolean isGenCat, boolean isGenRel, boolean isGenElDef,
            boolean isGenVal, boolean showStereo) {
        return loadModel(wif, ver, isGenDef, isGenCat, isGenRel, isGenElDef, isGenVal, showStereo);
    }

    public CheckinLog2 loadModel(String wif, int ver, boolean isGenDef, boolean isGenCat, boolean isGenRel, boolean isGenElDef,
            boolean isGenVal, boolean showStereo) {
        // The version is set before the archive is opened, so it comes from the caller and not
        // from the archive.
        CheckinLog2 ret = new CheckinLog2();
        ret.setVersion(ver);
        // This -1 is handed to every ModelElement2 built in collectRecords.
        int mefod = -1;
        // The check is a case-sensitive suffix test only; a path like model.MMH or model.mmh.bak
        // returns null without opening anything.
        if (wif.endsWith(".mmh")) {
            ModificationsArchive archive = null;
            try {
                archive = new ModificationsArchive(new File(wif));
                String author = archive.getCheckinUserName();
                ret.setUserName(author);
                String comment = archive.getCheckinDescription();
                ret.setDescription(comment);
                long date = archive.getCheckinTime();
                ret.setTime(date);
                String hash = archive.getProjectHash();
                ret.setHashCode(hash);
                DiagramElementSet source = collectRecords(archive, mefod);
                ModelElement2[] recs = source.getNodes();
                // A null node array counts as zero records, leaving a log with only the header
                // fields set.
                int count = recs == null ? 0 : recs.length;
                if (count > 0) {
                    ChangeBuckets changes = new ChangeBuckets();
                    for (int ii = 0; ii < count; ++ii) {
                        ModelElement2 rec = recs[ii];
                        // changes is passed to createEntry, the only call here that can fill its
                        // buckets; the returned entry's name, from-revision and message are then
                        // overwritten from the record.
                        DiagramWriter fa = DiagramWriterFactory.writerForElement(rec);
                        ResultBase result = fa.createEntry(rec, null, changes, null, archive);
                        result.setName(rec.getName());
                        result.setFromRevision(rec.getDisplayName());
                        result.setErrorMessage(rec.getTypeNameOrDefault());
                    }
                    Collection modifiedModelElems = changes.modified;
                    // Each bucket is copied only when non-empty, so the matching field of the log
                    // keeps its default when a group has no changes.
                    if (modifiedModelElems.size() > 0) {
                        ret.setModifiedModelElems((ResultBase[]) modifiedModelElems.toArray(new ResultBase[modifiedModelElems.size()]));
                    }
                    Collection addedModelElems = changes.added;
                    if (addedModelElems.size() > 0) {
                        ret.setAddedModelElems((ResultBase[]) addedModelElems.toArray(new ResultBase[addedModelElems.size()]));
                    }
                    Collection removedModelElems = changes.deleted;
                    if (removedModelElems.size() > 0) {
                        ret.setRemovedModelElems((ResultBase[]) removedModelElems.toArray(new ResultBase[removedModelElems.size()]));
                    }
                    Collection modifiedDiagrams = changes.conflicted;
                    if (modifiedDiagrams.size() > 0) {
                        ret.setModifiedDiagrams((ResultBase[]) modifiedDiagrams.toArray(new ResultBase[modifiedDiagrams.size()]));
                    }
                    Collection addedDiagrams = changes.ignored;
                    if (addedDiagrams.size() > 0) {
                        ret.setAddedDiagrams((ResultBase[]) addedDiagrams.toArray(new ResultBase[addedDiagrams.size()]));
                    }
                    Collection removedDiagrams = changes.unchanged;
                    if (removedDiagrams.size() > 0) {
                        ret.setRemovedDiagrams((ResultBase[]) removedDiagrams.toArray(new ResultBase[removedDiagrams.size()]));
                    }
                    Collection modifiedDiagramElems = changes.moved;
                    if (modifiedDiagramElems.size() > 0) {
                        ret.setModifiedDiagramElemIds(
                                (ResultBase[]) modifiedDiagramElems.toArray(new ResultBase[modifiedDiagramElems.size()]));
                    }
                    Collection addedDiagramElems = changes.renamed;
                    if (addedDiagramElems.size() > 0) {
                        ret.setAddedDiagramElems((ResultBase[]) addedDiagramElems.toArray(new ResultBase[addedDiagramElems.size()]));
                    }
                    Collection removedDiagramElems = changes.missing;
                    if (removedDiagramElems.size() > 0) {
                        ret.setRemovedDiagramElems((ResultBase[]) removedDiagramElems.toArray(new ResultBase[removedDiagramElems.size()]));
                    }
                }
                // When an exception is thrown above, the archive is closed in the catch block.
                archive.close();
            } catch (Exception ex) {
                // On any failure the error is logged, the archive is closed if it was opened, a
                // failed close is logged too, and null is returned so callers never get a partly
                // filled log.
                Logger.log(ex);
                if (archive != null) {
                    try {
                        archive.close();
                    } catch (Exception closeEx) {
                        Logger.log(closeEx);
                    }
                }
                return null;
            }
        } else {
            return null;
        }
        return ret;
    }

    /**
     * Builds one ModelElement2 per history string, in archive order; a null history list gives an
     * empty set.
     */
    private DiagramElementSet collectRecords(ModificationsArchive archive, int mefod) {
        DiagramElementSet ret = new DiagramElementSet();
        String[] histories = archive.getHistories();
        if (histories != null) {
            for (String history : histories) {
                HistoryEntry entry = new HistoryEntry(history);
                String id = entry.getKey();
                // One-element array used as an out parameter: it starts at -1 and slot 0 is read
                // back after archive.loadModel returns.
                int[] address = {-1}; // filled in by loadModel
                ModelDefinition def = archive.loadModel(id, address);
                String name = entry.getPath();
                char kind = entry.getType();
                // A 'b' entry whose path changes under PathUtil.normalize is reclassified as 'c';
                // a 'b' entry with an already normal path keeps its kind.
                if(kind == 'b'){
                    if(!name.equals(PathUtil.normalize(name))){
                        kind = 'c';
                    }
                } 
                // The record carries the possibly reclassified kind, the entry's action, id and
                // path, the shared mefod value, the loaded definition and the address from slot 0.
                ModelElement2 rec = new ModelElement2(kind, entry.getAction(), id, name, mefod, def, address[0]);
                ret.addNode(rec);
            }
        }
        return ret;
    }

}
