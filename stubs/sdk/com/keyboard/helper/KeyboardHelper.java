/*
 * Stand-in for the licence-plate keyboard helper library com.keyboard.helper (not served by any
 * registry). Drives a framework KeyboardView for an EditText: the province-abbreviation keyboard
 * (xml resource "province_abbreviation") while the plate is empty, the letters-and-digits keyboard
 * (xml resource "number_or_letters") after it; keys type at the cursor, -5 deletes, -4 hides. The
 * system soft keyboard is kept away from the EditText.
 */
package com.keyboard.helper;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper {

    private final Activity activity;
    private final EditText editText;
    private final KeyboardView keyboardView;
    private Keyboard provinceKeyboard;
    private Keyboard letterKeyboard;

    public KeyboardHelper(Activity activity, EditText editText, KeyboardView keyboardView) {
        this.activity = activity;
        this.editText = editText;
        this.keyboardView = keyboardView;
    }

    public void initKeyboard() {
        provinceKeyboard = new Keyboard(activity, xmlId("province_abbreviation"));
        letterKeyboard = new Keyboard(activity, xmlId("number_or_letters"));
        if (Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
        }
        keyboardView.setPreviewEnabled(false);
        keyboardView.setEnabled(true);
        keyboardView.setOnKeyboardActionListener(actionListener);
        chooseKeyboard();
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        chooseKeyboard();
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isKeyboardShown() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    private int xmlId(String name) {
        return activity.getResources().getIdentifier(name, "xml", activity.getPackageName());
    }

    private void chooseKeyboard() {
        Keyboard wanted = editText.length() == 0 ? provinceKeyboard : letterKeyboard;
        if (wanted != null && keyboardView.getKeyboard() != wanted) {
            keyboardView.setKeyboard(wanted);
        }
    }

    private final KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable text = editText.getText();
            int start = Math.max(0, editText.getSelectionStart());
            int end = Math.max(start, editText.getSelectionEnd());
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (end > start) {
                    text.delete(start, end);
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
                return;
            } else {
                text.replace(start, end, String.valueOf((char) primaryCode));
            }
            chooseKeyboard();
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };
}
