/*
 * Formats each user in the invite field as the name followed by the email in angle brackets. Users
 * whose email is in the form's joinedEmails are unselectable, light grey and tooltipped Already
 * Joined, while others get a null colour and tooltip. joinedEmails is read on every call, so
 * loadShares must have run first.
 */
package diagram.share;

import java.awt.Color;

import app.i18n.LanguageManager;
import app.notify.ItemFormatter;
import app.model.ListItem2;

class InviteeRenderer implements ItemFormatter
{
    final InviteForm owner;

    InviteeRenderer(InviteForm owner)
    {
        this.owner = owner;
    }

    public String getText(ListItem2 item)
    {
        return item.getName() + " <" + item.getEmail() + ">";
    }

    public Color getColor(ListItem2 item)
    {
        return isSelectable(item) ? null : Color.LIGHT_GRAY;
    }

    public String getTooltip(ListItem2 item)
    {
        return isSelectable(item) ? null : LanguageManager.getInstance().translate("Already Joined");
    }

    public boolean isSelectable(ListItem2 item)
    {
        return !owner.joinedEmails.contains(item.getEmail());
    }
    
}
