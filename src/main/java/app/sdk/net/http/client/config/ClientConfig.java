/*
 * Empty marker interface with no members.
 */
package app.sdk.net.http.client.config;

public interface ClientConfig {
}
