// Stand-in for ezy update's ICheckAgent (not served by any registry): where a checker hands in what it fetched.
package ezy.boost.update;

/**
 * Takes the answer of an update check, as text for the {@link IUpdateParser}.
 */
public interface ICheckAgent {

    void setInfo(String info);
}
