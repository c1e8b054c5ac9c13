/*
 * Transfer state kept on a BaseItem: a retry count, title, description, an item collector as
 * listener, and finished and cancelled flags that start false. The two flags are independent, so a
 * task can be both cancelled and finished. Nothing here runs the transfer or notifies the
 * listener.
 */
package app.model8;

import app.sync2.ItemCollector;

public class TransferTask extends BaseItem {
    private int retries;
    private boolean finished = false;
    private boolean cancelled;
    private String title;
    private ItemCollector listener;
    private String description;

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public int getRetries() {
        return retries;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(ItemCollector listener) {
        this.listener = listener;
    }

    public ItemCollector getListener() {
        return listener;
    }

    public void setCancelled(boolean value) {
        cancelled = value;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
