package in.sysalor.app.bsb.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

/**
 * Keeps an EditText in IFSC shape while typing: 4 letters (the bank), the digit 0, then 6 letters
 * or digits (the branch), upper case. Characters that do not fit their position are dropped.
 */
public class IFSCInputMask implements TextWatcher {

    private static final int IFSC_LENGTH = 11;

    /** Attaches the mask to editText. */
    public IFSCInputMask(EditText editText) {
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String typed = s.toString();
        StringBuilder masked = new StringBuilder();
        for (char c : typed.toUpperCase(Locale.US).toCharArray()) {
            int position = masked.length();
            if (position == IFSC_LENGTH) {
                break;
            }
            boolean fits = position < 4 ? c >= 'A' && c <= 'Z'
                    : position == 4 ? c == '0'
                    : (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
            if (fits) {
                masked.append(c);
            }
        }
        if (!masked.toString().equals(typed)) {
            s.replace(0, s.length(), masked);
        }
    }
}
