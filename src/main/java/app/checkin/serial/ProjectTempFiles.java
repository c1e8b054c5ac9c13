package app.checkin.serial;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.filetree2.VersionedItem;

/**
 * Klasa przechowująca wskazania na wszystkie pliki tymaczowe dla danego projektu.
 * Ma ona metody pozwalające na usuwanie i przegląd wszystkich plikó vtymczasowych.
 *
 */
public class ProjectTempFiles {
	
	/**
	 * Elementy wersjonowane
	 */
	private VersionedItem[] items;
	
	/**
	 * Mapa pozycji pllików temporalnych.
	 */
	private Map<String, File> tempFiles = new HashMap<String, File>();

	/**
	 * Metoda usuwająca wszystkie pliki tymczasowe przechowywane w tej strukturze
	 * Struktura jest następnie czyszczona.
	 */
	public void deleteTempFiles() {
		// Return values of delete are ignored, so files that could not be removed are still
		// dropped from the map.
		if (!tempFiles.isEmpty()) {
			Iterator<File> iter = tempFiles.values().iterator();
				while (iter.hasNext()) {
					File file = iter.next();
					file.delete();
				}
			// Clearing after deletion keeps a second call from trying the same files again.
			tempFiles.clear();
		}
	}

	/**
	 * @return the items
	 */
	public VersionedItem[] getItems() {
		return items;
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(VersionedItem[] items) {
		this.items = items;
	}

	/**
	 * @return the tempFiles
	 */
	public Map<String, File> getTempFiles() {
		return tempFiles;
	}

	/**
	 * @param tempFiles the tempFiles to set
	 */
	public void setTempFiles(Map<String, File> tempFiles) {
		// The given map is stored as is; deleteTempFiles will clear it, including for any other
		// holder of it.
		this.tempFiles = tempFiles;
	}

}
