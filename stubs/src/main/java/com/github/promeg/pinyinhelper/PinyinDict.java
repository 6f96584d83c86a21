// Stand-in for TinyPinyin's PinyinDict (not served by any registry): a lexicon of words with their readings.
package com.github.promeg.pinyinhelper;

import java.util.Map;

/**
 * Words whose pinyin differs from what their characters read alone, e.g. "重庆" as CHONG QING.
 */
public interface PinyinDict {

    /**
     * Each word with the uppercase pinyin of its characters, one syllable per character.
     */
    Map<String, String[]> mapping();
}
