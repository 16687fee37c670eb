package earn.more.guide.common;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiInputFilter implements InputFilter {


    /**
     * Returning "" drops the typed text, and returning null keeps it unchanged.
     */
    @Override
    public CharSequence filter(CharSequence source, int start,
                               int end, Spanned dest, int dstart, int dend) {

        // Reject a lone space or line break
        if (" ".equals(source) || "\n".equals(source)) {
            // Only the whole source is compared, so a space inside longer pasted text still
            // passes.
            return "";
        }

        // Reject surrogate and other-symbol characters, which covers emoji
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    }
}
