/*
 * Dialog for typing a licence plate and checking it with the server, built through Builder. create
 * inflates the layout and wires the touch, focus and click handlers. A custom keyboard helper is
 * created only on the first touch of the plate field. Confirm sends a signed plate-check request
 * with the builder as event provider, and the @Subscribe handler later reads the response. That
 * handler either shows an error prompt or reports the plate and status to the listener and closes.
 * setInitialPlate and setListener are meant to be called before create, and the context must be an
 * Activity because it is cast when the keyboard is built.
 */
package com.garvaria.base.dialog;

import air.com.cslz.flashbox.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.keyboard.helper.KeyboardHelper;
import com.garvaria.module.scan.event.FBLicensePlateDetectionEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.personaldata.FBAddCarDataRequestModel;
import com.garvaria.network.netdata.scan.FBLicensePlateDetectionResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;

/*
    输入车牌对话框
 */
public class FBLicensePlateEnterDialog extends Dialog {

    public FBLicensePlateEnterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Builds the dialog and is also the event-bus subscriber for the plate-check response. It is
     * passed to ResponseConfig as the BaseEventProvider.
     */
    public static class Builder implements View.OnClickListener, BaseEventProvider {


        /**
         * Must be an Activity, because the plate field's touch handler casts it when it builds the
         * keyboard helper.
         */
        private Context                     context         = null;
        /**
         * Assigned in create. dismissDialog does nothing while it is null.
         */
        private FBLicensePlateEnterDialog   dialog          = null;

        /**
         * Read when the request is sent and again when the response arrives, so the reported plate
         * is the text at response time.
         */
        protected EditText                  plateEditText   = null;               // 输入车牌输入框
        private TextView                    promptText      = null;               // 提示文本
        /**
         * Stays null until the plate field is first touched, which is why the focus and root-touch
         * handlers check for null.
         */
        private KeyboardHelper              keyboardHelper  = null;
        private KeyboardView                keyboardView    = null;
        private RelativeLayout              rootLayout      = null;

        /**
         * Copied into the field only inside create, so setInitialPlate has no visible effect if
         * called after create.
         */
        private String                      initialPlate    = "";
        /**
         * May be null. Every call site checks it first.
         */
        private PlateResultListener         listener        = null;


        public Builder(Context context) {
            this.context = context;
        }

        /*
            设置预设车牌
         */
        public Builder setInitialPlate(String plateNumber) {
            this.initialPlate = plateNumber;
            return this;
        }

        /*
            设置界面监听器
         */
        public Builder setListener(PlateResultListener listener) {
            this.listener = listener;
            return this;
        }


        /*
            创建对话框
         */
        public FBLicensePlateEnterDialog create() {
            // Each create call makes a new dialog and replaces the stored one, so dismissDialog
            // only reaches the latest.
            this.dialog = new FBLicensePlateEnterDialog(context, R.style.jtseasondialog);

            // 1.创建视图
            View view = LayoutInflater.from(this.context).inflate(R.layout.license_plate_enter_dialog, null, false);
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.license_plate_enter_dialog_rootlinearlayout);
            this.keyboardView = (KeyboardView) view.findViewById(R.id.license_plate_enter_dialog_keyboard_view);
            this.promptText = (TextView) view.findViewById(R.id.license_plate_enter_dialog_prompt_text);
            this.plateEditText = (EditText)view.findViewById(R.id.license_plate_enter_dialog_license_plate_edittext);
            // Starts blank unless setInitialPlate ran before create.
            this.plateEditText.setText(this.initialPlate);
            this.plateEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The first touch builds and initialises the helper before showing the
                    // keyboard. Later touches only show it.
                    if (FBLicensePlateEnterDialog.Builder.this.keyboardHelper == null) {
                        FBLicensePlateEnterDialog.Builder.this.keyboardHelper = new KeyboardHelper((Activity)FBLicensePlateEnterDialog.Builder.this.context, FBLicensePlateEnterDialog.Builder.this.plateEditText, FBLicensePlateEnterDialog.Builder.this.keyboardView);
                        FBLicensePlateEnterDialog.Builder.this.keyboardHelper.initKeyboard();
                        FBLicensePlateEnterDialog.Builder.this.keyboardHelper.showKeyboard();
                    }
                    else  {
                        FBLicensePlateEnterDialog.Builder.this.keyboardHelper.showKeyboard();
                    }
                    // Returning false lets the EditText still handle the touch, so it can take
                    // focus and place the cursor.
                    return false;
                }
            });

            this.rootLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touches on the root hide the custom keyboard, but only if one has been
                    // created and is showing.
                    if (FBLicensePlateEnterDialog.Builder.this.keyboardHelper != null) {
                        if (FBLicensePlateEnterDialog.Builder.this.keyboardHelper.isKeyboardShown()) {
                            FBLicensePlateEnterDialog.Builder.this.keyboardHelper.hideKeyboard();
                        }
                    }
                    // Not consuming the event lets child views under the root still receive it.
                    return false;
                }
            });


            this.plateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus changes that happen before the first touch find no helper and do
                    // nothing.
                    if (hasFocus) {
                        if(FBLicensePlateEnterDialog.Builder.this.keyboardHelper != null) {
                            FBLicensePlateEnterDialog.Builder.this.keyboardHelper.showKeyboard();
                        }
                    }
                    else {
                        if(FBLicensePlateEnterDialog.Builder.this.keyboardHelper != null) {
                            FBLicensePlateEnterDialog.Builder.this.keyboardHelper.hideKeyboard();
                        }
                    }
                }
            });

            // 2.创建监听事件
            view.findViewById(R.id.license_plate_enter_dialog_ensure_button).setOnClickListener(this);
            view.findViewById(R.id.license_plate_enter_dialog_cancel_button).setOnClickListener(this);

            // 3.设置对话框参数
            this.dialog.addContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            Window window = this.dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // A zero origin with match-parent width and height makes the dialog window cover its
            // whole parent area.
            params.x = 0;
            params.y = 0;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            this.dialog.setCancelable(true);
            // The edited params are written back so the window applies the new size and position.
            window.setAttributes(params);

            return this.dialog;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.license_plate_enter_dialog_ensure_button) {
                // The trimmed text is sent as carNo even when it is empty. Validation is left to
                // the server's response.
                String licensePlate = this.plateEditText.getText().toString().trim();
                FBAddCarDataRequestModel request = new FBAddCarDataRequestModel();
                request.setCarNo(licensePlate);

                SignedRequest requestbuild = SignedRequest.createUserIdSigned(ApiUrls.LICENSE_PLATE_DETECTION, request);
                // The builder is passed as provider together with a fresh event. The handler below
                // expects that event type, with the parsed model as its target.
                ResponseConfig responseback = ResponseConfig.create(this, true, FBLicensePlateDetectionResponseModel.class, this.createEvent());
                NetworkClient.getInstance().sendRequest(requestbuild, responseback);
            }
            else if (v.getId() == R.id.license_plate_enter_dialog_cancel_button) {

                if (this.listener != null) {
                    // Cancel reports an empty plate with status 1, then closes the dialog.
                    this.listener.onPlateResult("", 1);
                }
                dismissDialog();
            }
        }

        @Subscribe
        public void returnPlateDetectionHander(FBLicensePlateDetectionEvent event) {
            // A null target clears the prompt and leaves the dialog open so the user can try
            // again.
            FBLicensePlateDetectionResponseModel responseModel = (FBLicensePlateDetectionResponseModel) event.getTarget();

            if (responseModel == null) {
                this.promptText.setText("");
                return;
            }

            String prompt = "";
            String plateNumber = this.plateEditText.getText().toString().trim();
            // Only status 2 keeps the dialog open, with an error prompt. Every other status passes
            // the trimmed text and that status to the listener and closes. For example, status 1
            // for plate text "ABC" leads to onPlateResult("ABC", 1) and a dismissal.
            if (responseModel.getBindStatus() == 0) {
                if (this.listener != null) {
                    this.listener.onPlateResult(plateNumber, responseModel.getBindStatus());
                }
                dismissDialog();
            }
            else if (responseModel.getBindStatus() == 2) {
                prompt = "车牌号错误";
            }
            else {
                if (this.listener != null) {
                    this.listener.onPlateResult(plateNumber, responseModel.getBindStatus());
                }
                dismissDialog();
            }

            // In the closing branches prompt is still empty, so the prompt text is cleared.
            this.promptText.setText(prompt);
        }


        /*
            销毁对话框界面
         */
        private void dismissDialog() {
            if (this.dialog != null) {
                if (this.dialog.isShowing()) {
                    // The dialog is cancelled and then dismissed, and only while it is showing.
                    this.dialog.cancel();
                    this.dialog.dismiss();
                }
            }
        }

        /**
         * A new event is created for each request.
         */
        public FBBaseEvent createEvent() {
            return new FBLicensePlateDetectionEvent();
        }

        @Override
        public FBBaseEvent getBaseEvent(String responseCode) {
            // Returns null for every response code.
            return null;
        }

        /**
         * Receives a trimmed plate and a status from the server, or an empty plate with status 1
         * when the user cancels.
         */
        public interface PlateResultListener {
            void onPlateResult(String plateNumber, int bindStatus);
        }
    }

}
