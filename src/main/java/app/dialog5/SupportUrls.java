/*
 * Builds support page URLs from product settings in ProductEnvironment plus optional user details.
 * getLocaleCode turns the numeric LOCALE setting into a short code carried in the query, and
 * buildSupportUrl assembles the query parameters after getSupportBaseUrl.
 */
package app.dialog5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.util.Logger;
import app.config2.ProductEnvironment;

public class SupportUrls
{
    /**
     * Only the nine listed LOCALE values have a code. Any other value yields an empty string,
     * which buildSupportUrl still sends as an empty a2 parameter.
     */
    public static String getLocaleCode()
    {
        String localeCode;
        switch (ProductEnvironment.LOCALE)
        {
            case 1:
            {
                localeCode = "ve";
                break;
            }
            case 2:
            {
                localeCode = "ce";
                break;
            }
            case 12:
            {
                localeCode = "pe";
                break;
            }
            case 6:
            {
                localeCode = "ae";
                break;
            }
            case 7:
            {
                localeCode = "se";
                break;
            }
            case 13:
            {
                localeCode = "sn";
                break;
            }
            case 5:
            {
                localeCode = "me";
                break;
            }
            case 14:
            {
                localeCode = "ee";
                break;
            }
            case 11:
            {
                localeCode = "an";
                break;
            }
            default:
            {
                localeCode = "";    // no suffix for default locale
            }
        }
        return localeCode;
    }

    /**
     * Returns a fixed base ending in a slash; buildSupportUrl appends the query directly after it.
     */
    public static String getSupportBaseUrl()
    {
        return "https://www.product-vendor.example/support/";
    }

    public static String buildDefaultSupportUrl()
    {
        return buildSupportUrl(null, null, null, null);
    }

    /**
     * Parameters a1 to a4 are always present and come from ProductEnvironment and getLocaleCode.
     * Parameters a8 to a11 are added only when their argument is non-null and non-empty, so
     * buildDefaultSupportUrl yields just the first four. Values are form-encoded as UTF-8, so a
     * space becomes + and @ becomes %40.
     */
    public static String buildSupportUrl(String uniqueId, String activationCode, String bomId, String email)
    {
        StringBuffer buffer = new StringBuffer(getSupportBaseUrl());
        buffer.append("?");

        try
        {
            buffer.append("a1=").append(URLEncoder.encode(ProductEnvironment.PRODUCT_CODE, "UTF-8"));
            buffer.append("&a2=").append(URLEncoder.encode(getLocaleCode(), "UTF-8"));
            buffer.append("&a3=").append(URLEncoder.encode(ProductEnvironment.PLUGINS_DIR, "UTF-8"));
            buffer.append("&a4=").append(URLEncoder.encode(ProductEnvironment.LIB_DIR, "UTF-8"));
            if (uniqueId != null && uniqueId.length() > 0)
            {
                buffer.append("&a8=").append(URLEncoder.encode(uniqueId, "UTF-8"));
            }
            if (activationCode != null && activationCode.length() > 0)
            {
                buffer.append("&a9=").append(URLEncoder.encode(activationCode, "UTF-8"));
            }
            if (bomId != null && bomId.length() > 0)
            {
                buffer.append("&a10=").append(URLEncoder.encode(bomId, "UTF-8"));
            }
            if (email != null && email.length() > 0)
            {
                buffer.append("&a11=").append(URLEncoder.encode(email, "UTF-8"));
            }
        }
        catch (UnsupportedEncodingException e)
        {
            // Every Java platform must support UTF-8, so this is not expected; if it were reached,
            // the URL built so far would be returned.
            Logger.error(e);
        }

        return buffer.toString();
    }
}
