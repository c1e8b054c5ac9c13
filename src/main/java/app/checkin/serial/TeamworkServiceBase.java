/*
 * Subclass of BaseItem that adds no members of its own.
 */
package app.checkin.serial;

import app.vcs.model.BaseItem;

public class TeamworkServiceBase extends BaseItem {}
