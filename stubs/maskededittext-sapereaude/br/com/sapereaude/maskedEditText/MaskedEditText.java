// Stand-in for br.com.sapereaude:MaskedEditText, which is not served: an edit text that keeps its
// text in the shape of a mask while the user types and when the code sets text, and gives back
// the typed characters alone. The stand-in of pinball83's MaskedEditText is this view built with
// a mask in code.
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * In the mask '#' is the place of one typed letter or digit, and every other character is printed
 * as it stands. The mask is read from the view's android:tag, because the library's own app:mask
 * attribute has no declaration here; without a tag the field takes the phone format of the login
 * field, "+996 ### ### ###".
 * <p>
 * The text shows the mask up to the last filled place, so an empty field stays empty. Typed or set
 * text is fitted into the places from left to right: characters other than letters and digits are
 * dropped, and a character that equals the mask character at its position is taken as that
 * character, so "12.03.2020" fills "##.##.####" as it is and "0555123456" fills "0#########" as
 * "0555123456". Text beyond the last place is cut off.
 */
public class MaskedEditText extends AppCompatEditText {

    private static final String DEFAULT_MASK = "+996 ### ### ###";

    private final String mask;
    private final char place;
    private boolean formatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object tag = getTag();
        mask = tag instanceof CharSequence && tag.toString().length() > 0 ? tag.toString() : DEFAULT_MASK;
        place = '#';
        init();
    }

    /**
     * A field with the given mask, in which the place character marks the typed characters.
     */
    protected MaskedEditText(Context context, String mask, char place) {
        super(context);
        this.mask = mask;
        this.place = place;
        init();
    }

    private void init() {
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
        // Text given in the layout is fitted too.
        applyMask(getText(), true);
    }

    /**
     * Returns the characters in the mask's places, without the mask's own characters: for
     * "+996 555 123 456" it is "555123456".
     */
    public String getRawText() {
        Editable text = getText();
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length() && i < mask.length(); i++) {
            if (mask.charAt(i) == place) {
                raw.append(text.charAt(i));
            }
        }
        return raw.toString();
    }

    /**
     * Rewrites the text in the shape of the mask and keeps the cursor after the same typed
     * character it followed. When matchMaskChars is set, a character equal to the mask character
     * at its position stands for that character.
     */
    protected void applyMask(Editable s, boolean matchMaskChars) {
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
}
