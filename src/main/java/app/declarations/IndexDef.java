/*
 * Describes an index for the inherited table-alter builder. It reports the index name through
 * getTableName and its expression through getRemarks. hasRemarks follows the explicit flag, which
 * only the two-argument constructor or setExplicit sets.
 */
package app.declarations;

import app.action2.TableAlterBuilder;
import app.parser2.RootNode;
import app.parser2.SimpleNode;
import app.parser2.Token;

/**
 * Index definition, built from a name or from a parsed node.
 *
 */
public class IndexDef extends TableAlterBuilder
{
    public IndexDef(String name)
    {
        super();
        this.m_name = name;
    }
    public IndexDef(String name, String expression)
    {
        super();
        this.m_name = name;
        this.m_expression = expression;
        this.m_explicit = true;
    }
    
    public IndexDef(RootNode indexRoot)
    {
        // Takes the name from the last token of the root's first child, with backticks stripped;
        // the expression stays null and explicit stays false.
        SimpleNode indexNode = (SimpleNode)indexRoot.getChild(0);

        Token indexNameToken = indexNode.getLastToken();
        String indexName = indexNameToken.image;
        this.m_name = NodeTextHelper.getInstance().stripBackticks(indexName);
    }

    /**
     * @see app.action2.TableAlterBuilder#getTableName()
     */
    @Override
    protected String getTableName()
    {
        return m_name;
    }

    /**
     * @see app.action2.TableAlterBuilder#getSchemaName()
     */
    @Override
    protected String getSchemaName()
    {
        // No schema is kept, so this is always null.
        return null;
    }
    /**
     * @see app.action2.TableAlterBuilder#getRemarks()
     */
    @Override
    protected String getRemarks()
    {
        return m_expression;
    }
    /**
     * @param expression The expression to set.
     */
    public void setExpression(String expression)
    {
        m_expression = expression;
    }
    @Override
    protected boolean hasRemarks()
    {
        // Independent of m_expression: setExpression leaves the flag unchanged, so a one-argument
        // index with an expression still reports false.
        return m_explicit;
    }
    /**
     * @param explicit The explicit to set.
     */
    public void setExplicit(boolean explicit)
    {
        m_explicit = explicit;
    }

    private String m_name;
    private String m_expression;
    private boolean m_explicit;
}
