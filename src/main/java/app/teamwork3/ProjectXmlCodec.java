/*
 * Serializes project settings into a ProjectStruct XML string for the server and reads a generic
 * success-and-error reply back. toXml writes the project's attributes, then delegates to helpers
 * that add one child per project user, user group and invited user, each nesting its rights.
 * fromXml parses a stream and keeps only the errorMessage and success attributes of the root. The
 * string constants are the element and attribute names used in the XML.
 */
package app.teamwork3;

import java.io.InputStream;

import app.model8.BaseItem;
import app.vcs.sync.FileFlag;
import app.vcs.sync.FolderInfo;
import app.vcs.sync.ItemSource;
import app.vcs.sync.Permission2;
import app.vcs.sync.PermissionSet;
import app.vcs.sync.ProjectAccess;
import app.vcs.sync.ProjectFile;
import app.vcs.sync.ProjectSettings;
import license.codec.Base64Codec;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class ProjectXmlCodec {

    public static final String GENERAL_SERVER_RESULT = "GeneralServerResult";
    public static final String ERROR_MESSAGE = "errorMessage";
    public static final String SUCCESS = "success";

    public static final String PROJECT_STRUCT = "ProjectStruct";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String RELATIVE_PROJ_DIR = "relativeProjDir";
    public static final String DESCRIPTION = "description";
    public static final String ENABLE_POST_MANIA = "enableSelriTia";
    public static final String ENABLE_TASIFIER = "enableTasifier";
    public static final String ENABLE_UEXCELER = "enableUexceler";
    public static final String ENABLE_UCS = "enableUCS";

    public static final String PROJECT_USER_INFO = "ProjectUserInfo";
    public static final String PROJECT_USER_GROUP_INFO = "ProjectUserGroupInfo";

    public static final String VALUE = "value";
    public static final String USER_RIGHT_KEY = "userRightKey";

    public static final String PROJ_USER_RIGHT_INFO = "ProjUserRigthInfo";
    public static final String ENABLE = "enable";
    public static final String KEY = "key";

    public static final String INVITE_PROJECT_USER_INFO = "InviteProjectUserInfo";

    // User information definitions
    public static final String EMAIL = "email";
    public static final String USER_INFO = "UserInfo";
    public static final String USER_GROUP_INFO = "UserGroupInfo";
    public static final String ACTIVE = "active";
    public static final String PASSWORD = "password";
    public static final String USER_RIGHT_INFO = "UserRigthInfo";

    public String toXml(ProjectSettings ps, String serverUrl) {

        XmlDocument2 xd = new XmlDocument2();
        XmlElement xe = xd.getRoot().addChild(PROJECT_STRUCT);
        // The id attribute takes the serverUrl argument, not a value from the settings.
        xe.setAttribute(ID, serverUrl);

        // Attribute names are fixed by the constants, while the values come from the getters
        // paired with them here, so swapping a pairing changes what the server receives under that
        // name.
        xe.setAttribute(NAME, ps.getName());
        xe.setAttribute(RELATIVE_PROJ_DIR, ps.getTitle());
        xe.setAttribute(DESCRIPTION, ps.getDescription());
        xe.setAttribute(ENABLE_POST_MANIA, ps.isReadOnly());
        xe.setAttribute(ENABLE_TASIFIER, ps.isLocked());
        xe.setAttribute(ENABLE_UEXCELER, ps.isHidden());
        xe.setAttribute(ENABLE_UCS, ps.isAutoExpand());

        //add projects user list
        ProjectAccess[] userList = ps.getViews();
        addProjectUsers(xe, userList);

        //add user group list
        PermissionSet[] userGroupInfoList = ps.getItems();
        addUserGroups(xe, userGroupInfoList);

        //add invite users
        FolderInfo[] inviteUsers = ps.getFolders();
        addInviteUsers(xe, inviteUsers);

        return xd.toXmlString();
    }

    /**
     * Each invited user becomes an InviteProjectUserInfo element whose email attribute is filled
     * from the folder path. Rights are nested only when the entry list is non-null.
     */
    private void addInviteUsers(XmlElement inviteElement, FolderInfo[] inviteUsers) {
        if (inviteUsers != null) {
            int len = inviteUsers.length;
            for (int i = 0; i < len; i++) {
                XmlElement inviteInfo = inviteElement.addChild(INVITE_PROJECT_USER_INFO);
                inviteInfo.setAttribute(NAME, inviteUsers[i].getName());
                inviteInfo.setAttribute(EMAIL, inviteUsers[i].getPath());

                Permission2[] rightList = inviteUsers[i].getEntries();
                if (rightList != null) {
                    addProjectUserRights(inviteInfo, rightList);
                }
            }
        }
    }

    /**
     * Each project user gets an element with its name as id, a nested UserInfo when its project is
     * non-null, and its permission list, which may be null.
     */
    private void addProjectUsers(XmlElement xe, ProjectAccess[] pus) {
        if (pus != null) {
            int len = pus.length;
            for (int i = 0; i < len; i++) {
                XmlElement pui = xe.addChild(PROJECT_USER_INFO);
                pui.setAttribute(ID, pus[i].getName());
                ProjectFile pi = pus[i].getProject();
                addUser(pi, pui);
                addProjectUserRights(pui, pus[i].getPermissionList());
            }
        }
    }

    /**
     * Each group element is added even when its source is null, in which case it holds only the
     * rights.
     */
    private void addUserGroups(XmlElement xe, PermissionSet[] ugis) {

        if (ugis != null) {
            int len = ugis.length;
            for (int i = 0; i < len; i++) {
                XmlElement ugi = xe.addChild(PROJECT_USER_GROUP_INFO);
                ItemSource pi = ugis[i].getProject();
                addUserGroup(pi, ugi);
                addUserRights(ugi, ugis[i].getAllPermissions());
            }
        }
    }

    /**
     * Writes nothing when the item is null, so the caller's element is left without a UserInfo
     * child.
     */
    private void addUser(ProjectFile item, XmlElement xe) {
        if (item != null) {
            XmlElement ui = xe.addChild(USER_INFO);
            ui.setAttribute(ID, item.getName());
            ui.setAttribute(NAME, item.getTitle());
            ui.setAttribute(ACTIVE, item.isDeleted());
            // The password attribute is written only when a comment exists. Its value is the
            // comment's bytes in the platform default charset passed through Base64Codec.encode.
            if (item.getComment() != null) {
                ui.setAttribute(PASSWORD, Base64Codec.encode(item.getComment().getBytes()));
            }

            FileFlag[] rights = item.getFlags();
            addUserRights(ui, rights);
        }
    }

    private void addUserGroup(ItemSource item, XmlElement xe) {
        if (item != null) {
            XmlElement ugi = xe.addChild(USER_GROUP_INFO);
            ugi.setAttribute(ID, item.getId());
            ugi.setAttribute(NAME, item.getName());
        }
    }

    /**
     * Each flag becomes a UserRigthInfo child with its name as key and its enabled state; a null
     * array adds nothing.
     */
    private void addUserRights(XmlElement xe, FileFlag[] fs) {
        if (fs != null) {
            int len = fs.length;
            for (int i = 0; i < len; i++) {
                XmlElement uri = xe.addChild(USER_RIGHT_INFO);
                uri.setAttribute(KEY, fs[i].getName());
                uri.setAttribute(ENABLE, fs[i].isEnabled());
            }
        }
    }

    /**
     * Same shape as addUserRights, but with ProjUserRigthInfo children and the granted state of
     * each permission.
     */
    private void addProjectUserRights(XmlElement xe, Permission2 prs[]) {
        if (prs != null) {
            int len = prs.length;
            for (int i = 0; i < len; i++) {
                XmlElement uri = xe.addChild(PROJ_USER_RIGHT_INFO);
                uri.setAttribute(KEY, prs[i].getName());
                uri.setAttribute(ENABLE, prs[i].isGranted());
            }
        }
    }

    /**
     * Any throwable while parsing is logged at debug level and null is returned, so callers must
     * check for null before reading the label.
     */
    public BaseItem fromXml(InputStream st) {
        BaseItem item = null;
        try {
            item = parseResult(new XmlDocument2().parse(st));
        } catch (Throwable t) {
            Logger.debug(t);
        }
        return item;
    }

    private BaseItem parseResult(XmlDocument xd) {
        BaseItem item;
        XmlElement root = xd.getRootElement();
        // Only the root's errorMessage and success values are read; child elements play no part in
        // the result.
        root.normalize();
        item = new BaseItem();
        if (root != null) {
            item.setLabel(root.readString(ERROR_MESSAGE));
            item.setEnabled(root.readBoolean(SUCCESS));
        }
        return item;
    }
}
