/*
 * String-keyed map that is safe to share between threads; like any ConcurrentHashMap, it rejects
 * null keys and values.
 */
package app.model.callback;

import java.util.concurrent.ConcurrentHashMap;

public class Listener extends ConcurrentHashMap<String, Object> {
}
