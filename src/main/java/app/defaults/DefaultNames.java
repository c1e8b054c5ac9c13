package app.defaults;

import app.i18n.LanguageManager;

/** The names the model gives the containers it creates. */
public final class DefaultNames {

    private DefaultNames() {
    }

    /** The name of the container of the database's column domains, under "Database Domains". */
    public static String getColumnDomainContainerName() {
        return LanguageManager.getInstance().translate("Column Domains");
    }
}
