/*
 * Tree node for a TextList, whose children are one StringNode per line.
 */
package app.tree3;

import v.form.TextList;

class GroupNode extends NameListNode {
    final ImportSelectionDialog host2;

    public GroupNode(ImportSelectionDialog host, TextList item) {
        super(host, item, item.getLines());
        this.host2 = host;
    }


}
