/*
 * Compares a past revision with the current diagram as a background task. It creates a temp
 * project file and fetches the revision into it, passing owner.dividerPosition as the revision. It
 * then builds the current and old preview panels and puts them side by side in a new horizontal
 * split, which becomes the left component of the owner's split pane. Progress runs from 0 to 3,
 * one step each for the fetch, the current panel and the old panel. All state is shared through
 * the owner MessageCell, and failures are reported through owner.parent.onError.
 */
package app.notify;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.task.BackgroundTask;
import app.task.Task;
import app.diagram.RevisionTable;
import app.util.Logger;

class CompareTask extends BackgroundTask implements Task {
	    final MessageCell owner;
	    public CompareTask(MessageCell owner) {
	        this.owner = owner;
	        // The maximum of 3 matches the three setProgress(++step) calls on the success path.
	        setTitle(LanguageManager.getInstance().translate("Comparing Diagrams")); //$NON-NLS-1$
	        setMinimum(0);
	        setMaximum(3);
	        setProgress(0);
	    }

	    @Override
	    public void execute() {
	        // begin() is paired with finish() in the finally block, so every exit path, including
	        // the IOException one, ends the task.
	        begin();
	        try {
	            // Download revision to new project
	            owner.cacheFile = File.createTempFile("vpts", ".vpp"); //$NON-NLS-1$ //$NON-NLS-2$
	            if (owner.cacheFile != null) {
	                // The temp file is removed when the JVM exits, not when this task ends.
	                owner.cacheFile.deleteOnExit();

	                int step = 0;
	                LanguageManager lm = LanguageManager.getInstance();
	                setMessage(lm
	                    .formatOne("Getting project of revision {0}...", String.valueOf(owner.dividerPosition))); //$NON-NLS-1$
	                // A false result skips all panel building and goes straight to the error
	                // branch, leaving progress at 0 until the finally block.
	                boolean downloaded = owner.account.getRepository().fetchRevision(owner.context, owner.cacheFile, "vpp", owner.dividerPosition); //$NON-NLS-1$
	                if (downloaded) {
	                    setProgress(++step);
	                    // Load now and yesterday's diagram
	                    RevisionTable table = owner.message.getRevisionTable();
	                    if (table != null) {
	                        table.setActive(false);
	                    }
	                    // The current left component is kept on the owner before setLeftComponent
	                    // below replaces it with the split.
	                    owner.leftComponent = owner.splitPane.getLeftComponent();
	                    setMessage(lm.translate("Loading preview of current revision...")); //$NON-NLS-1$
	                    Component now = owner.createNowPanel();
	                    setProgress(++step);
	                    setMessage(lm.translate("Loading preview of old revision...")); //$NON-NLS-1$
	                    Component yesterday = owner.createYesterdayPanel();
	                    if (yesterday != null) {
	                        setProgress(++step);
	                        // Construct split pane
	                        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, now,
	                            yesterday);
	                        // A weight of 0.5 gives the current and old panels equal shares of any
	                        // extra width.
	                        split.setResizeWeight(0.5);
	                        owner.splitPane.setLeftComponent(split);
	                        owner.parent.onSelect(owner);
	                    }else {
	                        owner.parent.onError(0, lm.translate("Error"), //$NON-NLS-1$
	                            lm.formatOne("Cannot get diagram in revision {0}.", //$NON-NLS-1$
	                                String.valueOf(owner.dividerPosition)));
	                        // The cleanup is posted with invokeLater, so it runs on the event
	                        // dispatch thread after this method returns.
	                        SwingUtilities.invokeLater(new CompareCleanup(this));
	                    }
	                }else {
	                    owner.parent.onError(0, lm.translate("Error"), //$NON-NLS-1$
	                        lm.formatOne("Failed to open project for revision {0}.", //$NON-NLS-1$
	                            String.valueOf(owner.dividerPosition)));
	                }
	            }
	        }catch (IOException e) {
	            Logger.error(e);
	            LanguageManager lm = LanguageManager.getInstance();
	            owner.parent.onError(0,
	                lm.translate("Error"), lm.translate("Failed to create temp project file for compare.")); //$NON-NLS-1$ //$NON-NLS-2$
	        }finally {
	            // Progress is forced to the maximum on every outcome, so the bar always completes,
	            // even after an error.
	            setProgress(getMaximum());
	            finish();
	        }
	    }

	    /**
	     * Cancellation does nothing here, so a running fetch or panel build is not interrupted.
	     */
	    @Override
	    public void onCancel() {
	    }
	}
