/*
 * Builds DDL options from the application's database settings or from generator settings, and
 * names unnamed indexes from a configured template when one is set.
 */
package app.ddl2;

import app.dbsettings.GeneratorSettings;
import app.config2.AppConfig;
import org.orm.ertodb.DDLOptions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigSource extends DDLOptions {

    public ConfigSource()
    {
        super( AppConfig.getInstance().getDbSettings().getDialect(), false);
    }

    public ConfigSource( GeneratorSettings options)
    {
        super( options.isUseXmlBinding(), options.isBackup());
    }

    @Override
    public String getUnnamedIndexName( String tableName, String columnName)
    {
        String template = AppConfig.getInstance().getSettings().getIndexNameTemplate();
        // A null or whitespace-only template falls back to the inherited naming.
        if (template != null && template.trim().length() != 0) {
            // Quoting makes the braces literal and keeps a $ or backslash in a name from acting as
            // a group reference; for example, idx_{table_name}_{column_name} with ORDERS and ID
            // gives idx_ORDERS_ID.
            return template.replaceAll( Pattern.quote( "{table_name}"), Matcher.quoteReplacement( tableName))
                .replaceAll( Pattern.quote( "{column_name}"), Matcher.quoteReplacement( columnName));
        } else {
            return super.getUnnamedIndexName( tableName, columnName);
        }
    }

}
