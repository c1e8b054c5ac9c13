/*
 * Orders Map.Entry objects by where their String key stands in a fixed list of the permission
 * names declared in TeamworkSettings. TeamworkSettings.getPermissionEntries passes it to
 * Arrays.sort to put the permission table's entries in this order, and any key outside the list
 * sorts ahead of all listed ones.
 */
package teamwork.config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.util.Logger;

class PermissionOrderComparator implements Comparator {

    final TeamworkSettings settings;
    /**
     * Index in this list is the sort rank, from PERM_IS_VPTW_USER at 0 to PERM_DELETE_BRANCH at
     * 20; a permission name added to TeamworkSettings but not here gets -1 and so sorts first.
     */
    List keyOrder;

    PermissionOrderComparator(TeamworkSettings settings) {
        this.settings = settings;
        keyOrder = new ArrayList();
        keyOrder.add(TeamworkSettings.PERM_IS_VPTW_USER);
        keyOrder.add(TeamworkSettings.PERM_ACTIVE);
        keyOrder.add(TeamworkSettings.PERM_CREATE_PROJECT);
        keyOrder.add(TeamworkSettings.PERM_UPDATE_PROJECT);
        keyOrder.add(TeamworkSettings.PERM_DELETE_PROJECT);
        keyOrder.add(TeamworkSettings.PERM_CREATE_USER);
        keyOrder.add(TeamworkSettings.PERM_UPDATE_USER);
        keyOrder.add(TeamworkSettings.PERM_DELETE_USER);
        keyOrder.add(TeamworkSettings.PERM_ALLOW_ACCESS_LOCKED_CONTENT);
        keyOrder.add(TeamworkSettings.PERM_MANAGE_REF_PROJECT);
        keyOrder.add(TeamworkSettings.PERM_CHANGE_PROJECT_OPTIONS);
        keyOrder.add(TeamworkSettings.PERM_CONFIG_PROJECT_STEREOTYPE);
        keyOrder.add(TeamworkSettings.PERM_CONFIG_DEFAULT_TAGGED_VALUES);
        keyOrder.add(TeamworkSettings.PERM_CONFIG_REQUIREMENTS);
        keyOrder.add(TeamworkSettings.PERM_PROJECT_MANAGEMENT_LOOKUPS);
        keyOrder.add(TeamworkSettings.PERM_CONFIG_VIEWPOINTS);
        keyOrder.add(TeamworkSettings.PERM_BUSINESS_RULE_KEYWORDS);
        keyOrder.add(TeamworkSettings.PERM_CREATE_TAG);
        keyOrder.add(TeamworkSettings.PERM_CREATE_BRANCH);
        keyOrder.add(TeamworkSettings.PERM_MERGE_BRANCH);
        keyOrder.add(TeamworkSettings.PERM_DELETE_BRANCH);
    }

    /**
     * Two unlisted keys compare equal. Otherwise an unlisted key comes before a listed one, and
     * two listed keys compare by the difference of their indexes, so PERM_ACTIVE (1) against
     * PERM_CREATE_PROJECT (2) gives -1. An argument that is not a Map.Entry, or whose key is not a
     * String, throws a ClassCastException that is logged, and the pair then counts as equal.
     */
    public int compare(Object a, Object b) {
        try {
            int a1_order;
            int b1_order;
            String key1 = (String) ((Map.Entry) a).getKey();
            String key2 = (String) ((Map.Entry) b).getKey();
            a1_order = keyOrder.indexOf(key1);
            b1_order = keyOrder.indexOf(key2);
            if (a1_order == -1 && b1_order == -1)
                return 0;
            if (a1_order == -1)
                return -1;
            if (b1_order == -1)
                return 1;
            return a1_order - b1_order;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return 0;
    }
}
