// Stand-in for the rich editor (com.scwen.editor, not served; RichEditerText/RichText are the maker's):
// a tap on a text block.
package com.scwen.editor.weight;

public interface TextActionListener {
    void onAction(TextWeight textWeight);
}
