/*
 * Translates a name into its label by passing it to the IconProvider singleton's getLabel and
 * returning the result.
 */
package app.model.helpers;

import app.project.IconProvider;

public class NameTranslator
{
    private static NameTranslator instance = new NameTranslator();

    public static NameTranslator getInstance()
    {
        return instance;
    }

    private NameTranslator()
    {
        //nop
    }
    public String translate(String name){
        return IconProvider.getInstance().getLabel(name);
    }
}
