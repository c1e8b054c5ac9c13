/*
 * Converts a ConflictCheckResult to and from an XML document rooted at
 * TWKCheckTWFileConflictResult. write maps the result's enabled flag and label to the success and
 * errorMessage attributes, emits one TWFileConflict child per conflict, and hands notice records
 * to FileRecordSerializer. read reverses each step with the same tag constants, so the two methods
 * must change together. Each method builds its own XmlDocument2 and disposes it once done.
 */
package app.teamwork3;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.bug.FileInfo;
import app.bug.FileRecord;
import app.bug.FileRecordSerializer;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ConflictCheckXmlCodec {

    private static final String TWK_CHECK_TW_FILE_CONFLICT_RESULT = "TWKCheckTWFileConflictResult";
    private static final String SUCCESS = "success";
    private static final String ERROR_MESSAGE = "errorMessage";
    private static final String TW_FILE_CONFLICTS = "TWFileConflicts";
    private static final String TW_FILE_CONFLICT = "TWFileConflict";
    private static final String TW_FILE_TW_ID = "twFileTwId";
    private static final String CONFLICT_TW_FILE_TW_ID = "conflictTwFileTwId";
    private static final String CONFLICT_TYPE = "conflictType";
    private static final String CONFLICT_MESSAGE = "conflictMessage";
    private static final String LATEST_REVISION = "latestRevision";

    public void write(ConflictCheckResult result, OutputStream os) {
        XmlDocument2 xd = new XmlDocument2();
        XmlElement root = xd.getRoot().addChild(TWK_CHECK_TW_FILE_CONFLICT_RESULT);

        root.setAttribute(SUCCESS, result.isEnabled());
        root.setAttribute(ERROR_MESSAGE, result.getLabel());

        FileInfo[] conflicts = result.getConflicts();
        // A null conflict array writes no TWFileConflicts element, while an empty array writes an
        // empty one. read keeps that difference, returning null conflicts in the first case and a
        // zero-length array in the second.
        if (conflicts != null) {
            XmlElement conflictsElem = root.addChild(TW_FILE_CONFLICTS);
            for (FileInfo conflict : conflicts) {
                XmlElement conflictElem = conflictsElem.addChild(TW_FILE_CONFLICT);
                conflictElem.setAttribute(TW_FILE_TW_ID, conflict.getFileId());
                conflictElem.setAttribute(CONFLICT_TW_FILE_TW_ID, conflict.getConflictFileId());
                conflictElem.setIntAttribute(CONFLICT_TYPE, conflict.getConflictType());
                // The message attribute is omitted when null, which read turns back into null
                // through its default.
                if (conflict.getConflictMessage() != null) {
                    conflictElem.setAttribute(CONFLICT_MESSAGE, conflict.getConflictMessage());
                }
                conflictElem.setIntAttribute(LATEST_REVISION, conflict.getLatestRevision());
            }
        }

        FileRecord[] fileRecords = result.getNotices();
        if (fileRecords != null) {
            FileRecordSerializer fileRecordSerializer = new FileRecordSerializer();
            fileRecordSerializer.writeFileValues(fileRecords, root);
        }

        xd.write(os);
        xd.dispose();
    }

    public ConflictCheckResult read(InputStream is) {
        ConflictCheckResult result = new ConflictCheckResult();
        XmlDocument2 xd = new XmlDocument2();
        XmlElement root = xd.parse(is).getRootElement();

        // Missing attributes fall back to success false and a null error message.
        result.setEnabled(root.getBoolean(SUCCESS, false));
        result.setLabel(root.getString(ERROR_MESSAGE, (String) null));

        // Only the first TWFileConflicts element is read; any further ones are ignored.
        XmlElement conflictsElem = root.getChild(TW_FILE_CONFLICTS, 0);
        if (conflictsElem != null) {
            Iterator conflictsElems = conflictsElem.getChildren(TW_FILE_CONFLICT);
            List conflicts = new ArrayList();
            while (conflictsElems.hasNext()) {
                XmlElement conflictElem = (XmlElement) conflictsElems.next();
                String twId = conflictElem.getString(TW_FILE_TW_ID, (String) null);
                // A conflict without a twFileTwId attribute is skipped rather than added with a
                // null id, so the returned array can be shorter than the number of child elements.
                if (twId != null) {
                    FileInfo fi = new FileInfo();
                    fi.setFileId(twId);
                    fi.setConflictFileId(conflictElem.getString(CONFLICT_TW_FILE_TW_ID, (String) null));
                    fi.setConflictType(conflictElem.getInt(CONFLICT_TYPE));
                    fi.setConflictMessage(conflictElem.getString(CONFLICT_MESSAGE, (String) null));
                    fi.setLatestRevision(conflictElem.getInt(LATEST_REVISION));
                    conflicts.add(fi);
                }
            }

            result.setConflicts((FileInfo[]) conflicts.toArray(new FileInfo[conflicts.size()]));
        }

        // Notice records are read whether or not write emitted any, leaving FileRecordSerializer
        // to decide what an absent section yields.
        FileRecordSerializer fileRecordSerializer = new FileRecordSerializer();
        result.setNotices(fileRecordSerializer.readFileValues(root));

        xd.dispose();
        return result;
    }
}
