/*
 * Checks the start-path dialogs on their own, on a bare FragmentActivity with no server or
 * AppHost. Each dialog is made through its builder and shown, then a button is clicked by id. The
 * listeners record what they receive, and the test checks those records and whether the dialog is
 * still showing.
 */
package com.garvaria.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import air.com.cslz.flashbox.R;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartPathDialogsTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity to the resumed state, so dialogs can attach to its window.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void ensureButtonRunsAgreeListenerAndClosesDialog() {
        // A one-element array lets the anonymous listener set a flag the test can read afterwards.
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

        TextView newsTextView = dialog.findViewById(R.id.app_policy_dialog_news_textview);
        assertTrue(newsTextView.getText().toString().contains("《服务协议》"));

        dialog.findViewById(R.id.app_policy_dialog_ensure_button).performClick();

        // One tap on ensure both runs the agree listener and closes the dialog.
        assertTrue(agreed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void promptDialogsReportWhichButtonWasTappedAndTheGuideTurnsItsPages() {
        // Both prompt dialogs report into this list, in the order their buttons are tapped.
        final List<Boolean> results = new ArrayList<>();
        GeneralPromptDialog general = new GeneralPromptDialog.GeneralPromptBuilder(activity).setMessage("切换城市?")
                .setListener(new GeneralPromptDialog.GeneralPromptBuilder.PromptResultListener() {
                    @Override
                    public void onResult(Boolean confirmed) {
                        results.add(confirmed);
                    }
                }).create();
        general.show();
        // Cancel reports false and closes the general prompt.
        general.findViewById(R.id.id_general_prompt_dialog_cancel_button).performClick();
        assertFalse(general.isShowing());

        HtmlPromptDialog.HtmlPromptBuilder htmlBuilder = new HtmlPromptDialog.HtmlPromptBuilder(activity)
                .setTitle("提示").setMessage("<b>深圳市</b>");
        htmlBuilder.setConfirmText("保持");
        htmlBuilder.setCancelText("切换");
        HtmlPromptDialog html = htmlBuilder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
            @Override
            public void onResult(Boolean confirmed) {
                results.add(confirmed);
            }
        }).create();
        html.show();
        // The HTML prompt uses the general prompt's ensure button id, and ensure reports true.
        html.findViewById(R.id.id_general_prompt_dialog_ensure_button).performClick();
        assertEquals(2, results.size());
        assertFalse(results.get(0));
        assertTrue(results.get(1));

        DirectiveGuideDialog guide = new DirectiveGuideDialog.DirectiveGuideBuilder(activity).create();
        guide.show();
        // The first page's ok button brings in the second page's views while the dialog stays
        // open.
        guide.findViewById(R.id.directive_guide_view_1_ok_button).performClick();
        assertNotNull(guide.findViewById(R.id.directive_guide_view_2_news_textview));
        assertTrue(guide.isShowing());
    }
}
