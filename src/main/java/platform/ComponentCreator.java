package platform;

import wiring.Creator;

/**
 * The component creator under the name ComponentFactory implements it by.
 */
public interface ComponentCreator extends Creator {
}
