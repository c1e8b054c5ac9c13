/*
 * Gives RevisionEntry a subclass in this package without adding fields or behaviour.
 */
package app.cvs;

import app.checkin.serial.RevisionEntry;

public class CvsDefaults extends RevisionEntry {

}
