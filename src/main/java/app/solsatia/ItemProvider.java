/*
 * Supplies an array of TeamworkItem objects when asked.
 */
package app.solsatia;

import app.checkin.serial.TeamworkItem;

public interface ItemProvider {
    TeamworkItem[] getItems();
}
