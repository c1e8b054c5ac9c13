/*
 * Tree node for a ChoiceList, whose children are one StringNode per option.
 */
package app.tree3;

import v.form.ChoiceList;

class ItemNode extends NameListNode {
    final ImportSelectionDialog host3;

    public ItemNode(ImportSelectionDialog host, ChoiceList item) {
        super(host, item, item.getOptions());
        this.host3 = host;
    }


}
