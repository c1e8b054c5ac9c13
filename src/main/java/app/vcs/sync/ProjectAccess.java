/*
 * Pairs a name and an array of named Permission2 flags with one ProjectFile, and answers
 * permission queries by name. The lookups behave like PermissionSet's. setPermission changes every
 * entry with the given name. isPermitted and hasUpdateProjectPermission return the grant of the
 * first match. A null array, a null name or a name that is absent counts as not permitted.
 */
package app.vcs.sync;

public class ProjectAccess {
    private String name;
    private String label;
    private Permission2[] permissions;
    private ProjectFile project;

    public ProjectAccess() {
    }

    public ProjectAccess(ProjectFile project) {
        this.project = project;
    }

    public ProjectFile getProject() {
        return project;
    }

    /**
     * Protected, so only this package and subclasses can point the access at another project.
     */
    protected void setProject(ProjectFile project) {
        this.project = project;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Permission2[] getPermissions() {
        return permissions;
    }

    public void setPermissions(Permission2[] permissions) {
        this.permissions = permissions;
    }

    /**
     * Returns the same array as getPermissions, without copying.
     */
    public Permission2[] getPermissionList() {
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
            // Each entry with the name is set, so duplicate names stay in agreement, while the
            // lookups below stop at the first.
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
        Permission2[] permissionList = getPermissionList();
        if (permissionList != null) {
            for (Permission2 permission : permissionList) {
                // The first entry named Permissions.UPDATE_PROJECT decides. A later entry with the
                // same name is ignored here, unlike in setPermission, which updates all of them.
                if (Permissions.UPDATE_PROJECT.equals(permission.getName())) {
                    return permission.isGranted();
                }
            }
        }
        return false;
    }
}
