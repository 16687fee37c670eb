/*
 * Holds one banner entry read from JSON by Gson and turns a tap on it into navigation.
 * onBannerClicked chooses between two paths: it can open the banner's url in WebViewActivity, or
 * it can hand control to a CustomContentModel parsed from the action JSON. The model is parsed
 * again on every getCustomContentModel call, so no parsed state is kept between clicks.
 */
package earn.more.guide.model.module.data;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import earn.more.guide.activity.WebViewActivity;
import earn.more.guide.model.CustomContentModel;

public class Banner {

    public static final int BANNER_ACTION_TYPE_HTML5 = 1;

    public static final int BANNER_ACTION_TYPE_NATIVE = 2;

    @SerializedName("id")
    private int id;

    @SerializedName(value = "img_url", alternate = "pic")
    private String imgUrl;

    @SerializedName("url")
    private String url;

    @SerializedName("action_type")
    private int actionType;

    @SerializedName("action_json")
    private String actionJsonString;

    public int getId() {
        return id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionJsonString(String actionJsonString) {
        this.actionJsonString = actionJsonString;
    }

    /**
     * Gson returns null for a null or empty action string, and that null sends a click down the
     * web page path.
     */
    public CustomContentModel getCustomContentModel(){
        return new Gson().fromJson(actionJsonString, CustomContentModel.class);
    }

    public void onBannerClicked(Activity activity){
        // Type 1 always opens the web page. Any other type, not only 2, goes native when the
        // action JSON parses to a model.
        if(getActionType() == BANNER_ACTION_TYPE_HTML5 || getCustomContentModel() == null) {
            jump2Html5(activity);
        } else {
            jump2Native(activity);
        }
    }

    private void jump2Html5(Activity activity){
        // A blank url makes the click do nothing, so a banner with neither usable JSON nor a url
        // does nothing when tapped.
        if(!TextUtils.isEmpty(getUrl())) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", getUrl());
            activity.startActivity(intent);
        }
    }

    private void jump2Native(Activity activity){
        if(getCustomContentModel() != null) {
            getCustomContentModel().handleCustomContent(activity);
        }
    }
}
