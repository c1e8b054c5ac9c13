/*
 * Delays revision preview requests and caches the generated image files. requestPreview shows a
 * cached file at once; otherwise it records the request as pending and restarts a one-shot 500 ms
 * Swing timer, so only the last request within that pause gets generated. When the timer fires,
 * actionPerformed takes and clears the pending request under the object's lock, has the manager's
 * handler write the preview into a temp file, caches it by item, path and id, and places a
 * RevisionPreviewPanel overlay on the consumer unless cancelled has been set by then. dispose
 * stops the timer and deletes the cached files.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.Timer;

import app.overlay.Canvas2;
import app.util.Logger;
import teamwork.ui.ProjectItem;
import app.model8.ChangeRecord;
import app.server.PreviewResult;
import app.sync2.TeamworkManager;

public class RevisionPreviewLoader implements ActionListener {
    private TeamworkManager context;
    private Timer timer;
    /**
     * Maps the key built by cacheKey to its preview file; the files are deleted only by dispose.
     */
    private HashMap<String, File> previewFiles = new HashMap<String, File>();
    private DiagramEditorPanel consumer;
    /**
     * Pending request, written under the lock by requestPreview and taken by actionPerformed; a
     * null pendingRevision means nothing is waiting.
     */
    private ProjectItem pendingRevision;
    private String pendingPath;
    private int pendingId;
    private ChangeRecord pendingRevisionInfo;
    private int pendingPosition;
    private boolean cancelled = false;

    public RevisionPreviewLoader(
            TeamworkManager context, DiagramEditorPanel consumer) {
        this.context = context;
        this.consumer = consumer;
        // One-shot: each new request restarts the delay instead of queueing another run.
        timer = new Timer(500, this);
        timer.setRepeats(false);
    }

    public void requestPreview(
        ProjectItem item, String path, int id,
        ChangeRecord revisionInfo, int paletteId) {
        String cacheKey = cacheKey(item, path, id);
        File imageFile = previewFiles.get(cacheKey);
        // On a cache hit the pending request is dropped, so an earlier request still waiting on
        // the timer finds nothing to do and cannot replace this preview.
        if(imageFile != null) {
            pendingRevision = null;
            pendingPath = null;
            showPreview(imageFile, revisionInfo, paletteId);
        }
        else {
            synchronized (this) {
                pendingRevision = item;
                pendingPath = path;
                pendingId = id;
                pendingRevisionInfo = revisionInfo;
                pendingPosition = paletteId;
            }
            timer.restart();
        }
    }

    /** Previews the revision under the slider mark at the anchor (requestPreview at the anchor's x). */
    public void showDetails(ProjectItem item, String path, int id, ChangeRecord revisionInfo, java.awt.Point anchor) {
        requestPreview(item, path, id, revisionInfo, anchor.x);
    }

    public void hideDetails() {
        cancel();
    }

    public void stop() {
        dispose();
    }

    public void cancel() {
        // Clearing the request and stopping the timer keeps a waiting request from being
        // generated; the flag also keeps a result that is still being generated from being shown.
        cancelled = true;
        pendingRevision = null;
        pendingPath = null;
        timer.stop();
    }

    /**
     * Joins the item description, path and id with underscores, for example "P_d_3" for
     * description P, path d and id 3.
     */
    private String cacheKey(ProjectItem item, String path, int id) {
        StringBuffer builder = new StringBuffer();
        builder.append(item.getLoadedDescription());
        builder.append('_');
        builder.append(path);
        builder.append('_');
        builder.append(id);
        return builder.toString();
    }

    public void actionPerformed(ActionEvent e) {
        ProjectItem item;
        String path;
        int id;
        synchronized(this) {
            item = pendingRevision;
            path = pendingPath;
            id = pendingId;

            pendingRevision = null;
            pendingPath = null;
        }

        // Null when a cache hit or cancel cleared the request after the timer was started.
        if(item != null) {
            // Reset before generating so only a cancel made after this point hides the result.
            cancelled = false;
            File preview = null;
            try {
                preview = File.createTempFile("tw_rev_preview", ".vps");
                PreviewResult response = context.getHandler().generatePreview(item, path, id, preview);
            // A null or disabled response means there is no preview: the temp file is deleted and
            // nothing is cached or shown.
            if(response != null && response.isEnabled()) {
                String cacheKey = cacheKey(item, path, id);
                previewFiles.put(cacheKey, preview);
                if(!cancelled)
                    showPreview(preview, pendingRevisionInfo, pendingPosition);
            }
            else
                preview.delete();
            } catch (IOException e1) {
                // On an I/O failure the temp file, if it was created, is deleted so it does not
                // stay behind uncached.
                Logger.error(e1);
                if(preview != null)
                    preview.delete();
            }
        }
    }

    private void showPreview(
            File preview, ChangeRecord revisionInfo, int paletteId) {
        // Loads the canvas from the file each time, so a cached file is read again on every show.
        Canvas2 canvas = Canvas2.loadFromFile(preview);
        RevisionPreviewPanel overlay = new RevisionPreviewPanel(canvas, revisionInfo);
        consumer.placeOverlay(overlay, paletteId);
    }

    public void dispose() {
        timer.stop();
        for (File file : previewFiles.values()) {
            file.delete();
        }
    }
}
