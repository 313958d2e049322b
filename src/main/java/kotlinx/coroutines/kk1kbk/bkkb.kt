/*
 * Declares one public interface that has no members.
 */
package kotlinx.coroutines.kk1kbk

/**
 * Implementing it requires no methods.
 */
public interface bkkb
