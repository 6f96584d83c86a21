// Stand-in for ezy update's IUpdateChecker (not served by any registry): fetches the update information.
package ezy.boost.update;

/**
 * Fetches the update information from {@code url} and gives it to the agent. Runs on a worker
 * thread.
 */
public interface IUpdateChecker {

    void check(ICheckAgent agent, String url);
}
