/*
 * Withdrawal data holding the amount, seller name, QR code image URL and cash order code read from
 * JSON. It also has two fields the app sets itself: the loaded QR bitmap and a reload flag.
 */
package earn.more.guide.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import earn.more.guide.model.base.BaseModel;

public class RedPacketWithdrawModel extends BaseModel {

    @SerializedName("money")
    private float withdrawCash;

    @SerializedName("name")
    private String sellerName;

    @SerializedName("qrimgurl")
    private String qrCodeImageUrl;

    @SerializedName("cash_ordercode")
    private String cashOrderCode;

    private boolean isReload;

    /**
     * Holds the QR image once setQrCodeBitmap stores it. Until then getQrCodeBitmap returns null,
     * and getQrCodeImageUrl is the source it is loaded from.
     */
    private Bitmap qrCodeBitmap;

    public String getQrCodeImageUrl() {
        return qrCodeImageUrl;
    }

    public String getSellerName() {
        return sellerName;
    }

    public float getWithdrawCash() {
        return withdrawCash;
    }

    public String getCashOrderCode() {
        return cashOrderCode;
    }

    public Bitmap getQrCodeBitmap() {
        return qrCodeBitmap;
    }

    public void setQrCodeBitmap(Bitmap qrCodeBitmap) {
        this.qrCodeBitmap = qrCodeBitmap;
    }

    public boolean isReload() {
        return isReload;
    }

    public void setReload(boolean reload) {
        isReload = reload;
    }
}
