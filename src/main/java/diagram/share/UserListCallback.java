/*
 * Receives the user list requested by InviteForm.loadShares and turns each user into a ListItem2
 * with the same id, name and email, replacing the invite field's items. A result with an error
 * message or no user array leaves the field unchanged, and a failure is ignored.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaUser;
import com.vp.selritia.model.TWKSelritiaListUsersResultData;

import app.selritia.request.Callback;
import app.model.ListItem2;

class UserListCallback implements Callback<TWKSelritiaListUsersResultData>
{
    final InviteForm owner;

    UserListCallback(InviteForm owner)
    {
        this.owner = owner;
    }

    public void onSuccess(TWKSelritiaListUsersResultData result)
    {
        if (result.getErrorMessage() == null)
        {
            TWKSelriTiaUser[] users = result.getUsers();

            if (users != null)
            {
                ListItem2[] items = new ListItem2[users.length];

                for (int i = 0; i < items.length; i++)
                {
                    items[i] = new ListItem2();
                    items[i].setId(users[i].getId());
                    items[i].setName(users[i].getName());
                    items[i].setEmail(users[i].getEmail());
                }

                owner.inviteField.setItems(items);
            }
        }
    }

    public void onFailure(Throwable caught)
    {
    }
}
