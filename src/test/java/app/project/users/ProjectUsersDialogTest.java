package app.project.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.checkin.serial.ProjectUser;
import app.checkin.serial.UserInfo;

/**
 * The project users dialog: the chosen users move into the project with read rights, and update
 * rights when added as read and update; removed, they go back to the users list.
 */
public class ProjectUsersDialogTest {

    @Test
    public void addsUsersWithTheirRightsAndRemovesThem() {
        ProjectUsersDialog dialog = new ProjectUsersDialog(null, null) {
            protected void onOk() {
            }
        };
        UserInfo ann = user("ann");
        UserInfo bob = user("bob");
        dialog.users.add(ann);
        dialog.users.add(bob);

        dialog.usersTable.setRowSelectionInterval(1, 1);
        dialog.addUsers(false);
        dialog.usersTable.setRowSelectionInterval(0, 0);
        dialog.addUsers(true);

        assertEquals(0, dialog.users.size());
        ProjectUser[] members = dialog.projectUsers.getUsers();
        assertSame(bob, members[0].getUserInfo());
        assertTrue(members[0].isRightEnabled("Read project"));
        assertFalse(members[0].isRightEnabled("Update project"));
        assertSame(ann, members[1].getUserInfo());
        assertTrue(members[1].isRightEnabled("Update project"));
        assertTrue(dialog.hasReadProjectPermission());

        dialog.projectUsersTable.setRowSelectionInterval(0, 0);
        dialog.removeUsers();
        assertEquals(1, dialog.projectUsers.getUserCount());
        assertSame(bob, dialog.users.get(0));
    }

    private static UserInfo user(String name) {
        UserInfo user = new UserInfo();
        user.setId(name);
        user.setName(name);
        return user;
    }
}
