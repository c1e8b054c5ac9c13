/*
 * Converts a merge result entry to and from a zip archive. writeResult stores the entry's scalar
 * fields and revision lists as XML in an entry named result, and adds its files under the prefixes
 * mmh/, vpp/, dif/, mergeToVppFile/ and originalVersionProjectFile/. The numbered prefixes use the
 * file's position in its array as the name. readResult unpacks such an archive into a fresh
 * temporary folder, parses the result XML into a new entry and rebuilds the file arrays from the
 * numeric entry names. Both directions work only while the tag constants and entry prefixes match
 * exactly.
 */
package app.checkin.serial;

import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.tree5.FileUtils;
import app.net.session.MergedRevisionSerializer;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import app.util.Logger;

public class MergeProjectResultSerializer {
    /**
     * Tag and attribute names shared by writeResult and readResult; renaming any one changes the
     * format that both sides must agree on.
     */
    private static final String MERGE_RESULT_TAG = "MergeProjectResult";
    private static final String ERROR_MESSAGE_TAG = "errorMessage";
    private static final String IS_ALL_MERGED_TAG = "isAllMerged";
    private static final String IS_CANCEL_TAG = "isCancel";
    private static final String PROJECT_ID_TAG = "projectId";
    private static final String PROJECT_NAME_TAG = "projectName";
    private static final String ORIGINAL_VERSION_TAG = "originalVersion";
    private static final String PROJECT_REVISIONS_TAG = "ProjectRevisions";
    private static final String PROJECT_REVISION_TAG = "ProjectRevision";
    private static final String VPP_REVISIONS_TAG = "VppRevisions";
    private static final String VPP_REVISION_TAG = "VppRevision";
    private static final String TO_BRANCH_VPP_REVISIONS_TAG = "ToBranchVppRevisions";
    private static final String TO_BRANCH_VPP_REVISION_TAG = "ToBranchVppRevision";
    private static final String VALUE_TAG = "value";
    private static final String MERGE_TO_PROJECT_REVISION_TAG = "mergeToProjectRevision";
    private static final String MERGE_TO_VPP_REVISION_TAG = "mergeToVppRevision";
    /**
     * The literal is kept as spelled, since readResult looks the attribute up by this same
     * constant.
     */
    private static final String TO_PROJECT_LATEST_VERSION_TAG = "toProjectLastestVersion";
    
    public MergeProjectResultSerializer() {
    }

    /**
     * Any exception is logged and rethrown unchecked, since the archive may be left holding only
     * some of the entries.
     */
    public void writeResult(TreeEntry anEntry, ZipArchive anArchive) {
        TreeEntry        entry = anEntry;
        XmlDocument2        docu;

        try {
            ByteArrayOutputStream     output;

            docu = new XmlDocument2();

            XmlElement root = docu.createRootElement();
            XmlElement mergeResult = root.addChild(MERGE_RESULT_TAG);
            // Scalar fields go on the MergeProjectResult element as attributes, which readResult
            // reads back one to one.
            mergeResult.setAttribute(IS_ALL_MERGED_TAG, entry.isAllMerged());
            mergeResult.setAttribute(IS_CANCEL_TAG, entry.isCancel());
            mergeResult.setAttribute(ERROR_MESSAGE_TAG, entry.getErrorMessage());
            mergeResult.setAttribute(PROJECT_ID_TAG, entry.getProjectId());
            mergeResult.setAttribute(PROJECT_NAME_TAG, entry.getProjectName());
            mergeResult.setIntAttribute(ORIGINAL_VERSION_TAG, entry.getOriginalVersion());
            // The entry's id is stored under the latest-version attribute, and readResult passes
            // it back to setId.
            mergeResult.setIntAttribute(TO_PROJECT_LATEST_VERSION_TAG, entry.getId());
            MergedRevisionSerializer mergedRevisions = entry.getRef();
            // The merged revisions are written only when the entry holds a serializer for them.
            if (mergedRevisions != null) {
                mergedRevisions.write(mergeResult, false);
            }
            // A null array writes no container at all, which readRevisions turns back into null.
            writeRevisions(entry.getProjectRevisions(), mergeResult, PROJECT_REVISIONS_TAG, PROJECT_REVISION_TAG);
            writeRevisions(entry.getVppRevisions(), mergeResult, VPP_REVISIONS_TAG, VPP_REVISION_TAG);
            writeRevisions(entry.getIds(), mergeResult, TO_BRANCH_VPP_REVISIONS_TAG, TO_BRANCH_VPP_REVISION_TAG);

            mergeResult.setIntAttribute(MERGE_TO_PROJECT_REVISION_TAG, entry.getMergeToProjectRevision());
            mergeResult.setIntAttribute(MERGE_TO_VPP_REVISION_TAG, entry.getMergeToVppRevision());
            
            byte[]                result;
            
            // Encoded as UTF-8, the encoding the XML declaration names.
            result = docu.toXmlString().getBytes(StandardCharsets.UTF_8);
            // Named result, the exact name readResult looks for before it builds any entry.
            anArchive.addBytes("result", result);

            File originalVersionFile = entry.getOriginalVersionFile();
            if (originalVersionFile != null) {                
                // Stored under the file's own name, so readResult recreates it with that name
                // inside its temp folder.
                anArchive.addEntry(new ArchiveEntry("originalVersionProjectFile/" +  originalVersionFile.getName(), originalVersionFile, false));            
            }            

            int         cnt;
            cnt = 0;

            File[] mmhs = entry.getMmhFiles();

            // cnt advances for skipped null or missing files too, so each name is the file's
            // position in the array: for files a, null, c the names are mmh/0 and mmh/2, and the
            // reader puts c back in slot 2.
            if(mmhs != null) {
                for(File file : mmhs) {
                    if((file != null) && file.exists()) {
                        anArchive.addEntry(new ArchiveEntry("mmh/" + String.valueOf(cnt), file, false));
                    }
                    cnt++;
                }
            }
            
            cnt = 0;

            File[] vpps = entry.getVppFiles();

            if(vpps != null) {
                for(File file : vpps) {
                    // vpp entries are numbered 0 to n-1 with no skipping, so readResult can
                    // rebuild the array from sorted order alone.
                    anArchive.addEntry(new ArchiveEntry("vpp/" + String.valueOf(cnt), file, false));
                    cnt++;
                }
            }
            
            cnt = 0;

            File[] difs = entry.getDifFiles();
            if(difs != null) {
                for(File file : difs) {
                    // A null dif is skipped but still uses up its number, keeping dif names
                    // aligned with mmh positions.
                    if(file != null) {
                        anArchive.addEntry(new ArchiveEntry("dif/" + String.valueOf(cnt), file, false));
                    }
                    cnt++;
                }
            }
            
            File mergeToVppFile = entry.getMergeToVppFile();
            if(mergeToVppFile != null) {
                anArchive.addEntry(new ArchiveEntry("mergeToVppFile/" +  mergeToVppFile.getName(), mergeToVppFile, false));
            }
            
        } catch (Exception e) {
            Logger.logError(e);
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Writes a container child holding one child per revision, with the number in its value
     * attribute: {3, 5} gives two children valued 3 and 5, and an empty array gives an empty
     * container.
     */
    private void writeRevisions(int[] revisions, XmlElement mergeResult, String revisionsTag, String revisionTag) {
        if(revisions != null) {
            XmlElement revisionsElement = mergeResult.addChild(revisionsTag);
            for (int revision : revisions) {
                XmlElement revisionElement = revisionsElement.addChild(revisionTag);
                revisionElement.setIntAttribute(VALUE_TAG, revision);
            }
        }
    }
    
    public TreeEntry readResult(InputStream anInput) {
        // Each call unpacks into its own temporary folder; the mmh, vpp and dif subfolders are
        // created up front because those entries are written straight into them.
        File tempFolder = FileUtils.createTempDirectory("tw_mp_inputStreams");
        
        File mmhFolder = new File(tempFolder, "mmh");
        mmhFolder.mkdirs();
        // Folders are registered before the files they will hold, since deleteOnExit removes in
        // reverse order of registration and a folder can only be deleted once empty.
        mmhFolder.deleteOnExit();

        File vppFolder = new File(tempFolder, "vpp");
        vppFolder.mkdirs();
        vppFolder.deleteOnExit();
        
        File difFolder = new File(tempFolder, "dif");
        difFolder.mkdirs();
        difFolder.deleteOnExit();
        
        File    mergeToVppFile = null;
        File    originalVersionFile = null;
        File    mmhFile = null;
        File    vppFile = null;
        File    difFile = null;
        java.util.List    mmhs = new ArrayList();
        java.util.List    vpps = new ArrayList();
        java.util.List    difs = new ArrayList();
        ByteArrayInputStream     input = null;
        ZipInputStream        zipInp = new ZipInputStream(anInput);

        try {    
            ZipEntry   entry;
            // The trailing separator makes the containment check reject a sibling folder whose
            // name merely starts with the temp folder's name.
            String tempPath = tempFolder.getCanonicalPath() + File.separator;

            for (entry = zipInp.getNextEntry(); entry != null; entry = zipInp.getNextEntry()) {

                String name = entry.getName();

                // skip entries that would be written outside the temp folder
                if (!new File(tempFolder, name).getCanonicalPath().startsWith(tempPath)) {
                    continue;
                }
                
		// Only the last entry with this prefix is kept; its subfolder is created here because,
		// unlike mmh, vpp and dif, none is made up front.
		if (name.startsWith("mergeToVppFile/")) {
                    mergeToVppFile = new File(tempFolder, name);
                    File mmhsParent = mergeToVppFile.getParentFile();
                    mmhsParent.mkdirs();
                    mmhsParent.deleteOnExit();
                    mergeToVppFile.deleteOnExit();
                    FileUtils.copyToFile(zipInp, mergeToVppFile);
		} else if (name.startsWith("originalVersionProjectFile/")) {
                    // Same handling as mergeToVppFile, for the original project file.
                    originalVersionFile = new File(tempFolder, name);
		    File mmhsParent = originalVersionFile.getParentFile();
		    mmhsParent.mkdirs();
		    mmhsParent.deleteOnExit();
		    originalVersionFile.deleteOnExit();
		    FileUtils.copyToFile(zipInp, originalVersionFile);
		} else if (name.startsWith("mmh/")) {
		    mmhFile = new File(tempFolder, name);
		    mmhFile.deleteOnExit();
                    FileUtils.copyToFile(zipInp, mmhFile);
                    mmhs.add(mmhFile);
                } else if (name.startsWith("vpp/")) {
		    vppFile = new File(tempFolder, name);
		    vppFile.deleteOnExit();
                    FileUtils.copyToFile(zipInp, vppFile);
                    vpps.add(vppFile);
		} else if (name.startsWith("dif/")) {
		    difFile = new File(tempFolder, name);
		    difFile.deleteOnExit();
                    FileUtils.copyToFile(zipInp, difFile);
                    difs.add(difFile);
                } else if (entry.getName().equals("result")) {
                    // The result XML is copied into memory and parsed only after the loop, so the
                    // zip stream can keep advancing to the file entries.
                    ByteArrayOutputStream output = new ByteArrayOutputStream(10 * 1024);
                    FileUtils.copyStream(zipInp, output);
                    input = new ByteArrayInputStream(output.toByteArray());
                    output.close();
                    // closeEntry moves past the rest of this entry; the file branches leave that
                    // to getNextEntry, which skips any unread remainder itself.
                    zipInp.closeEntry();            
                }
            }
            // An archive with no result entry yields an entry carrying only an error message, not
            // null; null comes back only when an exception is caught.
            if(input == null) {
                TreeEntry                te = new TreeEntry();
                te.setErrorMessage("Server response invalid.");
                return te;
            }

            TreeEntry                entr = new TreeEntry();
            XmlDocument2 xmlDocument = new XmlDocument2().parse(input);
            // writeResult adds MergeProjectResult to the document itself, so it is the root element
            // that parse returns and holds the attributes.
            XmlElement root = xmlDocument.getRootElement();                       
            entr.setAllMerged(root.getBooleanAttribute(IS_ALL_MERGED_TAG));
            entr.setCancel(root.getBooleanAttribute(IS_CANCEL_TAG));
            entr.setErrorMessage(root.getAttribute(ERROR_MESSAGE_TAG));
            entr.setProjectId(root.getAttribute(PROJECT_ID_TAG));
            entr.setProjectName(root.getAttribute(PROJECT_NAME_TAG));
            entr.setOriginalVersion(root.getIntAttribute(ORIGINAL_VERSION_TAG));
            entr.setId(root.getIntAttribute(TO_PROJECT_LATEST_VERSION_TAG));

            // setRef runs only when the serializer reports it is not empty; otherwise the new
            // entry's ref stays as its constructor left it.
            MergedRevisionSerializer mergedRevisions = new MergedRevisionSerializer();
            mergedRevisions.read(root);
            if (!mergedRevisions.isEmpty()) {
                entr.setRef(mergedRevisions);
            }
            
            // A missing revision container comes back as null rather than an empty array, matching
            // writeRevisions, which writes no container for a null array.
            int[] projectRevisions = readRevisions(root, PROJECT_REVISIONS_TAG, PROJECT_REVISION_TAG);
            entr.setProjectRevisions(projectRevisions);
            
            int[] vppRevisions = readRevisions(root, VPP_REVISIONS_TAG, VPP_REVISION_TAG);
            entr.setVppRevisions(vppRevisions);

            int mergeToProjectRevision = root.getIntAttribute(MERGE_TO_PROJECT_REVISION_TAG);
            entr.setMergeToProjectRevision(mergeToProjectRevision);

            int mergeToVppRevision = root.getIntAttribute(MERGE_TO_VPP_REVISION_TAG);
            entr.setMergeToVppRevision(mergeToVppRevision);
            
            entr.setOriginalVersionFile(originalVersionFile);
            entr.setMergeToVppFile(mergeToVppFile);
            
            // Sorting by the parsed number rather than the text puts 10 after 9, so the last mmh
            // element holds the largest index. A name that is not a number throws here, and
            // readResult then returns null.
            Comparator c = new FileNameComparator();
            Collections.sort(mmhs, c);
            Collections.sort(vpps, c);
            Collections.sort(difs, c);
            // Sizes the array to the highest numeric name plus one: mmh entries 0 and 2 give
            // length 3 with slot 1 null, matching a writer skip at position 1. No mmh entries give
            // an empty array.
            File[] mmhFiles = new File[mmhs.isEmpty() ? 0 : Integer.parseInt(((File) mmhs.get(mmhs.size() - 1)).getName()) + 1];
            for(int i = 0, length = mmhs.size(); i < length; i++) {
                File mmh = (File) mmhs.get(i);
                mmhFiles[Integer.parseInt(mmh.getName())] = mmh;
            }
            // The vpp array is compacted in sorted order, so it is the writer's 0 to n-1 sequence
            // again.
            File[] vppFiles = (File[]) vpps.toArray(new File[vpps.size()]);
            // The dif array is sized to the mmh array, and each dif goes into the slot whose name
            // equals its index. Slots with no matching dif stay null, and difs with an index of
            // the mmh array length or higher are dropped.
            File[] difFiles = new File[mmhFiles.length];
            for(int i = 0; i < difFiles.length; i++) {
                File fileName;
                for(int j = 0, length = difs.size(); j < length; j++) {
                    fileName = (File) difs.get(j);
                    if(fileName.getName().equals("" +  i)) {
                        difFiles[i] = fileName;
                        break;
                    }
                }
            }
            entr.setMmhFiles(mmhFiles);
            entr.setVppFiles(vppFiles);
            entr.setDifFiles(difFiles);
            return entr;
        } catch (Exception e) {
            Logger.logError(e);
        } finally {
            try {
                // The caller's stream is closed too, so anInput cannot be reused after this call,
                // whatever the outcome.
                zipInp.close();
            } catch (IOException ex) {
                Logger.logError(ex);
            }
            try {
                anInput.close();
            } catch (IOException ex) {
                Logger.logError(ex);
            }

            try {
                if(input != null) {
                    input.close();
                }
            } catch (IOException ex) {
                Logger.logError(ex);
            }

        }
        return null;        
    }

    /**
     * Returns null when the container child is absent; otherwise it returns an array with one slot
     * per revision child, where a child without a value attribute gives 0.
     */
    private int[] readRevisions(XmlElement mergeResult, String revisionsTag, String revisionTag) {
        XmlElement projectRevisions = mergeResult.getChild(revisionsTag, 0);
        if(projectRevisions != null) {
            int count = projectRevisions.countChildren(revisionTag);
            int[] projRev = new int[count];
            for(int i = 0; i < count; i++) {
                XmlElement projectRevision = projectRevisions.getChild(revisionTag, i);
                if(projectRevision != null) {
                    projRev[i] = projectRevision.getIntAttribute(VALUE_TAG, 0);
                }
            }
            return projRev;
        }
        return null;
    }

}
