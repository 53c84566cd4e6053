package app.billboard;

import mediation.initialization.ComponentBase;

/**
 * Adds no members to ComponentBase; used as a type only.
 */
public interface BillboardComponentType extends ComponentBase {
}
