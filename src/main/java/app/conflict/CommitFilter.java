/*
 * Commit tree filter: ChangeStateFilter accepts leaves whose ExplorerNode has children.
 */
package app.conflict;

class CommitFilter
  extends ChangeStateFilter
{

  final TypeFilterModel model;

  CommitFilter(TypeFilterModel model)
  {
    super(model);

    this.model = model;
  }

  @Override
  String typeName()
  {
    return "Commit";
  }
}
