package convert;

import functions.Mapper;

/**
 * The function type under the name ComponentFactory implements it by.
 */
public interface EncodeFunction extends Mapper {
}
