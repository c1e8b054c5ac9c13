/*
 * Gives a section a label made of its title, with spaces turned into underscores, followed by an
 * underscore and the object's hash code.
 */
package app.diagram10;

import document.bit.Section3;

public class UniqueNameProvider extends Section3
{
    
    public UniqueNameProvider()
    {

    }
    
    // Name + hashCode will help to provide uniqueness
    @Override
    public String getLabel3()
    {
        String title = getTitle();
        title = title.replaceAll(" ", "_");
        return title + "_" + this.hashCode();
    }

}
