/*
 * Builds a column description for the inherited column builder, either from explicit values or by
 * walking the tokens of a parsed column node. The node constructor takes the name from the node's
 * first token and the type, size and scale from child 1 and its tokens. It then scans the
 * remaining tokens, dispatching on token kind and pulling option children in order from index 2.
 * The overridden getters expose the collected name, default text, JDBC type, position and flags.
 */
package app.declarations;

import app.action2.ColumnBuilder;
import app.action2.TableScopedBuilder;
import app.parser2.SimpleNode;
import app.parser2.Token;

/**
 * Column definition read from a parsed column node.
 *
 */
public class ColumnDef extends ColumnBuilder
{
    /**
     * Builds a column from explicit values without a parsed node; the UI default text goes to the
     * inherited setDefaultValue, while m_defaultText stays null, so getDefaultValueText returns
     * null.
     */
    public ColumnDef(int jdbcType, String columnName, String uiDefaultText, TableScopedBuilder parent) {
        super(parent);
        this.m_jdbcType = jdbcType;
        this.m_columnName = columnName;
        setDefaultValue(uiDefaultText);
    }

    /**
     * Precondition: the node has at least two children, with child 1 the type node. The name comes
     * from the node's own first token with backticks removed, so `id` becomes id.
     */
    public ColumnDef(SimpleNode columnNode, TableScopedBuilder parent)
    {
        super(parent);

        // a trailing child of node type 14 marks where the option scan stops
        SimpleNode lastNode = (SimpleNode)columnNode.getChild(columnNode.getChildCount() - 1);
        SimpleNode earlyReturn = null;
        if (lastNode.getNodeType() == 14)
        {
            earlyReturn = lastNode;
        }

        Token columnNameToken = columnNode.getFirstToken();
        String columnName = columnNameToken.image;
        m_columnName = NodeTextHelper.getInstance().stripBackticks(columnName);
        SimpleNode typeNode = (SimpleNode)columnNode.getChild(1);
        Token currentToken = typeNode.getFirstToken();
        String typeName = currentToken.image;
        
        // The raw first token image is set first. For set and enum, matched case-sensitively, it
        // is replaced by readLiteral's result, which joins the images up to the kind-316 token
        // without spaces.
        setTypeName(typeName);
        if ("set".equals(typeName) || "enum".equals(typeName))
        {
            String literal = NodeTextHelper.getInstance().readLiteral(currentToken);
            setTypeName(literal);
        }
        else
        {
            // Size and scale are read from the tokens only when the type node has no children.
            if (typeNode.getChildCount() > 0)
            {
                if (((SimpleNode)typeNode.getChild(0)).getNodeType() == 18)
                {
                }
            }
            else
            {
                // after kind 315 comes the size; after a following kind 318 the scale
                Token nextToken = currentToken.next;
                if (nextToken.kind == 315)
                {
                    nextToken = nextToken.next;
                    // Example: type tokens decimal, kind 315, 12, kind 318, 4 give parseSize("12")
                    // and parseScale("4"); if no kind 318 follows the 12, only the size is set.
                    parseSize(nextToken.image);
                    nextToken = nextToken.next;
                    if (nextToken.kind == 318)
                    {
                        parseScale(nextToken.next.image);
                    }
                }
            }
        }
        // Option children are taken one per node-reading case, in token order, so the order of
        // those tokens must match the order of the children.
        int nodeIndex = 2;
        Token swiveledToken = typeNode.getLastToken();
        // endToken is the token just past the column node, so the loop ends right after the node's
        // last token; a null next ends it too.
        Token endToken = columnNode.getLastToken().next;
        swiveledToken = swiveledToken.next;
        // walk the tokens after the type, dispatching on the token kind
        while (swiveledToken != null && swiveledToken != endToken)
        {
            switch (swiveledToken.kind)
            {
                case 0:
                {
                    SimpleNode valueNode = (SimpleNode)columnNode.getChild(nodeIndex++);
                    setDefaultValue(NodeTextHelper.getInstance().getNodeText(valueNode));
                    // Jumping to the value node's last token lets the shared advance resume right
                    // after the value, so its inner tokens are not dispatched as options.
                    swiveledToken = valueNode.getLastToken();
                    break;
                }
                case 38:
                {
                    SimpleNode literalNode = (SimpleNode)columnNode.getChild(nodeIndex++);
                    m_defaultText = NodeTextHelper.getInstance().getNodeText(literalNode);
                    swiveledToken = literalNode.getLastToken();
                    // A literal read here also sets m_unique, which isIdentityAllowed reports.
                    m_unique = true;
                    break;
                }
                case 55:
                    m_unsigned = true;
                    break;
                case 93:
                {
                    SimpleNode suffixNode = (SimpleNode)columnNode.getChild(nodeIndex++);
                    String temp = NodeTextHelper.getInstance().getNodeText(suffixNode);
                    setComputedExpression(temp);
                    swiveledToken = suffixNode.getLastToken();
                    break;
                }
                case 178:
                    setNullable(true);
                    break;
                case 207:
                {
                    Token nextToken = swiveledToken.next;
                    boolean always = true;
                    // Example: kind 207 then 209 gives setAutoIncrement(false) and skips the 209;
                    // a lone 207 gives true, as does a lone 209.
                    if (nextToken.kind == 209)
                    {
                        always = false;
                        swiveledToken = nextToken;
                    }
                    setAutoIncrement(always);
                    break;
                }
                case 209:
                    setAutoIncrement(true);
                    break;
                case 221:
                {
                    setUnique(true);
                    Token nextToken = swiveledToken.next;
                    // Moving onto a following kind-178 token makes the advance skip it, so 221
                    // then 178 marks the column unique without calling setNullable.
                    if (nextToken.kind == 178)
                    {
                        swiveledToken = nextToken;
                    }
                    break;
                }
                case 276:
                {
                    setNullable(true);
                    Token nextToken = swiveledToken.next;
                    // Same skip: 276 then 178 calls setNullable(true) once.
                    if (nextToken.kind == 178)
                    {
                        swiveledToken = nextToken;
                    }
                    break;
                }
                default:
                    break;
            }
            swiveledToken = swiveledToken.next;
            
            /**
             * Stop once the scan reaches the first token of the trailing node of type 14.
             */
            if (earlyReturn != null)
            {
                Token nodePreview = earlyReturn.getFirstToken();
                // Tokens are compared by reference, so only the trailing node's own first token
                // object stops the scan.
                if (nodePreview == swiveledToken)
                {
                    break;
                }
            }
        }
    }


    /**
     * @see app.action2.ColumnBuilder#getColumnLabel()
     */
    @Override
    public String getColumnLabel()
    {
        // Backtick-stripped when built from a node; stored as given by the explicit constructor or
        // setColumnName.
        return m_columnName;
    }


    /**
     * @see app.action2.ColumnBuilder#isDefaultValueRequired()
     */
    @Override
    protected boolean isDefaultValueRequired()
    {
        return false;
    }


    /**
     * @see app.action2.ColumnBuilder#getDefaultValueText()
     */
    @Override
    protected String getDefaultValueText()
    {
        // Set only by the kind-38 branch of the node constructor; null otherwise.
        return m_defaultText;
    }


    /**
     * @see app.action2.ColumnBuilder#getJdbcType()
     */
    @Override
    protected int getJdbcType()
    {
        // Stays 0 for columns built from a parsed node, because only the explicit constructor
        // assigns it.
        return m_jdbcType;
    }


    /**
     * @see app.action2.ColumnBuilder#getAfterColumnName()
     */
    @Override
    public String getAfterColumnName()
    {
        return m_afterColumnName;
    }

    public void setColumnName(String columnName)
    {
        this.m_columnName = columnName;
    }

    /**
     * @see app.action2.ColumnBuilder#getPosition()
     */
    @Override
    public short getPosition()
    {
        return m_position;
    }

    public void setPosition(short position)
    {
        this.m_position = position;
    }

    /**
     * @see app.action2.ColumnBuilder#isIdentityColumn()
     */
    @Override
    protected boolean isIdentityColumn()
    {
        // True only when the node scan met a token of kind 55.
        return m_unsigned;
    }

    /**
     * @see app.action2.ColumnBuilder#isIdentityAllowed()
     */
    @Override
    protected boolean isIdentityAllowed()
    {
        // True only after the kind-38 branch read a literal.
        return m_unique;
    }

    private boolean m_unsigned = false;
    private String m_defaultText = null;
    private int m_jdbcType;
    private String m_columnName;
    private String m_afterColumnName = null;
    private short m_position = 0;
    private boolean m_unique = false;
}
