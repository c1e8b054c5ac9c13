/*
 * Two-step contract: load reads one row and registers what it builds, and resolve links it to
 * other objects once every row is loaded.
 */
package app.loader2;

import com.healthmarketscience.jackcess.Row;

public interface RowLoader {
    void load(Row paramRow, ModelRegistry paramModelRegistry);

    void resolve(ModelRegistry paramModelRegistry);
}
