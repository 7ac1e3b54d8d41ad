package me.yokeyword.indexablerv;

/**
 * Stand-in for indexablerv's IndexableEntity (library not served): an entry of an indexed list.
 * The list reads the text to index by and writes back the display text and its pinyin. A text of
 * the form "#pinyin#name" gives the pinyin itself (for characters read more than one way).
 */
public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
