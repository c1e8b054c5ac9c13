/*
 * Item type identified by a URL alone: its name is the URL, its kind is 1, and two instances are
 * equal when equalsNullable finds their URLs the same.
 */
package v.nodes2;

import app.net.session.SyncOptions;
import teamwork.ui.ItemType;

public class UrlLocation extends ItemType {

    private String url;

    public UrlLocation() {
    }

    /**
     * RevisionNode builds a new instance from its location's URL on each getItemType call.
     */
    public UrlLocation(String url) {
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof UrlLocation) {
            UrlLocation c = (UrlLocation) object;
            return equalsNullable(url, c.getUrl());
        } else {
            return false;
        }
    }

    @Override
    public String getName() {
        return url;
    }

    @Override
    public SyncOptions getPermissions() {
        // Every instance returns the same shared SyncOptions.alternateDefaults value, whatever its
        // URL.
        return SyncOptions.alternateDefaults;
    }

    @Override
    public int getKind() {
        return 1;
    }

}
