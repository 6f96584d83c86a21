// Stand-in for XDroidMvp's RequestHandler (not served by any registry): the request hook a NetProvider may supply.
package cn.droidlover.xdroidmvp.net;

/**
 * Hook a {@link NetProvider} returns from {@code configHandler()}. The app supplies none
 * ({@code NetProviderImpl} returns null), so it declares nothing to implement.
 */
public interface RequestHandler {
}
