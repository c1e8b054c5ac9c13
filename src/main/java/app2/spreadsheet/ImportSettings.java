package app2.spreadsheet;

/**
 * Settings an .xls workbook is read with: the character encoding the user chose for the
 * workbook's text, or null for the one the file records.
 */
public class ImportSettings {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
