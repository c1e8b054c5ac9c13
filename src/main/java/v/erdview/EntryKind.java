/*
 * Kinds of column entries, used to tag and match tooltip rows.
 */
package v.erdview;

import v.items.ItemKind;

public enum EntryKind implements ItemKind {
    NAME,
    TYPE,
    IGNORE;

}
