/*
 * Runs on the event thread after BackgroundLoader queues it, filling the owner's repository with
 * the loaded records unless the loader was cancelled.
 */
package app.awt;

import app.records.ResultRecord;
import app.records.ResultRecords;

class LoadResultTask implements Runnable {

    final ResultRecord results[];
    final BackgroundLoader loader;

    LoadResultTask(BackgroundLoader loader, ResultRecord results[]) {
        this.loader = loader;
        this.results = results;
    }

    public void run() {
        // A cancel can arrive after this task was queued, so it is checked again here.
        if (loader.cancelRequested)
            return;
        ResultRecords.populate(results, loader.owner.repository);
    }

}
