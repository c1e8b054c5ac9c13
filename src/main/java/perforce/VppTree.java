/*
 * Perforce tree provider used as the trunk view; it narrows the parent's file filter to names
 * ending in .vpp.
 */
package perforce;

import app.perforce.ui.PerforceProvider;

class VppTree extends PerforceProvider
{
  final PerforceVcs owner;

  VppTree( PerforceVcs pOwner, PerforceVcs pVcs )
  {
    super( pVcs );
    owner = pOwner;
  }

  // Accepts only .vpp files.
  @Override
  protected boolean acceptsFile( String pFileName )
  {
    if ( null != pFileName )
    {
      // A null name is rejected before the parent filter is asked.
      boolean lResult = super.acceptsFile( pFileName );

      if ( lResult )
      {
        return pFileName.endsWith( ".vpp" );
      }
    }

    return false;
  }
} // VppTree
