/*
 * A filter that is loaded from a session and then asked, for each uid, node code and path, whether
 * an item passes.
 */
package teamwork.ui;

import app.session.Session;

public interface CommentFilter {
    public void loadFromModel(Session session);
    public boolean accept(String uid, char nodeCode, String path);
    public String[] getNames();
    public String getMetaName();
    public boolean isRequired();
}
