// Stand-in for ezy update's IUpdateParser (not served by any registry): turns fetched text into an UpdateInfo.
package ezy.boost.update;

/**
 * Reads the text a checker fetched. Runs on a worker thread; an exception fails the check.
 */
public interface IUpdateParser {

    UpdateInfo parse(String source) throws Exception;
}
