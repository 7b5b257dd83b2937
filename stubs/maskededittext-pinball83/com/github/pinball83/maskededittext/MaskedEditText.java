// Stand-in for com.github.pinball83:masked-edittext, which is not served: an edit text built with
// a mask, which keeps its text in the shape of the mask while the user types and when the code
// sets text. The masking is that of sapereaude's MaskedEditText stand-in.
package com.github.pinball83.maskededittext;

import android.content.Context;
import android.text.Editable;

/**
 * In the mask the not-masked symbol marks the place of one typed letter or digit, and every other
 * character is printed as it stands: with mask "0*********" and symbol "*" the field shows a fixed
 * leading 0 followed by nine typed digits.
 */
public class MaskedEditText extends br.com.sapereaude.maskedEditText.MaskedEditText {

    private MaskedEditText(Context context, String mask, char place) {
        super(context, mask, place);
    }

    /**
     * Fills the mask's places with the given characters, in order; the mask's own characters are
     * not looked for in them. With mask "0*********", "555123456" shows as "0555123456".
     */
    public void setMaskedText(String text) {
        Editable editable = Editable.Factory.getInstance().newEditable(text == null ? "" : text);
        applyMask(editable, false);
        setText(editable);
    }

    /**
     * Builds a MaskedEditText with a mask and the symbol that marks its places.
     */
    public static class Builder {

        private final Context context;
        private String mask = "";
        private String notMaskedSymbol = "*";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder mask(String mask) {
            this.mask = mask;
            return this;
        }

        public Builder notMaskedSymbol(String notMaskedSymbol) {
            this.notMaskedSymbol = notMaskedSymbol;
            return this;
        }

        public MaskedEditText build() {
            return new MaskedEditText(context, mask, notMaskedSymbol.charAt(0));
        }
    }
}
