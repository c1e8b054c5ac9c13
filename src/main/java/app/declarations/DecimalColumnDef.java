/*
 * Reads a column from a parsed column node into the inherited add-column builder. The constructor
 * takes the name from the first token and the type, size and scale from child 1. A bare decimal
 * type defaults to size 10 and scale 0. It then scans the tokens after the type by kind, consuming
 * option children in order from index 2 to collect quoted text, an expression, extra info, a
 * computed expression and flags. m_expression is shared by getDefaultValue, setDefaultValue and
 * setFormula, so the last write wins.
 */
package app.declarations;

import app.action2.ColumnAddBuilder;
import app.action2.TableScopedBuilder;
import app.parser2.SimpleNode;
import app.parser2.Token;

/**
 * Column definition read from a parsed column node, with a default
 *   size and scale for DECIMAL columns.
 *
 */

public class DecimalColumnDef extends ColumnAddBuilder
{
    /**
     * Precondition: the node has at least two children, with child 1 the type node. jdbcType is
     * stored as given and returned unchanged by getJdbcType.
     */
    public DecimalColumnDef(int jdbcType, SimpleNode columnNode, TableScopedBuilder parent)
    {
        super(parent);
        this.m_jdbcType = jdbcType;

        // a trailing child of node type 14 marks where the option scan stops
        SimpleNode lastNode = (SimpleNode)columnNode.getChild(columnNode.getChildCount() - 1);
        SimpleNode earlyReturn = null;
        if (lastNode.getNodeType() == 14)
        {
            earlyReturn = lastNode;
        }

        Token columnNameToken = columnNode.getFirstToken();
        String columnName = columnNameToken.image;
        this.m_columnName = NodeTextHelper.getInstance().stripBackticks(columnName);
        SimpleNode typeNode = (SimpleNode)columnNode.getChild(1);
        Token currentToken = typeNode.getFirstToken();
        String typeName = currentToken.image;
        
        setTypeName(typeName);
        // set and enum are matched case-sensitively, so an upper-case SET keeps its bare image as
        // the type name. The decimal check below ignores case.
        if ("set".equals(typeName) || "enum".equals(typeName))
        {
            String literal = NodeTextHelper.getInstance().readLiteral(currentToken);
            setTypeName(literal);
        }
        else
        {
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
                    parseSize(nextToken.image);
                    nextToken = nextToken.next;
                    if (nextToken.kind == 318)
                    {
                        parseScale(nextToken.next.image);
                    }
                }
                else if ("decimal".equalsIgnoreCase(typeName))
                {
                    // Example: a childless type node whose first token is DECIMAL and whose next
                    // token is not kind 315 gets size 10 and scale 0. With kind 315 then 8, only
                    // parseSize("8") runs, and no default is applied.
                    setSize(10);
                    setScale(0);
                }
            }
        }
        // Option children are taken one per node-reading case, in token order, so those tokens
        // must appear in the same order as the children.
        int nodeIndex = 2;
        Token swiveledToken = typeNode.getLastToken();
        Token endToken = columnNode.getLastToken().next;
        swiveledToken = swiveledToken.next;
        // walk the tokens after the type, dispatching on the token kind
        while (swiveledToken != null && swiveledToken != endToken)
        {
            switch (swiveledToken.kind)
            {
                case 38:
                {
                    SimpleNode literalNode = (SimpleNode)columnNode.getChild(nodeIndex++);
                    String temp = NodeTextHelper.getInstance().getNodeText(literalNode);
                    // strip surrounding single or double quotes
                    if (temp != null)
                    {
                        // Example: 'abc ' becomes abc and "x" becomes x. A value quoted at only
                        // one end, or with mixed quote types, is kept whole.
                        if ((temp.startsWith("'") && temp.endsWith("'")) ||
                            (temp.startsWith("\"") && temp.endsWith("\"")))
                            temp = temp.substring(1, temp.length() - 1).trim();
                    }
                    // The stripped text goes to m_defaultValue, which getCharset returns, not to
                    // m_expression, which getDefaultValue returns.
                    this.m_defaultValue = temp;
                    swiveledToken = literalNode.getLastToken();
                    break;
                }
                case 93:
                {
                    SimpleNode suffixNode = (SimpleNode)columnNode.getChild(nodeIndex++);
                    String temp = NodeTextHelper.getInstance().getNodeText(suffixNode);
                    setComputedExpression(temp);
                    swiveledToken = suffixNode.getLastToken();
                    break;
                }
                case 94:
                {
                    SimpleNode literalNode = (SimpleNode)columnNode.getChild(nodeIndex++);
                    String temp = NodeTextHelper.getInstance().getNodeText(literalNode);
                    // The trimmed text of the next child, including its special tokens, is passed
                    // to the inherited setExtraInfo.
                    setExtraInfo(temp);
                    swiveledToken = literalNode.getLastToken();
                    break;
                }
                case 117:
                {
                    Token nextToken = swiveledToken.next;
                    // When the next token is kind 105, its image is taken directly. No child is
                    // consumed and the position does not move, so that token is dispatched next
                    // and falls to the default branch.
                    if (nextToken.kind == 105)
                    {
                        this.m_expression = nextToken.image;
                        break;
                    }
                    SimpleNode valueNode = (SimpleNode)columnNode.getChild(nodeIndex++);
                    String temp = NodeTextHelper.getInstance().getNodeText(valueNode);
                    // A value whose text equals null ignoring case, such as NULL, leaves
                    // m_expression as it was: null unless it was set earlier.
                    if (!"null".equalsIgnoreCase(temp))
                    {
                        this.m_expression = temp;
                    }
                    swiveledToken = valueNode.getLastToken();
                    break;
                }
                case 178:
                    setNullable(true);
                    break;
                case 207:
                {
                    Token nextToken = swiveledToken.next;
                    // Unlike case 209, a lone 207 changes nothing. Only 207 followed by 209 calls
                    // setAutoIncrement(false), and the 209 is then skipped.
                    if (nextToken.kind == 209)
                    {
                        setAutoIncrement(false);
                        swiveledToken = nextToken;
                    }
                    break;
                }
                case 209:
                    setAutoIncrement(true);
                    break;
                case 221:
                {
                    setUnique(true);
                    Token nextToken = swiveledToken.next;
                    // Skipping a following kind-178 token means 221 then 178 marks the column
                    // unique without calling setNullable.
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
            // Each case leaves the position on the last token it used, and this single advance
            // moves past it.
            swiveledToken = swiveledToken.next;
            
            /**
             * Stop once the scan reaches the first token of the trailing node of type 14.
             */
            if (earlyReturn != null)
            {
                Token nodePreview = earlyReturn.getFirstToken();
                // Tokens are compared by reference, so only the trailing node's own first token
                // stops the scan, before that token is dispatched.
                if (nodePreview == swiveledToken)
                {
                    break;
                }
            }
        }
    }


    /**
     * @see app.action2.ColumnAddBuilder#getColumnLabel()
     */
    @Override
    public String getColumnLabel()
    {
        return m_columnName;
    }

    public String getDefaultValue()
    {
        // The same field holds kind-105 images and non-null values from case 117, and also takes
        // writes from setDefaultValue and setFormula.
        return m_expression;
    }

    public void setDefaultValue(String defaultValue)
    {
        this.m_expression = defaultValue;
    }

    /**
     * @see app.action2.ColumnAddBuilder#isIdentityRequired()
     */
    @Override
    protected boolean isIdentityRequired()
    {
        return m_unsigned;
    }

    /**
     * @see app.action2.ColumnAddBuilder#getCharset()
     */
    @Override
    protected String getCharset()
    {
        // Returns the quote-stripped text read in case 38, or null if no such text was read.
        return m_defaultValue;
    }

    /**
     * @see app.action2.ColumnAddBuilder#getJdbcType()
     */
    @Override
    protected int getJdbcType()
    {
        return m_jdbcType;
    }

    /**
     * @see app.action2.ColumnAddBuilder#getAfterColumnName()
     */
    @Override
    public String getAfterColumnName()
    {
        return m_afterColumnName;
    }

    public void setFormula(String formula)
    {
        // Writes the same field as setDefaultValue, replacing any value already parsed or set.
        this.m_expression = formula;
    }

    /**
     * @see app.action2.ColumnAddBuilder#getPosition()
     */
    @Override
    public short getPosition()
    {
        // 0 until setPosition is called.
        return m_position;
    }
    
    public void setPosition(short position)
    {
        this.m_position = position;
    }

    private boolean m_unsigned = false;
    private String m_defaultValue;
    private int m_jdbcType;
    private String m_columnName;
    private String m_expression;
    private String m_afterColumnName = null;
    private short m_position = 0;
}
