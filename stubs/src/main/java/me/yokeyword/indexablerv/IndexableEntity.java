// Stand-in for IndexableRecyclerView's IndexableEntity (not served by any registry): an item that can be listed by its index letter.
package me.yokeyword.indexablerv;

/**
 * An item of an {@link IndexableAdapter}. It is filed under the first letter of the pinyin of
 * the text it is indexed by.
 */
public interface IndexableEntity {

    /**
     * The text to index and sort this item by, e.g. a city's name.
     */
    String getFieldIndexBy();
}
