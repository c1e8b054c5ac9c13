/*
 * Gives parsed Perforce changelists their own RevisionEntry subtype, which adds no members.
 */
package vcs.perforce;

import app.checkin.serial.RevisionEntry;

public class ChangelistInfo extends RevisionEntry {
}
