/*
 * Collects store authorisation details. Each photo is picked from the system picker, copied into
 * the cache and uploaded at once. The URL the upload returns is kept until submit sends everything
 * to the store auth path. The picker request code doubles as the upload type, and uploadType
 * carries it from the upload call to the answer, so the answer fills the right URL field. Submit
 * is refused until every required text field is filled and both URLs are set; success returns
 * RESULT_OK.
 */
package earn.more.guide.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvizo.network.action.RequestMethod;

import earn.more.guide.App;
import earn.more.guide.R;
import earn.more.guide.activity.base.BaseActivity;
import earn.more.guide.request.FileUploadAction;
import earn.more.guide.request.StoreAuthAction;
import earn.more.guide.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * Store authorisation form. The store photo (upload type 1) and the licence photo (type 2) are
 * uploaded when picked; the form then goes to /user/storeAuth and RESULT_OK comes back.
 */
public class StoreAuthActivity extends BaseActivity {

    /**
     * Both hold URLs from upload answers and stay null until those arrive; submit refuses to send
     * while either is null.
     */
    private String storePicture;
    private String licensePicture;
    /**
     * Type of the upload last sent, read when its answer comes back, because the answer itself
     * does not say which photo it was.
     */
    private int uploadType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_auth;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_store_auth;
    }

    @Override
    protected void initData() {
        View.OnClickListener pickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                // The request code is the upload type, so onActivityResult knows which photo was
                // picked without extra state.
                startActivityForResult(intent, v.getId() == R.id.iv_store_picture
                        ? FileUploadAction.uploadTypeStorePicture : FileUploadAction.uploadTypeLicensePicture);
            }
        };
        findViewById(R.id.iv_store_picture).setOnClickListener(pickListener);
        findViewById(R.id.iv_license_picture).setOnClickListener(pickListener);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a content URI, changes nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // One cache file per type, for example auth_1.jpg for the store photo, so picking
            // again overwrites the previous copy.
            File file = new File(getCacheDir(), "auth_" + requestCode + ".jpg");
            InputStream in = getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            // Copies the picked content into a real file, because the upload action takes a File.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            in.close();
            out.close();
            // Shows the local copy at once, before the upload answer arrives.
            Glide.with(this).load(file).into((ImageView) findViewById(requestCode == FileUploadAction.uploadTypeStorePicture
                    ? R.id.iv_store_picture : R.id.iv_license_picture));
            uploadType = requestCode;
            FileUploadAction action = new FileUploadAction(this, FileUploadAction.uploadPath);
            action.setMethod(RequestMethod.UPLOAD);
            action.addParam("type", String.valueOf(requestCode));
            action.addFile("file", file);
            action.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Assumes the id belongs to an EditText; the value is trimmed, so blank input counts as empty.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        String storeName = text(R.id.et_store_name);
        String ownerName = text(R.id.et_owner_name);
        String registrationNo = text(R.id.et_registration_no);
        String ownerPhone = text(R.id.et_owner_phone);
        if (TextUtils.isEmpty(storeName) || TextUtils.isEmpty(ownerName) || TextUtils.isEmpty(registrationNo)
                || storePicture == null || licensePicture == null) {
            showToast(R.string.txt_toast_auth_info_incomplete);
            return;
        }
        // The owner phone is checked apart from the other fields, so a wrong number gets the
        // mobile error rather than the incomplete-form toast.
        if (!AppUtils.isPhoneNumber(ownerPhone)) {
            showToast(R.string.toast_txt_mobile_is_error);
            return;
        }
        StoreAuthAction action = new StoreAuthAction(this, StoreAuthAction.storeAuthPath);
        // The seller id from the stored account is sent as userId.
        action.addParam("userId", String.valueOf(App.getAccount().getSellerId()));
        action.addParam("storeName", storeName);
        action.addParam("ownerName", ownerName);
        action.addParam("registrationNo", registrationNo);
        action.addParam("ownerPhone", ownerPhone);
        action.addParam("storePicture", storePicture);
        action.addParam("licensePicture", licensePicture);
        action.execute();
    }

    @Override
    protected void onObjectData(String path, JSONObject data) {
        if (FileUploadAction.uploadPath.equals(path)) {
            if (uploadType == FileUploadAction.uploadTypeStorePicture) {
                // optString gives an empty string when the answer has no url, so the field is then
                // non-null.
                storePicture = data.optString("url");
            } else {
                licensePicture = data.optString("url");
            }
        }
    }

    @Override
    protected boolean shouldShowSuccessToast(String path, JSONObject data) {
        // Upload answers come through here too, but only the form submit closes the screen; the
        // method returns true for both.
        if (StoreAuthAction.storeAuthPath.equals(path)) {
            setResult(RESULT_OK);
            finish();
        }
        return true;
    }
}
