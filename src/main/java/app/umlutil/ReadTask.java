/*
 * Adapts a Supplier to the platform's Computable, so ActionRunner can pass it to both
 * runReadAction and runWriteAction; compute returns task.get().
 */
package app.umlutil;

import com.intellij.openapi.util.Computable;

/**
 * 将任务包装为Computable，供读写操作使用
 */
class ReadTask implements Computable
{
    private Supplier task = null;
    final ActionRunner owner;

    public ReadTask(ActionRunner owner, Supplier task)
    {
        super();
        this.owner = owner;
        this.task = task;
    }

    public Object compute()
    {
        return task.get();
    }
}
