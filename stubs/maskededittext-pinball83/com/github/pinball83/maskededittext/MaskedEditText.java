// Stand-in for com.github.pinball83:masked-edittext, which is not served: an edit text built with
// a mask, which keeps its text in the shape of the mask while the user types and when the code
// sets text.
package com.github.pinball83.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * In the mask the not-masked symbol marks the place of one typed letter or digit, and every other
 * character is printed as it stands: with mask "0*********" and symbol "*" the field shows a fixed
 * leading 0 followed by nine typed digits.
 * <p>
 * The text shows the mask up to the last filled place, so an empty field stays empty. Typed text
 * is fitted into the places from left to right: characters other than letters and digits are
 * dropped, and a character that equals the mask character at its position is taken as that
 * character. Text beyond the last place is cut off.
 */
public class MaskedEditText extends AppCompatEditText {

    private final String mask;
    private final char place;
    private boolean formatting;

    private MaskedEditText(Context context, String mask, char place) {
        super(context);
        this.mask = mask;
        this.place = place;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyMask(s, true);
            }
        });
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
     * Rewrites the text in the shape of the mask and keeps the cursor after the same typed
     * character it followed. When matchMaskChars is set, a character equal to the mask character
     * at its position stands for that character.
     */
    private void applyMask(Editable s, boolean matchMaskChars) {
        if (formatting) {
            return;
        }
        int cursor = Selection.getSelectionEnd(s);
        StringBuilder out = new StringBuilder();
        int in = 0;
        int filled = 0;
        int outCursor = cursor <= 0 ? 0 : -1;
        for (int m = 0; m < mask.length() && in < s.length(); m++) {
            char maskChar = mask.charAt(m);
            if (maskChar == place) {
                while (in < s.length() && !Character.isLetterOrDigit(s.charAt(in))) {
                    in++;
                }
                if (in == s.length()) {
                    break;
                }
                out.append(s.charAt(in++));
                filled = out.length();
            } else {
                out.append(maskChar);
                if (matchMaskChars && s.charAt(in) == maskChar) {
                    in++;
                }
            }
            if (outCursor < 0 && in >= cursor) {
                outCursor = out.length();
            }
        }
        out.setLength(filled);
        if (outCursor < 0 || outCursor > filled) {
            outCursor = filled;
        }
        if (!out.toString().contentEquals(s)) {
            formatting = true;
            s.replace(0, s.length(), out);
            formatting = false;
            if (cursor >= 0) {
                Selection.setSelection(s, outCursor);
            }
        }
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
