/*
 * Holds the permissions granted for one ItemSource as an array of Permission2 flags, looked up by
 * name. setPermission changes every flag with the given name. isPermitted and
 * hasUpdateProjectPermission report the grant of the first match. A null array, a null name or no
 * match reads as not permitted.
 */
package app.vcs.sync;

public class PermissionSet {
    private Permission2[] permissions;
    private ItemSource project;

    public PermissionSet() {
    }

    public PermissionSet(ItemSource project) {
        this.project = project;
    }

    public ItemSource getProject() {
        return project;
    }

    public void setProject(ItemSource project) {
        this.project = project;
    }

    public Permission2[] getPermissions() {
        return permissions;
    }

    public void setPermissions(Permission2[] permissions) {
        this.permissions = permissions;
    }

    /**
     * Returns the same array as getPermissions, not a copy, so changes made through it reach this
     * set.
     */
    public Permission2[] getAllPermissions() {
        return permissions;
    }

    public void setPermission(String permissionName, boolean granted) {
        if (permissions == null) {
            return;
        }

        if (permissionName == null) {
            return;
        }

        int n = permissions.length;
        for (int i = 0; i < n; i++) {
            // Every matching entry is updated, not only the first, so duplicated names stay in
            // agreement.
            if (permissionName.equals(permissions[i].getName())) {
                permissions[i].setGranted(granted);
            }
        }
    }

    public boolean isPermitted(String permissionName) {
        if (permissions == null) {
            return false;
        }

        if (permissionName == null) {
            return false;
        }

        int n = permissions.length;
        for (int i = 0; i < n; i++) {
            if (permissionName.equals(permissions[i].getName())) {
                return permissions[i].isGranted();
            }
        }

        return false;
    }

    public boolean hasUpdateProjectPermission() {
        Permission2[] permissionList = getAllPermissions();
        if (permissionList != null) {
            for (Permission2 permission : permissionList) {
                // This is the same lookup as isPermitted with Permissions.UPDATE_PROJECT: the
                // first entry with that name decides.
                if (Permissions.UPDATE_PROJECT.equals(permission.getName())) {
                    return permission.isGranted();
                }
            }
        }
        return false;
    }
}
