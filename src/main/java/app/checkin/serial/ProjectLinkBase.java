/*
 * Adds nothing to BaseItem; it only gives that base type its own subclass.
 */
package app.checkin.serial;

import app.vcs.model.BaseItem;

public class ProjectLinkBase extends BaseItem
{
}
