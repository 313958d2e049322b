/*
 * Declares no methods; implementing it only adds this type to a class.
 */
package app.util.hash;

public interface Cacheable {
}
