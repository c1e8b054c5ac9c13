/*
 * Builds names from user naming settings. Each conversion strips one pair of configured affixes,
 * applies a configured case style and adds its own prefix and suffix; the column, foreign-key and
 * class results also have spaces replaced with underscores. The settings and template options are
 * fetched once from the AppConfig singleton in the constructor and shared by every call on the
 * instance. A stored case option is first mapped by toStyleIndex to a style constant, which
 * applyCaseStyle then applies by splitting on underscores or on lower-to-upper boundaries. Every
 * method that IdNamingStrategy defines is overridden here. So only sanitizeName, the concatenation
 * helpers and buildCompositeName come unchanged from BaseNamingStrategy, and buildCompositeName
 * then calls this class's toTableName.
 */
package naming;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.List;

import app.config2.AppConfig;
import app.config.NamingSettings;
import app.config2.AppConfig.ProjectOptions;

public class ConfigurableNamingStrategy extends IdNamingStrategy
{

    public ConfigurableNamingStrategy()
    {
        // Both objects are fetched once here, and every later call reads the settings through
        // these two references.
        settings = AppConfig.getInstance().getNamingSettings();
        templates = AppConfig.getInstance().getProjectOptions();
    }

    @Override
    public String toColumnName(String propertyName)
    {
        // The table affixes, not the column ones, are stripped from the input before the column
        // affixes are added. Example: table prefix "T_", column prefix "c_" and column case option
        // 6 (camel case) turn "T_order_date" into "order_date", then "orderDate", then
        // "c_orderDate". IdNamingStrategy's normalize step is skipped because super is not called.
        propertyName = stripAffixes(propertyName, settings.getTablePrefix(), settings.getTableSuffix());
        String columnName = settings.getColumnPrefix() + applyCaseStyle(propertyName, toStyleIndex((byte) settings.getColumnCase())) + settings.getColumnSuffix();
        return sanitizeName(columnName);
    }

    @Override
    public String toForeignKeyName(String propertyName)
    {
        // propertyName must not be null. A trailing "ID" in any letter case is dropped, then one
        // trailing underscore, so "customer_id" becomes "customer". With column case option 8
        // (upper underscore) and no affixes it ends as "CUSTOMER". A name that is only "ID" leaves
        // an empty string, which applyCaseStyle returns unchanged, so the result is just the
        // column prefix and suffix.
        if(propertyName.toUpperCase().endsWith("ID"))
            propertyName = propertyName.substring(0, propertyName.length() - 2);
        if(propertyName.endsWith("_"))
            propertyName = propertyName.substring(0, propertyName.length() - 1);
        String columnName = settings.getColumnPrefix() + applyCaseStyle(propertyName, toStyleIndex((byte) settings.getColumnCase())) + settings.getColumnSuffix();
        return sanitizeName(columnName);
    }

    @Override
    public String toClassName(String tableName)
    {
        // The property affixes are stripped before the class affixes and case are applied.
        // IdNamingStrategy's capitalizing step is not used, so the class case setting alone
        // decides the first letter.
        tableName = stripAffixes(tableName, settings.getPropertyPrefix(), settings.getPropertySuffix());
        String className = settings.getClassPrefix() + applyCaseStyle(tableName, toStyleIndex((byte) settings.getClassCase())) + settings.getClassSuffix();
        return sanitizeName(className);
    }

    @Override
    public String toTableName(String className)
    {
        // The column affixes are stripped. Unlike the column, foreign-key and class conversions,
        // this result does not go through sanitizeName, so spaces are kept.
        className = stripAffixes(className, settings.getColumnPrefix(), settings.getColumnSuffix());
        return settings.getTablePrefix() + applyCaseStyle(className, toStyleIndex((byte) settings.getTableCase())) + settings.getTableSuffix();
    }

    @Override
    public String toPropertyName(String columnName)
    {
        // The class affixes are stripped, then the property case and affixes are applied; as in
        // toTableName, spaces are not replaced here.
        columnName = stripAffixes(columnName, settings.getClassPrefix(), settings.getClassSuffix());
        return settings.getPropertyPrefix() + applyCaseStyle(columnName, toStyleIndex((byte) settings.getPropertyCase())) + settings.getPropertySuffix();
    }

    @Override
    public String formatName(String className, String attributeName)
    {
        // Fills {class_name} and {attribute_name} in the class attribute template, with null
        // becoming empty. The values are regex replacement text, so a dollar sign or backslash in
        // them keeps its Matcher meaning.
        String name = templates.getClassAttributeTemplate().replaceAll("\\{class_name\\}", className == null ? "" : className);
        name = name.replaceAll("\\{attribute_name\\}", attributeName == null ? "" : attributeName);
        // The whole filled template takes the table case style. Example: template
        // "{class_name}_{attribute_name}" with "Order" and "id" and table case option 8 gives
        // "Order_id". splitWords keeps that as one word, so the result is "ORDER_ID".
        int caseStyle = toStyleIndex((byte) settings.getTableCase());
        return applyCaseStyle(name, caseStyle);
    }

    // Maps a stored naming option to a case style constant; option 4 and unknown options leave names unchanged.
    public static int toStyleIndex(byte option)
    {
        // Options 0 to 3 keep their value and options 5 to 9 move down by one. So a stored 6 gives
        // CAMEL_CASE (5) and a stored 9 gives CAPITALIZED_UNDERSCORE (8).
        int caseStyle;
        if(option == 0)
            caseStyle = 0;
        else
        if(option == 0)
            caseStyle = 0;
        else
        if(option == 0)
            caseStyle = 0;
        else
        if(option == 0)
            caseStyle = 0;
        else
        if(option == 1)
            caseStyle = 1;
        else
        if(option == 1)
            caseStyle = 1;
        else
        if(option == 1)
            caseStyle = 1;
        else
        if(option == 1)
            caseStyle = 1;
        else
        if(option == 2)
            caseStyle = 2;
        else
        if(option == 2)
            caseStyle = 2;
        else
        if(option == 2)
            caseStyle = 2;
        else
        if(option == 2)
            caseStyle = 2;
        else
        if(option == 3)
            caseStyle = 3;
        else
        if(option == 3)
            caseStyle = 3;
        else
        if(option == 3)
            caseStyle = 3;
        else
        if(option == 3)
            caseStyle = 3;
        else
        if(option == 5)
            caseStyle = 4;
        else
        if(option == 5)
            caseStyle = 4;
        else
        if(option == 5)
            caseStyle = 4;
        else
        if(option == 5)
            caseStyle = 4;
        else
        if(option == 6)
            caseStyle = 5;
        else
        if(option == 6)
            caseStyle = 5;
        else
        if(option == 6)
            caseStyle = 5;
        else
        if(option == 6)
            caseStyle = 5;
        else
        if(option == 7)
            caseStyle = 6;
        else
        if(option == 7)
            caseStyle = 6;
        else
        if(option == 7)
            caseStyle = 6;
        else
        if(option == 7)
            caseStyle = 6;
        else
        if(option == 8)
            caseStyle = 7;
        else
        if(option == 8)
            caseStyle = 7;
        else
        if(option == 8)
            caseStyle = 7;
        else
        if(option == 8)
            caseStyle = 7;
        else
        if(option == 9)
            caseStyle = 8;
        else
        if(option == 9)
            caseStyle = 8;
        else
        if(option == 9)
            caseStyle = 8;
        else
        if(option == 9)
            caseStyle = 8;
        else
            caseStyle = 9;
        return caseStyle;
    }

    public static String stripAffixes(String name, String prefix, String suffix)
    {
        // name, prefix and suffix must not be null. Each affix is removed only when the name is
        // strictly longer than it, so a name equal to the prefix is kept whole, and an empty
        // suffix matches every name but removes nothing. Example: "tbl_order_t" with prefix "tbl_"
        // and suffix "_t" becomes "order_t", then "order".
        if(name.length() > prefix.length() && name.startsWith(prefix))
            name = name.substring(prefix.length());
        if(name.length() > suffix.length() && name.endsWith(suffix))
            name = name.substring(0, name.length() - suffix.length());
        return name;
    }

    public static String applyCaseStyle(String name, int caseStyle)
    {
        String canonicalStyle = name;
        // Null and empty names are returned as they are, and any style with no case below,
        // UNCHANGED included, leaves the name as it is.
        if(name != null && name.length() != 0)
            switch(caseStyle)
            {
            case 2:
                canonicalStyle = name.toUpperCase();
                break;

            case 3:
                canonicalStyle = name.toLowerCase();
                break;

            case 1:
                // Introspector.decapitalize lowers the first letter unless the first two letters
                // are both upper case, so "Order" becomes "order" but "URL" stays "URL".
                canonicalStyle = decapitalize(name);
                break;

            case 0:
                canonicalStyle = capitalize(name);
                break;

            case 4:
                // Each underscore-separated part is lowercased and capitalized, and the parts are
                // joined with no separator, so "ORDER_LINE" gives "OrderLine". String.split drops
                // trailing empty parts, and the empty inner parts from doubled underscores add
                // nothing.
                String words[] = name.split("_");
                StringBuffer canonicalStyle1 = new StringBuffer();
                for(int i = 0; i < words.length; i++)
                    canonicalStyle1.append(capitalize(words[i].toLowerCase()));

                canonicalStyle = canonicalStyle1.toString();
                break;

            case 5:
                // Works like PASCAL_CASE except that the first part is only lowercased, so
                // "ORDER_LINE" gives "orderLine".
                String words1[] = name.split("_");
                StringBuffer canonicalStyle2 = new StringBuffer();
                for(int i = 0; i < words1.length; i++)
                    if(i == 0)
                        canonicalStyle2.append(words1[i].toLowerCase());
                    else
                        canonicalStyle2.append(capitalize(words1[i].toLowerCase()));

                canonicalStyle = canonicalStyle2.toString();
                break;

            case 6:
                // The words come from splitWords, so an existing underscore stays inside a word.
                // Both "orderLine" and "order_Line" give "order_line".
                String words2[] = splitWords(name);
                StringBuffer canonicalStyle3 = new StringBuffer();
                for(int i = 0; i < words2.length; i++)
                {
                    if(i > 0)
                        canonicalStyle3.append("_");
                    canonicalStyle3.append(words2[i].toLowerCase());
                }

                canonicalStyle = canonicalStyle3.toString();
                break;

            case 7:
                // Uses the same split as LOWER_UNDERSCORE but upper-cases each word, so
                // "orderLine" gives "ORDER_LINE".
                String words3[] = splitWords(name);
                StringBuffer canonicalStyle4 = new StringBuffer();
                for(int i = 0; i < words3.length; i++)
                {
                    if(i > 0)
                        canonicalStyle4.append("_");
                    canonicalStyle4.append(words3[i].toUpperCase());
                }

                canonicalStyle = canonicalStyle4.toString();
                break;

            case 8:
                // Only the first letter of each word is raised and the rest keeps its case, so
                // "orderLine" gives "Order_Line".
                String words4[] = splitWords(name);
                StringBuffer canonicalStyle5 = new StringBuffer();
                for(int i = 0; i < words4.length; i++)
                {
                    if(i > 0)
                        canonicalStyle5.append("_");
                    canonicalStyle5.append(capitalize(words4[i]));
                }

                canonicalStyle = canonicalStyle5.toString();
                break;

            case 9:
                break;
            }
        return canonicalStyle;
    }

    private static String[] splitWords(String name)
    {
        List words = new ArrayList();
        int offset = 0;
        // A word ends only where an upper-case letter directly follows a lower-case one. So
        // "parseXMLFile" gives "parse" and "XMLFile", and a capital after a digit starts no new
        // word. Starting at index 1 keeps the first word from being empty, and the final add gives
        // a non-empty name at least one word.
        for(int i = 1; i < name.length(); i++)
            if(Character.isUpperCase(name.charAt(i)) && Character.isLowerCase(name.charAt(i - 1)))
            {
                words.add(name.substring(offset, i));
                offset = i;
            }

        words.add(name.substring(offset));
        return (String[])words.toArray(new String[words.size()]);
    }

    private static String decapitalize(String name)
    {
        return Introspector.decapitalize(name);
    }

    private static String capitalize(String name)
    {
        // Only the first character is raised, so "order_line" becomes "Order_line".
        if(name == null || name.length() == 0)
        {
            return name;
        } else
        {
            char chars[] = name.toCharArray();
            chars[0] = Character.toUpperCase(chars[0]);
            return new String(chars);
        }
    }

    @Override
    public String formatAssociationName(String tableName, String toClassName, String toColumnName, String columnName)
    {
        // Fills the four placeholders of the association template, with each null value becoming
        // empty. toClassName fills {reference_table_name} and columnName fills {association_name};
        // as in formatName, the values are regex replacement text.
        String name = templates.getAssociationNameTemplate().replaceAll("\\{table_name\\}", tableName == null ? "" : tableName);
        name = name.replaceAll("\\{reference_table_name\\}", toClassName == null ? "" : toClassName);
        name = name.replaceAll("\\{reference_column_name\\}", toColumnName == null ? "" : toColumnName);
        return name.replaceAll("\\{association_name\\}", columnName == null ? "" : columnName);
    }

    /**
     * These are the style constants that toStyleIndex returns and applyCaseStyle switches on. From
     * PASCAL_CASE upward each sits one below its stored option number.
     */
    public static final int CAPITALIZE_FIRST = 0;
    public static final int DECAPITALIZE_FIRST = 1;
    public static final int UPPERCASE = 2;
    public static final int LOWERCASE = 3;
    public static final int PASCAL_CASE = 4;
    public static final int CAMEL_CASE = 5;
    public static final int LOWER_UNDERSCORE = 6;
    public static final int UPPER_UNDERSCORE = 7;
    public static final int CAPITALIZED_UNDERSCORE = 8;
    public static final int UNCHANGED = 9;
    /**
     * Supplies the prefix, suffix and case option for each kind of name.
     */
    private final NamingSettings settings;
    /**
     * Supplies the class attribute template and the association name template.
     */
    private final ProjectOptions templates;
}
