/*
 * Builds and parses tag strings of the form namespace:<Kind[arguments]>title, where the namespace
 * and its colon are optional and Kind is ChildCollection, Element, Group, Property, ConnectionEnd,
 * SubDiagrams or Specified; Group and SubDiagrams have no bracketed arguments. The build methods
 * write these strings, the is methods test the kind after stripPrefix removes the namespace, and
 * the get methods pull the bracketed arguments back out. The parsers take the arguments between
 * the first '[' and the first ']', so names placed in a tag must not contain brackets, commas, '@'
 * or ':' where those separate parts.
 */
package app.model.helpers;

import app.util.Logger;
import model.property.ConnectorEnd;

public class TagBuilder
{
    private static TagBuilder instance = new TagBuilder();

    public static TagBuilder getInstance()
    {
        return instance;
    }

    /**
     * Constructor.
     */
    private TagBuilder()
    {
        //nop
    }

    /**
     * Keeps only the text after the last colon, so 'ns:<Property[name]>Name' becomes
     * '<Property[name]>Name'; a tag with no colon is returned as is.
     */
    private String stripPrefix(String tagName)
    {
        if(tagName.indexOf(':')!=-1)
        {
            int index=tagName.lastIndexOf(':');
            tagName=tagName.substring(index+1);
        }
        return tagName;
    }

    /**
     * Drops the namespace, then everything up to and including the first '>', so
     * 'ns:<Element[Class]>Attributes' gives 'Attributes'; a name with no '>' is returned with only
     * the namespace removed.
     */
    public String getDisplayName(String tagPath)
    {
        String tagName=stripPrefix(tagPath);
        if(tagName.indexOf('>')==-1)
            return tagName;
        return tagName.substring(tagName.indexOf('>')+1);
    }

    /**
     * Returns everything before the last colon, or null when there is none; 'a:b:<Group>T' gives
     * 'a:b'.
     */
    public String getNamespace(String tagPath)
    {
        if(tagPath.indexOf(':')!=-1)
        {
            int index=tagPath.lastIndexOf(':');
            return tagPath.substring(0, index);
        }
        return null;
    }

    /**
     * Each kind test matches only the start of the stripped tag, so the '<Kind' marker must come
     * right after the namespace colon.
     */
    public boolean isChildCollection(String tag)
    {
        tag=stripPrefix(tag);
        return tag.startsWith("<ChildCollection");
    }

    public boolean isElement(String tag)
    {
        tag=stripPrefix(tag);
        return tag.startsWith("<Element");
    }

    public boolean isGroup(String tag)
    {
        tag=stripPrefix(tag);
        return tag.startsWith("<Group");
    }

    public boolean isProperty(String tag)
    {
        tag=stripPrefix(tag);
        return tag.startsWith("<Property");
    }

    public boolean isConnectionEnd(String tag)
    {
        tag=stripPrefix(tag);
        return tag.startsWith("<ConnectionEnd");
    }

    public boolean isSubDiagrams(String tag)
    {
        tag=stripPrefix(tag);
        return tag.startsWith("<SubDiagrams");
    }

    public boolean isSpecified(String tag)
    {
        tag=stripPrefix(tag);
        return tag.startsWith("<Specified");
    }

    public String buildChildCollection(String names[], String title)
    {
        return buildChildCollection(null, names, title);
    }

    public String buildChildCollection(String namespace, String names[], String title)
    {
        StringBuffer child=new StringBuffer("");
        // A null or empty namespace writes no prefix, so the tag has no colon and getNamespace
        // returns null for it.
        if(namespace!=null && namespace.length()>0)
        {
            child.append(namespace);
            child.append(":");
        }
        child.append("<ChildCollection[");
        // Names are joined with commas, so {"A","B"} with title Items gives
        // '<ChildCollection[A,B]>Items', which getChildCollectionNames splits back into A and B.
        if(names!=null && names.length>0)
        {
            for(int n=0; n<names.length; n++)
            {
                if(n==0)
                    child.append(names[n]);
                else
                {
                    child.append(",");
                    child.append(names[n]);
                }
            }
            child.append("]>");
        }
        child.append(title);

        return child.toString();
    }

    public String buildElement(String namespace, String elementName, String title,
        String attributeName)
    {
        // Only the title goes through NameTranslator; the element and attribute names are written
        // unchanged, so getElementName reads back exactly what was passed.
        String displayTitle=NameTranslator.getInstance().translate(title);
        StringBuffer tagName=new StringBuffer("");
        if(namespace!=null && namespace.length()>0)
        {
            tagName.append(namespace);
            tagName.append(":");
        }
        tagName.append("<Element[");
        tagName.append(elementName);
        // The attribute follows '@' inside the brackets: ('ns', 'Class', title, 'visibility')
        // gives 'ns:<Element[Class@visibility]>' plus the translated title; a null attribute
        // leaves out the '@'.
        if(attributeName!=null)
        {
            tagName.append("@");
            tagName.append(attributeName);
        }
        tagName.append("]>");
        tagName.append(displayTitle);
        return tagName.toString();
    }

    public String buildGroup(String title)
    {
        return buildGroup((String)null, title);
    }

    public String buildGroup(String namespace, String title)
    {
        StringBuffer tagName=new StringBuffer("");
        if(namespace!=null && namespace.length()>0)
        {
            tagName.append(namespace);
            tagName.append(":");
        }
        tagName.append("<Group>");
        tagName.append(title);

        return tagName.toString();
    }

    public String buildProperty(String name, String title)
    {
        return buildProperty((String)null, name, title);
    }

    public String buildProperty(String namespace, String name, String title)
    {
        StringBuffer tagName=new StringBuffer("");
        if(namespace!=null && namespace.length()>0)
        {
            tagName.append(namespace);
            tagName.append(":");
        }
        tagName.append("<Property[");
        tagName.append(name);
        tagName.append("]>");
        tagName.append(title);
        return tagName.toString();
    }

    public String buildPropertyTag(String name)
    {
        return buildPropertyTag(null, name);
    }

    public String buildPropertyTag(String namespace, String name)
    {
        // The title is derived from the name itself: 'isAbstract' gives '<Property[isAbstract]>Is
        // Abstract'.
        return buildProperty(namespace, name, toDisplayName(name));
    }

    /** The group of a connection end, as the relation name lists ask for it. */
    public String buildGroup(char direction, String title)
    {
        return buildConnectionEnd(direction, title);
    }

    /** The child collection of those element names, as the class name lists ask for it. */
    public String buildConnectionEnd(String names[], String title)
    {
        return buildChildCollection(names, title);
    }

    public String buildConnectionEnd(char direction, String title)
    {
        return buildConnectionEnd(null, direction, title);
    }

    public String buildConnectionEnd(String namespace, char direction,
        String title)
    {
        StringBuffer tagName=new StringBuffer("");
        if(namespace!=null && namespace.length()>0)
        {
            tagName.append(namespace);
            tagName.append(":");
        }
        tagName.append("<ConnectionEnd[");
        // Any direction other than ConnectorEnd.FROM is written as To, and
        // getConnectionEndDirection reads the word back the same way.
        if(direction==ConnectorEnd.FROM)
            tagName.append("From]>");
        else
            tagName.append("To]>");
        tagName.append(title);
        return tagName.toString();
    }

    public String buildSubDiagrams()
    {
        return buildSubDiagrams((String)null);
    }

    // The namespace is not written into the tag.
    public String buildSubDiagrams(String namespace)
    {
        StringBuffer tagName=new StringBuffer("");
        // The tag text is fixed, so every call returns '<SubDiagrams>Sub diagrams'.
        tagName.append("<SubDiagrams>");
        tagName.append("Sub diagrams");
        return tagName.toString();
    }

    public String buildSpecified(String elementNames[], String attributeNames, String title)
    {
        return buildSpecified(null, elementNames, attributeNames, title);
    }

    // The namespace is not written into the tag.
    public String buildSpecified(String namespace, String elementNames[], String attributeNames, String title)
    {
        StringBuffer tagName=new StringBuffer("");
        tagName.append("<Specified[");
        if(elementNames!=null)
        {
            for(int n=0; n<elementNames.length; n++)
            {
                if(n==0)
                    tagName.append(elementNames[n]);
                else
                {
                    tagName.append(",");
                    tagName.append(elementNames[n]);
                }
            }
        }
        // The '@' is always written, so with no element names the tag starts '<Specified[@', which
        // getSpecifiedNames reports as null.
        tagName.append("@");
        tagName.append(attributeNames);
        tagName.append("]>");
        tagName.append(title);
        return tagName.toString();
    }

    public char getConnectionEndDirection(String tagName)
    {
        tagName=stripPrefix(tagName);
        // Reads the text between the first '[' and the first ']'; only the exact word From maps to
        // FROM, anything else to TO.
        tagName=tagName.substring(tagName.indexOf('[')+1, tagName.indexOf(']'));
        if(tagName.equals("From"))
            return ConnectorEnd.FROM;
        else
            return ConnectorEnd.TO;
    }

    public String[] getChildCollectionNames(String tagName)
    {
        tagName=stripPrefix(tagName);
        if(!isChildCollection(tagName))
            return null;

        int begin=tagName.indexOf('[');
        int end=tagName.indexOf(']');
        tagName=tagName.substring(begin+1, end);
        // A single name gives a one-element array; String.split drops trailing empty strings, so
        // 'A,B,' yields only A and B.
        if(tagName.indexOf(',')==-1)
            return new String[] {tagName};
        else
        {
            return tagName.split(",");
        }
    }

    public String getElementName(String tagName)
    {
        tagName=stripPrefix(tagName);
        if(!isElement(tagName))
        {
            // A tag of any other kind logs the current stack and returns null instead of throwing.
            Logger.dumpStack();
            return null;
        }

        int begin=tagName.indexOf('[');
        int end=tagName.indexOf(']');
        tagName=tagName.substring(begin+1, end);
        // '<Element[Class@visibility]>T' yields Class here; without '@' the whole bracket text is
        // the name.
        int index=tagName.indexOf('@');
        if(index!=-1)
            tagName=tagName.substring(0, index);
        return tagName;
    }

    public String getElementAttribute(String tagName)
    {
        tagName=stripPrefix(tagName);
        if(!isElement(tagName))
        {
            Logger.dumpStack();
            return null;
        }

        int begin=tagName.indexOf('[');
        int end=tagName.indexOf(']');
        tagName=tagName.substring(begin+1, end);
        // The same example yields visibility; with no '@' there is no attribute and null is
        // returned.
        int index=tagName.indexOf('@');
        if(index!=-1)
        {
            tagName=tagName.substring(index+1);
            return tagName;
        }
        return null;
    }

    public String getPropertyName(String tagName)
    {
        tagName=stripPrefix(tagName);
        if(!isProperty(tagName))
            return null;

        int begin=tagName.indexOf('[');
        int end=tagName.indexOf(']');
        tagName=tagName.substring(begin+1, end);
        return tagName;
    }

    public String[] getSpecifiedNames(String tagName)
    {
        tagName=stripPrefix(tagName);
        if(!isSpecified(tagName))
            return null;

        int begin=tagName.indexOf('[');
        int end=tagName.indexOf(']');
        tagName=tagName.substring(begin+1, end);
        int index=tagName.indexOf('@');
        // With '<Specified[A,B@kind]>T' the names are A and B; an '@' at position 0 means no names
        // were written and null is returned.
        if(index==0)
            return null;

        tagName=tagName.substring(0, index);
        if(tagName.indexOf(',')==-1)
            return new String[] {tagName};
        else
            return tagName.split(",");
    }

    public String getSpecifiedValue(String tagName)
    {
        tagName=stripPrefix(tagName);
        if(!isSpecified(tagName))
            return null;

        // Returns the text from after the first '@' up to the first ']', so
        // '<Specified[A,B@kind]>T' gives kind.
        return tagName.substring(tagName.indexOf('@')+1, tagName.indexOf(']'));
    }

    /**
     * The name must be non-empty, since array[0] is read unconditionally; the first letter is
     * upper-cased and a space goes before every later upper-case letter, so 'maxValue' becomes
     * 'Max Value'.
     */
    private String toDisplayName(String name)
    {
        char array[]=name.toCharArray();
        int length=array.length;
        StringBuffer buffer=new StringBuffer("");
        buffer.append(Character.toUpperCase(array[0]));
        for(int n=1; n<length; n++)
        {
            if(Character.isUpperCase(array[n]))
            {
                buffer.append(" ");
                buffer.append(array[n]);
            }
            else
            {
                buffer.append(array[n]);
            }
        }

        return buffer.toString();
    }

    /**
     * Same spacing as toDisplayName, but each inner capital is lower-cased, so 'maxValue' becomes
     * 'Max value'.
     */
    public String toLowerDisplayName(String name)
    {
        char array[]=name.toCharArray();
        int length=array.length;
        StringBuffer buffer=new StringBuffer("");
        buffer.append(Character.toUpperCase(array[0]));
        for(int n=1; n<length; n++)
        {
            if(Character.isUpperCase(array[n]))
            {
                buffer.append(" ");
                buffer.append(Character.toLowerCase(array[n]));
            }
            else
            {
                buffer.append(array[n]);
            }
        }

        return buffer.toString();
    }

}
