package app.checkin.serial;

import app.vcs.model.BaseItem;

/**
 * The result info.
 */
public class ResultInfo extends BaseItem {

}
