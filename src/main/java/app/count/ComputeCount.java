/*
 * Computes the owner's project package count and boxes it as an Integer, so it can run inside an
 * IDE read action.
 */
package app.count;

import com.intellij.openapi.util.Computable;

class ComputeCount implements Computable
{
final ProjectUpdateTask owner;

ComputeCount(ProjectUpdateTask owner)
{
    this.owner = owner;
}

public Object compute()
{
    int count;
    count = owner.countProjectPackages(owner.project);
    return new Integer(count);
}

}
