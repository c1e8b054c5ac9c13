/*
 * Forwards every property change on a folder's model element to that folder's notifyListener,
 * ignoring the event's details.
 */
package app.logicalview;

class PropertyRefreshListener implements java.beans.PropertyChangeListener  {
    final FolderNode node;

    PropertyRefreshListener(FolderNode node) {
        this.node = node;
    }
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        node.notifyListener();
    }
}
