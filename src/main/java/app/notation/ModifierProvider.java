/*
 * Language-specific modifier text for an end; null means nothing to show.
 */
package app.notation;

import app.model.AssociationEnd;

interface ModifierProvider
{
    String getModifiers(AssociationEnd method);
}
