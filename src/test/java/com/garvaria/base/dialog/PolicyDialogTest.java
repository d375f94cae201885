package com.garvaria.base.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import air.com.cslz.flashbox.R;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyDialogTest {

    @Test
    public void ensureButtonRunsAgreeListenerAndClosesDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final boolean[] agreed = {false};

        PolicyDialog dialog = new PolicyDialog.Builder(activity)
                .setAgreeListener(new PolicyDialog.Builder.AgreeListener() {
                    @Override
                    public void onAgree() {
                        agreed[0] = true;
                    }
                })
                .create();
        dialog.show();
        assertTrue(dialog.isShowing());

        TextView newsTextView = (TextView) dialog.findViewById(R.id.app_policy_dialog_news_textview);
        assertTrue(newsTextView.getText().toString().contains("《服务协议》"));

        dialog.findViewById(R.id.app_policy_dialog_ensure_button).performClick();

        assertTrue(agreed[0]);
        assertFalse(dialog.isShowing());
    }
}
