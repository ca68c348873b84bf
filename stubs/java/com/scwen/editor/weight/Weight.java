// Stand-in for the rich editor (com.scwen.editor, not served; RichEditerText/RichText are the maker's):
// one block of a rich text: its view and its HTML.
package com.scwen.editor.weight;

import android.view.View;

public abstract class Weight {

    public abstract View getView();

    public abstract String toHtml();
}
