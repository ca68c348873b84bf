// Stand-in for the rich editor (com.scwen.editor, not served; RichEditerText/RichText are the maker's):
// an action on an image block: 1 replace, 2 preview.
package com.scwen.editor.weight;

public interface ImageActionListener {
    void onAction(int typePos, ImageWeight imageWeight);
}
