/*
 * Callback that ColumnWrapper.resolveType calls after resetting a column's type and scale to -1;
 * the resolver is expected to set a non-negative "type" to signal success.
 */
package app.template;

import app.model.ModelElement3;

/**
 * 对DataType的解析
 *
 */
public interface TypeResolver {

    public void resolve(ModelElement3 element);
}
