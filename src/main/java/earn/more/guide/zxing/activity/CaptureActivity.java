/*
 * Runs a camera screen that decodes barcodes and QR codes and turns each decoded code into a
 * gold-code request to the server. The surface callbacks and onResume/onPause open and close the
 * camera through CameraManager, and build a CaptureActivityHandler bound to it; onDecodeResult is
 * the entry for each decoded result. In single mode a code is submitted right away to
 * /member/gold/add. In multiple mode each code is first looked up at /member/gold/code and queued
 * in a ScanResultAdapter, then sent together to /member/gold/batchAdd. A successful add fetches
 * the member list, stores it, and shows a result dialog whose dismissal restarts the preview; the
 * gathered members are handed back to the caller on finish.
 */
package earn.more.guide.zxing.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.Result;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.request.MemberListAction;
import earn.more.guide.request.GoldCodeAction;
import earn.more.guide.request.GoldAddAction;
import earn.more.guide.activity.GoldCodeInquiryActivity;
import earn.more.guide.activity.QuickScoringActivity;
import earn.more.guide.activity.QuickServiceActivity;
import earn.more.guide.activity.ScanResultActivity;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.adapter.ScanResultAdapter;
import earn.more.guide.common.SpaceItemDecoration;
import earn.more.guide.fragment.AppDialogFragment;
import earn.more.guide.fragment.SellerFragment;
import earn.more.guide.greendao.DaoManager;
import earn.more.guide.model.GoldCodeModel;
import earn.more.guide.model.ScanModel;
import earn.more.guide.model.UserModel;
import earn.more.guide.util.AppUtils;
import earn.more.guide.widget.CommonEditView;
import earn.more.guide.zxing.camera.CameraManager;
import earn.more.guide.zxing.utils.CaptureActivityHandler;
import earn.more.guide.zxing.utils.InactivityTimer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * mainly for scanning QR code
 */
public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = CaptureActivity.class.getSimpleName();

    @BindView(R.id.capture_preview)
    SurfaceView scanPreview = null;
    @BindView(R.id.capture_crop_view)
    RelativeLayout scanCropView;
    @BindView(R.id.capture_scan_line)
    ImageView scanLine;
    @BindView(R.id.capture_container)
    RelativeLayout scanContainer;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_scan_multiple_result)
    TextView tvResult;

    @BindView(R.id.layout_button)
    LinearLayout buttonLayout;

    @BindView(R.id.tv_scan_multiple)
    TextView tvScanMultiple;

    /**
     * Scan window in camera-resolution coordinates, not screen pixels. It stays null until
     * calculateCropRect runs after the camera opens, and it is exposed through getCropRect.
     */
    private Rect cropRect = null;
    /**
     * Read by onDecodeResult to choose between lookup-and-queue (true) and immediate submission
     * (false); only setMultipleMode changes it.
     */
    private boolean isMultipleMode = false; // 是否是批量提交
    /**
     * Blocks repeat batch submissions from submitMultiple. It is cleared 2 seconds after an add or
     * batchAdd response, and only if a handler exists at that moment.
     */
    private boolean isSubmitting = false;   // 是否正在提交

    /**
     * Tells onResume whether the preview surface still exists, so it can open the camera at once
     * or wait for surfaceCreated.
     */
    private boolean hasSurface = false;
    private InactivityTimer inactivityTimer;
    private CameraManager cameraManager;
    /**
     * Rebuilt on every resume and null while paused; restartPreviewAfter and resetSubmitFlag
     * silently do nothing while it is null.
     */
    private CaptureActivityHandler handler;

    /**
     * The code most recently passed to addGoldCode, stored even when empty; openGoldCodeInquiry
     * sends it on when the server reports a consumed code.
     */
    private String goldCode;
    private UserModel userModel;
    /**
     * Last parsed add or batchAdd response; the result dialog uses it once the member list arrives
     * in onArrayData.
     */
    private ScanModel scanModel; // scan result
    private ScanResultAdapter scanResultAdapter;

    /**
     * Members from every member-list response, appended with no de-duplication. It is passed to
     * the result screens and returned to the caller from finish.
     */
    private ArrayList<UserModel> userList = new ArrayList<>();

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected boolean isToolbarHidden() {
        return true;
    }

    @Override
    public void initData() {
        initWindow();
        initToolbar();

        // Both first launch and onNewIntent go through handleIntent, so a re-delivered intent also
        // replaces the current user.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    private void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        inactivityTimer = new InactivityTimer(this);

        // add scanning line animation
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        // The line slides from the top of its parent to 90% of the parent's height in 3 seconds,
        // then jumps back and repeats forever.
        translateAnimation.setDuration(3000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(translateAnimation);
    }

    private void initToolbar() {
        tvTitle.setText(R.string.title_scanning);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (getSupportActionBar() != null && isHomeAsUpEnabled()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void handleIntent(Intent intent) {
        // With a user, the mobile number and the multiple-scan entry are shown. Without one, both
        // are hidden as INVISIBLE, which keeps their layout space. userModel then stays null, so
        // addGoldCode sends user id 0 and queryMemberList does nothing, and no result dialog
        // appears.
        userModel = (UserModel) intent.getSerializableExtra("user_model");
        if (userModel != null) {
            tvMobile.setText(userModel.getMobile());
            llUser.setVisibility(View.VISIBLE);
            tvScanMultiple.setVisibility(View.VISIBLE);
        } else {
            // 无用户信息
            llUser.setVisibility(View.INVISIBLE);
            tvScanMultiple.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh manager is built on each resume because onPause closes the previous driver.
        cameraManager = new CameraManager(getApplication());

        // Cleared so that initCamera creates a handler bound to the new CameraManager.
        handler = null;

        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(scanPreview.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            scanPreview.getHolder().addCallback(this);
        }

        // The inactivity timer is resumed after the camera setup has started or been deferred.
        inactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        // The handler is stopped and cleared before the timer is paused and the driver closed, so
        // the next onResume builds a new handler for its new manager.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        cameraManager.closeDriver();
        // The callback is removed only when no surface exists. While a surface exists it stays
        // registered, so surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera then throws IllegalStateException.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag stops a second surfaceCreated from opening the camera again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then registers the callback and waits for surfaceCreated, instead of
        // using a surface that is gone.
        hasSurface = false;

    }

    /**
     * A valid barcode has been found, so give an indication of success and
     * submit or query the code.
     *
     * @param rawResult   The contents of the barcode.
     * @param bundle      The extras
     */
    public void onDecodeResult(Result rawResult, Bundle bundle) {
        // The preview is not restarted here. Each later path, such as a lookup response, the
        // invalid-code dialog, the error dialog or the result dialog, restarts it after a delay.
        inactivityTimer.onActivity();
        vibrate();

        String code = parseCode(rawResult.getText());
        if (isMultipleMode) {
            queryGoldCodeDetail(code);
        } else {
            addGoldCode(code);
        }
    }

    /**
     * Returns null for empty text. Otherwise the text is split into a map by AppUtils.parseQuery,
     * the "code" key wins over "jfcode", and a map with neither yields an empty string. Example: a
     * map holding code=A and jfcode=B returns A.
     */
    private String parseCode(String source) {
        if (TextUtils.isEmpty(source)) return null;

        Map<String, String> map = AppUtils.parseQuery(source);
        if (map.containsKey("code")) {
            return map.get("code");
        } else if (map.containsKey("jfcode")) {
            return map.get("jfcode");
        } else {
            return "";
        }
    }

    // 查询单个金币兑换码
    private void queryGoldCodeDetail(String code) {
        // The response comes back through onObjectData under this path, where it is added to the
        // queued list.
        GoldCodeAction action = new GoldCodeAction(this, "/member/gold/code");
        action.addParam("jfcode", code);
        action.addParam("method", "jfcode_detail");
        action.execute();
    }

    private void addGoldCode(String code) {
        // goldCode is stored before the empty check, so the inquiry screen always gets the last
        // code submitted, whether it was scanned or typed.
        goldCode = code;
        // Both null, from empty scan text, and empty, from a text with no code key, end here. The
        // dialog's OK button restarts the preview after 500 ms.
        if (TextUtils.isEmpty(goldCode)) {
            // 扫描结果为空
            showInvalidCodeDialog();
            return;
        }

        GoldAddAction action = new GoldAddAction(this, "/member/gold/add");
        // Without a user (none came with the intent) the code is sent with user id 0.
        action.addParam("userId", userModel == null ? "0" : String.valueOf(userModel.getUserId()));
        action.addParam("jfcode", goldCode);
        action.addParam("shopuserid", String.valueOf(App.getAccount().getSellerId()));
        action.addParam("trademethod", "19");
        action.addParam("method", "gold_add_mul");

        // Logins that came from a manager account also carry the manager's identity and id;
        // batchAddGoldCodes adds the same two parameters.
        if (App.getAccount().isLoginFromManager()) {
            action.addParam("jumpIdentity", String.valueOf(App.getAccount().getJumpIdentity()));
            action.addParam("jumpId", String.valueOf(App.getAccount().getJumpManagerId()));
        }
        action.executeRequest();
    }

    /**
     * Reached only from submitMultiple, after the adapter reports at least one available code.
     * userModel is used directly, and the multiple-scan entry is only shown when a user came with
     * the intent.
     */
    private void batchAddGoldCodes() {
        GoldAddAction action = new GoldAddAction(this, "/member/gold/batchAdd");
        action.addParam("shopuserid", String.valueOf(App.getAccount().getSellerId()));
        action.addParam("userid", String.valueOf(userModel.getUserId()));
        // Comma-joined codes of the available entries, built by collectAvailableCodes.
        action.addParam("jfcodes", collectAvailableCodes());
        action.addParam("method", "gold_add_batch");

        if (App.getAccount().isLoginFromManager()) {
            action.addParam("jumpIdentity", String.valueOf(App.getAccount().getJumpIdentity()));
            action.addParam("jumpId", String.valueOf(App.getAccount().getJumpManagerId()));
        }
        action.executeRequest();
    }

    private void showInvalidCodeDialog() {
        AppDialogFragment dialogFragment = AppDialogFragment.newInstance(null);
        dialogFragment.setMessage(getString(R.string.txt_dialog_error_code));
        dialogFragment.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                // 继续扫描
                restartPreviewAfter(500);
            }
        });
        dialogFragment.show(getSupportFragmentManager());
    }

    /**
     * 重新回到预览界面，准备下一次扫描
     *
     * @param delayMS 延时的时间
     */
    public void restartPreviewAfter(long delayMS) {
        // Does nothing while paused, because the handler is null then; the next onResume builds a
        // fresh handler instead.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    public Rect getCropRect() {
        return cropRect;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // The order is: open the driver, create the handler if missing, then compute the crop
        // rectangle, which needs the camera resolution. An already open camera returns early.
        // IOException or RuntimeException shows a dialog that finishes the activity.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                // The two mode flags are combined with bitwise OR, so the handler is built for
                // both barcode and QR decoding.
                handler = new CaptureActivityHandler(this, cameraManager, CaptureActivityHandler.BARCODE_MODE | CaptureActivityHandler.QRCODE_MODE);
            }
            // 计算扫描裁剪框的坐标
            calculateCropRect();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }

    private void showCameraError() {
        // Both the OK button and cancelling the dialog finish the activity, so a camera failure
        // always leaves the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Camera error");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    private void calculateCropRect() {
        // The camera resolution's x and y are swapped, so cameraWidth pairs with the container's
        // width. Example: resolution 1920x1080 gives cameraWidth 1080 and cameraHeight 1920; a
        // 720x1280 container with a 500x500 crop at left 110, top 300 gives x 165, y 450, width
        // 750, height 750, so Rect(165, 450, 915, 1200). Each product is computed before the
        // integer division, so little precision is lost.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

        /** 获取布局中扫描框的位置信息 */
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);

        int cropLeft = location[0];
        // The status bar height from getStatusBarHeight is subtracted from the window y. It is 0
        // when the lookup fails, and the raw window y is then used.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        // 获取布局容器的宽高
        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();

        // 计算最终截取的矩形的左上角顶点x坐标
        int x = cropLeft * cameraWidth / containerWidth;
        // 计算最终截取的矩形的左上角顶点y坐标
        int y = cropTop * cameraHeight / containerHeight;

        // 计算最终截取的矩形的宽度
        int width = cropWidth * cameraWidth / containerWidth;
        // 计算最终截取的矩形的高度
        int height = cropHeight * cameraHeight / containerHeight;

        // 生成最终的截取的矩形
        cropRect = new Rect(x, y, width + x, height + y);
    }

    private int getStatusBarHeight() {
        try {
            // The internal dimen id is read by reflection from its public static field and
            // resolved to pixels. Any failure is printed, and 0 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, which returns the gathered members; super is still called
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_submit_multiple)
    public void submitMultiple() {
        // 批量提交二维码支付
        if (scanResultAdapter != null && scanResultAdapter.hasAvailableCode() && !isSubmitting) {
            isSubmitting = true;
            batchAddGoldCodes();
        }
    }

    @OnClick(R.id.tv_scan_multiple)
    public void scanMultipleGoldCode() {
        // After 300 ms on the handler, the counter is reset to 0 available and 0 unavailable and
        // multiple mode is turned on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 进入批量扫码模式
                tvResult.setText(getString(R.string.txt_scan_multiple_result, 0, 0));
                setMultipleMode(true);
            }
        }, 300);
    }

    @OnClick(R.id.tv_submit_code)
    public void submitGoldCode() {
        // 提交金币兑换码
        showGoldCodeInputDialog();
    }

    private void showGoldCodeInputDialog() {
        // The dialog has no title or buttons; the custom edit view takes up to 20 characters. An
        // empty entry shows a toast and keeps the dialog open. Any other entry is submitted
        // through addGoldCode, the same path as a single scan, and then the dialog closes.
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        dialog.setNoTitle(true);
        dialog.setShowPositive(false);
        dialog.setShowNegative(false);

        CommonEditView editView = new CommonEditView(this);
        editView.setInputMaxLength(20);
        editView.setEditHint(R.string.txt_hint_input_code);
        editView.setButtonText(R.string.ok);
        dialog.setCustomView(editView);

        editView.setOnButtonClickListener(new CommonEditView.OnEditActionListener() {
            @Override
            public void onConfirm(String code) {
                if (TextUtils.isEmpty(code)) {
                    showToast(R.string.txt_toast_gold_code_is_null);
                } else {
                    addGoldCode(code);
                    dialog.dismiss();
                }
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @OnClick(R.id.tv_enter_quick_scoring)
    public void enterQuickScoring() {
        startActivity(new Intent(this, QuickScoringActivity.class));
    }

    /**
     * 扫描完成后，显示如下的dialog
     *
     * @param scanModel 解析获得的扫码结果
     */
    private void showScanDialog(final ScanModel scanModel) {
        // Builds the result dialog from the add response, highlights the member's mobile number
        // and the gold amount in orange, and wires four actions. Every action dismisses the
        // dialog, so each one ends in the dismiss listener.
        final AppDialogFragment dialog = AppDialogFragment.newInstance(null);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.layout_dialog_scanning_qr_code, null, false);
        TextView tvMsg1 = dialogView.findViewById(R.id.tv_msg1);
        TextView tvMsg2 = dialogView.findViewById(R.id.tv_msg2);
        TextView tvMsg3 = dialogView.findViewById(R.id.tv_msg3);
        TextView tvContinue = dialogView.findViewById(R.id.tv_continue);
        TextView tvUserInfo = dialogView.findViewById(R.id.tv_user_info);
        TextView tvScanMore = dialogView.findViewById(R.id.tv_scan_for_next);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);

        String userMobileString = scanModel.getScanResultUserMobileString(userModel.getMobile());
        CharSequence userMobileText = userMobileString;
        String goldAddString = scanModel.getScanResultGoldAddString();
        CharSequence goldAddText = goldAddString;
        String scoreAddString = scanModel.getScanResultScoreAddString();

        // 有积分奖励时，强制刷新 SellerFragment
        if (scanModel.getScoreReward() > 0)
            SellerFragment.setForceRefresh(true);

        // 高亮用户的手机号码
        int startIndex = userMobileString.indexOf(userModel.getMobile());
        int endIndex = startIndex + userModel.getMobile().length();
        // Highlighting needs the mobile number found after index 0; a match at index 0 or no match
        // (-1) leaves the text plain. Example: the number found at index 7 with length 11 gives a
        // span of 7 to 18.
        if (startIndex > 0 && startIndex < endIndex) {
            int color = getResources().getColor(R.color.orange);
            userMobileText = AppUtils.highlightText(userMobileString, startIndex, endIndex, color, Typeface.NORMAL);
        }

        tvMsg1.setText(userMobileText);

        // 高亮获得金币的数量
        String goldCount = String.valueOf(scanModel.isScanBatch() ? scanModel.getTaskNumber() : scanModel.getGoldCount());
        startIndex = goldAddString.indexOf(goldCount);
        endIndex = startIndex + goldCount.length();
        if (startIndex > 0 && startIndex < endIndex) {
            int color = getResources().getColor(R.color.orange);
            goldAddText = AppUtils.highlightText(goldAddString, startIndex, endIndex, color, Typeface.NORMAL);
        }
        tvMsg2.setText(goldAddText);
        // The score string is rendered as HTML, so any markup in it is applied.
        tvMsg3.setText(Html.fromHtml(scoreAddString));
        // 批量提交显示查看扫码结果
        tvUserInfo.setText(scanModel.isScanBatch() ? R.string.txt_btn_check_result : R.string.txt_btn_user_info);

        // 点击继续扫码，关闭对话框
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Batch results open ScanResultActivity, and single results open
                // QuickServiceActivity. Both get the task id under "scan_model", the gathered
                // member list and the current user.
                Intent intent = new Intent(CaptureActivity.this,
                        scanModel.isScanBatch() ? ScanResultActivity.class : QuickServiceActivity.class);
                intent.putExtra("scan_model", scanModel.getTaskId());
                intent.putExtra("user_list", userList);
                intent.putExtra("user_model", userModel);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvScanMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CaptureActivity.this, QuickScoringActivity.class));
                dialog.dismiss();
            }
        });
        // 对话框关闭后的回调
        dialog.setDismissListener(new AppDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                // 重新开始扫码
                if (scanResultAdapter != null) {
                    scanResultAdapter.clearCodes();
                    tvResult.setText(getString(R.string.txt_scan_multiple_result, 0, 0));
                }
                restartPreviewAfter(500);
            }
        });
        dialog.setCustomView(dialogView);
        dialog.setNoTitle(true);
        dialog.setShowPositive(false);
        dialog.setShowNegative(false);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Vibrate
     */
    private synchronized void vibrate() {
        // Vibrates for 200 ms as feedback for a decoded code.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    protected void onObjectData(String url, JSONObject response) {
        if ("/member/gold/code".equals(url)) {
            // 查询金币兑换码返回
            Gson gson = new Gson();
            GoldCodeModel goldCodeModel = gson.fromJson(response.toString(), GoldCodeModel.class);
            // The preview restarts 1.5 seconds after a lookup, including when the code turned out
            // to be a duplicate. A null model leaves the preview stopped.
            if (goldCodeModel != null) {
                addScanResult(goldCodeModel);
                restartPreviewAfter(1500);
            }
        } else if ("/member/gold/add".equals(url) || "/member/gold/batchAdd".equals(url)) {
            // Add and batchAdd share this path. The submit flag is released later, the response is
            // kept in scanModel, and the member-list request then triggers the dialog from
            // onArrayData.
            resetSubmitFlag();

            // 添加金币返回
            parseScanModel(response);
            queryMemberList();
        }
    }

    // 重置提交标志
    private void resetSubmitFlag() {
        // The 2-second delay keeps a fast second tap from resubmitting right after a response
        // arrives.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isSubmitting = false;
                }
            }, 2000);
        }
    }

    private void parseScanModel(JSONObject response) {
        Gson gson = new Gson();
        scanModel = gson.fromJson(response.toString(), ScanModel.class);
    }

    // 获取会员列表
    private void queryMemberList() {
        if (userModel != null) {
            MemberListAction action = new MemberListAction(this, "/member/getMemberList");
            action.addParam("shoperUserId", String.valueOf(App.getAccount().getSellerId()));
            action.addParam("jinbi_user_mobile", userModel.getMobile());
            action.addParam("page", "1");
            // A page size of Integer.MAX_VALUE asks for every matching member on page 1.
            action.addParam("pageCount", String.valueOf(Integer.MAX_VALUE));
            action.addParam("sort", "0");
            action.addParam("tags", "");
            action.addParam("method", "kxyl_shopuser_jinbiuserlist_mul");
            action.execute();
        }
    }

    private void addScanResult(GoldCodeModel codeModel) {
        // The adapter and the RecyclerView are set up only on the first lookup, then reused.
        // Duplicates, as decided by containsCode, are rejected with a toast and leave the counter
        // unchanged.
        scanResultAdapter = (ScanResultAdapter) recyclerView.getAdapter();
        if (scanResultAdapter == null) {
            scanResultAdapter = new ScanResultAdapter(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SpaceItemDecoration(0)); // 设置item的间距
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(scanResultAdapter);
        }
        if (scanResultAdapter.containsCode(codeModel)) {
            // 当前codeModel与队列中某一个model相同
            showToast(R.string.txt_gold_code_exist);
            return;
        }
        scanResultAdapter.addCode(codeModel);
        // The counter shows the adapter's available and unavailable totals after each added code.
        tvResult.setText(getString(R.string.txt_scan_multiple_result,
                scanResultAdapter.getAvailableCount(), scanResultAdapter.getUnavailableCount()));
    }

    private String collectAvailableCodes() {
        // Example: available A, unavailable B, available C builds "A,C,", and the trailing comma
        // is removed, giving "A,C". With no adapter or no available codes, the result is an empty
        // string.
        StringBuilder builder = new StringBuilder("");
        if (scanResultAdapter != null) {
            List<GoldCodeModel> models = scanResultAdapter.getGoldCodes();
            for (GoldCodeModel model : models) {
                if (model.isAvailable()) {
                    builder.append(model.getCode());
                    builder.append(",");
                }
            }
        }

        if (builder.lastIndexOf(",") != -1)
            builder.deleteCharAt(builder.lastIndexOf(","));

        return builder.toString();
    }

    /**
     * The scan list and the single-mode buttons swap visibility, so only one of them is shown at a
     * time.
     */
    private void setMultipleMode(boolean multipleMode) {
        scrollView.setVisibility(multipleMode ? View.VISIBLE : View.GONE);
        buttonLayout.setVisibility(multipleMode ? View.GONE : View.VISIBLE);
        isMultipleMode = multipleMode;
    }

    @Override
    public void onBackPressed() {
        // Back leaves multiple mode first; queued codes stay in the adapter until a result dialog
        // clears them.
        if (isMultipleMode) {
            setMultipleMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onArrayData(String url, JSONArray response) {
        if ("/member/getMemberList".equals(url)) {
            // The dialog is shown only once an add response has set scanModel, and it is drawn
            // from that response.
            saveMemberList(response);

            if (scanModel != null) {
                showScanDialog(scanModel);
            }
        }
    }

    private void saveMemberList(JSONArray response) {
        // TypeToken keeps the generic List<UserModel> type for Gson. greenDAO's updateInTx updates
        // the parsed members' stored rows in one transaction, and they are then appended to the
        // in-memory list.
        Type type = new TypeToken<List<UserModel>>() {
        }.getType();
        Gson gson = new Gson();
        List<UserModel> userList = gson.fromJson(response.toString(), type); // 会员资料列表
        DaoManager.getInstance().getDaoSession().getUserModelDao().updateInTx(userList);

        this.userList.addAll(userList);
    }

    @Override
    protected boolean shouldShowErrorToast(String path, JSONObject response) {
        // Only single-add errors get the detailed dialog. The method returns false for every path.
        if ("/member/gold/add".equals(path)) {
            final String msg = response.optString("msg");
            final String code = response.optString("code");

            showGoldCodeError(code, msg); // 显示具体错误信息
        }

        return false;
    }

    private void showGoldCodeError(final String code, String msg) {
        final AppDialogFragment dialogFragment = AppDialogFragment.newInstance(null);

        // This code appends the consumed-code message and relabels the positive button. Its click
        // opens the inquiry screen and leaves the dialog open, while any other code just
        // dismisses. Every dismissal restarts the preview after 500 ms.
        if ("40015".equals(code)) {
            // 错误码为40015时，提示兑换码已被消费
            msg += getString(R.string.txt_dialog_consumed_code);
            dialogFragment.setPositiveText(getString(R.string.txt_dialog_button_check));
        }

        dialogFragment.setMessage(msg);
        dialogFragment.setPositiveListener(new AppDialogFragment.ButtonClickListener() {
            @Override
            public void onClick() {
                if ("40015".equals(code)) {
                    openGoldCodeInquiry();
                } else {
                    dialogFragment.dismiss();
                }
            }
        });
        dialogFragment.setDismissListener(new AppDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                restartPreviewAfter(500); // 重新回到预览界面，准备下一次扫描
            }
        });

        dialogFragment.show(getSupportFragmentManager());
    }

    private void openGoldCodeInquiry() {
        // Passes goldCode, the last code sent through addGoldCode.
        Intent intent = new Intent(this, GoldCodeInquiryActivity.class);
        intent.putExtra("gold_code", goldCode);
        startActivity(intent);
    }

    @Override
    public void finish() {
        // The gathered members are returned as RESULT_OK only when the list is non-empty. This
        // covers every way of finishing, including the camera error dialog and home.
        if (userList != null && userList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("user_list", userList);
            setResult(RESULT_OK, intent);
        }

        super.finish();
    }
}
