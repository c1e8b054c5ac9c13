package app.vcs.model;

import app.checkin.serial.ServerResult;

/**
 * Common base of the item types, adding nothing to ServerResult.
 */
public class BaseItem extends ServerResult {
}
