package app.declarations;

import app.parser2.ListNode;
import app.parser2.SimpleNode;
import app.parser2.Token;
import app.util.Logger;

/**
 * Helpers for reading text and children from parsed nodes.
 *
 */
public class NodeTextHelper {
    private static NodeTextHelper g_instance;
    
    private NodeTextHelper() {};
    
    /**
     * @return this class's singleton
     */
    public static NodeTextHelper getInstance()
    {
        // Lazily created without synchronization, so concurrent first calls may each build an
        // instance.
        if (g_instance == null)
        {
            g_instance = new NodeTextHelper();
        }
        return g_instance;
    }
    /**
     * Remove the backticks which may delimit a quoted identifier.
     * 
     * @param delimited the string which might have the backticks around it.
     * @return the string with the backticks removed.
     */
    public String stripBackticks(final String delimited)
    {
        String unquoted = delimited;
        // Only a matching pair is removed, e.g. "`a`" gives "a"; a single "`" is at least one char
        // long and both checks pass, so substring(1, 0) throws.
        if (unquoted.startsWith("`") && unquoted.endsWith("`"))
        {
            unquoted = unquoted.substring(1, unquoted.length()-1);
        }
        return unquoted;
        
    }
    
    /**
     * Return the script text corresponding to this node.
     * <p>
     * The text is rebuilt from the images of the node's tokens,
     *   including their special tokens, and trimmed.
     *
     * @return the script text corresponding to this node.
     */
    public String getNodeText(SimpleNode node)
    {
        return getTextBetween(node.getFirstToken(), node.getLastToken(), true).trim();
    }

    /**
     * Returns the script text corresponding to a range of
     *   tokens.
     * <p>
     * The text is rebuilt from the token images, optionally
     *   including the special tokens attached to each token.
     *
     * @return the script text corresponding to a range of
     *   tokens.
     */
    private String getTextBetween(Token firstToken, Token lastToken, boolean includeSpecialTokens)
    {
        // A node without both tokens yields empty text, and the condition is logged rather than
        // thrown.
        if (firstToken == null || lastToken == null)
        {
            Logger.logException(new RuntimeException());
            return "";
        }
        Token t;
        StringBuffer sb = new StringBuffer();
        t = firstToken;
        // Stops at lastToken or the end of the chain; lastToken is then appended once, even if it
        // was never reached.
        while (t != lastToken && t != null)
        {
            if(includeSpecialTokens){
                sb.append(getTextWithSpecials(t));
            } else {
                String imageText = t.image;
                if(imageText != null) sb.append(imageText);
            }
            t = t.next;
        }
        if(includeSpecialTokens){
            sb.append(getTextWithSpecials(lastToken));
        } else {
            String imageText = lastToken.image;
            if(imageText != null) sb.append(imageText);
        }
        return sb.toString();
    }

    private String getTextWithSpecials(Token t)
    {
        StringBuffer sb = new StringBuffer();
        if(t.specialToken != null){
            Token st = t.specialToken;
            // Special tokens hang off each other backwards, so the chain is rewound to the
            // earliest before it is read forwards via next.
            while(st.specialToken != null){  // back up to the first
                st = st.specialToken;
            }
            while(st != null){
                String imageText = st.image;
                if(imageText != null) sb.append(imageText);
                st = st.next;
            }
        }
        String imageText = t.image;
        if(imageText != null) sb.append(imageText);
        return sb.toString();
    }

    public SimpleNode findChildOfType(SimpleNode parent, int kind)
    {
        SimpleNode foundNode = null;
        int childCount = parent.getChildCount();
        // Returns the first child of the given kind, or null; every child must be a non-null
        // SimpleNode.
        for (int i=0; i < childCount && foundNode == null; i++)
        {
            SimpleNode child = (SimpleNode)parent.getChild(i);
            if (child.getNodeType() == kind)
            {
                foundNode = child;
            }
        }
        return foundNode;
    }
    /**
     * Construct an String array of names.
     * 
     * @param columnNames the parsed syntax elements.
     * @return the array of names.
     */
    public String[] getChildNames(ListNode columnNames)
    {
        // A null list gives an empty array.
        int nameCount = (columnNames == null ? 0 : columnNames.getChildCount());
        String[] names = new String[nameCount];
        for(int iName = 0; iName < nameCount; iName++)
        {
            SimpleNode column = (SimpleNode)columnNames.getChild(iName);
            names[iName] = stripBackticks(column.getFirstToken().image);
        }
        return names;
    }
    /**
     * Returns the token's image; when the next token has kind 315, the images
     *   up to and including the following token of kind 316 are appended.
     */
    public String readLiteral(Token currentToken)
    {
        StringBuffer currentTypeSB = new StringBuffer(currentToken.image);
        Token t = currentToken.next;
        // Assumes a kind 316 token follows; without one the walk runs off the chain and throws.
        if (t.kind == 315)
        {
            while (t.kind != 316)
            {
                currentTypeSB.append(t.image);
                t = t.next;
            }
            currentTypeSB.append(t.image);
        }
        return currentTypeSB.toString();
    }
}
