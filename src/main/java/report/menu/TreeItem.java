/*
 * One logical-view row's id and depth, plus its expand and collapse link ids, null until
 * setToggleIds runs.
 */
package report.menu;

class TreeItem {

    public final String itemId;
    public final int level;

    String expandId;
    String collapseId;

    public TreeItem(String itemId, int level) {
        this.itemId = itemId;
        this.level = level;
    }

    public void setToggleIds(String expandId, String collapseId) {
        this.expandId = expandId;
        this.collapseId = collapseId;
    }
}
